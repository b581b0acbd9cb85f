/*
 * Computes the conductor cross-section for a line that feeds several distributed loads, following
 * IEC rules, and shows the result on an Android screen. onCreateView inflates the layout and
 * builds the view binding by hand from looked-up children. onViewCreated hands the controls to the
 * base class, hides the results, sets up the inputs and the calculate button, and then applies
 * defaults and restores saved state. A calculation reads and validates the inputs, configures the
 * inherited calcolatore and a CableCurrentCalculator, and writes the outcome through showResults.
 * createPdfDocument exports inputs and results, using the row visibilities that showResults sets,
 * and the binding is usable only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import electrical.CableCalculationResult
import electrical.CableCurrentCalculator
import databinding.FragmentCalcoloSezioneCarichiDistribuitiIecBinding
import guide.GuideContent
import views.ViewUtils
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import columns.ColumnWidths
import formatting.NumberFormatter
import app.enums.CalculateClickListener
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import app.core.SquareMillimetre
import utils.FragmentUtils

/**
 * Relies on members inherited from FragmentCalcoloSezioneAvanzataBaseIec: calcolatore, posa,
 * neutroDimezzato, peDimezzato, the formatters, and helpers such as bindViews, inizializza and
 * buildCalcoloInput.
 */
class FragmentCalcoloSezioneCarichiDistribuitiIec : FragmentCalcoloSezioneAvanzataBaseIec() {

