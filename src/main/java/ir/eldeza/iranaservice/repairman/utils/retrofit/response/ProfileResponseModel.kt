/*
 * Carries the user's profile together with the base URL for pictures, which Gson reads from the
 * pic key.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.main.others.profile.ProfileModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class ProfileResponseModel constructor(
    status: String,
    message: String?,
    val user: ProfileModel,
    @SerializedName("pic") val baseUrlForPictures: String
) : DefaultServerResponseModel(status, message)
