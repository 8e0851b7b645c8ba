/*
 * Holds the province list returned by the server, which Gson fills from the states key rather than
 * provinces.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.main.requests.ProvinceModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class ProvincesResponseModel constructor(
    status: String,
    message: String?,
    @SerializedName("states") val provinces: List<ProvinceModel>
) : DefaultServerResponseModel(status, message)
