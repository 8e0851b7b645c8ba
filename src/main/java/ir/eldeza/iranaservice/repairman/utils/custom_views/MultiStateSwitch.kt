/*
 * A single-choice group of card items: each item is inflated from an item layout, labelled, tagged
 * with a caller object and appended to the bound root layout, and at most one card is styled as
 * enabled at a time. Tapping a card enables it and first disables the card that was enabled
 * before. Colors for both modes are read once at construction from styleable attributes, with
 * color resources as fallbacks. Every mode change, including the initial mode given when a card is
 * added, is reported to the listener, so a listener set after adding cards misses those first
 * events.
 */
package ir.eldeza.iranaservice.repairman.utils.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.ViewMultiStateSwitchBinding

class MultiStateSwitch : LinearLayout {

    enum class StateMode {
        DISABLE, ENABLE
    }

    private lateinit var binding: ViewMultiStateSwitchBinding

    private var onStateChangedListener: OnStateChangedListener? = null

    /**
     * The one card now styled as enabled, or null; set at the end of setEnableMode and cleared
     * when that same card is disabled.
     */
    private var currentEnabledCardView: MaterialCardView? = null

    /**
     * Resolved ARGB ints; they stay 0 until init reads the attributes.
     */
    private var disableModeBackgroundColor = 0
    private var disableModeBorderColor = 0
    private var disableModeRippleColor = 0
    private var disableModeTextColor = 0

    private var enableModeBackgroundColor = 0
    private var enableModeBorderColor = 0
    private var enableModeRippleColor = 0
    private var enableModeTextColor = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    /**
     * All shorter constructors chain here, so init runs exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init(attrs, defStyleAttr, defStyleRes)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Must run before the edit-mode sample states below, because addNewState appends to
        // binding.root.
        inflateView()
        // Each getColor index below is the position of its attribute in R.styleable.MultiStateSwitch.
        val attrsArray = context.obtainStyledAttributes(
            attrs, R.styleable.MultiStateSwitch, defStyleAttr, defStyleRes
        )
        // Each color takes the XML or style value if present, otherwise the named color resource
        // resolved with no theme.
        disableModeBackgroundColor = attrsArray.getColor(
            R.styleable.MultiStateSwitch_disableModeBackgroundColor,
            ResourcesCompat.getColor(resources, R.color.multi_state_switch__disable_mode_background, null)
        )
        disableModeBorderColor = attrsArray.getColor(
            R.styleable.MultiStateSwitch_disableModeBorderColor,
            ResourcesCompat.getColor(resources, R.color.multi_state_switch__disable_mode_border, null)
        )
        disableModeTextColor = attrsArray.getColor(
            R.styleable.MultiStateSwitch_disableModeTextColor,
            ResourcesCompat.getColor(resources, R.color.multi_state_switch__disable_mode_text, null)
        )
        disableModeRippleColor = attrsArray.getColor(
            R.styleable.MultiStateSwitch_disableModeRippleColor,
            ResourcesCompat.getColor(resources, R.color.multi_state_switch__disable_mode_ripple, null)
        )

        enableModeBackgroundColor = attrsArray.getColor(
            R.styleable.MultiStateSwitch_enableModeBackgroundColor,
            ResourcesCompat.getColor(resources, R.color.multi_state_switch__enable_mode_background, null)
        )
        enableModeBorderColor = attrsArray.getColor(
            R.styleable.MultiStateSwitch_enableModeBorderColor,
            ResourcesCompat.getColor(resources, R.color.multi_state_switch__enable_mode_border, null)
        )
        enableModeTextColor = attrsArray.getColor(
            R.styleable.MultiStateSwitch_enableModeTextColor,
            ResourcesCompat.getColor(resources, R.color.multi_state_switch__enable_mode_text, null)
        )
        enableModeRippleColor = attrsArray.getColor(
            R.styleable.MultiStateSwitch_enableModeRippleColor,
            ResourcesCompat.getColor(resources, R.color.multi_state_switch__enable_mode_ripple, null)
        )

        // Sample states for the layout editor preview
        if (isInEditMode) {
            // State 1 is enabled, then enabling State 2 disables it, so the preview shows only
            // State 2 enabled and State 3 disabled.
            addNewState("State 1", StateMode.ENABLE)
            addNewState("State 2", StateMode.ENABLE)
            addNewState("State 3", StateMode.DISABLE)
        }

        // Every read happens before this; the typed array must not be touched after recycling.
        attrsArray.recycle()
    }

    private fun inflateView() {
        binding = ViewMultiStateSwitchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun addNewState(text: String, stateMode: StateMode) {
        // The text doubles as the tag, so listeners receive the same String as both stateObject
        // and stateText.
        addNewState(text, text, stateMode)
    }

    fun addNewState(newStateObject: Any, newStateText: String, stateMode: StateMode) {
        val inflater = LayoutInflater.from(context)
        // The root is passed only to get layout params; the card is attached later, after styling,
        // so the first listener callback fires before it is in the hierarchy.
        val cardView = inflater.inflate(
            R.layout.view_multi_state_switch_item, binding.root as ViewGroup, false
        ) as MaterialCardView
        setStateText(newStateText, cardView)
        // Tapping the already enabled card does nothing because of the guard in setEnableMode, so
        // a tap can never deselect.
        cardView.setOnClickListener {
            setEnableMode(cardView)
        }
        // The tag is set before the mode is applied so the first callback carries the caller
        // object rather than null.
        cardView.tag = newStateObject
        when (stateMode) {
            StateMode.DISABLE -> setDisableMode(cardView)
            StateMode.ENABLE -> setEnableMode(cardView)
        }
        binding.root.addView(cardView)
    }

    /**
     * textRes is a string resource id, resolved here and then used as both tag and text.
     */
    fun addNewState(textRes: Int, stateMode: StateMode) {
        addNewState(context.getString(textRes), stateMode)
    }

