/*
 * Stateless Android helpers: switching the app's locale, launching system screens and other apps
 * through intents, clipboard copies and toasts, keyboard focus, theme attribute lookup, and
 * building ripple backgrounds for list rows. No function keeps state between calls; each one reads
 * what it needs from the Context or view passed in. Of the launchers, only openFileWithDefaultApp
 * catches a missing target activity; the others let startActivity's exceptions reach the caller.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import ir.eldeza.iranaservice.repairman.R
import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

object Utils {

    /**
     * Sets the default locale and the context's resources to language_COUNTRY, e.g. "fa", "IR".
     */
    @Suppress("DEPRECATION")
    fun setContextLocale(context: Context, language: String, country: String) {
        val locale = Locale(language, country)
        // The default locale is process-wide, so later formatting that relies on
        // Locale.getDefault() follows it as well.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // Setting the layout direction from the locale makes a right-to-left language flip the
        // layout too.
        configuration.setLayoutDirection(locale)
        // Updates the configuration of this context's resources in place, so strings loaded after
        // this call come from the new locale.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun openUrlInBrowser(context: Context, url: String) {
        // Throws ActivityNotFoundException when no installed app handles the url.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Now in [zone], formatted with Constants.GREGORIAN_TIMESTAMP_PATTERN.
     */
    fun getCurrentTimestamp(zone: ZoneId = ZoneId.systemDefault()): String =
        ZonedDateTime.now(zone).format(DateTimeFormatter.ofPattern(Constants.GREGORIAN_TIMESTAMP_PATTERN))

    /**
     * A new drawable on each call, since one drawable can't be the background of two views: the
     * theme's item ripple over a plain row.
     */
    fun getNewRecyclerViewItemBackground(context: Context): Drawable =
        createRecyclerViewItemBackground(context, 0f)

    /**
     * Same as getNewRecyclerViewItemBackground, with rounded bottom corners for the last row.
     */
    fun getNewRecyclerViewLastItemBackground(context: Context): Drawable =
        createRecyclerViewItemBackground(context, 16.dpToPx.toFloat())

    private fun createRecyclerViewItemBackground(context: Context, bottomCornerRadius: Float): Drawable {
        // GradientDrawable reads the radii as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two bottom corners are rounded; with 0 every corner is square.
        val radii = floatArrayOf(0f, 0f, 0f, 0f, bottomCornerRadius, bottomCornerRadius, bottomCornerRadius, bottomCornerRadius)
        val content = GradientDrawable().apply {
            setColor(context.getColorCompat(R.color.main_back_color))
            cornerRadii = radii
        }
        // The mask gives the ripple the same rounded outline as the content, so the ripple does
        // not spill past the bottom corners.
        val mask = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadii = radii
        }
        val rippleColor = TypedValue().let {
            // The attribute is resolved through references; a resource id is loaded as a color,
            // otherwise data holds the color value itself, and a theme without the attribute gets
            // a fixed fallback color.
            if (context.theme.resolveAttribute(android.R.attr.colorControlHighlight, it, true))
                if (it.resourceId != 0) context.getColorCompat(it.resourceId) else it.data
            else Color.parseColor("#1F000000")
        }
        // ColorStateList.valueOf gives the ripple the same color in every state.
        return RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask)
    }

    fun copyTextToClipboard(
        context: Context,
        text: String,
        @StringRes toastText: Int = R.string.text_copied_successfully
    ) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text also serves as the clip's label.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text))
        toast(context, context.getString(toastText), false)
    }

    fun openPhoneWithDialer(context: Context, phone: String?) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /**
     * Opens the file through the app's FileProvider with the app the user chose for its type.
     */
    fun openFileWithDefaultApp(context: Context, file: File) {
        val uri = Converter.convertFileToSharableUri(context, file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, context.contentResolver.getType(uri) ?: "*/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles this type, so the user gets a short toast instead of a crash.
            toast(context, context.getString(R.string.text_unavailable), false)
        }
    }

    fun openAndroidSettingsWindowForApp(context: Context) {
        // Opens the system page for this package, where the user can change permissions and other
        // app settings.
        context.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            )
        )
    }

    /**
     * A fresh random UUID on each call.
     */
    fun getGUID(): String = UUID.randomUUID().toString()

    fun runWithDelay(delayMillis: Long, block: () -> Unit) {
        // The block always runs on the main thread after the delay, whatever thread calls this;
        // the Handler is not returned, so the post cannot be cancelled.
        Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
    }

    /**
     * True while battery optimization is still on for this app.
     */
    fun checkBatteryOptimizationForApp(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // isIgnoringBatteryOptimizations is true when the app is exempt, so the negation returns
        // true while it is not.
        return !powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * Opens the system list where the user turns battery optimization off for the app.
     */
    fun disableBatteryOptimizationByUser(context: Context) {
        context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }

    fun toast(context: Context, text: String, showLongLengthToast: Boolean) {
        Toast.makeText(
            context,
            text,
            if (showLongLengthToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }

    fun setKeyboardFocus(editText: EditText) {
        // Focus comes first so the input method has a focused view to attach to; SHOW_IMPLICIT is
        // only a request, and the system may decline to show the keyboard.
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The resource id the theme gives for [attr], or 0 when it gives none.
     */
    fun getAttrResourceId(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        // The boolean result is ignored; an unresolved attribute, or one that resolves to a plain
        // value, leaves resourceId at 0.
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }
}
