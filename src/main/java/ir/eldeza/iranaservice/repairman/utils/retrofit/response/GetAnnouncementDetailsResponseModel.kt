/*
 * Holds a single announcement's details, read from the same anos key that the list responses use
 * for a list.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class GetAnnouncementDetailsResponseModel constructor(
    status: String,
    message: String?,
    @SerializedName("anos") val announcement: AnnouncementModel
) : DefaultServerResponseModel(status, message)
