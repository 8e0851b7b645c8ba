/*
 * Wraps a Material BottomSheetDialog around an inflated layout and offers chainable setters that
 * return the same sheet. The constructor inflates the layout and builds the dialog at once.
 * Actions that need the shown sheet, such as the transparent background, are queued in a list and
 * run by the show listener. Because the constructor is protected, outside code gets an instance
 * through create, and subclasses call the constructor.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.eldeza.iranaservice.repairman.R

open class ModalBottomSheet protected constructor(
    context: Context, resource: Int, root: ViewGroup?
) {
    var dialogView: View
    internal lateinit var dialog: BottomSheetDialog

    /**
     * Declared above init, so the list already exists when the show listener is built. The
     * listener reads it at show time, so actions added later still run, in the order added, on
     * every show.
     */
    private val onShowActions: ArrayList<(DialogInterface) -> Unit> = ArrayList()
    fun setSweetAlertDialog(sweetAlert: SweetAlertDialog?) {
        this.sweetAlert = sweetAlert
    }

    protected var sweetAlert: SweetAlertDialog?=null

    fun addOnShowAction(action: (DialogInterface) -> Unit) {
        onShowActions.add(action)
    }

    /**
     * With a non-null root, inflate attaches the layout to root and returns root itself, so root
     * becomes the content view; with null, the layout's own top view is returned.
     */
    init {
        dialogView = LayoutInflater.from(context)
            .inflate(resource, root)

        dialog = BottomSheetDialog(
            context,
            R.style.ModalBottomSheetStyle
        ).apply {

            setContentView(dialogView)

            setOnShowListener { dialogInterface ->
                onShowActions.forEach { action ->
                    action(dialogInterface)
                }
            }
        }

    }


    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun isShowing() = dialog.isShowing


    // Keeps the sheet expanded: a collapse re-expands it, hiding dismisses the dialog
    fun setUnCollapsable(
    ): ModalBottomSheet {

        // Setting the state here makes the sheet start expanded rather than at its peek height,
        // and the callback then holds it there. Each call adds one more callback.
        var behavior = getBottomSheetBehavior()

        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {

                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        behavior.state=BottomSheetBehavior.STATE_EXPANDED
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {}
                    BottomSheetBehavior.STATE_EXPANDED -> {}
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                    // Dismissing here fires the listener set through setOnDismissListener.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dialog.dismiss()
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {}
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        return this
    }


    // When disabled, the content view and each view group in it consume the touches they get
    fun setScrollable(enabled: Boolean = true): ModalBottomSheet {
        // Returning true consumes the touch. A child gets a touch before its parent, so a scrolling
        // view group in the content needs the listener too: the drags it takes for itself then
        // reach the listener and not its scrolling, so scrolling inside the content is blocked.
        fun setListener(view: View) {
            view.setOnTouchListener { v: View?, event: MotionEvent? -> !enabled }
            // Only view groups are recursed into, so leaf views such as buttons get no listener
            // and keep their own touch handling. Calling again with true replaces each listener
            // with one that returns false, so scrolling works again.
            if (view is ViewGroup) for (i in 0 until view.childCount) (view.getChildAt(i) as? ViewGroup)?.let { setListener(it) }
        }
        setListener(dialogView)
        return this

    }

    fun setCancelable(enabled: Boolean = true): ModalBottomSheet {
        dialog.setCancelable(enabled)
        return this
    }


    /**
     * A dialog keeps one dismiss listener, so each call to either overload replaces the one set
     * before.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener): ModalBottomSheet {
        dialog.setOnDismissListener(listener)
        return this
    }
    fun setOnDismissListener(listener: (DialogInterface) -> Unit): ModalBottomSheet {
        dialog.setOnDismissListener { listener(it) }
        return this
    }


    fun setTransparentBackground(): ModalBottomSheet {
        addOnShowAction {
            // This is deferred to show; the !! throws NullPointerException if the frame is not
            // found then.
            getBottomSheet()!!.setBackgroundResource(android.R.color.transparent)
        }
        return this
    }

    /**
     * Returns the Material frame that holds dialogView, or null if the dialog has no view with
     * that id.
     */
    protected fun getBottomSheet() =
        dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)


    protected fun getBottomSheetBehavior() =
        BottomSheetBehavior.from(
            getBottomSheet()!!
        )

    fun expand(): ModalBottomSheet {
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        return this
    }
    private fun logState(newState:Int) {

        val stateName = when (newState) {

            BottomSheetBehavior.STATE_COLLAPSED -> "BottomSheetBehavior.STATE_COLLAPSED"

            BottomSheetBehavior.STATE_DRAGGING -> "BottomSheetBehavior.STATE_DRAGGING"

            BottomSheetBehavior.STATE_EXPANDED -> "BottomSheetBehavior.STATE_EXPANDED"

            BottomSheetBehavior.STATE_HALF_EXPANDED -> "BottomSheetBehavior.STATE_HALF_EXPANDED"

            BottomSheetBehavior.STATE_HIDDEN -> "BottomSheetBehavior.STATE_HIDDEN"

            BottomSheetBehavior.STATE_SETTLING -> "BottomSheetBehavior.STATE_SETTLING"

            else -> ""
        }

        Log.d ( ModalBottomSheet::class.simpleName , "onStateChanged: $stateName" )

    }

    companion object {
        /**
         * This is the only way to build a plain ModalBottomSheet from outside, since the
         * constructor is protected.
         */
        fun create(context: Context, resource: Int, root: ViewGroup?): ModalBottomSheet {
            return ModalBottomSheet(context, resource, root)
        }


    }
}
