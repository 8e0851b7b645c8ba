/*
 * Wraps server calls for provinces, cities, service requests, request history, finishing requests
 * and checkout. Each call is sent asynchronously with enqueue and answered through a
 * DefaultRetrofitCallback built around the caller's listener. Every method except checkoutRequests
 * uses the plain request interface. checkoutRequests uses the upload interface, which needs a
 * Context, and forwards file upload progress to a ProgressRequestListener. Each method returns
 * before the server answers, so callers can react only inside their listener.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.services

import android.content.Context

import ir.eldeza.iranaservice.repairman.main.checkout.CheckoutFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.FinishRequestFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestStatuses
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultRetrofitCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestProgressCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.RetrofitUtils.Multipart
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.ProgressRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CitiesResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ProvincesResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.RequestDetailsResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.RequestsListResponseModel

object RequestsRetrofitService {

    fun getAllProvinces(requestListener: RequestListener<ProvincesResponseModel>) {
        ApiClient.getRequestsInterface().getAllProvinces().enqueue(
            DefaultRetrofitCallback(requestListener)
        )
    }

    fun getCitiesOfProvince(provinceId: Int,requestListener: RequestListener<CitiesResponseModel>) {
        ApiClient.getRequestsInterface().getCitiesOfProvince(provinceId).enqueue(
            DefaultRetrofitCallback(requestListener)
        )
    }

    /**
     * getAllRequests and getHistory call different endpoints but both yield
     * RequestsListResponseModel, so one listener type serves both lists.
     */
    fun getAllRequests(requestListener: RequestListener<RequestsListResponseModel>) {
        ApiClient.getRequestsInterface().getAllRequests().enqueue(
            DefaultRetrofitCallback(requestListener)
        )
    }

    fun getRequestDetails(requestId:Int,requestListener: RequestListener<RequestDetailsResponseModel>) {
        ApiClient.getRequestsInterface().getRequestDetails(requestId).enqueue(
            DefaultRetrofitCallback(requestListener)
        )
    }

    fun getHistory(requestListener: RequestListener<RequestsListResponseModel>) {
        ApiClient.getRequestsInterface().getHistory().enqueue(
            DefaultRetrofitCallback(requestListener)
        )
    }

    /**
     * Accepting and rejecting share the acceptRejectRequest endpoint and differ only in the status
     * code sent; accepting sends ACCEPTED_BY_REPAIRMAN.code.
     */
    fun acceptRequest(requestId: Int,requestListener: RequestListener<DefaultServerResponseModel>) {
        ApiClient.getRequestsInterface().acceptRejectRequest(
            requestId = requestId,
            statusCode = RequestStatuses.ACCEPTED_BY_REPAIRMAN.code
            ).enqueue(
            DefaultRetrofitCallback(requestListener)
        )
    }

    /**
     * Rejecting sends RequestStatuses.CREATED.code, the created status code, rather than a
     * distinct rejection code.
     */
    fun rejectRequest(requestId: Int,requestListener: RequestListener<DefaultServerResponseModel>) {
        ApiClient.getRequestsInterface().acceptRejectRequest(
            requestId = requestId,
            statusCode = RequestStatuses.CREATED.code
        ).enqueue(
            DefaultRetrofitCallback(requestListener)
        )
    }

    /**
     * finishStatus must be set, or !! throws before the request is built. Missing earnings or tool
     * cost are sent as 0, so a request with neither amount sends sum = 0 and abzar = 0. Tool
     * details and cancel reasons pass through as given, and a missing one is sent as empty text.
     */
    fun finishRequest(requestId: Int,inputsModel: FinishRequestFragment.FinishRequestInputsModel,requestListener: RequestListener<DefaultServerResponseModel>) {
        ApiClient.getRequestsInterface().finishRequest(
            requestId = requestId,
            finishStatus = inputsModel.finishStatus!!.value,
            earningSum = inputsModel.earningSum?:0,
            toolsCost = inputsModel.toolsCost?:0,
            toolsDetails = inputsModel.toolsDetails ?: "",
            cancelReason = inputsModel.cancelReason ?: ""
        ).enqueue(
            DefaultRetrofitCallback(requestListener)
        )
    }

    /**
     * Only the first request code and one factor picture are filled in: requestCode2 and
     * requestCode3 always go out as empty text, and total is sent as its toString text.
     * factorPicture1Uri must be set, since !! throws before the request is built. The picture's
     * start and progress events go to the same listener that DefaultRetrofitCallback later gives
     * the final result, so that one listener sees both the progress and the outcome.
     */
    fun checkoutRequests(context: Context,inputsModel: CheckoutFragment.CheckoutInputsModel,requestListener: ProgressRequestListener<DefaultServerResponseModel>) {

        ApiClient.getRequestsInterfaceForUploadFiles(context).checkoutRequests(
            requestCode1 = Multipart.createTextRequestBody(inputsModel.requestCode1),
            requestCode2 = Multipart.createTextRequestBody(""),
            requestCode3 = Multipart.createTextRequestBody(""),
            total = Multipart.createTextRequestBody(inputsModel.total.toString()),
            factorPicture1 = Multipart.createFilePartWithProgress(
                context = context,
                serverRequestFieldName = "file1",
                fileUri = inputsModel.factorPicture1Uri!!,
                requestProgressCallback = object : RequestProgressCallback {
                    override fun onStart(contentLength: Long) {
                        requestListener.onStart(contentLength)
                    }

                    override fun onProgress(percentage: Int) {
                        requestListener.onProgress(percentage)
                    }
                }
            )
        ).enqueue(
            DefaultRetrofitCallback(requestListener)
        )
    }
}
