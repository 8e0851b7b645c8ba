/*
 * Finds every generated view binding by listing the class files in ActivityMainBinding's package
 * directory and loading those ending in Binding. It then calls each class's static
 * inflate(LayoutInflater, ViewGroup, boolean) through reflection, using the started activity's
 * inflater. Failures are collected rather than thrown, so one run reports every broken layout at
 * once.
 */
package ir.eldeza.iranaservice.repairman

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import ir.eldeza.iranaservice.repairman.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every layout of databinding/ inflates through its binding class, in the app's themed activity. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val pkg = ActivityMainBinding::class.java.`package`!!.name
        // Turning the resource URI into a File works only while the package's classes sit in a
        // directory on the classpath.
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
        // The lower bound catches an empty or wrong directory, which would otherwise let the test
        // pass with nothing inflated.
        assertTrue(bindings.size > 40)

        val activity = Harness.start().get()
        val parent = FrameLayout(activity)
        val failed = bindings.mapNotNull { type ->
            try {
                val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType).invoke(null, activity.layoutInflater, parent, false) as ViewBinding
                if (binding.root == null) type.simpleName + ": no root" else null
            } catch (e: Exception) {
                // The cause chain matters because a reflective call wraps the inflation error in
                // InvocationTargetException.
                type.simpleName + ": " + generateSequence<Throwable>(e) { it.cause }.joinToString(" <- ")
            }
        }
        // Comparing with the empty string puts every failure into the assertion message.
        assertEquals("", failed.joinToString("\n"))
    }
}
