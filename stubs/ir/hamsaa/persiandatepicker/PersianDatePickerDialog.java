// Stand-in for ir.hamsaa.persiandatepicker (PersianDatePickerDialog), which no reachable registry serves:
// a dialog (or bottom sheet) with Jalali year / month / day NumberPickers that reports the chosen date.
package ir.hamsaa.persiandatepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import jalali.JalaliCalendar;

public class PersianDatePickerDialog {

    /** As min or max year: the current Jalali year. */
    public static final int THIS_YEAR = -1;

    /** Title type showing the selected date in words ("5 تیر 1403"); other types show no title. */
    public static final int TITLE_TYPE_DATE_IN_WORDS = 2;

    private final Context context;
    private String positiveButtonString;
    private String negativeButtonString;
    private String todayButtonString;
    private boolean todayButtonVisible = false;
    private int minYear = THIS_YEAR;
    private int maxYear = THIS_YEAR;
    private int titleType = 0;
    private boolean showInBottomSheet = false;
    private int initYear = 0;
    private int initMonth = 0;
    private int initDay = 0;
    private PersianPickerListener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
        positiveButtonString = context.getString(android.R.string.ok);
        negativeButtonString = context.getString(android.R.string.cancel);
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    /** THIS_YEAR (-1) stands for the current Jalali year. */
    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    /** THIS_YEAR (-1) stands for the current Jalali year. */
    public PersianDatePickerDialog setMaxYear(int year) {
        maxYear = year;
        return this;
    }

    public PersianDatePickerDialog setTitleType(int type) {
        titleType = type;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean inBottomSheet) {
        showInBottomSheet = inBottomSheet;
        return this;
    }

    /** The Jalali date (month 1 to 12) the pickers open on; today when not set or not positive. */
    public PersianDatePickerDialog setInitDate(int year, int month, int day) {
        initYear = year;
        initMonth = month;
        initDay = day;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final int[] today = JalaliCalendar.today();
        int min = minYear == THIS_YEAR ? today[0] : minYear;
        int max = maxYear == THIS_YEAR ? today[0] : maxYear;
        if (min > max) min = max;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, dp(8));

        final TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(0, 0, 0, dp(8));
        title.setVisibility(titleType == TITLE_TYPE_DATE_IN_WORDS ? View.VISIBLE : View.GONE);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        final NumberPicker dayPicker = new NumberPicker(context);
        final NumberPicker monthPicker = new NumberPicker(context);
        final NumberPicker yearPicker = new NumberPicker(context);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        pickers.addView(dayPicker, pickerParams);
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(pickerParams));
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(pickerParams));
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearPicker.setMinValue(min);
        yearPicker.setMaxValue(max);
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(JalaliCalendar.MONTH_NAMES.clone());
        dayPicker.setMinValue(1);

        final Runnable onChanged = new Runnable() {
            @Override
            public void run() {
                dayPicker.setMaxValue(JalaliCalendar.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
                title.setText(dayPicker.getValue() + " " + JalaliCalendar.MONTH_NAMES[monthPicker.getValue() - 1]
                        + " " + yearPicker.getValue());
            }
        };
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onChanged.run();
            }
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);
        dayPicker.setOnValueChangedListener(changeListener);

        if (initYear > 0 && initMonth >= 1 && initMonth <= 12 && initDay > 0) {
            setPickers(yearPicker, monthPicker, dayPicker, initYear, initMonth, initDay);
        } else {
            setPickers(yearPicker, monthPicker, dayPicker, today[0], today[1], today[2]);
        }
        onChanged.run();

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button todayButton = newButton(todayButtonString);
        Button negative = newButton(negativeButtonString);
        Button positive = newButton(positiveButtonString);
        todayButton.setVisibility(todayButtonVisible && todayButtonString != null ? View.VISIBLE : View.GONE);
        buttons.addView(todayButton);
        View space = new View(context);
        buttons.addView(space, new LinearLayout.LayoutParams(0, 0, 1f));
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog;
        if (showInBottomSheet) {
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(root);
        } else {
            dialog = new AlertDialog.Builder(context).setView(root).create();
        }

        todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPickers(yearPicker, monthPicker, dayPicker, today[0], today[1], today[2]);
                onChanged.run();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateSelected(new PersianPickerDate(
                            yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()));
                }
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.onDismissed();
            }
        });
        dialog.show();
    }

    /** Sets the pickers to the date, the year kept within the picker's range and the day within the month. */
    private static void setPickers(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker,
                                   int year, int month, int day) {
        int y = Math.max(yearPicker.getMinValue(), Math.min(yearPicker.getMaxValue(), year));
        yearPicker.setValue(y);
        monthPicker.setValue(month);
        dayPicker.setMaxValue(JalaliCalendar.daysInMonth(y, month));
        dayPicker.setValue(Math.min(day, dayPicker.getMaxValue()));
    }

    private Button newButton(String text) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
