// Stand-in for com.ali.uneversaldatetools (date.GregorianDateTime), which no reachable registry serves:
// the Gregorian date read from the start of a date or timestamp text such as "2024-06-02" or "2024/06/02T10:00".
package com.ali.uneversaldatetools.date;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GregorianDateTime {

    private static final Pattern DATE = Pattern.compile("^\\s*(\\d{1,4})[-/.](\\d{1,2})[-/.](\\d{1,2})");

    private final int year;
    private final int month;
    private final int day;

    private GregorianDateTime(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Reads year, month (1-12) and day separated by "-", "/" or "."; whatever follows (a time) is
     * ignored. Throws IllegalArgumentException when the text does not start with such a date.
     */
    public static GregorianDateTime Parse(String text) {
        Matcher m = DATE.matcher(text);
        if (!m.find()) throw new IllegalArgumentException("not a Gregorian date: " + text);
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            throw new IllegalArgumentException("not a Gregorian date: " + text);
        }
        return new GregorianDateTime(year, month, day);
    }

    public int getYear() {
        return year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
