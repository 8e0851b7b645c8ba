/*
 * Checks under Robolectric the rules that the app's networking, date, money and file helpers keep.
 * The network test reads Harness.server and builds the ApiClient singleton before any service
 * call. It then sorts each reply through a Heard listener, which records which RequestListener
 * callback fired; heard blocks in Harness.waitUntil until one has. The date test sets the JVM's
 * default zone to Asia/Tehran and restores the old zone in finally. The file test writes into the
 * context's cache directory and deletes the upload row it adds to the Room database.
 */
package ir.eldeza.iranaservice.repairman

import android.icu.util.Calendar
import android.net.Uri
import ir.eldeza.iranaservice.repairman.utils.Download
import ir.eldeza.iranaservice.repairman.utils.FileInfo
import ir.eldeza.iranaservice.repairman.utils.Validator
import ir.eldeza.iranaservice.repairman.utils.db.Database
import ir.eldeza.iranaservice.repairman.utils.downloadToFileWithProgress
import ir.eldeza.iranaservice.repairman.utils.retrofit.ProgressRequestBody
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestProgressCallback
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadingFilesEntity
import ir.eldeza.iranaservice.repairman.utils.writeToFile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import java.io.File
import android.icu.util.ULocale
import ir.eldeza.iranaservice.repairman.utils.Converter
import ir.eldeza.iranaservice.repairman.utils.DateConverter
import ir.eldeza.iranaservice.repairman.utils.PersianDateUtil
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.AppApi
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultRetrofitCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.AppUpdateRetrofitService
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.AuthRetrofitService
import ir.eldeza.iranaservice.repairman.utils.toDateString
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import java.time.Instant
import java.util.Date
import java.util.TimeZone

