/*
 * Shows and removes fragments in one container through FragmentManager transactions, and keeps its
 * own list of the tags it added, oldest first. showFragment hides or removes the current fragment,
 * adds the new one and appends its tag. The two remove functions walk that list to decide what to
 * drop, so the list and the manager must stay in step. fragmentContainerId must be set before the
 * default container id is used, and the activity overloads only forward the activity's
 * supportFragmentManager.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object Navigation {




    /**
     * Shared by every call, and it may hold the same tag more than once.
     */
    private val addedFragmentsTags = ArrayList<String>()

    fun showFragment(
            fragmentManager: FragmentManager,
            fragmentToShow: TaggedFragment,
            fragmentContainerViewId: Int =fragmentContainerId,
            addToBackStack: Boolean = true,
            removeCurrentFragment: Boolean = false,
            sharedElements: HashMap<View, String>? = null
    ) {
        // Throws only when both ids are -1; with the default argument, that means
        // fragmentContainerId was never set.
        if (fragmentContainerViewId == -1 && fragmentContainerId == -1)
            throw IllegalStateException("Fragment container view id not set.")

        val transaction = fragmentManager.beginTransaction()

        sharedElements?.let {
            transaction.setReorderingAllowed(true)

                    for ((view, name) in sharedElements) {

                        transaction.addSharedElement(view, name)

                    }

                }


        getCurrentFragment(fragmentManager,fragmentContainerViewId)?.let {
            try {
                it.hideKeyboard()
            } catch (e: Exception) {
            }

            // Throws ClassCastException if the container's current fragment is not a
            // TaggedFragment.
            val currentFragment=it as TaggedFragment

            if (removeCurrentFragment) {

                transaction.remove(currentFragment)

                // ArrayList.remove drops only the first equal tag, so with duplicates the oldest
                // entry goes.
                addedFragmentsTags.remove(currentFragment.fragmentTag)

            } else transaction.hide(currentFragment)

        }
        // The fragment is added, not replaced, so a hidden fragment stays in the manager with its
        // state.
        transaction.add(
                fragmentContainerViewId,
                fragmentToShow,
                fragmentToShow.fragmentTag
        )

        addedFragmentsTags.let {

            it.add(fragmentToShow.fragmentTag)

        }

        // Passing shared elements forces a back stack entry even when addToBackStack is false.
        if (addToBackStack || sharedElements != null)
            // The entry is named backTraceTag, and removeAllFragmentsInBackTrace compares the
            // newest entry's name with it to decide whether to pop.
            transaction.addToBackStack(
                    fragmentToShow.backTraceTag
            )

        // commit is asynchronous, so the fragment is not yet in the manager when this returns.
        transaction.commit()

    }

    fun showFragment(
            activity: FragmentActivity,
            fragmentToShow: TaggedFragment,
            fragmentContainerViewId: Int =fragmentContainerId,
            addToBackStack: Boolean = true,
            removeCurrentFragment: Boolean = false,
            sharedElements: HashMap<View, String>? = null
    ): Unit =

        activity.run {

            showFragment(
                    supportFragmentManager,
                    fragmentToShow,
                    fragmentContainerViewId,
                    addToBackStack,
                    removeCurrentFragment,
                    sharedElements,
            )

        }


    /**
     * Two commits, detach and then attach, destroy and rebuild the fragment's view while keeping
     * the same instance.
     */
    fun  reCreateFragment(fragment: TaggedFragment){

        fragment.parentFragmentManager.beginTransaction().detach(fragment).commit()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commit()

    }

    fun removeAllFragmentsExcludeCurrentFragment(fragmentManager: FragmentManager) {

        // showFragment commits asynchronously, so its pending commit runs first and the fragment
        // just shown is the current one that is kept.
        fragmentManager.executePendingTransactions()
        val currentFragment = getCurrentFragment(fragmentManager)

        val transaction = fragmentManager.beginTransaction()

        addedFragmentsTags.let {

            // Each fragment is checked, not each tag: a tag can be shared (a new StartFragment over an old one).
            for (fragment in fragmentManager.fragments) {

                fragment.takeIf { it != currentFragment && it.tag in addedFragmentsTags }?.apply {

                    transaction.remove(this)

                }

            }

        }

        // Removals run now, before the back stack is popped. The count is read once, so the loop
        // pops exactly the entries present at that point.
        transaction.commitNow()
        val backStackEntryCount = fragmentManager.backStackEntryCount
        for (i in 0 until backStackEntryCount) {
            fragmentManager.popBackStackImmediate()
        }

        // The list ends with only the kept fragment's tag, or empty if there is no current
        // fragment or it is not a TaggedFragment.
        addedFragmentsTags.clear()
        (currentFragment as? TaggedFragment)?.let { addedFragmentsTags.add(it.fragmentTag) }

    }
    fun removeAllFragmentsExcludeCurrentFragment(activity: FragmentActivity)
    =
        activity.run { removeAllFragmentsExcludeCurrentFragment(supportFragmentManager) }


    // Pops or removes fragments from the newest one until the fragment tagged fragmentTagToKeep is reached
    fun removeAllFragmentsInBackTrace(
            fragmentManager: FragmentManager,
            fragmentTagToKeep:String?=null,

            ) {
        // Iterating a copy lets removeLast shrink the real list inside the loop. Example: tags [A,
        // B, C] with fragmentTagToKeep B handles C, stops at B and leaves [A, B].
        val addedFragments=ArrayList<String>(addedFragmentsTags)
        for (fragmentTag in addedFragments.reversed()) {

            if (fragmentTag==fragmentTagToKeep){

                break

            }

            // One fragment per tag. With a null or absent fragmentTagToKeep, every tracked tag is
            // taken off. Only a fragment shown with a back stack entry owns the newest entry and
            // is popped; one shown without is removed, and the fragment it hid is shown again.
            val fragment = fragmentManager.findFragmentByTag(fragmentTag)
            val backStackEntryCount = fragmentManager.backStackEntryCount
            if (fragment is TaggedFragment && backStackEntryCount > 0 && fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).name == fragment.backTraceTag)
                fragmentManager.popBackStackImmediate()
            else if (fragment != null)
                fragmentManager.beginTransaction().remove(fragment).apply {
                    // removeLast has not run yet, so size - 2 is the tag just below this one; with
                    // [A, B, C], that is B, which is shown again.
                    addedFragmentsTags.getOrNull(addedFragmentsTags.size - 2)?.let { fragmentManager.findFragmentByTag(it) }?.let { show(it) }
                }.commitNow()

            // The loop goes newest first and each pass drops one tag, so the last tag is always
            // this pass's tag.
            addedFragmentsTags.removeLast()
        }
    }

    fun removeAllFragmentsInBackTrace(
            activity: FragmentActivity,
            fragmentTagToKeep:String?=null,
    )
       = activity.run {

        removeAllFragmentsInBackTrace(

                supportFragmentManager,
                fragmentTagToKeep,

        )

    }

     /**
      * Returns whatever fragment the container holds, or null if it holds none.
      */
     fun getCurrentFragment(
        fragmentManager: FragmentManager,
        fragmentContainerViewId: Int =fragmentContainerId
    ) =

        fragmentManager.findFragmentById(
          fragmentContainerViewId
        )

    fun getCurrentFragment(
        activity: FragmentActivity,
        fragmentContainerViewId: Int =fragmentContainerId
    )  = activity.run {

        getCurrentFragment(supportFragmentManager,fragmentContainerViewId)

    }

    fun showTitleOfFragmentInActivityToolbar(
            activity: FragmentActivity,
            toolbarTextViewId: Int,
            title: String,
    ) {

        // The !! throws if the activity has no view with that id.
        activity.findViewById<AppCompatTextView>(
                toolbarTextViewId
        )!!.text = title

    }

    fun showTitleOfFragmentInActivityToolbar(
            activity: FragmentActivity,
            toolbarTextViewId: Int,
            @StringRes
            title: Int,
    ): Unit = activity.run {

        showTitleOfFragmentInActivityToolbar(
            this,
            toolbarTextViewId,
            getString(title)
        )

    }

    fun showTitleOfFragmentInActivityToolbar(
            activity: FragmentActivity,
            toolbarTextViewId: Int,
            fragment: TaggedFragment,
    ): Unit = showTitleOfFragmentInActivityToolbar(
        activity,
        toolbarTextViewId,
        fragment.title
    )



    /**
     * -1 means unset. Default arguments read this value at each call, so setting it later still
     * takes effect.
     */
    var fragmentContainerId=-1
}
