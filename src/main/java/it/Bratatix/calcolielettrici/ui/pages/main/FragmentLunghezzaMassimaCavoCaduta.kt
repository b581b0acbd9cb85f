/*
 * Computes how long a cable can be before its voltage drop exceeds a chosen limit, for a given
 * current type, voltage, load, power factor, cross-section, conductor, cable type, temperature and
 * number of parallel conductors. onCreateView looks up every view and builds the binding.
 * onViewCreated fills the spinners, wires the listeners and applies defaults from AppSettings.
 * calculate() reads the inputs into a DatiCalcoloSezione and a CableSizing, gets the drop in
 * volts, warns if an estimated ampacity is below the load current, and shows the length in metres
 * and feet. createPdfDocument renders the same inputs and the last shown result into a PDF.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.binding.BindingLunghezzaCavo
import app.core.Ampere
import app.core.ApparentPowerScale
import app.core.ConduttoreLunghezzaUnita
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
import app.defaults.AppSettings
import columns.ColumnWidths
import utils.formatNumber
import guide.GuideContent
import utils.FragmentUtils
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import animation.ResultAnimator
import app.utils.addValidationWatchers
import utils.hideKeyboard
import app.utils.showWarning
import views.readDouble
import app.views.setSpinnerLabels

import electrical.AtexConstants
import electrical.CableSizing
import electrical.CableCores
import electrical.CalcoliIntensita
import electrical.DatiCalcoloSezione

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R

import kotlin.math.pow

/**
 * Calculator page; each view access goes through the nullable binding, so it only works between
 * onCreateView and onDestroyView.
 */
class FragmentLunghezzaMassimaCavoCaduta : GeneralFragmentCalcolo() {

    companion object

    /**
     * Holds the views only while the view hierarchy exists; it is cleared in onDestroyView, and
     * every `binding!!` throws if used outside that window.
     */
    private var binding: BindingLunghezzaCavo? = null
    /**
     * Assigned in onViewCreated; calculate() calls show or reset on it, so it must not run before
     * the view is created.
     */
    lateinit var animationRisultati: ResultAnimator
    /**
     * Assigned in onAttach, so it is ready before onViewCreated applies defaults and before
     * calculate() reads the horsepower factor.
     */
    lateinit var defaultValues: AppSettings

    /**
     * Shared entry point for the base class; returns calculate()'s result, true only when a result
     * was shown.
     */
    override fun doCalculate(): Boolean {
        return calculate()
    }

