/*
 * Holds one repair request as Gson builds it from the server, under the JSON keys named in the
 * SerializedName annotations, and derives from it everything the request-history screens need. A
 * request's state is the pair of status and workProcessStatuses plus the cleared flag. The color,
 * label and permission properties all read that pair, and a cleared request takes precedence over
 * the rest. Commission and the factor picture URL are computed by getters instead of being
 * returned as stored. referralTime is mutable and the Jalali conversion methods rewrite it in
 * place, so callers must know which calendar it currently holds.
 */
package ir.eldeza.iranaservice.repairman.main.requests_history

import android.content.Context
import android.content.res.ColorStateList

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.auth.UserModel
import ir.eldeza.iranaservice.repairman.main.requests.CityModel
import ir.eldeza.iranaservice.repairman.main.requests.ProvinceModel
import ir.eldeza.iranaservice.repairman.utils.Constants
import ir.eldeza.iranaservice.repairman.utils.Converter
import ir.eldeza.iranaservice.repairman.utils.PersianDateUtil
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.getColorCompat
import ir.eldeza.iranaservice.repairman.utils.toDateString

import kotlin.random.Random
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestUrls

/**
 * The constructor parameters commission and factorPictureUrl have no val, so they only seed the
 * body properties of the same name, whose custom getters change what is read back. checkedOut
 * stays private and is exposed only through isCheckedOut.
 */
