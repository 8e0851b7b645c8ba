/*
 * Holds stateless checks for form input strings. Most fields only need to be non-blank, while
 * phone, national-code, telephone and money checks add rules on length, digits or sign. The two
 * validateMoney overloads apply the same sign rules, one to text and one to an Int.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.util.Patterns

object Validator {

    /**
     * A mobile number must start with "09", be exactly 11 characters long and match
     * Patterns.PHONE, so "9123456789" fails on both the prefix and the length.
     */
    private fun validatePhone(phone: String): Boolean {
        return !phone.isBlank() && phone.startsWith("09") && phone.length == 11 && Patterns.PHONE.matcher(
            phone
        ).matches()
    }

    fun validateNormalText(text: String): Boolean {
        return !text.isBlank()
    }

    /**
     * Character.isDigit accepts any Unicode digit, not only ASCII 0-9. An empty string passes the
     * loop, so the result then depends only on canBeEmptyString.
     */
    fun validateDigits(text: String, canBeEmptyString: Boolean = false): Boolean {
        var isAllDigits = true
        for (char in text) {
            if (!Character.isDigit(char)) {
                isAllDigits = false
                break
            }
        }
        return isAllDigits && (canBeEmptyString || text.length > 0)
    }

    fun validateUsername(username: String): Boolean {
        return validateNormalText(username)
    }

    fun validatePassword(password: String): Boolean {
        return validateNormalText(password)
    }

    fun validateName(text: String): Boolean {
        return validateNormalText(text)
    }

    fun validateFamily(text: String): Boolean {
        return validateNormalText(text)
    }

    fun validateFullName(fullName: String): Boolean {
        return validateNormalText(fullName)
    }

    /**
     * An empty string is rejected because validateDigits is called with canBeEmptyString left
     * false, and the length must be exactly 10.
     */
    fun validateNationalCode(nationalCode: String): Boolean {
        return validateDigits(nationalCode) && nationalCode.length == 10
    }

    fun validateBirthday(birthday: String): Boolean {
        return validateNormalText(birthday)
    }

    fun validateMobile(mobile: String): Boolean {
        return validatePhone(mobile)
    }

    /**
     * There is no prefix rule here, only a length of 9 to 11 characters inclusive plus the pattern
     * match.
     */
    fun validateTelephone(text: String): Boolean {
        return !text.isBlank() && text.length > 8 && text.length <= 11 && Patterns.PHONE.matcher(
            text
        ).matches()
    }

    fun validateConfirmationCode(code: String): Boolean {
        return validateNormalText(code)
    }

    fun validateAddress(address: String): Boolean {
        return validateNormalText(address)
    }

    fun validateDate(date: String): Boolean {
        return validateNormalText(date)
    }

    fun validateMilitaryServiceState(state: String): Boolean {
        return validateNormalText(state)
    }

    fun validateMarryStatus(status: String): Boolean {
        return validateNormalText(status)
    }

    fun validateHeight(height: String): Boolean {
        return validateNormalText(height)
    }

    fun validateWeight(weight: String): Boolean {
        return validateNormalText(weight)
    }

    fun validateMoney(
        text: String,
        canBeZero: Boolean = false,
        canBeNegative: Boolean = false
    ): Boolean {
        if (validateNormalText(text)) {
            // Non-blank text that is not a whole number, or that exceeds the Long range, is
            // rejected.
            val value = text.toLongOrNull() ?: return false
            // With canBeZero true and canBeNegative false, "0" passes and "-5" fails. With neither
            // flag set, only values above zero pass.
            return if (canBeZero || canBeNegative) (canBeZero || value != 0L) && (canBeNegative || value >= 0L) else value > 0

        }
        return false
    }

    fun validateMoney(
        number: Int,
        canBeZero: Boolean = false,
        canBeNegative: Boolean = false
    ): Boolean {
        // Uses the same flag logic as the String overload, so 0 fails unless canBeZero is set.
        return if (canBeZero || canBeNegative) (canBeZero || number != 0) && (canBeNegative || number >= 0) else number > 0
    }

}
