/*
 * Wraps the city list; its type is non-null, yet Gson can still leave it null when the key is
 * missing.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import ir.eldeza.iranaservice.repairman.main.requests.CityModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class CitiesResponseModel constructor(
    status: String,
    message: String?,
    val cities: List<CityModel>
) : DefaultServerResponseModel(status, message)
