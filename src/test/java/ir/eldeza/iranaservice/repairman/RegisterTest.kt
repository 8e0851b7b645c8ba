/*
 * Drives the registration flow from the start screen to the stored user, inside a Robolectric
 * activity. The flow opens the register form and moves through three page layouts, where the
 * single VISIBLE layout marks the current page. It checks the inline errors each page's button
 * raises, fills the birth date through the picker dialog and adds two pictures through the chooser
 * sheet. All the private helpers reach views through page(), which searches the current fragment's
 * view, so they work only after activity is set and the form has loaded. After submitting, the
 * test checks the notice dialog, the emptied back stack and the record the test server stored.
 */
package ir.eldeza.iranaservice.repairman

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import ir.eldeza.iranaservice.repairman.auth.RegisterFragment
import ir.eldeza.iranaservice.repairman.start.StartFragment
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import jalali.JalaliCalendar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** J4 register: the three pages, the pictures, POST register and the not-activated notice. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    /**
     * A getter, so Harness.context is read again on every access rather than once when the test is
     * built.
     */
    private val context get() = Harness.context
    /**
     * Assigned at the start of the test; every helper reaches the form through it, so calling one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Fixed picture bytes, written both as the camera's output and as the chosen document file;
     * the last assertion compares each picture the server serves back with them byte for byte.
     */
    private val png: ByteArray = Base64.decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0
    )

    /**
     * Maps page 1, 2 or 3 to its layout through index n - 1; any other n throws
     * ArrayIndexOutOfBoundsException, and a missing fragment or layout fails the !! checks.
     */
    private fun page(n: Int): View =
        Harness.current(activity)!!.requireView().findViewById(arrayOf(R.id.layout_1, R.id.layout_2, R.id.layout_3)[n - 1])!!

    /**
     * single() requires exactly one of the three layouts to be VISIBLE, so assertions on shownPage
     * also fail when two pages show at once or when none does.
     */
    private fun shownPage() = (1..3).single { page(it).visibility == View.VISIBLE }

    /**
     * Searches only under the given page's layout, so an id that also exists on another page is
     * not matched there.
     */
    private fun field(page: Int, id: Int): View = page(page).findViewById(id)!!

    /**
     * Each input field is a compound view; the text goes into its inner edt_text, not into the
     * outer field view.
     */
    private fun type(page: Int, id: Int, text: String) =
        field(page, id).findViewById<EditText>(R.id.edt_text)!!.setText(text)

    /**
     * Returns the state text only while it is shown, else an empty string, so a cleared error and
     * a hidden one both compare equal to "".
     */
    private fun error(page: Int, id: Int) = field(page, id).findViewById<TextView>(R.id.tv_state_text)!!
        .takeIf { it.isShown }?.text?.toString() ?: ""

    private fun click(page: Int, id: Int) {
        field(page, id).performClick()
        // The condition is already true, so any waiting comes from waitFor itself rather than from
        // a check on what the click did.
        Harness.waitFor("the click") { true }
    }

    private fun spinner(page: Int, id: Int) = field(page, id).findViewById<Spinner>(R.id.spinner)!!

    /**
     * Reads every adapter item by index, including index 0, which on these spinners holds a prompt
     * rather than a choice.
     */
    private fun items(spinner: Spinner) = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }

    private fun pick(spinner: Spinner, item: String) {
        // indexOf gives -1 for an absent item and 0 for the prompt; the check inside also()
        // rejects both before setSelection runs and lists the items in its message, so picking the
        // prompt text fails with index 0.
        spinner.setSelection(items(spinner).indexOf(item).also { assertTrue("$item in ${items(spinner)}", it > 0) })
        // Waits until selectedItem reports the choice, since later steps and assertions read the
        // selection through it.
        Harness.waitFor("$item picked") { spinner.selectedItem.toString() == item }
    }

    /**
     * Depth-first walk of the view tree: a matching view is returned without visiting its
     * children, and a non-group view that does not match gives an empty list; results keep child
     * order.
     */
    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), type) } } ?: emptyList()

    /** Taps the picture box's button and chooses the picture through the camera or the documents. */
    private fun choosePicture(page: Int, boxId: Int, camera: Boolean) {
        // Opens the chooser sheet; either option starts an activity for result, which the code
        // below answers by hand.
        field(page, boxId).findViewById<View>(R.id.btn_choose_file)!!.performClick()
        // The sheet is taken as the latest dialog only once it shows, so an earlier dialog is not
        // mistaken for it.
        Harness.waitFor("the picture chooser") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(if (camera) R.id.cons_open_camera else R.id.cons_open_documents)!!.performClick()
        // Robolectric does not launch the started activity, so the test takes the intent it was
        // given and answers it through receiveResult.
        val started = shadowOf(activity).nextStartedActivityForResult!!.intent
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.action)
            val output = started.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
            // The bytes go to the URI the app put in EXTRA_OUTPUT, and the result below carries no
            // data, so the picture reaches the app only through that URI.
            context.contentResolver.openOutputStream(output)!!.use { it.write(png) }
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        } else {
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.action)
            // The document case writes the bytes to a cache file and returns that file's
            // FileProvider URI as the result's data.
            val file = File(context.externalCacheDir, "card.png").apply { writeBytes(png) }
            val uri = FileProvider.getUriForFile(context, "ir.eldeza.iranaservice.repairman.fileProvider", file)
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().setData(uri))
        }
        // The sheet closing marks that the result was handled before the next step runs.
        Harness.waitFor("the chooser closing") { !sheet.isShowing }
    }

    @Test
    fun threePagesWithTheirChecksThenRegisterWithBothPicturesAndTheNotActivatedNotice() {
        val mobile = "09127770001" // registered only here
        activity = Harness.start().get()
        activity.findViewById<View>(R.id.btn_register)!!.performClick()
        // The form counts as ready when the current fragment is the register form with its third
        // layout, the province spinner holds more than its prompt, and no dialog is showing.
        Harness.waitFor("the register form with the provinces") {
            (Harness.current(activity) as? RegisterFragment)?.view?.findViewById<View>(R.id.layout_3) != null &&
                items(spinner(3, R.id.spn_province)).size > 1 && ShadowDialog.getLatestDialog()?.isShowing != true
        }

        // page 1: every required field refused
        assertEquals(1, shownPage())
        // With nothing filled in, next shows a toast and an error under each required field, and
        // the form stays on page 1.
        click(1, R.id.btn_next)
        assertEquals(context.getString(R.string.text_complete_required_fields), ShadowToast.getTextOfLatestToast())
        assertEquals(context.getString(R.string.fragment_register__page1__error__name), error(1, R.id.edt_name))
        assertEquals(context.getString(R.string.fragment_register__page1__error__birth_date), error(1, R.id.tv_birthdate))
        assertEquals(context.getString(R.string.fragment_register__page1__error__military_service_state),
            error(1, R.id.spn_military_service_state))
        // The marriage error is a separate view, so it is checked for visibility instead of text.
        assertTrue(field(1, R.id.tv_marry_status_error).isShown)
        assertEquals(context.getString(R.string.fragment_register__page1__error__national_card_picture_uri),
            error(1, R.id.tsc_national_card_picture))
        assertEquals(1, shownPage())

        // the birth date through the picker, which opens on today's Jalali date
        click(1, R.id.tv_birthdate)
        val picker = ShadowDialog.getLatestDialog()
        // find() returns the pickers in tree order, which the destructuring reads as day, month,
        // year; the next line compares them with the first three entries of today(), year first.
        val (day, month, year) = find(picker.window!!.decorView, NumberPicker::class.java)
        assertArrayEquals(JalaliCalendar.today().copyOf(3), intArrayOf(year.value, month.value, day.value))
        // 1370/5/9 is stored by the server later as "1370/05/09", with the month and day
        // zero-padded.
        year.value = 1370; month.value = 5; day.value = 9
        // single() requires exactly one button in the dialog to carry the OK text.
        find(picker.window!!.decorView, Button::class.java).single { it.text == context.getString(R.string.text_ok) }.performClick()
        Harness.waitFor("the picker closing") { !picker.isShowing }

        type(1, R.id.edt_name, "سامان")
        type(1, R.id.edt_family, "نیکو")
        type(1, R.id.edt_national_code, "123456789")
        type(1, R.id.edt_birth_place, "یزد")
        type(1, R.id.edt_mobile, "0912777000")
        type(1, R.id.edt_address, "یزد، میدان امیرچخماق")
        val military = spinner(1, R.id.spn_military_service_state)
        // Index 0 is the prompt text, which is why pick() refuses index 0.
        assertEquals(context.getString(R.string.layout_register_1__military_service_state), items(military)[0])
        pick(military, context.getString(R.string.text_military_service_state__not_went))
        // Once a real choice is made, the selected view uses the normal input text colour.
        assertEquals(context.getColor(R.color.text_input_text), (military.selectedView as TextView).currentTextColor)
        click(1, R.id.rdb_marry_state_married)
        choosePicture(1, R.id.tsc_national_card_picture, camera = false)
        click(1, R.id.btn_next)
        // The 9-digit national code and the 10-character mobile are both refused; the 10-digit
        // code and the 11-digit number typed below pass.
        assertEquals(context.getString(R.string.fragment_register__page1__error__national_code), error(1, R.id.edt_national_code))
        assertEquals(context.getString(R.string.fragment_register__page1__error__phone), error(1, R.id.edt_mobile))
        // Fields already filled in now show no error, so errors from the first click were cleared.
        assertEquals("", error(1, R.id.edt_name))
        assertEquals("", error(1, R.id.tsc_national_card_picture))
        assertEquals(1, shownPage())

        type(1, R.id.edt_national_code, "1234567890")
        type(1, R.id.edt_mobile, mobile)
        click(1, R.id.btn_next)
        assertEquals(2, shownPage())

        // page 2: education and the selfie required; back steps to page 1
        click(2, R.id.btn_next)
        assertEquals(context.getString(R.string.fragment_register__page2__error__education_grade), error(2, R.id.edt_education_grade))
        assertEquals(context.getString(R.string.fragment_register__page2__error__education_field), error(2, R.id.edt_education_field))
        assertEquals(context.getString(R.string.fragment_register__page2__error__profile_picture_uri), error(2, R.id.tsc_selfie_picture))
        // Back from page 2 steps to page 1 without leaving the form, and next moves on again
        // because page 1 keeps its values.
        activity.onBackPressed()
        assertEquals(1, shownPage())
        click(1, R.id.btn_next)
        assertEquals(2, shownPage())
        type(2, R.id.edt_education_grade, "دیپلم")
        type(2, R.id.edt_education_field, "الکترونیک")
        choosePicture(2, R.id.tsc_selfie_picture, camera = true)
        click(2, R.id.btn_next)
        assertEquals(3, shownPage())

        // page 3: Tehran by default; another province reloads the cities and asks for one of them
        val province = spinner(3, R.id.spn_province)
        val city = spinner(3, R.id.spn_city)
        // The city list fills after the page appears, and the default province's matching city is
        // selected before the province is checked.
        Harness.waitFor("Tehran's cities") { city.selectedItem.toString() == "تهران" }
        assertEquals("تهران", province.selectedItem.toString())
        pick(province, "اصفهان")
        Harness.waitFor("Isfahan's cities") { "کاشان" in items(city) }
        // The city list is the prompt followed by the province's cities; sorted() orders them by
        // UTF-16 code units.
        assertEquals(listOf(context.getString(R.string.text_city)) + listOf("اصفهان", "کاشان", "نجف‌آباد").sorted(), items(city))
        click(3, R.id.btn_enter_to_system)
        // After the province changes, the city spinner is back on its prompt, so entering is
        // refused with the city error.
        assertEquals(context.getString(R.string.fragment_register__page3__error__city), error(3, R.id.spn_city))
        // Back from page 3 steps to page 2, and next returns to page 3 with the reloaded city list
        // still in place.
        activity.onBackPressed()
        assertEquals(2, shownPage())
        click(2, R.id.btn_next)
        pick(city, "کاشان")
        click(3, R.id.btn_enter_to_system)

        val notice = context.getString(R.string.fragment_register__hint__user_not_activated)
        Harness.waitFor("the not-activated notice") { notice in Harness.dialogTexts() }
        // After registering, the start screen is current and is the only tagged fragment, and the
        // back stack is empty, so back cannot return to the form.
        assertTrue(Harness.current(activity) is StartFragment)
        assertEquals(listOf(StartFragment::class.java),
            activity.supportFragmentManager.fragments.filterIsInstance<TaggedFragment>().map { it.javaClass })
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)

        // The stored record follows the form: the chosen military state became 0 in sarbazi, the
        // married choice became 1, and active is 0, which matches the not-activated notice.
        val user = Harness.server.user(mobile)!!
        assertEquals("سامان", user["name"].asString)
        assertEquals("1370/05/09", user["birthdate"].asString)
        assertEquals("1234567890", user["national_code"].asString)
        assertEquals(0, user["sarbazi"].asInt)
        assertEquals(1, user["married"].asInt)
        assertEquals("الکترونیک", user["reshte"].asString)
        assertEquals(202, user["city_model"].asJsonObject["id"].asInt)
        assertEquals(2, user["state_model"].asJsonObject["id"].asInt)
        assertEquals(0, user["active"].asInt)
        for (picture in listOf("image", "national_image"))
            // Each picture field holds a path appended to the server's files/user address, and
            // both pictures read back as the bytes that were sent.
            assertArrayEquals(png, URL(Harness.server.domain() + "files/user" + user[picture].asString).readBytes())
    }
}
