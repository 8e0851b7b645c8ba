/*
 * Asks the server whether a newer app build exists and reports the answer through the caller's
 * listener. It sends the installed version so the server can compare against it.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.services

import ir.eldeza.iranaservice.repairman.BuildConfig
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultRetrofitCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckUpdateAvailableResponseModel

object AppUpdateRetrofitService {

    /**
     * Takes no version argument. The version is read from BuildConfig when the call is made, so
     * each build reports its own code.
     */
    fun checkUpdateAvailable(
        requestListener: RequestListener<CheckUpdateAvailableResponseModel>,
    ) {
        // The version is the installed build's version code; the admin flag is a fixed 0.
        ApiClient.getRequestsInterface()
            .checkUpdateAvailable(
                currentVersion = BuildConfig.VERSION_CODE,
                isAdmin = 0,
            )
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

}
