/*
 * Listens for selfie container state changes and ignores every one, since the body is empty.
 */
package ir.eldeza.iranaservice.repairman.auth

import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateContainer

internal class SelfieStateListener() : ThreeStateContainer.OnStateChangeListener {
    override fun onStateChanged(newState: ThreeStateContainer.State) {}
}
