/*
 * Holds a province with id, name and code, and builds placeholder provinces whose name and code
 * both come from one random id.
 */
package ir.eldeza.iranaservice.repairman.main.requests

import android.content.Context
import ir.eldeza.iranaservice.repairman.R
import kotlin.random.Random
import kotlin.random.nextUInt

data class ProvinceModel(
        val id: Int,
        val name: String,
        val code: String,
) {
    /**
     * Returning only the name lets toString-based displays show the label.
     */
    override fun toString(): String {
        return name
    }
    companion object{
        fun getDumpData(context: Context,count: Int): ArrayList<ProvinceModel> {
            val array = arrayListOf<ProvinceModel>()
            val title = context.getString(R.string.text_province)
            repeat(count){
                // A random UInt is converted to Int, so 4294967295u becomes -1 and the code string
                // may start with a minus sign.
                val id = Random.nextUInt().toInt()
                array.add(ProvinceModel(id, "$title $id"
                        , id.toString()
                ))

            }
            return array
        }
    }
}
