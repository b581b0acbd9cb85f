/*
 * Checks whether a cable is protected against a short circuit, using a shared screen that concrete
 * subclasses extend by supplying the protection data and the PDF title. calcolaRisultati reads
 * three inputs: the fault current, converted to amperes through the unit spinner, the protection
 * time and K. It writes K into the subclass's DatiProtezione, runs ProtezioneCavoInput.calcola()
 * and writes the formatted results into the result views. The binding is built by hand in
 * onCreateView and cleared in onDestroyView, so every binding!! access is valid only between those
 * two callbacks. defaultValues must exist before onViewCreated, which is why it is created in
 * onAttach. createPdfDocument reads the same views, so the PDF shows whatever the screen currently
 * holds.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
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

import app.binding.FragmentProtezioneCavoCortoCircuitoBinding

import app.core.Ampere
import app.core.ConduttoreLunghezzaUnita
import app.core.Kiloampere

import app.defaults.AppSettings
import columns.ColumnWidths

import app.enums.CalculateClickListener
import app.enums.ProtezioneSpinnerListener

import electrical.DatiProtezione
import electrical.ProtezioneCavoInput

import pdf.PdfTable
import pdfelements.TextBlock
import pdfelements.TextStyle

import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R

import animation.ResultAnimator

import formatting.NumberFormatter

import utils.FragmentUtils

import views.ViewUtils

/**
 * Fragment base per la verifica della protezione dei conduttori in caso di corto circuito.
 * Fornisce alle schermate derivate le funzioni comuni: l'autocompilazione del campo K,
 * calcolaRisultati() che verifica i parametri immessi, esegue il calcolo e ne mostra i risultati,
 * e createPdfDocument() che crea il PDF contenente i parametri inseriti e i risultati del calcolo.
 */
abstract class FragmentProtezioneCavoCortoCircuitoBase : GeneralFragmentCalcolo() {

    /**
     * Null outside the view lifecycle. It is assigned in onCreateView and reset in onDestroyView,
     * and any binding!! use outside that window throws a NullPointerException.
     */
    var binding: FragmentProtezioneCavoCortoCircuitoBinding? = null
    /**
     * Created in onAttach and first read in onViewCreated, where the default wire section is
     * applied. Being lateinit, reading it before attach throws.
     */
    lateinit var defaultValues: AppSettings
    /**
     * Initialised in onViewCreated. calcolaRisultati shows or hides it, so a calculation triggered
     * before the view is created would fail on this lateinit.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * Called on every calculation and by updateK. In updateK an IllegalArgumentException thrown
     * here or by defaultK() is swallowed.
     */
    abstract fun getDatiProtezione(): DatiProtezione
    abstract fun getPdfTitle(): String

