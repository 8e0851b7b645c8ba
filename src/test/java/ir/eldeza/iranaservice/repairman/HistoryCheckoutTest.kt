/*
 * Drives the request history tab and the checkout screen end to end under Robolectric, against the
 * server reached through Harness. Each test logs in and creates an accepted request whose customer
 * name is made unique with System.nanoTime, so it can be told apart from the seed requests. Only
 * then does it start the main activity and open the history tab. The first test checks the order
 * of the list, search, status colours and the switch between list and grid. The second ends the
 * request on the server, then goes from the request details through checkout: it copies the card
 * number, picks a receipt picture after a permission round trip, and submits.
 */
package ir.eldeza.iranaservice.repairman

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import ir.eldeza.iranaservice.repairman.Harness.accepted
import ir.eldeza.iranaservice.repairman.Harness.back
import ir.eldeza.iranaservice.repairman.Harness.click
import ir.eldeza.iranaservice.repairman.Harness.confirm
import ir.eldeza.iranaservice.repairman.Harness.fieldError
import ir.eldeza.iranaservice.repairman.Harness.list
import ir.eldeza.iranaservice.repairman.Harness.open
import ir.eldeza.iranaservice.repairman.Harness.rows
import ir.eldeza.iranaservice.repairman.Harness.search
import ir.eldeza.iranaservice.repairman.Harness.shown
import ir.eldeza.iranaservice.repairman.Harness.status
import ir.eldeza.iranaservice.repairman.Harness.tab
import ir.eldeza.iranaservice.repairman.Harness.waitFor
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.main.checkout.CheckoutFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestDetailsFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestsHistoryFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestsListAdapter
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import java.io.File
import java.net.URL
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J12 history and J13 checkout. Seed requests 3-8 are read, never changed. */
@RunWith(RobolectricTestRunner::class)
class HistoryCheckoutTest {

    /**
     * server and context are getters, so each access reads Harness's current value rather than one
     * captured when the test instance was built.
     */
    private val server get() = Harness.server
    private val context get() = Harness.context

    /**
     * Resolves a colour resource to the ARGB int, the same form a tint list's defaultColor
     * returns, so the two can be compared directly.
     */
    private fun colour(res: Int) = context.getColor(res)

