/*
 * Tests chat files as a logged-in user against the test server, with the app's Room tables and the
 * shown views as evidence. Uploads start from a picked file or another app's document. They are
 * watched while the server is held by locking it, and are checked to cancel or to resume from a
 * pending Room record. Voice messages are recorded with touch events and either sent or thrown
 * away, and a received one is played, paused and seeked. A received file is downloaded, cancelled,
 * downloaded again and opened. Another test checks that both file services' looper threads end
 * once destroyed. Each test ends by closing the screens in `close`.
 */
package ir.eldeza.iranaservice.repairman

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.main.chat.ChatActivity
import ir.eldeza.iranaservice.repairman.main.chat.ChatFragment
import ir.eldeza.iranaservice.repairman.main.chat.ChatRecyclerViewViewHolder.IndividualOtherPeopleViewHolder
import ir.eldeza.iranaservice.repairman.utils.db.Database
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadServiceBind
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadServiceBind
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestUrls
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadingFilesEntity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.security.MessageDigest
import java.time.Duration

/** J15 (send a file), J16 (voice) and J17 (download a received file), as user 09123333333 (id 6). */
@RunWith(RobolectricTestRunner::class)
class ChatFilesTest {

    @After
    fun close() = Harness.closeScreens()

    private val server get() = Harness.server
    /**
     * Being a getter, this builds a new `Database` on every access. Each read therefore goes to
     * the stored tables, not to a copy held by the test.
     */
    private val uploads get() = Database(Harness.context).uploadingFilesDao