    /**
     * Returns true only when all inputs were valid and the results were displayed. The billing
     * gate, a missing parameter or an invalid parameter all return false. Only
     * NessunParametroException and ParametroNonValidoException are caught, and both also hide the
     * results panel; other exceptions propagate to the caller.
     */
    fun calcolaRisultati(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When this check is true the billing activity opens and nothing is parsed or computed.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        // The ad is requested before any parsing, so it appears even when the inputs then turn out
        // to be invalid.
        showInterstitialAd()

        try {
            val correnteCortoCircuitoEditText = binding!!.sectionView

            // The raw number has no unit yet; it is interpreted in the unit currently selected in
            // groupView, which onViewCreated fills with Ampere and Kiloampere.
            val correnteCortoCircuito = ViewUtils.parseDouble(correnteCortoCircuitoEditText)

            val dimensionedWireInput = ProtezioneCavoInput()
            val umisuraCorrenteCortoCircuito =
                binding!!.groupView.selectedItem as ConduttoreLunghezzaUnita
            val correnteCortoCircuito_A =
                umisuraCorrenteCortoCircuito.toAmpere(correnteCortoCircuito)
            // The sign check runs on the converted ampere value. Zero or a negative value throws,
            // with the fault current string as the field label in the dialog.
            if (correnteCortoCircuito_A <= 0) {
                throw ParametroNonValidoException(correnteCortoCircuito_A,
                    R.string.corrente_corto_circuito)
            }
            dimensionedWireInput.corrente = correnteCortoCircuito_A

            val durataEditText = binding!!.sectionSixteenView
            // The protection time is used exactly as typed, with no unit conversion, and must be
            // strictly positive.
            val durata = ViewUtils.parseDouble(durataEditText)

            if (durata <= 0) {
                throw ParametroNonValidoException(durata, R.string.tempo_intervento_protezione)
            }
            dimensionedWireInput.tempo = durata

            // Fetched only after current and time have passed validation, so invalid input never
            // reaches the subclass.
            val datiProtezione = getDatiProtezione()

            // K is taken from the field and overrides any K already held by the DatiProtezione
            // object. Zero and negative values throw.
            val k = ViewUtils.parseInt(binding!!.sectionFourView)

            if (k <= 0) {
                throw ParametroNonValidoException(k, "K")
            }
            datiProtezione.k = k
            dimensionedWireInput.datiProtezione = datiProtezione
            // calcola() runs only once current, time and K have all been validated and stored on
            // the input object.
            val risultato = dimensionedWireInput.calcola()

            val sezioneMinima = risultato.sezioneMinima
            val nota = risultato.nota

            // The specific energy goes to sectionEightView and the Joule integral to
            // sectionSevenView, both suffixed with the A²s unit string.
            binding!!.sectionEightView.text = java.lang.String.format("%s %s",
                NumberFormatter.format(2, 0, risultato.energiaSpecifica),
                getString(R.string.unit_ampere_2_seconds))
            binding!!.sectionSevenView.text = java.lang.String.format("%s %s",
                NumberFormatter.format(2, 0, risultato.integraleJoule),
                getString(R.string.unit_ampere_2_seconds))

            // When the result carries a note, it is placed on its own line under the minimum
            // section and its mm² unit.
            if (nota != null) {
                binding!!.sectionTenView.text = java.lang.String.format("%s %s\n%s",
                    NumberFormatter.format(2, 0, sezioneMinima),
                    getString(R.string.unit_mm2),
                    nota)
            } else {
                binding!!.sectionTenView.text = java.lang.String.format(
                    "%s %s",
                    NumberFormatter.format(2, 0, sezioneMinima),
                    getString(R.string.unit_mm2))
            }

            // Icc massima mostrata ridotta di 0,01
            val iccMax = risultato.massimaIcc - 0.01
            // With a massimaIcc of 12.34, the value passed to the formatter is 12.33, labelled
            // with the kiloampere unit string.
            binding!!.sectionNineView.text = java.lang.String.format("%s %s",
                NumberFormatter.format(2, 0, iccMax),
                getString(R.string.unit_kiloampere))

            // The verdict text is chosen solely by isProtetto. The PDF reuses this view as its
            // centred closing line.
            binding!!.sectionElevenView.text =
                getString(if (risultato.isProtetto) R.string.cavo_protetto_corto_circuito else R.string.cavo_non_protetto_corto_circuito)

            // The results panel is revealed only on this success path; both catch branches hide it
            // instead.
            animationRisultati.show(binding!!.sectionTwelveView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hide()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hide()
        }

        return false
    }

    /**
     * Fills the K field with the K already stored on the protection data, falling back to
     * defaultK() when it is null. If either call throws IllegalArgumentException, the field keeps
     * its previous text. It runs each time the conductor-type spinner changes selection.
     */
    fun updateK() {
        try {
            val datiProtezione = getDatiProtezione()
            val k = datiProtezione.k ?: datiProtezione.defaultK()
            binding!!.sectionFourView.setText(k.toString())
        } catch (ignored: IllegalArgumentException) {
        }

    }

    /**
     * Runs the full calculation and returns its success flag, so any caller of this check also
     * triggers validation, dialogs and the results display.
     */
    final override fun isImperialMetricFragment(): Boolean {
        return calcolaRisultati()
    }

    /**
     * Delegates to calcolaRisultati, so the result is true only after a successful calculation.
     */
    final override fun doCalculate() = calcolaRisultati()

    /**
     * The first table uses three columns at 50/30/20 for label, value and unit. Rows built from
     * two views leave the unit column empty. The second table uses 60/40 for the result label and
     * value. Everything is read from the live views, so exporting before a calculation prints
     * whatever the result views contain at that moment.
     */
    final override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.setTitle(getElement().title)

        NumberFormatter.addPdfTitle(builder, getPdfTitle(), 10)

        var table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        table.addRow(binding!!.subtitleLabel, binding!!.sectionView,
            binding!!.groupView)
        table.addRow(binding!!.sectionSeventeenView, binding!!.sectionSixteenView,
            binding!!.footerView)
        table.addRow(binding!!.sectionNineteenView, binding!!.sectionEighteenView)
        table.addRow(binding!!.sectionFifteenView, binding!!.sectionFourteenView,
            binding!!.spinnerGroupView)
        table.addRow(binding!!.titleLabel, binding!!.conductorSpinner)
        table.addRow(binding!!.sectionThreeView, binding!!.sectionTwoView)
        table.addRow(binding!!.sectionFiveView, binding!!.sectionFourView)
        builder.addElement(table, 30)

        table = PdfTable(ColumnWidths(intArrayOf(60, 40)))
        table.addRow(binding!!.resultLabel, binding!!.sectionEightView)
        table.addRow(binding!!.valueLabel, binding!!.sectionSevenView)
        table.addRow(binding!!.sectionThirteenView, binding!!.sectionTenView)
        table.addRow(binding!!.sectionSixView, binding!!.sectionNineView)
        builder.addTable(table)

        val textBlock = TextBlock(binding!!.sectionElevenView)
        textBlock.style = TextStyle.H3
        textBlock.alignment = Layout.Alignment.ALIGN_CENTER

        builder.addElement(textBlock, 30)
        builder.addFooter()
        return builder.build()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // Built here because onViewCreated needs it; onAttach always runs before view creation.
        defaultValues = AppSettings(context, 17)
    }

