package ir.eldeza.iranaservice.repairman

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementsFragment
import ir.eldeza.iranaservice.repairman.main.chat.ChatActivity
import ir.eldeza.iranaservice.repairman.main.requests.RequestsFragment
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.fcm.NotificationReceivingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Timer

/** J22: the notification service polls GET check and raises notifications whose taps open their screens. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /** The service's poll runs on its own timer thread, kept in its companion: stop it for the tests that follow. */
    @After
    fun stopPolling() {
        Harness.closeScreens()
        NotificationReceivingService::class.java.getDeclaredField("timer")
            .apply { isAccessible = true }.get(null).let { (it as Timer?)?.cancel() }
    }

    private fun tabShown(activity: MainActivity) = (Harness.current(activity) as? MainFragment)
        ?.childFragmentManager?.findFragmentById(R.id.main_child_fragment_container_view)

    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun aPollRaisesOneNotificationPerKindAndEachTapOpensItsScreen() {
        // A repairman of province 3, which no other test lists requests for.
        val mobile = "09124440022"
        val userId = Harness.server.addUser(mobile, "سعید", "نوری", 301)
        Harness.server.addRequest(301, "مشتری شمال", "09351112233", "یخچال", "برفک می‌زند")
        Harness.server.addAnnouncement("اطلاعیه اعلان", "متن اطلاعیه اعلان")
        Harness.server.supportSays(userId, "سلام، درخواست شما بررسی شد")
        Harness.server.supportSays(userId, "لطفا پاسخ دهید")
        Harness.logIn(mobile)

        // MainFragment starts the service after its start-up checks.
        Harness.start()
        val app = shadowOf(Harness.context as android.app.Application)
        var started: Intent? = null
        Harness.waitUntil("the notification service started") {
            while (started == null) {
                val next = app.nextStartedService ?: break
                if (next.component?.className == NotificationReceivingService::class.java.name) started = next
            }
            started != null
        }
        // The system recreates a sticky service in the same process: onCreate runs again.
        Robolectric.buildService(NotificationReceivingService::class.java, started).create()
        val controller = Robolectric.buildService(NotificationReceivingService::class.java, started)
            .create().startCommand(0, 1)
        val service = controller.get()

        // The first poll comes 10 s after onCreate, on the service's timer.
        val system = Harness.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val manager = shadowOf(system)
        Harness.waitUntil("the notifications of the first poll", 30_000) { manager.size() >= 4 }
        val posted = manager.allNotifications
        assertEquals(4, posted.size)
        posted.forEach { assertNotNull("channel of " + it.channelId, system.getNotificationChannel(it.channelId)) }

        val request = posted.single { text(it) == service.getString(R.string.notification_text__new_requests_exists) }
        val announcement =
            posted.single { text(it) == service.getString(R.string.notification_text__new_announcements_exists) }
        val summary = posted.single { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 }
        val fromSupport = posted.single { it.group != null && it !== summary }
        assertEquals(service.getString(R.string.notification_text__new_messages_count, 2), text(fromSupport))
        assertEquals(service.getString(R.string.notification_text__new_messages_exists_with_count, 2, 1), text(summary))
        assertEquals(summary.group, fromSupport.group)

        // A tap on the requests notification lands on the requests tab and forgets the stored notification id.
        val fromRequests = Harness.start(shadowOf(request.contentIntent).savedIntent).get()
        Harness.waitUntil("the requests tab") { tabShown(fromRequests) is RequestsFragment }
        assertEquals("", PreferencesManager.getString(Harness.context,
            "shared_notification_id__notification_receiving_service__new_requests"))

        val fromAnnouncements = Harness.start(shadowOf(announcement.contentIntent).savedIntent).get()
        Harness.waitUntil("the announcements tab") { tabShown(fromAnnouncements) is AnnouncementsFragment }
        assertEquals("", PreferencesManager.getString(Harness.context,
            "shared_notification_id__notification_receiving_service__new_announcements"))

        // The message notifications and their summary open the logged-in user's chat with support.
        Harness.chatServices()
        for (chat in listOf(fromSupport, summary)) {
            val intent = shadowOf(chat.contentIntent).savedIntents.last()
            assertEquals(ChatActivity::class.java.name, intent.component?.className)
            val activity = Harness.left(Robolectric.buildActivity(ChatActivity::class.java, intent).setup()).get()
            Harness.waitUntil("the support messages in the chat") {
                Harness.texts(activity.window.decorView).contains("لطفا پاسخ دهید")
            }
        }

        // the stopped service polls no more
        controller.destroy()
        Harness.waitUntil("the polling thread to end") {
            Thread.getAllStackTraces().keys.none { it.isAlive && it.name == NotificationReceivingService::class.qualifiedName }
        }
    }
}
