/*
 * Hosts the chat screen: it reads the current user id, contact id and notification flag from the
 * intent extras, refuses to start without a current user id, then prepares shared helpers and
 * shows a ChatFragment. FileChooserManager and TakePhotoManager are tied to this activity's
 * lifecycle, and the upload, download and audio player service binds are started on every
 * onCreate, including after recreate. A later intent for a running instance goes through
 * onNewIntent, which recreates the activity only when the contact id differs, so that onCreate
 * reads the new extras.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ir.eldeza.iranaservice.repairman.MainActivity
import ir.eldeza.iranaservice.repairman.databinding.ActivityChatBinding
import ir.eldeza.iranaservice.repairman.utils.FileChooserManager
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.TakePhotoManager
import ir.eldeza.iranaservice.repairman.utils.audio_player.AudioPlayerServiceBind
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadServiceBind
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadServiceBind

private const val ARG_CURRENT_USER_ID = "arg_current_user_id"

private const val ARG_CONTACT_USER_ID = "arg_contact_user_id"

private const val ARG_STARTED_FROM_NOTIFICATION = "arg_started_from_notification"

class ChatActivity : AppCompatActivity() {
    companion object {
        fun getIntent(
            context: Context,
            currentUserId: Int,
            startedFromNotification: Boolean,
        ): Intent = Intent(context, ChatActivity::class.java).apply {
            putExtra(ARG_CURRENT_USER_ID, currentUserId)
            // getIntent always stores -1 as the contact id, so intents built here never cause a
            // recreate in handleIntent for an instance whose contactUserId is also -1.
            putExtra(ARG_CONTACT_USER_ID, -1)
            putExtra(ARG_STARTED_FROM_NOTIFICATION, startedFromNotification)
        }


        fun start(
            context: Context,
            currentUserId: Int,
            startedFromNotification: Boolean,
        ) {
            context.startActivity(getIntent(context, currentUserId, startedFromNotification))
        }
    }


    private var currentUserId = -1
    private var contactUserId = -1
    private var startedFromNotification = false

    /**
     * NONE skips synchronization; the binding is inflated on first access, which is the
     * setContentView call below.
     */
    private val viewBinding: ActivityChatBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChatBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getValuesFromIntent(intent)
        // Missing extras leave currentUserId at -1, so this also throws when the intent has no
        // extras.
        if (currentUserId == -1) {
            throw IllegalStateException("You can't use this activity this way.")
        }


        if (startedFromNotification) {
            MainActivity.initBasicComponents(this)
        }


        FileChooserManager.createAndRestoreSingletonInstanceWithLifecycle(this@ChatActivity)
        TakePhotoManager.createAndRestoreSingletonInstanceWithLifecycle(this@ChatActivity)

        UploadServiceBind.start(this@ChatActivity)
        DownloadServiceBind.start(this@ChatActivity)
        AudioPlayerServiceBind.start(this@ChatActivity)


        setContentView(viewBinding.root)

        supportActionBar?.hide()


        // Only currentUserId is handed to the fragment.
        Navigation.showFragment(
            supportFragmentManager, ChatFragment.newInstance(
                currentUserId,
            ), viewBinding.fragmentContainerView.id, false
        )

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.also(::handleIntent)
    }

    // Recreates the activity when the new intent is for a different contact
    private fun handleIntent(intent: Intent) {
        // getInt without a default yields 0 for a missing key, and null extras make the comparison
        // false, so an intent without extras always leads to a recreate.
        if (intent.extras?.getInt(ARG_CONTACT_USER_ID) == contactUserId) {
            return
        }


        // setIntent has to come first so the recreated activity reads its values from the new
        // intent, for example contact 5 replacing -1.
        setIntent(intent)
        recreate()
    }


    private fun getValuesFromIntent(intent: Intent) {
        intent.extras?.also { arguments ->
            currentUserId = arguments.getInt(ARG_CURRENT_USER_ID, -1)
            contactUserId = arguments.getInt(ARG_CONTACT_USER_ID, -1)
            startedFromNotification = arguments.getBoolean(ARG_STARTED_FROM_NOTIFICATION, false)
        }
    }

}
