/*
 * Holds the announcement list, deserialized from the anos key; the list is nullable, so callers
 * must handle its absence.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class GetAllAnnouncementsResponseModel constructor(
    status: String,
    message: String?,
    @SerializedName("anos") val announcements: List<AnnouncementModel>?
) : DefaultServerResponseModel(status, message)
