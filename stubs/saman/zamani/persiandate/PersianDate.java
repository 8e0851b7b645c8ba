// Stand-in for saman.zamani.persiandate (PersianDate), which no reachable registry serves:
// an instant with its Jalali fields in the device's time zone, worked out by ICU (jalali.JalaliCalendar).
package saman.zamani.persiandate;

import java.util.Date;

import jalali.JalaliCalendar;

public class PersianDate {

    private final long timeInMillis;
    private final int[] fields;

    /** The instant given in epoch milliseconds. */
    public PersianDate(long timeInMillis) {
        this.timeInMillis = timeInMillis;
        this.fields = JalaliCalendar.fields(timeInMillis, JalaliCalendar.defaultZone());
    }

    public PersianDate(Date date) {
        this(date.getTime());
    }

    /** The same instant as a java.util.Date. */
    public Date toDate() {
        return new Date(timeInMillis);
    }

    int year() {
        return fields[0];
    }

    /** 1 to 12. */
    int month() {
        return fields[1];
    }

    int day() {
        return fields[2];
    }

    int hour() {
        return fields[3];
    }

    int minute() {
        return fields[4];
    }

    int second() {
        return fields[5];
    }
}
