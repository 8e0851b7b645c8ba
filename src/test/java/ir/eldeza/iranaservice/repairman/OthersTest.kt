/*
 * Drives the others tab of the main screen: its rows, the profile reached from the first row, the
 * edit form reached from the profile, and the blog web view reached from the second row. Helpers
 * wait for a given fragment type whose view meets a condition, then return the root view. They
 * read the app's custom views: ThreeStateDoubleTextView rows by their second text,
 * ThreeStateEditText fields, and a Spinner nested inside a wrapper view. The blog test calls the
 * WebView shadow and the web view client's callbacks directly to simulate page history, a tel:
 * link and HTTP errors.
 */
package ir.eldeza.iranaservice.repairman

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.eldeza.iranaservice.repairman.auth.RegisterFragment
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementsFragment
import ir.eldeza.iranaservice.repairman.main.others.blog.BlogFragment
import ir.eldeza.iranaservice.repairman.main.others.profile.ProfileFragment
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateDoubleTextView
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The others tab: J19 profile, J20 edit profile, J21 blog. */
@RunWith(RobolectricTestRunner::class)
class OthersTest {

    private val context get() = Harness.context
    private fun text(id: Int) = context.getString(id)

    @Before
    fun exemptFromBatteryOptimisation() { // no battery-optimisation dialog over the screens
        // Set before each test so no battery-optimisation dialog covers the screens.
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(power).setIgnoringBatteryOptimizations(context.packageName, true)
    }

    /** The others tab's rows, opened from the bottom navigation. */
    private fun otherOptions(activity: MainActivity): List<View> {
        // The others item is clicked only after the announcements tab is shown, the first tab
        // MainFragment adds.
        Harness.waitFor("the main screen's first tab") {
            (Harness.current(activity) as? MainFragment)?.childFragmentManager
                ?.findFragmentById(R.id.main_child_fragment_container_view) is AnnouncementsFragment
        }
        activity.findViewById<View>(R.id.menu_bottom_nav_other_options)!!.performClick()
        var rows = emptyList<View>()
        Harness.waitFor("the other options") {
            val list = activity.findViewById<RecyclerView>(R.id.rv_items)
            // childCount counts only laid-out children, so the rows are those the list has bound,
            // not every adapter item.
            rows = if (list == null) emptyList() else (0 until list.childCount).map { list.getChildAt(it) }
            rows.isNotEmpty()
        }
        return rows
    }

    /**
     * reified T lets the type check run at runtime; == true turns a null, from another fragment or
     * a view not yet created, into false.
     */
    private inline fun <reified T : Fragment> shown(activity: MainActivity, what: String, crossinline ready: (View) -> Boolean): View {
        Harness.waitFor(what) { (Harness.current(activity) as? T)?.view?.let(ready) == true }
        return Harness.current(activity)!!.requireView()
    }

    /**
     * Null when the view has no row with this id.
     */
    private fun View.row(id: Int) = findViewById<ThreeStateDoubleTextView>(id)?.secondText

    private fun View.edit(id: Int) = findViewById<ThreeStateEditText>(id)!!

    /**
     * The id names a wrapper; find walks the tree depth first and returns the first Spinner, the
     * view itself if it is one.
     */
    private fun View.spinner(id: Int): Spinner {
        fun find(view: View): Spinner? = view as? Spinner
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(findViewById(id)!!)!!
    }

    /**
     * The picture of a picture container is its inner img_preview.
     */
    private fun View.picture(container: Int) = findViewById<View>(container)!!.findViewById<ImageView>(R.id.img_preview)!!