    /**
     * Builds the report from what the widgets show right now, so the result paragraph is the text
     * left by the last successful calculate().
     */
    override fun createPdfDocument(): PdfDocument? {
        val pdfBuilder = PdfDocumentBuilder(requireContext())
        pdfBuilder.setTitle(getElement().title)

        // Three relative column widths, for label, value and unit, adding up to 100.
        val columnWidths = intArrayOf(50, 30, 20)
        val pdfTable = PdfTable(ColumnWidths(columnWidths))

        pdfTable.addTypeRow(binding!!.tipoCorrenteView)
        pdfTable.addRow(binding!!.tensioneTextview, binding!!.tensioneEdittext,
                binding!!.umisuraTensioneTextview)
        pdfTable.addRow(binding!!.caricoTextview, binding!!.caricoEdittext,
                binding!!.umisuraCaricoSpinner)

        // The power factor row is printed only while its label is enabled, since AppSettings
        // toggles that label per current type.
        if (binding!!.cosphiTextview.isEnabled) {
            pdfTable.addRow(binding!!.cosphiTextview, binding!!.cosphiEdittext)
        }

        pdfTable.addRow(binding!!.sezioneTextview, binding!!.sezioneSpinner,
                binding!!.umisuraSezioneSpinner)
        pdfTable.addRow(binding!!.conduttoriParalleloTextview, binding!!.conduttoriParalleloSpinner)
        pdfTable.addRow(binding!!.cadutaTextview, binding!!.cadutaEdittext, binding!!.umisuraCadutaSpinner)
        pdfTable.addRow(binding!!.conduttoreTextview, binding!!.conduttoreSpinner)
        pdfTable.addRow(binding!!.tipoCavoTextview, binding!!.tipoCavoSpinner)
        pdfTable.addRow(binding!!.temperaturaTextview, binding!!.temperaturaEdittext,
                binding!!.umisuraTemperaturaSpinner)

        pdfBuilder.addTable(pdfTable, 30)
        pdfBuilder.addParagraphTitle(R.string.risultato)
        pdfBuilder.addParagraph(binding!!.risultatoTextview)

        return pdfBuilder.build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Settings created here, before any view exists, because onViewCreated needs them
        // immediately.
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        val v = inflater.inflate(R.layout.fragment_lunghezza_massima_cavo, container, false)

        // Error raised for the first view missing from the layout
        fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        val cadutaEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.caduta_edittext)
                ?: throw missingView(R.id.caduta_edittext)
        val cadutaTextview = ViewBindings.findChildViewById<TextView>(v, R.id.caduta_textview)
                ?: throw missingView(R.id.caduta_textview)
        val calcolaButton = ViewBindings.findChildViewById<Button>(v, R.id.calcola_button)
                ?: throw missingView(R.id.calcola_button)
        val caricoEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.carico_edittext)
                ?: throw missingView(R.id.carico_edittext)
        val caricoTextview = ViewBindings.findChildViewById<TextView>(v, R.id.carico_textview)
                ?: throw missingView(R.id.carico_textview)
        val conduttoreSpinner = ViewBindings.findChildViewById<ConduttoreSpinner>(v, R.id.conduttore_spinner)
                ?: throw missingView(R.id.conduttore_spinner)
        val conduttoreTextview = ViewBindings.findChildViewById<TextView>(v, R.id.conduttore_textview)
                ?: throw missingView(R.id.conduttore_textview)
        val conduttoriParalleloSpinner = ViewBindings.findChildViewById<ConduttoriParalleloSpinner>(v,
                R.id.conduttori_in_parallelo_spinner)
                ?: throw missingView(R.id.conduttori_in_parallelo_spinner)
        val conduttoriParalleloTextview = ViewBindings.findChildViewById<TextView>(v,
                R.id.conduttori_in_parallelo_textview)
                ?: throw missingView(R.id.conduttori_in_parallelo_textview)
        val cosphiEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.cosphi_edittext)
                ?: throw missingView(R.id.cosphi_edittext)
        val cosphiTextview = ViewBindings.findChildViewById<TextView>(v, R.id.cosphi_textview)
                ?: throw missingView(R.id.cosphi_textview)
        val risultatoTextview = ViewBindings.findChildViewById<TextView>(v, R.id.risultato_textview)
                ?: throw missingView(R.id.risultato_textview)
        // The layout root must be a ScrollView, or this cast throws ClassCastException.
        val root = v as ScrollView
        val sezioneSpinner = ViewBindings.findChildViewById<Spinner>(v, R.id.sezione_spinner)
                ?: throw missingView(R.id.sezione_spinner)
        val sezioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.sezione_textview)
                ?: throw missingView(R.id.sezione_textview)
        val temperaturaEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.temperatura_edittext)
                ?: throw missingView(R.id.temperatura_edittext)
        val temperaturaTextview = ViewBindings.findChildViewById<TextView>(v, R.id.temperatura_textview)
                ?: throw missingView(R.id.temperatura_textview)
        val tensioneEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.tensione_edittext)
                ?: throw missingView(R.id.tensione_edittext)
        val tensioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.tensione_textview)
                ?: throw missingView(R.id.tensione_textview)
        val tipoCavoSpinner = ViewBindings.findChildViewById<Spinner>(v, R.id.tipo_cavo_spinner)
                ?: throw missingView(R.id.tipo_cavo_spinner)
        val tipoCavoTextview = ViewBindings.findChildViewById<TextView>(v, R.id.tipo_cavo_textview)
                ?: throw missingView(R.id.tipo_cavo_textview)
        val tipoCorrenteView = ViewBindings.findChildViewById<TipoCorrenteView>(v, R.id.tipocorrente_view)
                ?: throw missingView(R.id.tipocorrente_view)
        val umisuraCadutaSpinner = ViewBindings.findChildViewById<TypedSpinner>(v, R.id.umisura_caduta_spinner)
                ?: throw missingView(R.id.umisura_caduta_spinner)
        val umisuraCaricoSpinner = ViewBindings.findChildViewById<TypedSpinner>(v, R.id.umisura_carico_spinner)
                ?: throw missingView(R.id.umisura_carico_spinner)
        val umisuraSezioneSpinner = ViewBindings.findChildViewById<UmisuraSezioneSpinner>(v,
                R.id.umisura_sezione_spinner)
                ?: throw missingView(R.id.umisura_sezione_spinner)
        val umisuraTemperaturaSpinner = ViewBindings.findChildViewById<TemperaturaSpinner>(v,
                R.id.umisura_temperatura_spinner)
                ?: throw missingView(R.id.umisura_temperatura_spinner)
        val umisuraTensioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.umisura_tensione_textview)
                ?: throw missingView(R.id.umisura_tensione_textview)

        // Arguments are positional, so their order must match the BindingLunghezzaCavo
        // constructor.
        binding = BindingLunghezzaCavo(
                root,
                cadutaEdittext,
                cadutaTextview,
                calcolaButton,
                caricoEdittext,
                caricoTextview,
                conduttoreSpinner,
                conduttoreTextview,
                conduttoriParalleloSpinner,
                conduttoriParalleloTextview,
                cosphiEdittext,
                cosphiTextview,
                risultatoTextview,
                root,
                sezioneSpinner,
                sezioneTextview,
                temperaturaEdittext,
                temperaturaTextview,
                tensioneEdittext,
                tensioneTextview,
                tipoCavoSpinner,
                tipoCavoTextview,
                tipoCorrenteView,
                umisuraCadutaSpinner,
                umisuraCaricoSpinner,
                umisuraSezioneSpinner,
                umisuraTemperaturaSpinner,
                umisuraTensioneTextview
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not kept alive by the
        // fragment.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved while no view exists, and binding is null then, so the spinner state
        // is saved only when the view is present.
        if (view != null) {
            GeneralFragment.saveSpinnerStateDefault(outState,
                    binding!!.sezioneSpinner, binding!!.umisuraSezioneSpinner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator wraps the result text view; prepare() sets its starting state before any
        // result appears.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati.prepare()

        addValidationWatchers(binding!!.tensioneEdittext, binding!!.caricoEdittext,
                binding!!.cosphiEdittext, binding!!.cadutaEdittext, binding!!.temperaturaEdittext)

        UmisuraSezioneSpinner.bindSezioneSpinner(binding!!.umisuraSezioneSpinner,
                binding!!.sezioneSpinner, 0)
        // Percent and Volt are the only drop units calculate() accepts; any other item makes it
        // throw IllegalArgumentException.
        binding!!.umisuraCadutaSpinner.setItems(Percent.instance, Volt.instance)

        // Label order gives positions 0 and 1, which calculate() maps to UNIPOLARE and TRIPOLARE.
        binding!!.tipoCavoSpinner.setSpinnerLabels(R.string.unipolare, R.string.multipolare)
        FragmentUtils.linkEditTexts(this, binding!!.cosphiEdittext, binding!!.temperaturaEdittext)
        // On each current type change the voltage, load and power factor defaults are reapplied
        // and the load units rebuilt, because DC has no apparent-power units.
        binding!!.tipoCorrenteView.setOnItemSelectedListener {
            defaultValues.applyCurrentForVoltageDefault(it, binding!!.tensioneEdittext, binding!!.caricoEdittext)
            defaultValues.applyCosPhiDefault(it, binding!!.cosphiTextview, binding!!.cosphiEdittext)
            setupLoadUnits()
        }
        // Called once directly, because the listener fires only when the selection changes.
        setupLoadUnits()

        binding!!.calcolaButton.setOnClickListener { calculate() }

        applyEdgeToEdgeInsets(binding!!.root)

        defaultValues.applyWireSectionDefault(binding!!.umisuraSezioneSpinner)
        // The IfEmpty variants keep values already in the fields, such as text the system
        // restored, and fill only blank fields.
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(binding!!.tipoCorrenteView.selectedItem, binding!!.tensioneEdittext, binding!!.caricoEdittext)
        defaultValues.applyCosPhiDefaultIfEmpty(binding!!.tipoCorrenteView.selectedItem, binding!!.cosphiTextview, binding!!.cosphiEdittext)
        // 70.0 is the default operating temperature passed to AppSettings together with the
        // temperature unit spinner.
        defaultValues.applyTemperatureDefault(binding!!.umisuraTemperaturaSpinner, binding!!.temperaturaEdittext, 70.0)
        defaultValues.applyMaxVoltageDropDefault(binding!!.cadutaEdittext)

        // Runs after the defaults, so a saved section and section unit are applied over them.
        GeneralFragment.restoreSpinnerStateDefault(savedInstanceState,
                binding!!.sezioneSpinner, binding!!.umisuraSezioneSpinner)
    }

    /**
     * Help entries follow the order of the input fields on screen.
     */
    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            description = DescrizioneGuida(R.string.guida_lunghezza_massima_cavo)
            parameters = listOf(
                    ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
                    ParametroGuida(R.string.tensione, R.string.guida_tensione, R.string.guida_inserimento_tensione),
                    ParametroGuida(R.string.carico, R.string.guida_carico),
                    ParametroGuida(R.string.fattore_potenza, R.string.guida_fattore_potenza),
                    ParametroGuida(R.string.sezione, R.string.guida_sezione),
                    ParametroGuida(R.string.conduttori_di_fase_in_parallelo_label, R.string.guida_conduttori_in_parallelo),
                    ParametroGuida(R.string.caduta_tensione, R.string.guida_max_caduta_tensione),
                    ParametroGuida(R.string.conduttore, R.string.guida_conduttore),
                    ParametroGuida(R.string.tipo_cavo, R.string.guida_poli_cavo),
                    ParametroGuida(R.string.temperatura_esercizio, R.string.guida_temperatura_esercizio)
            )
        }
    }

    private fun calculate(): Boolean {
        hideKeyboard()

        // When isCalculationEnabled() returns true, the billing screen opens and nothing is
        // calculated.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        // The ad is shown before any input is read, so it appears even when validation then fails.
        showInterstitialAd()

        try {
            val datiQuadro = DatiCalcoloSezione()

            // Tipo di corrente
            datiQuadro.type = binding!!.tipoCorrenteView.selectedItem

            // Tensione di alimentazione
            val tensione = binding!!.tensioneEdittext.readDouble()
            // Volts as entered; the percent branch of the drop below reads the same field again.
            datiQuadro.voltage = tensione

            // Carico
            val carico = binding!!.caricoEdittext.readDouble()
            // Branches are tried in order, so Horsepower is matched before MechanicalPowerScale.
            // Exactly one of current, active, apparent or reactive power is set, which controls
            // how the current is found below.
            when (val carichiUMisura = binding!!.umisuraCaricoSpinner.selectedItem) {
                is ConduttoreLunghezzaUnita -> datiQuadro.current = carichiUMisura.convert(carico)
                is Horsepower -> {
                    // Horsepower is scaled by the factor of the horsepower kind chosen in the
                    // settings, not by the unit's own convert().
                    val config = defaultValues.getDefaultHorsepower()
                    datiQuadro.activePower = config.getFactor() * carico
                }
                is MechanicalPowerScale -> datiQuadro.activePower = carichiUMisura.convert(carico)
                is ApparentPowerScale -> datiQuadro.apparentPower = carichiUMisura.convert(carico)
                is ReactivePowerScale -> datiQuadro.reactivePower = carichiUMisura.convert(carico)
                else -> throw IllegalArgumentException("Unita di misura impostata non gestita: " +
                        binding!!.umisuraCaricoSpinner.getSelectedText())
            }

            // Sezione cavo
            val sezioneCavo = CableSizing()
            // The section comes from the spinner position read against the selected section unit,
            // not from a typed number.
            sezioneCavo.setSection(
                    binding!!.sezioneSpinner.getSelectedItemPosition(),
                    binding!!.umisuraSezioneSpinner.selectedItem
            )

            // Tipo di conduttore utilizzato
            sezioneCavo.conductorMaterial = binding!!.conduttoreSpinner.selectedConductor

            // Tipo di cavo utilizzato
            when (binding!!.tipoCavoSpinner.getSelectedItemPosition()) {
                // Position 1, labelled multipolar, is stored as TRIPOLARE.
                0 -> sezioneCavo.insulationType = CableCores.UNIPOLARE
                1 -> sezioneCavo.insulationType = CableCores.TRIPOLARE
                else -> throw IllegalArgumentException("Posizione spinner tipo cavo non valida: " + binding!!.tipoCavoSpinner.getSelectedItemPosition())
            }

            // Temperatura di esercizio
            val temperatura = binding!!.temperaturaEdittext.readDouble()
            val temperaturaUMisura = binding!!.umisuraTemperaturaSpinner.selectedItem
            // With no temperature unit selected the temperature becomes 0.0 instead of failing.
            sezioneCavo.temperature = temperaturaUMisura?.convert(temperatura) ?: 0.0

            // Conduttori in parallelo
            sezioneCavo.parallelConductors = binding!!.conduttoriParalleloSpinner.getSelectedNumberOfConductors()

            // Attached after all cable fields are set, so the current and length calculations see
            // the complete sizing.
            datiQuadro.sizing = sezioneCavo

            // Cosphi
            datiQuadro.cosphi = binding!!.cosphiEdittext.readDouble()

            // Caduta
            val cadutaTensione: Double
            when (binding!!.umisuraCadutaSpinner.selectedItem) {
                is Percent -> {
                    // Percent drop turns into volts relative to the supply, for example 400 V with
                    // 4 gives 400 × 4 / 100 = 16 V.
                    val tensioneEdit = binding!!.tensioneEdittext.readDouble()
                    val cadutaPercentuale = binding!!.cadutaEdittext.readDouble()
                    cadutaTensione = tensioneEdit * cadutaPercentuale / 100
                }
                is Volt -> cadutaTensione = binding!!.cadutaEdittext.readDouble()
                else -> throw IllegalArgumentException("Posizione spinner caduta non valida: " +
                        binding!!.umisuraCadutaSpinner.selectedItemPosition)
            }

            // Calcolo Portata cavo
            var i = datiQuadro.current
            // A current of exactly 0.0 is taken as not entered, and it is then derived by
            // CalcoliIntensita from the values stored in datiQuadro.
            if (i == 0.0) {
                i = CalcoliIntensita.calculateCurrent(datiQuadro)
            }

            val sezioneMm2 = sezioneCavo.sectionMm2
            // Estimated ampacity from the cross-section alone: for 10 mm², 10^0.6118 ≈ 4.09, and
            // 4.09 × 11.2 ≈ 45.8 A.
            val portata = sezioneMm2.pow(0.6118) * 11.2
            // Only a warning: the length is still calculated and shown when the estimated ampacity
            // is below the current.
            if (portata < i)
                showWarning(R.string.verifica_la_portata)

            // The allowed drop is passed in volts whatever unit was chosen, together with every
            // value gathered in datiQuadro.
            val result = AtexConstants.calculateMaxLength(datiQuadro, cadutaTensione)

            // The same length is shown in metres and in feet, 0.3048 m each, so 50 m shows as
            // about 164.04 ft.
            val risultato = String.format("%s %s\n\n%s %s",
                    formatNumber(2, 0, result),
                    getString(R.string.unit_meter),
                    formatNumber(2, 0, result / 0.3048),
                    getString(R.string.unit_foot)
            )

            binding!!.risultatoTextview.text = risultato
            // The scroll view is passed so the animator can bring the result into view.
            animationRisultati.show(binding!!.risultatoScroll)

            return true
        } catch (e: NessunParametroException) {
            // Raised by readDouble or the calculation when a required field is empty; the result
            // is hidden so no stale value stays visible.
            showMissingParametersMessage()
            animationRisultati.reset()
        } catch (e: ParametroNonValidoException) {
            // Raised when a value is out of range; the dialog shows the exception's details.
            // IllegalArgumentException from the unit branches is not caught here and propagates.
            showInvalidParameterDialog(e)
            animationRisultati.reset()
        }
        // Reached only after one of the caught exceptions.
        return false
    }

    /**
     * DC gets seven load units and any other current type gets ten: the same seven plus
     * VoltAmpere, KilovoltAmpere and MegavoltAmpere. setItems replaces the previous list each
     * time.
     */
    private fun setupLoadUnits() {
        // Compared by identity, which works because TipoCorrente values are single instances.
        if (binding!!.tipoCorrenteView.selectedItem === TipoCorrente.CONTINUA) {
            binding!!.umisuraCaricoSpinner.setItems(Watt.instance, Kilowatt.instance,
                    Ampere.instance, ImperialHorsepower.instance, Megawatt.instance, Milliampere.instance, Kiloampere.instance)
            return
        }

        binding!!.umisuraCaricoSpinner.setItems(Watt.instance, Kilowatt.instance,
                Ampere.instance, ImperialHorsepower.instance, Megawatt.instance, Milliampere.instance, Kiloampere.instance,
                VoltAmpere.instance, KilovoltAmpere.instance, MegavoltAmpere.instance)
    }

}
