/*
 * Computes and displays short-circuit currents for a transformer substation at three points: the
 * end of the medium-voltage line, the transformer secondary and the end of the low-voltage line.
 * onCreateView looks up every widget of the layout and packs them into a
 * BindingCorrenteCortoCircuito, which is held until onDestroyView. onViewCreated then fills the
 * spinners, applies stored defaults and restores the section choices. The calculate button leads,
 * through doCalculate, to eseguiCalcolo. That method validates each field into a DatiCortoCircuito
 * plus two CableSizing objects, asks it for the currents and writes the formatted results.
 * createPdfDocument reads the same bound widgets to lay out inputs and results as two tables, so
 * it needs the binding to be alive.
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
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.defaults.AppSettings
import columns.ColumnWidths
import app.binding.BindingCorrenteCortoCircuito
import electrical.CableSizing
import calcoli.DatiCortoCircuito
import electrical.CableCores
import utils.FragmentUtils
import guide.GuideContent
import app.enums.CalculateClickListener
import app.enums.ElementoCorrente
import cortocircuito.TipoLinea
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import app.core.ConfiguredWidget
import app.core.Kilowatt
import app.core.Percent
import app.core.ValueFormatter
import views.ViewUtils

class FragmentCorrenteCortoCircuitoCabinaTrasformazione : GeneralFragmentCalcolo() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access outside that
     * window throws NullPointerException, which is why onSaveInstanceState checks view before
     * touching it.
     */
    private var binding: BindingCorrenteCortoCircuito? = null

    companion object

    /**
     * Created in onViewCreated around risultatiView; eseguiCalcolo shows it on success and hides
     * it on either caught validation error, so a calculation before onViewCreated would hit an
     * uninitialised lateinit.
     */
    private lateinit var animationRisultati: ResultAnimator
    /**
     * Built in onAttach, which the fragment lifecycle runs before onViewCreated reads it to
     * prefill the voltage fields and the unit spinners.
     */
    private lateinit var defaultValues: AppSettings

    /**
     * Builds the PDF from the widgets as they currently are, so it prints whatever the user last
     * typed and the last results shown, without running a new calculation.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())
        pdfBuilder.addTitle(element.title)

        // Three columns whose widths add up to 100: label 50, value 30, unit 20. Rows given only
        // two widgets, such as line type or parallel conductors, have no unit cell. The first
        // row's label is the input-type spinner itself, so the printed label follows the power or
        // current choice.
        val table1Layout = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        table1Layout.addRow(binding!!.inputReteSpinner, binding!!.inputReteEdittext, binding!!.umisuraInputReteTextview)
        table1Layout.addRow(binding!!.tensionePrimarioTextview, binding!!.tensionePrimarioEdittext, binding!!.umisuraTensionePrimarioTextview)
        table1Layout.addRow(binding!!.tensioneSecondarioTextview, binding!!.tensioneSecondarioEdittext, binding!!.umisuraTensioneSecondarioTextview)
        table1Layout.addRow(binding!!.potenzaTrasformatoreTextview, binding!!.potenzaTrasformatoreEdittext, binding!!.umisuraPotenzaTrasformatoreTextview)
        table1Layout.addRow(binding!!.tensioneCortocircuitoTextview, binding!!.tensioneCortocircuitoEditext, binding!!.umisuraTensioneCortocircuitoTextview)
        table1Layout.addRow(binding!!.perditeTextview, binding!!.perditeEdittext, binding!!.umisuraPerditeSpinner)
        table1Layout.addRow(binding!!.lunghezzaMediaTensioneTextview, binding!!.lunghezzaMediaTensioneEdittext, binding!!.umisuraLunghezzaMediaTensioneSpinner)
        table1Layout.addRow(binding!!.tipoLineaTextview, binding!!.tipoLineaSpinner)
        table1Layout.addRow(binding!!.sezioneMediaTensioneTextview, binding!!.sezioneMediaTensioneSpinner, binding!!.umisuraSezioneMediaTensioneSpinner)
        table1Layout.addRow(binding!!.conduttoriParalleloMediaTensioneTextview, binding!!.conduttoriParalleloMediaTensioneSpinner)
        table1Layout.addRow(binding!!.conduttoreMediaTensioneTextview, binding!!.conduttoreMediaTensioneSpinner)
        table1Layout.addRow(binding!!.lunghezzaBassaTensioneTextview, binding!!.lunghezzaBassaTensioneEdittext, binding!!.umisuraLunghezzaBassaTensioneSpinner)
        table1Layout.addRow(binding!!.sezioneBassaTensioneTextview, binding!!.sezioneBassaTensioneSpinner, binding!!.umisuraSezioneBassaTensioneSpinner)
        table1Layout.addRow(binding!!.conduttoriParalleloBassaTensioneTextview, binding!!.conduttoriParalleloBassaTensioneSpinner)
        table1Layout.addRow(binding!!.conduttoreBassaTensioneTextview, binding!!.conduttoreBassaTensioneSpinner)
        pdfBuilder.addTable(table1Layout, 30)

        // Two columns, 60 and 40, pairing each result label with the multi-line result text that
        // eseguiCalcolo writes.
        val table2Layout = PdfTable(ColumnWidths(intArrayOf(60, 40)))
        table2Layout.addRow(binding!!.etichettaIccFineLineaMtTextview, binding!!.risultatoIccFineLineaMtTextview)
        table2Layout.addRow(binding!!.etichettaIccSecondarioTextview, binding!!.risultatoIccSecondarioTextview)
        table2Layout.addRow(binding!!.etichettaIccFineLineaBtTextview, binding!!.risultatoIccFineLineaBtTextview)
        pdfBuilder.addTable(table2Layout, 35)
        return pdfBuilder.build()
    }

    /**
     * The Boolean from eseguiCalcolo is true only when every field passed validation and results
     * were shown.
     */
    override fun doCalculate() = eseguiCalcolo()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_corrente_cortocircuito_cabina_trasformazione, container, false)

        // Cerca la view figlia con l'id indicato, se manca lancia un'eccezione con il nome della risorsa
        fun <T : View> trovaView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup must succeed; a layout lacking any of these ids fails here while the view
        // is being created, not later on first use.
        val calcolaButton = trovaView<Button>(R.id.calcola_button)
        val conduttoreBassaTensioneSpinner = trovaView<ConduttoreSpinner>(R.id.conduttore_bassa_tensione_spinner)
        val conduttoreBassaTensioneTextview = trovaView<TextView>(R.id.conduttore_bassa_tensione_textview)
        val conduttoreMediaTensioneSpinner = trovaView<ConduttoreSpinner>(R.id.conduttore_media_tensione_spinner)
        val conduttoreMediaTensioneTextview = trovaView<TextView>(R.id.conduttore_media_tensione_textview)
        val conduttoriParalleloBassaTensioneSpinner =
            trovaView<ConduttoriParalleloSpinner>(R.id.conduttori_parallelo_bassa_tensione_spinner)
        val conduttoriParalleloBassaTensioneTextview =
            trovaView<TextView>(R.id.conduttori_parallelo_bassa_tensione_textview)
        val conduttoriParalleloMediaTensioneSpinner =
            trovaView<ConduttoriParalleloSpinner>(R.id.conduttori_parallelo_media_tensione_spinner)
        val conduttoriParalleloMediaTensioneTextview =
            trovaView<TextView>(R.id.conduttori_parallelo_media_tensione_textview)
        val etichettaIccFineLineaBtTextview = trovaView<TextView>(R.id.etichetta_icc_fine_linea_bt_textview)
        val etichettaIccFineLineaMtTextview = trovaView<TextView>(R.id.etichetta_icc_fine_linea_mt_textview)
        val etichettaIccSecondarioTextview = trovaView<TextView>(R.id.etichetta_icc_secondario_textview)
        val inputReteEdittext = trovaView<EditText>(R.id.input_rete_edittext)
        val inputReteSpinner = trovaView<TypedSpinner>(R.id.input_rete_spinner)
        val lunghezzaBassaTensioneEdittext = trovaView<EditText>(R.id.lunghezza_bassa_tensione_edittext)
        val lunghezzaBassaTensioneTextview = trovaView<TextView>(R.id.lunghezza_bassa_tensione_textview)
        val lunghezzaMediaTensioneEdittext = trovaView<EditText>(R.id.lunghezza_media_tensione_edittext)
        val lunghezzaMediaTensioneTextview = trovaView<TextView>(R.id.lunghezza_media_tensione_textview)
        val perditeEdittext = trovaView<EditText>(R.id.perdite_edittext)
        val perditeTextview = trovaView<TextView>(R.id.perdite_textview)
        val potenzaTrasformatoreEdittext = trovaView<EditText>(R.id.potenza_trasformatore_edittext)
        val potenzaTrasformatoreTextview = trovaView<TextView>(R.id.potenza_trasformatore_textview)
        val risultatiView = trovaView<LinearLayout>(R.id.risultati_view)
        val risultatoIccFineLineaBtTextview = trovaView<TextView>(R.id.risultato_icc_fine_linea_bt_textview)
        val risultatoIccFineLineaMtTextview = trovaView<TextView>(R.id.risultato_icc_fine_linea_mt_textview)
        val risultatoIccSecondarioTextview = trovaView<TextView>(R.id.risultato_icc_secondario_textview)
        // The layout root itself serves as the scroll view, so this cast throws ClassCastException
        // if the root element of the layout is changed to another type.
        val scrollview = view as ScrollView
        val sezioneBassaTensioneSpinner = trovaView<Spinner>(R.id.sezione_bassa_tensione_spinner)
        val sezioneBassaTensioneTextview = trovaView<TextView>(R.id.sezione_bassa_tensione_textview)
        val sezioneMediaTensioneSpinner = trovaView<Spinner>(R.id.sezione_media_tensione_spinner)
        val sezioneMediaTensioneTextview = trovaView<TextView>(R.id.sezione_media_tensione_textview)
        val tensioneCortocircuitoEditext = trovaView<EditText>(R.id.tensione_cortocircuito_editext)
        val tensioneCortocircuitoTextview = trovaView<TextView>(R.id.tensione_cortocircuito_textview)
        val tensionePrimarioEdittext = trovaView<EditText>(R.id.tensione_primario_edittext)
        val tensionePrimarioTextview = trovaView<TextView>(R.id.tensione_primario_textview)
        val tensioneSecondarioEdittext = trovaView<EditText>(R.id.tensione_secondario_edittext)
        val tensioneSecondarioTextview = trovaView<TextView>(R.id.tensione_secondario_textview)
        val tipoLineaSpinner = trovaView<TypedSpinner>(R.id.tipo_linea_spinner)
        val tipoLineaTextview = trovaView<TextView>(R.id.tipo_linea_textview)
        val umisuraInputReteTextview = trovaView<TextView>(R.id.umisura_input_rete_textview)
        val umisuraLunghezzaBassaTensioneSpinner =
            trovaView<LunghezzaSpinner>(R.id.umisura_lunghezza_bassa_tensione_spinner)
        val umisuraLunghezzaMediaTensioneSpinner =
            trovaView<LunghezzaSpinner>(R.id.umisura_lunghezza_media_tensione_spinner)
        val umisuraPerditeSpinner = trovaView<TypedSpinner>(R.id.umisura_perdite_spinner)
        val umisuraPotenzaTrasformatoreTextview = trovaView<TextView>(R.id.umisura_potenza_trasformatore_textview)
        val umisuraSezioneBassaTensioneSpinner =
            trovaView<UmisuraSezioneSpinner>(R.id.umisura_sezione_bassa_tensione_spinner)
        val umisuraSezioneMediaTensioneSpinner =
            trovaView<UmisuraSezioneSpinner>(R.id.umisura_sezione_media_tensione_spinner)
        val umisuraTensioneCortocircuitoTextview = trovaView<TextView>(R.id.umisura_tensione_cortocircuito_textview)
        val umisuraTensionePrimarioTextview = trovaView<TextView>(R.id.umisura_tensione_primario_textview)
        val umisuraTensioneSecondarioTextview = trovaView<TextView>(R.id.umisura_tensione_secondario_textview)

        // The scroll view is passed twice, once as the binding's root and once as its scrollview
        // field, so binding.root and binding.scrollview are the same instance.
        val binding = BindingCorrenteCortoCircuito(
            scrollview, calcolaButton, conduttoreBassaTensioneSpinner, conduttoreBassaTensioneTextview,
            conduttoreMediaTensioneSpinner, conduttoreMediaTensioneTextview,
            conduttoriParalleloBassaTensioneSpinner, conduttoriParalleloBassaTensioneTextview,
            conduttoriParalleloMediaTensioneSpinner, conduttoriParalleloMediaTensioneTextview,
            etichettaIccFineLineaBtTextview, etichettaIccFineLineaMtTextview, etichettaIccSecondarioTextview,
            inputReteEdittext, inputReteSpinner, lunghezzaBassaTensioneEdittext, lunghezzaBassaTensioneTextview,
            lunghezzaMediaTensioneEdittext, lunghezzaMediaTensioneTextview, perditeEdittext, perditeTextview,
            potenzaTrasformatoreEdittext, potenzaTrasformatoreTextview, risultatiView,
            risultatoIccFineLineaBtTextview, risultatoIccFineLineaMtTextview, risultatoIccSecondarioTextview,
            scrollview, sezioneBassaTensioneSpinner, sezioneBassaTensioneTextview, sezioneMediaTensioneSpinner,
            sezioneMediaTensioneTextview, tensioneCortocircuitoEditext, tensioneCortocircuitoTextview,
            tensionePrimarioEdittext, tensionePrimarioTextview, tensioneSecondarioEdittext,
            tensioneSecondarioTextview, tipoLineaSpinner, tipoLineaTextview, umisuraInputReteTextview,
            umisuraLunghezzaBassaTensioneSpinner, umisuraLunghezzaMediaTensioneSpinner, umisuraPerditeSpinner,
            umisuraPotenzaTrasformatoreTextview, umisuraSezioneBassaTensioneSpinner,
            umisuraSezioneMediaTensioneSpinner, umisuraTensioneCortocircuitoTextview,
            umisuraTensionePrimarioTextview, umisuraTensioneSecondarioTextview
        )
        // The local of the same name shadows the field until this assignment; after it, the other
        // callbacks can reach the widgets through the field.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the widget references so the destroyed view hierarchy is not held while the
        // fragment instance itself lives on, for example on the back stack.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This callback can run after onDestroyView, when binding is null; getView is null then
        // too, so this check keeps the binding!! calls below from throwing.
        if (view != null) {
            // Each section spinner is saved together with its unit spinner under a fixed key.
            // onViewCreated restores the state with the same two keys, so changing a key on only
            // one side loses the saved choice.
            GeneralFragment.saveSpinnerState(
                outState,
                binding!!.sezioneMediaTensioneSpinner,
                binding!!.umisuraSezioneMediaTensioneSpinner,
                "_binding.sezioneMediaTensioneSpinner"
            )
            GeneralFragment.saveSpinnerState(
                outState,
                binding!!.sezioneBassaTensioneSpinner,
                binding!!.umisuraSezioneBassaTensioneSpinner,
                "_binding.sezioneBassaTensioneSpinner"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before the calculate button can fire, since eseguiCalcolo calls showResults
        // or hideResults on it.
        animationRisultati = ResultAnimator(binding!!.risultatiView)
        animationRisultati.setup()

        FragmentUtils.disableElectricAssistItems(
            this,
            binding!!.inputReteEdittext,
            binding!!.tensionePrimarioEdittext,
            binding!!.tensioneSecondarioEdittext,
            binding!!.potenzaTrasformatoreEdittext,
            binding!!.tensioneCortocircuitoEditext,
            binding!!.perditeEdittext,
            binding!!.lunghezzaMediaTensioneEdittext
        )

        // eseguiCalcolo handles only these two items; any other item placed here would reach its
        // IllegalArgumentException branch.
        binding!!.inputReteSpinner.setItems(
            ElementoCorrente.POTENZA_CORTOCIRCUITO,
            ElementoCorrente.CORRENTE_CORTOCIRCUITO
        )
        // Keeps the unit label beside the network field in step with the chosen input, taking the
        // unit resource from the selected ElementoCorrente entry.
        binding!!.inputReteSpinner.setOnItemSelectedListener { binding!!.umisuraInputReteTextview.setText((it as ElementoCorrente).unitRes) }

        // eseguiCalcolo casts the selected item straight to TipoLinea and stores its valore, so
        // this spinner must hold only TipoLinea entries or the cast throws ClassCastException.
        binding!!.tipoLineaSpinner.setItems(
            TipoLinea.CAVO_MULTIPOLARE,
            TipoLinea.CAVO_UNIPOLARE
        )

        // eseguiCalcolo tells these two items apart by type with is Kilowatt and is Percent; an
        // item of any other type is rejected there with IllegalArgumentException.
        binding!!.umisuraPerditeSpinner.setItems(Kilowatt.instance, Percent.lazyInstance.value)

        // Pairs each unit spinner with its section spinner. eseguiCalcolo later passes the section
        // position together with the selected unit to setSection, so the pairing must match the
        // one used there.
        UmisuraSezioneSpinner.bindSezioneSpinner(
            binding!!.umisuraSezioneMediaTensioneSpinner,
            binding!!.sezioneMediaTensioneSpinner,
            7
        )
        UmisuraSezioneSpinner.bindSezioneSpinner(
            binding!!.umisuraSezioneBassaTensioneSpinner,
            binding!!.sezioneBassaTensioneSpinner,
            7
        )

        // The click listener receives this fragment as its first argument.
        binding!!.calcolaButton.setOnClickListener(CalculateClickListener(this, 13))

        applyEdgeToEdgeInsets(binding!!.root)

        // The defaults are applied before the restore calls below, so on recreation whatever
        // restoreSpinnerState sets on the section and unit spinners is applied last.
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(
            TipoCorrente.TRIFASE,
            binding!!.tensioneSecondarioEdittext,
            binding!!.tensionePrimarioEdittext
        )
        defaultValues.applyLengthUnitDefault(binding!!.umisuraLunghezzaMediaTensioneSpinner)
        defaultValues.applyLengthUnitDefault(binding!!.umisuraLunghezzaBassaTensioneSpinner)
        defaultValues.applyWireSectionDefault(binding!!.umisuraSezioneMediaTensioneSpinner)
        defaultValues.applyWireSectionDefault(binding!!.umisuraSezioneBassaTensioneSpinner)

        GeneralFragment.restoreSpinnerState(
            savedInstanceState,
            binding!!.sezioneMediaTensioneSpinner,
            binding!!.umisuraSezioneMediaTensioneSpinner,
            "_binding.sezioneMediaTensioneSpinner"
        )
        GeneralFragment.restoreSpinnerState(
            savedInstanceState,
            binding!!.sezioneBassaTensioneSpinner,
            binding!!.umisuraSezioneBassaTensioneSpinner,
            "_binding.sezioneBassaTensioneSpinner"
        )
    }

    /**
     * Guide entries follow the order of the form fields; both the network power and the network
     * current entries are listed because the user can enter either one.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.resIdTesti = intArrayOf(
            R.string.guida_corrente_cortocircuito_cab_trasformazione,
            R.string.guida_normativa_corrente_cortocircuito_massima
        )
        guida.descrizione = descrizione
        guida.parametri = listOf(
            ParametroGuida(R.string.potenza_cortocircuito, intArrayOf(R.string.guida_potenza_cortocircuito_rete)),
            ParametroGuida(R.string.corrente_corto_circuito_rete, intArrayOf(R.string.guida_corrente_cortocircuito_rete)),
            ParametroGuida(R.string.tensione_primario, intArrayOf(R.string.guida_tensione_primario)),
            ParametroGuida(R.string.tensione_secondario, intArrayOf(R.string.guida_tensione_secondario)),
            ParametroGuida(R.string.potenza_trasformatore, intArrayOf(R.string.guida_potenza_nominale_trasformatore)),
            ParametroGuida(R.string.tensione_cortocircuito, intArrayOf(R.string.guida_tensione_cortocircuito)),
            ParametroGuida(R.string.perdite_effetto_joule, intArrayOf(R.string.guida_perdite_effetto_joule)),
            ParametroGuida(R.string.lunghezza_linea_media_tensione, intArrayOf(R.string.guida_lunghezza_linea_media_tensione)),
            ParametroGuida(R.string.tipo_linea, intArrayOf(R.string.guida_tipo_linea_mt)),
            ParametroGuida(R.string.sezione_linea_media_tensione, intArrayOf(R.string.guida_sezione)),
            ParametroGuida(R.string.conduttori_in_parallelo_media_tensione, intArrayOf(R.string.guida_conduttori_in_parallelo)),
            ParametroGuida(R.string.conduttore, intArrayOf(R.string.guida_conduttore)),
            ParametroGuida(R.string.lunghezza_linea_bassa_tensione, intArrayOf(R.string.guida_lunghezza_linea_cortocircuito)),
            ParametroGuida(R.string.sezione_linea_bassa_tensione, intArrayOf(R.string.guida_sezione)),
            ParametroGuida(R.string.conduttori_in_parallelo_bassa_tensione, intArrayOf(R.string.guida_conduttori_in_parallelo))
        )
        return guida
    }

    /**
     * Returns true only after every field has passed validation and all three results are written.
     * Either caught validation error hides the results panel and returns false. An
     * IllegalArgumentException from an unexpected spinner item is not caught and leaves the
     * method.
     */
    fun eseguiCalcolo(): Boolean {
        FragmentUtils.perdiFocus(this)

        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        // Fields are read top to bottom and the first failing one aborts the whole calculation, so
        // later fields are never read once an earlier one fails.
        try {
            val dati = DatiCortoCircuito()

            val potenzaRete: Double
            val selectedItem = binding!!.inputReteSpinner.selectedItem
            // Only one of potenzaCortocircuitoRete or correnteCortocircuitoRete is assigned,
            // depending on the spinner; the same local potenzaRete carries the current value in
            // the second branch.
            if (selectedItem == ElementoCorrente.POTENZA_CORTOCIRCUITO) {
                val input: String = binding!!.inputReteEdittext.text.toString()

                // Il simbolo di infinito indica una rete a potenza di cortocircuito infinita
                potenzaRete = if (input != "\u221e") ViewUtils.getDouble(binding!!.inputReteEdittext)
                else Double.POSITIVE_INFINITY

                // Zero passes this check, and so does the infinity case, while the current branch
                // below rejects zero as well: power 0 is accepted, current 0 throws.
                if (potenzaRete < 0)
                    throw ParametroNonValidoException(potenzaRete, R.string.potenza_cortocircuito)

                dati.potenzaCortocircuitoRete = potenzaRete
            } else if (selectedItem == ElementoCorrente.CORRENTE_CORTOCIRCUITO) {
                potenzaRete = ViewUtils.getDouble(binding!!.inputReteEdittext)
                if (potenzaRete <= 0)
                    throw ParametroNonValidoException(potenzaRete, R.string.corrente_corto_circuito_rete)

                dati.correnteCortocircuitoRete = potenzaRete
            } else
                throw IllegalArgumentException("Posizione spinner tipo di input rete non gestito: " + binding!!.inputReteSpinner.getSelectedText())

            // Both voltages must be strictly positive; for example 0 or -20 here throws
            // ParametroNonValidoException naming the primary voltage.
            val tensionePrimario = ViewUtils.getDouble(binding!!.tensionePrimarioEdittext)
            if (tensionePrimario <= 0)
                throw ParametroNonValidoException(
                    tensionePrimario,
                    R.string.tensione_primario
                )

            dati.tensionePrimario = tensionePrimario

            val tensioneSecondario = ViewUtils.getDouble(binding!!.tensioneSecondarioEdittext)
            if (tensioneSecondario <= 0)
                throw ParametroNonValidoException(
                    tensioneSecondario,
                    R.string.tensione_secondario
                )

            dati.tensioneSecondario = tensioneSecondario

            val potenza = ViewUtils.getDouble(binding!!.potenzaTrasformatoreEdittext)

            if (potenza <= 0)
                throw ParametroNonValidoException(potenza, R.string.potenza_trasformatore)

            dati.potenzaTrasformatore = potenza

            val tensioneCortocircuito = ViewUtils.getDouble(binding!!.tensioneCortocircuitoEditext)

            // Accepted range is above 0 and up to 100 inclusive: 6 and 100 pass, while 0 and 120
            // are rejected.
            if (tensioneCortocircuito <= 0 || tensioneCortocircuito > 100)
                throw ParametroNonValidoException(
                    tensioneCortocircuito, R.string.tensione_cortocircuito
                )

            dati.tensioneCortocircuito = tensioneCortocircuito

            // With Percent, the entry is scaled by the transformer power: power 630 with 1.5 gives
            // 630 × 1.5 / 100 = 9.45.
            val perdite: Double = when (binding!!.umisuraPerditeSpinner.selectedItem) {
                is Kilowatt -> {
                    ViewUtils.getDouble(binding!!.perditeEdittext)
                }

                is Percent -> {
                    // Perdite espresse in percentuale della potenza del trasformatore
                    val percentuale = ViewUtils.getDouble(binding!!.perditeEdittext)
                    // The power field is read a second time here; it has already passed the
                    // strictly positive check above, so in this branch only a negative percentage
                    // can give negative losses.
                    val potenzaKw = ViewUtils.getDouble(binding!!.potenzaTrasformatoreEdittext)
                    (potenzaKw * percentuale) / 100
                }

                else -> throw IllegalArgumentException(
                    "Posizione spinner perdite non gestita: " + binding!!.umisuraPerditeSpinner.selectedItemPosition
                )
            }

            // Zero losses are allowed; a negative kilowatt entry or a negative percentage is
            // rejected here, after conversion.
            if (perdite < 0)
                throw ParametroNonValidoException(perdite, R.string.perdite_effetto_joule)

            dati.perdite = perdite

            dati.tipoLinea = (binding!!.tipoLineaSpinner.selectedItem as TipoLinea).valore

            // The length is converted to metres by the selected unit spinner; with no unit
            // selected the length becomes 0.0 instead of failing.
            val datiLineaMediaTensione = CableSizing()
            val lunghezzaMediaTensione = ViewUtils.getDouble(binding!!.lunghezzaMediaTensioneEdittext)
            datiLineaMediaTensione.cableLength = (
                binding!!.umisuraLunghezzaMediaTensioneSpinner.selectedItem?.toMeters(lunghezzaMediaTensione) ?: 0.0
            )
            // The section goes in as a spinner position plus its unit, so the position is only
            // meaningful together with the unit that was selected when it was chosen.
            datiLineaMediaTensione.setSection(
                binding!!.sezioneMediaTensioneSpinner.selectedItemPosition,
                binding!!.umisuraSezioneMediaTensioneSpinner.selectedItem
            )
            datiLineaMediaTensione.parallelConductors = binding!!.conduttoriParalleloMediaTensioneSpinner.getSelectedNumberOfConductors()
            datiLineaMediaTensione.conductorMaterial = binding!!.conduttoreMediaTensioneSpinner.selectedConductor

            dati.lineaMediaTensione = datiLineaMediaTensione

            // Built like the medium-voltage line, from the low-voltage widgets.
            val datiLineaBassaTensione = CableSizing()
            val lunghezzaBassaTensione = ViewUtils.getDouble(binding!!.lunghezzaBassaTensioneEdittext)
            datiLineaBassaTensione.cableLength = (
                binding!!.umisuraLunghezzaBassaTensioneSpinner.selectedItem?.toMeters(lunghezzaBassaTensione) ?: 0.0
            )
            datiLineaBassaTensione.setSection(
                binding!!.sezioneBassaTensioneSpinner.selectedItemPosition,
                binding!!.umisuraSezioneBassaTensioneSpinner.selectedItem
            )
            datiLineaBassaTensione.parallelConductors = binding!!.conduttoriParalleloBassaTensioneSpinner.getSelectedNumberOfConductors()
            datiLineaBassaTensione.conductorMaterial = binding!!.conduttoreBassaTensioneSpinner.selectedConductor
            // The LV line is a multi-core cable; the MV line takes the construction of its line type.
            datiLineaBassaTensione.insulationType = CableCores.TRIPOLARE

            dati.lineaBassaTensione = datiLineaBassaTensione

            // A single formatter configuration is shared by every result below, so all displayed
            // currents use the same formatting.
            val fmt = ConfiguredWidget(requireContext(), 1)

            // La corrente tra due fasi vale circa 0,866 (radice di 3 mezzi) volte quella trifase
            val correnteFaseL1Primario = ValueFormatter.formatDefault(fmt, dati.iccFineLineaMt())
            // For example, an end-of-line value of 10.0 gives 8.66 for the line-to-line case. Each
            // icc method is called again for its scaled value, after every field of dati has been
            // assigned.
            val correnteFaseLLPrimario = ValueFormatter.formatDefault(fmt, dati.iccFineLineaMt() * 0.866)

            val correnteFaseL1Secondario = ValueFormatter.formatDefault(fmt, dati.iccSecondario())
            val correnteFaseLLSecondario = ValueFormatter.formatDefault(fmt, dati.iccSecondario() * 0.866)

            val correnteFaseL1BassaTensione = ValueFormatter.formatDefault(fmt, dati.iccFineLineaBt())
            val correnteFaseLLBassaTensione =
                ValueFormatter.formatDefault(fmt, 0.866 * dati.iccFineLineaBt())
            // The phase-to-earth current is shown only for the low-voltage end, as the third line
            // of that result.
            val correnteFaseLN = ValueFormatter.formatDefault(fmt, dati.iccFaseTerra())

            // The values are already strings from ValueFormatter, so these patterns supply only
            // the labels and the line breaks.
            binding!!.risultatoIccFineLineaMtTextview.text = String.format(
                "L1-L2-L3: %s\nL-L: %s",
                correnteFaseL1Primario,
                correnteFaseLLPrimario
            )

            binding!!.risultatoIccSecondarioTextview.text = String.format(
                "L1-L2-L3: %s\nL-L: %s",
                correnteFaseL1Secondario,
                correnteFaseLLSecondario
            )

            binding!!.risultatoIccFineLineaBtTextview.text = String.format(
                "L1-L2-L3: %s\nL-L: %s\nL-PE: %s",
                correnteFaseL1BassaTensione,
                correnteFaseLLBassaTensione,
                correnteFaseLN
            )

            // Results are revealed through the scroll view only after all three result texts have
            // been written.
            animationRisultati.showResults(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hideResults()
        } catch (e: ParametroNonValidoException) {
            // The dialog receives the exception as thrown above, together with the rejected value
            // and the string id of the field.
            showInvalidParameterDialog(e)
            animationRisultati.hideResults()
        }
        return false
    }
}
