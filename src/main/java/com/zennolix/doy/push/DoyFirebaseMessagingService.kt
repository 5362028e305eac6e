/*
 * Receives push messages and drops any that arrive while no account is signed in or that lack an
 * id, title or body. A message aimed at another account is also skipped. The remaining messages
 * are saved through RealmManager and announced by a local broadcast on the main thread. Each one
 * is then shown as a system notification that reopens MainActivity with the message id.
 */
package com.zennolix.doy.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zennolix.doy.R
import com.zennolix.doy.main.MainActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.DoyPushMessageType
import com.zennolix.doy.model2.RealmManager
import com.zennolix.doy.utils.DoyUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class DoyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Created in onCreate; used only inside the main-thread runnable posted by onMessageReceived.
     */
    private var broadcaster: LocalBroadcastManager? = null

    override fun onCreate() {
        super.onCreate()
        broadcaster = LocalBroadcastManager.getInstance(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "A remote message has received.")

        val accountId = AccountManager.getAccountId(baseContext)
        // An account id below 1, such as 0, is taken to mean no one is signed in, so nothing is
        // stored or shown.
        if (accountId < 1L) {
            Log.d(TAG, "Notification is ignored in Unsigned-in status")
            return
        }

        val messageId = remoteMessage.messageId ?: ""
        val title = remoteMessage.notification?.title ?: ""
        val body = remoteMessage.notification?.body ?: ""
        // Messages without a notification payload, such as data-only pushes, end here because the
        // title and body fall back to empty strings.
        if (messageId.isEmpty() || title.isEmpty() || body.isEmpty()) {
            Log.d(TAG, "Invalid notification message. messageId=${messageId}, title=${title}, body=${body}")
            return
        }

        // 푸시 수신
        val messageAccountId = remoteMessage.data["accountId"]?.toLongOrNull() ?: 0L
        // A missing or unknown "type" value, for example "abc", matches no enum name exactly and
        // falls back to FREE.
        val messageType = DoyPushMessageType.values().firstOrNull { it.name == remoteMessage.data["type"] } ?: DoyPushMessageType.FREE
        val messageDataId = remoteMessage.data["dataId"] ?: ""
        val messageSendDate = remoteMessage.data["sendDate"]?.toLongOrNull() ?: 0L

        Log.d(TAG, "Notification - title: $title, body: $body")
        Log.d(TAG, "Notification - type: $messageType dataId: $messageDataId, accountId: $messageAccountId")
        Log.d(TAG, "Notification - sendDate: $messageSendDate ${remoteMessage.data.toString()}")

        // A missing or non-numeric accountId parses to 0 and is accepted for any signed-in
        // account; a value of 5 is rejected while account 7 is signed in.
        if (messageAccountId != 0L && messageAccountId != accountId) {
            Log.d(TAG, "Sign in accountId=${accountId} <> Notification target accountId=${messageAccountId}")
            return
        }

        // The store and the broadcast run later on the main thread, so the system notification
        // below can appear before the message is saved.
        Handler(Looper.getMainLooper()).post(object: Runnable {
            override fun run() {
                RealmManager.instance.addPushMessage(messageId, messageType, title, body, messageDataId, accountId, messageSendDate)

                // Receivers must register for this action string with LocalBroadcastManager; the
                // body travels under the "message" extra.
                val intent = Intent("NotiMessageData")
                intent.putExtra("message", body)
                broadcaster?.sendBroadcast(intent)
            }
        })

        showNotification(messageId, title, body)
    }

    private fun showNotificationToast(message: String) {
        val toast: Toast = Toast.makeText(baseContext, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 16)
        toast.show()
    }

    private fun showNotification(messageId: String, title: String, body: String) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task means a tap on the notification restarts MainActivity in a fresh task
        // that carries the message id extra.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("doy.message_id", messageId)

        // Request code 0 and FLAG_ONE_SHOT: the intent can be used once, and a later
        // notification's intent may replace this one's extras. Android 12 on needs a mutability flag.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = getString(R.string.default_notification_channel_id)
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_launcher_black)
            .setContentTitle(title)
            .setContentText(body)
            .setColor(ContextCompat.getColor(this, R.color.main_blue))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Running this for every message is harmless, because creating a channel that already
            // exists keeps the user's settings for it.
            val channel = NotificationChannel(channelId, "Default doy notification channel", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking
        // beside it.
        notificationManager.notify(0, notificationBuilder.build())
        Log.d(TAG, "시스템 트레이에 노티를 추가한다.")
    }

    companion object {
        private val TAG = DoyUtils.makeTag(DoyFirebaseMessagingService::class.java)
    }
}
