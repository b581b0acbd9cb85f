/*
 * Base for pages that estimate a cable's operating temperature from the load it carries. A
 * subclass must assign every lateinit view and then call setupViews to wire the spinners and
 * defaults. It uses buildParameters to turn the inputs into a DatiCalcoloSezione and passes the
 * values it computes to showResult. defaultValues is created in onAttach and shared by the setup,
 * resume and horsepower conversion paths. The item order of the load unit spinner, set in
 * setupViews, is the same positional order that buildParameters switches on.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.defaults.AppSettings
import electrical.CableSizing
import electrical.DatiCalcoloSezione
import utils.FragmentUtils
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import kotlin.math.pow
import formatting.NumberFormatter
import app.privacy.TempFormatter
import utils.TemperatureConverter
import animation.ResultAnimator
import views.ViewUtils

/**
 * Fragment base del calcolo della temperatura di esercizio del cavo in base
 * alla corrente o potenza che lo attraversa
 */
abstract class FragmentTemperaturaCavoBase : GeneralFragmentCalcolo() {

    /**
     * None of these views is assigned in this class; a subclass must set them before setupViews or
     * onResume runs, or access throws UninitializedPropertyAccessException.
     */
    lateinit var tensioneEditText: EditText
    lateinit var caricoEditText: EditText
    lateinit var cosPhiEditText: EditText
    lateinit var cosPhiTextView: TextView
    lateinit var umisuraCaricoSpinner: Spinner
    lateinit var tipoCorrenteView: TipoCorrenteView
    lateinit var conduttoreSpinner: ConduttoreSpinner
    lateinit var risultatoTextView: TextView

    lateinit var scrollView: ScrollView
    lateinit var animationRisultati: ResultAnimator
    lateinit var defaultValues: AppSettings
    lateinit var tempFormatter: TempFormatter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here, before any view exists, so it is ready when setupViews and onResume use
        // it.
        defaultValues = AppSettings(context, 17)
        tempFormatter = TempFormatter(requireContext(), false)
    }

    override fun onResume() {
        super.onResume()
        // Posted to the main looper, so the IfEmpty defaults are applied only after the current
        // main-thread work has finished.
        Handler(Looper.getMainLooper()).post {
            defaultValues.applyCurrentForVoltageDefaultIfEmpty(tipoCorrenteView.selectedItem, tensioneEditText, caricoEditText)
        }
    }

    fun setupViews() {
        // The animator wraps the result view; showResult and stopAnimation depend on this
        // assignment.
        animationRisultati = ResultAnimator(risultatoTextView).apply { setup() }

        FragmentUtils.prepareEditTexts(
            this,
            tensioneEditText, caricoEditText, cosPhiEditText
        )

        // Positions 0 to 3 are watts, kilowatts, amperes and horsepower, and buildParameters
        // relies on this order.
        ViewUtils.setItemsRes(
            umisuraCaricoSpinner,
            R.string.unit_watt, R.string.unit_kilowatt,
            R.string.unit_ampere, R.string.unit_horsepower
        )

        // Changing the current type reapplies the voltage, load and cos φ defaults through the
        // variants that are not IfEmpty.
        tipoCorrenteView.setOnItemSelectedListener {
            defaultValues.applyCurrentForVoltageDefault(it, tensioneEditText, caricoEditText)
            defaultValues.applyCosPhiDefault(it, cosPhiTextView, cosPhiEditText)
        }
        // A load given in amperes needs no cos φ.
        ViewUtils.setOnItemSelected(umisuraCaricoSpinner) {
            // Position 2 is amperes, so cos φ is disabled for amperes or for direct current; this
            // check runs only when the unit selection changes.
            val conCosPhi = it != 2 && tipoCorrenteView.selectedItem != TipoCorrente.CONTINUA
            cosPhiTextView.isEnabled = conCosPhi
            cosPhiEditText.isEnabled = conCosPhi
        }

        // At setup the IfEmpty variants are used to fill in the initial defaults.
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(
            tipoCorrenteView.selectedItem,
            tensioneEditText,
            caricoEditText
        )
        defaultValues.applyCosPhiDefaultIfEmpty(
            tipoCorrenteView.selectedItem,
            cosPhiTextView,
            cosPhiEditText,
        )
    }

    fun buildParameters(): DatiCalcoloSezione {
        val datiCalcoloSezione = DatiCalcoloSezione()
        datiCalcoloSezione.type = tipoCorrenteView.selectedItem
        datiCalcoloSezione.voltage = ViewUtils.getDouble(tensioneEditText)

        // The load goes into either activePower in watts or current, never both. For example, 2.5
        // kW becomes an activePower of 2500.
        val carico = ViewUtils.getDouble(caricoEditText)
        when (umisuraCaricoSpinner.selectedItemPosition) {
            0 -> datiCalcoloSezione.activePower = carico
            1 -> datiCalcoloSezione.activePower = carico * 1000
            2 -> datiCalcoloSezione.current = carico
            // Horsepower is converted with the factor of the configured default horsepower, so the
            // result depends on that setting.
            3 -> datiCalcoloSezione.activePower = defaultValues.getDefaultHorsepower().getFactor() * carico
            else -> throw IllegalArgumentException(
                "Posizione spinner umisura carico non gestita: ${umisuraCaricoSpinner.selectedItemPosition}"
            )
        }

        datiCalcoloSezione.sizing = CableSizing().apply {
            conductorMaterial = conduttoreSpinner.selectedConductor
        }

        // cos φ is read even when its field is disabled.
        datiCalcoloSezione.cosphi = ViewUtils.getDouble(cosPhiEditText)

        return datiCalcoloSezione
    }

    /**
     * Throws ParametroNonValidoException for a negative potenza. Otherwise it writes the
     * temperature in Celsius and Fahrenheit, starts the result animation and colors the text by
     * whether the admissible temperature is reached.
     */
    fun showResult(
        potenza: Double,
        corrente: Double,
        temperaturaAmmessa: Int,
        temperaturaRiferimento: Int
    ) {
        if (potenza < 0)
            throw ParametroNonValidoException(R.string.potenza_non_valida)

        // La sovratemperatura cresce con il quadrato del rapporto di carico
        val temperatura = if (corrente <= 0 || temperaturaAmmessa <= 0)
            Double.NaN
        else
            temperaturaRiferimento + (temperaturaAmmessa - temperaturaRiferimento) * (potenza / corrente).pow(2.0)

        val temperaturaF = TemperatureConverter.celsiusToFahrenheit(temperatura)
        risultatoTextView.text = String.format(

            "%s %s  /  %s %s",
            NumberFormatter.format(1, 0, temperatura),
            getString(R.string.unit_gradi_celsius),
            NumberFormatter.format(1, 0, temperaturaF),
            getString(R.string.unit_gradi_fahrenheit)
        )

        animationRisultati.startAnimation(scrollView)

        // Equality counts as over the limit: when potenza equals corrente the ratio is 1 and the
        // temperature equals temperaturaAmmessa, so the error color is used. A NaN result compares
        // false and gets the accent color.
        if (temperatura >= temperaturaAmmessa)
            risultatoTextView.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.col_risultati_errati)
            )
        else
            risultatoTextView.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorAccent)
            )
    }

    /**
     * Stops the animator created in setupViews.
     */
    fun stopAnimation() {
        animationRisultati.stopAnimation()
    }

}
