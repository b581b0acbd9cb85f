/*
 * Computes one value from the selected conductor type, section, conductor and insulation, and
 * shows it with its unit in an animated result label. onAttach loads default settings,
 * onCreateView inflates a CecBinding, and onViewCreated fills the spinners and wires the calculate
 * button. calculateResult turns the spinner positions and the section into an InsulationCopperCalc
 * input. The section spinner and its unit spinner are saved to and restored from the instance
 * state. createPdfDocument exports the four input rows and the result.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animation.ResultAnimator
import app.binding.CecBinding
import app.defaults.AppSettings
import columns.ColumnWidths
import electrical.CableSizing
import electrical.InsulationCopperCalc
import app.enums.CalculateClickListener
import formatting.NumberFormatter
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import pdfutils.PdfUtils
import utils.FragmentUtils
import views.ViewUtils

class FragmentEnergiaSpecificaPassanteCei : GeneralFragmentCalcolo() {

    /**
     * Present only between onCreateView and onDestroyView; onSaveInstanceState checks view before
     * touching it.
     */
    var binding: CecBinding? = null
    lateinit var animationRisultati: ResultAnimator
    /**
     * Created in onAttach because it needs a Context; onViewCreated relies on it already existing
     * when it applies the section unit default.
     */
    lateinit var defaultValues: AppSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = CecBinding.inflate(inflater, container)
        return binding!!.rootScroll
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding!!.risultatoTextView).apply { prepare() }
        UmisuraSezioneSpinner.bindSezioneSpinner(
                binding!!.umisuraSezioneSpinner,
                binding!!.sezioneSpinner,
                3
        )
        ViewUtils.setEntriesRes(
                binding!!.tipoSpinner,
                R.string.conduttore_di_fase,
                R.string.conduttore_di_protezione_unipolare,
                R.string.conduttore_di_protezione_multipolare
        )

        // This array and the next two are indexed by the tipoSpinner position, so their order must
        // match the three tipo entries set just above.
        val isolamenti = arrayOf(
                getString(R.string.isolamento_pvc),
                getString(R.string.isolamento_xlpe__epr),
                getString(R.string.minerale_rivestito),
                String.format("%s (%s)",
                        getString(R.string.minerale_non_rivestito),
                        getString(R.string.non_esposti_al_tocco)
                ),
                String.format("%s (%s)",
                        getString(R.string.minerale_non_rivestito),
                        getString(R.string.esposti_al_tocco)
                )
        )

        // Seven-entry list, picked when the tipo position is 1.
        val isolamentiPEN = arrayOf(
                getString(R.string.isolamento_pvc),
                getString(R.string.isolamento_xlpe__epr),
                getString(R.string.minerale_rivestito),
                String.format("%s (%s)",
                        getString(R.string.conduttore_nudo),
                        getString(R.string.non_esposti_al_tocco)
                ),
                String.format("%s (%s)",
                        getString(R.string.conduttore_nudo),
                        getString(R.string.esposti_al_tocco)
                ),
                String.format("%s (%s)",
                        getString(R.string.conduttore_nudo),
                        getString(R.string.rischio_incendio)
                ),
                getString(R.string.minerale_rivestimento_come_protezione)
        )

        val isolamentiNeutro = arrayOf(
                getString(R.string.isolamento_pvc),
                getString(R.string.isolamento_xlpe__epr),
                getString(R.string.minerale_rivestimento_come_protezione)
        )
        // isolanteSpinner is filled once here with the five-entry list, while the listener below
        // writes to isolamentoSpinner.
        ViewUtils.setEntriesArray(
                binding!!.isolanteSpinner,
                *isolamenti
        )
        // Example: selecting position 2 picks isolamentiNeutro and puts its three entries into
        // isolamentoSpinner. Any position outside 0..2 would throw, and tipoSpinner has exactly
        // three entries.
        ViewUtils.setOnItemSelected(binding!!.tipoSpinner) { tipo ->
                ViewUtils.setStringItems(binding!!.isolamentoSpinner, *arrayOf(isolamenti, isolamentiPEN, isolamentiNeutro)[tipo])
        }

        binding!!.calcolaButton.setOnClickListener(CalculateClickListener(this, 26))

        applyEdgeToEdgeInsets(binding!!.rootScroll)

        // The default section unit is applied first and the saved spinner state second, so the
        // restore call is the last to set these spinners.
        defaultValues.applyWireSectionDefault(binding!!.umisuraSezioneSpinner)
        GeneralFragment.restoreSpinnerStateDefault(
                savedInstanceState,
                binding!!.sezioneSpinner,
                binding!!.umisuraSezioneSpinner
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run after onDestroyView has cleared binding; the view check
        // keeps binding!! from throwing.
        if (view != null)
            GeneralFragment.saveSpinnerStateDefault(
                    outState,
                    binding!!.sezioneSpinner,
                    binding!!.umisuraSezioneSpinner
            )
    }

    /**
     * Help content has three description texts and entries for type, section, conductor and
     * insulation.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = DescrizioneGuida(0)
        guida.textIds = intArrayOf(
                R.string.guida_k2s2,
                R.string.guida_energia_specifica_passante,
                R.string.guida_energia_specifica_passante_cei
        )
        val parametriGuida = listOf(
                ParametroGuida(R.string.tipo, R.string.guida_tipo_conduttore_energia_specifica),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(R.string.conduttore, R.string.guida_conduttore),
                ParametroGuida(R.string.isolante, R.string.guida_isolante_energia_specifica_passante)
        )

        val guideContent = GuideContent()
        guideContent.descrizione = guida
        guideContent.parametri = parametriGuida
        return guideContent
    }

    /**
     * No exception is caught here, so once past the billing gate this returns true, and any
     * failure from the calculation classes propagates to the caller.
     */
    fun calculateResult(): Boolean {
        FragmentUtils.resetFocus(this)

        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        } else showInterstitialAd()

        // CableSizing turns the section position and the selected unit item into sectionMm2, the
        // only input that is not a spinner index.
        val sectionLabels = CableSizing()
        sectionLabels.setSection(
                binding!!.sezioneSpinner.selectedItemPosition,
                binding!!.umisuraSezioneSpinner.selectedItem
        )

        val copperInput = InsulationCopperCalc()
        with(copperInput) {
            sectionMm2 = sectionLabels.sectionMm2
            // Raw spinner positions are passed as indices, so reordering any spinner's entries
            // changes the values the calculation receives.
            conductorIndex = binding!!.conduttoreSpinner.selectedItemPosition
            insulationIndex = binding!!.isolanteSpinner.selectedItemPosition
            typeIndex = binding!!.tipoSpinner.selectedItemPosition

            val energiaSpecifica = calculate()
            // The number and its unit are joined as "%s %s" into risultatoTextView, which is the
            // same view the PDF export appends.
            PdfUtils.setFormattedText(
                    arrayOf<Any>(
                            NumberFormatter.formatNumber(2, 0, energiaSpecifica),
                            getString(R.string.unit_ampere_2_seconds)
                    ),
                    2,
                    "%s %s",
                    binding!!.risultatoTextView
            )
            animationRisultati.showResults(binding!!.resultScroll)
            return true
        }
    }

    override fun isImperialMetricFragment(): Boolean {
        return calculateResult()
    }

    override fun doCalculate() = calculateResult()

    /**
     * The PDF holds the title, a CEI line, a table of label, spinner and, for the section row, its
     * unit spinner, and then the result text.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.addTitle(pdfBuilder, getElement().title)
        NumberFormatter.addText(pdfBuilder, "CEI", 10)

        pdfBuilder.addTable(
                PdfTable(ColumnWidths(intArrayOf(50, 30, 20))).apply {
                            addRow(binding!!.tipoLabel, binding!!.tipoSpinner)

                            addRow(
                                    binding!!.sezioneLabel,
                                    binding!!.sezioneSpinner,
                                    binding!!.umisuraSezioneSpinner
                            )

                            addRow(binding!!.conduttoreLabel, binding!!.conduttoreSpinner)

                            addRow(binding!!.isolanteLabel, binding!!.isolanteSpinner)
                        },
                    30
        )

        return PdfUtils.buildWithResult(pdfBuilder, binding!!.risultatoTextView, pdfBuilder)
    }


}
