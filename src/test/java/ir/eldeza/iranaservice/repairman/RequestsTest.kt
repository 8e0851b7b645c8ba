/*
 * Tests the request screens against the test server. It covers the new-requests tab with its
 * search and its list or grid layout, and the closing dialog for a blocked or removed user. It
 * also checks the details screen for each status, accepting a request, and finishing or canceling
 * one. Each test logs in, starts the activity and moves through screens with helpers imported from
 * Harness, while it changes the server directly through its add, set and delete calls. Requests a
 * test adds carry nanoTime-based text, so search and open find only them among the fixed requests,
 * and each outcome is checked both on screen and in the server's stored record.
 */
package ir.eldeza.iranaservice.repairman

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import ir.eldeza.iranaservice.repairman.Harness.accepted
import ir.eldeza.iranaservice.repairman.Harness.back
import ir.eldeza.iranaservice.repairman.Harness.click
import ir.eldeza.iranaservice.repairman.Harness.confirm
import ir.eldeza.iranaservice.repairman.Harness.dialogTexts
import ir.eldeza.iranaservice.repairman.Harness.fieldError
import ir.eldeza.iranaservice.repairman.Harness.list
import ir.eldeza.iranaservice.repairman.Harness.open
import ir.eldeza.iranaservice.repairman.Harness.price
import ir.eldeza.iranaservice.repairman.Harness.rows
import ir.eldeza.iranaservice.repairman.Harness.search
import ir.eldeza.iranaservice.repairman.Harness.second
import ir.eldeza.iranaservice.repairman.Harness.shown
import ir.eldeza.iranaservice.repairman.Harness.status
import ir.eldeza.iranaservice.repairman.Harness.tab
import ir.eldeza.iranaservice.repairman.Harness.type
import ir.eldeza.iranaservice.repairman.Harness.waitFor
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.main.requests.RequestsFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.FinishRequestFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestDetailsFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestWorkProcessStatuses
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestsHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J8 new requests, J9 request details, J10 accept, J11 finish or cancel. Seed requests 1-8 are read, never changed. */
@RunWith(RobolectricTestRunner::class)
class RequestsTest {

    /**
     * Getters, so each use reads Harness's current server and context.
     */
    private val server get() = Harness.server
    private val context get() = Harness.context

    /**
     * Resolves a colour resource to the int that currentTextColor is compared with.
     */
    private fun colour(res: Int) = context.getColor(res)

    @Test
    fun newRequestsAreListedNewestFirstInJalaliAsListOrGridAndSearchedUntilBack() {
        // nanoTime makes the device name unique, so a search for it matches only this request.
        val device = "J8-device-${System.nanoTime()}"
        // Added before the activity starts so it is loaded with the list, where the newest-first
        // order puts it in the first row.
        server.addRequest(101, "J8 customer", "09350000008", device, "J8 bug")
        Harness.logIn()
        val activity = Harness.start().get()
        val requests = tab(activity, R.id.menu_bottom_nav_requests)
        assertTrue(requests is RequestsFragment)
        // the newest first: device type, province and referral time (Gregorian at the server) in Jalali
        assertEquals(device, rows(requests)[0][0])
        // The full count is kept so the test can check later that back restored the whole list.
        val all = list(requests)!!.adapter!!.itemCount

        // The search matches the Jalali text on screen: the prefix 1403/03/1 matches both
        // 1403/03/14 and 1403/03/13, listed newest first.
        search(requests, "1403/03/1")
        assertEquals(listOf(listOf("یخچال", "تهران", "1403/03/14"), listOf("ماشین لباسشویی", "تهران", "1403/03/13")), rows(requests))
        // This phrase appears in none of the three row cells, yet it still finds one request, so
        // the search covers more than the shown columns.
        search(requests, "آب را تخلیه")
        assertEquals(listOf(listOf("ماشین لباسشویی", "تهران", "1403/03/13")), rows(requests))
        search(requests, device)
        assertEquals(1, rows(requests).size)

        // the grid keeps the search; back clears it and the whole list returns
        click(requests.requireView(), R.id.crd_show_grid)
        // Switching to the grid keeps the single matched row; the grid hides the list header and
        // gives each card a details button.
        waitFor("the grid") { list(requests)!!.layoutManager is GridLayoutManager && rows(requests).size == 1 }
        assertFalse(shown(requests.requireView(), R.id.ll_requests_list_header))
        assertTrue(shown(list(requests)!!.getChildAt(0), R.id.btn_show_details))
        // Back first clears the search text and restores the full list instead of leaving the main
        // screen.
        back(activity)
        assertEquals("", requests.requireView().findViewById<EditText>(R.id.edt_search)!!.text.toString())
        assertEquals(all, list(requests)!!.adapter!!.itemCount)
        assertTrue(Harness.current(activity) is MainFragment)

        // Switching back to the list layout shows the header again.
        click(requests.requireView(), R.id.crd_show_list)
        waitFor("the list") { list(requests)!!.layoutManager !is GridLayoutManager }
        assertTrue(shown(requests.requireView(), R.id.ll_requests_list_header))
    }

