/*
 * Builds the device section of a diagnostic text report from Build fields, system properties,
 * display metrics, store and Play Services checks and one developer setting. Like the application
 * section, entries go into an insertion-ordered map printed as "key: value" lines ending in CRLF.
 */
package app.debuginfo

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import it.lannono.debugutils.ActivityInfoDevice
import java.util.Locale

class DeviceInfoReport(
    private val activity: ActivityInfoDevice,
    private val config: AppConfig
) : InfoSource {

    override val title: String = "Device info:"

    override fun build(): String = buildString {
        val data = linkedMapOf<String, String?>()

        data["Fingerprint"] = Build.FINGERPRINT
        data["Brand"] = Build.BRAND
        data["Manufacturer"] = Build.MANUFACTURER
        data["Model"] = Build.MODEL
        data["Device"] = Build.DEVICE
        data["Hardware"] = Build.HARDWARE

        // first supported ABI with a known architecture
        val arch = Build.SUPPORTED_ABIS.firstNotNullOfOrNull {
            // Unknown ABIs map to null so the search moves on; for ["mips", "x86_64", "arm64-v8a"]
            // the result is x86_64, and it is an empty string when none match.
            when (it) {
                "armeabi-v7a" -> "arm"
                "arm64-v8a" -> "arm64"
                "x86" -> "x86"
                "x86_64" -> "x86_64"
                else -> null
            }
        } ?: ""
        data["Arch"] = arch

        // Any failure reading the id stores the text null instead of stopping the report.
        val androidId = try {
            Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            "null"
        }
        data["Android Id"] = androidId

        data["Os"] = System.getProperty("os.name") ?: ""
        data["Kernel"] = System.getProperty("os.version") ?: ""
        data["Java Virtual Machine"] = System.getProperty("java.vm.name") ?: ""
        data["Runtime name"] = System.getProperty("java.runtime.name") ?: ""

        data["Android version"] = Build.VERSION.RELEASE
        val apiLevel = Build.VERSION.SDK_INT
        data["Api level"] = apiLevel.toString()

        // Joins language and country, for example it-IT; an empty country leaves a trailing dash.
        val locale = Locale.getDefault().language + "-" + Locale.getDefault().country
        data["Locale"] = locale

		val metrics = activity.resources.displayMetrics
		data["Screen resolution"] = "${metrics.widthPixels} x ${metrics.heightPixels} px"
		// Exact bucket values get a name; others print numerically, so 420 becomes "420 dpi".
		data["Density DPI"] = when (metrics.densityDpi) {
			DisplayMetrics.DENSITY_LOW -> "LDPI"
			DisplayMetrics.DENSITY_MEDIUM -> "MDPI"
			DisplayMetrics.DENSITY_TV -> "TV"
			DisplayMetrics.DENSITY_HIGH -> "HDPI"
			DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
			DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
			DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
			else -> metrics.densityDpi.toString() + " dpi"
		}
		data["Density"] = metrics.density.toString()

		val packageManager = activity.packageManager
		// A missing package counts as no, and any other failure is logged and also counts as no.
		val isStorePackageInstalled = try {
			packageManager.getPackageInfo("com.huawei.appmarket", PackageManager.GET_ACTIVITIES)
			true
		} catch (e: PackageManager.NameNotFoundException) {
			false
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}
		data["Huawei Store"] = if (isStorePackageInstalled) "yes" else "no"
		if (isStorePackageInstalled) {
			// API 30 and later use getInstallSourceInfo, older releases the deprecated
			// getInstallerPackageName; a null installer prints as Null.
			if (apiLevel >= Build.VERSION_CODES.R) {
				val installer = activity.packageManager.getInstallSourceInfo("com.huawei.appmarket").installingPackageName
				data["Huawei Store Installer"] = installer ?: "Null"
			} else {
				@Suppress("DEPRECATION")
				val installer = activity.packageManager.getInstallerPackageName("com.huawei.appmarket")
				data["Huawei Store Installer"] = installer ?: "Null"
			}
		}

		// Any result other than SUCCESS, such as a missing or outdated service, reports no.
		val googlePlayServicesAvailable = GoogleApiAvailability.getInstance()
			.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
		data["Play Services"] = if (googlePlayServicesAvailable) "yes" else "no"

		// The HMS line is added only when the config carries a value.
		config.hms?.let { data["HMS"] = if (it) "yes" else "no" }

		// The setting is read with a default of 0, so a missing value reports no.
		data["Always Finish Activities Enabled"] = if (Settings.System.getInt(activity.applicationContext.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) "yes!!" else "no"

        data.forEach { (key, value) ->
            append(String.format("%s: %s", key, value)).append("\r\n")
        }
    }

    companion object
}
