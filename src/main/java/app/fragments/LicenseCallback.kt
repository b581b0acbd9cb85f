/*
 * Routes one callable to several license-screen results: the kind given at construction picks the
 * handler that invoke runs on its argument. The icon-toggle kinds show a restart dialog. The
 * icon-state kind updates the icon preference's title and click listener. The restore kind updates
 * the restore summary and the pro status. Any other kind formats a PurchaseItem into display text
 * and returns it. The other handlers make invoke return Unit, so only the formatting path gives
 * the caller text.
 */
package app.fragments

import android.content.res.Configuration
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityLicenza
import it.lannono.calcolielettrici.huawei.R
import app.about.ProManager
import purchases.PurchaseItem
import java.text.DateFormat
import java.util.Locale

class LicenseCallback(
    val license: ActivityLicenza,
    val kind: Int
) : (Any?) -> Any {

    /**
     * Casts are not checked against the kind: a wrong argument type throws ClassCastException. Any
     * kind outside 0–3 falls to the PurchaseItem branch, where a null argument also throws.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            kindNascondiIcona, kindMostraIcona -> mostraRiavvioNecessario()
            kindStatoIcona -> aggiornaPreferenceIcona(p1 as Boolean?)
            kindRisultatoRipristinaSottoscrizione -> risultatoRipristinaSottoscrizione(p1 as String?)
            else -> return infoSottoscrizioneFormattata(p1 as PurchaseItem)
        }
        return Unit
    }

    // Le modifiche all'icona diventano effettive dopo il riavvio
    private fun mostraRiavvioNecessario() {
        val builder = AlertDialog.Builder(license)
        builder.setMessage(R.string.riavvia_per_applicare)
        // OK closes the license activity; the dialog offers no other action.
        builder.setPositiveButton(android.R.string.ok) { _, _ -> license.finish() }
        builder.create().show()
    }

    private fun aggiornaPreferenceIcona(iconaVisibile: Boolean?) {
        // A null state leaves both the title and the listener unchanged.
        if (iconaVisibile != null) {
            // The preference offers the opposite of the current state: a visible icon gets a hide
            // listener, a hidden one gets a show listener. Both lead back through
            // LicenseClickListener to mostraRiavvioNecessario.
            if (iconaVisibile) {
                license.preferenceShowProKeyIcon?.setTitle(R.string.nascondi_icona_prokey)
                license.preferenceShowProKeyIcon?.setOnClickListener(
                    LicenseClickListener(license, LicenseClickListener.kindNascondiIcona)
                )
            } else {
                license.preferenceShowProKeyIcon?.setTitle(R.string.mostra_icona_prokey)
                license.preferenceShowProKeyIcon?.setOnClickListener(
                    LicenseClickListener(license, LicenseClickListener.kindMostraIcona)
                )
            }
        }
    }

    private fun risultatoRipristinaSottoscrizione(errorMessage: String?) {
        // The summary is reset before either outcome, replacing the loading text that
        // ripristinaSottoscrizioneClick shows.
        license.preferenceRipristinoSottoscrizioni.setSummary(
            R.string.butils_ripristina_sottoscrizione_descrizione
        )

        // A null message means success and sets pro status to true. Otherwise the message appears
        // as a long toast and pro status is left as it is.
        if (errorMessage == null) {
            ProManager.proManager(license).setProStatus(true, license, false)
        } else {
            Toast.makeText(license, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun infoSottoscrizioneFormattata(
        purchaseDetails: PurchaseItem
    ): String {
        val expiration = purchaseDetails.expirationDate // Potrebbe non avere una data di scadenza
        val startTime = purchaseDetails.purchaseDate

        // Nome dell'app in inglese
        val inEnglish = Locale.ENGLISH
        val configuration = license.resources.configuration
        val config = Configuration(configuration)
        config.setLocale(inEnglish)
        val localizedContext = license.createConfigurationContext(config)
        // Reading app_name through a context forced to English gives the English name whatever the
        // device language, so both forms can be stripped below.
        val ciuResourceString =
            localizedContext.resources.getString(R.string.app_name)
        val nameSubscritpion = purchaseDetails.productName
        // Rimuove dal nome della sottoscrizione il nome dell'app, in inglese e nella lingua corrente
        var queryWithoutPackage = nameSubscritpion
                .replace("(" + ciuResourceString + ")", "")
                .replace("(" + license.getString(R.string.app_name) + ")", "")
                .trim()

        // Only names containing "rc_promo" are rewritten, e.g. "rc_promo_pro_x" becomes "RC
        // Promo_pro_x" and then "RC Promo x".
        if (queryWithoutPackage.contains("rc_promo")) {
            queryWithoutPackage = queryWithoutPackage
                .replace("rc_promo", "RC Promo")
                .replace("_pro_", " ")
        }

        val isTrial = purchaseDetails.isTrialling
        // A trial appends the localized trial label, giving "Name - <trial text>".
        if (isTrial) {
            queryWithoutPackage =
                String.format("%s - %s", queryWithoutPackage, license.getString(R.string.butils_trial))
        }

        val info = StringBuilder()
        info.append(queryWithoutPackage)

        // Both formatters use the device's default locale, so dates follow the user's settings.
        val format_date = DateFormat.getDateInstance(
            DateFormat.MEDIUM, Locale.getDefault()
        )
        val format_hour = DateFormat.getTimeInstance(
            DateFormat.SHORT, Locale.getDefault()
        )
        // Each date line is added only when its date is non-null, so the text can be just the name
        // line.
        if (startTime != null) {
            info.append("\n")
                .append(license.getString(R.string.butils_avviato))
                .append(" ")
                .append(format_date.format(startTime))
                .append(" ")
                .append(format_hour.format(startTime))
        }
        if (expiration != null) {
            info.append("\n")
                .append(license.getString(R.string.butils_scadenza))
                .append(" ")
                .append(format_date.format(expiration))
                .append(" ")
                .append(format_hour.format(expiration))
        }

        return info.toString()
    }

    /**
     * Kinds 0 and 1 are handled alike in invoke: both show the restart dialog.
     */
    companion object {
        const val kindNascondiIcona = 0
        const val kindMostraIcona = 1
        const val kindStatoIcona = 2
        const val kindRisultatoRipristinaSottoscrizione = 3
    }
}
