/*
 * Gives the current time in the Asia/Tehran zone. The Jalali year, month, day and formatted date
 * come from Converter.gregorianToJalali applied to DateUtil.getCurrentDate().
 */
package ir.eldeza.iranaservice.repairman.utils

import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object PersianDateUtil {

    fun getCurrentCalendar(): Calendar = Calendar.getInstance(TimeZone.getTimeZone(
        ZoneId.of("Asia/Tehran")
    ))

    fun getCurrentDate(): Date = getCurrentCalendar().time

    /**
     * Each getter converts the date again, so reading year, month and day in separate calls around
     * midnight can mix two days; getCurrentFullDate reads them in one call.
     */
    fun getCurrentYear():Int = Converter.gregorianToJalali(DateUtil.getCurrentDate()).year
    fun getCurrentMonth():Int = Converter.gregorianToJalali(DateUtil.getCurrentDate()).month
    fun getCurrentDay():Int = Converter.gregorianToJalali(DateUtil.getCurrentDate()).day

    fun getCurrentFullDate(delimiter: String = "/"):String = Converter.gregorianToJalali(DateUtil.getCurrentDate()).toDateString(delimiter)


}
