// Stand-in for Firebase Crashlytics (crash reporting service): keeps the custom keys and log lines
// in memory, and sends nothing.
package com.google.firebase.crashlytics

import com.google.firebase.FirebaseApp

class FirebaseCrashlytics private constructor() {
    var collectionEnabled = false
        private set
    val customKeys = LinkedHashMap<String, Any>()
    val logs = ArrayList<String>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setCustomKey(key: String, value: String) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Boolean) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Int) { customKeys[key] = value }

    fun log(message: String) { logs.add(message) }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics {
            FirebaseApp.getInstance()
            return shared
        }
    }
}
