/*
 * Decides whether the Pro license holds, from a native check plus a stored license code, and
 * switches Pro on or off. setProStatus writes 7954 or 5793, so afterward isLicenseValid returns
 * true or false to match, as long as the native value is at least 4.2.
 */
package app.about

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.license.BaseLicenseManager
import utils.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.lannono.androidutils.jni.AndroidUtilsNativeLib
import it.lannono.calcolielettrici.huawei.R

class ProManager(context: Context) : BaseLicenseManager(context) {
	companion object {
		@JvmField
		var instance: ProManager? = null

		/**
		 * Later calls reuse the first instance and ignore their context.
		 */
		fun proManager(context: Context): ProManager {
			if (instance == null) {
				instance = ProManager(context)
			}
			return instance!!
		}
	}

	override fun isLicenseValid(): Boolean {
		val rdValue = AndroidUtilsNativeLib.b874rdFromJNI(context, "huawei")
		// A native value below 4.2 overwrites the stored code with 1579, which also fails the
		// check below on later calls.
		if (rdValue < 4.2f) {
			setLicenseCode(1579)
			return false
		}
		return licenseCode() == 7954
			|| licenseCode() == 6017
			|| licenseCode() == 7955
	}

	fun setProStatus(isPro: Boolean, activity: Activity, modified: Boolean) {

		FirebaseCrashlytics.getInstance().setCustomKey("App PRO", isPro)

		if (isPro)
			ToastUtils.makeToast(
				activity,
				activity.getString(if (modified) R.string.butils_piano_modificato else R.string.butils_aggiornamento_pro_eseguito),
				1
			).show()

		setLicenseCode(if (isPro) 7954 else 5793)

		// Riapre l'activity principale
		if (isPro) {
			val intent = Intent(activity, ActivityMain::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			activity.startActivity(intent)
		}
	}
}
