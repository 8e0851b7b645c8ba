package ir.eldeza.iranaservice.repairman.utils.retrofit.services

import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultRetrofitCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckUpdateAvailableResponseModel

/**
 * Update check for this app. The call is asynchronous, and the outcome reaches requestListener
 * through DefaultRetrofitCallback.
 */
object AppUpdateRetrofitService {

    fun checkUpdateAvailable(
        requestListener: RequestListener<CheckUpdateAvailableResponseModel>,
    ) {
        // Both query values are fixed literals here. They are not read from the installed build.
        ApiClient.getRequestsInterface()
            .checkUpdateAvailable(
                currentVersion = 31,
                isAdmin = 0,
            )
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

}
