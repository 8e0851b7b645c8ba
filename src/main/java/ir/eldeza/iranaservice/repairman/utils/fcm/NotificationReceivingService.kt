/*
 * Runs as a sticky background service that polls the server every ten seconds and turns the
 * results into system notifications. The companion starts and stops it, and before starting it may
 * offer a battery-optimization guide dialog unless the user chose never to be asked. onCreate sets
 * the locale, caches the user id, seeds the chat notification counter and replaces the shared
 * timer. Each tick calls CheckRetrofitService.check with a CheckResponseListener, which calls back
 * into the three send methods. Request and announcement notifications each reuse one persisted id,
 * while chat notifications take fresh ids from NotificationId and sit under a fixed-id group
 * summary.
 */
package ir.eldeza.iranaservice.repairman.utils.fcm

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import androidx.core.app.TaskStackBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.eldeza.iranaservice.repairman.MainActivity
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.AlertGuideDisableBatteryOptimizationBinding
import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementModel
import ir.eldeza.iranaservice.repairman.main.chat.ChatActivity
import ir.eldeza.iranaservice.repairman.main.chat.ChatMessageModelWithSenderModel
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestModel
import ir.eldeza.iranaservice.repairman.utils.NotificationHelper
import ir.eldeza.iranaservice.repairman.utils.NotificationHelper.newBuilder
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.loadImage
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.CheckRetrofitService
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

