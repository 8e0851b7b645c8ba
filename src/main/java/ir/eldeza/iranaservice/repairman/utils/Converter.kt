/*
 * Converts values between forms the app uses: HTML to styled text, dp to px, byte counts to
 * readable sizes, JSON objects to string maps, streams and content URIs to text or bytes,
 * milliseconds to clock strings, and Gregorian to Jalali dates. Every converter sits in the
 * companion object, so callers use them without an instance, and none keeps state between calls.
 * The public size formatter only picks one of two private formatters by standard.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.content.FileProvider
import com.ali.uneversaldatetools.date.GregorianDateTime
import com.ali.uneversaldatetools.model.DateModel
import ir.hamsaa.persiandatepicker.util.PersianDateParser
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.CharacterIterator
import java.text.StringCharacterIterator
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.sign

class Converter {

    /**
     * Picks the size scale: SI steps by 1000 with units like kB, Binary steps by 1024 with units
     * like KiB.
     */
    enum class ConvertBytesStandard {
        SI,
        Binary,
    }

    companion object {

        fun convertHtmlToSpanned(html: String): Spanned {
            // From API 24 the two-argument form is used with compact mode. Older devices only have
            // the one-argument form.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
        }

        fun convertDpToPx(dp: Int): Int {
            // Density comes from the system resources, not from a given Context. The product is
            // truncated, so with density 2.75, 10 dp gives 27 px, not 28.
            val density = Resources.getSystem().displayMetrics.density
            return (dp * density).toInt()
        }

        fun convertPxToDp(px: Int): Int {
            val density = Resources.getSystem().displayMetrics.density
            return (px / density).toInt()
        }

        @Throws(IOException::class)
        fun convertUriToByteArray(context: Context, uri: Uri): ByteArray? {
            // Returns null when the resolver gives no stream. `use` closes the stream even if
            // reading throws.
            return context.contentResolver.openInputStream(uri)?.buffered()?.use { it.readBytes() }
        }

        fun convertUriToFile(uri: Uri): File {
            // Only the URI path is used, so this fits file URIs. A URI without a path throws
            // NullPointerException here.
            return File(uri.path!!)
        }

        fun convertBytesToHumanReadable(
            bytes: Long,
            standard: ConvertBytesStandard = ConvertBytesStandard.SI,
            decimalNumbersCount: Int = 1,
        ): String {
            return when (standard) {
                ConvertBytesStandard.SI -> convertBytesToHumanReadableByteCountInSI(
                    bytes,
                    decimalNumbersCount
                )
                ConvertBytesStandard.Binary -> convertBytesToHumanReadableByteCountInBinary(
                    bytes,
                    decimalNumbersCount
                )
            }
        }

        private fun convertBytesToHumanReadableByteCountInSI(bytes: Long, decimalNumbersCount: Int): String {
            // Values between -999 and 999 are printed as whole bytes with no unit letter.
            if (bytes > -1000 && bytes < 1000) {
                return "$bytes B"
            }
            val ci: CharacterIterator = StringCharacterIterator("kMGTPE")
            var newBytes = bytes
            // Each loop step divides by 1000 and moves to the next unit letter. For 1,500,000 one
            // step gives 1500 on 'M', and the final division prints "1.5 MB".
            while (newBytes <= -999950 || newBytes >= 999950) {
                newBytes /= 1000
                ci.next()
            }
            // The decimal count is placed into the format string, so 2 gives a pattern like
            // "%.2f".
            return String.format("%.${decimalNumbersCount}f %cB", newBytes / 1000.0, ci.current())
        }

        private fun convertBytesToHumanReadableByteCountInBinary(bytes: Long, decimalNumbersCount: Int): String {
            // abs(Long.MIN_VALUE) overflows and stays negative, so the largest positive Long is
            // used instead.
            val absBytes = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else abs(bytes)
            if (absBytes < 1024) {
                return "$bytes B"
            }
            var value = absBytes
            val ci: CharacterIterator = StringCharacterIterator("KMGTPE")
            var i = 40
            // Each step shifts the magnitude right by 10 bits and moves to the next unit letter.
            // The loop runs at most five times because i goes 40, 30, 20, 10, 0.
            while (i >= 0 && absBytes > 0xfffccccccccccccL shr i) {
                value = value shr 10
                ci.next()
                i -= 10
            }
            // The loop worked on the magnitude, so the sign of the input is put back here before
            // formatting.
            value *= bytes.sign.toLong()
            return String.format("%.${decimalNumbersCount}f %ciB", value / 1024.0, ci.current())
        }

        fun convertJsonObjectToMutableMap(jsonObject: JSONObject): MutableMap<String, String> {
            // Map entries follow the iteration order of keys(), and each key appears once.
            // getString throws JSONException when a key has no usable value.
            val keys = jsonObject.keys()
            var key = ""
            var value: String
            val jsonObjectMutableMap = mutableMapOf<String, String>()
            while (keys.hasNext()) {
                key = keys.next()
                value = jsonObject.getString(key)
                jsonObjectMutableMap[key] = value
            }
            return jsonObjectMutableMap
        }

        fun convertMutableMapToJsonObject(map: Map<String, String>): JSONObject {
            val jsonObject = JSONObject()
            // put replaces any earlier value for the same key, and map keys are already unique.
            map.toList().forEach {
                jsonObject.put(it.first, it.second)
            }
            return jsonObject
        }

        @Throws(IOException::class)
        fun convertInputStreamToString(inputStream: InputStream): String {
            // The reader decodes bytes with the platform default charset.
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            try {
                // Read in chunks, not by line, so line terminators are kept as they are.
                val buffer = CharArray(1024 * 4)
                var count: Int
                while (bufferedReader.read(buffer).also { count = it } != -1) {
                    stringBuilder.append(buffer, 0, count)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // A read error is passed on, so a partly read text is never returned as complete.
                throw e
            } finally {
                // The stream is closed here whether reading succeeded or failed. A failure to
                // close is only printed and does not hide the result.
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return stringBuilder.toString()
        }

        fun convertMillisecondToNormalTimeFormat(millis: Long): String {
            // Days are dropped because hours wrap at 24. For 3,725,000 ms: 3725 s gives second 5,
            // minute 2 and hour 1, which prints "01:02:05".
            val secondTotal: Long = millis / 1000
            val second: Long = secondTotal % 60
            val minute: Long = (secondTotal / 60) % 60
            val hour: Long = (secondTotal / 3600) % 24
            // With hour 0 only minutes and seconds are shown, so exactly 24 hours also prints
            // "00:00".
            return if (hour != 0L) {
                String.format("%02d:%02d:%02d", hour, minute, second)
            } else {
                String.format("%02d:%02d", minute, second)
            }
        }

        fun convertFileToSharableUri(context: Context, file: File): Uri {
            // The authority must match the FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(
                context,
                Constants.FILE_PROVIDER_AUTHORITY,
                file
            )
        }

        fun jalaliToGregorian(date: String, delimiter: String): DateModel {
            // The date string is split by the given delimiter into Persian year, month and day.
            val persianDate = PersianDateParser(date, delimiter).persianDate
            return com.ali.uneversaldatetools.date.DateConverter.JalaliToGregorian(persianDate.persianYear, persianDate.persianMonth, persianDate.persianDay)
        }

        fun gregorianToJalali(date: String, delimiter: String): DateModel {
            val parsedGregorianDate = GregorianDateTime.Parse(date)
            return com.ali.uneversaldatetools.date.DateConverter.GregorianToJalali(parsedGregorianDate.year, parsedGregorianDate.month, parsedGregorianDate.day)
        }

        fun gregorianToJalali(date: Date): DateModel {
            val calendar = dateToCalendar(date)
            // Calendar months start at 0, so 1 is added to give the 1-to-12 month the converter
            // takes.
            return com.ali.uneversaldatetools.date.DateConverter.GregorianToJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        }

        fun dateToCalendar(date: Date): Calendar {
            // The calendar uses the device's default time zone and locale, so the day it reads
            // depends on that zone.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = date.time
            return calendar
        }
    }

}
