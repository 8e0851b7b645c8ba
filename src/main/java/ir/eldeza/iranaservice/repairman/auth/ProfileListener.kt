/*
 * Loads an existing user's profile into the register form. It records the user's province and city
 * on the fragment and fills pages 1 and 2 from the profile. It then asks for the province list,
 * which leads to ProvincesListener.
 */
package ir.eldeza.iranaservice.repairman.auth

import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ProfileResponseModel

internal class ProfileListener(private val fragment: RegisterFragment) :
    FragmentRequestListener<ProfileResponseModel>(fragment) {
    override fun onResponse(body: ProfileResponseModel) {
        fragment.sweetAlert?.dismiss()
        fragment._binding?.also {
            // The response-level base URL is copied onto the user before the page models are built
            // from it.
            body.user.baseUrlForPictures = body.baseUrlForPictures

            fragment.currentUserProvinceModel = body.user.province
            fragment.currentUserCityModel = body.user.city

            val page1ValuesModel = RegisterFragment.Page1ValuesModel.getFromProfileModel(fragment.requireContext(), body.user)
            val page2ValuesModel = RegisterFragment.Page2ValuesModel.getFromProfileModel(body.user)
            fragment.setValuesToPage(1, page1ValuesModel)
            fragment.setValuesToPage(2, page2ValuesModel)

            // The province is requested only after currentUserProvinceModel is set, so
            // ProvincesListener in edit mode selects the user's saved province.
            fragment.getProvincesFromServer()
        }
    }
}