    @Test
    fun historyListsMyRequestsNewestFirstAsListOrGridWithStatusDotsAndSearchesUntilBack() {
        // The token from the login response is what accepted and Harness.post send to the server
        // while setting up data before the screens start.
        val token = Harness.logIn()["token"].asString
        // The nanoTime suffix makes the customer unique per run, so searching for it matches
        // exactly this request and none left by an earlier test.
        val customer = "J12 customer ${System.nanoTime()}"
        val id = accepted(token, customer)
        // The activity starts only after the request exists, so the history tab's first load
        // already includes it.
        val activity = Harness.start().get()
        val history = tab(activity, R.id.menu_bottom_nav_requests_history)
        assertTrue(history is RequestsHistoryFragment)

        // newest first by creation (the server sends them by id)
        val listed = (list(history)!!.adapter as RequestsListAdapter).data.map { it.id }
        // The request just created must lead the list, being the newest.
        assertEquals(id, listed[0])
        // Filtering to ids 1..8 isolates the seed requests from those other tests create; the
        // expected order 3, 8, 4, 6, 5 is not ascending id order, which shows the list is
        // reordered rather than kept in the order the server sends.
        assertEquals(listOf(3, 8, 4, 6, 5), listed.filter { it in 1..8 })
        // Remembered so that clearing the search can be checked to restore the whole list, not
        // merely a non-empty one.
        val all = listed.size

        // search over customer, device type and bug; each row's dot in its status colour
        for ((text, row, dot) in listOf(
            Triple(customer, listOf(customer, "accepted device", "accepted bug"), R.color.orange),
            Triple("کولر گازی", listOf("زهرا کاظمی", "کولر گازی", "صدای زیاد"), R.color.orange),
            Triple("تصویر ندارد", listOf("نرگس صادقی", "تلویزیون", "تصویر ندارد"), R.color.red),
            Triple("امیر جعفری", listOf("امیر جعفری", "ماشین ظرفشویی", "آب گرم نمی‌کند"), R.color.good_2),
            Triple("شعله‌ها روشن", listOf("فاطمه موسوی", "اجاق گاز", "شعله‌ها روشن نمی‌شوند"), R.color.blue),
        )) {
            // Each triple is a search text, the expected texts of the single matching row
            // (customer, device type, bug), and the colour of that row's status; the texts search
            // by each of the three fields in turn.
            search(history, text)
            // The whole row list is compared with a one-element list, so a search that matches
            // more than one request fails here.
            waitFor("the row for $text") { rows(history) == listOf(row) }
            // Only the first child is read because the wait above guarantees there is exactly one
            // row.
            val indicator = list(history)!!.getChildAt(0).findViewById<View>(R.id.view_status_indicator)!!
            // The search text is the assertion message, so a failure names the search whose dot
            // had the wrong colour.
            assertEquals(text, colour(dot), indicator.backgroundTintList!!.defaultColor)
        }

        // the grid keeps the search; back clears it
        click(history.requireView(), R.id.crd_show_grid)
        // Both conditions are needed: the layout manager swap alone would not show that the filter
        // survived it.
        waitFor("the grid") { list(history)!!.layoutManager is GridLayoutManager && rows(history).size == 1 }
        assertFalse(shown(history.requireView(), R.id.ll_requests_list_header))
        // A grid cell may hold texts besides these three, so the cell is filtered down to them
        // before comparing, which still checks that they are present and in order.
        assertEquals(listOf("فاطمه موسوی", "اجاق گاز", "شعله‌ها روشن نمی‌شوند"), rows(history)[0].filter { it in listOf("فاطمه موسوی", "اجاق گاز", "شعله‌ها روشن نمی‌شوند") })
        // A back press while a search is active clears it, as the next lines check, instead of
        // leaving the screen.
        back(activity)
        assertEquals("", history.requireView().findViewById<EditText>(R.id.edt_search)!!.text.toString())
        // The item count returns to the size recorded before any search.
        waitFor("the whole history") { list(history)!!.adapter!!.itemCount == all }
        // MainFragment is still current, so this back press popped no screen.
        assertTrue(Harness.current(activity) is MainFragment)
        // Returning to the list layout restores the header that the grid hid.
        click(history.requireView(), R.id.crd_show_list)
        waitFor("the list") { list(history)!!.layoutManager !is GridLayoutManager }
        assertTrue(shown(history.requireView(), R.id.ll_requests_list_header))
    }

