// Shared helper of the stand-ins for saman.zamani.persiandate, com.ali.uneversaldatetools and
// ir.hamsaa.persiandatepicker (none served by a reachable registry): Jalali dates through the platform's ICU.
package jalali;

import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

/**
 * Jalali (Solar Hijri) arithmetic handed on to ICU's persian calendar. Months are 1-based
 * everywhere here.
 */
public final class JalaliCalendar {

    private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");
    private static final ULocale GREGORIAN = new ULocale("en_US@calendar=gregorian");

    /** Month names, index 0 is Farvardin. */
    public static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    private JalaliCalendar() {
    }

    private static Calendar persian(TimeZone zone) {
        return Calendar.getInstance(zone, PERSIAN);
    }

    private static Calendar gregorian(TimeZone zone) {
        return Calendar.getInstance(zone, GREGORIAN);
    }

    /** The device's zone as an ICU zone. */
    public static TimeZone defaultZone() {
        return TimeZone.getTimeZone(java.util.TimeZone.getDefault().getID());
    }

    /** Gregorian (year, month 1-12, day) to Jalali {year, month 1-12, day}. */
    public static int[] gregorianToJalali(int year, int month, int day) {
        Calendar g = gregorian(TimeZone.GMT_ZONE);
        g.clear();
        g.set(year, month - 1, day);
        return java.util.Arrays.copyOf(fields(g.getTimeInMillis(), TimeZone.GMT_ZONE), 3);
    }

    /** Jalali (year, month 1-12, day) to Gregorian {year, month 1-12, day}. */
    public static int[] jalaliToGregorian(int year, int month, int day) {
        Calendar p = persian(TimeZone.GMT_ZONE);
        p.clear();
        p.set(year, month - 1, day);
        Calendar g = gregorian(TimeZone.GMT_ZONE);
        g.setTimeInMillis(p.getTimeInMillis());
        return new int[]{g.get(Calendar.YEAR), g.get(Calendar.MONTH) + 1, g.get(Calendar.DAY_OF_MONTH)};
    }

    /** Midnight starting the Jalali day (year, month 1-12, day) in the given zone, in epoch millis. */
    public static long jalaliToMillis(int year, int month, int day, TimeZone zone) {
        Calendar p = persian(zone);
        p.clear();
        p.set(year, month - 1, day);
        return p.getTimeInMillis();
    }

    /** {year, month 1-12, day, hour 0-23, minute, second} of the instant in the given zone, Jalali. */
    public static int[] fields(long millis, TimeZone zone) {
        Calendar p = persian(zone);
        p.setTimeInMillis(millis);
        return new int[]{p.get(Calendar.YEAR), p.get(Calendar.MONTH) + 1, p.get(Calendar.DAY_OF_MONTH),
                p.get(Calendar.HOUR_OF_DAY), p.get(Calendar.MINUTE), p.get(Calendar.SECOND)};
    }

    /** Today's Jalali {year, month 1-12, day} in the device's zone. */
    public static int[] today() {
        return fields(System.currentTimeMillis(), defaultZone());
    }

    /** Number of days in a Jalali month (29 to 31). */
    public static int daysInMonth(int year, int month) {
        Calendar p = persian(TimeZone.GMT_ZONE);
        p.clear();
        p.set(year, month - 1, 1);
        return p.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** ASCII digits to Persian digits (U+06F0 to U+06F9); everything else stays. */
    public static String toFarsiDigits(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return sb.toString();
    }
}
