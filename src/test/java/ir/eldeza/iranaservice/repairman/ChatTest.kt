/*
 * Tests the chat screen against the server that Harness starts, acting as one user who has id 6
 * and a fixed mobile number. Each test logs in first, seeds messages as the user or as support,
 * then opens the chat through Harness.openChat. Checks read the adapter's list, the shown row
 * views, dialogs and the server's stored messages. Most waits go through Harness.waitUntil, which
 * runs the main looper while replies come back. Blocks that hold the server's monitor keep a reply
 * from arriving, so the state before the reply can be seen.
 */
package ir.eldeza.iranaservice.repairman

import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.icu.util.ULocale
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.main.chat.ChatActivity
import ir.eldeza.iranaservice.repairman.main.chat.ChatFragment
import ir.eldeza.iranaservice.repairman.main.chat.ChatRecyclerViewViewHolder.IndividualMeViewHolder
import ir.eldeza.iranaservice.repairman.main.chat.ChatRecyclerViewViewHolder.IndividualOtherPeopleViewHolder
import ir.eldeza.iranaservice.repairman.utils.audio_player.AudioPlayerServiceBind
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadServiceBind
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadServiceBind
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.IOException

/** J14 (chat text) and J18 (remove a message), as user 09123333333 (id 6), whom no other test uses. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * Runs after every test so each opened screen is paused, stopped and destroyed, which stops
     * its polling timer before the next test starts.
     */
    @After
    fun close() = Harness.closeScreens()

    private val server get() = Harness.server

    @Test
    fun theChatListsNewestFirstPollsAndSendsTexts() {
        // The login must come before the chat opens, because openChat starts MainActivity with the
        // stored token.
        val token = Harness.logIn(MOBILE)["token"].asString
        Harness.post("messages", token, "text" to "sent from another phone")
        val first = server.supportSays(ID, "support says hello")
        val chat = Harness.openChat()

        // generateSequence stops at the first null, so this takes every service start recorded so
        // far, not just the first one.
        val started = generateSequence { shadowOf(Harness.context as android.app.Application).nextStartedService }
            .map { it.component!!.className }.toList()
        assertTrue(started.containsAll(listOf(UploadServiceBind::class.java.name,
            DownloadServiceBind::class.java.name, AudioPlayerServiceBind::class.java.name)))

        Harness.waitUntil("the messages") { row(chat, "support says hello") != null }
        val texts = fragment(chat).adapter.currentList.mapNotNull { it.messageModel.text }
        // The user's text was posted before support's, yet comes later in the list, so the list is
        // newest first. indexOf is safe here because the wait above proved that support's row
        // exists.
        assertTrue(texts.indexOf("support says hello") < texts.indexOf("sent from another phone"))
        assertTrue(holder(chat, "support says hello") is IndividualOtherPeopleViewHolder)
        assertTrue(holder(chat, "sent from another phone") is IndividualMeViewHolder)
        // Converts the server's created_at with jalali below and compares it with the row's
        // timestamp, for example "۷ مهر".
        assertEquals(jalali(first["created_at"].asString),
            row(chat, "support says hello")!!.findViewById<TextView>(R.id.tv_timestamp)!!.text.toString())

        // polled while shown
        server.supportSays(ID, "support says more")
        // No text is sent here, so the new row can only come from the screen's own polling, within
        // 15 s.
        Harness.waitUntil("the next poll", 15_000) { row(chat, "support says more") != null }

        // an empty text is refused
        chat.findViewById<EditText>(R.id.edt_new_chat_text)!!.setText("   ")
        // The whitespace-only text must be rejected by the send click, shown as the toast checked
        // next.
        chat.findViewById<android.view.View>(R.id.img_send)!!.performClick()
        assertEquals(chat.getString(R.string.fragment_chat__error__empty_message), ShadowToast.getTextOfLatestToast())

        // sending: the row is marked until the server (held here) replies, then it is the sent message
        synchronized(server) {
            send(chat, "a question for support")
            // While the monitor is held the send cannot be answered, so the row must still carry
            // its sending mark.
            Harness.waitUntil("the sending row") { status(chat, "a question for support") == "📤" }
        }
        // The short timeout means the mark must clear because of the send's own reply.
        Harness.waitUntil("the sent row, before any poll", 3_000) { status(chat, "a question for support") == null }
        assertEquals("a question for support", server.messages(ID).last()["text"].asString)
        // Exactly one row must hold the text. A second copy would mean the reply and a later load
        // both added it.
        assertEquals(1, fragment(chat).adapter.currentList.count { it.messageModel.text == "a question for support" })

        // a refused send marks the row failed
        server.setActive(MOBILE, false)
        try {
            synchronized(server) {
                send(chat, "this one fails")
                Harness.waitUntil("the sending row") { status(chat, "this one fails") == "📤" }
            }
            Harness.waitUntil("the failed row") { status(chat, "this one fails") == "⚠" }
        } finally {
            server.setActive(MOBILE, true)
        }
        // toString gives the JSON form, with quotes, and does not throw on a missing or null text
        // the way asString would.
        assertTrue(server.messages(ID).none { it["text"].toString() == "\"this one fails\"" })
    }

    @Test
    fun anOwnSentMessageCanBeRemovedAndSupportsCannot() {
        val token = Harness.logIn(MOBILE)["token"].asString
        // Posted first and followed by 25 support messages, so in a newest-first list this row
        // starts far from the top.
        val far = Harness.post("messages", token, "text" to "remove me while scrolling")["text"].asJsonObject
        repeat(25) { server.supportSays(ID, "support $it") }
        val own = Harness.post("messages", token, "text" to "remove me")["text"].asJsonObject
        server.supportSays(ID, "support stays")
        val chat = Harness.openChat()
        Harness.waitUntil("the messages") { row(chat, "remove me") != null && row(chat, "support stays") != null }

        val before = ShadowDialog.getLatestDialog()
        row(chat, "support stays")!!.performLongClick()
        Harness.idle()
        // The identity check shows that long-pressing support's message opened no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() === before)

        row(chat, "remove me")!!.performLongClick()
        Harness.idle()
        val options = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Item 0 of the options dialog is the one that removes the message, as the row's
        // disappearance next confirms.
        options.listView.performItemClick(null, 0, 0)
        Harness.waitUntil("the row to go") { row(chat, "remove me") == null }
        assertTrue(server.messages(ID).none { it["id"].asInt == own["id"].asInt })
        assertTrue(row(chat, "support stays") != null)

        // the list scrolled while the server answers: the removed message's row goes, and no other
        val list = chat.findViewById<RecyclerView>(R.id.rv_messages)!!
        val texts = { fragment(chat).adapter.currentList.mapNotNull { it.messageModel.text } }
        // Scrolls the old message into view so its row exists to be long-pressed.
        list.scrollToPosition(texts().indexOf("remove me while scrolling"))
        Harness.idle()
        // The expected list afterwards, which is everything except the removed text.
        val left = texts() - "remove me while scrolling"
        synchronized(server) {
            row(chat, "remove me while scrolling")!!.performLongClick()
            Harness.idle()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
            // With the delete reply held back, scrolling to positions 20, 10 and 0 rebinds the
            // rows. The removal must then find its message by identity, not by the view or
            // position that was pressed.
            for (position in listOf(20, 10, 0)) {
                list.scrollToPosition(position)
                Harness.idle()
            }
        }
        Harness.waitUntil("the scrolled-away row to go") { "remove me while scrolling" !in texts() }
        // Exact equality shows that no other row was removed along with it.
        assertEquals(left, texts())
        assertTrue(server.messages(ID).none { it["id"].asInt == far["id"].asInt })
    }

    @Test
    fun onePollerRunsWhileTheChatIsShownAndAFailedLoadOffersRetry() {
        Harness.logIn(MOBILE)
        server.supportSays(ID, "about polling")
        val chat = Harness.openChat()
        Harness.waitUntil("the first load") { row(chat, "about polling") != null }

        // two texts sent in a row: both rows show, each reply starts the timer, and one thread polls
        synchronized(server) {
            send(chat, "first of two")
            send(chat, "second of two")
            // Holding the server makes both sends wait at once, so both rows show their sending
            // mark together.
            Harness.waitUntil("both sending rows") { status(chat, "first of two") == "📤" && status(chat, "second of two") == "📤" }
        }
        Harness.waitUntil("both sent") { server.messages(ID).count { it["text"].toString().contains("of two") } == 2 }
        // Each reply starts the timer, but only one thread with the timer's name may stay alive.
        Harness.waitUntil("one polling thread") { pollers() == 1 }

        // a poll's reply that comes once the screen has paused starts no timer
        synchronized(server) {
            // Waits for a GET to /messages to be in flight while its reply is held, then lowers
            // the fragment to STARTED, which pauses it, before the reply can arrive.
            Harness.waitUntil("a poll on its way", 8_000) { polls() > 0 }
            chat.supportFragmentManager.beginTransaction()
                .setMaxLifecycle(fragment(chat), Lifecycle.State.STARTED).commitNow()
        }
        Harness.waitUntil("the poll's reply") { polls() == 0 }
        Harness.idle()
        // The late reply must not have created a timer on the paused fragment.
        assertNull(fragment(chat).updateChatTimer)
        Harness.waitUntil("no polling thread") { pollers() == 0 }
        // Resumes the fragment so the polling and the load below run as on a shown screen.
        chat.supportFragmentManager.beginTransaction()
            .setMaxLifecycle(fragment(chat), Lifecycle.State.RESUMED).commitNow()

        // a load that fails for want of a network, while the timer runs, offers retry
        val online = httpClient.get(null)
        // Every call through this client throws IOException, so the load fails the way it would
        // with no network.
        httpClient.set(null, OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build())
        fragment(chat).getAllChatMessages(true)
        val error = chat.getString(R.string.text_something_wrong_check_internet)
        Harness.waitUntil("the error") { error in Harness.dialogTexts() }
        // Restores the working client before Retry is pressed, and adds a message that only a
        // fresh load can show.
        httpClient.set(null, online)
        server.supportSays(ID, "after the retry")
        // Takes the newest dialog still showing. Its cancel button acts as Retry.
        ShadowDialog.getShownDialogs().last { it.isShowing } // its Retry
            .findViewById<android.view.View>(cn.pedant.SweetAlert.R.id.cancel_button)!!.performClick()
        Harness.waitUntil("the retried load") {
            fragment(chat).adapter.currentList.any { it.messageModel.text == "after the retry" } && error !in Harness.dialogTexts()
        }
    }

    /** The app's client for its calls, as ApiClient keeps it. */
    private val httpClient = ApiClient::class.java.getDeclaredField("HTTP_CLIENT").apply { isAccessible = true }

    /** Live threads of the chat's polling timers. */
    private fun pollers() = Thread.getAllStackTraces().keys.count { it.isAlive && it.name == "ChatFragment_updateChatTimer" }

    /** The chat's polls on their way to the server. */
    private fun polls() = (httpClient.get(null) as OkHttpClient).dispatcher().runningCalls()
        .count { it.request().method() == "GET" && it.request().url().encodedPath().endsWith("/messages") }

    /**
     * Types the text and clicks send, the same two steps as the empty-text check above.
     */
    private fun send(chat: ChatActivity, text: String) {
        chat.findViewById<EditText>(R.id.edt_new_chat_text)!!.setText(text)
        chat.findViewById<android.view.View>(R.id.img_send)!!.performClick()
    }

    companion object {
        const val MOBILE = "09123333333"
        const val ID = 6
        /**
         * The Persian calendar's months in order, indexed by Calendar.MONTH, which counts from 0.
         */
        private val MONTHS = listOf("فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان",
            "آذر", "دی", "بهمن", "اسفند")

        /**
         * The chat's fragment is found in the activity's container, and the cast fails if another
         * fragment is there.
         */
        fun fragment(chat: ChatActivity) =
            chat.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as ChatFragment

        /** The shown row whose text is [text]. */
        fun row(chat: ChatActivity, text: String): android.view.View? = Harness.chatRows(chat).firstOrNull { view ->
            view.findViewById<TextView>(R.id.tv_text)?.let { it.isShown && it.text.toString() == text } == true
        }

        fun holder(chat: ChatActivity, text: String) =
            chat.findViewById<RecyclerView>(R.id.rv_messages)!!.getChildViewHolder(row(chat, text)!!)

        /**
         * Returns null when the row is missing or its status view is hidden, which means the
         * message is neither sending nor failed.
         */
        fun status(chat: ChatActivity, text: String): String? =
            row(chat, text)?.findViewById<TextView>(R.id.tv_sending_status)?.takeIf { it.isShown }?.text?.toString()

        /** The Jalali "day month" of a server timestamp, in Iran's time and Persian digits. */
        fun jalali(createdAt: String): String {
            // The pattern expects exactly six zero digits of fractional seconds and a zone name or
            // offset at the end. Any other format fails to parse.
            val instant = java.time.ZonedDateTime.parse(createdAt,
                java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.000000z")).toInstant()
            // Converts the instant into Tehran time on the Persian calendar, so the day and month
            // match what the row shows.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"), ULocale("fa_IR@calendar=persian"))
            calendar.timeInMillis = instant.toEpochMilli()
            // Shifts each ASCII digit by its distance from '0' onto the Persian zero '۰'. For
            // example, day 12 becomes "۱۲".
            val day = calendar.get(Calendar.DAY_OF_MONTH).toString().map { '۰' + (it - '0') }.joinToString("")
            // A month value of 6 picks MONTHS[6], the seventh month, followed by a single space
            // after the day.
            return day + " " + MONTHS[calendar.get(Calendar.MONTH)]
        }
    }
}
