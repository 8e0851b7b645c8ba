/*
 * Maps an update-check reply, exposing integer flags as booleans and reading the download link
 * from link.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class CheckUpdateAvailableResponseModel constructor(
    status: String,
    message: String,
    private val update: Int,
    private val force: Int,
    @SerializedName("link") val updateLink: String?
) : DefaultServerResponseModel(status, message) {
    /**
     * Only the value 1 counts as true; 0, 2 or any other number reads false.
     */
    val updateNeeded get() = update == 1
    val required get() = force == 1
}
