/*
 * Computes the specific energy a cable withstands, E = S²·k², from the chosen section, conductor,
 * conductor type and insulation, and shows it in A²s. onViewCreated sets up the spinners and
 * applies defaults and any saved spinner state. calculate validates the input, reads four spinner
 * positions, looks up k in CableTable.kCoefficients and animates the result into view. createPdf
 * copies the current inputs and the displayed result text into a PDF, so it reflects whatever is
 * on screen at that moment.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animations.ScrollAnimator
import electrical.CableCalculator
import calculations.CableTable
import com.huawei.agconnect.crash.internal.f
import utils.FragmentUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import it.lannono.calcolielettrici.huawei.databinding.FragmentEnergiaSpecificaPassanteBinding
import kotlin.math.pow
import legend.ParameterListBuilder
import Z0.ClickListener
import listeners.SpinnerChangeListener
import pdf.PdfDocumentBuilder
import pdfkeyvalue.PdfKeyValueTable
import pdfutils.PdfUtils
import formatting.NumberFormatter
import utils.SpinnerUtils

/**
 * Fragment per il calcolo per l'energia specifica passante in un cavo o conduttore
 */
class FragmentEnergiaSpecificaPassante : GeneralFragmentCalcolo() {

    /**
     * Created in onAttach because it needs a Context; it is used in onViewCreated, which the
     * lifecycle runs later.
     */
    private lateinit var defaultValues: ParameterListBuilder
    /**
     * Non-null only between onCreateView and onDestroyView; the !! accesses rely on that window.
     */
    private var binding: FragmentEnergiaSpecificaPassanteBinding? = null
    /**
     * Keeps the result hidden until the first successful calculation and animates it in
     * afterwards.
     */
    private lateinit var animationRisultati: ScrollAnimator

    override fun createPdf(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.addPageTitle(pdfBuilder, getPageInfo().titleRes)

        // Each row pairs a label view with its spinner; the section row also carries the unit
        // spinner and so has three cells, in the same order as the form.
        PdfKeyValueTable(f(50, 30, 20)).also { table ->
            table.addRow(binding!!.tipoTextview, binding!!.tipoSpinner)
            table.addRow(binding!!.sezioneTextview, binding!!.sezioneSpinner, binding!!.umisuraSezioneSpinner)
            table.addRow(binding!!.conduttoreTextview, binding!!.conduttoreSpinner)
            table.addRow(binding!!.isolamentoTextview, binding!!.isolamentoSpinner)
        }.also { table -> pdfBuilder.addElement(table, 30) }

        // The result is read from the text view as displayed, so it is empty or stale if calculate
        // has not run for the current inputs.
        return PdfUtils.buildWithResult(pdfBuilder, binding!!.risultatoTextview, pdfBuilder)
    }

