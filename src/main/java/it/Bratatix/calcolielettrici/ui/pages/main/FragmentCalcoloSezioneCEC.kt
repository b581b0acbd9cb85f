/*
 * Drives a CEC cable-section calculation screen: it inflates the layout, gathers the input and
 * result views into a binding, and wires inputs, spinners, keyboard handling and the calculate
 * button in onViewCreated. A calculation turns the fields into three inputs: a cable description,
 * a load summary built from continuous and non-continuous loads, and a set of CEC installation
 * parameters. It hands them to CableSizeCalculator and writes the returned section, currents and
 * voltage drop into the result rows. The same views also feed a printable guide and a two-table
 * PDF of inputs and results. The binding exists only between onCreateView and onDestroyView, so
 * any method that reads a view must run inside that window.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.core.Awg
import databinding.FragmentCalcoloSezioneCecBinding
import electrical.CableCalculationResult
import electrical.CableSizeCalculator
import calcolo.ValoriCalcolo
import electrical.ParametriSezioneCEC
import guide.GuideContent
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
import columns.ColumnWidths
import pdf.PdfTable
import utils.FragmentUtils
import collections.CollectionUtils
import utils.CommonUtils

/**
 * Overrides doCalculate, getCalculationSpecs and createPdfDocument to supply the CEC-specific
 * parts. It relies on helpers it calls but does not define, such as bindViews, setupSpinners,
 * buildCalcoloInput, getCaricoValue and the current and voltage formatters.
 */
