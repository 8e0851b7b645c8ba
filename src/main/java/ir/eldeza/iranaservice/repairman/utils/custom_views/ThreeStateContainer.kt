/*
 * Wraps a hosted inner view in a bordered box with a label, optional start and end icons and a
 * state text line, and recolors all of them for one of three states: normal, good or bad. Each
 * constructor ends in init, which inflates the binding, reads styled attributes, builds the three
 * State objects and then applies the starting state. Every setter reads binding, so nothing may
 * run before inflateView. Callers place content through inflateInnerView and setInnerView, and
 * switch states with the set*State methods or showError.
 */
package ir.eldeza.iranaservice.repairman.utils.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.ViewThreeStateContainerBinding
import ir.eldeza.iranaservice.repairman.utils.dpToPx
import ir.eldeza.iranaservice.repairman.utils.invisible
import ir.eldeza.iranaservice.repairman.utils.setTouchTarget
import ir.eldeza.iranaservice.repairman.utils.visible
import ir.eldeza.iranaservice.repairman.utils.Utils

/**
 * Open so subclasses can override init and showError and reuse initCommonAttrs with their own
 * styleable indices.
 */
open class ThreeStateContainer : LinearLayout {

    /**
     * Applied as the touch target of an icon only once a click listener is set on it.
     */
    protected val minTouchAreaSizeForStartAndEndIcon: Int = 80.dpToPx
    /**
     * When true, setState overwrites the start icon tint with the state color, replacing any tint
     * from setStartIconTint or the startIconTint attribute.
     */
    protected var adjustStartIconColorWhenStateChanged = false
    protected var adjustEndIconColorWhenStateChanged = false
    /**
     * Assigned by inflateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ViewThreeStateContainerBinding
    /**
     * Set or cleared by setInnerView and notified from setState on every state change.
     */
    private var innerViewOnStateChangeListener: OnStateChangeListener? = null

