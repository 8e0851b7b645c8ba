package ir.eldeza.iranaservice.repairman

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestDetailsFragment
import ir.eldeza.iranaservice.repairman.main.chat.ChatActivity
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.audio_player.AudioPlayerServiceBind
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadServiceBind
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadServiceBind
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * What the tests share: the stand-in server, started once per JVM with the app pointed at it through the
 * repairman.server setting, MainActivity started as its launcher starts it, and waiting on the main looper while
 * the app's calls come back.
 */
object Harness {

    const val REPAIRMAN = "09121234567"
    const val REPAIRMAN_ID = 3

    val server: StandInServer by lazy {
        asOnAndroid()
        StandInServer.start(0).also { System.setProperty("repairman.server", it.domain()) }
    }

    /**
     * Retrofit tells Android by the VM's name and only there hands its replies to the main thread, as the app
     * expects: let it see Android's name while its Platform class initialises.
     */
    private fun asOnAndroid() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, Harness::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds, while the app's calls to the server come back. */
    fun waitUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun start(intent: Intent? = null): ActivityController<MainActivity> {
        server
        asANewProcess()
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        return left(controller.setup()).also { idle() }
    }

    private val shown = mutableListOf<ActivityController<*>>()

    /** Keeps [controller] to be closed by [closeScreens]: its screens' timers poll the server until then. */
    fun <T : ActivityController<*>> left(controller: T): T = controller.also { shown += it }

    /** Closes the screens a test opened, as leaving them does; the chat's timer stops with its screen. */
    fun closeScreens() {
        for (controller in shown) try {
            controller.pause().stop().destroy()
            // and its window goes, as the system removes it, so no layout of its views is left to run later
            (controller.get() as android.app.Activity).let { screen ->
                screen.window.peekDecorView()?.takeIf { it.isAttachedToWindow }?.let { screen.windowManager.removeViewImmediate(it) }
            }
        } catch (leftover: Throwable) {
            // a screen that its test already closed
        }
        shown.clear()
    }

    /**
     * The chat's three services as the framework creates them for a bindService: each one created here, and its
     * onBind binder handed to the connection that the app binds to it.
     */
    fun chatServices() {
        service(UploadServiceBind::class.java)
        service(DownloadServiceBind::class.java)
        service(AudioPlayerServiceBind::class.java)
    }

