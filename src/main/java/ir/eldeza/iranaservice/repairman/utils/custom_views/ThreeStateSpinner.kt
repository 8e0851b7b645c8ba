/*
 * Wraps an Android Spinner inside the three-state container so a choice list gets the shared
 * label, icons, border colors and state. init reads the styled attributes, inflates the inner
 * layout, builds an adapter over a mutable item list and installs a listener that turns each
 * selection into selectedItem, label visibility and a forwarded callback. When a hint is set, it
 * lives at index 0 of that same list, is disabled in the drop-down and counts as no selection.
 * setHint, setItems, setSelectedItem and setText all act through the spinner's selection, so
 * non-null choices reach selectedItem only when that listener fires.
 */
package ir.eldeza.iranaservice.repairman.utils.custom_views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.content.res.ColorStateList

import androidx.core.content.res.ResourcesCompat

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.ViewThreeStateSpinnerBinding

class ThreeStateSpinner : ThreeStateContainer {
    constructor(context: Context) : super(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * True whenever a hint has been set. Every check for a hint row at position 0 goes through
     * this.
     */
    private val hintEnabled get() = hint != null

    private lateinit var spinnerBinding: ViewThreeStateSpinnerBinding
    private var spinnerHintTextColor: Int = 0
    private var spinnerSelectionTextColor: Int = 0
    private var spinnerDropDownTextColor: Int = 0
    /**
     * Current hint object. While it is set it is also items[0], which is how setHint finds the old
     * hint to remove.
     */
    var hint : Any? = null
        private set

    /**
     * Backing list shared with the adapter, so edits here show in the spinner only after
     * notifyDataSetChanged.
     */
    private lateinit var items: ArrayList<Any>
    private lateinit var adapter: ArrayAdapter<Any>
    /**
     * Last real choice. It is null when nothing is chosen or when the hint row is showing.
     */
    var selectedItem: Any? = null
        private set

    /**
     * Caller's listener, called after the default listener has updated selectedItem and the label.
     * It never replaces the spinner's own listener.
     */
    private var customOnItemSelectedListener: AdapterView.OnItemSelectedListener? = null
    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        customOnItemSelectedListener = listener
    }

    private lateinit var defaultOnItemSelectedListener: AdapterView.OnItemSelectedListener