class RequestModel(

        val id: Int,

        val code: String?,

        @SerializedName("repairman_model")
        val repairman: UserModel?,

        @SerializedName("name")
        val customerFullName: String,

        val mobile: String,

        val mobile2: String?,

        @SerializedName("state_model")
        val province: ProvinceModel,

        @SerializedName("city_model")
        val city: CityModel?,

        val address: String,

        @SerializedName("device_type")
        val deviceType: String,

        @SerializedName("device_brand")
        val deviceBrand: String,

        @SerializedName("problem")
        val deviceBug: String,

        @SerializedName("time")
        var referralTime: String,

        val description: String,

        var status: RequestStatuses,

        @SerializedName("end")
        var workProcessStatuses: RequestWorkProcessStatuses,

        @SerializedName("created_at")
        val createdAt: String,

        @SerializedName("sum")
        val earningSum: Int?,

        @SerializedName("abzar")
        val toolsCost: Int?,

        @SerializedName("abzar_details")
        val toolsDetails: String?,

        commission: Int?,

        @SerializedName("end_description")
        val cancelReason: String?,

        @SerializedName("cleared")
        private val checkedOut: Int, // 0 | 1

        factorPictureUrl: String?


) {

    companion object {

        /**
         * Sentinel id of -1; getDumpData starts its ids at 1, so they never equal it.
         */
        const val REQUEST_NO_ID = -1


        /**
         * Returns count random requests, or an empty list when count is zero or negative, because
         * 0 until count is then empty. Labels are loaded once before the loop and then suffixed
         * with random numbers. Random.nextInt excludes its upper bound, so a customer name is the
         * label plus a number from 100 to 199. Status and work-process status are picked
         * independently of each other, so any pairing can appear.
         */
        fun getDumpData(context: Context, count: Int): ArrayList<RequestModel> {

            val list = ArrayList<RequestModel>()

            val requestStatuses = RequestStatuses.values()
            val requestWorkProcessStatuses = RequestWorkProcessStatuses.values()

            val textCustomer: String = context.getString(R.string.text_customer)
            val textPhone: String = context.getString(R.string.text_phone)
            val textAddress: String = context.getString(R.string.text_address)

            val textDeviceType: String = context.getString(R.string.text_device_type)
            val textDeviceBrand: String = context.getString(R.string.text_device_brand)
            val textDeviceBug: String = context.getString(R.string.text_device_bug)
            val textDescription: String = context.getString(R.string.text_description)

            for (i in 0 until count) {

                // Ids run from 1 to count. The code is the current date string with an empty
                // delimiter, followed by a number from 1 to 199. Repairman, province and city each
                // take the first entry of a one-element dump list.
                list.add(
                        RequestModel(
                                id = i + 1,
                                code = PersianDateUtil.getCurrentFullDate("") + Random.nextInt(1, 200),
                                repairman = UserModel.getDumpData(context, 1)[0],
                                customerFullName = "$textCustomer ${Random.nextInt(100, 200)}",
                                mobile = "$textPhone ${Random.nextInt(100, 20000)}",
                                mobile2 = "$textPhone ${Random.nextInt(20000, 40000)}",
                                province = ProvinceModel.getDumpData(context, 1)[0],
                                city = CityModel.getDumpData(context, 1)[0],
                                address = "$textAddress ${Random.nextInt(100, 20000)}",
                                deviceType = "$textDeviceType ${Random.nextInt(100, 200)}",
                                deviceBrand = "$textDeviceBrand ${Random.nextInt(100, 200)}",
                                deviceBug = "$textDeviceBug ${Random.nextInt(100, 200)}",
                                description = "$textDescription ${Random.nextInt(100, 200)}",
                                status = requestStatuses[Random.nextInt(0, requestStatuses.size)],
                                workProcessStatuses = requestWorkProcessStatuses[Random.nextInt(
                                        0,
                                        requestWorkProcessStatuses.size
                                )],
                                referralTime = Utils.getCurrentTimestamp(),
                                createdAt = Utils.getCurrentTimestamp(),
                                earningSum = null,
                                toolsCost = null,
                                toolsDetails = null,
                                commission = null,
                                cancelReason = null,
                                checkedOut = 0,
                                factorPictureUrl = Constants.fakeImageUrls.random()
                        )
                )

            }

            return list

        }

    }



    // region ********************** Data Members & Properties **********************


    // the stored value is a relative path, the getter prefixes the files base url
    @SerializedName("file1")
    val factorPictureUrl: String? = factorPictureUrl
        get() {
            // A null stored path gives null rather than the bare base URL, and
            // checkoutRequestedByRepairman relies on that; e.g. a stored "x/y.jpg" is read back as
            // the base URL followed by "x/y.jpg".
            val baseUrl = RequestUrls.BASE_URL_FOR_GET_CHECKOUT_FILES
            return if (field != null) baseUrl + field else null
        }

    // the stored value is only written, the getter computes it from earning sum and tools cost
    @SerializedName("porsant")
    var commission: Int? = commission
        get() = if (earningSum != null && toolsCost != null) earningSum - toolsCost else null
        set(value) {
            field = value
        }

    /**
     * Integer half of the computed commission; e.g. earningSum 500 and toolsCost 119 give a
     * commission of 381 and 190 here, since / truncates toward zero.
     */
    val commission50Percent: Int? // can be null when commission is null
        get() = commission?.let { it / 2 }

    /**
     * Only the exact value 1 counts as checked out; 0 or any other value reads as false.
     */
    val isCheckedOut: Boolean
        get() = checkedOut == 1

    /**
     * Shows the placeholder "---" whenever the chain yields null, as it does when no repairman is
     * assigned.
     */
    val repairmanFullNameOrNone: String
        get() = repairman?.fullName ?: "---"



    // region ********************** Ui Helpers Members **********************


    // request status color

    val statusColorResource: Int
        get() = if (isCheckedOut) R.color.blue else when (status) {
            // A checked-out request is blue whatever its status. Otherwise the color follows
            // status, and for an accepted request the work-process status decides. E.g.
            // ACCEPTED_BY_REPAIRMAN with FINISHED and a factor picture present gives good_2, the
            // same color as a FINISHED request; without the picture it gives good.
            RequestStatuses.CREATED -> R.color.gray_60
            RequestStatuses.REACTIVATED -> R.color.black
            RequestStatuses.ACCEPTED_BY_REPAIRMAN -> when (workProcessStatuses) {
                RequestWorkProcessStatuses.RUNNING -> R.color.orange
                RequestWorkProcessStatuses.FINISHED -> if (checkoutRequestedByRepairman) R.color.good_2 else R.color.good
                RequestWorkProcessStatuses.CANCELED -> R.color.red
            }
            RequestStatuses.FINISHED -> R.color.good_2
            RequestStatuses.DELETED_BY_ADMIN, RequestStatuses.CANCELED -> R.color.red
        }

    fun getStatusColorStateList(context: Context): ColorStateList {
        // Wraps the single resolved color in a state list with no per-state variants, so views
        // tinted with it look the same in every state.
        return ColorStateList.valueOf(context.getColorCompat(statusColorResource))
    }


    // request status string

    fun getStatusString(context: Context): String {
        // Uses the same precedence as statusColorResource: checked out first, then status, then
        // the work-process status for accepted requests. There, a finished job is labeled by
        // whether a factor picture exists. Both when expressions cover the enums without an else
        // branch, so a new enum constant must be handled here and in the color getter before the
        // code compiles.
        return if (isCheckedOut) context.getString(R.string.text_request_status__checkedout) else when (status) {
            RequestStatuses.CREATED, RequestStatuses.FINISHED, RequestStatuses.DELETED_BY_ADMIN,
            RequestStatuses.CANCELED, RequestStatuses.REACTIVATED -> status.getName(context)
            RequestStatuses.ACCEPTED_BY_REPAIRMAN -> when (workProcessStatuses) {
                RequestWorkProcessStatuses.RUNNING -> workProcessStatuses.getName(context)
                RequestWorkProcessStatuses.FINISHED ->
                    if (checkoutRequestedByRepairman)
                        context.getString(R.string.text_request_status__finished__checkout_requested_by_repairman)
                    else
                        context.getString(R.string.text_request_status__finished__checkout_not_requested_by_repairman)
                RequestWorkProcessStatuses.CANCELED -> workProcessStatuses.getName(context)
            }
        }
    }



    // endregion


    // region ********************** DTO Helpers Members **********************


    // referral time

    fun convertReferralTimeToJalali(
            delimiter: String = "/"
    ) {
        // Rewrites referralTime in place and assumes it currently holds a Gregorian date split by
        // delimiter, so calling it twice converts an already Jalali date again.
        // convertReferralTimeToGregorian below goes the opposite way with the same assumption
        // about its input.
        referralTime = Converter.gregorianToJalali(referralTime, delimiter).toDateString(delimiter)
    }

    fun convertReferralTimeToGregorian(
            delimiter: String = "/"
    ) {
        referralTime =
            Converter.jalaliToGregorian(referralTime, delimiter).toDateString(delimiter)
    }


    /**
     * Unlike the convert methods, this leaves referralTime untouched and always uses "/". It
     * therefore expects referralTime to be a Gregorian date with "/" separators.
     */
    fun getReferralTimeInJalali(): String {
        return Converter.gregorianToJalali(referralTime, "/").toDateString("/")
    }

    /**
     * Returns the first "/"-separated part of the Jalali date, while the month and day getters
     * take the second and third parts. Each getter redoes the full conversion and throws
     * IndexOutOfBoundsException if the converted string has fewer parts.
     */
    fun getReferralTimeYearInJalali(): String {
        return getReferralTimeInJalali().split("/")[0]
    }

    fun getReferralTimeMonthInJalali(): String {
        return getReferralTimeInJalali().split("/")[1]
    }

    fun getReferralTimeDayInJalali(): String {
        return getReferralTimeInJalali().split("/")[2]
    }


    val isThereAnyRepairman: Boolean
        inline get() = repairman != null


    // endregion


    // region ********************** Business logic Members **********************


    val canRepairmanSeeCustomerPhones: Boolean
        get() = canRepairmanFinishRequest


    /**
     * Only a CREATED request can be accepted. This check rejects REACTIVATED requests and does not
     * look at the repairman.
     */
    val canRepairmanAcceptRequest: Boolean
        get() = status == RequestStatuses.CREATED

    /**
     * This check also gates customer phones through canRepairmanSeeCustomerPhones. Phones show
     * only while an assigned repairman's accepted job is RUNNING and are hidden again once the job
     * finishes or is canceled.
     */
    val canRepairmanFinishRequest: Boolean
        get() = isThereAnyRepairman &&
                status == RequestStatuses.ACCEPTED_BY_REPAIRMAN &&
                workProcessStatuses == RequestWorkProcessStatuses.RUNNING


    /**
     * Ignores status entirely. Any request with a repairman, a FINISHED work process and a clear
     * value other than 1 qualifies, including one whose status setFinished changed to FINISHED.
     */
    val canRepairmanCheckoutRequest: Boolean
        get() = isThereAnyRepairman &&
                workProcessStatuses == RequestWorkProcessStatuses.FINISHED &&
                !isCheckedOut


    val canRepairmanSeeRequestCode: Boolean
        get() = isThereAnyRepairman


    /**
     * True for accepted, finished or reactivated requests that have a repairman and whose work
     * process is FINISHED or CANCELED. E.g. ACCEPTED_BY_REPAIRMAN with CANCELED counts as finished
     * here, while a CANCELED status never does.
     */
    val isRequestFinished: Boolean
        get() = isThereAnyRepairman &&
                status != RequestStatuses.DELETED_BY_ADMIN &&
                status != RequestStatuses.CANCELED &&
                status != RequestStatuses.CREATED &&
                workProcessStatuses != RequestWorkProcessStatuses.RUNNING


    /**
     * Depends on the factorPictureUrl getter returning null exactly when no path was stored.
     */
    val checkoutRequestedByRepairman: Boolean
        inline get() = factorPictureUrl != null


    /**
     * Changes only this object. Both fields are set together so the color and label take the
     * finished branch, though a cleared request still reads as checked out.
     */
    fun setFinished() {
        status = RequestStatuses.FINISHED
        workProcessStatuses = RequestWorkProcessStatuses.FINISHED
    }
    /**
     * Sets both fields to canceled, so canRepairmanFinishRequest and canRepairmanCheckoutRequest
     * become false and the color turns red unless the request is checked out.
     */
    fun setCanceled() {
        status = RequestStatuses.CANCELED
        workProcessStatuses = RequestWorkProcessStatuses.CANCELED
    }



    // endregion


}
