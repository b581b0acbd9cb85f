/*
 * Collects cable installation inputs from spinners, a switch and a chosen PosaIec, then feeds them
 * into one shared CalcoloPortataIec to compute and show a single value. onCreateView builds the
 * binding, and onViewCreated fills the spinners and wires their listeners. The installation method
 * arrives through a fragment result listener registered in onCreate. Both that listener and the
 * spinner listeners call aggiornaSezioni and aggiornaTemperatura, which refill the section and
 * temperature lists from the calculator. calcola copies every current selection into the
 * calculator before calling calcolaPortata, and createPdfDocument reports the inputs the user can
 * see together with the shown result.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings

import animation.ResultAnimator

import app.binding.BindingPortataIec

import app.core.ConfiguredWidget

import electrical.CalcoloPortataIec
import electrical.PosaIec

import app.privacy.TempFormatter

import guide.GuideContent

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import java.util.Locale

import columns.ColumnWidths


import pdf.PdfDocumentBuilder

import pdf.PdfTable

import utils.addPosa
import utils.formatNumber

import views.setEntries
import views.ViewUtils
import widgets.setOnItemSelected

class FragmentPortataConduttoriIsolatiIec : GeneralFragmentCalcolo() {

    private var _binding: BindingPortataIec? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView. This is
     * why onSaveInstanceState checks view and the delayed restore checks _binding before touching
     * it.
     */
    private val binding get() = _binding!!
    private lateinit var animationRisultati: ResultAnimator
    /**
     * Single calculator shared by calcola, aggiornaSezioni and aggiornaTemperatura. Each of them
     * writes posa and isolamento before querying it, so list contents always follow the current
     * form rather than the last calculation.
     */
    private val calcoloPortata = CalcoloPortataIec()
    private lateinit var tempFormatter: TempFormatter
    /**
     * The chosen installation method, replaced only by the fragment result listener. Its interrata
     * flag drives the soil row, the temperature label and the temperature list.
     */
    var conduttore: PosaIec = PosaIec.pose.first()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives the PosaIec chosen in FragmentTipoPosaIEC under key "POSA". The previous value
        // is kept so the temperature selection is reset to calcoloPortata.indiceTemperatura only
        // when switching between buried and non-buried methods.
        activityFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_POSA_SELEZIONATA",
            this
        ) { _, bundle ->
            val vecchiaPosa = conduttore
            conduttore = bundle.getSerializable("POSA") as PosaIec
            binding.posaEditText.setText(conduttore.name)
            aggiornaSezioni()
            aggiornaTemperatura(vecchiaPosa.interrata != conduttore.interrata)
            // Soil resistivity is shown only for buried methods. Its visibility also decides
            // whether it goes into the PDF table.
            binding.resistivitaSuoloTableRow.visibility = if (conduttore.interrata) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_portata_cavi_iec, container, false)

        // Looks up the views in order; the first missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val calcolaButton = requireChild<Button>(R.id.calcola_button)
        val conduttoreSpinner = requireChild<ConduttoreSpinner>(R.id.conduttore_spinner)
        val conduttoreTextview = requireChild<TextView>(R.id.conduttore_textview)
        val conduttoriCaricatiSpinner = requireChild<Spinner>(R.id.conduttoriCaricatiSpinner)
        val conduttoriCaricatiTextView = requireChild<TextView>(R.id.conduttoriCaricatiTextView)
        val conduttoriParalleloSpinner = requireChild<ConduttoriParalleloSpinner>(R.id.conduttori_in_parallelo_spinner)
        val conduttoriParalleloTextview = requireChild<TextView>(R.id.conduttori_in_parallelo_textview)
        val distorsioneArmonicaSpinner = requireChild<Spinner>(R.id.distorsioneArmonicaSpinner)
        val distorsioneArmonicaTableRow = requireChild<TableRow>(R.id.distorsioneArmonicaTableRow)
        val distorsioneArmonicaTextView = requireChild<TextView>(R.id.distorsioneArmonicaTextView)
        val isolamentoSpinner = requireChild<Spinner>(R.id.isolamento_spinner)
        val isolamentoTextview = requireChild<TextView>(R.id.isolamento_textview)
        val numCircuitiSpinner = requireChild<Spinner>(R.id.num_circuiti_spinner)
        val numCircuitiTextview = requireChild<TextView>(R.id.num_circuiti_textview)
        val posaButton = requireChild<ImageButton>(R.id.posa_button)
        val posaEditText = requireChild<EditText>(R.id.posa_edittext)
        val posaTextview = requireChild<TextView>(R.id.posa_textview)
        val resistivitaSuoloSpinner = requireChild<Spinner>(R.id.resistivita_suolo_spinner)
        val resistivitaSuoloTableRow = requireChild<TableRow>(R.id.resistivita_suolo_tablerow)
        val resistivitaSuoloTextview = requireChild<TextView>(R.id.resistivita_suolo_textview)
        val riduzioneCaviParalleloSwitch = requireChild<SwitchCompat>(R.id.riduzione_cavi_parallelo_switch)
        val riduzioneCaviParalleloTextview = requireChild<TextView>(R.id.riduzione_cavi_parallelo_textview)
        val risultatoTextview = requireChild<TextView>(R.id.risultato_textview)
        // The inflated root is the ScrollView itself. It is passed twice to BindingPortataIec,
        // once as root and once as the scroll target for the result animation.
        val scrollView = view as ScrollView
        val sezioneSpinner = requireChild<Spinner>(R.id.sezione_spinner)
        val sezioneTextview = requireChild<TextView>(R.id.sezione_textview)
        val temperaturaSpinner = requireChild<Spinner>(R.id.temperatura_spinner)
        val temperaturaTextview = requireChild<TextView>(R.id.temperatura_textview)

        // Arguments are positional and many share a type, so swapping two spinners or text views
        // would still compile but wire the wrong view. The order must match the BindingPortataIec
        // constructor.
        _binding = BindingPortataIec(
            scrollView, calcolaButton, conduttoreSpinner, conduttoreTextview,
            conduttoriCaricatiSpinner, conduttoriCaricatiTextView, conduttoriParalleloSpinner, conduttoriParalleloTextview,
            distorsioneArmonicaSpinner, distorsioneArmonicaTableRow, distorsioneArmonicaTextView, isolamentoSpinner, isolamentoTextview,
            numCircuitiSpinner, numCircuitiTextview, posaButton, posaEditText, posaTextview,
            resistivitaSuoloSpinner, resistivitaSuoloTableRow, resistivitaSuoloTextview, riduzioneCaviParalleloSwitch, riduzioneCaviParalleloTextview,
            risultatoTextview, scrollView, sezioneSpinner, sezioneTextview,
            temperaturaSpinner, temperaturaTextview
        )

        return scrollView
    }

    /**
     * Only the temperature index is saved. The other spinners are left to the platform's own view
     * state, and the index is read back by restoreInputs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view != null) {
            outState.putInt("INDICE_TEMPERATURA_AMBIENTE", binding.temperaturaSpinner.selectedItemPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Must be created before aggiornaTemperatura runs at the end of this method, because that
        // call formats every temperature entry with it.
        tempFormatter = TempFormatter(context, false)

        // The animator is prepared here so that calcola can call show or hide on it later.
        animationRisultati = ResultAnimator(binding.risultatoTextview)
        animationRisultati.prepare()

        // Spinner position is passed directly as calcoloPortata.isolamento. Position 0 is PVC and
        // position 1 is XLPE/EPR, so this order must match what CalcoloPortataIec expects.
        ViewUtils.setItemsRes(binding.isolamentoSpinner,
            R.string.isolamento_pvc,
            R.string.isolamento_xlpe__epr
        )
        // Positions index CONDUTTORI_CARICATI. calcola sends the position, not the displayed
        // number.
        binding.conduttoriCaricatiSpinner.setEntries(
            CalcoloPortataIec.CONDUTTORI_CARICATI.map { it.toString() }
        )
        // Position 1 is the second entry of CONDUTTORI_CARICATI. The row's visibility is later
        // read by createPdfDocument to decide whether THD goes into the report.
        binding.conduttoriCaricatiSpinner.setOnItemSelected {
            // The third-harmonic factor (Table E.52.1) applies to three loaded conductors only.
            binding.distorsioneArmonicaTableRow.visibility = if (it == 1) View.VISIBLE else View.GONE
        }
        // Each VALORI_THD value n is shown as "n" followed by the percent suffix. Locale.ENGLISH
        // keeps the digits ASCII whatever the device locale.
        binding.distorsioneArmonicaSpinner.setEntries(
            CalcoloPortataIec.VALORI_THD.map {
                val suffix = getString(R.string.punt_percent)
                String.format(Locale.ENGLISH, "%d %s", it, suffix)
            }
        )
        // Starts at the first THD value, so calcola always has a valid indiceThd even while the
        // row is hidden.
        binding.distorsioneArmonicaSpinner.setSelection(0)
        binding.numCircuitiSpinner.setEntries(
            CalcoloPortataIec.NUMERO_CIRCUITI.map { it.toString() }
        )
        binding.resistivitaSuoloSpinner.setEntries(
            CalcoloPortataIec.RESISTIVITA_SUOLO.map {
                val unit = getString(R.string.unit_kelvin_metres_per_watt)
                "${formatNumber(it)} $unit"
            }
        )
        // Preselects index 5, the sixth value of RESISTIVITA_SUOLO.
        binding.resistivitaSuoloSpinner.setSelection(5)
        // Initial visibility uses the same rule as the result listener, applied to the default
        // PosaIec.pose.first().
        binding.resistivitaSuoloTableRow.visibility = when {
            conduttore.interrata -> View.VISIBLE
            else -> View.GONE
        }

        binding.posaEditText.setText(conduttore.name)
        binding.posaButton.setOnClickListener {
            // Opens the chooser with the current method. The chosen method comes back through the
            // listener registered in onCreate, not through a return value.
            getNavigation().showFragment(FragmentTipoPosaIEC.Companion.newInstance(conduttore), true, true)
        }
        // Insulation affects both the available sections and the temperature list. The temperature
        // selection is not reset here.
        binding.isolamentoSpinner.setOnItemSelected {
            aggiornaSezioni()
            aggiornaTemperatura(false)
        }
        // Only sections depend on the conductor material, so the temperature list is left alone.
        binding.conduttoreSpinner.setOnConductorSelectedListener { aggiornaSezioni() }

        aggiornaSezioni()
        // The first fill passes true, so the temperature spinner starts at whatever index the
        // calculator currently holds.
        aggiornaTemperatura(true)

        binding.calcolaButton.setOnClickListener { calcola() }

        applyEdgeToEdgeInsets(binding.root)

        // Runs after the spinners above are filled, so the saved index points into a populated
        // list. _binding is rechecked because the view may be destroyed within the 500 ms delay.
        savedInstanceState?.let {
            Handler(Looper.getMainLooper()).postDelayed({ if (_binding != null) restoreInputs(it) }, 500L)
        }
    }

    override fun doCalculate(): Boolean = calcola()

    /**
     * Returns false without calculating when isCalculationEnabled is true, opening the billing
     * screen instead. Otherwise it copies all inputs and calculates, and any exception hides the
     * result and yields false.
     */
    fun calcola(): Boolean {
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }
        prepareCalculation()
        try {
            calcoloPortata.posa = conduttore
            calcoloPortata.isolamento = binding.isolamentoSpinner.selectedItemPosition
            calcoloPortata.conduttoriCaricati = binding.conduttoriCaricatiSpinner.selectedItemPosition
            calcoloPortata.indiceThd = binding.distorsioneArmonicaSpinner.selectedItemPosition // recupero distorsione

            // Every value below except the conductor, the parallel count and the switch is a
            // spinner position. Each spinner's entry order must therefore match the list
            // CalcoloPortataIec indexes.
            calcoloPortata.indiceSezione = binding.sezioneSpinner.selectedItemPosition
            calcoloPortata.conduttore = binding.conduttoreSpinner.selectedConductor
            // This stored index is what aggiornaTemperatura later restores when the buried flag
            // changes.
            calcoloPortata.indiceTemperatura = binding.temperaturaSpinner.selectedItemPosition
            calcoloPortata.indiceResistivitaSuolo = binding.resistivitaSuoloSpinner.selectedItemPosition
            calcoloPortata.indiceCircuiti = binding.numCircuitiSpinner.selectedItemPosition
            // Unlike the other spinners, this one supplies a conductor count rather than a
            // position.
            calcoloPortata.conduttoriInParallelo = binding.conduttoriParalleloSpinner.getSelectedNumberOfConductors()
            calcoloPortata.riduzioneCaviParallelo = binding.riduzioneCaviParalleloSwitch.isChecked

            val portata = calcoloPortata.calcolaPortata()

            val context = requireContext()
            binding.risultatoTextview.text = ConfiguredWidget(context, 1).format(2, portata)

            animationRisultati.show(binding.scrollView)
        } catch (e: Exception) {
            e.printStackTrace()
            animationRisultati.hide()
            return false
        }
        return true
    }

    /**
     * Guide text for the screen: a description followed by one entry per input, listed in the
     * order the form presents them.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(
            R.string.guida_portata_conduttore_isolato,
            R.string.guida_portata_conduttori_isolati_iec
        )
        parameters = listOf(
            ParametroGuida(
                R.string.posa,
                R.string.guida_posa_iec
            ),
            ParametroGuida(
                R.string.conduttore,
                R.string.guida_conduttore
            ),
            ParametroGuida(
                R.string.isolante,
                R.string.guida_isolante_pvc_epr
            ),
            ParametroGuida(
                R.string.sezione,
                R.string.guida_sezione
            ),
            ParametroGuida(
                R.string.temperatura_ambiente,
                R.string.guida_temperatura_ambiente,
                R.string.guida_fattore_correzione_temp_ambiente_iec
            ),
            ParametroGuida(
                R.string.conduttori_caricati,
                R.string.guida_conduttori_caricati
            ),
            ParametroGuida(
                R.string.thd,
                R.string.guida_thd_terza_armonica
            ),
            ParametroGuida(
                R.string.conduttori_di_fase_in_parallelo_label,
                R.string.guida_conduttori_in_parallelo
            ),
            ParametroGuida(
                R.string.circuiti_nella_stessa_conduttura,
                R.string.guida_circuiti_stessa_conduttura_iec
            ),
            ParametroGuida(
                R.string.cavi_in_parallelo_stesso_condotto,
                R.string.guida_cavi_parallelo_stesso_condotto
            )
        )
    }

    /**
     * Must be called after posa, insulation or conductor changes, since sezioniDisponibili depends
     * on all three. Each section becomes formatNumber(value) followed by the mm² unit.
     */
    fun aggiornaSezioni() {
        calcoloPortata.posa = conduttore
        calcoloPortata.isolamento = binding.isolamentoSpinner.selectedItemPosition
        // Aluminium starts at 2.5 mm²: the list follows the conductor chosen.
        calcoloPortata.conduttore = binding.conduttoreSpinner.selectedConductor
        val sezioni = calcoloPortata.sezioniDisponibili()
            .map { "${formatNumber(it)} ${getString(R.string.unit_mm2)}" }
        binding.sezioneSpinner.setEntries(sezioni)
    }

    /**
     * Rebuilds the temperature list for the current method and insulation. With restoreSelection
     * true it moves the selection to calcoloPortata.indiceTemperatura, which is the value last set
     * by calcola, or the calculator's initial value before any calculation.
     */
    fun aggiornaTemperatura(restoreSelection: Boolean) {
        calcoloPortata.posa = conduttore
        calcoloPortata.isolamento = binding.isolamentoSpinner.selectedItemPosition
        binding.temperaturaSpinner.setEntries(calcoloPortata.temperatureDisponibili().map { tempFormatter.format(it.toDouble()) })
        if (restoreSelection) {
            binding.temperaturaSpinner.setSelection(calcoloPortata.indiceTemperatura)
        }
        when {
            conduttore.interrata -> binding.temperaturaTextview.setText(R.string.temperatura_terreno)
            else -> binding.temperaturaTextview.setText(R.string.temperatura_ambiente)
        }
    }

    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val pdfDocumentBuilder = PdfDocumentBuilder(context)
        pdfDocumentBuilder.addTitle(getElement().title)
        pdfDocumentBuilder.addText("IEC", 10)

        // The table mirrors the form's visible rows, and each addRow pairs a label view with its
        // input view.
        val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        table.addPosa(binding.posaTextview, conduttore)
        table.addRow(binding.conduttoreTextview, binding.conduttoreSpinner)
        table.addRow(binding.isolamentoTextview, binding.isolamentoSpinner)
        table.addRow(binding.sezioneTextview, binding.sezioneSpinner)
        table.addRow(binding.temperaturaTextview, binding.temperaturaSpinner)
        when {
            // Optional rows are added only when visible on screen, so the report matches what the
            // user sees.
            binding.resistivitaSuoloTableRow.visibility == View.VISIBLE -> table.addRow(
                binding.resistivitaSuoloTextview, binding.resistivitaSuoloSpinner
            )
        }
        table.addRow(binding.conduttoriCaricatiTextView, binding.conduttoriCaricatiSpinner)
        when {
            binding.distorsioneArmonicaTableRow.visibility == View.VISIBLE -> table.addRow(
                binding.distorsioneArmonicaTextView, binding.distorsioneArmonicaSpinner
            )
        }
        table.addRow(binding.conduttoriParalleloTextview, binding.conduttoriParalleloSpinner)
        table.addRow(binding.numCircuitiTextview, binding.numCircuitiSpinner)
        table.addRow(binding.riduzioneCaviParalleloTextview, binding.riduzioneCaviParalleloSwitch)
        pdfDocumentBuilder.addTable(table, 30)

        // The result is taken from the result text view, so the PDF shows whatever calcola last
        // displayed and does not recompute it.
        pdfDocumentBuilder.addResult(binding.risultatoTextview)

        return pdfDocumentBuilder.build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. Any binding access after this throws, which the guarded callers rely
        // on.
        _binding = null
    }

    /**
     * Falls back to the current selection when the key is missing, leaving the spinner unchanged.
     */
    private fun restoreInputs(savedInstanceState: Bundle) {
        binding.temperaturaSpinner.setSelection(
            savedInstanceState.getInt(
                "INDICE_TEMPERATURA_AMBIENTE",
                binding.temperaturaSpinner.selectedItemPosition
            )
        )
    }

    companion object
}
