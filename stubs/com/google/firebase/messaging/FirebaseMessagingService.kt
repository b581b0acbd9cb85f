// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push messages): no Firebase
// project is configured for this build, so no message ever arrives; the service only offers the
// hooks the app overrides.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