    private fun setDisableMode(cardView: MaterialCardView) {
        // Relies on the item layout keeping a TextView as the card's first child; otherwise this
        // cast throws.
        val textView = cardView.getChildAt(0) as TextView
        cardView.setCardBackgroundColor(ColorStateList.valueOf(disableModeBackgroundColor))
        cardView.setStrokeColor(ColorStateList.valueOf(disableModeBorderColor))
        cardView.rippleColor = ColorStateList.valueOf(disableModeRippleColor)
        textView.setTextColor(disableModeTextColor)

        // Only clears tracking when this card was the enabled one, so disabling another card keeps
        // the selection.
        if (currentEnabledCardView == cardView) {
            currentEnabledCardView = null
        }
        // Fires even for cards that were never enabled, such as one added in DISABLE mode.
        onStateChangedListener?.onStateDisabled(cardView.tag, textView.text.toString())
    }

    private fun setEnableMode(cardView: MaterialCardView) {
        // Stops repeated taps from restyling the card and sending duplicate onStateEnabled calls.
        if (currentEnabledCardView == cardView) {
            return
        }

        // Disabling the old card first means its onStateDisabled arrives before onStateEnabled for
        // the new card; it also resets the field to null before it is reassigned below.
        currentEnabledCardView?.let {
            setDisableMode(it)
        }

        val textView = cardView.getChildAt(0) as TextView
        cardView.setCardBackgroundColor(ColorStateList.valueOf(enableModeBackgroundColor))
        cardView.setStrokeColor(ColorStateList.valueOf(enableModeBorderColor))
        cardView.rippleColor = ColorStateList.valueOf(enableModeRippleColor)
        textView.setTextColor(enableModeTextColor)

        currentEnabledCardView = cardView
        onStateChangedListener?.onStateEnabled(cardView.tag, textView.text.toString())
    }

    private fun setStateText(text: String, cardView: MaterialCardView) {
        val textView = cardView.getChildAt(0) as TextView
        textView.text = text
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnStateChangedListener(listener: OnStateChangedListener) {
        this.onStateChangedListener = listener
    }

    /**
     * Both callbacks receive the card's tag and its displayed text.
     */
    interface OnStateChangedListener {
        fun onStateDisabled(stateObject: Any, stateText: String)
        fun onStateEnabled(stateObject: Any, stateText: String)
    }
}
