// Stand-in for ir.hamsaa.persiandatepicker (api.PersianPickerListener), which no reachable registry serves.
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {

    /** The user confirmed this date. */
    void onDateSelected(PersianPickerDate persianPickerDate);

    /** The picker closed (after a selection too). */
    void onDismissed();
}
