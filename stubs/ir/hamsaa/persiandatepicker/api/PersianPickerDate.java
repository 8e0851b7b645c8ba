// Stand-in for ir.hamsaa.persiandatepicker (api.PersianPickerDate), which no reachable registry serves:
// a Jalali date as the picker reports it.
package ir.hamsaa.persiandatepicker.api;

public class PersianPickerDate {

    private final int persianYear;
    private final int persianMonth;
    private final int persianDay;

    /** month is 1 to 12. */
    public PersianPickerDate(int persianYear, int persianMonth, int persianDay) {
        this.persianYear = persianYear;
        this.persianMonth = persianMonth;
        this.persianDay = persianDay;
    }

    public int getPersianYear() {
        return persianYear;
    }

    /** 1 to 12. */
    public int getPersianMonth() {
        return persianMonth;
    }

    public int getPersianDay() {
        return persianDay;
    }
}
