/*
 * Base screen logic for cable-section pages: subclasses hand their views to bindViews, and later
 * calls read those views back. buildCalcoloInput gathers voltage, load, cos phi, length and
 * conductor into a DatiCalcoloSezione, and getCaricoValue turns that into a current. onAttach must
 * run before applyDefaultValues or onTipoCorrenteSelected, because it creates defaultValues and
 * the formatters. Each lateinit view must be bound before any method that reads it. Changing the
 * current type reapplies the voltage and cos phi defaults and refills the load-unit spinners.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.core.ApparentPowerScale
import app.core.ConduttoreLunghezzaUnita
import app.core.ConfiguredWidget
import app.core.Ampere
import app.core.Horsepower
import app.core.ImperialHorsepower
import app.core.Kiloampere
import app.core.KilovoltAmpere
import app.core.Kilowatt
import app.core.Megawatt
import app.core.MegavoltAmpere
import app.core.Milliampere
import app.core.VoltAmpere
import app.core.Watt
import app.core.MechanicalPowerScale
import app.core.Percent
import app.core.ReactivePowerScale
import app.core.Volt
import app.core.WireGaugeUnit
import app.core.Awg
import app.core.SquareMillimetre
import app.defaults.AppSettings
import formatting.NumberFormatter
import app.privacy.TempFormatter
import views.ViewUtils
import utils.parseDouble
import app.views.setSpinnerLabels
import electrical.CableSizing
import electrical.CalcoliIntensita
import electrical.DatiCalcoloSezione
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import java.util.Locale

open class FragmentCalcoloSezioneAvanzataBase : GeneralFragmentCalcolo() {
    lateinit var tipoCorrenteView: TipoCorrenteView
    protected lateinit var tensioneEditText: EditText
    protected lateinit var cosPhiTextView: TextView
    lateinit var cosPhiEditText: EditText
    /**
     * Optional length field. When null, buildCalcoloInput leaves the cable length at the
     * CableSizing default.
     */
    var lunghezzaEditText: EditText? = null
        private set
    var lunghezzaSpinner: LunghezzaSpinner? = null
        private set
    protected lateinit var umisuraCaricoSpinner: TypedSpinner
    var secondUmisuraCaricoSpinner: TypedSpinner? = null
        private set
    protected lateinit var conduttoreSpinner: ConduttoreSpinner
    var cadutaEditText: EditText? = null
        private set
    /**
     * When null, getCadutaPercentuale returns 0.0 instead of reading the drop field.
     */
    private var maxCadutaSpinner: TypedSpinner? = null

    protected lateinit var defaultValues: AppSettings
    protected lateinit var tempFormatter: TempFormatter
    protected lateinit var currentFormatter: ConfiguredWidget
    protected lateinit var voltageFormatter: ConfiguredWidget
    protected lateinit var powerFormatter: ConfiguredWidget

    /**
     * Set in onAttach: true when the stored preference equals "1/2L" or is missing. Also true
     * until onAttach runs.
     */
    protected var neutroDimezzato = true
    protected var peDimezzato = true

    /**
     * Applica i valori di default impostati dall'utente nelle impostazioni.
     */
    protected open fun applyDefaultValues() {
        // Reads defaultValues and the lateinit views, so onAttach and bindViews must both have run
        // first.
        lunghezzaSpinner?.let { defaultValues.applyLengthUnitDefault(it) }

        defaultValues.applyCurrentForVoltageDefaultIfEmpty(tipoCorrenteView.selectedItem, tensioneEditText, tensioneEditText)
        defaultValues.applyCosPhiDefaultIfEmpty(tipoCorrenteView.selectedItem, cosPhiTextView, cosPhiEditText)

        cadutaEditText?.let { defaultValues.applyMaxVoltageDropDefault(it) }
    }

    /**
     * The fields are assigned before the listener is registered, because onTipoCorrenteSelected
     * reads umisuraCaricoSpinner and the other fields.
     */
    protected fun bindViews(
        tipoCorrenteView: TipoCorrenteView,
        tensioneEditText: EditText,
        umisuraCaricoSpinner: TypedSpinner,
        secondUmisuraCaricoSpinner: TypedSpinner?,
        cosPhiTextView: TextView,
        cosPhiEditText: EditText,
        lunghezzaEditText: EditText?,
        lunghezzaSpinner: LunghezzaSpinner?,
        conduttoreSpinner: ConduttoreSpinner,
        cadutaEditText: EditText?,
        maxCadutaSpinner: TypedSpinner?,
        protezioneSpinner: Spinner?
    ) {
        this.tipoCorrenteView = tipoCorrenteView
        this.tensioneEditText = tensioneEditText
        this.umisuraCaricoSpinner = umisuraCaricoSpinner
        this.secondUmisuraCaricoSpinner = secondUmisuraCaricoSpinner
        this.cosPhiTextView = cosPhiTextView
        this.cosPhiEditText = cosPhiEditText
        this.lunghezzaEditText = lunghezzaEditText
        this.lunghezzaSpinner = lunghezzaSpinner
        this.conduttoreSpinner = conduttoreSpinner
        this.cadutaEditText = cadutaEditText
        this.maxCadutaSpinner = maxCadutaSpinner

        ViewUtils.prepareEditText(cosPhiEditText)

        tensioneEditText.requestFocus()

        // Fills the unit spinners for the current type already selected, so their lists match it
        // before any selection event fires.
        populateUmisuraSpinner(tipoCorrenteView.selectedItem, umisuraCaricoSpinner)
        secondUmisuraCaricoSpinner?.let {
            populateUmisuraSpinner(tipoCorrenteView.selectedItem, it)
        }
        // getCadutaPercentuale dispatches on the item type, not the position, so this order only
        // affects what is shown.
        maxCadutaSpinner?.setItems(
            Percent.instance,
            Volt.instance
        )

        tipoCorrenteView.setOnItemSelectedListener { onTipoCorrenteSelected(it) }

        protezioneSpinner?.let {
            it.setSpinnerLabels(
                R.string.protezione_magnetotermico,
                R.string.protezione_fusibile
            )
        }
    }

    /**
     * Returns 0.0 without calculating only for an empty field or the exact text "0". Input such as
     * "0.0" still goes through buildCalcoloInput and the calculator.
     */
    fun getCaricoValue(caricoEditText: EditText, spinnerUmisuraCarico: TypedSpinner): Double {
        val caricoString = caricoEditText.text.toString().trim()
        if (caricoString.isEmpty() || caricoString == "0")
            return 0.0

        // The load field and its unit spinner are passed into buildCalcoloInput's cableLength
        // parameters, which are the load inputs despite their names.
        val datiCalcolo = buildCalcoloInput(caricoEditText, spinnerUmisuraCarico)
        // A power in the input is turned into its current with the page's voltage and cos phi.
        return CalcoliIntensita.calculateCurrent(datiCalcolo)
    }

    /**
     * The arguments are a value field and its unit spinner. When either is null, none of current,
     * activePower, apparentPower or reactivePower is set here. Each call builds a new
     * DatiCalcoloSezione and a new CableSizing.
     */
    fun buildCalcoloInput(
        cableLengthEdittext: EditText?,
        cableLengthSpinner: TypedSpinner?
    ) = DatiCalcoloSezione().apply {
        type = tipoCorrenteView.selectedItem
        voltage = tensioneEditText.parseDouble()

        if (cableLengthEdittext != null && cableLengthSpinner != null) {
            val value = cableLengthEdittext.parseDouble()
            // Exactly one quantity is set, chosen by the unit's type; the first matching branch
            // wins.
            when (cableLengthSpinner.selectedItem) {
                is ConduttoreLunghezzaUnita -> {
                    current = (cableLengthSpinner.selectedItem as ConduttoreLunghezzaUnita).convert(value)
                }

                is Horsepower -> {
                    activePower = defaultValues.getDefaultHorsepower().getFactor() * value
                }

                is MechanicalPowerScale -> {
                    activePower = (cableLengthSpinner.selectedItem as MechanicalPowerScale).convert(value)
                }

                is ApparentPowerScale -> {
                    apparentPower = (cableLengthSpinner.selectedItem as ApparentPowerScale).convert(value)
                }

                is ReactivePowerScale -> {
                    reactivePower = (cableLengthSpinner.selectedItem as ReactivePowerScale).convert(value)
                }

                else -> {
                    // A selected unit outside these types, or no selection, throws rather than
                    // computing with no load.
                    throw IllegalArgumentException(
                        "Unita di misura impostata non gestita: " + cableLengthSpinner.getSelectedText()
                    )
                }
            }
        }

        val cavo = CableSizing()
        // With no length field the cable length stays at the CableSizing default. With a field but
        // no length spinner it is 0.0. A selected item that is not a LengthUnit makes its read
        // throw.
        lunghezzaEditText?.let {
            val uL = lunghezzaSpinner?.selectedItem
            cavo.cableLength = uL?.convert(it.parseDouble())
                ?: 0.0
        }
        cavo.conductorMaterial = conduttoreSpinner.selectedConductor
        this.sizing = cavo

        // Read from the field every time; nothing here checks its range.
        cosphi = cosPhiEditText.parseDouble()
    }

    /**
     * Gives the allowed drop as a percentage of the voltage. In volts, 4 V at 400 V gives 4 * 100
     * / 400 = 1.0. If the voltage parses to 0.0, the double division gives an infinite or NaN
     * result instead of throwing.
     */
    fun getCadutaPercentuale(): Double {
        val localMaxCadutaSpinner = maxCadutaSpinner ?: return 0.0
        val localCadutaEditText = cadutaEditText ?: return 0.0

        // Any item other than Percent or Volt, including no selection, throws.
        return when (localMaxCadutaSpinner.selectedItem) {
            is Percent -> localCadutaEditText.parseDouble()
            is Volt -> localCadutaEditText.parseDouble() * 100 / tensioneEditText.parseDouble()
            else -> throw IllegalArgumentException(
                "Posizione spinner max caduta non valida: " +
                        localMaxCadutaSpinner.selectedItemPosition
            )
        }
    }

    /**
     * Runs from the listener set in bindViews. Unlike applyDefaultValues, it calls the apply
     * methods without the IfEmpty suffix.
     */
    protected open fun onTipoCorrenteSelected(tipoCorrente: TipoCorrente) {
        defaultValues.applyCurrentForVoltageDefault(tipoCorrente, tensioneEditText, tensioneEditText)
        defaultValues.applyCosPhiDefault(tipoCorrente, cosPhiTextView, cosPhiEditText)

        val spinner = umisuraCaricoSpinner
        val spinner2 = secondUmisuraCaricoSpinner
        // Refilling may change the units offered, since direct current gets no volt-ampere units.
        // A previously chosen position may then point at a different unit.
        populateUmisuraSpinner(tipoCorrenteView.selectedItem, spinner)
        spinner2?.let { populateUmisuraSpinner(tipoCorrenteView.selectedItem, it) }
    }

    companion object {
        @JvmStatic
        fun populateUmisuraSpinner(corrente: TipoCorrente, spinner: TypedSpinner) {
            val list =
                if (corrente == TipoCorrente.CONTINUA) {
                    listOf(
                        Watt.instance,
                        Kilowatt.instance,
                        Ampere.instance,
                        ImperialHorsepower.instance,
                        Megawatt.instance,
                        Milliampere.instance,
                        Kiloampere.instance
                    )
                } else {
                    listOf(
                        Watt.instance,
                        Kilowatt.instance,
                        Ampere.instance,
                        ImperialHorsepower.instance,
                        Megawatt.instance,
                        Milliampere.instance,
                        Kiloampere.instance,
                        VoltAmpere.instance,
                        KilovoltAmpere.instance,
                        MegavoltAmpere.instance
                    )
                }

            spinner.setItems(list)
        }
    }

    /**
     * Returns "-" for null. Millimetre sizes show the formatted number and unit; AWG uses the
     * sizing's own label. Any other gauge unit throws.
     */
    protected fun formatSezione(cableSizing: CableSizing?, umisuraSezione: WireGaugeUnit): String {
        if (cableSizing == null)
            return "-"

        val sezione = when (umisuraSezione) {
            is SquareMillimetre -> {
                String.format(
                    "%s %s",
                    NumberFormatter.format(cableSizing.sectionMm2),
                    getString(R.string.unit_mm2)
                )
            }

            is Awg -> {
                cableSizing.sectionLabel
            }

            else -> {
                throw IllegalArgumentException(
                    "Umisura sezione non valida: ${umisuraSezione.javaClass.simpleName}"
                )
            }
        }

        // With parallel conductors the count is prefixed, so 3 and "95 mm2" give "3 x 95 mm2".
        // Locale.ENGLISH keeps the %d digits unlocalised.
        val conductorsSingleCore = cableSizing.parallelConductors
        return if (conductorsSingleCore == 1)
            sezione
        else
            String.format(
                Locale.ENGLISH,
                "%d x %s",
                conductorsSingleCore,
                sezione
            )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The settings and formatters are built here, so every method that uses them needs the
        // fragment attached first.
        defaultValues = AppSettings(context, 17)
        tempFormatter = TempFormatter(requireContext(), false)
        currentFormatter = ConfiguredWidget(context, 1)
        voltageFormatter = ConfiguredWidget(context, 6)
        powerFormatter = ConfiguredWidget(context, 3)

        // The comparison is exact, so any other stored text makes the flag false.
        neutroDimezzato = defaultPreferences.getString("sezione_neutro", "1/2L") == "1/2L"
        peDimezzato = defaultPreferences.getString("sezione_pe", "1/2L") == "1/2L"
    }
}
