/*
 * Formats and parses dates for display: a Gregorian timestamp string becomes Persian text with
 * Farsi digits, and Date values pass to and from strings and PersianDate. The extension functions
 * only forward to parseDate and formatDate with the same default pattern. A new SimpleDateFormat
 * is made on each call, so no formatter is shared between threads.
 */
package ir.eldeza.iranaservice.repairman.utils

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

object DateConverter {
    fun convertGregorianToPersian(
        gregorianDateString: String,
        gregorianDatePattern: String = Constants.GREGORIAN_TIMESTAMP_PATTERN,
        persianDatePattern: String = "j F Y - H:i:s"
    ): String {
        val formatter = DateTimeFormatter.ofPattern(gregorianDatePattern)
        // The pattern must carry zone or offset fields, or ZonedDateTime.parse throws
        // DateTimeParseException. The string becomes an epoch-millisecond instant that PersianDate
        // is built from.
        val zonedDateTime = ZonedDateTime.parse(gregorianDateString, formatter).withZoneSameInstant(
            ZoneId.of("Iran")
        )
        val persianDate = PersianDate(zonedDateTime.toInstant().toEpochMilli())
        return PersianDateFormat.format(
            persianDate,
            persianDatePattern,
            PersianDateFormat.PersianDateNumberCharacter.FARSI
        )
    }

    @Throws(ParseException::class)
    fun parseDate(dateString: String, datePattern: String = Constants.GREGORIAN_DATE_PATTERN): Date {
        // The formatter uses the default locale and time zone. Text that does not match the
        // pattern throws ParseException.
        val simpleDateFormat = SimpleDateFormat(datePattern)
        return simpleDateFormat.parse(dateString)
    }

    @Throws(ParseException::class)
    fun String.parseDateFromString(datePattern: String = Constants.GREGORIAN_DATE_PATTERN): Date {
        return parseDate(this, datePattern)
    }

    fun formatDate(date: Date, datePattern: String = Constants.GREGORIAN_DATE_PATTERN): String {
        // Symbols such as month names come from the default locale.
        return SimpleDateFormat(datePattern, DateFormatSymbols.getInstance()).format(date)
    }

    fun Date.formatDateToString(datePattern: String = Constants.GREGORIAN_DATE_PATTERN): String {
        return formatDate(this, datePattern)
    }

    fun gregorianToJalali(date: Date): PersianDate {
        return PersianDate(date)
    }

    fun jalaliToGregorian(date: PersianDate): Date {
        return date.toDate()
    }
}
