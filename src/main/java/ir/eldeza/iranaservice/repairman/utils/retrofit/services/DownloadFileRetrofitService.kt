package ir.eldeza.iranaservice.repairman.utils.retrofit.services

import android.content.Context

import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestProgressCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.ProgressRequestListener
import ir.eldeza.iranaservice.repairman.utils.writeToFile

import java.io.File

import okhttp3.Request
import okhttp3.ResponseBody

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Downloads a file from any URL into a given directory and reports the saved file's absolute path.
 * Progress comes from the download interface itself, which receives a callback when it is built,
 * so start and percentage events reach the listener while the body is being fetched. Unlike the
 * other services, it uses its own Callback instead of DefaultRetrofitCallback. The ResponseBody
 * has to be written to disk and turned into a path before the listener sees it. Server errors and
 * network failures are sent to separate listener methods.
 */
object DownloadFileRetrofitService {

    fun download(
        context: Context,
        url: String,
        directory: File,
        fileNameWithoutExtension: String,
        fileExtension: String,
        requestListener: ProgressRequestListener<String?>,
    ) {
        // The progress callback is given to the interface builder, not to the call. Progress
        // reporting therefore depends on how that interface wires the callback into its client.
        ApiClient.getRequestsInterfaceForDownloadFiles(
            context,
            progressCallback = object : RequestProgressCallback {
                override fun onStart(contentLength: Long) {
                    requestListener.onStart(contentLength)
                }

                override fun onProgress(percentage: Int) {
                    requestListener.onProgress(percentage)
                }
            }
        )
            .downloadFile(url)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // A 2xx status writes the body to disk. Any other status is turned into a
                    // DefaultServerResponseModel and sent to onServerError, and no file is
                    // written.
                    if (response.isSuccessful) {
                        // The body is treated as present on success. writeToFile returns a
                        // nullable File, so onResponse can receive null instead of a path, and the
                        // listener must handle both cases.
                        val file = response.body()!!.writeToFile(
                            directory = directory,
                            fileNameWithoutExtension = fileNameWithoutExtension,
                            fileExtension = fileExtension,
                        )
                        requestListener.onResponse(
                            body = file?.absolutePath
                        )
                    } else {
                        requestListener.onServerError(
                            DefaultServerResponseModel.getFromRetrofitResponse(response)
                        )
                    }
                }

                // Retrofit calls this when no HTTP response was received, for example on a
                // connection error or a timeout.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // The listener expects a Call<String?>, which the ResponseBody call is not, so
                    // a separate anonymous Call object is passed with the Throwable. The Throwable
                    // is the only detail about the failure that is passed along.
                    requestListener.onNetworkError(
                        t,
                        object : Call<String?> {
                            override fun clone(): Call<String?> {
                                TODO("Not yet implemented")
                            }

                            override fun execute(): Response<String?> {
                                TODO("Not yet implemented")
                            }

                            override fun enqueue(callback: Callback<String?>) {
                                TODO("Not yet implemented")
                            }

                            override fun isExecuted(): Boolean {
                                TODO("Not yet implemented")
                            }

                            override fun cancel() {
                                TODO("Not yet implemented")
                            }

                            override fun isCanceled(): Boolean {
                                TODO("Not yet implemented")
                            }

                            override fun request(): Request {
                                TODO("Not yet implemented")
                            }

                            override fun timeout(): Timeout {
                                TODO("Not yet implemented")
                            }
                        }
                    )
                }
            })
    }

}
