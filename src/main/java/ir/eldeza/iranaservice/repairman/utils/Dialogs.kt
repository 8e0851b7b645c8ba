/*
 * Every public show* call funnels into the private show, which restyles and re-shows whatever
 * dialog instance the caller passes in, so callers create one with newDialog and keep handing it
 * back. Overloads taking @StringRes ids resolve them with the dialog's own context and pass the
 * strings on to the String overloads, and default button texts come from string resources as well.
 * showLoading takes its own path: it sets only the title, hides cancel and switches to the
 * progress type, leaving confirm text and listeners from the previous call in place. Warning and
 * error offer two buttons, success offers confirm only.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.content.Context
import androidx.annotation.StringRes
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.eldeza.iranaservice.repairman.R

/**
 * One SweetAlertDialog is reused for loading, warning, error and success: each call changes its
 * type, texts and buttons and shows it. A button dismisses the dialog, then runs its click listener.
 */
object Dialogs {

    /**
     * The dialog is only built here; nothing appears on screen until one of the show* calls.
     */
    fun newDialog(context: Context) = SweetAlertDialog(context)

    fun showLoading(sweetAlert: SweetAlertDialog) {
        sweetAlert.setTitleText(sweetAlert.context.getString(R.string.text_please_wait))
        sweetAlert.showCancelButton(false)
        // Not cancelable, so the spinner stays up through back presses until a later call replaces
        // or dismisses it.
        sweetAlert.setCancelable(false)
        sweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
        sweetAlert.show()
    }

    /**
     * A null title is accepted and shown as empty text.
     */
    fun showWarning(
        sweetAlert: SweetAlertDialog,
        title: String?,
        dismissBeforeShow: Boolean = false,
        cancelClickListener: ((SweetAlertDialog) -> Unit)? = null,
        cancelText: String = sweetAlert.context.getString(R.string.text_cancel),
        confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
        confirmText: String = sweetAlert.context.getString(R.string.text_ok)
    ) = show(
        sweetAlert, SweetAlertDialog.WARNING_TYPE, title, dismissBeforeShow,
        cancelClickListener, cancelText, confirmClickListener, confirmText
    )

    /**
     * Here the button texts default to resource ids rather than resolved strings, and all three
     * ids are resolved before delegating.
     */
    fun showWarning(
        sweetAlert: SweetAlertDialog,
        @StringRes title: Int,
        dismissBeforeShow: Boolean = false,
        cancelClickListener: ((SweetAlertDialog) -> Unit)? = null,
        @StringRes cancelText: Int = R.string.text_cancel,
        confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
        @StringRes confirmText: Int = R.string.text_ok
    ) = with(sweetAlert.context) {
        // Resolves to the String overload above because every argument passed is now a String.
        showWarning(
            sweetAlert, getString(title), dismissBeforeShow, cancelClickListener,
            getString(cancelText), confirmClickListener, getString(confirmText)
        )
    }

    /**
     * Same as showWarning with the error type; a null title is shown as empty text.
     */
    fun showError(
        sweetAlert: SweetAlertDialog,
        title: String?,
        dismissBeforeShow: Boolean = false,
        cancelClickListener: ((SweetAlertDialog) -> Unit)? = null,
        cancelText: String = sweetAlert.context.getString(R.string.text_cancel),
        confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
        confirmText: String = sweetAlert.context.getString(R.string.text_ok)
    ) = show(
        sweetAlert, SweetAlertDialog.ERROR_TYPE, title, dismissBeforeShow,
        cancelClickListener, cancelText, confirmClickListener, confirmText
    )

    /**
     * The title and both button texts are ids, resolved with the dialog's context before the
     * String overload runs.
     */
    fun showError(
        sweetAlert: SweetAlertDialog,
        @StringRes title: Int,
        dismissBeforeShow: Boolean = false,
        cancelClickListener: ((SweetAlertDialog) -> Unit)? = null,
        @StringRes cancelText: Int = R.string.text_cancel,
        confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
        @StringRes confirmText: Int = R.string.text_ok
    ) = with(sweetAlert.context) {
        showError(
            sweetAlert, getString(title), dismissBeforeShow, cancelClickListener,
            getString(cancelText), confirmClickListener, getString(confirmText)
        )
    }

    /**
     * A success has only the confirm button.
     */
    fun showSuccess(
        sweetAlert: SweetAlertDialog,
        title: String?,
        dismissBeforeShow: Boolean = false,
        confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
        confirmText: String = sweetAlert.context.getString(R.string.text_ok)
    ) = show(
        sweetAlert, SweetAlertDialog.SUCCESS_TYPE, title, dismissBeforeShow,
        null, null, confirmClickListener, confirmText
    )

    /**
     * Only the title is an id here; confirmText stays a String, unlike the id overloads of warning
     * and error.
     */
    fun showSuccess(
        sweetAlert: SweetAlertDialog,
        @StringRes title: Int,
        dismissBeforeShow: Boolean = false,
        confirmClickListener: ((SweetAlertDialog) -> Unit)? = null,
        confirmText: String = sweetAlert.context.getString(R.string.text_ok)
    ) = showSuccess(
        sweetAlert, sweetAlert.context.getString(title), dismissBeforeShow,
        confirmClickListener, confirmText
    )

    /**
     * A null cancelText hides the cancel button.
     */
    private fun show(
        sweetAlert: SweetAlertDialog,
        alertType: Int,
        title: String?,
        dismissBeforeShow: Boolean,
        cancelClickListener: ((SweetAlertDialog) -> Unit)?,
        cancelText: String?,
        confirmClickListener: ((SweetAlertDialog) -> Unit)?,
        confirmText: String
    ) {
        // When asked, the dialog is dismissed first and then shown again below with the new type
        // and texts.
        if (dismissBeforeShow) sweetAlert.dismiss()
        sweetAlert.setTitleText(title ?: "")
        sweetAlert.setConfirmText(confirmText)
        sweetAlert.setConfirmClickListener(dismissThen(confirmClickListener))
        // With no cancelText the old label stays set, but the button is hidden two lines below.
        if (cancelText != null) sweetAlert.setCancelText(cancelText)
        // Set even when the button is hidden, so a listener left from an earlier call is replaced;
        // a null listener yields one that only dismisses.
        sweetAlert.setCancelClickListener(dismissThen(cancelClickListener))
        sweetAlert.showCancelButton(cancelText != null)
        // Only the buttons close the dialog; back presses and touches outside it do nothing.
        sweetAlert.setCancelable(false)
        sweetAlert.changeAlertType(alertType)
        sweetAlert.show()
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener may call another show* on
     * the same dialog and have it reappear.
     */
    private fun dismissThen(listener: ((SweetAlertDialog) -> Unit)?) = SweetAlertDialog.OnSweetClickListener {
        it.dismiss()
        listener?.invoke(it)
    }
}
