/*
 * Builds and runs the cable-section calculator screen for a line that feeds several identical
 * loads spread along its length. The view hierarchy is bound by hand in onCreateView, and
 * onViewCreated hands those widgets to the base-class setup methods. When the calculate button is
 * pressed, calcolaSezione copies the widget state into the shared base-class calculator and into a
 * CableCurrentCalculator. It then runs the calculation and passes the result to mostraRisultati,
 * which fills the result rows and toggles their visibility. createPdfDocument reads the same
 * widgets back, so the exported PDF repeats whatever inputs and results the screen shows at that
 * moment.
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
import columns.ColumnWidths
import databinding.FragmentCalcoloSezioneCarichiDistribuitiCeiBinding
import electrical.CableCalculationResult
import electrical.CableCurrentCalculator
import utils.FragmentUtils
import guide.GuideContent
import formatting.NumberFormatter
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
import app.enums.CalculateClickListener
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import app.core.SquareMillimetre

/**
 * Screen for distributed loads. It relies on base-class state such as calcolatore, posa,
 * neutroDimezzato, peDimezzato and the formatters, and adds only the view binding and the result
 * animator.
 */
class FragmentCalcoloSezioneCarichiDistribuitiCei : FragmentCalcoloSezioneAvanzataBaseCei() {
    /**
     * Assigned in onViewCreated. calcolaSezione uses it in both its success and error paths, so a
     * calculation triggered before onViewCreated would throw an uninitialized-property error.
     */
    lateinit var animationRisultati: ResultAnimator
    /**
     * Non-null only between a successful onCreateView and onDestroyView. Every method that uses
     * binding!! must run inside that window, or it throws a NullPointerException.
     */
    var binding: FragmentCalcoloSezioneCarichiDistribuitiCeiBinding? = null

