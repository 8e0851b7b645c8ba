/*
 * Holds a server status and message, and turns any Retrofit response into that shape.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit

import retrofit2.Response

open class DefaultServerResponseModel(val status: String, val message: String?) {

    /* ++++++++++++++++++++++++ Statics ++++++++++++++++++++++++ */

    companion object {

        // Constants
        const val STATUS_SUCCESS = "1"
        const val STATUS_FAIL = "0"


        /**
         * Uses the body's own status and message when the body is this type; otherwise it falls
         * back, so HTTP 404 gives status "404" and the error body text as the message.
         */
        fun <T> getFromRetrofitResponse(response: Response<T>): DefaultServerResponseModel {

            val defaultServerResponseModel = response.body() as? DefaultServerResponseModel
            val status = defaultServerResponseModel?.status
                ?: response.code().toString()

            val message = defaultServerResponseModel?.message
                ?: response.errorBody()?.string()

            return DefaultServerResponseModel(status, message)
        }
    }
}