    /**
     * Calls Harness.idle after the click so that its effects run before the caller continues.
     */
    private fun View.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        Harness.idle()
    }

    @Test
    fun theOtherOptionsListProfileAndBlogAndTheProfileShowsEveryRowAndBothPictures() {
        Harness.logIn() // seed user 3, whose profile has every row and both pictures (read only)
        val activity = Harness.start().get()
        val rows = otherOptions(activity)
        // Exactly two rows, profile then blog, compared by all their texts.
        assertEquals(listOf(text(R.string.fragment_other_options__profile), text(R.string.fragment_other_options__blog)),
            rows.flatMap { Harness.texts(it) })

        rows[0].performClick()
        // The name row being bound marks that the profile data has loaded.
        val profile = shown<ProfileFragment>(activity, "the profile") { it.row(R.id.dtv_name) == "علی" }
        // One back stack entry: the profile sits over MainFragment, so img_back must pop back to
        // it.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        // Each row id maps to its expected second text; the resource entry name is the assertion
        // message, so a failure names the row.
        for ((row, value) in mapOf(
            R.id.dtv_family to "رضایی", R.id.dtv_birth_date to "1369/03/22", R.id.dtv_national_code to "0065432198",
            R.id.dtv_birth_location to "تهران", R.id.dtv_phone to "09121234567",
            R.id.dtv_address to "تهران، نارمک، خیابان گلبرگ، پلاک ۴۵",
            R.id.dtv_military_service_state to text(R.string.text_military_service_state__went),
            R.id.dtv_marry_state to text(R.string.text_married), R.id.dtv_education_grade to "دیپلم",
            R.id.dtv_education_field to "برق", R.id.dtv_work_company_name to "تعمیرگاه پارس",
            R.id.dtv_work_grade to "تکنسین", R.id.dtv_work_received_history to "۳ سال",
            R.id.dtv_work_duration_of_employment to "۳۶ ماه", R.id.dtv_work_telephone_phone to "02177881234",
            R.id.dtv_work_change_reason to "جابجایی محل سکونت", R.id.dtv_province to "تهران", R.id.dtv_city to "تهران",
        )) assertEquals(context.resources.getResourceEntryName(row), value, profile.row(row))
        // Both pictures must be fetched and shown, not merely laid out.
        for (container in listOf(R.id.tsc_selfie_picture, R.id.tsc_national_card_picture)) {
            val picture = profile.picture(container)
            Harness.waitFor("the picture in ${context.resources.getResourceEntryName(container)}") {
                Harness.showsFetchedPicture(picture)
            }
        }

        profile.tap(R.id.img_back)
        assertTrue(Harness.current(activity) is MainFragment)
    }

    @Test
    fun editingTheProfileSendsTheFormAndTheProfileShowsTheNewValues() {
        val mobile = "09123333333" // seed user 6 (Isfahan, married), which only this test edits
        Harness.logIn(mobile)
        val activity = Harness.start().get()
        otherOptions(activity)[0].performClick()
        // Read from the server so that expectations follow its data and fields not on the form can
        // be compared after saving.
        val before = Harness.server.user(mobile)!!
        shown<ProfileFragment>(activity, "the profile") { it.row(R.id.dtv_name) == before["name"].asString }
            .tap(R.id.btn_edit_profile)

        // Requires both the prefilled name and no showing dialog; != true accepts a null dialog as
        // well as a hidden one.
        val form = shown<RegisterFragment>(activity, "the edit form, prefilled") {
            it.findViewById<ThreeStateEditText>(R.id.edt_name)?.text == before["name"].asString &&
                (Harness.current(activity) as RegisterFragment).sweetAlert?.isShowing != true
        }
        assertEquals(before["address"].asString, form.edit(R.id.edt_address).text)
        // The mobile number cannot be changed while editing.
        assertFalse(form.edit(R.id.edt_mobile).underlyingEditText.isEnabled)

        form.edit(R.id.edt_name).underlyingEditText.setText("رضا ویرایش")
        form.edit(R.id.edt_address).underlyingEditText.setText("کاشان، خیابان امیرکبیر")
        // Single replaces the stored married state; the server later stores married as 0.
        form.tap(R.id.rdb_marry_state_single)
        form.findViewById<View>(R.id.layout_1)!!.tap(R.id.btn_next) // no new national card picture: optional here
        form.findViewById<View>(R.id.layout_2)!!.tap(R.id.btn_next) // nor a new selfie
        // page 3: the saved province, and its cities with the saved city
        val cities = form.spinner(R.id.spn_city)
        // Cities load after the province, and the saved city is selected once they have.
        Harness.waitFor("the saved city") { cities.selectedItem?.toString() == "اصفهان" }
        assertEquals("اصفهان", form.spinner(R.id.spn_province).selectedItem.toString())
        // The position is found by its label; first throws if the city is not in the list.
        cities.setSelection((0 until cities.count).first { cities.getItemAtPosition(it).toString() == "کاشان" })
        Harness.idle()
        form.tap(R.id.btn_enter_to_system)

        val profile = shown<ProfileFragment>(activity, "the profile with the new values") {
            it.row(R.id.dtv_name) == "رضا ویرایش"
        }
        assertEquals("کاشان، خیابان امیرکبیر", profile.row(R.id.dtv_address))
        assertEquals(text(R.string.text_not_married), profile.row(R.id.dtv_marry_state))
        assertEquals("کاشان", profile.row(R.id.dtv_city))
        // Saving shows a success dialog with this title over the profile.
        assertTrue(ShadowDialog.getShownDialogs().any {
            it is SweetAlertDialog && it.alertType == SweetAlertDialog.SUCCESS_TYPE && it.titleText == "پروفایل ذخیره شد"
        })

        val after = Harness.server.user(mobile)!!
        assertEquals("رضا ویرایش", after["name"].asString)
        assertEquals("کاشان، خیابان امیرکبیر", after["address"].asString)
        assertEquals(0, after["married"].asInt)
        assertEquals(202, after["city_model"].asJsonObject["id"].asInt)
        // The national code, not edited on the form, is kept unchanged.
        assertEquals(before["national_code"], after["national_code"])
    }

    @Test
    fun theBlogLoadsItsPageWalksBackDialsAndOffersRetryOrBackOnAPageError() {
        Harness.logIn()
        val activity = Harness.start().get()
        otherOptions(activity)[1].performClick()
        Harness.idle()
        assertTrue(Harness.current(activity) is BlogFragment)
        val web = activity.findViewById<WebView>(R.id.web_view)!!
        // The blog page is the server domain plus blog/, and it is the first URL loaded.
        val page = Harness.server.domain() + "blog/"
        assertEquals(page, shadowOf(web).lastLoadedUrl)

        // back walks the page history first
        shadowOf(web).pushEntryToHistory(page)
        // Two history entries make going back possible, so back is handled by the web view instead
        // of the fragment manager.
        shadowOf(web).pushEntryToHistory(page + "#second")
        activity.onBackPressed()
        // One goBack call, and the blog stays current.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertTrue(Harness.current(activity) is BlogFragment)

        // a tel: link opens the dialler
        val call = Intent(Intent.ACTION_VIEW, Uri.parse("tel:02112345678"))
        // Registers an activity for the tel: intent so that the package manager can resolve it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(call, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.dialer"; name = "Dialer" }
        })
        // true means the web view does not load the tel: URL itself; the app starts an activity
        // with the same data instead.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(call.data!!)))
        assertEquals(call.data, shadowOf(activity).nextStartedActivity.data)

        // a page error on a page that a link opened: retry loads the blog again, back closes the screen
        // a missing picture on the page is no page error
        val shown = Harness.dialogTexts()
        // A sub-resource request, mainFrame false, whose 404 must leave the dialogs as they were.
        shadowOf(web).webViewClient.onReceivedHttpError(web, request(Uri.parse(page + "logo.png"), false),
            WebResourceResponse("image/png", null, 404, "Not Found", emptyMap(), null))
        assertEquals(shown, Harness.dialogTexts())

        // Confirm is retry: the blog page is loaded again.
        pageError(web, page + "missing").getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        Harness.idle()
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        // A second error, where cancel is back, closes the blog and returns to MainFragment.
        pageError(web, page + "missing").getButton(SweetAlertDialog.BUTTON_CANCEL).performClick()
        Harness.idle()
        assertTrue(Harness.current(activity) is MainFragment)
    }

    /**
     * Loads the URL, reports a main-frame 404 for it, then finishes the page; returns the error
     * dialog after checking its type, its title and its two buttons.
     */
    private fun pageError(web: WebView, url: String): SweetAlertDialog {
        web.loadUrl(url)
        shadowOf(web).webViewClient.onReceivedHttpError(web, request(Uri.parse(url)),
            WebResourceResponse("text/html", "utf-8", 404, "Not Found", emptyMap(), null))
        shadowOf(web).webViewClient.onPageFinished(web, url) // the error page has loaded: the dialog stays
        val dialog = ShadowDialog.getLatestDialog() as SweetAlertDialog
        // The title is the status code as text.
        assertTrue(dialog.isShowing && dialog.alertType == SweetAlertDialog.ERROR_TYPE && dialog.titleText == "404")
        assertEquals(listOf(text(R.string.text_back), text(R.string.text_retry)), listOf(dialog.cancelText, dialog.confirmText))
        return dialog
    }

    /**
     * Only the URL and isForMainFrame vary between calls; the other answers are fixed values a
     * plain GET would give.
     */
    private fun request(uri: Uri, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