    /**
     * Resolves each required child view by id and builds the binding from them. If any lookup
     * fails, it throws instead of returning a partially bound view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself. Attaching here would add it twice.
        val view = inflater.inflate(R.layout.fragment_calcolo_sezione_carichi_distribuiti_cei, container, false)
        // Id of the view currently looked up, reported if it is missing from the layout
        var id = R.id.caduta_edittext
        // Each lookup first records its id in the variable above and then leaves the block on
        // null. So when the block exits early, that variable still holds the id of the first
        // missing view, and the code after the block reports it.
        run {
            val cadutaEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.caduta_textview
            val cadutaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.calcola_button
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.carico_edittext
            val caricoEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.carico_textview
            val caricoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.cavi_in_parallelo_stesso_condotto_switch
            val caviSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.cavi_in_parallelo_stesso_condotto_textview
            val caviTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.conduttore_spinner
            val conduttoreSpinner = ViewBindings.findChildViewById<ConduttoreSpinner>(view, id) ?: return@run
            id = R.id.conduttore_textview
            val conduttoreTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.cosphi_edittext
            val cosphiEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.cosphi_textview
            val cosphiTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.dispositivo_protezione_spinner
            val dispositivoProtezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.dispositivo_protezione_textview
            val dispositivoProtezioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.distorsioneArmonicaSpinner
            val distorsioneArmonicaSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.distorsioneArmonicaTableRow
            val distorsioneArmonicaTableRow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.distorsioneArmonicaTextView
            val distorsioneArmonicaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.energiaCavoTableRow
            // This row is checked for presence but not kept, because the binding constructor below
            // takes no parameter for it. A layout without it still fails here.
            ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.etichetta_caduta_textview
            val etichettaCadutaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_carico_textview
            val etichettaCaricoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_corrente_disp_protezione_textview
            val etichettaCorrenteDispProtezioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_energia_cavo_textview
            val etichettaEnergiaCavoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_perdite_potenza_textview
            val etichettaPerditePotenzaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_portata_textview
            val etichettaPortataTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_risultato_distanza_tra_carichi_text_view
            val etichettaRisultatoDistanzaTraCaricTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_sezione_neutro_textview
            val etichettaSezioneNeutroTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_sezione_pe_textview
            val etichettaSezionePeTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_sezione_textview
            val etichettaSezioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_tensione_carico_textview
            val etichettaTensioneCaricoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.isolamento_spinner
            val isolamentoSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.isolamento_textview
            val isolamentoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.lunghezza_edittext
            val lunghezzaEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.lunghezza_textview
            val lunghezzaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.maggiorazione_carico_edittext
            val maggiorazioneCaricoEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.maggiorazione_carico_textview
            val maggiorazioneCaricoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.max_sezione_spinner
            val maxSezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.max_sezione_textview
            val maxSezioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.num_circuiti_spinner
            val numCircuitiSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.num_circuiti_textview
            val numCircuitiTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.numero_carichi_edit_text
            val numeroCarichiEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.numero_carichi_text_view
            val numeroCarichiTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.posa_button
            val posaButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@run
            id = R.id.posa_edittext
            val posaEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.posa_textview
            val posaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.profonditaPosaSpinner
            val profonditaPosaSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.profonditaPosaTableRow
            val profonditaPosaTableRow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.profonditaPosaTextView
            val profonditaPosaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.resistivita_suolo_spinner
            val resistivitaSuoloSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.resistivita_suolo_tablerow
            val resistivitaSuoloTableRow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.resistivita_suolo_textview
            val resistivitaSuoloTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultati_tablelayout
            val risultatiTableLayout = ViewBindings.findChildViewById<TableLayout>(view, id) ?: return@run
            id = R.id.risultato_caduta_textview
            val risultatoCadutaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_carico_textview
            val risultatoCaricoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_corrente_disp_protezione_textview
            val risultatoCorrenteDispProtezioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_distanza_tra_carichi_text_view
            val risultatoDistanzaTraCaricTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_energia_cavo_textview
            val risultatoEnergiaCavoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_perdite_potenza_textview
            val risultatoPerditePotenzaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_portata_textview
            val risultatoPortataTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_sezione_neutro_textview
            val risultatoSezioneNeutroTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_sezione_pe_textview
            val risultatoSezionePeTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_sezione_textview
            val risultatoSezioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_tensione_carico_textview
            val risultatoTensioneCaricoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The layout root must be a ScrollView. Any other root type makes this cast throw
            // ClassCastException rather than the missing-view error.
            val scrollView = view as ScrollView
            id = R.id.sezione_neutro_tablerow
            val sezioneNeutroTableRow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.sezione_pe_tablerow
            val sezionePeTableRow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.temperatura_ambiente_spinner
            val temperaturaAmbienteSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.temperatura_ambiente_textview
            val temperaturaAmbienteTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tensione_edittext
            val tensioneEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.tensione_textview
            val tensioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tipocorrente_view
            val tipocorrenteView = ViewBindings.findChildViewById<TipoCorrenteView>(view, id) ?: return@run
            id = R.id.umisura_caduta_spinner
            val umisuraCadutaSpinner = ViewBindings.findChildViewById<TypedSpinner>(view, id) ?: return@run
            id = R.id.umisura_carico_spinner
            val umisuraCaricoSpinner = ViewBindings.findChildViewById<TypedSpinner>(view, id) ?: return@run
            id = R.id.umisura_lunghezza_spinner
            val umisuraLunghezzaSpinner = ViewBindings.findChildViewById<LunghezzaSpinner>(view, id) ?: return@run
            id = R.id.umisura_maggiorazione_carico_textview
            val umisuraMaggiorazioneCaricoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.umisura_tensione_textview
            val umisuraTensioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run

            // scrollView is passed twice: first as the binding root and later as the scrollView
            // field that calcolaSezione scrolls when it shows results.
            binding = FragmentCalcoloSezioneCarichiDistribuitiCeiBinding(
                scrollView, cadutaEditText, cadutaTextView, calcolaButton, caricoEditText,
                caricoTextView, caviSwitch, caviTextView, conduttoreSpinner, conduttoreTextView,
                cosphiEditText, cosphiTextView, dispositivoProtezioneSpinner, dispositivoProtezioneTextView,
                distorsioneArmonicaSpinner, distorsioneArmonicaTableRow, distorsioneArmonicaTextView,
                etichettaCadutaTextView, etichettaCaricoTextView, etichettaCorrenteDispProtezioneTextView,
                etichettaEnergiaCavoTextView, etichettaPerditePotenzaTextView, etichettaPortataTextView,
                etichettaRisultatoDistanzaTraCaricTextView, etichettaSezioneNeutroTextView,
                etichettaSezionePeTextView, etichettaSezioneTextView, etichettaTensioneCaricoTextView,
                isolamentoSpinner, isolamentoTextView, lunghezzaEditText, lunghezzaTextView,
                maggiorazioneCaricoEditText, maggiorazioneCaricoTextView, maxSezioneSpinner,
                maxSezioneTextView, numCircuitiSpinner, numCircuitiTextView, numeroCarichiEditText,
                numeroCarichiTextView, posaButton, posaEditText, posaTextView, profonditaPosaSpinner,
                profonditaPosaTableRow, profonditaPosaTextView, resistivitaSuoloSpinner,
                resistivitaSuoloTableRow, resistivitaSuoloTextView, risultatiTableLayout,
                risultatoCadutaTextView, risultatoCaricoTextView, risultatoCorrenteDispProtezioneTextView,
                risultatoDistanzaTraCaricTextView, risultatoEnergiaCavoTextView,
                risultatoPerditePotenzaTextView, risultatoPortataTextView, risultatoSezioneNeutroTextView,
                risultatoSezionePeTextView, risultatoSezioneTextView, risultatoTensioneCaricoTextView,
                scrollView, sezioneNeutroTableRow, sezionePeTableRow, temperaturaAmbienteSpinner,
                temperaturaAmbienteTextView, tensioneEditText, tensioneTextView, tipocorrenteView,
                umisuraCadutaSpinner, umisuraCaricoSpinner, umisuraLunghezzaSpinner,
                umisuraMaggiorazioneCaricoTextView, umisuraTensioneTextView
            )
            // Returning here skips the error path below. That path runs only when some lookup fell
            // through.
            return binding!!.root
        }
        // Turns the numeric id left by the failed lookup into its resource name, so the exception
        // message names the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Clears the binding once the view is destroyed, so the fragment holds no widget references
     * while it has no view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any late callback that reaches binding!! throws a NullPointerException, so
        // calculations and PDF export must not outlive the view.
        binding = null
    }

    /**
     * Wires the bound widgets into the base-class helpers and then applies defaults and saved
     * state. The order of steps matters, as noted on the steps below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Registers the shared input widgets (current type, voltage, load unit, power factor,
            // length, conductor, voltage drop, protection device) with the base class. Later
            // base-class helpers such as buildCalcoloInput and getCadutaPercentuale read their
            // values from these widgets.
            bindViews(
                tipocorrenteView,
                tensioneEditText,
                umisuraCaricoSpinner,
                null,
                cosphiTextView,
                cosphiEditText,
                lunghezzaEditText,
                umisuraLunghezzaSpinner,
                conduttoreSpinner,
                cadutaEditText,
                umisuraCadutaSpinner,
                dispositivoProtezioneSpinner
            )

            // Registers the installation-related widgets (laying method, temperature, soil rows,
            // insulation, circuits, harmonic distortion, max section, parallel cables). This
            // includes the table rows whose visibility the base class controls and that
            // createPdfDocument later checks.
            inizializza(
                posaEditText,
                posaButton,
                temperaturaAmbienteTextView,
                temperaturaAmbienteSpinner,
                resistivitaSuoloSpinner,
                resistivitaSuoloTableRow,
                profonditaPosaSpinner,
                profonditaPosaTableRow,
                isolamentoSpinner,
                numCircuitiTextView,
                numCircuitiSpinner,
                maggiorazioneCaricoEditText,
                distorsioneArmonicaTableRow,
                distorsioneArmonicaSpinner,
                maxSezioneSpinner,
                null,
                caviTextView,
                caviSwitch
            )

            // Created with the results table before any calculation can run, because
            // calcolaSezione shows or hides results through this animator.
            animationRisultati = ResultAnimator(risultatiTableLayout)
            animationRisultati.setup()

            // Applies the shared edit-text configuration to every numeric input on this screen,
            // including the number of loads, which the base-class bindings above do not receive.
            FragmentUtils.configuraEditText(
                this@FragmentCalcoloSezioneCarichiDistribuitiCei,
                tensioneEditText,
                caricoEditText,
                numeroCarichiEditText,
                cosphiEditText,
                lunghezzaEditText,
                cadutaEditText,
                maggiorazioneCaricoEditText
            )

            // The button delegates to CalculateClickListener with this fragment. doCalculate,
            // overridden below, is the entry point that reaches calcolaSezione.
            calcolaButton.setOnClickListener(CalculateClickListener(this@FragmentCalcoloSezioneCarichiDistribuitiCei, 4))

            // Pads the root view for system bars so the scrolling content is not drawn under them.
            applyEdgeToEdgeInsets(root)
            // Defaults are applied first and the saved state is restored afterwards, so values
            // from a previous instance are not overwritten by the defaults.
            applyDefaultValues()
            ripristinaStatoPosticipato(savedInstanceState)
        }
    }

    /**
     * Describes the screen for the help page: a general description built from several string
     * sections, followed by one entry per input parameter.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        // The description sections appear in this array order: the distributed-load calculation
        // first, then the protection device, reduced cable and current-carrying capacity notes.
        val sezioniIndici = intArrayOf(
            R.string.guida_calcolo_sezione_carichi_distribuiti,
            R.string.guida_dispositivo_protezione_cei,
            R.string.guida_cavo_ridotto_solo_carichi_bilanciati,
            R.string.guida_portata_conduttori_isolati_cei
        )
        // The spread operator passes the array elements as separate arguments to the
        // DescrizioneGuida constructor.
        val descrizione = DescrizioneGuida(*sezioniIndici)
        guida.descrizione = descrizione
        // Each entry pairs a parameter label with one or more help paragraphs. The voltage entry
        // has two, so it shows both the general text and the input instructions.
        guida.parametri = listOf(
            ParametroGuida(R.string.tipo_corrente, intArrayOf(R.string.guida_tipo_corrente)),
            ParametroGuida(R.string.tensione, intArrayOf(R.string.guida_tensione, R.string.guida_inserimento_tensione)),
            ParametroGuida(R.string.singolo_carico, intArrayOf(R.string.guida_carico)),
            ParametroGuida(R.string.numero_carichi, intArrayOf(R.string.guida_numero_carichi)),
            ParametroGuida(R.string.fattore_potenza, intArrayOf(R.string.guida_fattore_potenza)),
            ParametroGuida(R.string.lunghezza_totale_linea, intArrayOf(R.string.guida_lunghezza_totale_linea)),
            ParametroGuida(R.string.posa, intArrayOf(R.string.guida_posa_cei)),
            ParametroGuida(R.string.temperatura_ambiente, intArrayOf(R.string.guida_temperatura_ambiente)),
            ParametroGuida(R.string.conduttore, intArrayOf(R.string.guida_conduttore)),
            ParametroGuida(R.string.isolante, intArrayOf(R.string.guida_isolante_pvc_epr)),
            ParametroGuida(R.string.circuiti_nella_stessa_conduttura, intArrayOf(R.string.guida_circuiti_stessa_conduttura_cei)),
            ParametroGuida(R.string.max_caduta_tensione, intArrayOf(R.string.guida_max_caduta_tensione)),
            ParametroGuida(R.string.thd, intArrayOf(R.string.guida_thd_terza_armonica)),
            ParametroGuida(R.string.maggiorazione_carico_label, intArrayOf(R.string.guida_maggiorazione_carico)),
            ParametroGuida(R.string.protezione, intArrayOf(R.string.guida_dispositivo_protezione)),
            ParametroGuida(R.string.max_sezione_disponibile, intArrayOf(R.string.guida_max_sezione)),
            ParametroGuida(R.string.cavi_in_parallelo_stesso_condotto, intArrayOf(R.string.guida_cavi_parallelo_stesso_condotto))
        )
        return guida
    }

    /**
     * Single calculation entry point required by the base class. It returns whatever
     * calcolaSezione reports: true only when results were produced.
     */
    override fun doCalculate(): Boolean = calcolaSezione()

