/*
 * Holds a city and its province id, which Gson fills from the JSON key state_id, and builds
 * placeholder cities with random ids.
 */
package ir.eldeza.iranaservice.repairman.main.requests

import android.content.Context
import com.google.gson.annotations.SerializedName
import ir.eldeza.iranaservice.repairman.R
import kotlin.random.Random
import kotlin.random.nextUInt

data class CityModel(
        val id: Int,
        val name: String,
        @SerializedName("state_id")
        val provinceId: Int,
) {
    /**
     * Returning only the name lets toString-based displays show the label directly.
     */
    override fun toString(): String {
        return name
    }
    companion object{
        fun getDumpData(context: Context,count: Int): ArrayList<CityModel> {
            val array = arrayListOf<CityModel>()
            val title = context.getString(R.string.text_province)
            repeat(count){
                // A random UInt converted to Int spans the whole Int range, so ids can be
                // negative.
                val id = Random.nextUInt().toInt()
                // Each city calls the province builder once, so its province id is a fresh random
                // value.
                array.add(CityModel(id, "$title $id"
                        , ProvinceModel.getDumpData(context,1)[0].id
                ))

            }
            return array
        }
    }
}
