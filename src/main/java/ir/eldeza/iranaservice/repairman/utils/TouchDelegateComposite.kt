package ir.eldeza.iranaservice.repairman.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * A parent holds one TouchDelegate; this one passes each event to all delegates added to it, so
 * several children of one parent can have enlarged touch areas.
 */
class TouchDelegateComposite(view: View) : TouchDelegate(Rect(), view) {

    private val delegates = ArrayList<TouchDelegate>()

    fun addDelegate(delegate: TouchDelegate): TouchDelegateComposite {
        delegates.add(delegate)
        return this
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        val x = event.x
        val y = event.y
        for (delegate in delegates) {
            // A delegate may move the event into its view's coordinates; each gets the original.
            event.setLocation(x, y)
            handled = delegate.onTouchEvent(event) || handled
        }
        event.setLocation(x, y)
        return handled
    }
}