/** The rules the jobs rest on: when a reply counts as a success, the app's date conversions, money, files. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /** What a RequestListener heard: the body, the server error, or the network failure. */
    private class Heard<T> : RequestListener<T> {
        /**
         * Each of these three fields is set by one callback only, so the assertions can tell from
         * which ones are non-null exactly which callbacks ran.
         */
        var body: T? = null
        var serverError: DefaultServerResponseModel? = null
        var failure: Throwable? = null
        /**
         * Turns true once any callback has stored a non-null value; an onResponse that passed a
         * null body would leave it false, and heard would keep waiting.
         */
        val done get() = body != null || serverError != null || failure != null
        override fun onResponse(body: T) { this.body = body }
        override fun onServerError(response: DefaultServerResponseModel) { serverError = response }
        override fun onNetworkError(t: Throwable, call: Call<T>) { failure = t }
    }

    /**
     * Hands a fresh listener to the call and returns it only once done is true, so the lambda must
     * start an asynchronous request with that listener.
     */
    private fun <T> heard(call: (Heard<T>) -> Unit): Heard<T> =
        Heard<T>().also { call(it); Harness.waitUntil("the reply") { it.done } }

    @Test
    fun onlyAStatusOneReplyIsASuccessAndAnErrorReplyOrNoReplyIsNot() {
        // The value is read and dropped, so the line matters only for what reading Harness.server
        // does, and it has to happen before the singleton client is created.
        Harness.server
        ApiClient.createSingletonInstance(Harness.context)

        // status "1": the body reaches onResponse
        val update = heard { AppUpdateRetrofitService.checkUpdateAvailable(it) }
        // The reply comes through the singleton client, and a status of "1" reaching body shows
        // that such a reply counts as success.
        assertEquals("1", update.body!!.status)

        // HTTP 200 with status "0": onServerError with the server's message
        val unknown = heard { AuthRetrofitService.getLoginCode("09129990000", it) }
        // For this phone number the server answers HTTP 200 with status "0"; the reply must land
        // only in serverError, with body left null, and it must carry the server's own message
        // text.
        assertEquals(null, unknown.body)
        assertEquals("0", unknown.serverError!!.status)
        assertTrue(unknown.serverError!!.message!!.contains("ثبت نام"))

        // an HTTP error (no token: 401): onServerError with the HTTP code
        val plain = ApiClient.createNewInstance(OkHttpClient())
        val refused = heard { plain.create(AppApi::class.java).check().enqueue(DefaultRetrofitCallback(it)) }
        // DefaultRetrofitCallback turns a non-2xx HTTP reply into a DefaultServerResponseModel
        // whose status is the HTTP code as text, 401 here, rather than reporting a network error.
        assertEquals("401", refused.serverError!!.status)

        // nothing listening: onNetworkError
        val closed = plain.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(AppApi::class.java)
        val failed = heard { closed.check().enqueue(DefaultRetrofitCallback(it)) }
        // All three conditions together show that only onNetworkError fired.
        assertTrue(failed.failure != null && failed.serverError == null && failed.body == null)
    }

    @Test
    fun datesConvertBetweenTheCalendarsOnKnownDays() {
        // The old zone is kept so that finally can restore it even when an assertion throws;
        // otherwise later tests in the same JVM would run on Tehran time.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran")) // a phone in Iran
        try {
            // the requests' referral day, both ways, over the end of leap year 1403
            assertEquals("1403/03/13", Converter.gregorianToJalali("2024-06-02", "/").toDateString("/"))
            assertEquals("1403-12-30", Converter.gregorianToJalali("2025-03-20", "-").toDateString("-"))
            assertEquals("2025/03/20", Converter.jalaliToGregorian("1403/12/30", "/").toDateString("/"))
            assertEquals("2025/03/21", Converter.jalaliToGregorian("1404/01/01", "/").toDateString("/"))

            // the server's UTC timestamps shown in Tehran time: 21:00 UTC is already Nowruz there
            val created = "2024-03-19T21:00:00.000000UTC"
            // Tehran is UTC+3:30 on this day, so 21:00 UTC is 00:30 local on 20 March 2024, the
            // first day of 1403; the default pattern gives day, month name, year and time in
            // Persian digits.
            assertEquals("۱ فروردین ۱۴۰۳ - ۰۰:۳۰:۰۰", DateConverter.convertGregorianToPersian(created))
            // Half an hour earlier, 20:29:59 UTC is 23:59:59 local, still the last day of 1402;
            // the pattern "j F Y" leaves the time out.
            assertEquals("۲۹ اسفند ۱۴۰۲", DateConverter.convertGregorianToPersian(
                "2024-03-19T20:29:59.000000UTC", persianDatePattern = "j F Y"))
            // The Date overload converts in the default zone set above, so this instant gives
            // 1403/01/01 and not the UTC day.
            assertEquals("1403/01/01",
                Converter.gregorianToJalali(Date.from(Instant.parse("2024-03-19T21:00:00Z"))).toDateString("/"))

            // today, as a Persian calendar counts it
            val today = Calendar.getInstance(android.icu.util.TimeZone.getTimeZone("Asia/Tehran"), ULocale("fa_IR@calendar=persian"))
                .apply { timeInMillis = Instant.now().toEpochMilli() }
            // ICU's MONTH counts from 0, hence the + 1, while PersianDateUtil reports months from
            // 1 to 12.
            val expected = listOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))
            assertEquals(expected, listOf(PersianDateUtil.getCurrentYear(), PersianDateUtil.getCurrentMonth(),
                PersianDateUtil.getCurrentDay()))
            // With an empty separator, the full date is year, month and day, each padded to at
            // least two digits and joined; for example, 1403/1/5 gives 14030105.
            assertEquals(expected.joinToString("") { it.toString().padStart(2, '0') },
                PersianDateUtil.getCurrentFullDate(""))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun moneyIsAWholeNumberAndNegativeOnlyWhereAllowed() {
        // Letters and a decimal point are rejected. A negative passes only with canBeNegative,
        // even when canBeZero is set, and the Int overload keeps the same rule as the String one.
        assertFalse(Validator.validateMoney("12a"))
        assertFalse(Validator.validateMoney("1.5", canBeZero = true))
        assertFalse(Validator.validateMoney("-5", canBeZero = true))
        assertFalse(Validator.validateMoney(-5, canBeZero = true))
        // Zero is accepted with canBeZero; with the default flags a positive whole number such as
        // 1500 passes.
        assertTrue(Validator.validateMoney("0", canBeZero = true))
        assertTrue(Validator.validateMoney("-5", canBeNegative = true))
        assertTrue(Validator.validateMoney(1500))
    }

    @Test
    fun filesMoveWhole() {
        // a download whose length the server does not declare is kept whole, and no percent is negative
        val text = "line one\nline two\r\n"
        // A length of -1 marks a body of unknown size, so neither writer can take its size from
        // contentLength. body() builds a fresh body for each use because a ResponseBody's content
        // can be read only once.
        fun body() = ResponseBody.create(MediaType.parse("text/plain"), -1, Buffer().writeUtf8(text))
        assertEquals(text, body().writeToFile(Harness.context.cacheDir, "unknown-length", "txt").readText())
        val steps = runBlocking { body().downloadToFileWithProgress(Harness.context.cacheDir, "unknown-length-flow").toList() }
        // With no length to divide by, every Progress step must still report zero or more. The
        // last step must be Finished, with a file holding the whole text, \r\n included.
        assertTrue(steps.all { it !is Download.Progress || it.percent >= 0 })
        assertEquals(text, (steps.last() as Download.Finished).file.readText())

        // an upload's body declares the file's size, as often as it is written
        val file = File(Harness.context.cacheDir, "upload.bin").apply { writeBytes(ByteArray(20_000) { 1 }) }
        val body = ProgressRequestBody(Harness.context, FileInfo(file.name, file.length(), "application/octet-stream",
            Uri.fromFile(file)), object : RequestProgressCallback {
            override fun onStart(contentLength: Long) {}
            override fun onProgress(percentage: Int) {}
        })
        // Writing twice checks that the same body can be written again and still gives all 20,000
        // bytes, with contentLength equal to the bytes written each time.
        repeat(2) {
            val sink = Buffer()
            body.writeTo(sink)
            assertEquals(listOf(20_000L, 20_000L), listOf(sink.size(), body.contentLength()))
        }

        // an upload saved without parameters reads back
        val uploads = Database(Harness.context).uploadingFilesDao
        // otherParams = null is the case under test: the row must be stored and read back with
        // null, not fail or come back as a value.
        uploads.upsert(UploadingFilesEntity(uploadUrl = "messages", fileUriString = Uri.fromFile(file).toString(),
            fileParameterName = "file", hashMd5 = "no-parameters", size = file.length(), otherParams = null))
        // single throws when no row, or more than one, has this hashMd5.
        val saved = uploads.getAll().single { it.hashMd5 == "no-parameters" }
        uploads.delete(saved) // Room's database outlives the test: no chat is to resume this upload
        // The check comes after delete, so the row is removed even when the assertion fails.
        assertNull(saved.otherParams)
    }
}
