/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications, with an optional tap
 * action chosen by the data payload. onMessageReceived posts only messages that carry a
 * notification part. It reads the azione key to decide whether a tap opens a store page or the
 * billing screen. Subclasses supply the store launcher and the billing hook. On Android 8 and
 * later, createNotificationChannel has to run before posting, because notifications sent to a
 * missing channel are not shown.
 */
package it.Bratatix.firebaseutilsx

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityBilling
import it.lannono.calcolielettrici.huawei.R
import app.changelog.MarketLauncher

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
abstract class GeneralFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val NOTIF_CHANNEL_ID_FIREBASE_CM = "firebase_cm_channel_id"
        /**
         * The id is fixed, so each new message replaces the notification left by the previous one.
         */
        private const val NOTIFICATION_ID = 122

        private const val ACTION_KEY = "azione"
        private const val ACTION_STORE = "store"
        private const val ACTION_BILLING = "billing_page"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val hasPayload = remoteMessage.data.isNotEmpty()
        // Null when the payload is empty or lacks the azione key, and then no tap action is set.
        val action = if (hasPayload) remoteMessage.data[ACTION_KEY] else null

        val messageBody = if (remoteMessage.notification == null) null
        else remoteMessage.notification

        // Data-only messages produce no notification at all.
        if (messageBody != null) {
            val defaultSoundUri = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION
            )
            val builder = NotificationCompat.Builder(
                this,
                NOTIF_CHANNEL_ID_FIREBASE_CM
            ).apply {
                setSmallIcon(R.drawable.ic_status_bar)
                setContentTitle(messageBody.title)
                setContentText(messageBody.body)
                setAutoCancel(true)
                setSound(defaultSoundUri)
            }

            var actionIntent: Intent? = null
            when {
                // Actions are compared without case, so STORE and store both match. The store
                // intent targets this app's own package.
                ACTION_STORE.equals(action, ignoreCase = true) ->
                    actionIntent = getStoreManager(this)
                        .createStoreIntent(packageName)

                // openBillingPage runs as soon as the message arrives, not when the notification
                // is tapped. The tap itself opens ActivityBilling.
                ACTION_BILLING.equals(action, ignoreCase = true) -> {
                    openBillingPage()
                    actionIntent = Intent(this, ActivityBilling::class.java)
                }
            }

            // FLAG_IMMUTABLE exists from API 23 onward. FLAG_CANCEL_CURRENT with request code 0
            // replaces any earlier pending intent built the same way.
            actionIntent?.let {
                val pendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.getActivity(this, 0, it,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    else
                        PendingIntent.getActivity(this, 0, it,
                            PendingIntent.FLAG_CANCEL_CURRENT)

                builder.setContentIntent(pendingIntent)
            }

            (getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager).notify(NOTIFICATION_ID, builder.build())
        }

    }

    /**
     * Does nothing below API 26, where channels don't exist. Creating a channel whose id already
     * exists does not create a second one.
     */
    fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIF_CHANNEL_ID_FIREBASE_CM,
                "Firebase Cloud Message",
                NotificationManager.IMPORTANCE_HIGH
            )

            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Each subclass supplies the store launcher used for the store action and the side effect run
     * for the billing action.
     */
    abstract fun getStoreManager(context: Context): MarketLauncher
    abstract fun openBillingPage()
}
