/*
 * Checks which screen MainActivity opens, starting it through Harness.start and reading the shown
 * fragment through Harness.current. With no stored user it must show StartFragment with its login
 * and register buttons visible. After Harness.logIn it must show MainFragment, whose child
 * container holds AnnouncementsFragment, or RequestsFragment when the intent carries the
 * new-requests notification extra.
 */
package ir.eldeza.iranaservice.repairman

import android.content.Intent
import android.widget.Button
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementsFragment
import ir.eldeza.iranaservice.repairman.main.requests.RequestsFragment
import ir.eldeza.iranaservice.repairman.start.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: what MainActivity opens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Gives null while the current fragment is not a MainFragment or its child container is still
     * empty, so the waits below keep polling until the tab appears.
     */
    private fun tabShown(activity: MainActivity) = (Harness.current(activity) as? MainFragment)
        ?.childFragmentManager?.findFragmentById(R.id.main_child_fragment_container_view)

    @Test
    fun noStoredUserOpensTheWelcomeScreenWithLoginAndRegister() {
        val activity = Harness.start().get()
        assertTrue(Harness.current(activity) is StartFragment)
        assertTrue(activity.findViewById<Button>(R.id.btn_login)!!.isShown)
        assertTrue(activity.findViewById<Button>(R.id.btn_register)!!.isShown)
    }

    @Test
    fun aStoredUserOpensTheMainScreenOnAnnouncementsOrOnRequestsFromTheNotification() {
        Harness.logIn()
        val activity = Harness.start().get()
        // The tab is filled in after start returns, so the test waits for it rather than asserting
        // at once.
        Harness.waitUntil("the announcements tab") { tabShown(activity) is AnnouncementsFragment }

        val intent = Intent(Harness.context, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_KEY__STARTED_BY_NEW_REQUESTS_NOTIFICATION, true)
        val fromNotification = Harness.start(intent).get()
        Harness.waitUntil("the requests tab") { tabShown(fromNotification) is RequestsFragment }
        // The id must match Harness.REPAIRMAN_ID as text, showing that the activity opened from
        // the notification read the user that logIn stored.
        assertEquals(Harness.REPAIRMAN_ID.toString(), fromNotification.loggedInUserIdString)
    }
}