class FragmentCalcoloSezioneCEC : FragmentCalcoloSezioneAvanzataBaseCec() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter below dereferences it
     * with !!, so reading binding outside that window throws NullPointerException.
     */
    private var _binding: FragmentCalcoloSezioneCecBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated. Every path of calcola that shows or hides results reads it, so a
     * calculation before that point would throw UninitializedPropertyAccessException.
     */
    lateinit var animationRisultati: ResultAnimator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false, so the container supplies only layout
        // parameters and the framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_calcolo_sezione_cec, container, false)

        // Looks up a required child view, failing when the layout does not contain it
        fun <T : View> trova(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup goes through trova, so a layout missing any of these IDs fails here at
        // creation rather than when the view is first used.
        val cadutaEdittext = trova<EditText>(R.id.caduta_edittext)
        val cadutaTextview = trova<TextView>(R.id.caduta_textview)
        val calcolaButton = trova<Button>(R.id.calcola_button)
        val carichiContinuiEdittext = trova<EditText>(R.id.carichi_continui_edittext)
        val carichiContinuiTextview = trova<TextView>(R.id.carichi_continui_textview)
        val carichiNonContinuiEdittext = trova<EditText>(R.id.carichi_non_continui_edittext)
        val carichiNonContinuiTextview = trova<TextView>(R.id.carichi_non_continui_textview)
        val caviInParalleloStessoCondottoSwitch = trova<SwitchCompat>(R.id.caviInParalleloStessoCondottoSwitch)
        val caviInParalleloStessoCondottoTextView = trova<TextView>(R.id.caviInParalleloStessoCondottoTextView)
        val conduttoreSpinner = trova<ConduttoreSpinner>(R.id.conduttore_spinner)
        val conduttoreTextview = trova<TextView>(R.id.conduttore_textview)
        val cosphiEdittext = trova<EditText>(R.id.cosphi_edittext)
        val cosphiTextview = trova<TextView>(R.id.cosphi_textview)
        val etichettaRisultatoCadutaTextview = trova<TextView>(R.id.etichetta_risultato_caduta_textview)
        val etichettaRisultatoCaricoTextview = trova<TextView>(R.id.etichetta_risultato_carico_textview)
        val etichettaRisultatoPortataTextview = trova<TextView>(R.id.etichetta_risultato_portata_textview)
        val etichettaRisultatoSezioneTextview = trova<TextView>(R.id.etichetta_risultato_sezione_textview)
        val etichettaRisultatoTensioneCaricoTextview = trova<TextView>(R.id.etichetta_risultato_tensione_carico_textview)
        val lunghezzaEdittext = trova<EditText>(R.id.lunghezza_edittext)
        val lunghezzaTextview = trova<TextView>(R.id.lunghezza_textview)
        val maxSezioneSpinner = trova<Spinner>(R.id.max_sezione_spinner)
        val maxSezioneTextview = trova<TextView>(R.id.max_sezione_textview)
        val numeroConduttoriSpinner = trova<Spinner>(R.id.numero_conduttori_spinner)
        val numeroConduttoriTextview = trova<TextView>(R.id.numero_conduttori_textview)
        val posaSpinner = trova<Spinner>(R.id.posa_spinner)
        val posaTextview = trova<TextView>(R.id.posa_textview)
        val risultatiTablelayout = trova<TableLayout>(R.id.risultati_tablelayout)
        val risultatoCadutaTextview = trova<TextView>(R.id.risultato_caduta_textview)
        val risultatoCaricoTextview = trova<TextView>(R.id.risultato_carico_textview)
        val risultatoPortataTextview = trova<TextView>(R.id.risultato_portata_textview)
        val risultatoSezioneTextview = trova<TextView>(R.id.risultato_sezione_textview)
        val risultatoTensioneCaricoTextview = trova<TextView>(R.id.risultato_tensione_carico_textview)
        // The layout root is the ScrollView itself; the cast throws ClassCastException if the root
        // is of any other type.
        val scrollview = view as ScrollView
        val temperaturaAmbienteSpinner = trova<Spinner>(R.id.temperatura_ambiente_spinner)
        val temperaturaAmbienteTextview = trova<TextView>(R.id.temperatura_ambiente_textview)
        val temperaturaConduttoreSpinner = trova<Spinner>(R.id.temperatura_conduttore_spinner)
        val temperaturaConduttoreTextview = trova<TextView>(R.id.temperatura_conduttore_textview)
        val tensioneEdittext = trova<EditText>(R.id.tensione_edittext)
        val tensioneTextview = trova<TextView>(R.id.tensione_textview)
        val tipocorrenteView = trova<TipoCorrenteView>(R.id.tipocorrente_view)
        val umisuraCadutaSpinner = trova<TypedSpinner>(R.id.umisura_caduta_spinner)
        val umisuraCarichiContinuiSpinner = trova<TypedSpinner>(R.id.umisura_carichi_continui_spinner)
        val umisuraCarichiNonContinuiSpinner = trova<TypedSpinner>(R.id.umisura_carichi_non_continui_spinner)
        val umisuraLunghezzaSpinner = trova<LunghezzaSpinner>(R.id.umisura_lunghezza_spinner)
        val umisuraTensioneTextview = trova<TextView>(R.id.umisura_tensione_textview)

        // Arguments are positional and must follow the binding constructor's parameter order. The
        // ScrollView is passed twice: once as the root and once as the scrollview field that
        // calcola later hands to the result animator.
        _binding = FragmentCalcoloSezioneCecBinding(
            scrollview, cadutaEdittext, cadutaTextview, calcolaButton, carichiContinuiEdittext,
            carichiContinuiTextview, carichiNonContinuiEdittext, carichiNonContinuiTextview,
            caviInParalleloStessoCondottoSwitch, caviInParalleloStessoCondottoTextView,
            conduttoreSpinner, conduttoreTextview, cosphiEdittext, cosphiTextview,
            etichettaRisultatoCadutaTextview, etichettaRisultatoCaricoTextview,
            etichettaRisultatoPortataTextview, etichettaRisultatoSezioneTextview,
            etichettaRisultatoTensioneCaricoTextview, lunghezzaEdittext, lunghezzaTextview,
            maxSezioneSpinner, maxSezioneTextview, numeroConduttoriSpinner, numeroConduttoriTextview,
            posaSpinner, posaTextview, risultatiTablelayout, risultatoCadutaTextview,
            risultatoCaricoTextview, risultatoPortataTextview, risultatoSezioneTextview,
            risultatoTensioneCaricoTextview, scrollview, temperaturaAmbienteSpinner,
            temperaturaAmbienteTextview, temperaturaConduttoreSpinner, temperaturaConduttoreTextview,
            tensioneEdittext, tensioneTextview, tipocorrenteView, umisuraCadutaSpinner,
            umisuraCarichiContinuiSpinner, umisuraCarichiNonContinuiSpinner, umisuraLunghezzaSpinner,
            umisuraTensioneTextview
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the unit spinners of the two load fields are passed here, not their edit texts;
        // calcola reads those load values itself through getCaricoValue. The final argument is
        // null.
        bindViews(
            binding.tipocorrenteView,
            binding.tensioneEdittext,
            binding.umisuraCarichiContinuiSpinner,
            binding.umisuraCarichiNonContinuiSpinner,
            binding.cosphiTextview,
            binding.cosphiEdittext,
            binding.lunghezzaEdittext,
            binding.umisuraLunghezzaSpinner,
            binding.conduttoreSpinner,
            binding.cadutaEdittext,
            binding.umisuraCadutaSpinner,
            null
        )
        setupSpinners(
            binding.posaSpinner,
            binding.temperaturaAmbienteSpinner,
            binding.temperaturaConduttoreSpinner,
            binding.numeroConduttoriSpinner,
            binding.maxSezioneSpinner
        )

        // Built over the results table and initialised before any calculation can run, so calcola
        // can show or hide it.
        animationRisultati = ResultAnimator(binding.risultatiTablelayout)
        animationRisultati.inizializza()

        FragmentUtils.setupKeyboardListeners(
            this,
            binding.tensioneEdittext,
            binding.carichiContinuiEdittext,
            binding.carichiNonContinuiEdittext,
            binding.cosphiEdittext,
            binding.lunghezzaEdittext,
            binding.cadutaEdittext
        )

        binding.calcolaButton.setOnClickListener(CalculateClickListener(this, 3))

        applyEdgeToEdgeInsets(binding.root)
        // Defaults are applied before the restore call. That call receives the Bundle, which is
        // null on a first creation.
        applyDefaultValues()

        restoreStateWithDelay(savedInstanceState)
    }

    /**
     * Called by the inherited calculation flow. It returns true only when results were shown.
     */
    override fun doCalculate(): Boolean = calcola()

    /**
     * Returns true only after the results have been written and displayed. It returns false when
     * the billing screen is opened or when input is missing or invalid. Exceptions other than the
     * two caught below propagate to the caller.
     */
    fun calcola(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When this check returns true, the billing activity is opened instead, nothing is
        // computed, and the result panel is left as it was.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        // Requested before any input is read, so it happens even when the calculation then fails
        // validation.
        showInterstitialAd()

        try {
            // Holds the common cable data from the shared inputs. Its current is overwritten a few
            // lines below with the value derived from the load fields.
            val parametri = buildCalcoloInput(null, null)
            // Each load is read with its own unit spinner, so the continuous and non-continuous
            // loads can be entered in different units. ValoriCalcolo is built from the two values,
            // and its correnteImpiego becomes the cable's current.
            val caduta = ValoriCalcolo(
                getCaricoValue(binding.carichiContinuiEdittext, binding.umisuraCarichiContinuiSpinner),
                getCaricoValue(binding.carichiNonContinuiEdittext, binding.umisuraCarichiNonContinuiSpinner)
            )
            parametri.current = caduta.correnteImpiego

            // Spinner positions are stored, not item values, so these parameters depend on the
            // order of the entries in each spinner's adapter.
            val cecParams = ParametriSezioneCEC().apply {
                this.posa = binding.posaSpinner.selectedItemPosition
                this.conduttore = binding.conduttoreSpinner.selectedConductor
                this.temperaturaConduttore = binding.temperaturaConduttoreSpinner.selectedItemPosition
                this.temperaturaAmbiente = binding.temperaturaAmbienteSpinner.selectedItemPosition
                // The conductor count applies only when posa position 0 is selected. For any other
                // installation it is forced to 0, whatever the spinner shows.
                this.numeroConduttori = if (this.posa == 0) binding.numeroConduttoriSpinner.selectedItemPosition else 0
                // TRIFASE and BIFASE both set 3 active conductors, and every other current type
                // sets 2; for example, a single-phase input gives 2.
                this.impostaConduttoriAttivi(if (parametri.type == TipoCorrente.TRIFASE || parametri.type == TipoCorrente.BIFASE) 3 else 2)
                this.caviInParalleloStessoCondotto = binding.caviInParalleloStessoCondottoSwitch.isChecked
            }

            // Keeps only the sections up to the selected maximum
            val sezioni = ParametriSezioneCEC.sezioni
            // Example: with 20 sections and spinner position 0, ultimoIndice is 19 and all 20 are
            // kept. Position 5 gives 14, keeping indices 0 to 14, which is 15 sections. A position
            // above size - 1 gives a negative index and an empty list.
            val ultimoIndice = (sezioni.size - 1) - binding.maxSezioneSpinner.selectedItemPosition
            val altriConduttori = sezioni.filterIndexed { index, _ ->
                index <= ultimoIndice
            }

            // The calculator is configured field by field, and every input is set before calculate
            // is called below.
            val calculator = CableSizeCalculator(0)
            calculator.cable = parametri
            calculator.cableParams = caduta
            calculator.input = cecParams
            calculator.labels = altriConduttori
            // The allowed drop is read through getCadutaPercentuale rather than straight from the
            // caduta edit text.
            calculator.setMaxVoltageDrop(getCadutaPercentuale())
            // On this screen selectedCircuitCount is left null, and both neutroDimezzato and
            // peDimezzato are false.
            calculator.selectedCircuitCount = null
            calculator.neutroDimezzato = false
            calculator.peDimezzato = false

            // Results are written to the views before the animator shows the table through the
            // ScrollView. If calculate throws, neither step happens.
            mostraRisultati(calculator.calculate())
            animationRisultati.mostra(binding.scrollview)
            return true
        } catch (ex: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hide()
        } catch (ex: ParametroNonValidoException) {
            showInvalidParameterDialog(ex)
            animationRisultati.hide()
        }

        return false
    }

    /**
     * Fills the result rows from a finished calculation. The section is shown in AWG/kcmil, and
     * current, ampacity and voltage are formatted by the shared formatters.
     */
    fun mostraRisultati(risultati: CableCalculationResult) {
        binding.risultatoSezioneTextview.text = formatSezione(risultati.cavoFase, Awg.instance)
        binding.risultatoCaricoTextview.text = currentFormatter.format(3, risultati.correnteCaricoAmpere)
        binding.risultatoPortataTextview.text = currentFormatter.format(3, risultati.portataTotaleAmpere)
        // cadutaTensione is a pair. primo is printed with the punt_percent string after it, and
        // secondo goes through voltageFormatter into the load-voltage row.
        val cadutaTensione = risultati.cadutaTensione
        binding.risultatoCadutaTextview.text =
            String.format("%s %s", CommonUtils.formatNumber(2, 0, cadutaTensione.primo), getString(R.string.punt_percent))
        binding.risultatoTensioneCaricoTextview.text = voltageFormatter.format(
            3,
            cadutaTensione.secondo
        )
    }

    /**
     * Builds the in-app guide: three description strings, then one entry per parameter. Each entry
     * pairs a label string with one or more explanation strings, in the order written here.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(
            R.string.guida_calcolo_sezione, R.string.guida_conduttori_parallelo_nec_min_1_0_awg,
            R.string.guida_portata_conduttori_isolati_cec_tabelle
        )
        guida.descrizione = descrizione
        guida.parametri = CollectionUtils.toList(
            arrayOf(
                ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
                ParametroGuida(
                    R.string.tensione,
                    R.string.guida_tensione, R.string.guida_inserimento_tensione
                ),
                ParametroGuida(R.string.carichi_continui, R.string.guida_carichi_continui_cec),
                ParametroGuida(R.string.fattore_potenza, R.string.guida_fattore_potenza),
                ParametroGuida(R.string.lunghezza_linea, R.string.guida_lunghezza_linea),
                ParametroGuida(R.string.max_caduta_tensione, R.string.guida_max_caduta_tensione),
                ParametroGuida(R.string.posa, R.string.guida_posa_cec),
                ParametroGuida(
                    R.string.temperatura_ambiente,
                    R.string.guida_temperatura_ambiente
                ),
                ParametroGuida(R.string.conduttore, R.string.guida_conduttore),
                ParametroGuida(
                    R.string.temperature_rating_conductor,
                    R.string.guida_temperatura_nominale_conduttore
                ),
                ParametroGuida(
                    R.string.numero_conduttori,
                    R.string.guida_num_conduttori_cec
                ),
                ParametroGuida(
                    R.string.max_sezione_disponibile,
                    R.string.guida_max_sezione
                ),
                ParametroGuida(
                    R.string.cavi_in_parallelo_stesso_condotto,
                    R.string.guida_cavi_parallelo_stesso_condotto
                )
            )
        )

        return guida
    }

    /**
     * Reads the current text and selections straight from the views, so the PDF mirrors whatever
     * the screen shows, including result rows left from the last calculation. It needs a live
     * binding and an attached context, because requireContext throws otherwise.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfDocumentBuilder(context)
        PdfDocumentBuilder.addTitle(pdfBuilder, getElement().title)
        CommonUtils.addPdfHeader(pdfBuilder, "CEC", 10)

        // TABELLA 1: PARAMETRI DI INPUT
        val tabellaDati = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        tabellaDati.addTipoCorrente(binding.tipocorrenteView)
        tabellaDati.gruppoColonne(binding.tensioneTextview, binding.tensioneEdittext, binding.umisuraTensioneTextview)
        tabellaDati.gruppoColonne(binding.carichiContinuiTextview, binding.carichiContinuiEdittext, binding.umisuraCarichiContinuiSpinner)
        tabellaDati.gruppoColonne(binding.carichiNonContinuiTextview, binding.carichiNonContinuiEdittext, binding.umisuraCarichiNonContinuiSpinner)
        // The power factor row is added only while its label is enabled, so a PDF made with that
        // label disabled has no such row.
        if (binding.cosphiTextview.isEnabled) {
            tabellaDati.gruppoColonne(binding.cosphiTextview, binding.cosphiEdittext)
        }
        tabellaDati.gruppoColonne(binding.lunghezzaTextview, binding.lunghezzaEdittext, binding.umisuraLunghezzaSpinner)
        tabellaDati.gruppoColonne(binding.cadutaTextview, binding.cadutaEdittext, binding.umisuraCadutaSpinner)
        tabellaDati.gruppoColonne(binding.posaTextview, binding.posaSpinner)
        tabellaDati.gruppoColonne(binding.temperaturaAmbienteTextview, binding.temperaturaAmbienteSpinner)
        tabellaDati.gruppoColonne(binding.conduttoreTextview, binding.conduttoreSpinner)
        tabellaDati.gruppoColonne(binding.temperaturaConduttoreTextview, binding.temperaturaConduttoreSpinner)
        tabellaDati.gruppoColonne(binding.numeroConduttoriTextview, binding.numeroConduttoriSpinner)
        tabellaDati.gruppoColonne(binding.maxSezioneTextview, binding.maxSezioneSpinner)
        tabellaDati.gruppoColonne(binding.caviInParalleloStessoCondottoTextView, binding.caviInParalleloStessoCondottoSwitch)
        pdfBuilder.addTable(tabellaDati, 30)

        // TABELLA 2: RISULTATI
        val tabellaRisultati = PdfTable(ColumnWidths(intArrayOf(60, 40)))
        tabellaRisultati.gruppoColonne(binding.etichettaRisultatoSezioneTextview, binding.risultatoSezioneTextview)
        tabellaRisultati.gruppoColonne(binding.etichettaRisultatoCaricoTextview, binding.risultatoCaricoTextview)
        tabellaRisultati.gruppoColonne(binding.etichettaRisultatoPortataTextview, binding.risultatoPortataTextview)
        tabellaRisultati.gruppoColonne(binding.etichettaRisultatoCadutaTextview, binding.risultatoCadutaTextview)
        tabellaRisultati.gruppoColonne(binding.etichettaRisultatoTensioneCaricoTextview, binding.risultatoTensioneCaricoTextview)

        pdfBuilder.addTable(tabellaRisultati, 35)
        return pdfBuilder.build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the views along with the view lifecycle. Any later read
        // of binding throws until onCreateView runs again.
        _binding = null
    }
}
