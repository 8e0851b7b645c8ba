/*
 * Receives the result of confirming a code: an auth token, a role number, and the user id read
 * from the user key.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class ConfirmationCodeResponseModel constructor(
    status: String,
    message: String?,
    val token: String,
    @SerializedName("user") val userId: Int,
    val role: Int
) : DefaultServerResponseModel(status, message)
