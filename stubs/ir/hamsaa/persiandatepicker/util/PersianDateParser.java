// Stand-in for ir.hamsaa.persiandatepicker (util.PersianDateParser), which no reachable registry serves:
// reads a Jalali "year<delimiter>month<delimiter>day" text.
package ir.hamsaa.persiandatepicker.util;

import java.util.regex.Pattern;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;

public class PersianDateParser {

    private final String date;
    private final String delimiter;

    public PersianDateParser(String date, String delimiter) {
        this.date = date;
        this.delimiter = delimiter;
    }

    /**
     * Splits the text on the delimiter into year, month and day (Persian digits are read too).
     * Throws IllegalArgumentException when it does not hold three such numbers.
     */
    public PersianPickerDate getPersianDate() {
        String[] parts = date.trim().split(Pattern.quote(delimiter));
        if (parts.length != 3) throw new IllegalArgumentException("not a Jalali date: " + date);
        try {
            int year = Integer.parseInt(parts[0].trim());
            int month = Integer.parseInt(parts[1].trim());
            int day = Integer.parseInt(parts[2].trim());
            if (month < 1 || month > 12 || day < 1 || day > 31) {
                throw new IllegalArgumentException("not a Jalali date: " + date);
            }
            return new PersianPickerDate(year, month, day);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a Jalali date: " + date, e);
        }
    }
}
