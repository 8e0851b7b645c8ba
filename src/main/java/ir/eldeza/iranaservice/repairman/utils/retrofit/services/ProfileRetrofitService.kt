/*
 * Sends profile reads and edits to the server through ApiClient, and hands each asynchronous
 * result to a DefaultRetrofitCallback that wraps the caller's listener. getProfile uses the plain
 * request interface. editProfile uses the upload interface, which needs a Context, and turns every
 * profile field into a text multipart body. Picture uploads report their start and progress
 * through RequestProgressCallback objects. These forward to the same ProgressRequestListener that
 * later gets the final result, so one listener follows the whole upload.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.services

import android.content.Context
import android.net.Uri

import ir.eldeza.iranaservice.repairman.main.others.profile.ProfileModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultRetrofitCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestProgressCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.RetrofitUtils.Multipart
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.ProgressRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ProfileResponseModel

object ProfileRetrofitService {


    /**
     * Returns at once, because enqueue runs the call in the background; the listener is reached
     * later through DefaultRetrofitCallback, with the ProfileResponseModel or whatever failure
     * that callback reports.
     */
    fun getProfile(
        requestListener: RequestListener<ProfileResponseModel>
    ) {
        ApiClient.getRequestsInterface().getProfile()
            .enqueue(
                DefaultRetrofitCallback(
                    requestListener
                )
            )
    }

    /**
     * militaryServiceStateCode and marryStatusCode must be non-null, since !! throws before any
     * request is built or sent. Numeric codes and the province and city ids go out as decimal
     * text, so a city id of 12 is sent as "12". Either picture Uri may be null, and then null is
     * passed for that part instead of a file part.
     */
    fun editProfile(
        context: Context,
        profileModel: ProfileModel,
        profilePictureUri: Uri?,
        nationalPictureUri: Uri?,
        requestListener: ProgressRequestListener<DefaultServerResponseModel>
    ) {
        ApiClient.getRequestsInterfaceForUploadFiles(context).editProfile(
            name = Multipart.createTextRequestBody(profileModel.name),
            family = Multipart.createTextRequestBody(profileModel.family),
            mobile = Multipart.createTextRequestBody(profileModel.mobile),
            nationalCode = Multipart.createTextRequestBody(profileModel.nationalCode),
            birthLocation = Multipart.createTextRequestBody(profileModel.birthLocation),
            address = Multipart.createTextRequestBody(profileModel.address),
            militaryServiceStateCode = Multipart.createTextRequestBody(profileModel.militaryServiceStateCode!!.toString()),
            married = Multipart.createTextRequestBody(profileModel.marryStatusCode!!.toString()),
            educationGrade = Multipart.createTextRequestBody(profileModel.educationGrade),
            educationField = Multipart.createTextRequestBody(profileModel.educationField),
            province = Multipart.createTextRequestBody(profileModel.province.id.toString()),
            city = Multipart.createTextRequestBody(profileModel.city.id.toString()),
            birthDate = Multipart.createTextRequestBody(profileModel.birthDate),
            image = if (profilePictureUri != null) Multipart.createFilePartWithProgress(
                context = context,
                serverRequestFieldName = "image",
                fileUri = profilePictureUri,
                requestProgressCallback = object : RequestProgressCallback {
                    // Both picture parts forward to this one listener, so when both Uris are given
                    // the listener gets reports from two files and cannot tell which file a call
                    // belongs to.
                    override fun onStart(contentLength: Long) {
                        requestListener.onStart(contentLength)
                    }

                    override fun onProgress(percentage: Int) {
                        requestListener.onProgress(percentage)
                    }
                }
            ) else null,
            nationalImage = if (nationalPictureUri != null) Multipart.createFilePartWithProgress(
                context = context,
                serverRequestFieldName = "national_image",
                fileUri = nationalPictureUri,
                requestProgressCallback = object : RequestProgressCallback {
                    override fun onStart(contentLength: Long) {
                        requestListener.onStart(contentLength)
                    }

                    override fun onProgress(percentage: Int) {
                        requestListener.onProgress(percentage)
                    }
                }
            ) else null
        )
            .enqueue(
                DefaultRetrofitCallback(
                    requestListener
                )
            )
    }
}