    @Test
    fun aPickedFileUploadsAndBecomesTheSentMessageOrIsCancelledOrResumed() {
        Harness.logIn(MOBILE)
        val chat = Harness.openChat()
        // The 70,000 bytes repeat 0 to 250, so the content is not all one value.
        val bytes = ByteArray(70_000) { (it % 251).toByte() }

        // While this block holds the lock, the upload cannot finish. Its Room row and the " of "
        // progress text can therefore be seen before it completes.
        synchronized(server) { // the server's reply waits while the upload is looked at
            pick(chat, bytes)
            // Uploads are matched by the MD5 of their content, the same hash the server later
            // reports for the sent message.
            Harness.waitUntil("the upload's row in Room") { uploads.getAll().any { it.hashMd5 == md5(bytes) } }
            assertEquals(bytes.size.toLong(), uploads.getAll().single { it.hashMd5 == md5(bytes) }.size)
            Harness.waitUntil("the progress") { description(newest(chat)).contains(" of ") }
        }
        // The upload is done when the progress circle is hidden and the newest row holds the id of
        // the server's last message.
        Harness.waitUntil("the sent file") {
            !newest(chat).findViewById<View>(R.id.progress_circular)!!.isShown &&
                fragment(chat).adapter.currentList[0].messageModel.id == server.messages(ID).last()["id"].asInt
        }
        val sent = server.messages(ID).last()
        assertEquals(md5(bytes), sent["hash"].asString)
        assertEquals(bytes.size.toLong(), sent["size"].asLong)
        assertEquals(sent["id"].asInt, fragment(chat).adapter.currentList[0].messageModel.id)
        assertFalse(newest(chat).findViewById<View>(R.id.tv_sending_status)!!.isShown)

        // another app's document, of a type that has no known extension and with none in its name, goes too
        Robolectric.setupContentProvider(Documents::class.java, Documents.AUTHORITY)
        Documents.content = ByteArray(3_000) { 5 }
        chat.findViewById<View>(R.id.crd_attachment)!!.performClick()
        val document = shadowOf(chat).nextStartedActivityForResult
        shadowOf(chat).receiveResult(document.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://${Documents.AUTHORITY}/notes")))
        Harness.waitUntil("the document sent") {
            // Text messages carry a JSON null hash, so the null check comes before `asString`.
            server.messages(ID).any { it["hash"]?.takeIf { h -> !h.isJsonNull }?.asString == md5(Documents.content) }
        }

        // cancel: the row and the upload's record go
        val big = ByteArray(3_000_000) { (it % 241).toByte() }
        // The lock again keeps the upload from finishing before the cancel click reaches it.
        synchronized(server) {
            pick(chat, big)
            Harness.waitUntil("the second upload") { uploads.getAll().any { it.hashMd5 == md5(big) } }
            val rows = fragment(chat).adapter.itemCount
            // On an uploading row, `crd_icon` cancels. The row count must then drop by one and the
            // Room record must be deleted.
            newest(chat).findViewById<View>(R.id.crd_icon)!!.performClick()
            Harness.waitUntil("the row to go") { fragment(chat).adapter.itemCount == rows - 1 }
            assertTrue(uploads.getAll().none { it.hashMd5 == md5(big) })
        }

        // an upload left pending (the app stopped during it) shows and goes on when the chat opens again
        val left = ByteArray(5_000) { 7 }
        val file = File(chat.externalCacheDir, "left-${System.nanoTime()}.txt").apply { writeBytes(left) }
        // The upload record is written straight into Room, as if the app had stopped mid-upload.
        // The `filter` drops null values before the cast to `Map<String, Any>`.
        uploads.upsert(UploadingFilesEntity(uploadUrl = "messages", fileUriString = file.toUri().toString(),
            fileParameterName = "file", hashMd5 = md5(left), size = left.size.toLong(),
            otherParams = hashMapOf<String, Any?>("text" to "", "hash" to md5(left), "size" to left.size.toLong())
                .filter { it.value != null } as Map<String, Any>))
        Harness.openChat()
        // Reopening the chat must pick up the pending record and send it. The longer 20,000 ms
        // wait allows time for this.
        Harness.waitUntil("the resumed upload", 20_000) { server.messages(ID).any { it["hash"]?.takeIf { h -> !h.isJsonNull }?.asString == md5(left) } }
    }

    @Test
    fun theFileServicesLeaveNoThreadOnceDestroyed() {
        for (type in listOf(UploadServiceBind::class.java, DownloadServiceBind::class.java)) {
            val controller = Robolectric.buildService(type).create()
            // `serviceLooper` is read by reflection so that its thread can be watched after
            // `destroy`.
            val looper = type.getDeclaredField("serviceLooper").apply { isAccessible = true }.get(controller.get()) as Looper
            controller.destroy()
            Harness.waitUntil("the thread of ${type.simpleName} to end") { !looper.thread.isAlive }
        }
    }

    @Test
    fun aVoiceIsRecordedAndSentOrThrownAwayAndAReceivedOnePlaysPausesAndSeeks() {
        Harness.logIn(MOBILE)
        val voice = server.supportSendsFile(ID, "voice.m4a", ByteArray(4_000) { 3 })
        val uri = Uri.parse(RequestUrls.BASE_URL_FOR_GET_CHAT_FILES + voice["file"].asString)
        // Gives the player a 7,000 ms length for the received voice's URL. The duration text then
        // reads 00:07 and the seek bar's max is 7,000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Harness.context, uri), ShadowMediaPlayer.MediaInfo(7_000, 0))
        // Granting `RECORD_AUDIO` ahead of time lets the touch start recording without a
        // permission prompt.
        shadowOf(Harness.context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val chat = Harness.openChat()
        val recorder = chat.findViewById<View>(R.id.audio_record_view)!!
        // Voices are counted as messages whose file ends in `.m4a`, and text messages with a null
        // file are skipped. The send below must raise this count by exactly one.
        val voicesBefore = server.messages(ID).count { it["file"].let { f -> !f.isJsonNull && f.asString.endsWith(".m4a") } }

        // slid away: the recording is thrown away
        var files = chat.externalCacheDir!!.listFiles()!!.toSet()
        // Pressing must create exactly one new `.m4a` file in the external cache, which is the
        // recording.
        touch(recorder, MotionEvent.ACTION_DOWN, 0f)
        val thrown = (chat.externalCacheDir!!.listFiles()!!.toSet() - files).single()
        assertTrue(thrown.name.endsWith(".m4a"))
        // A move to x = 2,000 is the slide away that throws the recording out, so its file must be
        // deleted.
        touch(recorder, MotionEvent.ACTION_MOVE, 2_000f)
        assertFalse(thrown.exists())

        // held and released: it is sent as a file
        files = chat.externalCacheDir!!.listFiles()!!.toSet()
        touch(recorder, MotionEvent.ACTION_DOWN, 0f)
        val recorded = (chat.externalCacheDir!!.listFiles()!!.toSet() - files).single()
        recorded.writeText("voice ${System.nanoTime()}") // the microphone: Robolectric's recorder writes nothing
        touch(recorder, MotionEvent.ACTION_UP, 0f)
        Harness.waitUntil("the voice on the server", 30_000) {
            server.messages(ID).count { it["file"].let { f -> !f.isJsonNull && f.asString.endsWith(".m4a") } } == voicesBefore + 1
        }
        // The recording file is still on disk after being sent.
        assertTrue(recorded.exists())

        // the received voice plays, pauses and seeks
        Harness.waitUntil("the received voice") { voiceRow(chat) != null }
        val row = voiceRow(chat)!!
        row.findViewById<View>(R.id.playPause)!!.performClick()
        Harness.waitUntil("the playing position") { row.findViewById<TextView>(R.id.tv_duration)!!.text.toString() == String.format("%02d:%02d", 0, 7) }
        // The play button's icon switches to pause while it plays, and back to play below once
        // paused.
        assertEquals(R.drawable.ic_pause, icon(row))

        row.findViewById<View>(R.id.playPause)!!.performClick()
        Harness.idle()
        assertEquals(R.drawable.ic_play, icon(row))
        // Pausing must also end the thread that tracks the position, not only change the icon.
        Harness.waitUntil("the position observer to stop") { observers() == 0 }

        row.findViewById<View>(R.id.playPause)!!.performClick()
        val seek = row.findViewById<android.widget.SeekBar>(R.id.seek)!!
        Harness.waitUntil("the seek bar's length") { seek.max == 7_000 }
        // A tap at half the bar's width seeks near the middle. For example, progress 3,500 gives
        // 3,500 / 1000 = 3 seconds, so the current position reads "00:03".
        touch(seek, MotionEvent.ACTION_DOWN, seek.width / 2f)
        touch(seek, MotionEvent.ACTION_UP, seek.width / 2f)
        assertTrue(seek.progress in 1_000..6_000)
        Harness.idle()
        assertEquals(String.format("%02d:%02d", 0, seek.progress / 1000),
            row.findViewById<TextView>(R.id.tv_current_position)!!.text.toString())
        row.findViewById<View>(R.id.playPause)!!.performClick()
        // The last click pauses again, so no position thread is left running after the test.
        Harness.waitUntil("the position observer to stop") { observers() == 0 }
    }

    @Test
    fun aReceivedFileDownloadsWithTheTokenAndOpens() {
        Harness.logIn(MOBILE)
        val bytes = ByteArray(40_000) { (it % 199).toByte() }
        val doc = server.supportSendsFile(ID, "manual.pdf", bytes)
        val url = RequestUrls.BASE_URL_FOR_GET_CHAT_FILES + doc["file"].asString
        val downloads = Database(Harness.context).downloadingFilesDao
        val chat = Harness.openChat()
        Harness.waitUntil("the received file") { fileRow(chat) != null }

        // cancel while the server (held here) has not answered
        synchronized(server) {
            // With the server held, the first click starts the download and shows the
            // start-downloading text. The second click cancels it before any reply.
            fileRow(chat)!!.findViewById<View>(R.id.crd_icon)!!.performClick()
            assertEquals(chat.getString(R.string.text_start_downloading), description(fileRow(chat)!!))
            Harness.waitUntil("the download's row in Room") { downloads.getByUrl(url) != null }
            Thread.sleep(300)
            fileRow(chat)!!.findViewById<View>(R.id.crd_icon)!!.performClick()
            // Runs the main looper 300 ms ahead so the cancel's UI update has shown, then checks
            // that the download icon is back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertEquals(R.drawable.ic_document_download, icon(fileRow(chat)!!))
        }
        // After the cancel, the Room record stays but is not marked complete.
        assertFalse(downloads.getByUrl(url)!!.downloadCompleted)

        fileRow(chat)!!.findViewById<View>(R.id.crd_icon)!!.performClick()
        // The paperclip icon marks a finished download. The saved bytes must then equal the bytes
        // the server sent.
        Harness.waitUntil("the downloaded file") { icon(fileRow(chat)!!) == R.drawable.ic_paperclip }
        val saved = File(downloads.getByUrl(url)!!.filePathOnDisk!!)
        assertArrayEquals(bytes, saved.readBytes())

        fileRow(chat)!!.findViewById<View>(R.id.crd_icon)!!.performClick()
        val open = shadowOf(Harness.context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // Opening shares the saved file through the app's `FileProvider` authority in an
        // `ACTION_VIEW` intent.
        assertEquals(FileProvider.getUriForFile(chat, "ir.eldeza.iranaservice.repairman.fileProvider", saved), open.data)
    }

    /**
     * Writes `bytes` to a new cache file and clicks the attachment button. It then checks that the
     * picker was opened with `ACTION_OPEN_DOCUMENT` and hands back the file's `FileProvider` URI
     * as the picked result.
     */
    private fun pick(chat: ChatActivity, bytes: ByteArray) {
        val picked = File(chat.externalCacheDir, "picked-${System.nanoTime()}.txt").apply { writeBytes(bytes) }
        val uri = FileProvider.getUriForFile(chat, "ir.eldeza.iranaservice.repairman.fileProvider", picked)
        chat.findViewById<View>(R.id.crd_attachment)!!.performClick()
        val request = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        Harness.idle()
    }

    private fun fragment(chat: ChatActivity) =
        chat.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as ChatFragment

    /**
     * Adapter position 0 holds the newest message, as the checks against the server's last message
     * rely on.
     */
    private fun newest(chat: ChatActivity): View =
        chat.findViewById<RecyclerView>(R.id.rv_messages)!!.findViewHolderForAdapterPosition(0)!!.itemView

    private fun description(row: View) = row.findViewById<TextView>(R.id.tv_description)!!.text.toString()

    /**
     * File rows show `img_icon`, while voice rows use `imgPlayPause`, which is the fallback when
     * `img_icon` is missing or hidden. The result is the drawable resource id it was set from.
     */
    private fun icon(row: View): Int {
        val image = row.findViewById<ImageView>(R.id.img_icon)?.takeIf { it.isShown }
            ?: row.findViewById<ImageView>(R.id.imgPlayPause)!!
        return shadowOf(image.drawable).createdFromResId
    }

    /**
     * Received rows are told apart from sent ones by their view holder type.
     */
    private fun othersRows(chat: ChatActivity) = Harness.chatRows(chat).filter {
        chat.findViewById<RecyclerView>(R.id.rv_messages)!!.getChildViewHolder(it) is IndividualOtherPeopleViewHolder
    }

    private fun fileRow(chat: ChatActivity) =
        othersRows(chat).firstOrNull { it.findViewById<View>(R.id.layout_chat_file)!!.isShown }

    private fun voiceRow(chat: ChatActivity) =
        othersRows(chat).firstOrNull { it.findViewById<View>(R.id.layout_chat_item_audio)!!.isShown }

    /**
     * Sends a single event at x, with y fixed at 1, and with its down time equal to its event
     * time.
     */
    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 1f, 0))
    }

    /** Live threads running the audio player's position observer. */
    private fun observers() = Thread.getAllStackTraces().keys.count { thread ->
        thread.isAlive && thread.stackTrace.any { it.className.contains("MediaObserver") }
    }

    /**
     * Lowercase hex MD5, the form compared with the server's `hash` field.
     */
    private fun md5(bytes: ByteArray) =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** Another app's documents: one called "notes", of a type that has no extension. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/x-notes"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?,
                           order: String?) = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
            .apply { addRow(arrayOf<Any>("notes", content.size.toLong())) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            File.createTempFile("notes", null).apply { writeBytes(content) }, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            const val AUTHORITY = "com.example.documents"
            /**
             * Shared by every instance. The test sets it before the document is picked, so the
             * provider serves those bytes.
             */
            var content = ByteArray(0)
        }
    }

    companion object {
        /**
         * The phone number the tests log in with and its user id on the test server, used to read
         * that user's messages.
         */
        const val MOBILE = "09123333333"
        const val ID = 6
    }
}
