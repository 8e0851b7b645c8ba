// Stand-in for com.ali.uneversaldatetools (model.DateModel), which no reachable registry serves:
// a calendar date as year, 1-based month and day.
package com.ali.uneversaldatetools.model;

public class DateModel {

    private final int year;
    private final int month;
    private final int day;

    public DateModel(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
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
