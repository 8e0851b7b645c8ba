/*
 * Wraps the details of one request, alongside the inherited status and message fields.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import ir.eldeza.iranaservice.repairman.main.requests_history.RequestModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class RequestDetailsResponseModel constructor(
    status: String,
    message: String?,
    val request: RequestModel
) : DefaultServerResponseModel(status, message)
