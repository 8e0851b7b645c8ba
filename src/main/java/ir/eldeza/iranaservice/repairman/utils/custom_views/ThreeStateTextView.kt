/*
 * Puts a single text view inside the three-state container, giving it the shared label, icons,
 * border colors and state. init reads the styled attributes and inflates the inner layout. It then
 * wires a text watcher that hides the label while the text is empty and applies text, hint, colors
 * and max length. Finally it registers the inner view with a state listener that recolors only the
 * hint. The text and hint accessors read and write that inner view, turning null into an empty
 * string on read.
 */
package ir.eldeza.iranaservice.repairman.utils.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.ViewThreeStateTextViewBinding
import ir.eldeza.iranaservice.repairman.utils.getColor
import ir.eldeza.iranaservice.repairman.utils.setMaxLength

class ThreeStateTextView : ThreeStateContainer {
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
     * Assigned in init before setInnerView. The accessors below depend on it, so they fail if used
     * before init has run.
     */
    private lateinit var textViewBinding: ViewThreeStateTextViewBinding

    override fun init(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        inflateView()
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ThreeStateTextView,
            defStyleAttr,
            defStyleRes
        )

        initCommonAttrs(
            typedArray,
            R.styleable.ThreeStateTextView_label,
            R.styleable.ThreeStateTextView_labelBackgroundColor,
            R.styleable.ThreeStateTextView_startIcon,
            R.styleable.ThreeStateTextView_startIconTint,
            R.styleable.ThreeStateTextView_adjustEndIconColorWhenStateChanged,
            R.styleable.ThreeStateTextView_endIcon,
            R.styleable.ThreeStateTextView_endIconTint,
            R.styleable.ThreeStateTextView_adjustStartIconColorWhenStateChanged,
            R.styleable.ThreeStateTextView_normalColor,
            R.styleable.ThreeStateTextView_goodColor,
            R.styleable.ThreeStateTextView_badColor,
            R.styleable.ThreeStateTextView_tsc_currentState,
            R.styleable.ThreeStateTextView_cornerRadius
        )

        val containerView = inflateInnerView(R.layout.view_three_state_text_view)
        val binding = ViewThreeStateTextViewBinding.bind(containerView)
        // The label is made invisible rather than gone while the text is empty, so its space stays
        // reserved and the layout does not shift when text appears.
        binding.tv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@ThreeStateTextView.binding.tvLabel.isInvisible = s.isNullOrEmpty()
            }
        })
        // The text is set after the watcher is attached, so the label's visibility already matches
        // the text from XML. A missing text attribute becomes an empty string, which hides the
        // label.
        binding.tv.setText(typedArray.getString(R.styleable.ThreeStateTextView_text) ?: "")
        binding.tv.hint = typedArray.getString(R.styleable.ThreeStateTextView_hint) ?: ""
        binding.tv.setTextColor(
            typedArray.getColor(
                R.styleable.ThreeStateTextView_textColor,
                getColor(R.color.text_input_text)
            )
        )
        // The hint color falls back to normalColor and then to the normal border color resource,
        // matching the idle state.
        binding.tv.setHintTextColor(
            typedArray.getColor(
                R.styleable.ThreeStateTextView_hintColor,
                typedArray.getColor(
                    R.styleable.ThreeStateTextView_normalColor,
                    ResourcesCompat.getColor(resources, R.color.border_input_normal, null)
                )
            )
        )
        // When the maxLength attribute is absent, -1 is passed to setMaxLength.
        binding.tv.setMaxLength(typedArray.getInt(R.styleable.ThreeStateTextView_maxLength, -1))
        textViewBinding = binding
        // State changes recolor only the hint. The entered text keeps its textColor.
        setInnerView(binding.root, object : OnStateChangeListener {
            override fun onStateChanged(newState: State) {
                val color = ColorStateList.valueOf(newState.color)
                with(textViewBinding) {
                    tv.setHintTextColor(color)
                }
            }
        })
        typedArray.recycle()
    }

    /**
     * Reads never return null: a null text gives an empty string.
     */
    var text: String
        get() = textViewBinding.tv.text?.toString() ?: ""
        // setText(String?) under another JVM name, so both forms can be called.
        @JvmName("setTextValue") set(value) = setText(value)
    fun setText(text: String?) {
        textViewBinding.tv.setText(text)
    }


    /**
     * Returns an empty string when no hint is set.
     */
    fun getHint(): String {
        return textViewBinding.tv.hint?.toString() ?: ""
    }

    /**
     * Null clears the hint, after which getHint returns an empty string.
     */
    fun setHint(text: String?) {
        textViewBinding.tv.hint = text
    }
}
