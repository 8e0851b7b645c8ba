// Stand-in for com.ali.uneversaldatetools (date.DateConverter), which no reachable registry serves:
// Jalali <-> Gregorian dates through ICU (jalali.JalaliCalendar). Months are 1-based both ways.
package com.ali.uneversaldatetools.date;

import com.ali.uneversaldatetools.model.DateModel;

import jalali.JalaliCalendar;

public class DateConverter {

    public static DateModel JalaliToGregorian(int year, int month, int day) {
        int[] g = JalaliCalendar.jalaliToGregorian(year, month, day);
        return new DateModel(g[0], g[1], g[2]);
    }

    public static DateModel GregorianToJalali(int year, int month, int day) {
        int[] j = JalaliCalendar.gregorianToJalali(year, month, day);
        return new DateModel(j[0], j[1], j[2]);
    }
}
