/*
 * Runs the app's check request and reports the result through the listener.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.services

import android.content.Context

import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultRetrofitCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckResponseModel

object CheckRetrofitService {

    fun check(
        context: Context,
        requestListener: RequestListener<CheckResponseModel>,
    ) {
        // Unlike the other services, this uses the Context overload of getRequestsInterface. The
        // check call takes no arguments of its own.
        ApiClient.getRequestsInterface(context)
            .check()
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

}
