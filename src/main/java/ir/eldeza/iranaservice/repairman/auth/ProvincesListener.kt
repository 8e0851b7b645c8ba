/*
 * Fills the province spinner when the province list arrives. Provinces are sorted by name. New
 * registrations default to the province matched by id 2 or name. Edit mode keeps the province that
 * ProfileListener stored.
 */
package ir.eldeza.iranaservice.repairman.auth

import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ProvincesResponseModel

internal class ProvincesListener(private val fragment: RegisterFragment) :
    FragmentRequestListener<ProvincesResponseModel>(fragment) {
    override fun onResponse(body: ProvincesResponseModel) {
        fragment.sweetAlert?.dismiss()
        fragment._binding?.layout3?.apply {
            spnProvince.setItems(*body.provinces.sortedBy { it.name }.toTypedArray())
            if (!fragment.isEditUser) {
                // default to Tehran
                fragment.currentUserProvinceModel = body.provinces.firstOrNull { it.id == 2 || it.name == "تهران" }!!
            }
            // This flag is set before the selection below is made by code, so it is already true
            // while that selection change is handled.
            fragment.firstTimeProvinceChangedBySystem = true
            spnProvince.setSelectedItem(fragment.currentUserProvinceModel)
        }
    }
}
