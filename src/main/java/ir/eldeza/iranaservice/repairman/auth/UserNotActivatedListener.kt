/*
 * Handles the response to a request made for a user who is not yet activated. Upload start is
 * ignored and progress is only logged. When the response comes in, it shows a not-activated error
 * and returns to the start screen. It then clears every other fragment.
 */
package ir.eldeza.iranaservice.repairman.auth

import android.util.Log

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.start.StartFragment
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentProgressRequestListener
import ir.eldeza.iranaservice.repairman.utils.showError

internal class UserNotActivatedListener(private val fragment: RegisterFragment) :
    FragmentProgressRequestListener<DefaultServerResponseModel>(fragment) {
    override fun onStart(contentLength: Long) {

    }

    override fun onProgress(percentage: Int) {
        Log.d(fragment.fragmentTag, "onProgress: $percentage")
    }

    /**
     * This fires on a successful server response, yet it always shows the not-activated error.
     */
    override fun onResponse(body: DefaultServerResponseModel) {
        fragment.sweetAlert?.showError(R.string.fragment_register__hint__user_not_activated)
        // The start screen replaces the current fragment without a back stack entry, so back
        // cannot return to registration.
        Navigation.showFragment(
            fragment.requireActivity(),
            StartFragment.newInstance(),
            addToBackStack = false,
            removeCurrentFragment = true
        )
        // This runs after the start screen is shown, so the start screen is the fragment kept.
        Navigation.removeAllFragmentsExcludeCurrentFragment(fragment.requireActivity())
    }
}