    override fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        inflateView()
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ThreeStateSpinner,
            defStyleAttr,
            defStyleRes
        )

        initCommonAttrs(
            typedArray,
            R.styleable.ThreeStateSpinner_label,
            R.styleable.ThreeStateSpinner_labelBackgroundColor,
            R.styleable.ThreeStateSpinner_startIcon,
            R.styleable.ThreeStateSpinner_startIconTint,
            R.styleable.ThreeStateSpinner_adjustEndIconColorWhenStateChanged,
            R.styleable.ThreeStateSpinner_endIcon,
            R.styleable.ThreeStateSpinner_endIconTint,
            R.styleable.ThreeStateSpinner_adjustStartIconColorWhenStateChanged,
            R.styleable.ThreeStateSpinner_normalColor,
            R.styleable.ThreeStateSpinner_goodColor,
            R.styleable.ThreeStateSpinner_badColor,
            R.styleable.ThreeStateSpinner_tsc_currentState,
            R.styleable.ThreeStateSpinner_cornerRadius
        )

        spinnerSelectionTextColor = typedArray.getColor(
            R.styleable.ThreeStateSpinner_spinnerSelectionTextColor,
            ResourcesCompat.getColor(resources, R.color.text_input_text, null)
        )
        // The hint color falls back to the normalColor attribute and then to the normal border
        // color resource, so by default the hint matches the idle border.
        spinnerHintTextColor = typedArray.getColor(
            R.styleable.ThreeStateSpinner_spinnerHintTextColor,
            typedArray.getColor(
                R.styleable.ThreeStateSpinner_normalColor,
                ResourcesCompat.getColor(resources, R.color.border_input_normal, null)
            )
        )
        spinnerDropDownTextColor = typedArray.getColor(
            R.styleable.ThreeStateSpinner_spinnerDropDownTextColor,
            ResourcesCompat.getColor(resources, R.color.text_input_text, null)
        )

        val containerView = inflateInnerView(R.layout.view_three_state_spinner)
        // This local binding covers the inner spinner layout, while this.binding below is the
        // container's own binding.
        val binding = ViewThreeStateSpinnerBinding.bind(containerView)
        // Clicking anywhere on the container box opens the spinner
        this.binding.consBox.setOnClickListener {
            binding.spinner.performClick()
        }
        spinnerBinding = binding
        setInnerView(binding.root, object : OnStateChangeListener {
            override fun onStateChanged(newState: State) {
                // On a state change, only text that is showing the hint takes the state color. A
                // real selection keeps spinnerSelectionTextColor.
                val color = ColorStateList.valueOf(newState.color)
                try {
                    with(spinnerBinding.spinner) {
                        if (selectedItem == null && hintEnabled) {
                            (selectedView as TextView).setTextColor(color)
                        } else if (selectedItem == hint)
                            (selectedView as TextView).setTextColor(color)
                    }
                } catch (e: Exception) {
                }
            }
        })

        // Uses the arrow-down drawable when no end icon attribute is given.
        setEndIcon(typedArray.getDrawable(R.styleable.ThreeStateSpinner_endIcon)
            ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_down, null))

        items = arrayListOf()
        adapter = object : ArrayAdapter<Any>(
            context,
            R.layout.view_three_state_spinner_text_view,
            items
        ) {
            // Disables the hint row so it can't be picked from the drop-down list.
            override fun isEnabled(position: Int): Boolean {
                return if (position == 0 && hintEnabled) {
                    false
                } else {
                    true
                }
            }

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                // Inside the open list, the hint row is drawn in the hint color and other rows in
                // the drop-down color.
                if (position == 0 && hintEnabled) {
                    tv.setTextColor(spinnerHintTextColor)
                } else {
                    tv.setTextColor(spinnerDropDownTextColor)
                }
                return view
            }
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerBinding.spinner.adapter = adapter

        defaultOnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val value = parent.getItemAtPosition(position)
                // Landing on position 0 while a hint exists, as after setItems or
                // setSelectedItem(null), is handled as onNothingSelected. That clears selectedItem
                // and hides the label.
                if (position == 0 && hintEnabled) {
                    (view as TextView).setTextColor(spinnerHintTextColor)
                    onNothingSelected(parent)
                    return
                } else {
                    (view as TextView).setTextColor(spinnerSelectionTextColor)
                }

                // Real selection: stores the item, shows the label, then forwards the event to the
                // caller's listener.
                selectedItem = parent.getItemAtPosition(position)
                showLabel()
                customOnItemSelectedListener?.onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                selectedItem = null
                // Without a hint, the label is left as it is.
                if (hintEnabled) hideLabel()
                customOnItemSelectedListener?.onNothingSelected(parent)
            }
        }
        spinnerBinding.spinner.onItemSelectedListener = defaultOnItemSelectedListener

        // The hint is read only at this point because setHint uses items, adapter and the spinner
        // binding, which are lateinit and are assigned above.
        hint = typedArray.getString(R.styleable.ThreeStateSpinner_spinnerHint)
        if (hint != null)
            setHint(hint!!)


        // Sample rows so the layout editor preview has content.
        if (isInEditMode) {
            setItems("Item 1", "Item 2", "Item 3", "Item 4")
        }
        typedArray.recycle()
    }

    /**
     * Puts the hint at position 0 and drops the hint already there, so setting the same or a new
     * hint adds no second hint row. Existing items shift down by one, e.g. [A, B] with hint H becomes
     * [H, A, B] and A moves from 0 to 1, so the current selection is applied again.
     */
    fun setHint(hint: Any) {
        if (items.isNotEmpty() && items[0] == this.hint)
            items.removeAt(0)
        this.hint = hint
        items.add(0, hint)
        adapter.notifyDataSetChanged()
        setSelectedItem(selectedItem)
    }

    fun setHint(hint: String) {
        setHint(hint as Any)
    }

    fun setHint(hint: Int) {
        setHint(context.getString(hint))
    }

    fun setItems(vararg items: String) {
        setItems(*(items as Array<out Any>))
    }

    fun setItems(vararg items: Any) {
        // Clears the selection before the list changes, so no stale item stays selected.
        setSelectedItem(null)
        this.items.clear()
        this.items.addAll(items)
        // The hint is put back at index 0 ahead of the new items. For example, hint H with items
        // X, Y gives [H, X, Y]. clear already removed the old hint, so setHint sees X at index 0
        // and removes nothing.
        if (hint != null)
            setHint(hint!!)
        adapter.notifyDataSetChanged()
        // Shows the hint row, or sets position -1 when there is no hint.
        spinnerBinding.spinner.setSelection(if (hintEnabled) 0 else -1)
    }

    fun setSelectedItem(item: Any?) {
        with(spinnerBinding.spinner) {
            // Null moves to the hint row (or -1 without a hint) and clears selectedItem directly.
            // A non-null item is found by equals in the adapter and selected, and selectedItem is
            // then set by the listener. An item that is absent throws.
            if (item == null) {
                setSelection(if (hintEnabled) 0 else -1)
                this@ThreeStateSpinner.selectedItem = null
            } else {
                val pos = (adapter as ArrayAdapter<Any>).getPosition(item)
                if (pos == -1)
                    throw IllegalArgumentException("Can't find this value in spinner adapter.")
                setSelection(pos)
            }
        }
    }

    /**
     * Null when nothing real is selected, including while the hint row is showing.
     */
    val text: String? get() = selectedItem?.toString()

    /**
     * Looks the string up in the adapter by equals and selects it, throwing if it is absent. As
     * with setSelectedItem, selectedItem is updated through the listener.
     */
    fun setText(text: String) {
        with(spinnerBinding.spinner) {
            val pos = (adapter as ArrayAdapter<String>).getPosition(text)
            if (pos == -1)
                throw IllegalArgumentException("Can't find this value in spinner adapter.")
            setSelection(pos)
        }
    }
}
