/*
 * Computes Joule-effect energy and writes values stored in the default shared preferences into
 * input widgets. Settings methods read the preferences from second, and some read the Context from
 * first, so they need an instance built with a context and kind 17. Each fills an EditText with a
 * formatted number and moves the cursor to the end, or selects a spinner unit. Spinner methods act
 * only while the spinner is still at position 0, and the IfEmpty variants act only on an empty
 * field, so choices the user already made are kept. An instance for calculate needs first and
 * second assigned after construction.
 */
package app.defaults

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.preference.PreferenceManager

import electrical.DatiLeggeOhm
import app.calc.EnergyResult
import app.core.Awg
import app.core.DegreesCelsius
import app.core.FahrenheitUnit
import app.core.LengthUnitFeet
import app.core.Horsepower
import app.core.ImperialHorsepower
import app.core.LengthUnitMetres
import app.core.MetricHorsepower
import app.core.SquareMillimetre
import app.calc.CosPhiCalculator
import formatting.NumberFormatter
import utils.ToastUtils
import views.ViewUtils

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.ui.TypedSpinner

import java.util.Locale

import kotlin.math.pow

/**
 * One class serves two roles chosen by kind, and each method casts first and second to the types
 * its own role stored there: 17, the default values the settings store (first the context, second
 * its shared preferences), and 2, the energy of the Joule effect (first the data, second the
 * seconds). Calling a method on an instance built for another role fails with ClassCastException.
 */
class AppSettings {

    /** Role of this instance; decides what [first] and [second] hold. */
    val kind: Int
    /**
     * For role 2 the caller assigns the DatiLeggeOhm here; for role 17 it is the Context.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * Leaves first and second null, so calculate throws IllegalArgumentException until the caller
     * assigns both.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Only kind 17 fills the fields; any other kind leaves both null, as the one-argument
     * constructor does.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                first = context
                second = PreferenceManager.getDefaultSharedPreferences(context)
            }
        }
    }

    /**
     * Uses potenzaAttiva when it is positive, otherwise I²·R when current and resistance are both
     * positive, and multiplies by the seconds. Example: corrente 2, resistenza 5 and 10 seconds
     * give power 20 and energy 200, returned together in EnergyResult.
     */
    fun calculate(): EnergyResult {
        val data = first as DatiLeggeOhm? ?: throw IllegalArgumentException("Dati corrente non impostati")
        val seconds = second as Double? ?: throw IllegalArgumentException("Numero di secondi non impostati")
        // A null reading counts as 0, so a missing value falls through to the next case instead of
        // failing on the unwrap.
        val power = if ((data.potenzaAttiva ?: 0.0) > 0.0) {
            data.potenzaAttiva!!
        } else if ((data.resistenza ?: 0.0) > 0.0 && (data.corrente ?: 0.0) > 0.0) {
            data.corrente!!.pow(2.0) * data.resistenza!!
        } else {
            throw IllegalArgumentException("Parametri dati corrente non impostati correttamente")
        }
        return EnergyResult(power, seconds * power)
    }

