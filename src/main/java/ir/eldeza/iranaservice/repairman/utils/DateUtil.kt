package ir.eldeza.iranaservice.repairman.utils

import java.util.Calendar
import java.util.Date

/**
 * Util of date and datetime
 */
object DateUtil {

    /**
     * Get the current calendar
     * @return calendar
     */
    fun getCurrentCalendar(): Calendar {
        // Each call makes a fresh Calendar, so values from separate getters read the clock
        // separately and can disagree across midnight.
        return Calendar.getInstance()
    }

    /**
     * Get the current date
     * @return date
     */
    fun getCurrentDate(): Date {
        return getCurrentCalendar().time
    }

    /**
     * Get the year of the current date
     * @return year
     */
    fun getCurrentYear(): Int {
        return getCurrentCalendar().get(Calendar.YEAR)
    }

    /**
     * Get the month of the current date
     * @return month
     */
    fun getCurrentMonth(): Int {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        return getCurrentCalendar().get(Calendar.MONTH) + 1
    }

    /**
     * Get the day of the current date
     * @return day
     */
    fun getCurrentDay(): Int {
        return getCurrentCalendar().get(Calendar.DAY_OF_MONTH)
    }

}