    /**
     * Exports the current inputs and results as a PDF with two tables. Rows that are hidden or
     * disabled on screen are left out, so the document matches what the user sees.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(getElement().title)
        NumberFormatter.addSubtitle(builder, "CEI", 10)

        // Inputs table with three columns: label, value and an optional unit. Rows built with two
        // widgets leave the unit column unused.
        val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        binding!!.apply {
            table.addTipoCorrente(tipocorrenteView)
            table.addRow(tensioneTextView, tensioneEditText, umisuraTensioneTextView)
            table.addRow(caricoTextView, caricoEditText, umisuraCaricoSpinner)
            table.addRow(numeroCarichiTextView, numeroCarichiEditText)
            // The power factor row is exported only while its label is enabled. Whether it is
            // enabled is decided by the base-class bindings of the current-type widget.
            if (cosphiTextView.isEnabled) {
                table.addRow(cosphiTextView, cosphiEditText)
            }
            table.addRow(lunghezzaTextView, lunghezzaEditText, umisuraLunghezzaSpinner)
            table.addRow(posaTextView, posaEditText)
            table.addRow(temperaturaAmbienteTextView, temperaturaAmbienteSpinner)
            // Soil resistivity, laying depth and harmonic distortion rows are exported only when
            // their table row is visible. That visibility is set by the base-class initialization
            // from the chosen installation settings.
            if (resistivitaSuoloTableRow.visibility == View.VISIBLE) {
                table.addRow(resistivitaSuoloTextView, resistivitaSuoloSpinner)
            }
            if (profonditaPosaTableRow.visibility == View.VISIBLE) {
                table.addRow(profonditaPosaTextView, profonditaPosaSpinner)
            }
            table.addRow(conduttoreTextView, conduttoreSpinner)
            table.addRow(isolamentoTextView, isolamentoSpinner)
            table.addRow(numCircuitiTextView, numCircuitiSpinner)
            table.addRow(cadutaTextView, cadutaEditText, umisuraCadutaSpinner)
            if (distorsioneArmonicaTableRow.visibility == View.VISIBLE) {
                table.addRow(distorsioneArmonicaTextView, distorsioneArmonicaSpinner)
            }
            table.addRow(maggiorazioneCaricoTextView, maggiorazioneCaricoEditText, umisuraMaggiorazioneCaricoTextView)
            table.addRow(dispositivoProtezioneTextView, dispositivoProtezioneSpinner)
            table.addRow(maxSezioneTextView, maxSezioneSpinner)
            table.addRow(caviTextView, caviSwitch)
        }
        builder.addTable(table, 20)

        // Results table with two columns, label and value, taken straight from the result text
        // views. Exporting before any calculation therefore copies whatever text those views hold
        // at that time.
        val risultatiTable = PdfTable(ColumnWidths(intArrayOf(60, 40)))
        risultatiTable.apply {
            binding!!.apply {
                addRow(etichettaSezioneTextView, risultatoSezioneTextView)
                // Neutral and PE rows follow the visibility set by mostraRisultati. For a
                // direct-current result both are GONE, so the PDF then lists only the single
                // section.
                if (sezioneNeutroTableRow.visibility == View.VISIBLE) {
                    addRow(etichettaSezioneNeutroTextView, risultatoSezioneNeutroTextView)
                }
                if (sezionePeTableRow.visibility == View.VISIBLE) {
                    addRow(etichettaSezionePeTextView, risultatoSezionePeTextView)
                }
                addRow(etichettaCaricoTextView, risultatoCaricoTextView)
                addRow(etichettaCorrenteDispProtezioneTextView, risultatoCorrenteDispProtezioneTextView)
                addRow(etichettaPortataTextView, risultatoPortataTextView)
                addRow(etichettaRisultatoDistanzaTraCaricTextView, risultatoDistanzaTraCaricTextView)
                addRow(etichettaCadutaTextView, risultatoCadutaTextView)
                addRow(etichettaTensioneCaricoTextView, risultatoTensioneCaricoTextView)
                addRow(etichettaPerditePotenzaTextView, risultatoPerditePotenzaTextView)
                addRow(etichettaEnergiaCavoTextView, risultatoEnergiaCavoTextView)
            }
        }

        // Finishes the document after both tables are added. The caller receives the built
        // PdfDocument.
        builder.addTable(risultatiTable, 35)
        return builder.build()
    }

    /**
     * Reads every input, runs the distributed-load calculation and shows the results. It returns
     * true on success and false when the billing screen opens or an input is missing or invalid.
     */
    fun calcolaSezione(): Boolean {
        // The base-class calculator is a shared object, and the fields set below overwrite
        // whatever a previous run left in it.
        val g = calcolatore
        // The keyboard is hidden before any early return, so it also closes when the billing
        // screen opens.
        FragmentUtils.hideKeyboard(this)

        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }
        // The ad is requested before the inputs are read, so it is requested even when the
        // calculation then fails validation.
        showInterstitialAd()
        // Both catch clauses below cover everything inside this try. A missing or invalid value at
        // any step stops the run before mostraRisultati, and the results are hidden.
        try {
            binding!!.apply {
                // Builds the electrical input (current type, voltage, load and related values)
                // from the load field and its unit. carico.type drives the loaded-conductor choice
                // below and the result layout in mostraRisultati.
                val carico = buildCalcoloInput(caricoEditText, umisuraCaricoSpinner)

                // Spinner positions are stored as indices, so each spinner's item order must match
                // the tables the calculator looks up.
                g.posa = posa
                g.conduttore = conduttoreSpinner.selectedConductor
                g.isolamento = isolamentoSpinner.selectedItemPosition
                g.indiceTemperatura = temperaturaAmbienteSpinner.selectedItemPosition
                g.indiceThd = distorsioneArmonicaSpinner.selectedItemPosition
                g.indiceCircuiti = numCircuitiSpinner.selectedItemPosition
                // Whether the parallel-cable reduction applies comes straight from the switch
                // state at the moment of calculation.
                g.riduzioneCaviParallelo = caviSwitch.isChecked

                // TipoCorrente.CONTINUA and TipoCorrente.ALTERNATA_MONOFASE map to 0, and
                // TipoCorrente.ALTERNATA_TRIFASE maps to 1. With neutral, the result is 2 only
                // when a harmonic distortion entry past position 0 is selected, otherwise 1. The
                // `when` covers every enum constant, so a new constant will not compile until it
                // is mapped.
                // Type 0 takes two loaded conductors, 1 and 2 three (2 with the third harmonic factor).
                g.conduttoriCaricati = minOf(when (carico.type) {
                    TipoCorrente.CONTINUA, TipoCorrente.MONOFASE -> 0
                    TipoCorrente.BIFASE -> 1
                    TipoCorrente.TRIFASE ->
                        if (distorsioneArmonicaSpinner.selectedItemPosition > 0) 2 else 1
                }, 1)

                // Sections above the selected maximum are excluded
                val indiceMaxSezione = g.sezioniDisponibili().size - 1 - maxSezioneSpinner.selectedItemPosition

                // Keeps indices 0 to indiceMaxSezione. For example, with 10 available sections and
                // spinner position 2, indiceMaxSezione is 10 - 1 - 2 = 7, so the 8 smallest-index
                // sections remain. Position 0 keeps all 10, which means the spinner lists sections
                // in reverse order.
                val sezioni = g.sezioniDisponibili()
                    .filterIndexed { indice, _ -> indice <= indiceMaxSezione }
                    .map { it.toDouble() }

                // The number of loads is read here but checked inside the calculator setup below.
                // The check runs before that value is used as a divisor for the distance between
                // loads.
                val numCarichi = ViewUtils.readInt(numeroCarichiEditText)

                val calcolatoreCorrente = CableCurrentCalculator(0).apply {
                    cable = carico
                    input = g
                    labels = sezioni
                    // The allowed voltage drop comes from the base-class helper that reads the
                    // drop field and its unit spinner, which were registered through bindViews.
                    setMaxVoltageDrop(getCadutaPercentuale())

                    val maggiorazione = ViewUtils.readDouble(maggiorazioneCaricoEditText)
                    // The inclusive range 0 to 100 is accepted. For example, 100.0 passes, while
                    // 100.1 or -0.5 throws ParametroNonValidoException labelled with the
                    // load-increase string.
                    if (maggiorazione < 0.0 || maggiorazione > 100.0) {
                        throw ParametroNonValidoException(maggiorazione, R.string.maggiorazione_carico_label)
                    }

                    // The validated increase is stored only after the range check, so an
                    // out-of-range value never reaches the calculator.
                    percentuale = maggiorazione
                    // The protection-device spinner position is passed as the calculator's
                    // selected circuit count.
                    selectedCircuitCount = dispositivoProtezioneSpinner.selectedItemPosition
                    // The halved-neutral and halved-PE flags are read from the fragment's base
                    // class, so the calculator uses whatever state the base-class initialization
                    // left there.
                    neutroDimezzato = this@FragmentCalcoloSezioneCarichiDistribuitiCei.neutroDimezzato
                    peDimezzato = this@FragmentCalcoloSezioneCarichiDistribuitiCei.peDimezzato

                    // Zero or negative load counts are rejected here. This check also guarantees
                    // that the division after calculate() never divides by zero.
                    if (numCarichi <= 0) {
                        throw ParametroNonValidoException(numCarichi, R.string.numero_carichi)
                    }
                    essential = numCarichi
                }

                // Runs with all fields configured above. The returned result supplies every value
                // shown by mostraRisultati.
                val cableCalculationResult = calcolatoreCorrente.calculate()
                // The distance between loads is the total line length split evenly over the count,
                // in the unit selected for the length. For example, 120 m with 4 loads gives 30 m.
                val distanzaTraCarichi = ViewUtils.readDouble(lunghezzaEditText) / numCarichi

                // The current type is passed separately because it decides which result rows are
                // visible, independently of the numeric result.
                mostraRisultati(carico.type, cableCalculationResult, distanzaTraCarichi)
            }
            // Results are revealed only after mostraRisultati has filled them, and the scroll view
            // is passed so they can be brought into view.
            animationRisultati.show(binding!!.scrollView)

            return true
        } catch (e: NessunParametroException) {
            // A missing input shows the generic message and hides any earlier results, so stale
            // values from a previous run do not stay visible.
            showMissingParametersMessage()
            animationRisultati.hide()
        } catch (e: ParametroNonValidoException) {
            // An invalid value opens a dialog built from the exception, which carries the
            // offending value and the parameter's label string.
            showInvalidParameterDialog(e)
            animationRisultati.hide()
        }
        // Reached only through the two catch clauses. Success returns inside the try and the
        // billing case returns before it.
        return false
    }

    /**
     * Writes one calculation result into the result views. It switches the section label and the
     * visibility of the neutral and PE rows according to the current type.
     */
    fun mostraRisultati(
        tipoCorrente: TipoCorrente,
        risultatiCavo: CableCalculationResult,
        distanzaTraCarichi: Double
    ) {
        binding!!.apply {
            // Direct current uses the plain section label and hides the neutral and PE rows. Every
            // other type shows them with the phase-section label, and createPdfDocument follows
            // the same visibility.
            if (tipoCorrente == TipoCorrente.CONTINUA) {
                etichettaSezioneTextView.setText(R.string.sezione)
                sezioneNeutroTableRow.visibility = View.GONE
                sezionePeTableRow.visibility = View.GONE
            } else {
                etichettaSezioneTextView.setText(R.string.sezione_fase)
                sezioneNeutroTableRow.visibility = View.VISIBLE
                sezionePeTableRow.visibility = View.VISIBLE
            }

            // Risultati
            val sezioneFase = risultatiCavo.cavoFase
            val maxCorrentiDispositiviProtezione = risultatiCavo.correntiDispositiviProtezioneAmpere
            val perditePotenza = risultatiCavo.perditePotenza
            val cadutaTensione = risultatiCavo.cadutaTensione

            // The phase, neutral and PE sections all use SquareMillimetre.instance for the
            // section text.
            risultatoSezioneTextView.text = formatSezione(sezioneFase, SquareMillimetre.instance)
            risultatoSezioneNeutroTextView.text = formatSezione(risultatiCavo.cavoNeutro, SquareMillimetre.instance)
            risultatoSezionePeTextView.text = formatSezione(risultatiCavo.cavoPe, SquareMillimetre.instance)
            // Load current and total current-carrying capacity are both formatted by the
            // base-class current formatter with the same precision argument of 3.
            risultatoCaricoTextView.text = currentFormatter.format(3, risultatiCavo.correnteCaricoAmpere)
            risultatoPortataTextView.text = currentFormatter.format(3, risultatiCavo.portataTotaleAmpere)
            // The distance is labelled with the current length unit spinner's label, so it reads
            // in the same unit as the total length entered.
            val selectedText = umisuraLunghezzaSpinner.selectedItem?.getLabel(requireContext())
            risultatoDistanzaTraCaricTextView.text = "%s %s".format(NumberFormatter.format(distanzaTraCarichi), selectedText)
            // The first value of the voltage-drop pair is shown as a percentage formatted with the
            // 2, 0 arguments. The second value goes to the load-voltage row through the voltage
            // formatter.
            risultatoCadutaTextView.text = "%s %s".format(NumberFormatter.format(2, 0, cadutaTensione.primo), getString(R.string.punt_percent))
            risultatoTensioneCaricoTextView.text = voltageFormatter.format(3, cadutaTensione.secondo)
            // The power-loss row spans two lines: the absolute loss from the first value of the
            // pair, then the second value as a percentage.
            risultatoPerditePotenzaTextView.text = "%s\n%s %s".format(
                    powerFormatter.format(3, perditePotenza.primo),
                    NumberFormatter.format(2, 0, perditePotenza.secondo),
                    getString(R.string.punt_percent)
            )

            // Protection-device currents are joined with " - " and followed by the ampere unit.
            // For example, [16, 20] becomes "16 - 20" plus the unit. An empty list shows a single
            // dash instead.
            risultatoCorrenteDispProtezioneTextView.text = if (maxCorrentiDispositiviProtezione.isNotEmpty()) {
                val correnti = maxCorrentiDispositiviProtezione.joinToString(" - ")
                "%s %s".format(correnti, getString(R.string.unit_ampere))
            } else {
                "-"
            }

            // The cable's specific energy is formatted like the percentages and followed by the
            // ampere-squared-seconds unit string.
            val energiaCavoAmpereSquadratoQuadrato = risultatiCavo.energiaSpecificaCavo
            risultatoEnergiaCavoTextView.text = "%s %s".format(NumberFormatter.format(2, 0, energiaCavoAmpereSquadratoQuadrato), getString(R.string.unit_ampere_2_seconds))
        }
    }
}
