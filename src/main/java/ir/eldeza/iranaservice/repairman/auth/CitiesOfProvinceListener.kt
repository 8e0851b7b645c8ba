/*
 * Fills the city spinner when a province's city list arrives. It clears the fragment's dialog,
 * lists the cities sorted by name, then picks the selection based on the fragment's isEditUser and
 * provinceChangedByUser flags.
 */
package ir.eldeza.iranaservice.repairman.auth

import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CitiesResponseModel

internal class CitiesOfProvinceListener(private val fragment: RegisterFragment) :
    FragmentRequestListener<CitiesResponseModel>(fragment) {
    override fun onResponse(body: CitiesResponseModel) {
        fragment.sweetAlert?.dismiss()
        fragment._binding?.layout3?.apply {
            spnCity.setItems(*body.cities.sortedBy { it.name }.toTypedArray())
            // This runs only for a new registration whose province the user has not changed. The
            // `!!` throws if no city matches id 2 or that name.
            if (!fragment.isEditUser && !fragment.provinceChangedByUser) {
                // default to Tehran
                fragment.currentUserCityModel = body.cities.firstOrNull { it.id == 2 || it.name == "تهران" }!!
                spnCity.setSelectedItem(fragment.currentUserCityModel)
            }

            // In edit mode, the saved city is kept unless the user has picked another province.
            if (fragment.isEditUser && fragment.currentUserCityModel != null)
                if (!fragment.provinceChangedByUser) spnCity.setSelectedItem(fragment.currentUserCityModel)
        }
    }
}