    /**
     * Non-null only from the end of onCreateView until onDestroyView, which clears it so the
     * fragment holds no views after they are destroyed.
     */
    private var _binding: FragmentCalcoloSezioneCarichiDistribuitiIecBinding? = null
    /**
     * The !! makes any access outside the view lifetime throw a NullPointerException instead of
     * touching stale views.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; tryCalculate uses it, so a calculation must not run before the
     * view has been created.
     */
    lateinit var animationRisultati: ResultAnimator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_calcolo_sezione_carichi_distribuiti_iec, container, false)

        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> trovaView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cadutaEdittext = trovaView<EditText>(R.id.caduta_edittext)
        val cadutaTextview = trovaView<TextView>(R.id.caduta_textview)
        val calcolaButton = trovaView<Button>(R.id.calcola_button)
        val caricoEdittext = trovaView<EditText>(R.id.carico_edittext)
        val caricoTextview = trovaView<TextView>(R.id.carico_textview)
        val caviInParalleloStessoCondottoSwitch = trovaView<SwitchCompat>(R.id.cavi_in_parallelo_stesso_condotto_switch)
        val caviInParalleloStessoCondottoTextview = trovaView<TextView>(R.id.cavi_in_parallelo_stesso_condotto_textview)
        val conduttoreSpinner = trovaView<ConduttoreSpinner>(R.id.conduttore_spinner)
        val conduttoreTextview = trovaView<TextView>(R.id.conduttore_textview)
        val cosphiEdittext = trovaView<EditText>(R.id.cosphi_edittext)
        val cosphiTextview = trovaView<TextView>(R.id.cosphi_textview)
        val dispositivoProtezioneSpinner = trovaView<Spinner>(R.id.dispositivo_protezione_spinner)
        val dispositivoProtezioneTextview = trovaView<TextView>(R.id.dispositivo_protezione_textview)
        val distorsioneArmonicaSpinner = trovaView<Spinner>(R.id.distorsioneArmonicaSpinner)
        val distorsioneArmonicaTableRow = trovaView<TableRow>(R.id.distorsioneArmonicaTableRow)
        val distorsioneArmonicaTextView = trovaView<TextView>(R.id.distorsioneArmonicaTextView)
        // The row is looked up only so that a layout without it fails here; the reference itself
        // is not kept.
        trovaView<TableRow>(R.id.energiaCavoTableRow)
        val etichettaCadutaTextview = trovaView<TextView>(R.id.etichetta_caduta_textview)
        val etichettaCaricoTextview = trovaView<TextView>(R.id.etichetta_carico_textview)
        val etichettaCorrenteDispProtezioneTextview = trovaView<TextView>(R.id.etichetta_corrente_disp_protezione_textview)
        val etichettaEnergiaCavoTextview = trovaView<TextView>(R.id.etichetta_energia_cavo_textview)
        val etichettaPerditePotenzaTextview = trovaView<TextView>(R.id.etichetta_perdite_potenza_textview)
        val etichettaPortataTextview = trovaView<TextView>(R.id.etichetta_portata_textview)
        val etichettaRisultatoDistanzaTraCarichiTextView = trovaView<TextView>(R.id.etichetta_risultato_distanza_tra_carichi_text_view)
        val etichettaSezioneNeutroTextview = trovaView<TextView>(R.id.etichetta_sezione_neutro_textview)
        val etichettaSezionePeTextview = trovaView<TextView>(R.id.etichetta_sezione_pe_textview)
        val etichettaSezioneTextview = trovaView<TextView>(R.id.etichetta_sezione_textview)
        val etichettaTensioneCaricoTextview = trovaView<TextView>(R.id.etichetta_tensione_carico_textview)
        val isolamentoSpinner = trovaView<Spinner>(R.id.isolamento_spinner)
        val isolamentoTextview = trovaView<TextView>(R.id.isolamento_textview)
        val lunghezzaEdittext = trovaView<EditText>(R.id.lunghezza_edittext)
        val lunghezzaTextview = trovaView<TextView>(R.id.lunghezza_textview)
        val maggiorazioneCaricoEdittext = trovaView<EditText>(R.id.maggiorazione_carico_edittext)
        val maggiorazioneCaricoTextview = trovaView<TextView>(R.id.maggiorazione_carico_textview)
        val maxSezioneSpinner = trovaView<Spinner>(R.id.max_sezione_spinner)
        val maxSezioneTextview = trovaView<TextView>(R.id.max_sezione_textview)
        val numCircuitiSpinner = trovaView<Spinner>(R.id.num_circuiti_spinner)
        val numCircuitiTextview = trovaView<TextView>(R.id.num_circuiti_textview)
        val numeroCarichiEditText = trovaView<EditText>(R.id.numero_carichi_edit_text)
        val numeroCarichiTextView = trovaView<TextView>(R.id.numero_carichi_text_view)
        val posaButton = trovaView<ImageButton>(R.id.posa_button)
        val posaEdittext = trovaView<EditText>(R.id.posa_edittext)
        val posaTextview = trovaView<TextView>(R.id.posa_textview)
        val resistivitaSuoloSpinner = trovaView<Spinner>(R.id.resistivita_suolo_spinner)
        val resistivitaSuoloTablerow = trovaView<TableRow>(R.id.resistivita_suolo_tablerow)
        val resistivitaSuoloTextview = trovaView<TextView>(R.id.resistivita_suolo_textview)
        val risultatiTablelayout = trovaView<TableLayout>(R.id.risultati_tablelayout)
        val risultatoCadutaTextview = trovaView<TextView>(R.id.risultato_caduta_textview)
        val risultatoCaricoTextview = trovaView<TextView>(R.id.risultato_carico_textview)
        val risultatoCorrenteDispProtezioneTextview = trovaView<TextView>(R.id.risultato_corrente_disp_protezione_textview)
        val risultatoDistanzaTraCarichiTextView = trovaView<TextView>(R.id.risultato_distanza_tra_carichi_text_view)
        val risultatoEnergiaCavoTextview = trovaView<TextView>(R.id.risultato_energia_cavo_textview)
        val risultatoPerditePotenzaTextview = trovaView<TextView>(R.id.risultato_perdite_potenza_textview)
        val risultatoPortataTextview = trovaView<TextView>(R.id.risultato_portata_textview)
        val risultatoSezioneNeutroTextview = trovaView<TextView>(R.id.risultato_sezione_neutro_textview)
        val risultatoSezionePeTextview = trovaView<TextView>(R.id.risultato_sezione_pe_textview)
        val risultatoSezioneTextview = trovaView<TextView>(R.id.risultato_sezione_textview)
        val risultatoTensioneCaricoTextview = trovaView<TextView>(R.id.risultato_tensione_carico_textview)
        // The layout root must be a ScrollView, otherwise this cast throws; the same view is later
        // scrolled to show the results.
        val rootView = view as ScrollView
        val sezioneNeutroTablerow = trovaView<TableRow>(R.id.sezione_neutro_tablerow)
        val sezionePeTablerow = trovaView<TableRow>(R.id.sezione_pe_tablerow)
        val temperaturaAmbienteSpinner = trovaView<Spinner>(R.id.temperatura_ambiente_spinner)
        val temperaturaAmbienteTextview = trovaView<TextView>(R.id.temperatura_ambiente_textview)
        val tensioneEdittext = trovaView<EditText>(R.id.tensione_edittext)
        val tensioneTextview = trovaView<TextView>(R.id.tensione_textview)
        val tipocorrenteView = trovaView<TipoCorrenteView>(R.id.tipocorrente_view)
        val umisuraCadutaSpinner = trovaView<TypedSpinner>(R.id.umisura_caduta_spinner)
        val umisuraCaricoSpinner = trovaView<TypedSpinner>(R.id.umisura_carico_spinner)
        val umisuraLunghezzaSpinner = trovaView<LunghezzaSpinner>(R.id.umisura_lunghezza_spinner)
        val umisuraMaggiorazioneCaricoTextview = trovaView<TextView>(R.id.umisura_maggiorazione_carico_textview)
        val umisuraTensioneTextview = trovaView<TextView>(R.id.umisura_tensione_textview)

        // Arguments are positional and must follow the binding constructor's order exactly;
        // rootView is passed twice, once as the root and once as the scroll view that tryCalculate
        // scrolls.
        _binding = FragmentCalcoloSezioneCarichiDistribuitiIecBinding(
            rootView, cadutaEdittext, cadutaTextview, calcolaButton, caricoEdittext,
            caricoTextview, caviInParalleloStessoCondottoSwitch, caviInParalleloStessoCondottoTextview,
            conduttoreSpinner, conduttoreTextview,
            cosphiEdittext, cosphiTextview, dispositivoProtezioneSpinner, dispositivoProtezioneTextview,
            distorsioneArmonicaSpinner,
            distorsioneArmonicaTableRow, distorsioneArmonicaTextView, etichettaCadutaTextview,
            etichettaCaricoTextview, etichettaCorrenteDispProtezioneTextview,
            etichettaEnergiaCavoTextview, etichettaPerditePotenzaTextview, etichettaPortataTextview,
            etichettaRisultatoDistanzaTraCarichiTextView, etichettaSezioneNeutroTextview,
            etichettaSezionePeTextview, etichettaSezioneTextview, etichettaTensioneCaricoTextview,
            isolamentoSpinner,
            isolamentoTextview, lunghezzaEdittext, lunghezzaTextview, maggiorazioneCaricoEdittext,
            maggiorazioneCaricoTextview,
            maxSezioneSpinner, maxSezioneTextview, numCircuitiSpinner, numCircuitiTextview,
            numeroCarichiEditText, numeroCarichiTextView, posaButton, posaEdittext, posaTextview,
            resistivitaSuoloSpinner, resistivitaSuoloTablerow, resistivitaSuoloTextview, risultatiTablelayout,
            risultatoCadutaTextview,
            risultatoCaricoTextview, risultatoCorrenteDispProtezioneTextview, risultatoDistanzaTraCarichiTextView,
            risultatoEnergiaCavoTextview, risultatoPerditePotenzaTextview,
            risultatoPortataTextview, risultatoSezioneNeutroTextview, risultatoSezionePeTextview,
            risultatoSezioneTextview, risultatoTensioneCaricoTextview,
            rootView, sezioneNeutroTablerow, sezionePeTablerow, temperaturaAmbienteSpinner,
            temperaturaAmbienteTextview,
            tensioneEdittext, tensioneTextview, tipocorrenteView, umisuraCadutaSpinner,
            umisuraCaricoSpinner, umisuraLunghezzaSpinner, umisuraMaggiorazioneCaricoTextview,
            umisuraTensioneTextview
        )
        return binding.root
    }

    /**
     * The base class is torn down first, then the binding reference is dropped so that later
     * access fails fast through the getter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The current-type, voltage, load unit, power factor, length, conductor, voltage-drop and
        // protection controls go to bindViews, and the laying and derating controls go to
        // inizializza; the null stands in one of bindViews' positions and is passed unchanged.
        binding.apply {
            bindViews(
                tipocorrenteView, tensioneEdittext, umisuraCaricoSpinner, null, cosphiTextview,
                cosphiEdittext, lunghezzaEdittext, umisuraLunghezzaSpinner, conduttoreSpinner,
                cadutaEdittext, umisuraCadutaSpinner, dispositivoProtezioneSpinner
            )

            inizializza(
                posaEdittext, posaButton, temperaturaAmbienteTextview, temperaturaAmbienteSpinner,
                resistivitaSuoloSpinner, resistivitaSuoloTablerow,
                isolamentoSpinner, numCircuitiSpinner, maggiorazioneCaricoEdittext, distorsioneArmonicaTableRow,
                distorsioneArmonicaSpinner, maxSezioneSpinner
            )
        }

        // The result table starts hidden and appears only after a calculation succeeds.
        animationRisultati = ResultAnimator(binding.risultatiTablelayout)
        animationRisultati.hideImmediately()

        FragmentUtils.setupEditTexts(
            this, binding.tensioneEdittext, binding.caricoEdittext, binding.numeroCarichiEditText,
            binding.cosphiEdittext, binding.lunghezzaEdittext, binding.cadutaEdittext, binding.maggiorazioneCaricoEdittext
        )
        // The button calls back into this fragment, which reaches tryCalculate through
        // doCalculate.
        binding.calcolaButton.setOnClickListener(CalculateClickListener(this, 5))

        applyEdgeToEdgeInsets(binding.root)

        // Defaults are written before the saved state is restored, so any restored values are
        // applied last and take precedence.
        applyDefaultValues()

        ripristinaStatoPosticipato(savedInstanceState)
    }

    /**
     * Returns the outcome of tryCalculate, true only when results were shown.
     */
    override fun doCalculate() = tryCalculate()

    /**
     * Returns false when the billing screen is opened or an input error is reported; it returns
     * true only after results are displayed and scrolled into view.
     */
    fun tryCalculate(): Boolean {
        FragmentUtils.hideKeyboard(this)
        // While isCalculationEnabled is true, the billing screen opens and nothing is calculated.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }
        // The interstitial is shown before any input is read, so it appears even when validation
        // then fails.
        showInterstitialAd()

        // Only the two parameter exceptions are caught; any other exception thrown by the readers
        // or calculators propagates to the caller.
        try {
            // Builds the circuit data from the load field and its unit spinner; its current type
            // is used below and again to choose which result rows to show.
            val datiCircuito = buildCalcoloInput(
                binding.caricoEdittext,
                binding.umisuraCaricoSpinner,
            )
            // Each spinner is passed by selected position, so the order of entries in each spinner
            // must match the order the calculator indexes by.
            calcolatore.posa = posa
            calcolatore.conduttore = binding.conduttoreSpinner.selectedConductor
            calcolatore.isolamento = binding.isolamentoSpinner.selectedItemPosition
            calcolatore.indiceTemperatura = binding.temperaturaAmbienteSpinner.selectedItemPosition
            calcolatore.indiceResistivitaSuolo = binding.resistivitaSuoloSpinner.selectedItemPosition
            calcolatore.indiceCircuiti = binding.numCircuitiSpinner.selectedItemPosition
            calcolatore.riduzioneCaviParallelo = binding.caviInParalleloStessoCondottoSwitch.isChecked
            calcolatore.indiceThd = binding.distorsioneArmonicaSpinner.selectedItemPosition
            // Mapped from the enum's ordinal, so reordering the TipoCorrente constants changes
            // this result. Ordinals 0 and 1 give 0, ordinal 2 gives 1, and ordinal 3 gives 2 when
            // the distortion spinner is past its first entry, otherwise 1. Any other ordinal
            // throws.
            // Type 0 takes two loaded conductors, 1 and 2 three (2 with the third harmonic factor).
            calcolatore.conduttoriCaricati = minOf(
                when (datiCircuito.type.ordinal) {
                    0, 1 -> 0
                    2 -> 1
                    3 -> if (binding.distorsioneArmonicaSpinner.selectedItemPosition > 0) 2 else 1
                    else -> throw NoWhenBranchMatchedException()
                }, 1
            )

            // Counts back from the largest available section by the max-section spinner's
            // position. For example, with 10 sections and position 2, indiceMassimo is 7, so
            // indices 0 to 7 are kept; a position past the last index leaves the list empty.
            val indiceMassimo = calcolatore.sezioniDisponibili().size - 1 - binding.maxSezioneSpinner.selectedItemPosition
            val sezioni = calcolatore.sezioniDisponibili()
                .filterIndexed { idx, _ -> idx <= indiceMassimo }

            // Read here but checked only further down, after the other settings have been applied.
            val numeroCarichi = ViewUtils.readInt(binding.numeroCarichiEditText)

            val calcoloSezioneCarichiDistribuiti = CableCurrentCalculator(1)

            calcoloSezioneCarichiDistribuiti.cable =
                datiCircuito
            calcoloSezioneCarichiDistribuiti.input = calcolatore
            calcoloSezioneCarichiDistribuiti.labels = sezioni
            // The percentage limit is taken from getCadutaPercentuale in the base class, not read
            // directly from the voltage-drop field here.
            calcoloSezioneCarichiDistribuiti.setMaxVoltageDrop(getCadutaPercentuale())

            val correctionPercent = ViewUtils.readDouble(binding.maggiorazioneCaricoEdittext)
            // Accepts 0 to 100 inclusive; anything outside that range is reported against the
            // load-increase label.
            if (correctionPercent < 0.0 || correctionPercent > 100.0)
                throw ParametroNonValidoException(correctionPercent, R.string.maggiorazione_carico_label)
            calcoloSezioneCarichiDistribuiti.percentuale = correctionPercent

            // Gets the selected position of the protection-device spinner, not a value read from
            // the circuit.
            calcoloSezioneCarichiDistribuiti.selectedCircuitCount =
                binding.dispositivoProtezioneSpinner.selectedItemPosition
            calcoloSezioneCarichiDistribuiti.neutroDimezzato = neutroDimezzato
            calcoloSezioneCarichiDistribuiti.peDimezzato = peDimezzato

            // Zero or negative counts are rejected before they reach the calculator or the
            // division below.
            if (numeroCarichi <= 0)
                throw ParametroNonValidoException(numeroCarichi, R.string.numero_carichi)
            calcoloSezioneCarichiDistribuiti.essential = numeroCarichi

            // Runs only after every setter above, so all inputs are in place when the calculation
            // starts.
            val risultato = calcoloSezioneCarichiDistribuiti.calculate()

            // Divides the value in the length field by the number of loads, for example 120 over 4
            // gives 30; showResults prints it with the selected length unit.
            val correnteDistribuitaPerCarico =
                ViewUtils.readDouble(binding.lunghezzaEdittext) / numeroCarichi

            // Results are written before the animator runs, so the table appears already filled.
            showResults(
                datiCircuito.type,
                risultato,
                correnteDistribuitaPerCarico
            )
            animationRisultati.showAndScroll(binding.scrollview)
            return true
        } catch (nessunParametroException: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hide()
        } catch (parametroNonValidoException: ParametroNonValidoException) {
            showInvalidParameterDialog(parametroNonValidoException)
            animationRisultati.hide()
        }
        return false
    }

    /**
     * Also sets the visibility of the neutral and PE rows, which createPdfDocument reads later to
     * decide which result rows to export.
     */
    fun showResults(
        tipoCorrente: TipoCorrente,
        risultato: CableCalculationResult,
        correnteDistribuitaPerCarico: Double
    ) {
        // Direct current gets the plain section label and no neutral or PE rows; any other type
        // gets the phase-section label with both rows shown.
        if (tipoCorrente == TipoCorrente.CONTINUA) {
            binding.etichettaSezioneTextview.setText(R.string.sezione)
            binding.sezioneNeutroTablerow.visibility = View.GONE
            binding.sezionePeTablerow.visibility = View.GONE
        } else {
            binding.etichettaSezioneTextview.setText(R.string.sezione_fase)
            binding.sezioneNeutroTablerow.visibility = View.VISIBLE
            binding.sezionePeTablerow.visibility = View.VISIBLE
        }

        // All three cross-sections are filled in even when their rows are hidden, and each is
        // formatted in square millimetres.
        binding.risultatoSezioneTextview.text =
            formatSezione(risultato.cavoFase, SquareMillimetre.instance)
        binding.risultatoSezioneNeutroTextview.text =
            formatSezione(risultato.cavoNeutro, SquareMillimetre.instance)
        binding.risultatoSezionePeTextview.text =
            formatSezione(risultato.cavoPe, SquareMillimetre.instance)

        binding.risultatoCaricoTextview.text = currentFormatter.format(3, risultato.correnteCaricoAmpere)
        binding.risultatoPortataTextview.text = currentFormatter.format(3, risultato.portataTotaleAmpere)

        // Uses the label of the selected length unit, so the distance matches the unit the length
        // was entered in.
        val unitaLunghezza = binding.umisuraLunghezzaSpinner.selectedItem?.getLabel(requireContext())
        binding.risultatoDistanzaTraCarichiTextView.text = "${
            NumberFormatter.format(correnteDistribuitaPerCarico)
        } ${unitaLunghezza}"
        // The first value of cadutaTensione is shown as a percentage here, and the second is shown
        // below as the voltage at the load.
        binding.risultatoCadutaTextview.text = "${
            NumberFormatter.format(
                2,
                0,
                risultato.cadutaTensione.primo
            )
        } ${getString(R.string.punt_percent)}"
        binding.risultatoTensioneCaricoTextview.text =
            voltageFormatter.format(3, risultato.cadutaTensione.secondo)

        // Shows two lines: the power loss first, then the same loss as a percentage.
        binding.risultatoPerditePotenzaTextview.text = "${
            powerFormatter.format(3, risultato.perditePotenza.primo)
        }\n${
            NumberFormatter.format(
                2,
                0,
                risultato.perditePotenza.secondo
            )
        } ${getString(R.string.punt_percent)}"
        // A non-empty list is joined with " - " and followed by the ampere unit, so two values 16
        // and 20 give "16 - 20" plus the unit; an empty list shows a single dash.
        binding.risultatoCorrenteDispProtezioneTextview.text =
            risultato.correntiDispositiviProtezioneAmpere.run {
                if (isNotEmpty())
                    String.format(
                        "%s %s",
                        this.joinToString(" - "),
                        getString(R.string.unit_ampere)
                    )
                else
                    "-"
            }
        // Formatted like the percentages and followed by the ampere-squared-seconds unit string.
        binding.risultatoEnergiaCavoTextview.text =
            "${NumberFormatter.format(2, 0, risultato.energiaSpecificaCavo)} ${
                getString(R.string.unit_ampere_2_seconds)
            }"
    }

    /**
     * Builds two tables, inputs and then results, each from the labels and values currently on
     * screen, so it reflects the last displayed calculation; the built document is returned.
     */
    override fun createPdfDocument(): PdfDocument {
        val generatorePdf = PdfDocumentBuilder(requireContext())

        generatorePdf.aggiungiIntestazione(element.title)
        // Puts "IEC" under the title as the subtitle.
        NumberFormatter.addSubtitle(generatorePdf, "IEC", 10)

        // The input table has three columns, label, value and unit, with relative widths of 50, 30
        // and 20.
        PdfTable(
            ColumnWidths(intArrayOf(50, 30, 20))
        ).apply {
            // The current type is added through its own helper, since it comes from a custom view
            // rather than a label and field pair.
            addTipoCorrente(binding.tipocorrenteView)
            addRow(binding.tensioneTextview, binding.tensioneEdittext, binding.umisuraTensioneTextview)
            addRow(binding.caricoTextview, binding.caricoEdittext, binding.umisuraCaricoSpinner)
            addRow(binding.numeroCarichiTextView, binding.numeroCarichiEditText)
            // The power factor is exported only while its label is enabled, which follows whatever
            // the base class sets for the selected current type.
            if (binding.cosphiTextview.isEnabled)
                addRow(binding.cosphiTextview, binding.cosphiEdittext)

            addRow(binding.lunghezzaTextview, binding.lunghezzaEdittext, binding.umisuraLunghezzaSpinner)
            addRow(binding.posaTextview, binding.posaEdittext)

            addRow(binding.temperaturaAmbienteTextview, binding.temperaturaAmbienteSpinner)
            // Soil resistivity and harmonic distortion are exported only when their rows are
            // visible on screen.
            if (binding.resistivitaSuoloTablerow.visibility == View.VISIBLE)
                addRow(binding.resistivitaSuoloTextview, binding.resistivitaSuoloSpinner)
            addRow(binding.conduttoreTextview, binding.conduttoreSpinner)
            addRow(binding.isolamentoTextview, binding.isolamentoSpinner)
            addRow(binding.numCircuitiTextview, binding.numCircuitiSpinner)

            addRow(binding.cadutaTextview, binding.cadutaEdittext, binding.umisuraCadutaSpinner)

            if (binding.distorsioneArmonicaTableRow.visibility == View.VISIBLE)
                addRow(binding.distorsioneArmonicaTextView, binding.distorsioneArmonicaSpinner)
            addRow(binding.maggiorazioneCaricoTextview, binding.maggiorazioneCaricoEdittext, binding.umisuraMaggiorazioneCaricoTextview)
            addRow(binding.dispositivoProtezioneTextview, binding.dispositivoProtezioneSpinner)
            addRow(binding.maxSezioneTextview, binding.maxSezioneSpinner)
            addRow(binding.caviInParalleloStessoCondottoTextview, binding.caviInParalleloStessoCondottoSwitch)
        }.let { generatorePdf.aggiungiTabella(it, 20) }

        // The result table has two columns, label and value, with relative widths of 60 and 40.
        return PdfTable(
            ColumnWidths(intArrayOf(60, 40))
        ).apply {
            addRow(binding.etichettaSezioneTextview, binding.risultatoSezioneTextview)
            // Neutral and PE rows follow the visibility set by showResults, so direct-current
            // results leave them out of the document.
            if (binding.sezioneNeutroTablerow.visibility == View.VISIBLE)
                addRow(binding.etichettaSezioneNeutroTextview, binding.risultatoSezioneNeutroTextview)
            if (binding.sezionePeTablerow.visibility == View.VISIBLE)
                addRow(binding.etichettaSezionePeTextview, binding.risultatoSezionePeTextview)
            addRow(binding.etichettaCaricoTextview, binding.risultatoCaricoTextview)
            addRow(binding.etichettaCorrenteDispProtezioneTextview, binding.risultatoCorrenteDispProtezioneTextview)
            addRow(binding.etichettaPortataTextview, binding.risultatoPortataTextview)
            addRow(binding.etichettaRisultatoDistanzaTraCarichiTextView, binding.risultatoDistanzaTraCarichiTextView)
            addRow(binding.etichettaCadutaTextview, binding.risultatoCadutaTextview)
            addRow(binding.etichettaTensioneCaricoTextview, binding.risultatoTensioneCaricoTextview)
            addRow(binding.etichettaPerditePotenzaTextview, binding.risultatoPerditePotenzaTextview)
            addRow(binding.etichettaEnergiaCavoTextview, binding.risultatoEnergiaCavoTextview)
        }.let { generatorePdf.addTable(it, 35); generatorePdf.build() }
    }

    /**
     * Gives the guide text: four description paragraphs, then one entry per input parameter, each
     * pairing the parameter's label with its help strings.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(
                R.string.guida_calcolo_sezione_carichi_distribuiti,
                R.string.guida_dispositivo_protezione_iec,
                R.string.guida_cavo_ridotto_solo_carichi_bilanciati,
                R.string.guida_portata_conduttori_isolati_iec
        )
        // The entries follow roughly the order of the input table, from current type down to the
        // parallel-cable switch.
        parametri = listOf(
            ParametroGuida(R.string.tipo_corrente, intArrayOf(R.string.guida_tipo_corrente)),
            ParametroGuida(R.string.tensione, intArrayOf(R.string.guida_tensione, R.string.guida_inserimento_tensione)),
            ParametroGuida(R.string.singolo_carico, intArrayOf(R.string.guida_carico)),
            ParametroGuida(R.string.numero_carichi, intArrayOf(R.string.guida_numero_carichi)),
            ParametroGuida(R.string.fattore_potenza, intArrayOf(R.string.guida_fattore_potenza)),
            ParametroGuida(R.string.lunghezza_totale_linea, intArrayOf(R.string.guida_lunghezza_totale_linea)),
            ParametroGuida(R.string.posa, intArrayOf(R.string.guida_posa_iec)),
            ParametroGuida(R.string.temperatura_ambiente, intArrayOf(R.string.guida_temperatura_ambiente)),
            ParametroGuida(R.string.conduttore, intArrayOf(R.string.guida_conduttore)),
            ParametroGuida(R.string.isolante, intArrayOf(R.string.guida_isolante_pvc_epr)),
            ParametroGuida(R.string.circuiti_nella_stessa_conduttura, intArrayOf(R.string.guida_circuiti_stessa_conduttura_iec)),
            ParametroGuida(R.string.max_caduta_tensione, intArrayOf(R.string.guida_max_caduta_tensione)),
            ParametroGuida(R.string.thd, intArrayOf(R.string.guida_thd_terza_armonica)),
            ParametroGuida(R.string.maggiorazione_carico_label, intArrayOf(R.string.guida_maggiorazione_carico)),
            ParametroGuida(R.string.protezione, intArrayOf(R.string.guida_dispositivo_protezione)),
            ParametroGuida(R.string.max_sezione_disponibile, intArrayOf(R.string.guida_max_sezione)),
            ParametroGuida(R.string.cavi_in_parallelo_stesso_condotto, intArrayOf(R.string.guida_cavi_parallelo_stesso_condotto))
        )
    }

}
