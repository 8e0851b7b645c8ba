/*
 * Narrows the three-outcome request callbacks to a nullable Void body, for calls where success
 * carries no content to read.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners

import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

import retrofit2.Call

interface EmptyRequestListener : RequestListener<Void?> {
    override fun onResponse(body: Void?)
    override fun onNetworkError(t: Throwable, call: Call<Void?>)
    override fun onServerError(response: DefaultServerResponseModel)
}