@Suppress("unused")
class NotificationReceivingService : Service() {
    companion object {
        private fun getIntent(context: Context) =
            Intent(context, NotificationReceivingService::class.java)

        /**
         * The dialog appears only when Utils.checkBatteryOptimizationForApp returns true and the
         * never-ask flag is not stored. The service is started in both cases, right after the
         * dialog is shown, without waiting for the user's answer.
         */
        fun start(context: Context) {
            if (Utils.checkBatteryOptimizationForApp(context) && canAskForDisableBatteryOptimization(
                    context
                )
            ) {
                showBatteryOptimizationDialog(context)
            }

            context.startService(getIntent(context))
        }

        /**
         * stopService leads to onDestroy, which cancels the shared polling timer.
         */
        fun stop(context: Context) {
            context.stopService(getIntent(context))
        }

        /**
         * Offers three choices. Yes opens a second dialog with an animated guide and a button that
         * calls Utils.disableBatteryOptimizationByUser. No just closes. The neutral button stores
         * the never-ask flag, so start skips this dialog from then on. setCancelable(false) stops
         * back presses and outside taps from dismissing it, so the user must pick one of the
         * three.
         */
        private fun showBatteryOptimizationDialog(context: Context) {
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.service__get_notifications__error__battery_optimization_enabled__title)
                .setMessage(R.string.service__get_notifications__error__battery_optimization_enabled)
                .setPositiveButton(R.string.text_yes) { _, _ ->
                    // Show Guide
                    val builder = MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.text_guide)
                        .setPositiveButton(R.string.text_open_settings) { _, _ ->
                            Utils.disableBatteryOptimizationByUser(context)
                        }.setNegativeButton(R.string.text_cancel, null)

                    AlertGuideDisableBatteryOptimizationBinding.inflate(
                        LayoutInflater.from(
                            context
                        )
                    ).apply {
                        gifImageView.loadImage(
                            R.drawable.gif_disable_battery_optimization,
                            placeHolderImage = R.drawable.img_loading_icon,
                        )
                        builder.setView(root).show()
                    }

                }.setNegativeButton(R.string.text_no, null)
                .setNeutralButton(R.string.text_do_not_ask_again) { _, _ ->
                    persistNeverAskForDisableBatteryOptimization(context)
                }
                .setCancelable(false)
                .show()
        }

        private fun setSharedPreferencesValue(context: Context) {
            PreferencesManager.setString(
                context,
                "notification_receiving_service",
                "started",
                true
            )
        }

        private fun removeSharedPreferencesValue(context: Context) {
            PreferencesManager.setString(
                context,
                "notification_receiving_service",
                "",
                true
            )
        }

        /**
         * The flag is stored as the string "true" rather than a boolean, and
         * canAskForDisableBatteryOptimization compares against exactly that string.
         */
        private const val KEY_NEVER_ASK_AGAIN_NOTIFICATION_RECEIVING_SERVICE =
            "never_ask_again__notification_receiving_service"

        private fun persistNeverAskForDisableBatteryOptimization(context: Context) {
            PreferencesManager.setString(
                context,
                KEY_NEVER_ASK_AGAIN_NOTIFICATION_RECEIVING_SERVICE,
                "true",
                true
            )
        }

        /**
         * Any stored value other than "true", including an empty one, still allows asking.
         */
        private fun canAskForDisableBatteryOptimization(context: Context) =
            PreferencesManager.getString(
                context,
                KEY_NEVER_ASK_AGAIN_NOTIFICATION_RECEIVING_SERVICE
            ) != "true"

        /**
         * Lives in the companion, so every instance of the service in the process shares it, and
         * cancelTimer can reach a timer that an earlier onCreate started.
         */
        private var timer: Timer? = null
    }

    /**
     * Serves as both the first delay and the period of the timer, so the first check happens ten
     * seconds after onCreate, not at once.
     */
    private val interval = 10_000L // 10s
    /**
     * Channel ids and the group key are the class's qualified name plus a fixed suffix, so they
     * differ per channel and stay the same across runs.
     */
    private val notificationChannelIdForNewRequests =
        NotificationReceivingService::class.qualifiedName + ".NotificationChannel.NewRequests"
    private val notificationChannelIdForNewAnnouncements =
        NotificationReceivingService::class.qualifiedName + ".NotificationChannel.NewAnnouncements"
    private val notificationChannelIdForNewMessages =
        NotificationReceivingService::class.qualifiedName + ".NotificationChannel.NewMessages"
    private val notificationGroupKeyForNewMessages =
        NotificationReceivingService::class.qualifiedName + ".NotificationGroup.NewMessages"
    /**
     * A fixed id for the group summary, so each new batch of chat notifications replaces the
     * previous summary instead of adding another one.
     */
    private val notificationIdForNewMessagesSummaryNotification = -100
    /**
     * Distinct request codes (requests 0, announcements 1, messages 2) keep the system from
     * matching these PendingIntents to one another.
     */
    private val pendingIntentRequestCodeForNewAnnouncements = 1
    private val pendingIntentRequestCodeForNewMessages = 2
    private var pendingIntentRequestCodeForNewRequests = 0
    private val TAG by lazy { this::class.simpleName }

    /**
     * ذخیره کردن آنی شناسه‌ی کاربر
     */
    private var currentUserId: Int? = null
    @Synchronized
    private fun getCurrentUserId(context: Context) =
        currentUserId ?: PreferencesManager
            .getString(context, "user_id")
            .ifEmpty { "-1" }
            .toInt().also { currentUserId = it }

    /**
     * Returns the service itself, which is the Context passed to every helper in this class.
     */
    fun getContext() = this

    /**
     * Binding is not supported; the service is only started and stopped through the companion.
     */
    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Resumes chat notification ids from the last persisted one. A stored "41" makes the next chat
     * notification 42; with nothing stored the value is -1, so the first id is 0. NotificationId
     * takes its initial value once per process; a later onCreate keeps the running counter.
     */
    override fun onCreate() {
        // Context Locale
        Utils.setContextLocale(getContext(), "fa", "IR")

        // Initialize currentUserId
        currentUserId = getCurrentUserId(getContext())

        // Initialize NotificationId
        NotificationId.setInitial(
            PreferencesManager
                .getString(
                    getContext(),
                    "shared_notification_id__notification_receiving_service__new_chats"
                )
                .ifEmpty { "-1" }
                .toInt()
        )

        // Cancelling first drops any timer still held in the companion, so a repeated onCreate
        // replaces the running timer instead of adding a second poller.
        cancelTimer()
        initTimer()
    }

    /**
     * Stops the polling; a later start runs onCreate, which starts it again.
     */
    override fun onDestroy() {
        cancelTimer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then restarts polling. The intent passed in is never read, so a null one on recreation
        // does no harm.
        return START_STICKY
    }

    /**
     * Keeps a single notification for new requests. It reuses the id saved under the requests key,
     * or picks a random int the first time, then cancels the old notification and posts the new
     * one under that id. For example, a stored "123" cancels 123, posts 123 and saves "123" again.
     * An empty value picks a random id, which is saved, so every later call reuses it.
     */
    internal fun sendNewRequestsNotification(requests: List<RequestModel>) {
        // Find or generate notification id
        val notificationId =
            PreferencesManager.getString(
                getContext(),
                "shared_notification_id__notification_receiving_service__new_requests"
            ).let { if (it.isEmpty()) Random.nextInt() else it.toInt() }

        // Orders Activity
        val intent = Intent(getContext(), MainActivity::class.java).apply {
            // NEW_TASK lets a Service context start an activity. Combined with CLEAR_TASK, it
            // discards the existing task so MainActivity starts fresh and reads the extra.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("extra_key__requests_notification", true)
        }

        val pendingIntent =
            PendingIntent.getActivity(
                /* context : */ getContext(),
                /* requestCode : */ pendingIntentRequestCodeForNewRequests,
                /* intent : */ intent,
                /* flags : */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
                    PendingIntent.FLAG_IMMUTABLE
                } else 0
            )

        val notificationTitle = getContext().getString(R.string.app_name)
        val notificationText =
            getContext().getString(R.string.notification_text__new_requests_exists)

        // Cancel old notification if exists
        PreferencesManager
            .getString(
                getContext(),
                "shared_notification_id__notification_receiving_service__new_requests"
            )
            .apply {
                // The stored string is parsed again here. Any exception from parsing or cancelling
                // is swallowed, so posting and saving still go ahead.
                if (isNotEmpty()) {
                    try {
                        NotificationHelper.cancelNotification(getContext(), toInt())
                    } catch (e: Exception) {
                    }
                }
            }

        // Create notification channel
        NotificationHelper.createNotificationChannel(
            getContext(),
            getContext().getString(R.string.notification_channel_name__notification_receiving_service__new_requests),
            getContext().getString(R.string.notification_channel_description__notification_receiving_service__new_requests),
            notificationChannelIdForNewRequests
        )

        // Create notification and notify
        NotificationHelper
            .createNotification(
                /* context = */ getContext(),
                /* notificationChannelId = */ notificationChannelIdForNewRequests,
                /* notificationId = */ notificationId,
                /* smallIcon = */ R.drawable.logo,
                /* title = */ notificationTitle,
                /* text = */ notificationText,
                contentIntent = pendingIntent
            )

        // Save notification id
        PreferencesManager.setString(
            /* context = */ getContext(),
            /* key = */ "shared_notification_id__notification_receiving_service__new_requests",
            /* value = */ notificationId.toString(),
            /* commit = */ true
        )
    }

    /**
     * Posts one notification per distinct sender, plus a group summary. distinctBy keeps each
     * sender's first message in arrival order. messagesCountOfSender holds the counts at matching
     * indexes. For example, senders A, A, B give messages [A1, B1] and counts [2, 1]. A's
     * notification shows the count text for 2, B's shows B1's own text, and the summary text is
     * formatted with 3 and 2.
     */
    internal fun sendNewMessagesNotification(allMessages: List<ChatMessageModelWithSenderModel>) {
        // Find out unique senders according to "senderUserId"
        val messages = allMessages.distinctBy { it.senderUserId }

        // Find out messages count for each sender
        val messagesCountOfSender = mutableListOf<Int>()
        // Counts are found by scanning allMessages once per distinct sender.
        messages.forEachIndexed { _, it ->
            messagesCountOfSender.add(allMessages.count { msg ->
                msg.senderUserId == it.senderUserId
            })
        }

        // Collected notification ids and notifications
        val notificationIds = mutableListOf<Int>()
        // notifications and notificationIds are parallel lists. Each notification is posted under
        // the id at the same index, so both lists must always be appended together.
        val notifications = mutableListOf<Notification>()

        // Create a good title and message for each new message
        messages.forEachIndexed { index, message ->
            // Find out sender display name
            val senderDisplayName = getContext().getString(R.string.text_admin)

            // Figure out count of new messages from this sender
            val count = messagesCountOfSender[index]

            // Send as full text as possible on notification
            val messageAsAText =
                if (count > 1)
                    // Several messages from one sender show only a count. A single message shows
                    // its own text, falling back to the count string when getDisplayText returns
                    // null.
                    getContext().getString(R.string.notification_text__new_messages_count, count)
                else
                    message.getDisplayText(getContext())
                        ?: getContext().getString(
                            R.string.notification_text__new_messages_count,
                            count
                        )

            // Create chat activity intent
            val upIntent =
                ChatActivity.getIntent(
                    getContext(),
                    getCurrentUserId(getContext()),
                    true
                )

            // Builds ChatActivity's parent back stack ahead of it. Every sender uses request code
            // 2 and an intent made from the same arguments, and FLAG_UPDATE_CURRENT refreshes any
            // matching PendingIntent. The !! turns a null from getPendingIntent into an exception.
            fun createPendingIntent(): PendingIntent = TaskStackBuilder.create(getContext()).run {
                addNextIntentWithParentStack(upIntent)
                getPendingIntent(
                    pendingIntentRequestCodeForNewMessages,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                )!!
            }

            // Back up new notification id
            val newNotificationId = NotificationId.nextAndSave(getContext())

            // Create notification
            notifications.add(
                NotificationHelper
                    .createNotification(
                        /* context = */ getContext(),
                        /* notificationChannelId = */ notificationChannelIdForNewMessages,
                        /* notificationId = */ newNotificationId,
                        /* smallIcon = */ R.drawable.logo,
                        /* title = */ senderDisplayName,
                        /* text = */ messageAsAText,
                        contentIntent = createPendingIntent(),
                        groupKey = notificationGroupKeyForNewMessages,
                        autoCancel = false,
                        // Posted below, once the channel exists.
                        notifyNow = false
                    )!!
            )

            // Back up new notification id
            notificationIds.add(newNotificationId)
        }

        // Create summary notification
        val summaryNotification = NotificationHelper
            .createNotification(
                /* context = */ getContext(),
                /* notificationChannelId = */ notificationChannelIdForNewMessages,
                /* notificationId = */ notificationIdForNewMessagesSummaryNotification,
                /* smallIcon = */ R.drawable.logo,
                /* title = */ getContext().getString(R.string.app_name),
                /* text = */ getContext().getString(
                    R.string.notification_text__new_messages_exists_with_count,
                    allMessages.size,
                    messages.size
                ),
                contentIntent = PendingIntent.getActivity(
                    getContext(),
                    pendingIntentRequestCodeForNewMessages,
                    ChatActivity.getIntent(getContext(), getCurrentUserId(getContext()), true).apply {
                        // Opens ChatActivity as the root of a fresh task; it carries the same
                        // extras as the per-sender intents but no parent stack.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    },
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else 0
                ),
                groupKey = notificationGroupKeyForNewMessages,
                autoCancel = false,
                notifyNow = false
            )!!
            .newBuilder(getContext())
            .apply { setGroupSummary(true) }.build()

        // Show summary notification when other notifications are about to ready
        notifications.add(summaryNotification)
        // The summary goes last, under the fixed summary id, after all per-sender ids. This keeps
        // the two lists aligned by index.
        notificationIds.add(notificationIdForNewMessagesSummaryNotification)

        // Create notification channel
        NotificationHelper.createNotificationChannel(
            getContext(),
            getContext().getString(R.string.notification_channel_name__notification_receiving_service__new_messages),
            getContext().getString(R.string.notification_channel_description__notification_receiving_service__new_messages),
            notificationChannelIdForNewMessages
        )

        // Notify
        if (notifications.size > 1) {
            // Because the summary is always appended, a single sender already makes the size 2 and
            // passes this check. Each notification is posted under the id at its own index.
            NotificationHelper.getNotificationManagerCompat(getContext()).apply {
                notifications.forEachIndexed { index, notification ->
                    notify(notificationIds[index], notification)
                }
            }
        }
    }

    /**
     * Uses the same single-notification scheme as new requests, with its own stored-id key,
     * channel, extra and request code 1.
     */
    internal fun sendNewAnnouncementsNotification(announcements: List<AnnouncementModel>) {
        // Find or generate notification id
        val notificationId =
            PreferencesManager.getString(
                getContext(),
                "shared_notification_id__notification_receiving_service__new_announcements"
            ).let { if (it.isEmpty()) Random.nextInt() else it.toInt() }

        // Announcements Activity
        val intent = Intent(getContext(), MainActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("extra_key__announcements_notification", true)
        }

        // Unlike the requests intent, this passes FLAG_IMMUTABLE on every API level, together with
        // FLAG_UPDATE_CURRENT, so an existing PendingIntent for code 1 has its extras refreshed.
        val pendingIntent =
            PendingIntent.getActivity(
                /* context : */ getContext(),
                /* requestCode : */ pendingIntentRequestCodeForNewAnnouncements,
                /* intent : */ intent,
                /* flags : */
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )

        val notificationTitle = getContext().getString(R.string.app_name)
        val notificationText =
            getContext().getString(R.string.notification_text__new_announcements_exists)

        // Cancel old notification if exists
        PreferencesManager
            .getString(
                getContext(),
                "shared_notification_id__notification_receiving_service__new_announcements"
            )
            .apply {
                // As with requests, a stored id that fails to parse or cancel is ignored, and the
                // new notification is still posted and saved.
                if (isNotEmpty()) {
                    try {
                        NotificationHelper.cancelNotification(getContext(), toInt())
                    } catch (e: Exception) {
                    }
                }
            }

        // Create notification channel
        NotificationHelper.createNotificationChannel(
            getContext(),
            getContext().getString(R.string.notification_channel_name__notification_receiving_service__new_announcements),
            getContext().getString(R.string.notification_channel_description__notification_receiving_service__new_announcements),
            notificationChannelIdForNewAnnouncements
        )

        // Create notification and notify
        NotificationHelper
            .createNotification(
                /* context = */ getContext(),
                /* notificationChannelId = */ notificationChannelIdForNewAnnouncements,
                /* notificationId = */ notificationId,
                /* smallIcon = */ R.drawable.logo,
                /* title = */ notificationTitle,
                /* text = */ notificationText,
                contentIntent = pendingIntent,
            )

        // Save notification id
        PreferencesManager.setString(
            /* context = */ getContext(),
            /* key = */ "shared_notification_id__notification_receiving_service__new_announcements",
            /* value = */ notificationId.toString(),
            /* commit = */ true
        )
    }

    /**
     * Used to keep notification ids safe from race condition between multiple threads.
     */
    object NotificationId {
        /**
         * Set only by setInitial. Calling nextAndSave before any setInitial throws, because a
         * lateinit property is read before assignment, so onCreate must run first.
         */
        private lateinit var id: AtomicInteger

        /**
         * Only the first call sets the value; a later one, as from a second onCreate in the same
         * process, keeps the running counter.
         */
        @Synchronized
        fun setInitial(value: Int)  {
            if (this::id.isInitialized) {
                return
            }
            id = AtomicInteger(value)
        }

        @Synchronized
        fun nextAndSave(context: Context): Int {
            // Incrementing and saving happen under one lock, so two callers never get the same id.
            // The saved value is always the last id handed out, which a later process resumes
            // from.
            val value = id.incrementAndGet()
            PreferencesManager.setString(context,
                "shared_notification_id__notification_receiving_service__new_chats", value.toString(), true)
            return value
        }
    }

    private fun initTimer() {
        // Creates a named, non-daemon timer thread. scheduleAtFixedRate keeps the ten-second
        // rhythm, running late ticks closer together to catch up. The timer is stored in the
        // companion so cancelTimer can stop it.
        Timer(/* name = */ NotificationReceivingService::class.qualifiedName, /* isDaemon = */false)
            .apply {
                this.scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            // Runs on the Timer's own thread, not the main thread, and builds a
                            // new listener for this service on every tick.
                            CheckRetrofitService.check(getContext(), CheckResponseListener(getContext()))
                        }
                    },
                    /* delay = */interval,
                    /* period = */interval
                )
                timer = this
            }
    }

    private fun cancelTimer() {
        // Does nothing when no timer is stored. A cancelled Timer cannot take new tasks, which is
        // why initTimer always builds a new one and this clears the field.
        timer?.cancel()
        timer = null
    }

}
