/*
 * Sends the login and registration requests, each built around the mobile number. getLoginCode and
 * checkUserStatus send only the number, confirmCode adds the received code and the FCM token, and
 * register uploads the full profile. The methods share no state, and each one builds and enqueues
 * a single independent call. Plain calls use the shared request interface. register uses the
 * upload interface built from a Context, because it sends a multipart body with optional images,
 * and it forwards upload progress to the same listener that later gets the result.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.services

import android.content.Context
import android.net.Uri

import ir.eldeza.iranaservice.repairman.main.others.profile.ProfileModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultRetrofitCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestProgressCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.RetrofitUtils
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.ProgressRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckUserStatusResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ConfirmationCodeResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.LoginResponseModel

object AuthRetrofitService {

    /**
     * Asks the server to send a login code for the given number. The number is sent as given, with
     * no formatting or validation here.
     */
    fun getLoginCode(
        mobile: String,
        requestListener: RequestListener<LoginResponseModel>,
    ) {
        ApiClient.getRequestsInterface()
            .getLoginCode(
                mobile = mobile,
            )
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

    /**
     * Queries the account state for a number. Reading the reply is left to the listener, through
     * CheckUserStatusResponseModel.
     */
    fun checkUserStatus(
        mobile: String,
        requestListener: RequestListener<CheckUserStatusResponseModel>,
    ) {
        ApiClient.getRequestsInterface()
            .checkUserStatus(
                mobile = mobile,
            )
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

    /**
     * Sends the FCM token in the same request as the number and the code. All three are plain
     * strings passed through unchanged.
     */
    fun confirmCode(
        mobile: String,
        code: String,
        fcmToken: String,
        requestListener: RequestListener<ConfirmationCodeResponseModel>,
    ) {
        ApiClient.getRequestsInterface()
            .confirmCode(
                mobile = mobile,
                code = code,
                fcmToken = fcmToken,
            )
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

    /**
     * Turns every profile field into a text part. militaryServiceStateCode and marryStatusCode are
     * unwrapped with !!, so both must be non-null before the call, or a NullPointerException is
     * thrown before any request is built. Province and city are sent as their numeric ids in text
     * form.
     */
    fun register(
        context: Context,
        profileModel: ProfileModel,
        profilePictureUri: Uri?,
        nationalPictureUri: Uri?,
        requestListener: ProgressRequestListener<DefaultServerResponseModel>,
    ) {
        // The same Context goes to both the upload interface and each file part. The reply comes
        // back through DefaultRetrofitCallback, like the plain calls.
        ApiClient.getRequestsInterfaceForUploadFiles(context)
            .register(
                name = RetrofitUtils.Multipart.createTextRequestBody(profileModel.name),
                family = RetrofitUtils.Multipart.createTextRequestBody(profileModel.family),
                mobile = RetrofitUtils.Multipart.createTextRequestBody(profileModel.mobile),
                nationalCode = RetrofitUtils.Multipart.createTextRequestBody(profileModel.nationalCode),
                birthLocation = RetrofitUtils.Multipart.createTextRequestBody(profileModel.birthLocation),
                address = RetrofitUtils.Multipart.createTextRequestBody(profileModel.address),
                militaryServiceStateCode = RetrofitUtils.Multipart.createTextRequestBody(profileModel.militaryServiceStateCode!!.toString()),
                married = RetrofitUtils.Multipart.createTextRequestBody(profileModel.marryStatusCode!!.toString()),
                educationGrade = RetrofitUtils.Multipart.createTextRequestBody(profileModel.educationGrade),
                educationField = RetrofitUtils.Multipart.createTextRequestBody(profileModel.educationField),
                province = RetrofitUtils.Multipart.createTextRequestBody(profileModel.province.id.toString()),
                city = RetrofitUtils.Multipart.createTextRequestBody(profileModel.city.id.toString()),
                birthDate = RetrofitUtils.Multipart.createTextRequestBody(profileModel.birthDate),
                image = when (profilePictureUri) {
                    // A null Uri leaves that part out entirely, so registration can send neither
                    // image, one, or both.
                    null -> null
                    else -> RetrofitUtils.Multipart.createFilePartWithProgress(
                        context = context,
                        serverRequestFieldName = "image",
                        fileUri = profilePictureUri,
                        requestProgressCallback = object : RequestProgressCallback {
                            // Each file part reports its own start and percentages to the one
                            // listener. With both images, the listener gets two start events and
                            // two separate progress sequences, one per file, not a combined
                            // percentage.
                            override fun onStart(contentLength: Long) {
                                requestListener.onStart(contentLength)
                            }

                            override fun onProgress(percentage: Int) {
                                requestListener.onProgress(percentage)
                            }
                        }
                    )
                },
                nationalImage = when (nationalPictureUri) {
                    // Works the same as the profile picture above, but the part is sent under the
                    // field name national_image.
                    null -> null
                    else -> RetrofitUtils.Multipart.createFilePartWithProgress(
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
                    )
                },
            )
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

}
