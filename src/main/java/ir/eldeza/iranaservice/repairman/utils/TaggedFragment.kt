/*
 * Base fragment that adds a back-press chain through registered child fragments and a
 * loading/error dialog created in onCreate. It also offers a view that is returned empty at once
 * and filled by asynchronous inflation. Callers that want the create callback must set it before
 * onCreate runs.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.eldeza.iranaservice.repairman.databinding.LayoutEmptyFragmentBinding

abstract class TaggedFragment : Fragment() {

    /**
     * Fired once from onCreate, so a listener set after that point is never called.
     */
    private var onFragmentCreateListener: OnFragmentCreate? = null
    var sweetAlert: SweetAlertDialog? = null
    val childFragments = ArrayList<TaggedFragment>()
    /**
     * When false, onBackPress reports the press as consumed.
     */
    private var isBackAllowed = true
    // User-friendly title of the fragment.
    open var title = "FragmentTitle"

    open val fragmentTag: String get() = this::class.java.simpleName

    open val backTraceTag: String get() = "${fragmentTag}_BACK_TRACE"

    open fun isBackAllowed(): Boolean = isBackAllowed

    open fun setBackAllowed(isBackAllowed: Boolean) {
        this.isBackAllowed = isBackAllowed
    }

    fun isBackNotAllowed() = !isBackAllowed()

    /**
     * Children are asked first and the first child returning true stops the loop; true means the
     * press was handled here or is blocked.
     */
    open fun onBackPress(): Boolean {
        childFragments.forEach { fragment ->
            if (fragment.onBackPress()) return true
        }
        return isBackNotAllowed()
    }

    fun setOnFragmentCreateListener(l: OnFragmentCreate) {
        onFragmentCreateListener = l
    }

    fun setOnFragmentCreateListener(l: () -> Unit) {
        onFragmentCreateListener = object : OnFragmentCreate {
            override fun onFragmentCreate() {
                l()
            }
        }
    }

    /**
     * The dialog needs a context, so sweetAlert stays null until this point and the dialog calls
     * below do nothing before onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sweetAlert = SweetAlertDialog(requireContext())
        onFragmentCreateListener?.onFragmentCreate()
    }

    /**
     * Returns the empty container right away; the real layout is added to it later, so callers
     * must touch the layout's views only in onInflateFinishedListener.
     */
    fun createViewAsync(
        inflater: LayoutInflater, container: ViewGroup?, mainLayoutResId: Int,
        dismissSweetAlertAfterInflateComplete: Boolean, onInflateFinishedListener: AsyncLayoutInflater.OnInflateFinishedListener
    ): ViewGroup {
        val emptyFragmentBinding = LayoutEmptyFragmentBinding.inflate(inflater, container, false)
        // Without an attached context nothing is inflated, yet the loading dialog below is still
        // shown.
        context?.let { context ->
            AsyncLayoutInflater(context)
                .inflate(mainLayoutResId, emptyFragmentBinding.root) { view, resId, parent ->
                    parent?.addView(view)
                    // Both the optional dismissal and the caller's listener run only after this
                    // 300 ms delay, not right when inflation ends.
                    Utils.runWithDelay(300L) {
                        if (dismissSweetAlertAfterInflateComplete) sweetAlert?.dismiss()
                        onInflateFinishedListener.onInflateFinished(view, resId, parent)
                    }
                }
        }
        // Shown right after the inflation is started, so the user sees loading while the layout is
        // built.
        sweetAlert?.showLoading()
        return emptyFragmentBinding.root
    }

    fun showDeathDialog(title: String, message: String) {
        sweetAlert?.setContentText(message)
        // Confirming the error closes the whole host activity, not just this fragment.
        sweetAlert?.showError(title, confirmClickListener = { requireActivity().finish() })
    }

    fun finishFragment() {
        requireActivity().onBackPressed()
    }

    val activityFragmentManager: FragmentManager get() = requireActivity().supportFragmentManager

    interface OnFragmentCreate {
        fun onFragmentCreate()
    }
}
