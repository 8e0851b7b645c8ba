/*
 * Declares the server calls as a Retrofit interface. Each method maps a relative path from
 * RequestUrls plus its form fields, multipart parts or query values to an unstarted Call, which
 * the caller must execute or enqueue. Several paths serve more than one method, told apart by HTTP
 * verb or by an id parameter. Replies are parsed into the model named in each Call type.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit

import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckUpdateAvailableResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckUserStatusResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CitiesResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ConfirmationCodeResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.GetAllAnnouncementsResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.GetAllChatMessagesResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.GetAnnouncementDetailsResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.LoginResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ProfileResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ProvincesResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.RequestDetailsResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.RequestsListResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.SendChatMessageResponseModel

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AppApi {

    /**
     * Sends the same request as checkUserStatus; only the parsed reply type differs.
     */
    @FormUrlEncoded
    @POST(RequestUrls.LOGIN)
    fun getLoginCode(@Field("mobile") mobile: String): Call<LoginResponseModel>

    /**
     * The code goes in the field named sms together with the FCM token, so both values must be at
     * hand before confirming.
     */
    @FormUrlEncoded
    @POST(RequestUrls.CHECK_CONFIRMATION_CODE)
    fun confirmCode(
        @Field("mobile") mobile: String,
        @Field("sms") code: String,
        @Field("fcm_token") fcmToken: String
    ): Call<ConfirmationCodeResponseModel>

    /**
     * Same path and form field as getLoginCode, so the server gets an identical request; only the
     * reply is read as CheckUserStatusResponseModel.
     */
    @FormUrlEncoded
    @POST(RequestUrls.LOGIN)
    fun checkUserStatus(@Field("mobile") mobile: String): Call<CheckUserStatusResponseModel>

    /**
     * Text values must already be RequestBody objects, for example from
     * RetrofitUtils.Multipart.createTextRequestBody; Retrofit leaves a null image part out of the
     * request.
     */
    @Multipart
    @POST(RequestUrls.REGISTER)
    fun register(
        @Part("name") name: RequestBody,
        @Part("family") family: RequestBody,
        @Part("mobile") mobile: RequestBody,
        @Part("national_code") nationalCode: RequestBody,
        @Part("birth_city") birthLocation: RequestBody,
        @Part("address") address: RequestBody,
        @Part("sarbazi") militaryServiceStateCode: RequestBody,
        @Part("married") married: RequestBody,
        @Part("degree") educationGrade: RequestBody,
        @Part("reshte") educationField: RequestBody,
        @Part("state") province: RequestBody,
        @Part("city") city: RequestBody,
        @Part("birthdate") birthDate: RequestBody,
        @Part image: MultipartBody.Part?,
        @Part nationalImage: MultipartBody.Part?
    ): Call<DefaultServerResponseModel>

    /**
     * Takes the same parts as register but posts to the profile path that getProfile reads with
     * GET, so the verb alone picks edit over fetch.
     */
    @Multipart
    @POST(RequestUrls.GET_AND_EDIT_PROFILE)
    fun editProfile(
        @Part("name") name: RequestBody,
        @Part("family") family: RequestBody,
        @Part("mobile") mobile: RequestBody,
        @Part("national_code") nationalCode: RequestBody,
        @Part("birth_city") birthLocation: RequestBody,
        @Part("address") address: RequestBody,
        @Part("sarbazi") militaryServiceStateCode: RequestBody,
        @Part("married") married: RequestBody,
        @Part("degree") educationGrade: RequestBody,
        @Part("reshte") educationField: RequestBody,
        @Part("state") province: RequestBody,
        @Part("city") city: RequestBody,
        @Part("birthdate") birthDate: RequestBody,
        @Part image: MultipartBody.Part?,
        @Part nationalImage: MultipartBody.Part?
    ): Call<DefaultServerResponseModel>

    /**
     * Both values travel as query parameters; the admin flag is an Int, not a Boolean, so callers
     * pass a number.
     */
    @GET(RequestUrls.CHECK_UPDATE_AVAILABLE)
    fun checkUpdateAvailable(
        @Query("version") currentVersion: Int,
        @Query("admin") isAdmin: Int
    ): Call<CheckUpdateAvailableResponseModel>

    @GET(RequestUrls.CHECK)
    fun check(): Call<CheckResponseModel>

    @GET(RequestUrls.GET_AND_EDIT_PROFILE)
    fun getProfile(): Call<ProfileResponseModel>

    @GET(RequestUrls.GET_LIST_OF_REQUESTS)
    fun getAllRequests(): Call<RequestsListResponseModel>

    /**
     * Returns the same model as getAllRequests, so one list handling fits both.
     */
    @GET(RequestUrls.GET_REQUESTS_HISTORY)
    fun getHistory(): Call<RequestsListResponseModel>

    /**
     * Shares its path with getCitiesOfProvince; only the added id query and the reply model
     * differ.
     */
    @GET(RequestUrls.GET_ALL_PROVINCES__OR__CITIES_OF_PROVINCE)
    fun getAllProvinces(): Call<ProvincesResponseModel>

    @GET(RequestUrls.GET_ALL_PROVINCES__OR__CITIES_OF_PROVINCE)
    fun getCitiesOfProvince(@Query("id") provinceId: Int): Call<CitiesResponseModel>

    /**
     * The id goes in the query string, so requestId 42 gives detail?id=42 under the base URL.
     */
    @GET(RequestUrls.GET_DETAILS_OF_REQUEST)
    fun getRequestDetails(@Query("id") requestId: Int): Call<RequestDetailsResponseModel>

    /**
     * statusCode is sent unchanged as an integer code.
     */
    @FormUrlEncoded
    @POST(RequestUrls.ACCEPT_REJECT_REQUEST)
    fun acceptRejectRequest(@Field("id") requestId: Int, @Field("status") statusCode: Int):
            Call<DefaultServerResponseModel>

    @FormUrlEncoded
    @POST(RequestUrls.FINISH_REQUEST)
    fun finishRequest(
        @Field("id") requestId: Int,
        @Field("end") finishStatus: Int,
        @Field("sum") earningSum: Int,
        @Field("abzar") toolsCost: Int,
        @Field("abzar_details") toolsDetails: String,
        @Field("end_description") cancelReason: String
    ): Call<DefaultServerResponseModel>

    /**
     * Three text parts and a total, plus one file part that, unlike the register images, cannot be
     * null.
     */
    @Multipart
    @POST(RequestUrls.CHECKOUT_REQUESTS)
    fun checkoutRequests(
        @Part("text1") requestCode1: RequestBody,
        @Part("text2") requestCode2: RequestBody,
        @Part("text3") requestCode3: RequestBody,
        @Part("sum") total: RequestBody,
        @Part factorPicture1: MultipartBody.Part
    ): Call<DefaultServerResponseModel>

    @GET(RequestUrls.GET_ALL_ANNOUNCEMENTS)
    fun getAllAnnouncements(): Call<GetAllAnnouncementsResponseModel>

    /**
     * Uses the same path as getAllAnnouncements; the id query selects one announcement and the
     * reply is a details model.
     */
    @GET(RequestUrls.GET_ANNOUNCEMENT_DETAILS)
    fun getAnnouncementDetails(@Query("id") announcementId: Int):
            Call<GetAnnouncementDetailsResponseModel>

    @GET(RequestUrls.GET_ALL_CHAT_MESSAGES)
    fun getAllChatMessages(): Call<GetAllChatMessagesResponseModel>

    /**
     * Posts to the path that getAllChatMessages reads with GET.
     */
    @FormUrlEncoded
    @POST(RequestUrls.SEND_CHAT_MESSAGE)
    fun sendChatMessage(@Field("text") text: String): Call<SendChatMessageResponseModel>

    @FormUrlEncoded
    @POST(RequestUrls.REMOVE_CHAT_MESSAGE)
    fun removeChatMessage(@Field("id") messageId: Int): Call<DefaultServerResponseModel>


    /**
     * The path value fills {path} as one URL-encoded segment under the base URL; the file part is
     * followed by every part in otherParams, and the raw ResponseBody comes back unparsed.
     */
    @Multipart
    @POST("{path}")
    fun uploadFile(
        @Path("path") path: String,
        @Part file: MultipartBody.Part,
        @Part otherParams: List<MultipartBody.Part>
    ): Call<ResponseBody>

    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>
}
