/*
 * Drives the announcements screen against the test server, with each check waiting on the live UI
 * through Harness. One test makes the first list call fail and retries it, then checks the list
 * order and each row's title, text and picture. The other opens the details screen both by
 * clicking a row and by clicking its link, checks the id and date line and the text, goes back,
 * and zooms the picture. The helpers `list`, `row` and `details` wrap the waits that each step
 * needs before its views can be read.
 */
package ir.eldeza.iranaservice.repairman

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementDetailsFragment
import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementsAdapter
import ir.eldeza.iranaservice.repairman.utils.FullZoomImageViewFragment
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J6: the announcements tab; J7: an announcement's details. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsTest {

    private val context get() = Harness.context

    /**
     * Waits for both a non-empty adapter and laid-out children. With items but no children, `row`
     * could not yet find a bound view holder.
     */
    private fun list(activity: MainActivity): RecyclerView {
        var list: RecyclerView? = null
        Harness.waitUntil("the announcements") {
            list = activity.findViewById(R.id.rv_list)
            (list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0
        }
        return list!!
    }

    private fun row(list: RecyclerView, position: Int): View {
        // `findViewHolderForAdapterPosition` gives null for a position with no bound holder, so
        // the row is scrolled into view and the main looper idled first.
        list.scrollToPosition(position)
        Harness.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun details(activity: MainActivity, title: String): View {
        // The title must match as well as the screen type. Otherwise an earlier details screen, or
        // one still loading, would pass.
        Harness.waitUntil("the details of \"$title\"") {
            (Harness.current(activity) as? AnnouncementDetailsFragment)?.view?.text(R.id.tv_title) == title
        }
        return Harness.current(activity)!!.requireView()
    }

    @Test
    fun theListShowsTheAnnouncementsNewestFirstWithTitleTextAndPictureAndRetriesAFailedCall() {
        val older = Harness.server.addAnnouncement("J6 older", "the older text")
        val newer = Harness.server.addAnnouncement("J6 newer", "the newer text")
        Harness.logIn()
        val token = PreferencesManager.getString(context, "token")
        // The first GET then fails. The wait below looks for an error dialog whose cancel button
        // reads the retry text.
        PreferencesManager.setString(context, "token", "expired", true) // GET ano refuses it
        val activity = Harness.start().get()
        var failed: SweetAlertDialog? = null
        Harness.waitUntil("the failed call's dialog") {
            failed = (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.takeIf {
                it.isShowing && it.alertType == SweetAlertDialog.ERROR_TYPE && it.cancelText == context.getString(R.string.text_retry)
            }
            failed != null
        }
        // The real token goes back before retry is clicked, so the retried call succeeds and fills
        // the list.
        PreferencesManager.setString(context, "token", token, true)
        failed!!.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick()

        val list = list(activity)
        val ids = (list.adapter as AnnouncementsAdapter).data.map { it.id }
        // The two announcements added above are the newest, so `newer` must be first and `older`
        // second.
        assertEquals(listOf(newer["id"].asInt, older["id"].asInt), ids.take(2))
        // Checks that the seeded announcements with ids 3, 2 and 1 come in descending order
        // further down the list.
        assertTrue(ids.indexOf(3) < ids.indexOf(2) && ids.indexOf(2) < ids.indexOf(1))
        for ((position, announcement) in listOf(newer, older).withIndex()) {
            val row = row(list, position)
            assertEquals(announcement["title"].asString, row.text(R.id.tv_title))
            assertEquals(announcement["text"].asString, row.text(R.id.tv_text))
            val picture = row.findViewById<ImageView>(R.id.img_image)!!
            // The picture loads on its own after the row is bound, so this waits instead of
            // checking at once.
            Harness.waitUntil("the picture of row $position") { Harness.showsFetchedPicture(picture) }
        }
    }

    @Test
    fun detailsOpenFromARowOrItsLinkWithIdAndPersianDateAndThePictureZooms() {
        Harness.logIn()
        val activity = Harness.start().get()
        val list = list(activity)
        val adapter = list.adapter as AnnouncementsAdapter

        // seed announcement 1, published 2024-05-01 06:00 UTC, which is 12 Ordibehesht 1403
        row(list, adapter.data.indexOfFirst { it.id == 1 }).performClick()
        val first = details(activity, "خوش آمدید")
        assertTrue(first.text(R.id.tv_announcement_id), first.text(R.id.tv_announcement_id)
            .startsWith(context.getString(R.string.fragment_announcement_details__title, "1", "۱۲ اردیبهشت ۱۴۰۳ - ")))
        assertEquals("به سامانه تعمیرکاران ایرانا سرویس خوش آمدید.", first.text(R.id.tv_text))
        // Back must close the details screen and leave `MainFragment` on top.
        first.findViewById<View>(R.id.img_back)!!.performClick()
        Harness.idle()
        assertTrue(Harness.current(activity) is MainFragment)

        val top = adapter.data[0]
        // This time the row's `tv_show_details` link opens the details, rather than a click on the
        // whole row.
        row(list, 0).findViewById<View>(R.id.tv_show_details)!!.performClick()
        val picture = details(activity, top.title).findViewById<ImageView>(R.id.img_image)!!
        picture.performClick()
        Harness.idle()
        assertTrue(Harness.current(activity) is FullZoomImageViewFragment)
        // The transition name is built from the announcement id, for example
        // `small_image_announcement_7` for id 7.
        assertEquals("small_image_announcement_${top.id}", picture.transitionName)
    }
}
