package ir.eldeza.iranaservice.repairman.utils.upload_file

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class MapTypeConverter {
    /**
     * Gson reads JSON numbers in an untyped map back as Double, so an Int value returns as, e.g.,
     * 5.0. A map saved as null (the text "null", or SQL NULL) reads back as null.
     */
    @TypeConverter
    fun toMap(value: String?): Map<String, Any>? {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return GsonBuilder().serializeNulls().create().fromJson(value, type)
    }

    /**
     * A null map is written as the JSON text "null", not SQL NULL, so equality queries on this
     * column still match rows saved without params.
     */
    @TypeConverter
    fun fromMap(map: Map<String, Any>?): String? {
        return GsonBuilder().serializeNulls().create().toJson(map)
    }
}