    @Test
    fun checkoutOfAFinishedRequestShowsTheCardFillsCodeAndTotalAndSendsTheReceipt() {
        val token = Harness.logIn()["token"].asString
        val customer = "J13 customer ${System.nanoTime()}"
        val id = accepted(token, customer)
        // Ends the request on the server with a sum and a parts cost so that it offers checkout;
        // the expected total of 300,000 below equals half of the 600,000 left when the 200,000
        // parts cost is taken from the 800,000 sum.
        Harness.post("end-request", token, "id" to "$id", "end" to "1", "sum" to "800000", "abzar" to "200000", "abzar_details" to "J13 part")
        // The code is read from the server because the server assigns it; the checkout field must
        // show the same value.
        val code = server.request(id)["code"].asString
        val activity = Harness.start().get()
        val history = tab(activity, R.id.menu_bottom_nav_requests_history)
        // d is the request details view; it is read again after submitting to see the reloaded
        // status.
        val d = open(activity, history, customer)

        // Opens checkout from the details and returns its root view; called twice, once with the
        // employer card stored and once without.
        fun checkout(): View {
            click(d, R.id.btn_checkout_request)
            // built once its loading dialog has gone
            waitFor("the checkout screen") { (Harness.current(activity) as? CheckoutFragment)?.sweetAlert?.isShowing == false }
            return Harness.current(activity)!!.requireView()
        }
        // Each form field is a compound view whose inner EditText has the id edt_text; the outer
        // id picks the field, the inner id its text.
        fun field(view: View, id: Int) = view.findViewById<View>(id)!!.findViewById<EditText>(R.id.edt_text)!!

        // A var, because the second checkout after clearing the card replaces it.
        var c = checkout()
        // the employer's card, its number copied without dashes
        assertTrue(shown(c, R.id.crd_employer_bank_card))
        assertEquals("6037-9912-3456-7890", c.findViewById<TextView>(R.id.tv_employer_bank_card_number)!!.text.toString())
        assertEquals("شرکت ایرانا سرویس / ملی", c.findViewById<TextView>(R.id.tv_employer_bank_card_owner)!!.text.toString())
        // The copy button puts the card number on the system clipboard and shows a toast, both
        // checked next.
        click(c, R.id.btn_employer_bank_card_copy_card_number)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds the digits only, while the screen shows them grouped with dashes.
        assertEquals("6037991234567890", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(context.getString(R.string.fragment_checkout__card_number_copied), ShadowToast.getTextOfLatestToast())
        // code and total (half the commission) filled and locked
        assertEquals(code, field(c, R.id.edt_code_1).text.toString())
        assertEquals("300,000 " + context.getString(R.string.text_money_sign), field(c, R.id.edt_total).text.toString())
        // The || makes the assertion fail if either field is enabled.
        assertFalse(field(c, R.id.edt_code_1).isEnabled || field(c, R.id.edt_total).isEnabled)

        // no receipt picture: refused before the server
        click(c, R.id.btn_submit)
        // Submitting without a picture sets the error on the first picture field.
        assertEquals(context.getString(R.string.fragment_checkout__error__factor_picture_1), fieldError(c, R.id.tsc_factor_picture_1))
        // file1 is still JSON null on the server, showing that nothing was sent.
        assertTrue(server.request(id)["file1"].isJsonNull)

        // the picture from the documents picker, as the picker hands it back
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
        // Written into the app's cache directory so that a file: Uri to it can be returned as the
        // picker's result.
        val picture = File(context.cacheDir, "j13-receipt.png").apply { writeBytes(png) }
        click(c, R.id.btn_choose_file)
        // The chooser sheet is the dialog most recently created by the button click.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)

        // the first request for the pictures on the phone, refused: the sheet's text asks again
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // The denial is fed straight into the activity's callback, as the system would deliver it
        // once the user refuses.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Harness.idle()
        sheet.findViewById<View>(R.id.tv_permission_needed)!!.performClick()
        Harness.idle()
        // A different request object shows that tapping the sheet's text asked again.
        assertTrue(shadowOf(activity).lastRequestedPermission !== asked)
        sheet.findViewById<View>(R.id.cons_open_documents)!!.performClick()
        Harness.idle()
        // Drains the intents started for a result until it reaches the document picker; first
        // throws if the sequence ends with no ACTION_OPEN_DOCUMENT intent.
        val picker = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }
        // Returns RESULT_OK with the file's Uri as data, matched to the picker's intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        Harness.idle()
        // The sheet closes once a picture has been chosen.
        assertFalse(sheet.isShowing)
        val preview = c.findViewById<ImageView>(R.id.img_preview)!!
        // The preview holds a BitmapDrawable once the picked file has been shown.
        waitFor("the preview") { preview.drawable is BitmapDrawable }

        click(c, R.id.btn_submit)
        // Confirms the success dialog with its exact text.
        confirm("درخواست تسویه ثبت شد و پس از بررسی تایید می‌شود")
        // Both the details fragment being current and its changed status text are required, since
        // the status changes only after the details reload.
        waitFor("back on the details, reloaded") {
            Harness.current(activity) is RequestDetailsFragment &&
                status(d) == context.getString(R.string.text_request_status__finished__checkout_requested_by_repairman)
        }
        // The details show the picture section once a receipt exists.
        assertTrue(shown(d, R.id.tsc_factor_picture))
        val file1 = server.request(id)["file1"].asString
        // The file stored on the server, fetched by its file1 path under files/clear, must match
        // the picked bytes exactly.
        assertArrayEquals(png, URL(server.domain() + "files/clear" + file1).readBytes())

        // with no card stored, code and total are filled all the same
        PreferencesManager.setEmployerBankCardModel(null)
        c = checkout()
        assertFalse(shown(c, R.id.crd_employer_bank_card))
        assertEquals(code, field(c, R.id.edt_code_1).text.toString())
        assertEquals("300,000 " + context.getString(R.string.text_money_sign), field(c, R.id.edt_total).text.toString())
    }
}
