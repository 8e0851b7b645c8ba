/*
 * Turns integers into text written with digits from a string array resource, and month numbers
 * into month names for three calendars. Both methods read their tables from the given Resources on
 * every call.
 */
package com.ali.uneversaldatetools.tools;

import android.content.res.Resources;

import com.ali.uneversaldatetools.R;
import com.ali.uneversaldatetools.date.Calendar;

public class StringGenerator {
    /**
     * Replaces each ASCII digit with the matching entry of nums, one digit value at a time, so 305
     * becomes nums[3] + nums[0] + nums[5]. A leading minus sign is left as it is.
     */
    public static String NumberToString(Resources resources, int Number) {
        String number = String.valueOf(Number);
        String[] nums = resources.getStringArray(R.array.nums);
        number = number.replace("0", nums[0]);
        number = number.replace("1", nums[1]);
        number = number.replace("2", nums[2]);
        number = number.replace("3", nums[3]);
        number = number.replace("4", nums[4]);
        number = number.replace("5", nums[5]);
        number = number.replace("6", nums[6]);
        number = number.replace("7", nums[7]);
        number = number.replace("8", nums[8]);
        number = number.replace("9", nums[9]);
        return number;
    }

    public static String Month(Resources resources, int Number, Calendar calendar) {
        switch (calendar) {
            case Gregorian:
                // Number is 1-based, so month 1 reads index 0. A value outside the array's range
                // throws ArrayIndexOutOfBoundsException.
                return resources.getStringArray(R.array.gregorian_months)[Number - 1];
            case Jalali:
                return resources.getStringArray(R.array.jalali_months)[Number - 1];
            case Hijri:
                return resources.getStringArray(R.array.hijri_month)[Number - 1];
        }
        throw new IllegalArgumentException("calender not valid");
    }
}
