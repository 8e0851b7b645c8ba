/*
 * Generates random digit strings, phone numbers and dates that use the current year from
 * PersianDateUtil, all with the shared kotlin.random.Random.
 */
package ir.eldeza.iranaservice.repairman.utils

import kotlin.random.Random

object RandomUtil {

    /**
     * Only the remaining length is random: with the defaults, 11 - 2 = 9 digits follow "09", and a
     * prefix longer than the total returns the prefix alone because the count is clamped at zero.
     */
    fun randomPhone(prefix: String = "09", totalNumbersCount: Int = 11): String =
        prefix + randomNumbers(maxOf(totalNumbersCount - prefix.length, 0))

    fun randomNumbers(count: Int): String {
        val numbers = arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)
        return StringBuilder().also { builder -> for (i in 1..count) builder.append(numbers.random(Random)) }.toString()
    }

    /**
     * Month is drawn from 1..12 and day from 1..30, both zero-padded, e.g. year/03/07.
     */
    fun randomPersianDate(delimiter: String = "/"): String =
        PersianDateUtil.getCurrentYear().toString() + delimiter + (1..12).random(Random).toString()
            .padStart(2, '0') + delimiter + (1..30).random(Random).toString().padStart(2, '0')
}