    /**
     * The three states are created once by initStates and then mutated: each set*State call
     * rewrites text and showStateText before applying the state.
     */
    private lateinit var normalState: State
    private lateinit var goodState: State
    private lateinit var badState: State

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Runs from the base constructor, so an overriding init executes before the subclass's own
        // property initializers.
        init(attrs, defStyleAttr, defStyleRes)
    }

    protected open fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Inflation must come first because initCommonAttrs writes into the bound views.
        inflateView()

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ThreeStateContainer, defStyleAttr, defStyleRes
        )

        // Indices into R.styleable.ThreeStateContainer
        initCommonAttrs(
            attributes = typedArray,
            labelAttr = R.styleable.ThreeStateContainer_label,
            labelBackgroundAttr = R.styleable.ThreeStateContainer_labelBackgroundColor,
            startIconAttr = R.styleable.ThreeStateContainer_startIcon,
            startIconTintAttr = R.styleable.ThreeStateContainer_startIconTint,
            adjustEndIconColorWhenStateChanged = R.styleable.ThreeStateContainer_adjustEndIconColorWhenStateChanged,
            endIconAttr = R.styleable.ThreeStateContainer_endIcon,
            endIconTintAttr = R.styleable.ThreeStateContainer_endIconTint,
            adjustStartIconColorWhenStateChanged = R.styleable.ThreeStateContainer_adjustStartIconColorWhenStateChanged,
            normalStateColorAttr = R.styleable.ThreeStateContainer_normalColor,
            goodStateColorAttr = R.styleable.ThreeStateContainer_goodColor,
            badStateColorAttr = R.styleable.ThreeStateContainer_badColor,
            currentStateAttr = R.styleable.ThreeStateContainer_tsc_currentState,
            cornerRadiusAttr = R.styleable.ThreeStateContainer_cornerRadius
        )

        // All reads from typedArray happen inside initCommonAttrs, so recycling here is the last
        // use.
        typedArray.recycle()
    }

    protected fun inflateView() {
        binding = ViewThreeStateContainerBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * Takes attribute indices instead of a fixed styleable so a subclass can pass indices from its
     * own TypedArray. Order matters: views and states are set up first, and the current state
     * last, because setCurrentState needs the State objects.
     */
    protected fun initCommonAttrs(
        attributes: TypedArray,
        labelAttr: Int,
        labelBackgroundAttr: Int,
        startIconAttr: Int,
        startIconTintAttr: Int,
        adjustEndIconColorWhenStateChanged: Int,
        endIconAttr: Int,
        endIconTintAttr: Int,
        adjustStartIconColorWhenStateChanged: Int,
        normalStateColorAttr: Int,
        goodStateColorAttr: Int,
        badStateColorAttr: Int,
        currentStateAttr: Int,
        cornerRadiusAttr: Int,
    ) {
        // Falls back to 16dp when the attribute is absent.
        setBackgroundBoxCornerRadius(
            attributes.getDimensionPixelSize(cornerRadiusAttr, 16.dpToPx)
        )
        val label = attributes.getString(labelAttr)
        val labelBackground = attributes.getColor(
            labelBackgroundAttr,
            ResourcesCompat.getColor(resources, R.color.main_back_color, null)
        )
        val startIcon = attributes.getDrawable(startIconAttr)
        val endIcon = attributes.getDrawable(endIconAttr)
        val startIconTint = attributes.getColor(startIconTintAttr, Color.WHITE)
        val endIconTint = attributes.getColor(endIconTintAttr, Color.WHITE)
        // The Int parameters shadow these property names, so this. selects the Boolean fields;
        // both default to true.
        this.adjustStartIconColorWhenStateChanged =
            attributes.getBoolean(adjustStartIconColorWhenStateChanged, true)
        this.adjustEndIconColorWhenStateChanged =
            attributes.getBoolean(adjustEndIconColorWhenStateChanged, true)

        initCommonViews(label, labelBackground, startIcon, endIcon, startIconTint, endIconTint)

        // Each state color falls back to its border_input_* color resource.
        initStates(
            attributes.getColor(
                normalStateColorAttr, ResourcesCompat.getColor(
                    resources, R.color.border_input_normal, null
                )
            ),
            attributes.getColor(
                goodStateColorAttr, ResourcesCompat.getColor(
                    resources, R.color.border_input_good, null
                )
            ),
            attributes.getColor(
                badStateColorAttr, ResourcesCompat.getColor(
                    resources, R.color.border_input_bad, null
                )
            )
        )

        // Set current state at the end of init
        val currentState = attributes.getString(currentStateAttr) ?: "1"
        // A missing attribute gives "1", the normal state.
        setCurrentState(currentState)
    }

    fun setBackgroundBoxCornerRadius(radiusPx: Int) {
        // The background, or the fallback drawable, must be a GradientDrawable, or the cast below
        // throws ClassCastException.
        val background = binding.consBox.background ?: ResourcesCompat.getDrawable(
            resources, R.drawable.rect_view_state_edit_text__normal, null
        )
        val gradientDrawable = background as GradientDrawable
        gradientDrawable.cornerRadius = radiusPx.toFloat()
        binding.consBox.background = gradientDrawable
    }

    private fun initCommonViews(
        label: String?,
        labelBackground: Int,
        startIcon: Drawable?,
        endIcon: Drawable?,
        startIconTint: Int,
        endIconTint: Int,
    ) {
        setStartIcon(startIcon)
        setEndIcon(endIcon)
        setStartIconTint(startIconTint)
        setEndIconTint(endIconTint)
        binding.tvLabel.text = label
        // INVISIBLE rather than GONE keeps the label's space in the layout when there is no text.
        binding.tvLabel.visibility =
            if (label.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        binding.tvLabel.setBackgroundColor(labelBackground)
    }

    private fun initStates(
        normalStateColor: Int, goodStateColor: Int, badStateColor: Int
    ) {
        // The initial showStateText values matter little, because every set*State call recomputes
        // it from the text.
        normalState = State("normal", normalStateColor, "normal", false)
        goodState = State("good", goodStateColor, "good", false)
        badState = State("bad", badStateColor, "bad", true)
    }

    private fun setCurrentState(stateId: String) {
        // "1" means normal, "2" good and "3" bad with no text. Any other value applies no state,
        // leaving the colors untouched.
        when (stateId) {
            "1" -> setNormalState()
            "2" -> setGoodState()
            "3" -> setBadState("")
        }
    }

    /**
     * A null drawable hides the icon. The inner parent then gets an 8dp start margin only while
     * the icon is visible, so its layoutParams must be MarginLayoutParams.
     */
    fun setStartIcon(drawable: Drawable?) {
        binding.imgStartIcon.apply {
            isVisible = drawable != null
            setImageDrawable(drawable)
        }
        binding.innerParent.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = if (binding.imgStartIcon.isVisible) 8.dpToPx else 0
            layoutParams = params
        }
    }

    fun setStartIcon(@DrawableRes resId: Int) {
        setStartIcon(ResourcesCompat.getDrawable(resources, resId, context.theme))
    }

    /**
     * Mirrors setStartIcon for the end side, adjusting marginEnd.
     */
    fun setEndIcon(drawable: Drawable?) {
        binding.imgEndIcon.apply {
            isVisible = drawable != null
            setImageDrawable(drawable)
        }
        binding.innerParent.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = if (binding.imgEndIcon.isVisible) 8.dpToPx else 0
            layoutParams = params
        }
    }

    fun setEndIcon(@DrawableRes resId: Int) {
        setEndIcon(ResourcesCompat.getDrawable(resources, resId, context.theme))
    }

    /**
     * Color.WHITE clears the tint (null) instead of tinting white, so the default white from
     * initCommonAttrs leaves the icon with its own colors.
     */
    fun setStartIconTint(@ColorInt tint: Int) {
        binding.imgStartIcon.imageTintList =
            if (tint == Color.WHITE) null else ColorStateList.valueOf(tint)
    }

    fun setEndIconTint(@ColorInt tint: Int) {
        binding.imgEndIcon.imageTintList =
            if (tint == Color.WHITE) null else ColorStateList.valueOf(tint)
    }

    fun showLabel() = binding.tvLabel.visible()

    fun hideLabel() = binding.tvLabel.invisible()

    /**
     * Order is colors, then listener, then state text, so the listener sees newState with its text
     * already set but tvStateText not yet updated. Icon tints are replaced only when the matching
     * adjust flag is true.
     */
    private fun setState(newState: State) {
        val color = ColorStateList.valueOf(newState.color)
        with(binding) {
            consBox.backgroundTintList = color
            tvStateText.setTextColor(color)
            tvLabel.setTextColor(color)
            if (adjustStartIconColorWhenStateChanged) imgStartIcon.imageTintList =
                color
            if (adjustEndIconColorWhenStateChanged) imgEndIcon.imageTintList = color
        }
        innerViewOnStateChangeListener?.onStateChanged(newState)

        binding.tvStateText.apply {
            isVisible = newState.showStateText
            text = newState.text
        }
    }

    /**
     * Empty text hides the state line. For example, setNormalState() shows normal colors with no
     * message, and setNormalState("Optional") also shows "Optional" in the normal color.
     */
    fun setNormalState(text: String = "") {
        normalState.text = text
        normalState.showStateText = text.isNotEmpty()
        setState(normalState)
    }

    fun setNormalState(@StringRes textResource: Int) =
        setNormalState(context.getString(textResource))

    /**
     * setBadState("") applies the bad colors with the message line hidden, as setCurrentState("3")
     * does.
     */
    fun setBadState(text: String) {
        badState.text = text
        badState.showStateText = text.isNotEmpty()
        setState(badState)
    }

    fun setBadState(@StringRes textResource: Int) =
        setBadState(context.getString(textResource))

    fun setGoodState(text: String = "") {
        goodState.text = text
        goodState.showStateText = text.isNotEmpty()
        setState(goodState)
    }

    fun setGoodState(@StringRes textResource: Int) =
        setGoodState(context.getString(textResource))

    /**
     * Blank text such as "  " switches to the good state, not the normal one. Focus is requested
     * only when an error is shown.
     */
    open fun showError(errorText: String, requestFocus: Boolean = true) {
        if (errorText.isBlank()) setGoodState("")
        else {
            setBadState(errorText)
            if (requestFocus) requestFocus()
        }
    }

    fun getInnerParent(): FrameLayout = binding.innerParent

    /**
     * Inflating with attachToRoot false gives the view layout params from innerParent without
     * adding it, so the result is meant to be passed to setInnerView.
     */
    fun inflateInnerView(@LayoutRes layoutId: Int): View =
        LayoutInflater.from(context).inflate(layoutId, getInnerParent(), false)
            ?: throw IllegalStateException("Can't inflate the layout.")

    /**
     * Reads the first child of innerParent, the one placed by setInnerView.
     */
    val innerView: View get() = getInnerParent().getChildAt(0)

    /**
     * Replaces any previous inner view and listener; passing null clears the listener.
     */
    fun setInnerView(view: View, innerViewOnStateChangeListener: OnStateChangeListener?) {
        binding.innerParent.apply {
            // Clearing first keeps exactly one child, which innerView relies on as index 0.
            removeAllViews()
            addView(view)
        }
        this.innerViewOnStateChangeListener = innerViewOnStateChangeListener
    }

    /**
     * Besides the listener, each call widens the icon's touch target to 80dp and gives it the
     * theme's borderless ripple background.
     */
    fun setOnStartIconClickListener(l: OnClickListener) {
        binding.imgStartIcon.apply {
            setOnClickListener(l)
            setTouchTarget(minTouchAreaSizeForStartAndEndIcon)
            setBackgroundResource(
                Utils.getAttrResourceId(
                    context,
                    android.R.attr.selectableItemBackgroundBorderless
                )
            )
        }
    }

    /**
     * Lambda overload that wraps l in an OnClickListener.
     */
    fun setOnStartIconClickListener(l: (View) -> Unit) =
        setOnStartIconClickListener(OnClickListener { l(it) })

    fun setOnEndIconClickListener(l: OnClickListener) {
        binding.imgEndIcon.apply {
            setOnClickListener(l)
            setTouchTarget(minTouchAreaSizeForStartAndEndIcon)
            setBackgroundResource(
                Utils.getAttrResourceId(
                    context,
                    android.R.attr.selectableItemBackgroundBorderless
                )
            )
        }
    }

    fun setOnEndIconClickListener(l: (View) -> Unit) =
        setOnEndIconClickListener(OnClickListener { l(it) })

    /**
     * Runs the icon's listener without a touch event. callOnClick returns false when no listener
     * is set.
     */
    fun callOnStartIconClick() = binding.imgStartIcon.callOnClick()

    fun callOnEndIconClick() = binding.imgEndIcon.callOnClick()

    /**
     * Mutable fields are changed in place by the set*State methods, so a reference held by a
     * listener reflects later changes.
     */
    data class State(
        val name: String, var color: Int, var text: String, var showStateText: Boolean
    )

    interface OnStateChangeListener {
        fun onStateChanged(newState: State)
    }
}
