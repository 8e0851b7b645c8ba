package ir.eldeza.iranaservice.repairman.utils.retrofit

import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Success means a 2xx reply whose body carries status "1". Any other reply goes to onServerError,
 * and a failed call to onNetworkError.
 */
class DefaultRetrofitCallback<T> constructor(private val requestListener: RequestListener<T>) :
    Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful &&
            (body as? DefaultServerResponseModel)?.status == DefaultServerResponseModel.STATUS_SUCCESS
        ) {
            requestListener.onResponse(body!!)
        } else {
            requestListener.onServerError(DefaultServerResponseModel.getFromRetrofitResponse(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        requestListener.onNetworkError(t, call)
    }
}
