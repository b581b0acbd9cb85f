/*
 * Sets up crash reporting and in-app purchases when the app process starts. onCreate first
 * initializes Firebase and attaches Crashlytics custom keys describing the device, the installer
 * and the build, then configures the RevenueCat Purchases SDK. The class keeps no state of its own
 * and reads only the default shared preferences and values returned by native calls.
 */
package it.Bratatix.calcolielettrici

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import it.lannono.androidutils.jni.AndroidUtilsNativeLib
import java.util.Locale

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // FirebaseApp has to be initialized before FirebaseCrashlytics.getInstance() runs inside
        // initializeFirebase.
        initializeFirebase()
        initializeRevenueCat()
    }

    private fun initializeFirebase() {
        FirebaseApp.initializeApp(this)

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)

        crashlytics.setCustomKey("Flavor", "huawei")

        crashlytics.setCustomKey(
            "Lingua dispositivo",
            Locale.getDefault().language ?: "null"
        )

        val settings = PreferenceManager.getDefaultSharedPreferences(this)
        // Reports "default" when the "language" preference has never been saved.
        crashlytics.setCustomKey(
            "Lingua app",
            settings.getString("language", "default") ?: "null"
        )

        // The installer name can be null, and it is then reported as the literal text "null".
        crashlytics.setCustomKey(
            "Installer",
            packageManager.getInstallerPackageName(packageName) ?: "null"
        )

        // The native result is used as an int flag set, and masking it with FLAG_DEBUGGABLE turns
        // it into the boolean key.
        val applicationInfo = AndroidUtilsNativeLib.hty7reFromJNI(this)
        crashlytics.setCustomKey(
            "Debugable",
            applicationInfo and ApplicationInfo.FLAG_DEBUGGABLE != 0
        )

        val buildVersion = AndroidUtilsNativeLib.a9gtewFromJNI()
        // Emulator is reported as true when the native value is greater than or equal to this
        // threshold.
        val emulatorBuildVersion = 15749651
        crashlytics.setCustomKey("Emulator", buildVersion >= emulatorBuildVersion)
    }

    private fun initializeRevenueCat() {
        // Only errors from the Purchases SDK are logged.
        Purchases.logLevel = LogLevel.ERROR

        Purchases.configure(
            PurchasesConfiguration.Builder(this, "REVENUECAT_API_KEY").build()
        )
    }

}
