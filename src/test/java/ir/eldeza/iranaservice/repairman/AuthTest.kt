/*
 * Walks the login path from the welcome screen: enter the phone, get a code, confirm it and reach
 * the main screen. Each step clicks a view in the current fragment and idles the main looper.
 * Checks then read the field's state line, the dialog texts or the screen on top, and the codes
 * come from the test server's `lastCode`. The tests cover a known repairman, a badly formed phone,
 * unknown, blocked and deleted users, a wrong and a resent code, and an admin who is refused. On
 * success the stored preferences and the fragment stack are checked as well.
 */
package ir.eldeza.iranaservice.repairman

import android.view.View
import android.widget.EditText
import android.widget.TextView
import ir.eldeza.iranaservice.repairman.auth.AuthFragment
import ir.eldeza.iranaservice.repairman.auth.ConfirmCodeFragment
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2 log in and J3 confirm code, from the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {

    private val server get() = Harness.server

    /** A view of the screen shown (hidden screens below it have views with the same ids). */
    private fun view(activity: MainActivity, id: Int): View = Harness.current(activity)!!.requireView().findViewById(id)!!

    /**
     * Each phone or code field is a compound view. Its `EditText` is the inner `edt_text`, looked
     * up inside the field with the given id.
     */
    private fun type(activity: MainActivity, fieldId: Int, text: String) =
        view(activity, fieldId).findViewById<EditText>(R.id.edt_text)!!.setText(text)

    /** The state line under a three-state field, or "" when none is shown. */
    private fun fieldError(activity: MainActivity, fieldId: Int) =
        view(activity, fieldId).findViewById<TextView>(R.id.tv_state_text)!!
            .takeIf { it.isShown }?.text?.toString() ?: ""

    /**
     * Idling after the click runs the posted UI work, so the next lookup sees the screen that
     * results.
     */
    private fun click(activity: MainActivity, id: Int) {
        view(activity, id).performClick()
        Harness.idle()
    }

    /**
     * Passes once any shown dialog's texts contain `text`, and fails on the harness timeout.
     */
    private fun waitForDialog(text: String) = Harness.waitUntil("a dialog saying $text") { text in Harness.dialogTexts() }

    /** Welcome -> login screen with [mobile] sent; returns the activity. */
    private fun sendPhone(mobile: String): MainActivity {
        // Starts a fresh `MainActivity` on the welcome screen. `btn_login` there must lead to
        // `AuthFragment`.
        val activity = Harness.start().get()
        click(activity, R.id.btn_login)
        assertTrue(Harness.current(activity) is AuthFragment)
        type(activity, R.id.edt_phone, mobile)
        click(activity, R.id.btn_send_code)
        return activity
    }

    /**
     * Adds a wait on top of `sendPhone`, because the confirm screen opens only after the server
     * answers the send-code call.
     */
    private fun toConfirmScreen(mobile: String): MainActivity =
        sendPhone(mobile).also { activity ->
            Harness.waitUntil("the confirm code screen") { Harness.current(activity) is ConfirmCodeFragment }
        }

    @Test
    fun aKnownPhoneGetsACodeAndOpensTheConfirmScreen() {
        // The code from before the request is kept, so an old code on the server cannot pass the
        // check as a new one.
        val before = server.lastCode(Harness.REPAIRMAN)
        toConfirmScreen(Harness.REPAIRMAN)
        val code = server.lastCode(Harness.REPAIRMAN)
        assertTrue(code != null && code != before)
    }

    @Test
    fun aWrongPhoneIsMarkedAndUnknownBlockedOrDeletedUsersGetTheirMessage() {
        // This number is one digit shorter than the 11-digit numbers used elsewhere, and the phone
        // field's own error text is expected under it.
        val activity = sendPhone("0912123456")
        assertEquals(Harness.context.getString(R.string.fragment_auth__error__phone), fieldError(activity, R.id.edt_phone))

        type(activity, R.id.edt_phone, "09129876543")
        click(activity, R.id.btn_send_code)
        waitForDialog("کاربری با این شماره ثبت نشده است، ابتدا ثبت نام کنید")
        // Once the number is well formed, the error line under the field is gone, even though the
        // server turns the user down.
        assertEquals("", fieldError(activity, R.id.edt_phone))

        // The server answers this number and the next one with the blocked-user and the
        // deleted-user messages. Through all of it the login screen stays on top.
        type(activity, R.id.edt_phone, "09121111111")
        click(activity, R.id.btn_send_code)
        waitForDialog(Harness.context.getString(R.string.fragment_auth__error__user_blocked))

        type(activity, R.id.edt_phone, "09122222222")
        click(activity, R.id.btn_send_code)
        waitForDialog(Harness.context.getString(R.string.fragment_auth__error__user_deleted))
        assertTrue(Harness.current(activity) is AuthFragment)
    }

    @Test
    fun theCodeIsCheckedAndStoredAndTheMainScreenIsTheOnlyOne() {
        val activity = toConfirmScreen(Harness.REPAIRMAN)

        // Clicking login with no code typed must mark the code field and keep the confirm screen
        // open.
        click(activity, R.id.btn_login)
        assertEquals(
            Harness.context.getString(R.string.fragment_confirmation_code__error__confirmation_code),
            fieldError(activity, R.id.edt_code)
        )
        assertTrue(Harness.current(activity) is ConfirmCodeFragment)

        val first = server.lastCode(Harness.REPAIRMAN)
        click(activity, R.id.btn_resend_code)
        waitForDialog("کد ورود پیامک شد")
        // the server sent a new code; that one logs in below
        assertNotEquals(first, server.lastCode(Harness.REPAIRMAN))

        // Logs in with the code sent by the resend, read from the server, not the first one.
        type(activity, R.id.edt_code, server.lastCode(Harness.REPAIRMAN)!!)
        click(activity, R.id.btn_login)
        Harness.waitUntil("the main screen") { Harness.current(activity) is MainFragment }
        assertEquals(Harness.REPAIRMAN_ID.toString(), PreferencesManager.getString(activity, "user_id"))
        // `role` is stored as the string "1" for this repairman.
        assertEquals("1", PreferencesManager.getString(activity, "role"))
        assertEquals(Harness.REPAIRMAN, PreferencesManager.getString(activity, "user_phone"))
        assertTrue(PreferencesManager.getString(activity, "token").isNotEmpty())
        // After login, `MainFragment` must be the only tagged fragment and the back stack must be
        // empty. Back then cannot return to the auth screens.
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<TaggedFragment>()
        assertEquals(listOf(MainFragment::class.java), fragments.map { it.javaClass })
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun anAdminIsRefusedAndNothingIsStored() {
        // A number the server treats as an admin. It still gets a code, but the login is refused.
        val admin = "09120000002"
        val activity = toConfirmScreen(admin)
        type(activity, R.id.edt_code, server.lastCode(admin)!!)
        click(activity, R.id.btn_login)
        waitForDialog(Harness.context.getString(R.string.fragment_auth__error__user_is_admin))
        // An empty `user_id` shows nothing was saved for the refused login.
        assertEquals("", PreferencesManager.getString(activity, "user_id"))
        // its OK leads back to the login screen
        Harness.confirm(Harness.context.getString(R.string.fragment_auth__error__user_is_admin))
        Harness.waitUntil("the login screen") { Harness.current(activity) is AuthFragment }
    }
}
