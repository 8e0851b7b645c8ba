/*
 * Sends announcement requests asynchronously through the shared request interface and hands each
 * result to the caller's listener through DefaultRetrofitCallback. Both methods return at once,
 * and the listener is called later when Retrofit finishes the call. The methods share no state.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.services

import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultRetrofitCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.GetAllAnnouncementsResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.GetAnnouncementDetailsResponseModel

object AnnouncementsRetrofitService {

    fun getAllAnnouncements(
        requestListener: RequestListener<GetAllAnnouncementsResponseModel>,
    ) {
        ApiClient.getRequestsInterface()
            .getAllAnnouncements()
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

    /**
     * Fetches one announcement by its id. The id is passed on unchanged, with no range check here.
     */
    fun getAnnouncementDetails(
        announcementId: Int,
        requestListener: RequestListener<GetAnnouncementDetailsResponseModel>,
    ) {
        ApiClient.getRequestsInterface()
            .getAnnouncementDetails(
                announcementId = announcementId,
            )
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

}