    @Test
    fun aBlockedOrDeletedUserGetsTheClosingDialogFromTheNewRequests() {
        // Runs twice, once with a deactivated user and once with a deleted one, each with its own
        // login and activity.
        for ((mobile, blocked) in listOf("09127700081" to true, "09127700082" to false)) {
            server.addUser(mobile, "J8", "user", 101)
            Harness.logIn(mobile)
            val activity = Harness.start().get()
            // Waits for the tabs before changing the server, so the change is seen only when the
            // requests tab loads.
            waitFor("the main screen's tabs") { (Harness.current(activity) as? MainFragment)?.childFragments?.isNotEmpty() == true }
            if (blocked) server.setActive(mobile, false) else server.delete(mobile)
            activity.findViewById<View>(R.id.menu_bottom_nav_requests)!!.performClick()
            // Confirming the dialog that carries the matching message ends the activity.
            confirm(context.getString(if (blocked) R.string.fragment_auth__error__user_blocked else R.string.fragment_auth__error__user_deleted))
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun detailsShowTheRowsOfEachStatusWithItsTextAndColour() {
        Harness.logIn()
        val activity = Harness.start().get()

        // created (seed 1): no code, no phones, only accept
        var d = open(activity, tab(activity, R.id.menu_bottom_nav_requests), "آب را تخلیه")
        assertEquals(context.getString(R.string.text_request_status__waiting), status(d))
        assertEquals(colour(R.color.gray_60), second(d, R.id.dtv_status).currentTextColor)
        assertEquals("1403/03/13", second(d, R.id.dtv_referral_time).text.toString())
        assertEquals("تهران", second(d, R.id.dtv_province).text.toString())
        // A waiting request hides the code, the phones and the sums, and offers only accept.
        assertFalse(shown(d, R.id.dtv_request_code) || shown(d, R.id.dtv_phone) || shown(d, R.id.dtv_earning_sum))
        assertTrue(shown(d, R.id.btn_accept))
        assertFalse(shown(d, R.id.btn_finish_request) || shown(d, R.id.btn_checkout_request))
        back(activity)

        // accepted and running (seed 3): the code copied, the phone dialled
        val history = tab(activity, R.id.menu_bottom_nav_requests_history)
        d = open(activity, history, "زهرا کاظمی")
        assertEquals(context.getString(R.string.text_request_work_process_status__running), status(d))
        assertEquals(colour(R.color.orange), second(d, R.id.dtv_status).currentTextColor)
        assertEquals("1003", second(d, R.id.dtv_request_code).text.toString())
        // The code field's end icon copies the code to the clipboard and shows a toast.
        click(d.findViewById(R.id.dtv_request_code)!!, R.id.img_end_icon)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1003", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(context.getString(R.string.text_copied_successfully), ShadowToast.getTextOfLatestToast())
        // Tapping the phone starts an ACTION_DIAL intent with a tel: URI, which opens the dialer
        // without placing a call.
        click(d, R.id.dtv_phone)
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:09191234567", dial.data.toString())
        // A second phone with no number shows "---".
        assertEquals("---", second(d, R.id.dtv_phone_2).text.toString())
        assertTrue(shown(d, R.id.btn_finish_request))
        assertFalse(shown(d, R.id.btn_accept) || shown(d, R.id.dtv_earning_sum))
        back(activity)

        // finished (seed 4): sums, commission and its half, no receipt yet
        d = open(activity, history, "امیر جعفری")
        assertEquals(context.getString(R.string.text_request_status__finished), status(d))
        assertEquals(colour(R.color.good_2), second(d, R.id.dtv_status).currentTextColor)
        // The commission shown matches the earning sum minus the tools cost, 1,500,000 - 300,000 =
        // 1,200,000, and its half is 600,000; each amount has thousands separators and the Toman
        // suffix.
        val money = listOf(R.id.dtv_earning_sum, R.id.dtv_tools_cost, R.id.dtv_tools_details, R.id.dtv_commission, R.id.dtv_commission_50_percent)
        assertEquals(
            listOf("1,500,000 Toman", "300,000 Toman", "المنت حرارتی", "1,200,000 Toman", "600,000 Toman"),
            money.map { price(d, it) }
        )
        assertTrue(money.all { shown(d, it) })
        // Once finished, the receipt picture, the cancel reason and the phone are hidden, and
        // checkout is offered.
        assertFalse(shown(d, R.id.tsc_factor_picture) || shown(d, R.id.dtv_cancel_reason) || shown(d, R.id.dtv_phone))
        assertTrue(shown(d, R.id.btn_checkout_request))
        back(activity)

        // finished with the receipt sent (seed 8): the receipt picture
        d = open(activity, history, "رضا قاسمی")
        // After a receipt has been sent, the receipt picture box shows.
        assertTrue(shown(d, R.id.tsc_factor_picture))
        assertEquals("250,000 Toman", price(d, R.id.dtv_commission_50_percent))
        back(activity)

        // canceled by the repairman (seed 6): the reason instead of the sums
        d = open(activity, history, "نرگس صادقی")
        // A request canceled by the repairman shows the reason instead of the sums or the finish
        // button.
        assertEquals(context.getString(R.string.text_request_work_process_status__canceled), status(d))
        assertEquals(colour(R.color.red), second(d, R.id.dtv_status).currentTextColor)
        assertEquals("مشتری در محل حضور نداشت", second(d, R.id.dtv_cancel_reason).text.toString())
        assertTrue(shown(d, R.id.dtv_cancel_reason))
        assertFalse(shown(d, R.id.dtv_earning_sum) || shown(d, R.id.btn_finish_request))
        back(activity)

        // checked out (seed 5)
        d = open(activity, history, "فاطمه موسوی")
        assertEquals(context.getString(R.string.text_request_status__checkedout), status(d))
        assertEquals(colour(R.color.blue), second(d, R.id.dtv_status).currentTextColor)
        // A checked-out request no longer offers checkout.
        assertFalse(shown(d, R.id.btn_checkout_request))
    }

    @Test
    fun acceptingACreatedRequestReloadsTheDetailsAndBothLists() {
        val device = "J10-device-${System.nanoTime()}"
        // The id from the server's reply is used to find this request in the server and in both
        // lists.
        val id = server.addRequest(101, "J10 customer", "09350000010", device, "J10 bug")["id"].asInt
        Harness.logIn()
        val activity = Harness.start().get()
        // Both tabs are opened before the accept, so the later wait checks that each list that
        // already exists reloads by itself.
        val history = tab(activity, R.id.menu_bottom_nav_requests_history) as RequestsHistoryFragment
        val requests = tab(activity, R.id.menu_bottom_nav_requests) as RequestsFragment
        val d = open(activity, requests, device)

        // Accept first asks for confirmation, and the status changes only after confirm().
        click(d, R.id.btn_accept)
        confirm(context.getString(R.string.fragment_request_details__warning__accept_request))
        waitFor("the accepted request") { status(d) == context.getString(R.string.text_request_work_process_status__running) }
        assertFalse(shown(d, R.id.btn_accept))
        assertTrue(shown(d, R.id.btn_finish_request) && shown(d, R.id.dtv_phone) && shown(d, R.id.dtv_request_code))
        val held = server.request(id)
        // The server now holds status "1" with the logged-in repairman attached.
        assertEquals("1", held["status"].asString)
        assertEquals(Harness.REPAIRMAN_ID, held["repairman_model"].asJsonObject["id"].asInt)

        // both tabs heard of it: gone from the new requests, in the history
        waitFor("both lists reloaded") { requests.allRequests.none { it.id == id } && history.allRequests.any { it.id == id } }
        back(activity)
        assertTrue(rows(requests).isEmpty())
    }

    @Test
    fun finishingNeedsSumsAndDetailsCancelingNeedsAReasonAndBothReachTheServer() {
        // The login token lets the test create two accepted requests on the server before the
        // activity starts.
        val token = Harness.logIn()["token"].asString
        val done = "J11 finished ${System.nanoTime()}"
        val doneId = accepted(token, done)
        val dropped = "J11 canceled ${System.nanoTime()}"
        val droppedId = accepted(token, dropped)
        val activity = Harness.start().get()
        val history = tab(activity, R.id.menu_bottom_nav_requests_history) as RequestsHistoryFragment

        var d = open(activity, history, done)
        click(d, R.id.btn_finish_request)
        waitFor("the finish screen") { Harness.current(activity) is FinishRequestFragment }
        var f = Harness.current(activity)!!.requireView()
        // Submit stays hidden until an outcome is chosen.
        assertFalse(shown(f, R.id.btn_submit))
        // Choosing finished shows the sum and tools fields and hides the cancel reason.
        click(f, R.id.rdb_finish_status__finished)
        assertTrue(shown(f, R.id.btn_submit) && shown(f, R.id.edt_earning_sum) && shown(f, R.id.edt_tools_details))
        assertFalse(shown(f, R.id.edt_cancel_reason))
        type(f, R.id.edt_earning_sum, "500000")
        // A tools cost of 0 is refused, and so are empty tools details, while 500000 passes; while
        // any error remains, the confirmation dialog does not appear.
        type(f, R.id.edt_tools_cost, "0")
        click(f, R.id.btn_submit)
        assertEquals("", fieldError(f, R.id.edt_earning_sum))
        assertEquals(context.getString(R.string.fragment_finish_request__error__tools_cost), fieldError(f, R.id.edt_tools_cost))
        assertEquals(context.getString(R.string.fragment_finish_request__error__tools_details), fieldError(f, R.id.edt_tools_details))
        assertFalse(context.getString(R.string.fragment_finish_request__warning__submit) in dialogTexts())
        type(f, R.id.edt_tools_cost, "100000")
        type(f, R.id.edt_tools_details, "J11 part")
        click(f, R.id.btn_submit)
        // Only valid input leads to the confirmation, and the request reaches the server after
        // confirming.
        confirm(context.getString(R.string.fragment_finish_request__warning__submit))
        waitFor("back on the details") { Harness.current(activity) is RequestDetailsFragment }
        // The details reload to the finished status whose checkout the repairman has not yet
        // requested.
        waitFor("the details reloaded") {
            status(d) == context.getString(R.string.text_request_status__finished__checkout_not_requested_by_repairman)
        }
        assertEquals(colour(R.color.good), second(d, R.id.dtv_status).currentTextColor)
        // 500,000 earned minus 100,000 for tools leaves 400,000, whose half gives the 200,000
        // shown.
        assertEquals("500,000 Toman", price(d, R.id.dtv_earning_sum))
        assertEquals("200,000 Toman", price(d, R.id.dtv_commission_50_percent))
        var held = server.request(doneId)
        // The server keeps status 1, sets end to 1 for a finished request, and stores the typed
        // amounts and details as given.
        assertEquals(listOf("1", "1", "500000", "100000", "J11 part"),
            listOf("status", "end", "sum", "abzar", "abzar_details").map { held[it].asString })
        // the history heard of it too
        waitFor("the history reloaded") { history.allRequests.any { it.id == doneId && it.workProcessStatuses == RequestWorkProcessStatuses.FINISHED } }
        back(activity)

        d = open(activity, history, dropped)
        click(d, R.id.btn_finish_request)
        waitFor("the finish screen") { Harness.current(activity) is FinishRequestFragment }
        f = Harness.current(activity)!!.requireView()
        // Choosing canceled shows only the reason field and hides the sums.
        click(f, R.id.rdb_finish_status__canceled)
        assertTrue(shown(f, R.id.btn_submit) && shown(f, R.id.edt_cancel_reason))
        assertFalse(shown(f, R.id.edt_earning_sum))
        // An empty reason is refused with its error, and no confirmation appears.
        click(f, R.id.btn_submit)
        assertEquals(context.getString(R.string.fragment_finish_request__error__cancel_reason), fieldError(f, R.id.edt_cancel_reason))
        assertFalse(context.getString(R.string.fragment_finish_request__warning__submit) in dialogTexts())
        type(f, R.id.edt_cancel_reason, "J11 no access")
        click(f, R.id.btn_submit)
        confirm(context.getString(R.string.fragment_finish_request__warning__submit))
        // The reason view shows on the details once they reload after the cancel.
        waitFor("the canceled details") { Harness.current(activity) is RequestDetailsFragment && shown(d, R.id.dtv_cancel_reason) }
        assertEquals("J11 no access", second(d, R.id.dtv_cancel_reason).text.toString())
        held = server.request(droppedId)
        // A canceled request keeps status 1, sets end to 2 and stores the reason in
        // end_description.
        assertEquals(listOf("1", "2", "J11 no access"), listOf("status", "end", "end_description").map { held[it].asString })
    }
}
