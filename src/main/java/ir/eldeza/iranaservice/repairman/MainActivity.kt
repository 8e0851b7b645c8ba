/*
 * Serves as the app's single host activity: it clears any stored notification id when launched
 * from a notification, sets up app-wide singletons and constants, ties the upload and download
 * services to its lifecycle, and then shows either the main screen or the start screen depending
 * on whether a user id is stored. A new non-launcher intent recreates the activity, so onCreate
 * runs again and re-reads the notification extras. Back presses go first to the current
 * TaggedFragment. Pending API requests are cancelled when the activity is destroyed.
 */
package ir.eldeza.iranaservice.repairman

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import ir.eldeza.iranaservice.repairman.databinding.ActivityMainBinding
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.start.StartFragment
import ir.eldeza.iranaservice.repairman.utils.Constants
import ir.eldeza.iranaservice.repairman.utils.FileChooserManager
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PermissionManager
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.TakePhotoManager
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadServiceBind
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadServiceBind

import kotlin.LazyThreadSafetyMode

class MainActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_KEY__STARTED_BY_NEW_REQUESTS_NOTIFICATION = "extra_key__requests_notification"
        const val EXTRA_KEY__STARTED_BY_NEW_ANNOUNCEMENTS_NOTIFICATION = "extra_key__announcements_notification"


        /**
         * Sets up shared state that later code relies on, so it has to run before any fragment is
         * shown; in particular Navigation.fragmentContainerId is assigned here, and
         * Navigation.showFragment in onCreate depends on it.
         */
        fun initBasicComponents(activity: AppCompatActivity) {
            // create and destroy a WebView once before the locale is set
            WebView(activity).destroy()

            Utils.setContextLocale(activity, "fa", "IR")
            PreferencesManager.init(activity)
            ApiClient.createSingletonInstance(activity)
            PermissionManager.createSingletonInstance(activity)
            FileChooserManager.createSingletonInstance(activity)
            TakePhotoManager.createSingletonInstance(activity)

            Constants.APP_NAME = activity.getString(R.string.app_name)
            Constants.MONEY_SIGN = activity.getString(R.string.text_money_sign)

            Navigation.fragmentContainerId = R.id.fragment_container_view
        }
    }

    /**
     * Inflated on first access, which happens in setContentView; no synchronization is used, so it
     * is meant to be read only on the main thread.
     */
    private val viewBinding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loggedInUserIdString: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The flag is read from the launching intent, so after onNewIntent and recreate it
        // reflects the newest intent.
        val startedFromNewRequestsNotification = checkIfStartedFromNewRequestsNotification()
        if (startedFromNewRequestsNotification)
            removeNewRequestsNotificationPrefsValue()

        val startedFromNewAnnouncementsNotification = checkIfStartedFromNewAnnouncementsNotification()
        if (startedFromNewAnnouncementsNotification)
            removeNewAnnouncementsNotificationPrefsValue()


        // Must come before Navigation.showFragment below, since the fragment container id is set
        // in this call.
        MainActivity.initBasicComponents(activity = this)


        UploadServiceBind.startStopWithLifecycle(this, lifecycle)
        DownloadServiceBind.startStopWithLifecycle(this, lifecycle)


        setContentView(viewBinding.root)


        supportActionBar?.hide()


        // An empty value means no logged-in user; a stored value that is not numeric makes toInt
        // throw NumberFormatException.
        loggedInUserIdString =  PreferencesManager.getString(this, "user_id")
        val fragmentToShow = if (loggedInUserIdString.isNotEmpty())
            // The requests tab opens only when launched from the requests notification; an
            // announcements notification or a plain launch both open the announcements tab.
            MainFragment.newInstance(loggedInUserIdString.toInt(),
                if (startedFromNewRequestsNotification)
                    R.id.menu_bottom_nav_requests
                else R.id.menu_bottom_announcements)
        else StartFragment.newInstance()
        // start the related fragment
        Navigation.showFragment(activity = this,
            fragmentToShow = fragmentToShow,
            addToBackStack = false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // check whether the activity created just because the app's icon clicked
        if (intent == null ||
            (Intent.ACTION_MAIN == intent.action && intent.hasCategory(Intent.CATEGORY_LAUNCHER)))
            return

        // The intent is stored before recreate so the recreated onCreate sees the new extras.
        setIntent(intent)
        recreate()
    }

    private fun checkIfStartedFromNewRequestsNotification() = intent?.getBooleanExtra(EXTRA_KEY__STARTED_BY_NEW_REQUESTS_NOTIFICATION, false) ?: false

    private fun checkIfStartedFromNewAnnouncementsNotification() = intent?.getBooleanExtra(EXTRA_KEY__STARTED_BY_NEW_ANNOUNCEMENTS_NOTIFICATION, false) ?: false

    private fun removeNewRequestsNotificationPrefsValue() {
        PreferencesManager.setString(this,
            "shared_notification_id__notification_receiving_service__new_requests",
            "")
    }

    private fun removeNewAnnouncementsNotificationPrefsValue() {
        PreferencesManager.setString(this,
            "shared_notification_id__notification_receiving_service__new_announcements",
            "")
    }

    override fun onResume() {
        super.onResume()
        handleIntentReceivedUrl()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
    }

    override fun onBackPressed() {
        // The current fragment handles back first; a true result means it consumed the press.
        val currentFragment = Navigation.getCurrentFragment(this) as TaggedFragment?
        if (currentFragment != null && currentFragment.onBackPress())
            return

        // With an empty back stack the activity finishes; otherwise the top fragment is popped.
        if (supportFragmentManager.backStackEntryCount == 0)
            finish()
        else
            super.onBackPressed()
    }

    override fun onDestroy() {
        // cancel all requests at the time
        ApiClient.cancelAllRequests()
        super.onDestroy()
    }

    private fun handleIntentReceivedUrl() {
        // do nothing
    }

}