    private fun <T : Service> service(type: Class<T>) {
        val intent = Intent(context, type)
        val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
        shadowOf(RuntimeEnvironment.getApplication())
            .setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(context, type), binder)
    }

    /** Opens the chat as the user does, with its services ready: the main screen's chat button. */
    fun openChat(): ChatActivity {
        chatServices()
        val main = start().get()
        waitUntil("the main screen's views") {
            (current(main) as? MainFragment)?.childFragmentManager
                ?.findFragmentById(R.id.main_child_fragment_container_view) != null
        }
        main.findViewById<View>(R.id.btn_start_chat)!!.performClick()
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component?.className == ChatActivity::class.java.name } ?: throw AssertionError("no chat")
        return left(Robolectric.buildActivity(ChatActivity::class.java, intent).setup()).get().also { idle() }
    }

    /** The chat's shown rows. */
    fun chatRows(chat: ChatActivity): List<View> {
        val list = chat.findViewById<RecyclerView>(R.id.rv_messages)!!
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown }
    }

    private var application: Context? = null

    /**
     * ApiClient keeps its OkHttp clients for the process, and with them the first Context, whose preferences give
     * the token. Robolectric gives each test a new application with new preferences but keeps the statics: on a
     * test's first start the clients are forgotten, as in a process started anew, so the test's own token is sent.
     * The calls that an earlier test left running end first, and what their replies show is left behind with it.
     */
    private fun asANewProcess() {
        if (application === RuntimeEnvironment.getApplication()) return
        application = RuntimeEnvironment.getApplication()
        closeScreens()
        val end = System.currentTimeMillis() + 10_000
        for (name in listOf("RETROFIT", "HTTP_CLIENT", "UPLOAD_HTTP_CLIENT", "DOWNLOAD_HTTP_CLIENT")) {
            val field = ApiClient::class.java.getDeclaredField(name).apply { isAccessible = true }
            val dispatcher = (field.get(null) as? okhttp3.OkHttpClient)?.dispatcher()
            while (dispatcher != null && dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end)
                Thread.sleep(20)
            field.set(null, null)
        }
        // an earlier test's screens hearing their replies late, or closing: what they throw is theirs
        for (attempt in 1..20) try {
            idle()
            break
        } catch (leftover: Throwable) {
        }
        ShadowDialog.reset()
        // the app keeps the permissions it has asked for in a static cache, read from the preferences, which are new
        ir.eldeza.iranaservice.repairman.utils.PreferencesManager.RequestedPermissions::class.java
            .getDeclaredField("permissions").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the roots it read in a static cache, and each test has its own external cache dir
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    fun current(activity: MainActivity): Fragment? = Navigation.getCurrentFragment(activity)

    // ---- the requests screens (J8-J13): tabs, their lists, the details rows, the app's dialogs

    /** [waitUntil] with the main looper's clock moving on too: the screens build their views 300 ms late. */
    fun waitFor(what: String, condition: () -> Boolean) = waitUntil(what) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
        condition()
    }

    /** Clicks the main screen's bottom-nav item [itemId] and returns the tab it shows, once its list has rows. */
    fun tab(activity: MainActivity, itemId: Int): Fragment {
        fun shown() = (current(activity) as? MainFragment)?.childFragmentManager
            ?.findFragmentById(R.id.main_child_fragment_container_view)
        waitFor("the main screen's tabs") { shown() != null }
        activity.findViewById<View>(itemId)!!.performClick()
        idle()
        return shown()!!.also { tab -> waitFor("the tab's list") { rows(tab).isNotEmpty() } }
    }

    fun list(tab: Fragment): RecyclerView? = tab.view?.findViewById(R.id.rv_requests_list)

    /** The texts of each row a requests tab shows. */
    fun rows(tab: Fragment): List<List<String>> =
        list(tab)?.let { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it)) } } ?: emptyList()

    fun search(tab: Fragment, text: String) {
        tab.requireView().findViewById<android.widget.EditText>(R.id.edt_search)!!.setText(text)
        waitFor("the search for $text") { true }
    }

    fun click(view: View, id: Int) {
        view.findViewById<View>(id)!!.performClick()
        idle()
    }

    fun shown(view: View, id: Int) = view.findViewById<View>(id)!!.isShown

    /** The value of a details row. */
    fun second(view: View, id: Int): TextView = view.findViewById<View>(id)!!.findViewById(R.id.tv_second)!!

    /** A price as a details row shows it, in Latin digits (the app formats in its locale's digits). */
    fun price(view: View, id: Int) = second(view, id).text.toString()
        .map { if (it in '\u06f0'..'\u06f9') '0' + (it - '\u06f0') else if (it == '\u066c') ',' else it }.joinToString("")

    fun status(view: View) = second(view, R.id.dtv_status).text.toString()

    /** The state line under a three-state field, or "" when none is shown. */
    fun fieldError(view: View, id: Int) =
        view.findViewById<View>(id)!!.findViewById<TextView>(R.id.tv_state_text)!!.takeIf { it.isShown }?.text?.toString() ?: ""

    fun type(view: View, id: Int, text: String) =
        view.findViewById<View>(id)!!.findViewById<android.widget.EditText>(R.id.edt_text)!!.setText(text)

    /** The texts of the dialogs shown now. */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { dialog -> dialog.window?.decorView?.let { texts(it) } ?: emptyList() }

    /** Waits for the dialog saying [text] and presses its confirm button. */
    fun confirm(text: String) {
        waitFor("a dialog saying $text") { text in dialogTexts() }
        ShadowDialog.getShownDialogs().last { it.isShowing && text in texts(it.window!!.decorView) }
            .findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button)!!.performClick()
        idle()
    }

    /** Searches [tab] for [text], opens the one row found and returns the details screen once it has loaded. */
    fun open(activity: MainActivity, tab: Fragment, text: String): View {
        search(tab, text)
        waitFor("one row for $text") { rows(tab).size == 1 }
        list(tab)!!.getChildAt(0).performClick()
        waitFor("the details") {
            (current(activity) as? RequestDetailsFragment)?.view?.findViewById<View>(R.id.dtv_status)
                ?.let { status(it.rootView).isNotBlank() } == true
        }
        return current(activity)!!.requireView()
    }

    /** A new request in Tehran, accepted by the repairman at the stand-in; returns its id. */
    fun accepted(token: String, customer: String): Int {
        val id = server.addRequest(101, customer, "09350000011", "accepted device", "accepted bug")["id"].asInt
        post("accept", token, "id" to "$id", "status" to "1")
        return id
    }

    fun back(activity: MainActivity) {
        activity.onBackPressed()
        waitFor("back") { true }
    }

    /**
     * Whether [image] shows a picture fetched by Glide: cropped to the view's size (the app's 48 px placeholder and
     * error icons keep theirs).
     */
    fun showsFetchedPicture(image: ImageView): Boolean = (image.drawable as? BitmapDrawable)?.bitmap
        ?.let { it.width == image.width && it.height == image.height && image.width != 48 } ?: false

    /** The texts of the shown text views under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }

    /**
     * Logs [mobile] in at the stand-in server (login, the code it sent, check-code) and stores what
     * ConfirmCodeFragment stores, so that MainActivity starts logged in.
     */
    fun logIn(mobile: String = REPAIRMAN): JsonObject {
        post("login", "", "mobile" to mobile)
        val reply = post("check-code", "", "mobile" to mobile, "sms" to server.lastCode(mobile), "fcm_token" to "")
        PreferencesManager.init(context)
        PreferencesManager.setStrings(
            context, arrayOf("user_id", "token", "role", "user_phone"),
            arrayOf(reply["user"].asString, reply["token"].asString, reply["role"].asString, mobile), true
        )
        return reply
    }

    /** A form POST to the stand-in server's API, as a client other than the app (the support side, a test). */
    fun post(path: String, token: String, vararg form: Pair<String, String>): JsonObject {
        val connection = URL(server.domain() + "api/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { out ->
            out.write(form.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        return connection.inputStream.bufferedReader().use { JsonParser.parseReader(it).asJsonObject }
    }
}
