/*
 * Builds and launches a view intent for an app's store page, picking between the store app's own
 * URL and its web page. getStore settles the store, taking the constructor value or else the
 * subclass default. createStoreIntent then checks whether that store's package is installed and
 * chooses the URI. openStorePage starts the intent and shows a toast when nothing can handle it.
 * For the HUAWEI store without its app, the web URL uses the id mapped in huaweiAppIds, or else
 * the gallery home page.
 */
package app.changelog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import utils.ToastUtils

abstract class MarketLauncher(
    private val context: Context,
    private val store: StoreType?
) {

    companion object

    /**
     * Keys are package names and values are the ids appended to the HUAWEI web URL; it is read
     * only when the store is HUAWEI and its app is missing.
     */
    private val huaweiAppIds = mapOf(
        "it.sampledev.calcolielettrici.huawei" to "HUAWEI_APP_ID_1",
        "it.sampledev.calcolielettriciprokey.huawei" to "HUAWEI_APP_ID_2",
        "it.sampledev.calcoliilluminotecnici.huawei" to "HUAWEI_APP_ID_3",
        "it.sampledev.calcoliilluminotecniciprokey.huawei" to "HUAWEI_APP_ID_4",
        "it.sampledev.spesaelettrica.huawei" to "HUAWEI_APP_ID_5",
        "it.sampledev.spesaelettricaprokey.huawei" to "HUAWEI_APP_ID_6",
        "it.sampledev.raspcontroller.huawei" to "HUAWEI_APP_ID_7",
        "it.sampledev.raspcontrollerprokey.huawei" to "HUAWEI_APP_ID_8",
        "it.sampledev.arducontroller.huawei" to "HUAWEI_APP_ID_9",
        "it.sampledev.calcoliinformatici.huawei" to "HUAWEI_APP_ID_10",
        "it.sampledev.calcolifotovoltaici.huawei" to "HUAWEI_APP_ID_11"
    )

    abstract fun getDefaultStore(): StoreType

    /**
     * A non-null store given to the constructor wins over the subclass default; it is called
     * several times per intent, so getDefaultStore may run more than once.
     */
    fun getStore(): StoreType = store ?: getDefaultStore()

    /**
     * The intent that opens the market page of the app
     */
    fun createStoreIntent(appPackageName: String): Intent {
        val marketIntent = Intent(Intent.ACTION_VIEW)
        val packageManager = context.packageManager
        val marketPackageName = getStore().packageName

        var marketInstalled = false
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
            // next line means the store app is present.
            packageManager.getPackageInfo(marketPackageName, PackageManager.GET_ACTIVITIES)
            marketInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            // market app not installed: fall back to the web page
        } catch (e: Exception) {
            // Any other failure is logged and leaves marketInstalled false, so the web URL is
            // used.
            e.printStackTrace()
        }

        if (marketInstalled) {
            // The URL is plain concatenation, so marketUrl must end exactly where the package name
            // begins.
            marketIntent.data = Uri.parse(getStore().marketUrl + appPackageName)

        } else if (getStore() == StoreType.HUAWEI) {
            // For example "it.sampledev.raspcontroller.huawei" maps to "HUAWEI_APP_ID_7", giving
            // webUrl followed by that id.
            huaweiAppIds[appPackageName]?.let { huaweiAppId ->
                marketIntent.data = Uri.parse(getStore().webUrl + huaweiAppId)

            } ?: let {
                // Reached only when the package has no entry in huaweiAppIds.
                marketIntent.data = Uri.parse("https://appgallery.huawei.com/")
            }

        } else {
            marketIntent.data = Uri.parse(getStore().webUrl + appPackageName)
        }
        return marketIntent
    }

    /**
     * Open the market page of the app
     */
    fun openStorePage(appPackageName: String) {
        val marketIntent = createStoreIntent(appPackageName)

        try {
            // ActivityNotFoundException is thrown when no installed app can handle the chosen URI;
            // the user then sees a long toast.
            context.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.makeText(context, "Market not found!", Toast.LENGTH_LONG).show()
        }
    }
}