    /**
     * Returns calculate's outcome: false when a field fails validation, true once a result is
     * shown.
     */
    override fun onCalculateRequested(): Boolean {
        return calculate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = ParameterListBuilder(context, 15)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEnergiaSpecificaPassanteBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // view is null after onDestroyView, and binding is null then too, so the guard keeps the
        // !! from failing if state is saved without a view.
        view?.run {
            GeneralFragment.saveSpinnerValues(outState, binding!!.sezioneSpinner, binding!!.umisuraSezioneSpinner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created once the binding exists and hidden immediately, so no empty result is visible
        // before a calculation.
        animationRisultati = ScrollAnimator(binding!!.risultatoTextview)
        animationRisultati.hide()

        UmisuraSezioneSpinner.setupWith(binding!!.umisuraSezioneSpinner, binding!!.sezioneSpinner, 3)
        // The three positions of this spinner become the second index of kCoefficients in
        // calculate.
        SpinnerUtils.populateWithResources(binding!!.tipoSpinner, R.string.conduttore_di_fase, R.string.conduttore_di_protezione_unipolare, R.string.conduttore_di_protezione_multipolare)

        // The phase list has four insulations. The protective list repeats them and adds three
        // bare-conductor cases, so an insulation position above 3 comes only from the protective
        // list.
        val isolantiFaseItems = arrayOf(
                getString(R.string.isolamento_pvc),
                getString(R.string.isolamento_xlpe__epr),
                getString(R.string.minerale_rivestito),
                getString(R.string.minerale_non_rivestito))

        val isolantiProtezioneItems = arrayOf(
                getString(R.string.isolamento_pvc),
                getString(R.string.isolamento_xlpe__epr),
                getString(R.string.minerale_rivestito),
                getString(R.string.minerale_non_rivestito),
                String.format("%s (%s)", getString(R.string.conduttore_nudo), getString(R.string.non_esposti_al_tocco)),
                String.format("%s (%s)", getString(R.string.conduttore_nudo), getString(R.string.esposti_al_tocco)),
                String.format("%s (%s)", getString(R.string.conduttore_nudo), getString(R.string.rischio_incendio)))

        SpinnerUtils.populateWithStrings(binding!!.isolamentoSpinner, *isolantiFaseItems)
        // The listener receives both insulation lists, while the insulation spinner starts with
        // the phase list, which matches the type spinner's first entry.
        SpinnerUtils.setOnItemSelected(binding!!.tipoSpinner, SpinnerChangeListener(this, isolantiFaseItems, isolantiProtezioneItems, 0))

        binding!!.calcolaButton.setOnClickListener(ClickListener(this, 23))

        registerInputViews(binding!!.root)
        defaultValues.applyTo(binding!!.umisuraSezioneSpinner)
        // Saved section selections are loaded after the defaults are applied, so a restored state
        // is written last.
        GeneralFragment.loadSpinnerValues(savedInstanceState, binding!!.sezioneSpinner, binding!!.umisuraSezioneSpinner)
    }

    fun calculate(): Boolean {
        FragmentUtils.hideKeyboard(this)
        // controllaCampi returns true when the input is invalid; the error popup then opens and
        // nothing is computed.
        if (controllaCampi()) {
            apriPopupErrore()
            return false
        }
        focusResult()

        // setSection turns the section position and its unit selection into a numeric section,
        // which is read back as u0.
        val cableCalculator = CableCalculator()
        cableCalculator.setSection(binding!!.sezioneSpinner.selectedItemPosition, binding!!.umisuraSezioneSpinner.selectedItem)
        val u0 = cableCalculator.getSection()
        val u0Index = binding!!.conduttoreSpinner.selectedItemPosition
        val sIndex = binding!!.isolamentoSpinner.selectedItemPosition
        val condType = binding!!.tipoSpinner.selectedItemPosition

        // The index order is conductor position, then conductor type, then insulation position.
        val k = CableTable.kCoefficients[u0Index][condType][sIndex]
        // Example: a section of 16 and a k of 115 give 16² × 115² = 256 × 13225 = 3,385,600 A²s.
        val e = u0.pow(2.0) * k.pow(2.0)
        binding!!.risultatoTextview.text = String.format(
                "%s %s",
                NumberFormatter.format(2, 0, e),
                getString(R.string.unit_ampere_2_seconds))

        // The result is scrolled into view only after its text has been set.
        animationRisultati.animate(binding!!.scrollview)
        return true
    }

    /**
     * Built fresh on each read: three description texts and one help entry per input, in the same
     * order as the form and the PDF rows.
     */
    override val guide: GuideContent
        get() = GuideContent().also {
            it.description = DescrizioneGuida(0).also { descrizione ->
                descrizione.textIds = intArrayOf(R.string.guida_k2s2, R.string.guida_energia_specifica_passante,
                        R.string.guida_energia_specifica_passante_normativa)
            }
            it.parameters = listOf(
                    ParametroGuida(R.string.tipo, R.string.guida_tipo_conduttore_energia_specifica),
                    ParametroGuida(R.string.sezione, R.string.guida_sezione),
                    ParametroGuida(R.string.conduttore, R.string.guida_conduttore),
                    ParametroGuida(R.string.isolante, R.string.guida_isolante_energia_specifica)
            )
        }

}
