/*
 * Turns server and network failures into an error dialog whose buttons run the caller's retry or
 * dismiss lambdas, leaving onResponse to subclasses. Both failure paths converge on the private
 * showError.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners

import android.content.Context

import cn.pedant.SweetAlert.SweetAlertDialog

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.showError

import retrofit2.Call

abstract class SweetAlertRepeatingRequestListener<T> constructor(
    private val sweetAlert: SweetAlertDialog,
    private val repeatingLambdaOnError: () -> Unit,
    private val dieLambdaOnError: (() -> Unit)? = null
) : RequestListener<T> {

    /**
     * Read on each access, so strings resolve against the dialog's context.
     */
    private val context: Context get() = sweetAlert.context

    override fun onServerError(response: DefaultServerResponseModel) {
        // A null server message falls back to a generic cannot-get-data string.
        showError(response.message ?: context.getString(R.string.text_cant_get_data))
    }

    override fun onNetworkError(t: Throwable, call: Call<T>) {
        // The throwable's own message is ignored in favour of a fixed check-internet string.
        showError(context.getString(R.string.text_something_wrong_check_internet))
    }

    /**
     * Exceptions while showing the dialog are swallowed, so no prompt appears.
     */
    private fun showError(message: String) = try {
        sweetAlert.showError(message, false, { repeatingLambdaOnError() },
                context.getString(R.string.text_retry),
                { dieLambdaOnError?.invoke() },
                context.getString(R.string.text_ok))
    } catch (ignored: Exception) {
    }
}
