/*
 * Shows server and network failures in the given SweetAlertDialog, passing the message on as
 * received; subclasses supply onResponse.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners

import cn.pedant.SweetAlert.SweetAlertDialog

import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.showError

import retrofit2.Call

abstract class SweetAlertRequestListener<T> constructor(private val sweetAlert: SweetAlertDialog) :
    RequestListener<T> {

    override fun onServerError(response: DefaultServerResponseModel) {
        // Either message may be null here; unlike the repeating variant, no fallback text is
        // supplied.
        sweetAlert.showError(response.message)
    }

    override fun onNetworkError(t: Throwable, call: Call<T>) {
        sweetAlert.showError(t.message)
    }
}
