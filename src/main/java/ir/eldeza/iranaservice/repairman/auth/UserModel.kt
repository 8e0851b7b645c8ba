/*
 * Basic user data parsed from JSON, with the picture file name read from the "image" key. It
 * derives a display name and a picture URL. The companion object holds marker constants and a
 * factory that builds sample users with random ids.
 */
package ir.eldeza.iranaservice.repairman.auth

import android.content.Context

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.utils.Constants
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestUrls

import kotlin.random.Random
import kotlin.random.nextUInt

open class UserModel(
    val id: Int,
    val name: String,
    val family: String,
    val mobile: String,
    @SerializedName("image") private val pictureFileName: String?
) {
    /**
     * Trimming drops the stray space when one part is empty. For example, name "A" with family ""
     * gives "A", not "A ".
     */
    val fullName get() = "$name $family".trim()
    /**
     * Null when there is no picture file name. Otherwise it is BASE_URL_FOR_GET_FILES followed by
     * the file name.
     */
    val profilePictureUrl: String? get() = pictureFileName?.let { "${RequestUrls.BASE_URL_FOR_GET_FILES}$it" }

    /**
     * The default -1 marks that no local image resource is set. getDumpData fills this field.
     */
    var profilePicResource: Int = -1

    companion object {
        const val USER_NO_ID = -1
        const val USER_ROLE_ADMIN = 2
        const val USER_NO_USERNAME = "NO_USERNAME"

        /**
         * Returns count users, or an empty list when count is zero or negative, since `0 until
         * count` is then empty.
         */
        fun getDumpData(context: Context, count: Int): ArrayList<UserModel> {
            val fakeImageResources = Constants.fakeImageResources
            val result = ArrayList<UserModel>()
            with(context) {
                val name = getString(R.string.text_name)
                val phone = getString(R.string.text_phone)
                val username = getString(R.string.text_username)
                for (i in 0 until count) {
                    // A random unsigned value above Int.MAX_VALUE wraps to a negative id. For
                    // example, 4000000000 becomes -294967296, which gives mobile "09-294967296".
                    // Ids are not guaranteed to be unique.
                    val id = Random.nextUInt().toInt()
                    UserModel(
                        id,
                        name = "$name $id",
                        family = "$phone $id",
                        mobile = "09$id",
                        pictureFileName = null
                    ).apply { profilePicResource = fakeImageResources.random() }.also { result.add(it) }
                }
            }
            return result
        }
    }
}
