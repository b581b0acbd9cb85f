/*
 * Builds the application section of a diagnostic text report: package, version, build, install
 * dates and installer for this app and for each installed key package, then language, release
 * type, flavor and config extras. Entries collect in an insertion-ordered map and are written as
 * "key: value" lines ending in CRLF.
 */
package app.debuginfo

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.PreferenceManager
import app.ui.ViewCollector
import it.lannono.debugutils.ActivityInfoDevice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ApplicationInfoReport(
    private val activity: ActivityInfoDevice,
    private val config: AppConfig
) : InfoSource {

    override val title: String = "Application info:"

    private val packageHelper = ViewCollector().apply { packageManager = activity.packageManager }

    override fun build(): String = buildString {
        val helper = packageHelper
        val context = activity
        val pm = context.packageManager
        val appPackageName = context.packageName

        val data = linkedMapOf<String, String?>()
        data["App package name"] = appPackageName

        val type = if (config.isPro) "Pro" else "Free"
        data["App type"] = type

		// If a lookup here throws, the entries after it in this block are skipped, while those
		// already stored stay.
		try {
			data["App version"] = helper.getVersionName(appPackageName)
			// The long version code is cut to Int before printing.
			data["App build"] = PackageInfoCompat.getLongVersionCode(helper.packageManager.getPackageInfo(appPackageName, 0)).toInt().toString()
			data["App installation date"] = formatDate(pm.getPackageInfo(appPackageName, 0).firstInstallTime)
			data["App last update"] = formatDate(pm.getPackageInfo(appPackageName, 0).lastUpdateTime)
			data["App installer"] = config.installer ?: "Null"
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		} catch (e: IllegalArgumentException) {
			e.printStackTrace()
		}

		val language = PreferenceManager.getDefaultSharedPreferences(context).getString("language", null)
		// An unset preference prints as the text null.
		data["App language"] = language.toString()
		data["Release type"] = if (config.isRelease) "release" else "debug"
		data["Flavor"] = config.flavor ?: "Null"

		val keyPackages = config.keyPackages
		if (keyPackages != null) {
			for (index in keyPackages.indices) {
				val keyPackage = keyPackages[index]
				val keyPackageManager = helper.packageManager
				// skip packages that are not installed
				try {
					keyPackageManager.getPackageInfo(keyPackage, PackageManager.GET_ACTIVITIES)
				} catch (e: PackageManager.NameNotFoundException) {
					// A package that is not installed adds nothing, but its index still sets the
					// suffix, so if only the second package is present its keys end in " 2".
					continue
				} catch (e: Exception) {
					e.printStackTrace()
					continue
				}

				// Index 0 gets no suffix and index 1 gets " 2", keeping each package's keys
				// distinct.
				val keySuffix = if (index == 0) "" else " ${index + 1}"
				try {
					data["Key package name$keySuffix"] = keyPackage
					data["Key version$keySuffix"] = helper.getVersionName(keyPackage)
					data["Key build$keySuffix"] = PackageInfoCompat.getLongVersionCode(keyPackageManager.getPackageInfo(keyPackage, 0)).toInt().toString()
					data["Key installation date$keySuffix"] = formatDate(pm.getPackageInfo(keyPackage, 0).firstInstallTime)
					data["Key last update$keySuffix"] = formatDate(pm.getPackageInfo(keyPackage, 0).lastUpdateTime)
					data["Key installer$keySuffix"] = config.keyInstallers?.get(index) ?: "Null"
				} catch (e: PackageManager.NameNotFoundException) {
					e.printStackTrace()
				} catch (e: IllegalArgumentException) {
					e.printStackTrace()
				}
			}
		}

        // Extras come last; one whose key is already present replaces that value but keeps its
        // earlier position.
        data.putAll(config.extras)

        data.forEach { (key, value) ->
            append(String.format("%s: %s", key, value)).append("\r\n")
        }
    }

    companion object {
        /**
         * Formats epoch milliseconds as day/month/year in the default time zone; 0 gives
         * 01/01/1970 in UTC.
         */
        @JvmStatic
        fun formatDate(date: Long): String =
			SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date(date))
    }
}
