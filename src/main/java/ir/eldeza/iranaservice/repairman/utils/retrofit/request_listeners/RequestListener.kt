package ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners

import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

import retrofit2.Call

/**
 * There are three outcomes: a body, a server error model, or a network failure.
 */
interface RequestListener<T> {
    fun onResponse(body: T)
    fun onServerError(response: DefaultServerResponseModel)
    fun onNetworkError(t: Throwable, call: Call<T>)
}
