/*
 * Bottom-sheet dialog that lets the user pick a value from a fixed spinner list and a date from a
 * Persian date picker, then reports both strings to a listener. The create method builds it,
 * prefills the current filters and runs init last, which wires the close, date and apply controls.
 * The date text holds the chosen date and also seeds the picker the next time it opens. Pressing
 * the apply button passes the current city and date strings to the listener, if one is set, and
 * then closes the sheet.
 */
package ir.eldeza.iranaservice.repairman.main.requests_history

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ali.uneversaldatetools.date.DateConverter
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import ir.hamsaa.persiandatepicker.util.PersianDateParser
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.AlertRequestFilterBinding
import ir.eldeza.iranaservice.repairman.utils.ModalBottomSheet
import ir.eldeza.iranaservice.repairman.utils.toRegularString
import java.util.Calendar

/**
 * The constructor is private, so create is the only way to get an instance with its controls
 * wired.
 */
class RequestFilterModelBottomSheet private constructor(
    context: Context,
    layoutId: Int,
    parent: ViewGroup?
) : ModalBottomSheet(context, layoutId, parent) {

    public fun interface OnFilterChangedListener {
        public fun onFilterChanged(cityFilter: String, dateTimeFilter: String)
    }

    private val binding: AlertRequestFilterBinding = AlertRequestFilterBinding.bind(dialogView)

    /**
     * Returns the spinner's text, or its hint when the text is null. A filter passed to create is
     * stored as the hint, so it is reported unchanged until the user picks an item.
     */
    public fun getCurrentCityFilter(): String = binding.spnCity.text ?: binding.spnCity.hint.toString()
    public fun getCurrentDateTimeFilter(): String = binding.tvDateTime.text
    public fun setCurrentCityFilter(filter: String) { binding.spnCity.setHint(filter) }
    public fun setCurrentDateTimeFilter(filter: String) { binding.tvDateTime.text = filter }

    /**
     * Null until a setter is called; applying the filter without a listener only closes the sheet.
     */
    private var onFilterChangedListener: OnFilterChangedListener? = null

    private fun init(context: Context) {
        binding.imgClose.setOnClickListener { this.dismiss() }
        val onDateTimeIconClickListener: (View) -> Unit = {
            // Initial picker date: parsed from the current filter text, or derived from today's calendar date
            val (persianYear, persianMonth, persianDay) = with(binding.tvDateTime.text) {
                if (isNotBlank()) {
                    val persianDate = PersianDateParser(this, "/").persianDate
                    Triple(persianDate.persianYear, persianDate.persianMonth, persianDate.persianDay)
                } else {
                    val calendar = Calendar.getInstance()
                    val dateModel = DateConverter.GregorianToJalali(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    Triple(dateModel.year, dateModel.month, dateModel.day)
                }
            }

            PersianDatePickerDialog(context)
                .setPositiveButtonString(context.getString(R.string.text_ok))
                .setNegativeButton(context.getString(R.string.text_cancel))
                .setTodayButton(context.getString(R.string.text_today))
                .setTodayButtonVisible(true)
                .setMaxYear(-1)
                .setMinYear(-1)
                .setTitleType(2)
                .setShowInBottomSheet(true)
                .setInitDate(persianYear, persianMonth, persianDay)
                .setListener(object : PersianPickerListener {
                    override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                        // The picked date replaces the text, which is both the value the apply
                        // button reports and the initial date the next time the picker opens.
                        binding.tvDateTime.text = persianPickerDate.toRegularString()
                    }
                    override fun onDismissed() = Unit
                }).show()
        }
        binding.tvDateTime.setOnEndIconClickListener(onDateTimeIconClickListener)
        // The end icon and a tap on the field both open the same picker.
        binding.tvDateTime.setOnClickListener(onDateTimeIconClickListener)

        // The spinner offers three fixed items.
        binding.spnCity.setItems(arrayOf("Yazd", "Meybod", "Ardakan"))
        binding.btnSetFilter.setOnClickListener {
            onFilterChangedListener?.onFilterChanged(getCurrentCityFilter(), getCurrentDateTimeFilter())
            dismiss()
        }
    }

    public fun setOnFilterChangedListener(listener: OnFilterChangedListener): RequestFilterModelBottomSheet {
        onFilterChangedListener = listener
        return this
    }

    /**
     * Wraps the lambda in the fun interface, so both overloads store the listener the same way and
     * return this for chaining.
     */
    public fun setOnFilterChangedListener(listener: (cityFilter: String, dateTimeFilter: String) -> Unit): RequestFilterModelBottomSheet {
        onFilterChangedListener = OnFilterChangedListener { cityFilter, dateTimeFilter -> listener(cityFilter, dateTimeFilter) }
        return this
    }

    public companion object {
        public fun create(activity: Activity, currentCityFilter: String, currentDateTimeFilter: String): RequestFilterModelBottomSheet {
            // Current filters are set before init, and the cancelable and scrollable settings are
            // applied before the sheet is returned to the caller.
            return RequestFilterModelBottomSheet(activity, R.layout.alert_request_filter, null)
                .apply {
                    setTransparentBackground()
                    setCurrentCityFilter(currentCityFilter)
                    setCurrentDateTimeFilter(currentDateTimeFilter)
                    setCancelable(true)
                    setScrollable(true)
                    init(activity)
                }
        }
    }
}
