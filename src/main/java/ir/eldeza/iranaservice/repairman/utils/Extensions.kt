/*
 * Collects Kotlin extension helpers for the app's Android screens and network code: view
 * visibility and touch handling, toasts, Glide image loading, keyboard control, dialog shortcuts,
 * Gson and JSON conversions, and saving OkHttp response bodies to files. Many helpers are thin
 * wrappers that forward to the app's utility objects (Utils, Formatter, Dialogs, FileManager,
 * Converter) or to platform calls, and none of the shown functions keeps state between calls. The
 * fixed-image loaders all go through loadImage, and the Bundle helpers go through fromJson and
 * toJson. The two response-body writers share one copy loop and one length check: one emits
 * progress as a Flow on the IO dispatcher, and the other blocks its caller and returns the File.
 * setTouchTarget and setMatrixToViewSize wait for layout before they measure the view.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import cn.pedant.SweetAlert.SweetAlertDialog
import com.ali.uneversaldatetools.model.DateModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.utils.retrofit.ProgressRequestBody
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestProgressCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Treats INVISIBLE like GONE, so toggling an invisible view makes it VISIBLE, and toggling a
 * visible view hides it with GONE, not INVISIBLE.
 */
fun View.toggleVisibleGone() {
    this.visibility = when (this.visibility) {
        View.INVISIBLE, View.GONE -> View.VISIBLE
        else -> View.GONE
    }
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

val Int.pxToDp: Int
    get() = Converter.convertPxToDp(this)

val Int.dpToPx: Int
    get() = Converter.convertDpToPx(this)

fun View.disable() {
    this.isEnabled = false
}

fun View.enable() {
    this.isEnabled = true
}

fun View.getColor(@ColorRes color: Int) = this.context.getColorCompat(color)

/**
 * FLAG_NOT_TOUCHABLE stops the whole window from receiving touches, which blocks input while work
 * runs. Calling this again with the default true clears the flag.
 */
fun Activity.setScreenTouchable(touchable: Boolean = true) {
    if (touchable) {
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
        this.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

fun Context.toast(text: String, showLongLengthToast: Boolean = false) {
    Utils.toast(this, text, showLongLengthToast)
}

fun Context.toast(@StringRes stringResource: Int, showLongLengthToast: Boolean = false) {
    Utils.toast(this, getString(stringResource), showLongLengthToast)
}

/**
 * Does nothing when the fragment is not attached, because context is null then.
 */
fun Fragment.toast(text: String, showLongLengthToast: Boolean = false) {
    context?.let { context ->
        context.toast(text, showLongLengthToast)
    }
}

fun Fragment.toast(@StringRes stringResource: Int, showLongLengthToast: Boolean = false) {
    context?.let { context ->
        context.toast(context.getString(stringResource), showLongLengthToast)
    }
}

/**
 * Load a vector drawable as an icon
 *
 * @param icon must be a vector drawable like R.drawable.ic_launcher_foreground or R.drawable.ic_plus etc
 * */
fun ImageView.loadIcon(@DrawableRes icon: Int) {
    this.setImageResource(icon)
}

/**
 * Load any image
 *
 * @param any must be a Uri,File or something
 * @param [placeHolderImage] must be a drawable resource like R.drawable.ic_launcher_foreground or R.drawable.ic_plus etc
 * @param [onErrorImage] must be a drawable resource like R.drawable.ic_launcher_foreground or R.drawable.ic_plus etc
 * @param [scaleType] must be a scaleType like ImageView.ScaleType.CENTER_CROP or ImageView.ScaleType.CENTER_INSIDE etc
 *
 * @see ImageView.ScaleType
 * */
fun ImageView.loadImage(
    any: Any?,
    scaleType: ScaleType = ScaleType.CENTER_CROP,
    @DrawableRes placeHolderImage: Int = R.drawable.ic_baseline_account_circle_80,
    @DrawableRes onErrorImage: Int = R.drawable.ic_baseline_account_circle_80
) {
    try {
        // Glide.with(this) ties the request to the view's lifecycle owner. Any exception thrown
        // while building or starting the request is caught below.
        val requestBuilder = Glide.with(this).load(any)
        val options = RequestOptions()
        // Only these three scale types map to Glide transformations. Any other type adds no
        // transformation, and the ImageView's own scaleType decides how the image is drawn.
        when (scaleType) {
            ScaleType.CENTER_CROP -> options.centerCrop()
            ScaleType.CENTER_INSIDE -> options.centerInside()
            ScaleType.FIT_CENTER -> options.fitCenter()
            else -> {
            }
        }
        // The placeholder shows while the load runs, and the error drawable replaces it if the
        // load fails. A null model also ends in the error drawable.
        requestBuilder.apply(options)
            .placeholder(placeHolderImage)
            .error(onErrorImage)
            .into(this)
    } catch (e: Exception) {
        // The exception is logged and swallowed, so the view keeps whatever it showed before.
        Log.e("Glide Error", e.message.toString())
    }
}

/**
 * Passes the same drawable as the image, the placeholder and the error image, so the view shows
 * the loading GIF whichever state Glide reaches. loadCancel and loadError below work the same way.
 */
fun ImageView.loadLoading(scaleType: ScaleType = ScaleType.CENTER_CROP) {
    this.loadImage(
        R.drawable.gif_loading,
        scaleType,
        R.drawable.gif_loading,
        R.drawable.gif_loading
    )
}

fun ImageView.loadCancel(scaleType: ScaleType = ScaleType.CENTER_CROP) {
    this.loadImage(
        R.drawable.ic_baseline_close_24,
        scaleType,
        R.drawable.ic_baseline_close_24,
        R.drawable.ic_baseline_close_24
    )
}

fun ImageView.loadError(scaleType: ScaleType = ScaleType.CENTER_CROP) {
    this.loadImage(
        R.drawable.ic_warning,
        scaleType,
        R.drawable.ic_warning,
        R.drawable.ic_warning
    )
}

/**
 * The theme defaults to the context's own theme, so theme-dependent color resources resolve
 * against it. View.getColor above relies on this default through the view's context.
 */
fun Context.getColorCompat(@ColorRes id: Int, theme: Resources.Theme? = this.theme) =
    ResourcesCompat.getColor(resources, id, theme)

fun Context.getColorStateListCompat(
    @ColorRes id: Int,
    theme: Resources.Theme? = this.theme
) = ResourcesCompat.getColorStateList(resources, id, theme)

/**
 * Mutates and returns the same list, so calls can be chained. remove drops only the first equal
 * element, so a list holding a value twice still holds it once after a toggle.
 */
fun <T> ArrayList<T>.toggleValue(value: T): ArrayList<T> {
    if (this.contains(value)) this.remove(value) else this.add(value)
    return this
}

/**
 * Adapts two optional lambdas to RequestProgressCallback. A null lambda makes the matching
 * callback do nothing, and the file details come from FileManager.getFileInfo for this Uri.
 */
fun Uri.asRequestBodyWithProgress(
    context: Context,
    startCallback: ((contentLength: Long) -> Unit)?,
    progressCallback: ((percentage: Int) -> Unit)?
): RequestBody {
    return ProgressRequestBody(
        context,
        FileManager.getFileInfo(context, this),
        object : RequestProgressCallback {
            override fun onStart(contentLength: Long) {
                startCallback?.invoke(contentLength)
            }

            override fun onProgress(percentage: Int) {
                progressCallback?.invoke(percentage)
            }
        }
    )
}

fun View.hideKeyboard() {
    val imm =
        getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * requireActivity and requireView throw IllegalStateException when the fragment is detached or has
 * no view, so call this only while the view exists. The root view's token hides the keyboard
 * whichever child has focus.
 */
fun Fragment.hideKeyboard() {
    val imm =
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(requireView().rootView.windowToken, 0)
}

/**
 * Because ignoreCase comes before the vararg, a positional call must pass the Boolean first, as in
 * endsWithAny(true, ".jpg", ".png"). "photo.JPG" then gives true. With no suffixes the loop never
 * runs, and the result is false.
 */
fun String.endsWithAny(ignoreCase: Boolean = true, vararg suffixes: String): Boolean {
    for (suffix in suffixes) {
        if (this.endsWith(suffix, ignoreCase)) {
            return true
        }
    }
    return false
}

fun TextInputLayout.showError(errorText: String, requestFocus: Boolean = true) {
    error = errorText
    // A blank errorText turns the error state off, which also means focus is not requested.
    // Passing "" is the way to clear the error.
    isErrorEnabled = errorText.isNotBlank()
    if (requestFocus && isErrorEnabled) {
        requestFocus()
    }
}

fun String.formatAsPrice(
    moneySign: String = Constants.MONEY_SIGN,
    addMoneySignToEnd: Boolean = true,
    decimalCount: Int = 2,
    addPositiveNegativeOnStart: Boolean = false
): String {
    return Formatter.formatPrice(
        this,
        moneySign,
        addMoneySignToEnd,
        decimalCount,
        addPositiveNegativeOnStart
    )
}

fun Number.formatAsPrice(
    moneySign: String = Constants.MONEY_SIGN,
    addMoneySignToEnd: Boolean = true,
    decimalCount: Int = 2,
    addPositiveNegativeOnStart: Boolean = false
): String {
    return Formatter.formatPrice(
        this,
        moneySign,
        addMoneySignToEnd,
        decimalCount,
        addPositiveNegativeOnStart
    )
}

fun EditText.getKeyboardFocus() {
    Utils.setKeyboardFocus(this)
}

/**
 * The returned Flow is cold, so nothing is read until it is collected, and each collection reads
 * the body again. flowOn(Dispatchers.IO) runs the reads, writes and emits upstream on IO, while
 * the collector keeps its own context. distinctUntilChanged forwards an emission only when it is
 * not equal to the previous one.
 */
fun ResponseBody.downloadToFileWithProgress(
    directory: File,
    filename: String
): Flow<Download> = flow {
    // Progress(0) is emitted before any byte is read, so a collector can show the start at once,
    // even when the length is unknown.
    emit(Download.Progress(0))
    // flag to delete file if download errors or is cancelled
    var deleteFile = true
    // The suffix comes from the media subtype, so "image/png" with filename "report" gives
    // report.png in directory.
    val extension = this@downloadToFileWithProgress.contentType()?.subtype()
    val file = File(directory, "$filename.$extension")
    // An exception from reading or writing, a length mismatch below, or cancellation thrown from
    // emit leaves deleteFile true. The finally block then removes the partial file, and the
    // exception still reaches the collector.
    try {
        byteStream().use { inputStream ->
            file.outputStream().use { outputStream ->
                val totalBytes = contentLength()
                val data = ByteArray(8_192)
                var progressBytes = 0L
                while (true) {
                    val bytes = inputStream.read(data)
                    if (bytes == -1) {
                        break
                    }
                    outputStream.write(data, 0, bytes)
                    progressBytes += bytes
                    // Multiplied as Long before dividing to avoid Int overflow: 4,096 of 8,192
                    // bytes gives 50. An unknown length (-1) gives no percent until Finished.
                    if (totalBytes != -1L) emit(Download.Progress(percent = (progressBytes * 100 / totalBytes).toInt()))
                }
                when {
                    // A body shorter or longer than its declared contentLength fails and the file
                    // is deleted; a body of unknown length (-1) is complete when the stream ends.
                    progressBytes < totalBytes ->
                        throw Exception("missing bytes")
                    totalBytes != -1L && progressBytes > totalBytes ->
                        throw Exception("too many bytes")
                    else ->
                        deleteFile = false
                }
            }
        }
        // Finished is emitted only after both streams are closed by use, so the file is complete
        // when the collector sees it.
        emit(Download.Finished(file))
    } finally {
        // check if download was successful
        if (deleteFile) {
            file.delete()
        }
    }
}
    .flowOn(Dispatchers.IO)
    .distinctUntilChanged()

fun EditText.setMaxLength(maxLength: Int) {
    val maxLengthValue = if (maxLength == -1) Integer.MAX_VALUE else maxLength
    val maxLengthFilter = InputFilter.LengthFilter(maxLengthValue)
    // Assigning a new array drops every filter the view had before, and -1 means no practical
    // limit. The TextView overload below behaves the same way.
    this.filters = arrayOf(maxLengthFilter)
}
fun TextView.setMaxLength(maxLength: Int) {
    val maxLengthValue = if (maxLength == -1) Integer.MAX_VALUE else maxLength
    val maxLengthFilter = InputFilter.LengthFilter(maxLengthValue)
    this.filters = arrayOf(maxLengthFilter)
}

fun Spinner.openDropDown() {
    performClick()
}

fun Spinner.hideDropDown() {
    try {
        // onDetachedFromWindow is not public, so it is looked up on the Spinner class itself and
        // made accessible before it is invoked. This works for Spinner subclasses as well. Any
        // reflection failure is printed and ignored, and the drop-down then stays as it is.
        val method = Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
        method.isAccessible = true
        method.invoke(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The insets returned by action are the ones the listener returns to the framework. Returning them
 * unchanged lets child views still receive them.
 */
fun View.setOnApplyWindowInsetsListenerCompat(action: (View, WindowInsetsCompat) -> WindowInsetsCompat) =
    ViewCompat.setOnApplyWindowInsetsListener(this, { view: View, insets: WindowInsetsCompat ->
        action.invoke(
            view,
            insets
        )
    })

/**
 * Month and day are zero-padded to two digits, so month 3 becomes "03" and day 12 stays "12". The
 * year is not padded. toDateString below uses the same layout for DateModel.
 */
fun PersianPickerDate.toRegularString(delimiter: String = "/"): String {
    return "${persianYear}$delimiter${persianMonth.toString().padStart(2, '0')}$delimiter${persianDay.toString().padStart(2,'0')}"
}

fun DateModel.toDateString(delimiter: String = "/"): String {
    return "$year$delimiter${month.toString().padStart(2, '0')}$delimiter${day.toString().padStart(2,'0')}"
}

fun JSONObject.replaceJsonObjectWithJsonArray(nameOfJsonObject: String) {
    // Returns early when the value is already an array, so calling this twice is harmless.
    if (optJSONArray(nameOfJsonObject) != null) return
    // getJSONObject throws JSONException when the key is missing or holds neither an array nor an
    // object.
    val jsonObject = getJSONObject(nameOfJsonObject)
    remove(nameOfJsonObject)
    // Only the values are kept, in the order given by names(), so {"a":1,"b":2} becomes [1,2] and
    // the keys are lost.
    put(nameOfJsonObject, jsonObject.toJSONArray(jsonObject.names()))
}

/**
 * A value of -1 switches the indicator to indeterminate mode, and any other value is shown as
 * determinate progress.
 */
fun CircularProgressIndicator.setProgressOrIndeterminate(value: Int, animated: Boolean = true) {
    isIndeterminate = value == -1
    if (!isIndeterminate) setProgressCompat(value, animated)
}

fun SweetAlertDialog.showLoading() {
    Dialogs.showLoading(this)
}

/**
 * These overloads only forward to Dialogs. The default button texts are read from the dialog's
 * context when the call is made. The resource-id overloads of showWarning and showError take Int
 * texts.
 */
fun SweetAlertDialog.showWarning(
    title: String?,
    dismissBeforeShow: Boolean = false,
    cancelClickListener: ((SweetAlertDialog) -> Unit)? = null,
    cancelText: String = context.getString(R.string.text_cancel),
    confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
    confirmText: String = context.getString(R.string.text_ok)
) {
    Dialogs.showWarning(this, title, dismissBeforeShow, cancelClickListener, cancelText, confirmClickListener, confirmText)
}

fun SweetAlertDialog.showWarning(
    @StringRes title: Int,
    dismissBeforeShow: Boolean = false,
    cancelClickListener: ((SweetAlertDialog) -> Unit)? = null,
    @StringRes cancelText: Int = R.string.text_cancel,
    confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
    @StringRes confirmText: Int = R.string.text_ok
) {
    Dialogs.showWarning(this, title, dismissBeforeShow, cancelClickListener, cancelText, confirmClickListener, confirmText)
}

fun SweetAlertDialog.showError(
    title: String?,
    dismissBeforeShow: Boolean = false,
    cancelClickListener: ((SweetAlertDialog) -> Unit)? = null,
    cancelText: String = context.getString(R.string.text_cancel),
    confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
    confirmText: String = context.getString(R.string.text_ok)
) {
    Dialogs.showError(this, title, dismissBeforeShow, cancelClickListener, cancelText, confirmClickListener, confirmText)
}

fun SweetAlertDialog.showError(
    @StringRes title: Int,
    dismissBeforeShow: Boolean = false,
    cancelClickListener: ((SweetAlertDialog) -> Unit)? = null,
    @StringRes cancelText: Int = R.string.text_cancel,
    confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
    @StringRes confirmText: Int = R.string.text_ok
) {
    Dialogs.showError(this, title, dismissBeforeShow, cancelClickListener, cancelText, confirmClickListener, confirmText)
}

fun SweetAlertDialog.showSuccess(
    title: String?,
    dismissBeforeShow: Boolean = false,
    confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
    confirmText: String = this.context.getString(R.string.text_ok)
) {
    Dialogs.showSuccess(this, title, dismissBeforeShow, confirmClickListener, confirmText)
}

/**
 * Unlike the showWarning and showError resource overloads, this one takes only the title as a
 * resource id, and confirmText stays a String.
 */
fun SweetAlertDialog.showSuccess(
    @StringRes title: Int,
    dismissBeforeShow: Boolean = false,
    confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
    confirmText: String = this.context.getString(R.string.text_ok)
) {
    Dialogs.showSuccess(this, title, dismissBeforeShow, confirmClickListener, confirmText)
}

fun String.ellipsizeEnd(maxLength: Int): String {
    val deleteLength = 1
    val shortText = take(maxLength)
    // When the text is longer than maxLength, the last kept character is replaced by an ellipsis,
    // so the result is exactly maxLength long. For example, "Hello world!" with 10 gives "Hello
    // wor…". A negative maxLength makes take throw.
    return if (shortText.length == length) this else shortText.dropLast(deleteLength) + "\u2026"
}

inline fun <reified T> Bundle.getWithGson(key: String): T {
    // getString returns null for a missing key, and the !! then throws NullPointerException. Pair
    // this with putWithGson under the same key.
    return fromJson(getString(key)!!)
}

fun Bundle.putWithGson(key: String, obj: Any) {
    putString(key, obj.toJson())
}

/**
 * reified lets T::class.java be read at the call site, but it carries no type arguments, so for a
 * generic T Gson sees only the raw class. A new Gson instance is created on every call, here and
 * in toJson.
 */
inline fun <reified T> fromJson(json: String): T {
    val gson = Gson()
    return gson.fromJson(json, T::class.java)
}

fun Any.toJson(): String {
    val gson = Gson()
    return gson.toJson(this)
}

/**
 * Enlarges the view's touch area to at least minAccessibilitySize pixels in each direction by
 * installing a TouchDelegate on its parent. The default is 48 dp converted to pixels.
 */
fun View.setTouchTarget(minAccessibilitySize: Int = 48.dpToPx) {
    // The work is posted so that getHitRect reads bounds after the view has been laid out, because
    // before layout they are zero.
    post {
        val bounds = Rect()
        getHitRect(bounds)

        val verticalDiff = minAccessibilitySize - (bounds.bottom - bounds.top)
        if (verticalDiff > 0) {
            // Half the shortfall plus 1 is added on each side, so odd differences round up. With a
            // 126 px minimum and a 100 px height, the difference is 26 and each side grows by 14,
            // giving 128. A difference of 27 gives 13+1=14 on each side, so the result still
            // reaches the minimum.
            val halfVerticalDiff = verticalDiff / 2 + 1
            bounds.top -= halfVerticalDiff
            bounds.bottom += halfVerticalDiff
        }

        val horizontalDiff = minAccessibilitySize - (bounds.right - bounds.left)
        if (horizontalDiff > 0) {
            val halfHorizontalDiff = horizontalDiff / 2 + 1
            bounds.left -= halfHorizontalDiff
            bounds.right += halfHorizontalDiff
        }

        val parent = this.parent as? View

        val incompleteTouchDelegate = TouchDelegate(bounds, this)
        val touchDelegateComposite = TouchDelegateComposite(this)
            .addDelegate(incompleteTouchDelegate)

        // Without a View parent, no delegate is installed and the computed bounds are discarded.
        if (parent != null) {
            val parentDelegate = parent.touchDelegate
            // An existing delegate on the parent is added to the new composite, so other
            // children's enlarged targets keep working after this one is added.
            if (parentDelegate != touchDelegateComposite && parentDelegate != null) {
                touchDelegateComposite.addDelegate(parentDelegate)
            }

            parent.touchDelegate = touchDelegateComposite
        }
    }
}
/**
 * Does the same copy and length check as downloadToFileWithProgress, but synchronously on the
 * caller's thread and without progress. An exception propagates after the partial file is deleted.
 */
fun ResponseBody.writeToFile(directory: File, fileNameWithoutExtension: String, fileExtension: String): File {
    // A non-blank fileExtension wins. Otherwise the suffix is the content type's subtype, so a
    // blank extension with "application/pdf" gives name.pdf.
    val extension = fileExtension.takeIf { !it.isBlank() } ?: this.contentType()?.subtype()
    val file = File(directory, "$fileNameWithoutExtension.$extension")
    // flag to delete file if download errors or is cancelled
    var deleteFile = true
    try {
        byteStream().use { inputStream ->
            file.outputStream().use { outputStream ->
                val totalBytes = contentLength()
                val data = ByteArray(8_192)
                var progressBytes = 0L
                while (true) {
                    val bytes = inputStream.read(data)
                    if (bytes == -1) {
                        break
                    }
                    outputStream.write(data, 0, bytes)
                    progressBytes += bytes
                }
                when {
                    // A body of unknown length (-1) is complete when the stream ends.
                    progressBytes < totalBytes ->
                        throw Exception("missing bytes")
                    totalBytes != -1L && progressBytes > totalBytes ->
                        throw Exception("too many bytes")
                    else ->
                        deleteFile = false
                }
            }
        }
    } finally {
        // check if download was successful
        if (deleteFile) {
            file.delete()
        }
    }

    // Reached only when the length check passed, so the returned file holds the whole body.
    return file
}

fun ImageView.setMatrixToViewSize(setScaleTypeToMatrix: Boolean = true) {
    // The imageMatrix is used for drawing only in MATRIX scale type, so pass false only if the
    // type is already set.
    if (setScaleTypeToMatrix) scaleType = ImageView.ScaleType.MATRIX

    // isLaidOut together with no pending layout request means width and height are final and can
    // be used now. Otherwise the fit waits for the next layout.
    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
        // Maps the drawable's own size onto the view bounds, fitted and centred; with no drawable
        // the view bounds map onto themselves, an identity matrix.
        this.imageMatrix = imageMatrix.apply {
            setRectToRect(
                RectF(0f, 0f, (drawable?.intrinsicWidth ?: width).toFloat(), (drawable?.intrinsicHeight ?: height).toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
    } else {
        // Example: a 200x100 drawable in a 400x400 view is scaled by 2 to 400x200 and moved down
        // by 100 to centre it vertically.
        this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                // The listener removes itself first, so the matrix is fitted only once, on the
                // first layout after this call, and not on every later size change.
                v.removeOnLayoutChangeListener(this)
                imageMatrix = imageMatrix.apply {
                    setRectToRect(
                        RectF(0f, 0f, (drawable?.intrinsicWidth ?: width).toFloat(), (drawable?.intrinsicHeight ?: height).toFloat()),
                        RectF(0f, 0f, width.toFloat(), height.toFloat()),
                        Matrix.ScaleToFit.CENTER
                    )
                }
            }
        })
    }
}

/**
 * Copies the elements into a new ArrayList that can be changed without touching the source list.
 * The elements themselves are shared, not copied.
 */
fun <T> List<T>.toArrayList(): ArrayList<T>{
    return ArrayList(this)
}
