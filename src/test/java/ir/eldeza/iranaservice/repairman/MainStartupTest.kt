/*
 * Drives what MainFragment does at start-up: the server's latest version decides whether an update
 * dialog appears, and a user status check may block the user, fail or succeed. On success the
 * tests see the employer card stored, the notification service started and the tabs shown. Each
 * test sets server state and stored preferences before starting the activity. It then reads
 * dialogs through ShadowDialog, and started services and activities through the activity's shadow.
 * The @After hook resets the latest version, so a forced update does not carry over into later
 * tests.
 */
package ir.eldeza.iranaservice.repairman

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.view.View
import androidx.fragment.app.Fragment
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementsFragment
import ir.eldeza.iranaservice.repairman.main.chat.ChatActivity
import ir.eldeza.iranaservice.repairman.main.others.OtherOptionsFragment
import ir.eldeza.iranaservice.repairman.main.requests.RequestsFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestsHistoryFragment
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.fcm.NotificationReceivingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J5: what MainFragment does before it shows its tabs, and the tabs. */
@RunWith(RobolectricTestRunner::class)
class MainStartupTest {

    private val context get() = Harness.context
    private fun text(id: Int) = context.getString(id)

    /**
     * Null while MainFragment is not current or has not yet added a tab, which is how the tests
     * tell that start-up stopped at a dialog.
     */
    private fun tab(activity: MainActivity): Fragment? = (Harness.current(activity) as? MainFragment)
        ?.childFragmentManager?.findFragmentById(R.id.main_child_fragment_container_view)

    /** Waits for the app's SweetAlert dialog of [type] titled [title]. */
    private fun sweetAlert(type: Int, title: String): SweetAlertDialog {
        var dialog: SweetAlertDialog? = null
        Harness.waitUntil("the dialog \"$title\"") {
            // The latest dialog is re-read on every check, and it matches only if it is a
            // SweetAlertDialog, showing, with this type and title, so an earlier dialog with
            // another title is never taken for it.
            dialog = (ShadowDialog.getLatestDialog() as? SweetAlertDialog)
                ?.takeIf { it.isShowing && it.alertType == type && it.titleText == title }
            dialog != null
        }
        return dialog!!
    }

    /**
     * Cancel text first and confirm text second, the order of the expected lists in the tests.
     */
    private fun SweetAlertDialog.buttons() = listOf(cancelText, confirmText)

    /**
     * Calls Harness.idle after the click so that the button's handler runs before the next
     * assertion.
     */
    private fun SweetAlertDialog.tap(button: Int) {
        getButton(button).performClick()
        Harness.idle()
    }

    /**
     * Each nextStartedService call removes an entry from the queue, so a second call sees only
     * services started since the first.
     */
    private fun startedServices(activity: MainActivity) =
        generateSequence { shadowOf(activity).nextStartedService }.map { it.component?.className }.toList()

    /**
     * Picks a showing dialog that is not a SweetAlertDialog and whose views contain the
     * battery-optimisation title.
     */
    private fun batteryDialog(): Dialog? = ShadowDialog.getShownDialogs().firstOrNull {
        it !is SweetAlertDialog && it.isShowing && Harness.texts(it.window!!.decorView)
            .contains(text(R.string.service__get_notifications__error__battery_optimization_enabled__title))
    }

    @After
    fun noUpdate() = Harness.server.setLatestVersion(12, false)

