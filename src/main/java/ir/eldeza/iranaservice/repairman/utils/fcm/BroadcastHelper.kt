/*
 * Wraps LocalBroadcastManager so that in-process broadcasts can be sent and received, and ties a
 * receiver's registration to an Android Lifecycle. setupReceiverInLifecycle turns a callback into
 * a receiver. It registers the receiver for one action when the owner is created, then unregisters
 * it and detaches its observer when the owner is destroyed. The fragment, fragment-view and
 * activity variants only choose which lifecycle and default context to pass in. Intents sent
 * through sendBroadcast reach only receivers registered with the same local manager.
 */
package ir.eldeza.iranaservice.repairman.utils.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object BroadcastHelper {

    fun createReceiver(
        onReceived: (context: Context, intent: Intent) -> Unit
    ): BroadcastReceiver {
        // The receiver has no logic of its own. Every intent that passes the registration filter
        // goes straight to the callback.
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onReceived(context, intent)
            }
        }
    }

    fun registerReceiver(
        context: Context, receiver: BroadcastReceiver, action: String
    ) {
        // The filter holds just the single action string given.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            receiver, IntentFilter(action)
        )
    }

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }


    fun sendBroadcast(context: Context, intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Subscribes to a broadcast action and invokes a callback when the broadcast is received.
     *
     * @param lifecycle The lifecycle of the component that is registering the receiver.
     * @param actionOfBroadcast The action to listen for.
     * @param context The context used to initialize the LocalBroadcastManager.
     * @param onReceived The callback to invoke when the broadcast is received.
     */
    fun setupReceiverInLifecycle(
        lifecycle: Lifecycle,
        actionOfBroadcast: String,
        context: Context,
        onReceived: (context: Context, intent: Intent) -> Unit
    ) {
        // One receiver is made per setup call. The same instance must reach unregisterReceiver,
        // because the manager matches receivers by object.
        val receiver = createReceiver(onReceived)

        // An observer added after the owner is already created still gets onCreate replayed by the
        // lifecycle, so setting up late still registers the receiver.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Owner is created, register receiver
                registerReceiver(context, receiver, actionOfBroadcast)
                Log.d("LIFECYCLE", "onCreate")
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Owner is destroyed, unregister receiver and remove observer
                unregisterReceiver(context, receiver)
                // Removing the observer keeps the lifecycle from holding the receiver and context
                // after destruction.
                lifecycle.removeObserver(this)
                Log.d("LIFECYCLE", "onDestroy")
            }
        })
    }

    /**
     * Bound to the fragment's own lifecycle, so the receiver lives until the fragment is
     * destroyed. The default context needs the fragment to be attached.
     */
    fun setupReceiverInFragment(
        fragment: Fragment,
        actionOfBroadcast: String,
        context: Context = fragment.requireContext(),
        onReceived: (Context, Intent) -> Unit
    ) {
        val lifecycle = fragment.lifecycle
        setupReceiverInLifecycle(lifecycle, actionOfBroadcast, context, onReceived)
    }

    /**
     * viewLifecycleOwner throws when the fragment has no view, so this must be called while the
     * view exists. The receiver is dropped when the view is destroyed.
     */
    fun setupReceiverInFragmentView(
        fragment: Fragment,
        actionOfBroadcast: String,
        context: Context = fragment.requireContext(),
        onReceived: (Context, Intent) -> Unit
    ) {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        setupReceiverInLifecycle(lifecycle, actionOfBroadcast, context, onReceived)
    }

    /**
     * The activity itself serves as the default context.
     */
    fun setupReceiverInActivity(
        activity: AppCompatActivity,
        actionOfBroadcast: String,
        context: Context = activity,
        onReceived: (Context, Intent) -> Unit
    ) {
        val lifecycle = activity.lifecycle
        setupReceiverInLifecycle(lifecycle, actionOfBroadcast, context, onReceived)
    }

}
