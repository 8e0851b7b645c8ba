/*
 * Holds an announcement read by Gson. On every read, file prefixes the stored name with the base
 * URL, and createdAtInJalali converts created_at; neither result is cached.
 */
package ir.eldeza.iranaservice.repairman.main.announcements

import com.google.gson.annotations.SerializedName
import ir.eldeza.iranaservice.repairman.utils.DateConverter
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestUrls

class AnnouncementModel(
    val id: Int,
    val title: String,
    val text: String,
    file: String,
    @SerializedName("created_at") val createdAt: String
) {
    // Stored value is the file name; the getter returns the full image URL
    val file: String = file
        get() = "${RequestUrls.BASE_URL_FOR_GET_ANNOUNCEMENT_FILES}${field}"

    val createdAtInJalali: String
        get() = DateConverter.convertGregorianToPersian(createdAt)

    companion object {
        const val ANNOUNCEMENT_NO_ID: Int = -1
    }
}
