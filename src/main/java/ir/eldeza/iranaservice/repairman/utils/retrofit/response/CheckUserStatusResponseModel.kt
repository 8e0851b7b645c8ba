/*
 * Holds a user status reply with an optional profile and bank card.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import ir.eldeza.iranaservice.repairman.main.checkout.BankCardModel
import ir.eldeza.iranaservice.repairman.main.others.profile.ProfileModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

/**
 * The null defaults apply only to Kotlin callers; Gson decoding doesn't run them, so absent fields
 * stay null.
 */
class CheckUserStatusResponseModel constructor(
    status: String,
    message: String?,
    val user: ProfileModel? = null,
    val card: BankCardModel? = null
) : DefaultServerResponseModel(status, message)
