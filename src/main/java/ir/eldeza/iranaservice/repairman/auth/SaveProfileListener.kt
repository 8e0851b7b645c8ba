/*
 * Handles the profile save upload. Start is ignored and progress is only logged. On success it
 * shows any server message and tells listeners the profile was edited. It then leaves the screen
 * with a back press.
 */
package ir.eldeza.iranaservice.repairman.auth

import android.util.Log

import androidx.core.os.bundleOf

import ir.eldeza.iranaservice.repairman.main.others.profile.FRAGMENT_RESULT__PROFILE__PROFILE_EDITED
import ir.eldeza.iranaservice.repairman.utils.showSuccess
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentProgressRequestListener

internal class SaveProfileListener(private val fragment: RegisterFragment) :
    FragmentProgressRequestListener<DefaultServerResponseModel>(fragment) {
    override fun onStart(contentLength: Long) {

    }

    override fun onProgress(percentage: Int) {
        Log.d(fragment.fragmentTag, "onProgress: $percentage")
    }

    override fun onResponse(body: DefaultServerResponseModel) {
        fragment.sweetAlert?.dismiss()
        // The success alert is shown only when the server sent a non-null message.
        body.message?.also {
            fragment.sweetAlert?.showSuccess(it)
        }
        // An empty bundle is sent, so only the result key itself carries meaning.
        fragment.requireActivity().supportFragmentManager.setFragmentResult(FRAGMENT_RESULT__PROFILE__PROFILE_EDITED, bundleOf())
        // The flag is set before the back press is triggered, so it is already true while that
        // press is handled.
        fragment.exitAfterSaveProfile = true
        fragment.requireActivity().onBackPressed()
    }
}
