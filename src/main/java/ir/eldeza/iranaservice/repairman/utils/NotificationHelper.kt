/*
 * Wraps the Android notification APIs: channels are created only on API 26 and later, and
 * notifications are built with NotificationCompat.Builder and posted through
 * NotificationManagerCompat. The overloads that take string resources resolve them with the
 * context and pass the text to the String versions. createNotification returns the built
 * Notification whether or not it posted it, so a caller can post it later or change it through
 * newBuilder.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Helper functions for creating notification channels and notifications
 * and for accessing the notification managers.
 */
@Suppress("unused")
object NotificationHelper {

    /**
     * Seeds a builder from this existing notification so its fields can be changed and rebuilt. As
     * a member extension, it can be called only inside this object or within a
     * with(NotificationHelper) scope.
     */
    fun Notification.newBuilder(context: Context): NotificationCompat.Builder = NotificationCompat.Builder(context, this)

    fun createNotificationChannel(
        context: Context,
        name: String,
        description: String,
        channelId: String,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ) {
        // NotificationChannel exists only from API 26, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, name, importance).apply {
                // The parameter named description shadows the channel's property, so
                // this.description is needed to assign the property.
                this.description = description
            }
            // The app's user can adjust channel importance and other behaviors for channel. but you
            // cannot change behaviors later. so you'll have to delete the channel and create a new one.
            getNotificationManagerCompat(context).createNotificationChannel(channel)
        }
    }

    /**
     * The channel ID is also read from a string resource, so notifications must be posted with
     * that same resolved string.
     */
    fun createNotificationChannel(
        context: Context,
        @StringRes name: Int,
        @StringRes description: Int,
        @StringRes channelId: Int,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ) = createNotificationChannel(
        context,
        context.getString(name),
        context.getString(description),
        context.getString(channelId),
        importance
    )


    fun createNotification(
        context: Context,
        channelId: String,
        notificationId: Int,
        @DrawableRes smallIcon: Int,
        contentTitle: String,
        contentText: String,
        priority: Int = NotificationCompat.PRIORITY_DEFAULT,
        contentIntent: PendingIntent? = null,
        autoCancel: Boolean = true,
        groupKey: String? = null,
        groupAlertBehavior: Int = NotificationCompat.GROUP_ALERT_ALL,
        notifyNow: Boolean = true
    ): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setPriority(priority)
            .setContentIntent(contentIntent)
            .setAutoCancel(autoCancel)

        // With a null groupKey the notification is not grouped, and groupAlertBehavior is ignored.
        if (groupKey != null) builder.setGroup(groupKey).setGroupAlertBehavior(groupAlertBehavior)

        val notification = builder.build()
        // notificationId is used only when posting. Posting again with the same ID replaces the
        // notification shown under that ID.
        if (notifyNow) getNotificationManagerCompat(context).notify(notificationId, notification)
        return notification
    }

    /**
     * groupKey has no default here and is always resolved to a non-null string, so this overload
     * always groups the notification. Because it follows parameters that have defaults, callers
     * usually pass it as a named argument.
     */
    fun createNotification(
        context: Context,
        channelId: String,
        notificationId: Int,
        @DrawableRes smallIcon: Int,
        @StringRes contentTitle: Int,
        @StringRes contentText: Int,
        priority: Int = NotificationCompat.PRIORITY_DEFAULT,
        contentIntent: PendingIntent? = null,
        autoCancel: Boolean = true,
        @StringRes groupKey: Int,
        groupAlertBehavior: Int = NotificationCompat.GROUP_ALERT_ALL,
        notifyNow: Boolean = true
    ): Notification = createNotification(
        context,
        channelId,
        notificationId,
        smallIcon,
        context.getString(contentTitle),
        context.getString(contentText),
        priority,
        contentIntent,
        autoCancel,
        context.getString(groupKey),
        groupAlertBehavior,
        notifyNow
    )

    fun cancelNotification(context: Context, notificationId: Int) {
        getNotificationManagerCompat(context).cancel(notificationId)
    }

    fun getNotificationManager(context: Context): NotificationManager {
        // Returns the platform manager rather than the compat wrapper that the other methods use.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun getNotificationManagerCompat(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }
}