    @Test
    fun withoutAnUpdateItStoresTheCardAndOpensTheTabsTheChatAndTheNotificationService() {
        // Latest version 12 with no force: start-up shows no update dialog.
        Harness.server.setLatestVersion(12, false)
        Harness.logIn()
        val activity = Harness.start().get()
        Harness.waitUntil("the announcements tab") { tab(activity) is AnnouncementsFragment }

        assertEquals("6037-9912-3456-7890", PreferencesManager.getEmployerBankCardModel()!!.number)
        assertTrue(startedServices(activity).contains(NotificationReceivingService::class.java.name))
        batteryDialog()!!.dismiss() // Robolectric's app is not exempt from battery optimisation

        // Each bottom navigation item paired with the fragment class it must show.
        for ((item, screen) in listOf(
            R.id.menu_bottom_nav_requests to RequestsFragment::class.java,
            R.id.menu_bottom_nav_requests_history to RequestsHistoryFragment::class.java,
            R.id.menu_bottom_nav_other_options to OtherOptionsFragment::class.java,
            R.id.menu_bottom_announcements to AnnouncementsFragment::class.java,
        )) {
            activity.findViewById<View>(item)!!.performClick()
            Harness.idle()
            assertTrue("tab $screen", screen.isInstance(tab(activity)))
        }
        val shown = tab(activity)
        activity.findViewById<View>(R.id.menu_bottom_announcements)!!.performClick()
        Harness.idle()
        // assertSame checks identity, so tapping the selected item again must keep the same
        // fragment instance rather than create a new one.
        assertSame(shown, tab(activity))

        activity.findViewById<View>(R.id.btn_start_chat)!!.performClick()
        // The chat button starts ChatActivity directly.
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anOptionalUpdateOffersContinueOrUpdateAndAForcedOneOnlyExitOrUpdate() {
        Harness.logIn()
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // With the app exempt, the assertNull(batteryDialog()) below checks that no dialog was
        // raised at all, not that one was dismissed.
        shadowOf(power).setIgnoringBatteryOptimizations(context.packageName, true)

        // Latest version 32, not forced: an offer the user may decline.
        Harness.server.setLatestVersion(32, false)
        val optional = Harness.start().get()
        val offer = sweetAlert(SweetAlertDialog.WARNING_TYPE, text(R.string.text_update_available_app))
        assertEquals(listOf(text(R.string.text_continue), text(R.string.text_update_app)), offer.buttons())
        // No tab is shown while the offer waits for an answer.
        assertNull(tab(optional))
        // Cancel is continue, after which start-up goes on to the tabs and the service.
        offer.tap(SweetAlertDialog.BUTTON_CANCEL)
        Harness.waitUntil("the announcements tab after continue") { tab(optional) is AnnouncementsFragment }
        assertTrue(startedServices(optional).contains(NotificationReceivingService::class.java.name))
        assertNull(batteryDialog())

        // The same version, now forced: the dialog becomes an error with exit or update.
        Harness.server.setLatestVersion(32, true)
        val forced = Harness.start().get()
        val demand = sweetAlert(SweetAlertDialog.ERROR_TYPE, text(R.string.text_force_update_app))
        assertEquals(listOf(text(R.string.text_exit_app), text(R.string.text_update_app)), demand.buttons())
        // Confirm is update: it starts a VIEW intent for the download and finishes the activity.
        demand.tap(SweetAlertDialog.BUTTON_CONFIRM)
        val browser = shadowOf(forced).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example-app.example/download/repairman-12.apk", browser.dataString)
        assertTrue(forced.isFinishing)
        assertNull(tab(forced))
    }

    @Test
    fun aBlockedOrDeletedUserGetsTheDialogThatClosesTheApp() {
        // seed users 4 (blocked) and 5 (deleted): check-code refuses them, so their stored login is written here
        for ((mobile, id, title, message) in listOf(
            listOf("09121111111", 4, R.string.fragment_auth__error__user_blocked_title, R.string.fragment_auth__error__user_blocked),
            listOf("09122222222", 5, R.string.fragment_auth__error__user_deleted_title, R.string.fragment_auth__error__user_deleted),
        )) {
            // Preferences are initialised before the login values are written directly.
            PreferencesManager.init(context)
            PreferencesManager.setStrings(
                context, arrayOf("user_id", "token", "role", "user_phone"),
                arrayOf(id.toString(), "none", "1", mobile as String), true
            )
            val activity = Harness.start().get()
            // The title and message resources come from the row, so each user gets its own dialog.
            val death = sweetAlert(SweetAlertDialog.ERROR_TYPE, text(title as Int))
            assertEquals(text(message as Int), death.contentText)
            assertNull(tab(activity))
            // The employer card key is still empty, so a blocked start-up stored no card.
            assertEquals("", PreferencesManager.getString(context, PreferencesManager.KEY_EMPLOYER_BANK_CARD_MODEL))
            death.tap(SweetAlertDialog.BUTTON_CONFIRM)
            // Confirming the dialog finishes the activity.
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun aFailedStatusCheckOffersRetryOrQuit() {
        Harness.logIn()
        PreferencesManager.setString(context, "user_phone", "09129999999", true) // login refuses a number it does not know
        val activity = Harness.start().get()
        val failed = sweetAlert(SweetAlertDialog.ERROR_TYPE, text(R.string.fragment_main__error__cannot_get_user_status))
        assertEquals(listOf(text(R.string.text_quit), text(R.string.text_retry)), failed.buttons())
        // The known phone is restored before tapping retry, so the retried check succeeds.
        PreferencesManager.setString(context, "user_phone", Harness.REPAIRMAN, true)
        // Confirm is retry; the tabs appear in the same activity.
        failed.tap(SweetAlertDialog.BUTTON_CONFIRM)
        Harness.waitUntil("the announcements tab after retry") { tab(activity) is AnnouncementsFragment }

        // Unknown phone again, this time to take the quit path.
        PreferencesManager.setString(context, "user_phone", "09129999999", true)
        val quitting = Harness.start().get()
        // Cancel is quit and finishes the activity.
        sweetAlert(SweetAlertDialog.ERROR_TYPE, text(R.string.fragment_main__error__cannot_get_user_status))
            .tap(SweetAlertDialog.BUTTON_CANCEL)
        assertTrue(quitting.isFinishing)
    }
}
