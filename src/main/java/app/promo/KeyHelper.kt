package app.promo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * The key apps that unlock the PRO version: their package names, and the start of their main
 * activity, which answers the caller through onActivityResult.
 */
open class KeyHelper(@JvmField val context: Context) {

    /** The key app's own package first: its main activity class lives in that package. */
    fun getPackageNames(): Array<String> = arrayOf(
        "com.example.calcolielettriciPRO",
        "com.example.calcolielettriciprokey.huawei"
    )

    /**
     * Opens the key app [packageName] for a result under [requestCode]. Nothing happens when the
     * context is no activity or the key app is not installed.
     */
    fun startForResult(requestCode: Int, packageName: String) {
        val activity = context as? Activity ?: return
        val intent = Intent()
        intent.component = ComponentName(packageName, getPackageNames()[0] + ".MainActivityPro")
        intent.putExtra("exampledevapp", "HelloWorld")
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
        } catch (e: SecurityException) {
        }
    }
}
