/*
 * Wraps an EditText in a ThreeStateContainer. init reads the ThreeStateEditText attributes and
 * passes the shared ones to initCommonAttrs. It then binds the inner edit-text layout and sets
 * hint, input type, colors, max length and gravity before registering the inner root with
 * setInnerView. State changes recolor only the hint, and the container's tvLabel is visible only
 * while the field holds text. A ThousandSeparatorTextWatcher can be attached and detached at
 * runtime; while it is attached, text prefers the watcher's originalString over the displayed
 * characters. All accessors rely on editTextBinding, which init must have assigned first.
 */
package ir.eldeza.iranaservice.repairman.utils.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.ViewThreeStateEditTextBinding
import ir.eldeza.iranaservice.repairman.utils.ThousandSeparatorTextWatcher
import ir.eldeza.iranaservice.repairman.utils.getColor
import ir.eldeza.iranaservice.repairman.utils.getKeyboardFocus
import ir.eldeza.iranaservice.repairman.utils.setMaxLength

class ThreeStateEditText : ThreeStateContainer {

	/**
	 * Null unless addThousandSeparator is active; text prefers its originalString while set.
	 */
	private var thousandSeparatorTextWatcher: ThousandSeparatorTextWatcher? = null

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
	 * Assigned in init; any accessor used before that, including setEnabled, throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var editTextBinding: ViewThreeStateEditTextBinding

	override fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
		inflateView()

		val typedArray = context.obtainStyledAttributes(
			attrs,
			R.styleable.ThreeStateEditText,
			defStyleAttr,
			defStyleRes
		)

		// Indices into R.styleable.ThreeStateEditText
		initCommonAttrs(
			typedArray,
			R.styleable.ThreeStateEditText_label,
			R.styleable.ThreeStateEditText_labelBackgroundColor,
			R.styleable.ThreeStateEditText_startIcon,
			R.styleable.ThreeStateEditText_startIconTint,
			R.styleable.ThreeStateEditText_adjustEndIconColorWhenStateChanged,
			R.styleable.ThreeStateEditText_endIcon,
			R.styleable.ThreeStateEditText_endIconTint,
			R.styleable.ThreeStateEditText_adjustStartIconColorWhenStateChanged,
			R.styleable.ThreeStateEditText_normalColor,
			R.styleable.ThreeStateEditText_goodColor,
			R.styleable.ThreeStateEditText_badColor,
			R.styleable.ThreeStateEditText_tsc_currentState,
			R.styleable.ThreeStateEditText_cornerRadius
		)

		editTextBinding = ViewThreeStateEditTextBinding.bind(
			inflateInnerView(R.layout.view_three_state_edit_text)
		)

		// The label attribute also feeds initCommonAttrs, so the same string serves as both label
		// and hint.
		editTextBinding.edtText.hint = typedArray.getString(R.styleable.ThreeStateEditText_label)
		// Without android:inputType the field accepts plain text.
		editTextBinding.edtText.inputType = typedArray.getInt(R.styleable.ThreeStateEditText_android_inputType, InputType.TYPE_CLASS_TEXT)
		// defColor is both the fallback for textColor and the value that precedence check below
		// compares against.
		val defColor = getColor(R.color.text_input_text)
		val color = typedArray.getColor(R.styleable.ThreeStateEditText_android_textColor, defColor)
		// Color precedence: a color state list in android:textColor, then a plain color only if it differs
		// from the default, then the selector resource. An attribute set to exactly the default
		// color therefore falls through to the selector.
		val textColor = typedArray.getColorStateList(R.styleable.ThreeStateEditText_android_textColor)
		textColor?.let {
			editTextBinding.edtText.setTextColor(it)
		} ?: color.takeIf { it != defColor }?.let {
			editTextBinding.edtText.setTextColor(it)
		} ?: editTextBinding.edtText.setTextColor(context.getColorStateList(R.color.selector__view_three_state_edit_text__text_color))
		// Hint color comes from hintTextColor, else normalColor, else border_input_normal.
		editTextBinding.edtText.setHintTextColor(typedArray.getColor(
			R.styleable.ThreeStateEditText_hintTextColor,
			typedArray.getColor(
				R.styleable.ThreeStateEditText_normalColor, ResourcesCompat.getColor(resources, R.color.border_input_normal, null))
		))
		// Hide the label while the field is empty so only the hint is shown
		editTextBinding.edtText.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				binding.tvLabel.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
			}

			override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
		})
		// Clearing the text fires the watcher added just above, so the label starts out invisible;
		// moving this line above addTextChangedListener would leave the label visible on an empty
		// field.
		editTextBinding.edtText.setText("")
		// When android:maxLength is absent, -1 is passed on and setMaxLength decides what it
		// means.
		editTextBinding.edtText.setMaxLength(typedArray.getInt(R.styleable.ThreeStateEditText_android_maxLength, -1))
		// Horizontal gravity attribute: 1 start, 2 end, 3 center, 4 right, 5 left
		editTextBinding.edtText.gravity = Gravity.CENTER_VERTICAL or when (typedArray.getString(R.styleable.ThreeStateEditText_textHorizontalGravity) ?: "1") {
			"2" -> Gravity.END
			"3" -> Gravity.CENTER
			"4" -> Gravity.RIGHT
			"5" -> Gravity.LEFT
			else -> Gravity.START
		}

		// Taps anywhere on the container box are forwarded to the inner field through
		// getKeyboardFocus.
		binding.consBox.setOnClickListener {
			editTextBinding.edtText.getKeyboardFocus()
		}

		// Each state change replaces the hint color chosen above with the state's color; the text
		// color is left as it is.
		setInnerView(editTextBinding.root, object : OnStateChangeListener {
			override fun onStateChanged(newState: State) {
				editTextBinding.edtText.setHintTextColor(ColorStateList.valueOf(newState.color))
			}
		})

		typedArray.recycle()
	}

	/**
	 * When a separator watcher is attached and its originalString is non-null, that value is
	 * returned instead of the displayed text; otherwise this falls back to the field's text, then
	 * to an empty string.
	 */
	val text: String get() = thousandSeparatorTextWatcher?.originalString ?: editTextBinding.edtText.text?.toString() ?: ""

	/**
	 * Going through edtText.setText triggers the label watcher and, if attached, the separator
	 * watcher.
	 */
	fun setText(text: String?) {
		editTextBinding.edtText.setText(text)
	}

	/**
	 * Propagates the enabled flag to the inner field, since disabling the container alone would
	 * still leave the field editable.
	 */
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		editTextBinding.edtText.isEnabled = enabled
	}

	/**
	 * Exposes the inner EditText so callers can attach their own listeners.
	 */
	val underlyingEditText get() = editTextBinding.edtText

	/**
	 * Each call registers a new watcher and the field keeps only the latest one, so
	 * removeThousandSeparator detaches just that one.
	 */
	fun addThousandSeparator() {
		thousandSeparatorTextWatcher = ThousandSeparatorTextWatcher(underlyingEditText).also {
			underlyingEditText.addTextChangedListener(it)
		}
	}

	/**
	 * Does nothing when no watcher is attached; once the field is cleared, text reads the
	 * displayed characters again.
	 */
	fun removeThousandSeparator() {
		underlyingEditText.apply {
			thousandSeparatorTextWatcher?.let {
				removeTextChangedListener(it)
				thousandSeparatorTextWatcher = null
			}
		}
	}
}
