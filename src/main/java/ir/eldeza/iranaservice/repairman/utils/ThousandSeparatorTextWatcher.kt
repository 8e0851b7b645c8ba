package ir.eldeza.iranaservice.repairman.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Shows the digits typed into the field in groups of three, e.g. 1234567 as 1,234,567, and keeps
 * the plain digits in originalString.
 */
class ThousandSeparatorTextWatcher(private val editText: EditText) : TextWatcher {

    var originalString: String = editText.text?.toString()?.filter { it.isDigit() } ?: ""
        private set

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        originalString = s?.toString()?.filter { it.isDigit() } ?: ""
        val formatted = originalString.reversed().chunked(3).joinToString(",").reversed()
        if (formatted != s?.toString()) {
            // Removed while the text is replaced, so this change does not call back in here.
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
    }
}
