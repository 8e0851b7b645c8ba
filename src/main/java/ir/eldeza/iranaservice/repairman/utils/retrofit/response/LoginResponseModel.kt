/*
 * Login reply whose profile is optional; its null default applies to direct construction, not Gson
 * decoding.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import ir.eldeza.iranaservice.repairman.main.others.profile.ProfileModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class LoginResponseModel constructor(
    status: String,
    message: String?,
    val user: ProfileModel? = null
) : DefaultServerResponseModel(status, message)
