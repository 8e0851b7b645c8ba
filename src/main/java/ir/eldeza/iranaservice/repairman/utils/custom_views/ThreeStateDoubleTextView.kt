/*
 * Shows two pieces of text inside a ThreeStateContainer. init calls inflateView, reads the
 * ThreeStateDoubleTextView attributes and hands the shared ones to initCommonAttrs. It then binds
 * the inner layout holding tvFirst and tvSecond and fills each view's text, color and length limit
 * from the same typed array. The inner root is registered through setInnerView with a listener
 * that repaints tvFirst in the new state's color, so a state change overrides any color set
 * through setFirstTextColor. Every getter and setter goes through doubleTextViewBinding, which
 * exists only once init has run.
 */
package ir.eldeza.iranaservice.repairman.utils.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.ViewThreeStateDoubleTextViewBinding
import ir.eldeza.iranaservice.repairman.utils.dpToPx
import ir.eldeza.iranaservice.repairman.utils.getColor
import ir.eldeza.iranaservice.repairman.utils.getColorCompat
import ir.eldeza.iranaservice.repairman.utils.setMaxLength

class ThreeStateDoubleTextView : ThreeStateContainer {

	/**
	 * Each constructor forwards to the four-argument super constructor, passing null or 0 for any
	 * style arguments it lacks.
	 */
	constructor(context: Context) : super(context, null, 0, 0)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
			: super(context, attrs, defStyleAttr, defStyleRes)

	/**
	 * Assigned in init; any accessor used before that throws UninitializedPropertyAccessException.
	 */
	private lateinit var doubleTextViewBinding: ViewThreeStateDoubleTextViewBinding

	/**
	 * The typed array stays open from obtainStyledAttributes until the final recycle, so every
	 * attribute read has to sit between those two calls.
	 */
	override fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
		inflateView()

		val typedArray = context.obtainStyledAttributes(
			attrs,
			R.styleable.ThreeStateDoubleTextView,
			defStyleAttr,
			defStyleRes
		)

		// Indices into R.styleable.ThreeStateDoubleTextView
		initCommonAttrs(
			typedArray,
			R.styleable.ThreeStateDoubleTextView_label,
			R.styleable.ThreeStateDoubleTextView_labelBackgroundColor,
			R.styleable.ThreeStateDoubleTextView_startIcon,
			R.styleable.ThreeStateDoubleTextView_startIconTint,
			R.styleable.ThreeStateDoubleTextView_adjustEndIconColorWhenStateChanged,
			R.styleable.ThreeStateDoubleTextView_endIcon,
			R.styleable.ThreeStateDoubleTextView_endIconTint,
			R.styleable.ThreeStateDoubleTextView_adjustStartIconColorWhenStateChanged,
			R.styleable.ThreeStateDoubleTextView_normalColor,
			R.styleable.ThreeStateDoubleTextView_goodColor,
			R.styleable.ThreeStateDoubleTextView_badColor,
			R.styleable.ThreeStateDoubleTextView_tsc_currentState,
			R.styleable.ThreeStateDoubleTextView_cornerRadius
		)
		// Falls back to 8dp when the cornerRadius attribute is unset.
		setBackgroundBoxCornerRadius(typedArray.getDimensionPixelSize(R.styleable.ThreeStateDoubleTextView_cornerRadius, 8.dpToPx))

		// Bound before any setter below runs, because each of them dereferences this lateinit
		// binding.
		doubleTextViewBinding = ViewThreeStateDoubleTextViewBinding.bind(
			inflateInnerView(R.layout.view_three_state_double_text_view)
		)

		// getString returns null when firstText is absent, and that null becomes an empty string
		// here.
		setFirstText(typedArray.getString(R.styleable.ThreeStateDoubleTextView_firstText) ?: "")
		setFirstTextColor(typedArray.getColor(
			R.styleable.ThreeStateDoubleTextView_firstTextColor, getColor(R.color.text_input_text)))
		// When firstMaxLength is absent, -1 is passed on and setMaxLength decides what it means.
		doubleTextViewBinding.tvFirst.setMaxLength(typedArray.getInt(R.styleable.ThreeStateDoubleTextView_firstMaxLength, -1))

		setSecondText(typedArray.getString(R.styleable.ThreeStateDoubleTextView_secondText) ?: "")
		setSecondTextColor(typedArray.getColor(
			R.styleable.ThreeStateDoubleTextView_secondTextColor, getColor(R.color.text_input_text)))
		doubleTextViewBinding.tvSecond.setMaxLength(typedArray.getInt(R.styleable.ThreeStateDoubleTextView_secondMaxLength, -1))

		// Only tvFirst follows the state color; tvSecond keeps whatever color it was last given.
		setInnerView(doubleTextViewBinding.root, object : OnStateChangeListener {
			override fun onStateChanged(newState: State) {
				doubleTextViewBinding.tvFirst.setTextColor(ColorStateList.valueOf(newState.color))
			}
		})

		typedArray.recycle()
	}

	/**
	 * Returns tvFirst's current text, or an empty string when the view holds none.
	 */
	fun getFirstText(text: String) = doubleTextViewBinding.tvFirst.text?.toString() ?: ""

	/**
	 * The setter is setSecondText(String?) under another JVM name, so both forms can be called.
	 */
	var secondText: String?
		get() = doubleTextViewBinding.tvSecond.text?.toString() ?: ""
		@JvmName("setSecondTextValue") set(value) = setSecondText(value)

	fun setFirstText(text: String?) {
		doubleTextViewBinding.tvFirst.setText(text)
	}

	/**
	 * Resolves the string resource through the context and delegates to the String overload.
	 */
	fun setFirstText(@StringRes textRes: Int) {
		setFirstText(context.getString(textRes))
	}

	fun setSecondText(text: String?) {
		doubleTextViewBinding.tvSecond.setText(text)
	}

	fun setSecondText(@StringRes textRes: Int) {
		setSecondText(context.getString(textRes))
	}

	fun setFirstTextColor(color: Int) {
		doubleTextViewBinding.tvFirst.setTextColor(color)
	}

	/**
	 * Takes a color resource id, while setFirstTextColor(Int) takes an already resolved color
	 * value; passing one where the other is expected gives a wrong color without any error.
	 */
	fun setFirstTextColorRes(@ColorRes color: Int) {
		doubleTextViewBinding.tvFirst.setTextColor(context.getColorCompat(color))
	}

	fun setFirstTextColor(color: ColorStateList) {
		doubleTextViewBinding.tvFirst.setTextColor(color)
	}

	fun setSecondTextColor(color: Int) {
		doubleTextViewBinding.tvSecond.setTextColor(color)
	}

	fun setSecondTextColorRes(@ColorRes color: Int) {
		doubleTextViewBinding.tvSecond.setTextColor(context.getColorCompat(color))
	}

	fun setSecondTextColor(color: ColorStateList) {
		doubleTextViewBinding.tvSecond.setTextColor(color)
	}
}
