package ir.eldeza.iranaservice.repairman

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        return controller.setup().also { idle() }
    }

    fun current(activity: MainActivity): Fragment? = Navigation.getCurrentFragment(activity)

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
