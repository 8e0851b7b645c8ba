/*
 * Holds a repairman profile read from JSON by Gson, with @SerializedName mapping the server's keys
 * onto Kotlin properties, and derives display values from it: full picture URLs, a trimmed full
 * name, and blocked or deleted flags taken from the integer active and delete fields. The full
 * picture paths depend on baseUrlForPictures being assigned first, and both getters return null
 * until then. The companion builds any number of placeholder profiles from string resources with
 * random suffixes and codes, attaching drawable resource ids instead of picture URLs. toJson
 * serializes the object, and toString lists the constructor values as aligned label and value
 * lines.
 */
package ir.eldeza.iranaservice.repairman.main.others.profile

import android.content.Context

import androidx.annotation.DrawableRes

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.auth.MilitaryServiceStateModel
import ir.eldeza.iranaservice.repairman.main.profile.MarryStatusModel
import ir.eldeza.iranaservice.repairman.main.requests.CityModel
import ir.eldeza.iranaservice.repairman.main.requests.ProvinceModel
import ir.eldeza.iranaservice.repairman.utils.Constants

import kotlin.random.Random
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestUrls

/**
 * active defaults to 1 and delete to 0, so a profile built without them counts as neither blocked
 * nor deleted.
 */
data class ProfileModel(val id: Int,
                        val name: String,
                        val family: String,
                        @SerializedName("birthdate") val birthDate: String,
                        @SerializedName("national_code") val nationalCode: String,
                        @SerializedName("birth_city") val birthLocation: String,
                        val mobile: String,
                        val address: String,
                        @SerializedName("sarbazi") val militaryServiceStateCode: Int?,
                        @SerializedName("married") val marryStatusCode: Int?,
                        @SerializedName("degree") val educationGrade: String,
                        @SerializedName("reshte") val educationField: String,
                        val lastWorkCompanyName: String?,
                        val lastWorkGrade: String?,
                        val lastWorkReceivedHistory: String?,
                        val lastWorkDurationOfEmployment: String?,
                        val lastWorkTelephone: String?,
                        val lastWorkChangeReason: String?,
                        @SerializedName("image") val profilePictureUrl: String?,
                        @SerializedName("national_image") val nationalCardPictureUrl: String?,
                        @SerializedName("state_model") val province: ProvinceModel,
                        @SerializedName("city_model") val city: CityModel,
                        val active: Int = 1,
                        val delete: Int = 0) {

    // 0 means no drawable is attached. In this file only getDumpData assigns these two ids, while
    // server profiles carry the URL fields instead.
    @DrawableRes
    var profilePicResource = 0
    @DrawableRes var nationalCardPicResource = 0

    // The given value is stored prefixed with the server's base address.
    var baseUrlForPictures: String? = null
        set(value) {
            // A string template renders null as "null", so assigning null stores the domain
            // followed by "null". Once assigned, the property is never null.
            field = "${RequestUrls.DOMAIN}$value"
        }

    // Joins the two parts with no separator, so any slash must come from one of them; a base
    // ending in "/uploads/" plus "a.jpg" gives ".../uploads/a.jpg". The result is null until a
    // base is set, or when the server sent no image.
    val profilePictureFullPath: String?
        get() = if (baseUrlForPictures != null && profilePictureUrl != null)
            "$baseUrlForPictures$profilePictureUrl"
        else null

    // Follows the same joining and null rules as the profile picture, using the national card
    // path.
    val nationalCardPictureFullPath: String?
        get() = if (baseUrlForPictures != null && nationalCardPictureUrl != null)
            "$baseUrlForPictures$nationalCardPictureUrl"
        else null

    // trim drops the joining space when one part is empty: a name "X" with an empty family gives
    // "X", not "X ".
    val fullName: String
        get() = "$name $family".trim()

    // Only exactly 0 counts as blocked; any other value, such as 2, leaves the profile active.
    val isBlocked: Boolean
        get() = active == 0

    // Only exactly 1 counts as deleted. The generator picks 0 or 1 at random, so roughly half of
    // the dummy profiles come out deleted.
    val isDeleted: Boolean
        get() = delete == 1

    // A new Gson is created on each call. Gson writes backing fields, so profilePicResource and
    // baseUrlForPictures are included, while computed getters such as fullName, which have no
    // field, are not.
    fun toJson(): String = Gson().toJson(this)

    companion object {
        // A count of 0 returns an empty list. Each profile needs a fresh province and city, which
        // are regenerated on every pass.
        fun getDumpData(context: Context, count: Int): ArrayList<ProfileModel> {
            val fakeImages = Constants.fakeImageResources
            val fakeMarryStatuses = MarryStatusModel.getAllStates(context)
            val fakeSarbazi = MilitaryServiceStateModel.getAllStates(context)

            val name = context.getString(R.string.text_name)
            val family = context.getString(R.string.text_family)
            val birthDate = context.getString(R.string.text_birth_date)
            val nationalCode = context.getString(R.string.text_national_code)
            val location = context.getString(R.string.text_birth_place)
            val phone = context.getString(R.string.text_phone)
            val address = context.getString(R.string.text_address)
            val degree = context.getString(R.string.text_education_grade)
            val reshte = context.getString(R.string.text_education_field)
            val companyName = context.getString(R.string.text_company_name)
            val grade = context.getString(R.string.text_grade)
            val receivedHistory = context.getString(R.string.text_received_history)
            val durationOfEmployment = context.getString(R.string.text_duration_of_employment)
            val telephone = context.getString(R.string.text_telephone_number)
            val changeReason = context.getString(R.string.layout_register_2__work_change_reason)

            val list = arrayListOf<ProfileModel>()
            for (i in 0 until count) {
                // One random value is shared by every text field of a profile, so all of them
                // carry the same suffix, e.g. "label 12345". The value may be negative.
                val r = Random.nextInt()
                // Like the marital status below, this throws if the military service state list is
                // empty.
                val sarbaziCode = fakeSarbazi[Random.nextInt(0, fakeSarbazi.size)].code
                // Throws IllegalArgumentException if the status list is empty, because nextInt(0,
                // 0) has an empty range.
                val marryCode = fakeMarryStatuses[Random.nextInt(0, fakeMarryStatuses.size)].code

                // Ids run from 1 upward, so pass i gets id i + 1. The last two arguments,
                // nextInt(0, 2), yield 0 or 1 for active and delete.
                list.add(ProfileModel(i + 1,
                                      "$name $r",
                                      "$family $r",
                                      "$birthDate $r",
                                      "$nationalCode $r",
                                      "$location $r",
                                      "$phone $r",
                                      "$address $r",
                                      sarbaziCode,
                                      marryCode,
                                      "$degree $r",
                                      "$reshte $r",
                                      "$companyName $r",
                                      "$grade $r",
                                      "$receivedHistory $r",
                                      "$durationOfEmployment $r",
                                      "$telephone $r",
                                      "$changeReason $r",
                                      null,
                                      null,
                                      ProvinceModel.getDumpData(context, 1)[0],
                                      CityModel.getDumpData(context, 1)[0],
                                      Random.nextInt(0, 2),
                                      Random.nextInt(0, 2)).also {
                    // The two pictures are drawn independently and may be the same drawable. An
                    // empty image list throws here.
                    it.profilePicResource = fakeImages[Random.nextInt(0, fakeImages.size)]
                    it.nationalCardPicResource = fakeImages[Random.nextInt(0, fakeImages.size)]
                })
            }
            return list
        }
    }

    override fun toString(): String {
        // Labels are padded to 30 characters so the colons line up. The longest label,
        // "lastWorkDurationOfEmployment", has 28 characters, so every label fits.
        return buildString {
            appendLine("${"id".padEnd(30)} : $id")
            appendLine("${"name".padEnd(30)} : $name")
            appendLine("${"family".padEnd(30)} : $family")
            appendLine("${"birthDate".padEnd(30)} : $birthDate")
            appendLine("${"nationalCode".padEnd(30)} : $nationalCode")
            appendLine("${"birthLocation".padEnd(30)} : $birthLocation")
            // The label reads "phone", but the value printed is mobile.
            appendLine("${"phone".padEnd(30)} : $mobile")
            appendLine("${"address".padEnd(30)} : $address")
            appendLine("${"militaryServiceState".padEnd(30)} : $militaryServiceStateCode")
            appendLine("${"marryStatus".padEnd(30)} : $marryStatusCode")
            appendLine("${"educationGrade".padEnd(30)} : $educationGrade")
            appendLine("${"educationField".padEnd(30)} : $educationField")
            appendLine("${"lastWorkCompanyName".padEnd(30)} : $lastWorkCompanyName")
            appendLine("${"lastWorkGrade".padEnd(30)} : $lastWorkGrade")
            appendLine("${"lastWorkReceivedHistory".padEnd(30)} : $lastWorkReceivedHistory")
            appendLine("${"lastWorkDurationOfEmployment".padEnd(30)} : $lastWorkDurationOfEmployment")
            appendLine("${"lastWorkTelephone".padEnd(30)} : $lastWorkTelephone")
            appendLine("${"lastWorkChangeReason".padEnd(30)} : $lastWorkChangeReason")
            appendLine("${"profilePictureUrl".padEnd(30)} : $profilePictureUrl")
            appendLine("${"nationalCardPictureUrl".padEnd(30)} : $nationalCardPictureUrl")
            appendLine("${"province".padEnd(30)} : $province")
            appendLine("${"city".padEnd(30)} : $city")
            // Prints the derived flags rather than the raw active and delete integers.
            appendLine("${"blocked".padEnd(30)} : $isBlocked")
            appendLine("${"deleted".padEnd(30)} : $isDeleted")
        }
    }
}
