/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification title into a local
 * notification. onMessageReceived reads the title, body and image URL from the notification
 * payload and passes them to showNotification. showNotification creates the channel on API 26+,
 * builds a notification that opens MainActivity, and posts it. Every notification uses the same
 * id, so a new one replaces any that is still shown.
 */
package com.kh.app.khmersongfree.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.kh.app.khmersongfree.AppHolder
import com.kh.app.khmersongfree.R
import com.kh.app.khmersongfree.ui.activity.MainActivity

class PushMessagingService : FirebaseMessagingService() {
    /**
     * A fixed id means notify updates the existing notification instead of adding another one.
     */
    private val notificationId = 100

    private fun showNotification(title: String, body: String, imageUrl: String) {
        try {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a notification is only shown on an existing channel. Creating a
                // channel whose id already exists adds no duplicate, so this can run on every
                // message.
                val notificationChannel = NotificationChannel(getString(R.string.default_notification_channel_id), "Khmer song Notifications", NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.description = "Khmer song application channel"
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP brings back a MainActivity already on the back stack and closes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse and refresh
            // the same PendingIntent.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
            notificationBuilder.setSmallIcon(R.drawable.ic_music_thumbnail_new)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(body)

            if (!TextUtils.isEmpty(imageUrl)) {
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                // The image is fetched on this thread before the notification is posted, which
                // delays its display.
                bigPictureStyle.bigPicture(AppHolder.getApp().downloadBitmap(imageUrl))
                notificationBuilder.setStyle(bigPictureStyle)
            }

            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(notificationSound)
            notificationBuilder.setContentIntent(pendingIntent)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_STATUS)
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }

            notificationManager.notify(notificationId, notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A data-only message has no notification part, so the title becomes empty and nothing is
        // shown. For example, title "New song" with no body is still shown, with empty text.
        val title = remoteMessage.notification?.title ?: ""
        val message = remoteMessage.notification?.body ?: ""
        val imageUrl = remoteMessage.notification?.imageUrl

        if (!TextUtils.isEmpty(title)) {
            // An absent image must stay empty so no picture style is applied
            showNotification(title, message, imageUrl?.toString() ?: "")
        }
    }

    /**
     * The new token is only passed to the superclass; it is neither stored nor sent anywhere here.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }
}