    /**
     * An explicit "euro" or "brit" preference decides at once; any other value, or none, falls
     * back to guessing from the country.
     */
    fun getDefaultHorsepower(): Horsepower {
        val prefs = second as SharedPreferences
        when (prefs.getString("cavalli", null)) {
            "euro" -> return MetricHorsepower.instance
            "brit" -> return ImperialHorsepower.instance
        }
        val context = first as Context
        var country: String? = null
        try {
            // Any exception here, including a failed cast, is swallowed and leaves country null,
            // so the locale fallback below is used.
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = manager.simCountryIso
            if (simCountryIso != null && simCountryIso.length == 2) {
                country = simCountryIso.lowercase(Locale.US)
            } else if (manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso = manager.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.length == 2)
                    country = networkCountryIso.lowercase(Locale.US)
            }
        } catch (e: Exception) {
        }
        if (country.isNullOrEmpty())
            country = Locale.getDefault().country
        // Metric for IT, DE, FR, NL, ES, PT and RU, compared case-insensitively; imperial for any
        // other code.
        return if (!country.equals("IT", ignoreCase = true) && !country.equals("DE", ignoreCase = true) &&
            !country.equals("FR", ignoreCase = true) && !country.equals("NL", ignoreCase = true) &&
            !country.equals("ES", ignoreCase = true) && !country.equals("PT", ignoreCase = true) &&
            !country.equals("RU", ignoreCase = true)
        ) {
            ImperialHorsepower.instance
        } else {
            MetricHorsepower.instance
        }
    }

    /**
     * Ordinal 0 always yields 1.0, ordinals 1 and 2 use the single-phase preference (default 0.9),
     * and ordinal 3 uses the three-phase preference (default 0.8). The field is enabled for every
     * type except CONTINUA.
     */
    fun applyCosPhiDefault(tipoCorrente: DatiCorrente.TipoCorrente, phiLabel: View, phiEditText: EditText) {
        val enabled = tipoCorrente != DatiCorrente.TipoCorrente.CONTINUA
        val prefs = second as SharedPreferences
        val cosPhi = when (tipoCorrente.ordinal) {
            0 -> 1.0f
            1, 2 -> prefs.getFloat("cos_phi_monofase_default", 0.9f)
            3 -> prefs.getFloat("cos_phi_trifase_default", 0.8f)
            else -> throw NoWhenBranchMatchedException()
        }
        phiLabel.isEnabled = enabled
        // A TypedSpinner label is also reset to the CosPhiCalculator entry.
        if (phiLabel is TypedSpinner)
            phiLabel.setSelection(CosPhiCalculator.instance)
        phiEditText.isEnabled = enabled
        phiEditText.isFocusableInTouchMode = enabled
        // A stored 0 leaves the text untouched, but the enabled state set above still applies.
        if (cosPhi == 0.0f)
            return
        phiEditText.setText(NumberFormatter.formatDecimals(3, 0, cosPhi.toDouble()))
        ViewUtils.moveCursorToEnd(phiEditText)
    }

    /**
     * Only fills an empty field, so a value the user typed is never overwritten.
     */
    fun applyCosPhiDefaultIfEmpty(tipoCorrente: DatiCorrente.TipoCorrente, phiLabel: View, phiEditText: EditText) {
        if (phiEditText.text.toString().isEmpty())
            applyCosPhiDefault(tipoCorrente, phiLabel, phiEditText)
    }

    /**
     * Uses 4.0 when nothing is stored; a stored 0 or a non-empty field skips the write, yet the
     * cursor is still moved to the end.
     */
    fun applyMaxVoltageDropDefault(editText: EditText) {
        val maxDrop = (second as SharedPreferences).getFloat("max_caduta", 4.0f)
        if (maxDrop != 0.0f && editText.text.toString().isEmpty())
            editText.setText(NumberFormatter.formatDecimals(3, 0, maxDrop.toDouble()))
        ViewUtils.moveCursorToEnd(editText)
    }

    fun applyCurrentForVoltageDefault(
        tipoCorrente: DatiCorrente.TipoCorrente,
        tensioneEditText: EditText,
        text: EditText?
    ) {
        val sp = second as SharedPreferences
        // The continuous voltage is stored as a float and the other three as ints; 0, the default
        // when unset, means no default.
        val voltage = when (tipoCorrente.ordinal) {
            0 -> sp.getFloat("tensione_continua_default", 0.0f)
            1 -> sp.getInt("tensione_monofase_default", 0).toFloat()
            2 -> sp.getInt("tensione_bifase_default", 0).toFloat()
            3 -> sp.getInt("tensione_trifase_default", 0).toFloat()
            else -> throw NoWhenBranchMatchedException()
        }
        // With no default, the field and focus are left as they are.
        if (voltage == 0.0f)
            return

        tensioneEditText.setText(NumberFormatter.formatDecimals(3, 0, voltage.toDouble()))
        ViewUtils.moveCursorToEnd(tensioneEditText)

        // After filling the voltage, focus moves to the given field, if any.
        text?.requestFocus()
    }

    fun applyCurrentForVoltageDefaultIfEmpty(
        tipoCorrente: DatiCorrente.TipoCorrente,
        tensioneEditText: EditText,
        text: EditText?
    ) {
        if (tensioneEditText.text.toString().isEmpty())
            applyCurrentForVoltageDefault(tipoCorrente, tensioneEditText, text)
    }

    /**
     * "ft" selects feet; any other stored value, including the default "m", selects metres.
     */
    fun applyLengthUnitDefault(spinner: LunghezzaSpinner) {
        if (spinner.selectedItemPosition == 0) {
            val sp = second as SharedPreferences
            val unitaLunghezzaValue = sp.getString("unita_misura_lunghezza", "m") ?: return
            if (unitaLunghezzaValue == "ft") {
                spinner.setSelection(LengthUnitFeet.instance)
                return
            }
            spinner.setSelection(LengthUnitMetres.instance)
        }
    }

    fun applyWireSectionDefault(sezioneSpinner: UmisuraSezioneSpinner) {
        if (sezioneSpinner.selectedItemPosition == 0) {
            val sp = second as SharedPreferences
            val unitaMisuraSezioneValue = sp.getString("unita_misura_sezione", "mm") ?: return
            // "awg" selects AWG; any other stored value, including the default "mm", selects
            // square millimetres.
            if (unitaMisuraSezioneValue == "awg") {
                sezioneSpinner.setSelection(Awg.instance)
                return
            }
            sezioneSpinner.setSelection(SquareMillimetre.instance)
        }
    }

    fun applyTemperatureDefault(
        temperaturaSpinner: TemperaturaSpinner,
        temperaturaEditText: EditText,
        temperatura: Double
    ) {
        // The temperature argument is taken as Celsius: it is written unchanged for °C and
        // converted with ToastUtils.toFahrenheit for °F.
        if (temperaturaSpinner.selectedItemPosition == 0)
            try {
                val sp = second as SharedPreferences
                val umisuraTempValue =
                    sp.getString(UMISURA_TEMPERATURA_KEY, UMISURA_TEMPERATURA_VALUE_CENTIGRADI) ?: return
                // A stored value other than the two known ones changes neither text nor selection,
                // though the cursor is still moved.
                when (umisuraTempValue) {
                    UMISURA_TEMPERATURA_VALUE_CENTIGRADI -> {
                        temperaturaEditText.setText(NumberFormatter.format(temperatura))
                        temperaturaSpinner.setSelection(DegreesCelsius.instance)
                    }

                    UMISURA_TEMPERATURA_VALUE_FAHRENHEIT -> {
                        temperaturaEditText.setText(
                            NumberFormatter.formatDecimals(2, 0, ToastUtils.toFahrenheit(temperatura))
                        )
                        temperaturaSpinner.setSelection(FahrenheitUnit.instance)
                    }
                }

                ViewUtils.moveCursorToEnd(temperaturaEditText)
            } catch (e: Exception) {
                Log.e("GeneralActivity", "Impossibile cambiare posizione spinner temperatura", e)
            }
    }

    /**
     * Preference key for the temperature unit and the two values applyTemperatureDefault
     * recognizes; the Celsius value is also the default when nothing is stored.
     */
    companion object {
        private const val UMISURA_TEMPERATURA_KEY = "umisura_temperatura"
        private const val UMISURA_TEMPERATURA_VALUE_CENTIGRADI = "°C"
        private const val UMISURA_TEMPERATURA_VALUE_FAHRENHEIT = "°F"
    }
}
