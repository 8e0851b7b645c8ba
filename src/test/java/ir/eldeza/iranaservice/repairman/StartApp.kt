package ir.eldeza.iranaservice.repairman

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app the way its host does, MainActivity under Robolectric, against the stand-in server, and prints
 * which screen opened and the texts it shows. Not a test: README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val activity = Harness.start().get()
        Harness.waitUntil("a screen") { Harness.current(activity) != null }
        println("server: " + Harness.server.domain())
        println("screen: " + Harness.current(activity)!!.javaClass.simpleName)
        Harness.texts(activity.window.decorView).forEach { println("  $it") }
    }
}