    /**
     * Builds the binding by hand from the inflated layout instead of calling a generated inflate
     * method. Every listed ID must exist, otherwise findRequiredView throws a NullPointerException
     * naming the missing resource.
     */
    final override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_protezione_cavo_cortocircuito, container, false)

        // Restituisce la view richiesta del layout, sollevando un'eccezione se manca
        fun <T : View> findRequiredView(id: Int): T {
            // findChildViewById returns null when the ID is absent, and that null is turned into
            // an exception carrying the resource name.
            return ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val calcolaButton = findRequiredView<Button>(R.id.calcola_button)
        val conduttoreSpinner = findRequiredView<ConduttoreSpinner>(R.id.conduttore_spinner)
        val conduttoreTextView = findRequiredView<TextView>(R.id.conduttore_textview)
        val correnteCortoCircuitoEditText = findRequiredView<EditText>(R.id.corrente_corto_circuito_edittext)
        val correnteCortoCircuitoTextView = findRequiredView<TextView>(R.id.corrente_corto_circuito_textview)
        val energiaSpecificaTextView = findRequiredView<TextView>(R.id.energia_specifica_textview)
        val integraleJouleTextView = findRequiredView<TextView>(R.id.integrale_joule_textview)
        val isolamentoSpinner = findRequiredView<Spinner>(R.id.isolamento_spinner)
        val isolamentoTextView = findRequiredView<TextView>(R.id.isolamento_textview)
        val kEditText = findRequiredView<EditText>(R.id.k_edittext)
        val kTextView = findRequiredView<TextView>(R.id.k_textview)
        val massimaIccTextView = findRequiredView<TextView>(R.id.massima_icc_textview)
        val risultatiLayout = findRequiredView<LinearLayout>(R.id.risultati_layout)
        val risultatoEnergiaSpecificaTextView = findRequiredView<TextView>(R.id.risultato_energia_specifica_textview)
        val risultatoIntegraleJouleTextView = findRequiredView<TextView>(R.id.risultato_integrale_joule_textview)
        val risultatoMassimaIccTextView = findRequiredView<TextView>(R.id.risultato_massima_icc_textview)
        val risultatoSezioneMinimaTextView = findRequiredView<TextView>(R.id.risultato_sezione_minima_textview)
        val risultatoTextView = findRequiredView<TextView>(R.id.risultato_textview)
        // The root layout is looked up only so that its absence fails early; the returned view is
        // not kept.
        findRequiredView<LinearLayout>(R.id.root_layout)
        // The inflated root must be a ScrollView; any other root type makes this cast throw
        // ClassCastException.
        val scrollView = view as ScrollView
        val sezioneMinimaTextView = findRequiredView<TextView>(R.id.sezione_minima_textview)
        val sezioneSpinner = findRequiredView<Spinner>(R.id.sezione_spinner)
        val sezioneTextView = findRequiredView<TextView>(R.id.sezione_textview)
        val tempoInterventoEditText = findRequiredView<EditText>(R.id.tempo_intervento_edittext)
        val tempoInterventoTextView = findRequiredView<TextView>(R.id.tempo_intervento_textview)
        val tipoSpinner = findRequiredView<Spinner>(R.id.tipo_spinner)
        val tipoTextView = findRequiredView<TextView>(R.id.tipo_textview)
        val umisuraCorrenteCortoCircuitoSpinner = findRequiredView<TypedSpinner>(R.id.umisura_corrente_corto_circuito_spinner)
        val umisuraSezioneSpinner = findRequiredView<UmisuraSezioneSpinner>(R.id.umisura_sezione_spinner)
        val umisuraTempoInterventoTextView = findRequiredView<TextView>(R.id.umisura_tempo_intervento_textview)

        // scrollView is passed twice, once as the binding root and once as the scroll container
        // later used for edge-to-edge insets.
        binding = FragmentProtezioneCavoCortoCircuitoBinding(scrollView, calcolaButton, conduttoreSpinner, conduttoreTextView,
            correnteCortoCircuitoEditText, correnteCortoCircuitoTextView, energiaSpecificaTextView,
            integraleJouleTextView, isolamentoSpinner, isolamentoTextView, kEditText, kTextView,
            massimaIccTextView, risultatiLayout, risultatoEnergiaSpecificaTextView,
            risultatoIntegraleJouleTextView, risultatoMassimaIccTextView, risultatoSezioneMinimaTextView,
            risultatoTextView, scrollView, sezioneMinimaTextView, sezioneSpinner, sezioneTextView,
            tempoInterventoEditText, tempoInterventoTextView, tipoSpinner, tipoTextView,
            umisuraCorrenteCortoCircuitoSpinner, umisuraSezioneSpinner, umisuraTempoInterventoTextView)
        // Returning the binding root hands the same inflated ScrollView back to the fragment
        // manager.
        return binding!!.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator must exist before any calculation can run, because calcolaRisultati calls
        // show or hide on it.
        animationRisultati = ResultAnimator(binding!!.layoutView)
        animationRisultati.initialize()

        FragmentUtils.linkTextFields(this, binding!!.sectionView,
            binding!!.sectionSixteenView)

        // These two units are what calcolaRisultati casts to ConduttoreLunghezzaUnita when
        // converting the fault current.
        binding!!.groupView.setItems(Ampere.instance, Kiloampere.instance)

        UmisuraSezioneSpinner.bindSezioneSpinner(binding!!.spinnerGroupView,
            binding!!.sectionFourteenView, 3)

        // Three labels give the conductor-type spinner positions 0, 1 and 2, which index the three
        // insulation arrays below.
        ViewUtils.setupSpinnerLabels(binding!!.sectionEighteenView,
            R.string.conduttore_di_fase,
            R.string.conduttore_di_protezione_unipolare,
            R.string.conduttore_di_protezione_multipolare)

        // Insulation choices for position 0. It has five entries, two of them built as "name
        // (qualifier)" for non-sheathed mineral insulation.
        val tipiIsolamentoDT = arrayOf(
            getString(R.string.isolamento_pvc),
            getString(R.string.isolamento_xlpe__epr),
            getString(R.string.minerale_rivestito),
            String.format("%s (%s)", getString(R.string.minerale_non_rivestito),
                getString(R.string.non_esposti_al_tocco)),
            String.format("%s (%s)", getString(R.string.minerale_non_rivestito),
                getString(R.string.esposti_al_tocco))
        )

        // Insulation choices for position 1. It has seven entries, three of them for bare
        // conductors with different qualifiers.
        val tipiIsolamentoDTF = arrayOf(
            getString(R.string.isolamento_pvc),
            getString(R.string.isolamento_xlpe__epr),
            getString(R.string.minerale_rivestito),
            String.format("%s (%s)", getString(R.string.conduttore_nudo),
                getString(R.string.non_esposti_al_tocco)),
            String.format("%s (%s)", getString(R.string.conduttore_nudo),
                getString(R.string.esposti_al_tocco)),
            String.format("%s (%s)", getString(R.string.conduttore_nudo),
                getString(R.string.rischio_incendio)),
            getString(R.string.minerale_rivestimento_come_protezione)
        )

        // Insulation choices for position 2, with three entries.
        val tipiIsolamentoZC = arrayOf(
            getString(R.string.isolamento_pvc),
            getString(R.string.isolamento_xlpe__epr),
            getString(R.string.minerale_rivestimento_come_protezione)
        )

        // The initial list matches position 0, so the spinner has items before the first selection
        // callback fires.
        ViewUtils.setSpinnerItems(binding!!.sectionTwoView,
            *tipiIsolamentoDT)

        ViewUtils.setOnItemSelectedListener(binding!!.sectionTwoView,
            ProtezioneSpinnerListener(this, 0))

        // The array index is the selected position. For example, picking position 1 loads the
        // seven-entry list. Items are swapped before updateK so that K is refreshed against the
        // new selection.
        ViewUtils.setOnItemSelectedListener(binding!!.sectionEighteenView) { tipo ->
            ViewUtils.setStringItems(binding!!.isolamentoSpinner, *arrayOf(tipiIsolamentoDT, tipiIsolamentoDTF,
                tipiIsolamentoZC)[tipo])
            updateK()
        }

        binding!!.conductorSpinner.setOnConductorSelectedListener(
            ProtezioneSpinnerListener(this, 1))

        binding!!.actionButton.setOnClickListener(CalculateClickListener(this, 19))

        // The I²t and K²S² suffixes are appended as literal text to the localised labels, and
        // these labels are also printed in the PDF results table.
        binding!!.resultLabel.text = String.format("%s %s",
            getString(R.string.energia_passante_disp_protezione), "(I²t)")
        binding!!.valueLabel.text = String.format("%s %s",
            FragmentUtils.getString(R.string.energia_tollerabile_cavo, this), "(K²S²)")

        applyEdgeToEdgeInsets(binding!!.contentScroll)

        // The stored default section is applied first. The restore call runs afterwards, so any
        // saved spinner state it writes replaces that default.
        defaultValues.applyWireSectionDefault(binding!!.spinnerGroupView)

        GeneralFragment.restoreSpinnerStateDefault(savedInstanceState, binding!!.sectionFourteenView,
            binding!!.spinnerGroupView)
    }

    /**
     * The guard is needed because view is null after onDestroyView, when binding has also been
     * nulled and binding!! would throw.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view != null) {
            GeneralFragment.saveSpinnerStateDefault(outState,
                binding!!.sectionFourteenView,
                binding!!.spinnerGroupView)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy. Any later call to calcolaRisultati,
        // updateK or createPdfDocument before a new onCreateView would throw on binding!!.
        binding = null
    }
}
