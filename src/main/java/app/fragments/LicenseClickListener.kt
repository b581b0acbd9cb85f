/*
 * Handles clicks on license-screen preferences, with one instance per action chosen by the kind
 * given at construction. Some actions open activities or external links directly. Others hand a
 * LicenseCallback to keyHelper.runAction or Utils.restorePurchases, and the result comes back in
 * that callback's handler. Restoring purchases sets a loading summary first, which the callback
 * replaces when it runs.
 */
package app.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import it.Bratatix.calcolielettrici.ui.activity.ActivityFaq
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityBilling
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityLicenza
import it.lannono.calcolielettrici.huawei.R
import app.about.ProManager
import utils.Utils
import java.util.Locale

class LicenseClickListener(
    val license: ActivityLicenza,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            kindProKey -> proKeyClick()
            kindCondizioni -> condizioniClick()
            kindGestisciSottoscrizioneHwPay -> gestisciSottoscrizioneHwPayClick()
            kindRipristinaSottoscrizione -> ripristinaSottoscrizioneClick()
            kindApriFaq -> license.startActivity(Intent(license, ActivityFaq::class.java))
            // Action 2 goes with the hide callback. Any other kind, kindMostraIcona included, runs
            // action 3 with the show callback. Both callbacks show the restart dialog when
            // invoked.
            kindNascondiIcona -> license.keyHelper.runAction(
                2, LicenseCallback(license, LicenseCallback.kindNascondiIcona)
            )
            else -> license.keyHelper.runAction(
                3, LicenseCallback(license, LicenseCallback.kindMostraIcona)
            )
        }
    }

    private fun proKeyClick() {
        // Opens the billing page, except for the PRO Target plan (licence code 7955).
        if (ProManager.proManager(license).licenseCode() != 7955) {
            license.startActivity(Intent(license, ActivityBilling::class.java))
        }
    }

    private fun condizioniClick() {
        var url = "https://www.publisher.example/terms_of_service_app_huawei/"
        // Per la lingua italiana apre la versione localizzata della pagina
        if (url.startsWith("https://www.publisher.example")) {
            // API 24 added a locale list; older versions expose only the single deprecated locale
            // field.
            val locale: Locale = if (Build.VERSION.SDK_INT >= 24) {
                license.resources.configuration.locales.get(0)
            } else {
                license.resources.configuration.locale
            }
            // Only Italian gets the localized path; every other language keeps the default page.
            if (locale.language == "it") {
                url = url.replace("https://www.publisher.example", "https://www.publisher.example/it")
            }
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            license.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(license, "Browser not found", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(license, "Browser error", Toast.LENGTH_SHORT).show()
        }
    }

    private fun gestisciSottoscrizioneHwPayClick() {
        // The app's own package name selects its subscriptions on the payment service's management
        // page.
        val url = "pay://com.huawei.hwid.external/subscriptions?package=" + license.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        try {
            license.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If no app handles the link, the failure is only logged and the user sees nothing.
            e.printStackTrace()
        }
    }

    private fun ripristinaSottoscrizioneClick() {
        // The loading summary stays until the restore callback resets it.
        license.preferenceRipristinoSottoscrizioni.setSummary(R.string.butils_caricamento)
        Utils.restorePurchases(
            license,
            LicenseCallback(license, LicenseCallback.kindRisultatoRipristinaSottoscrizione)
        )
    }

    companion object {
        const val kindProKey = 0
        const val kindCondizioni = 1
        const val kindGestisciSottoscrizioneHwPay = 2
        const val kindRipristinaSottoscrizione = 3
        const val kindApriFaq = 4
        const val kindNascondiIcona = 5
        const val kindMostraIcona = 6
    }
}
