// Stand-in for com.ali.uneversaldatetools (date.Calendar), which no reachable registry serves:
// the calendars whose month names tools/StringGenerator picks.
package com.ali.uneversaldatetools.date;

public enum Calendar {
    Gregorian,
    Jalali,
    Hijri
}
