/*
 * Server response for a list of requests. It carries the common status and message, a nullable
 * list of RequestModel items, and an optional profile that defaults to null when the reply has
 * none.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import ir.eldeza.iranaservice.repairman.main.others.profile.ProfileModel
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class RequestsListResponseModel(
    status: String,
    message: String?,
    val requests: ArrayList<RequestModel>?,
    val user: ProfileModel? = null,
) : DefaultServerResponseModel(status, message)
