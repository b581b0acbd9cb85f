/*
 * Computes an I²t value for a cable from four spinner choices and shows it with an
 * ampere-squared-seconds unit. onAttach creates the settings object before any view exists.
 * onViewCreated fills the spinners, wires the calculate button and restores saved section state,
 * and onDestroyView clears the binding. calcola turns the section choice into square millimetres
 * through CableSizing, feeds that and three spinner positions into InsulationCopperCalc, and
 * writes the formatted result. createPdfDocument puts the same spinner selections and that result
 * text into a report.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.CecBinding
import app.defaults.AppSettings
import columns.ColumnWidths
import app.enums.CalculateClickListener
import animation.ResultAnimator
import guide.GuideContent
import electrical.CableSizing
import electrical.InsulationCopperCalc
import pdf.PdfTable
import pdf.PdfDocumentBuilder
import pdfutils.PdfUtils
import views.ViewUtils
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.ListUtils2
import formatting.NumberFormatter
import utils.FragmentUtils

class FragmentEnergiaSpecificaPassanteIec : GeneralFragmentCalcolo() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so `binding` throws outside that window.
     */
    var _binding: CecBinding? = null
    val binding get() = _binding!!
    /**
     * Assigned in onViewCreated; calcola uses it, so a calculation before the view is created
     * would fail on the uninitialised property.
     */
    lateinit var animationRisultati: ResultAnimator
    lateinit var defaultValues: AppSettings

    override fun isImperialMetricFragment(): Boolean {
        return calcola()
    }

    override fun doCalculate() = calcola()

    /**
     * Returns false only when the billing gate stops the calculation, and true once a result is
     * shown. Every input comes from a spinner, so no parse or validation exceptions are handled
     * here.
     */
    fun calcola(): Boolean {
        FragmentUtils.hideKeyboard(this)
        // When isCalculationEnabled returns true, the billing screen opens instead and nothing is
        // computed or shown.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()

        // Section position and the selected unit item are combined into sectionMm2, the only size
        // value the calculator receives.
        val cavo = CableSizing().apply {
            setSection(
                binding.sectionSpinner.selectedItemPosition,
                binding.sectionUnitSpinner.selectedItem
            )
        }

        // Conductor, insulation and type are passed as raw spinner positions, so their meaning
        // depends on the order of the items set in onViewCreated.
        val t = InsulationCopperCalc().apply {
            sectionMm2 = cavo.sectionMm2
            conductorIndex = binding.conductorSpinner.selectedItemPosition
            insulationIndex = binding.insulationSpinner.selectedItemPosition
            typeIndex = binding.voltageSpinner.selectedItemPosition
        }

        val i2t = t.calculate()
        // The formatted number and the unit string are joined by the "%s %s" pattern into one
        // result line.
        PdfUtils.setFormattedText(
            arrayOf(
                NumberFormatter.formatNumber(2, 0, i2t),
                getString(R.string.unit_ampere_2_seconds)
            ),
            2,
            "%s %s",
            binding.resultText
        )
        animationRisultati.showResults(binding.resultScroll)
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here rather than in onViewCreated so it already exists when onViewCreated
        // applies the wire-section default.
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CecBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved after onDestroyView has cleared the binding, so spinner state is
        // written only while a view exists.
        if (view != null) {
            GeneralFragment.saveSpinnerStateDefault(
                outState,
                binding.sectionSpinner,
                binding.sectionUnitSpinner
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding.resultText)
        animationRisultati.initialize()

        // Links the section-unit spinner to the section spinner so the list of sections follows
        // the chosen unit.
        UmisuraSezioneSpinner.bindSezioneSpinner(binding.sectionUnitSpinner, binding.sectionSpinner, 3)
        // Three type entries, positions 0 to 2, which the selection listener below uses to index
        // the three option arrays.
        ViewUtils.setItemsRes(
            binding.voltageSpinner,
            R.string.conduttore_di_fase,
            R.string.conduttore_di_protezione_unipolare,
            R.string.conduttore_di_protezione_multipolare
        )

        val nonRivestito = String.format(
            "%s (%s)",
            getString(R.string.minerale_non_rivestito),
            getString(R.string.non_esposti_al_tocco)
        )
        val nonRivestitoTocco = String.format(
            "%s (%s)",
            getString(R.string.minerale_non_rivestito),
            getString(R.string.esposti_al_tocco)
        )
        // Five choices for position 0, the first type entry.
        val opzioniIsolamento = arrayOf(
            getString(R.string.isolamento_pvc),
            getString(R.string.isolamento_xlpe__epr),
            getString(R.string.minerale_rivestito),
            nonRivestito,
            nonRivestitoTocco
        )
        // Seven choices for position 1.
        val opzioniProtezione2 = arrayOf(
            getString(R.string.isolamento_pvc),
            getString(R.string.isolamento_xlpe__epr),
            getString(R.string.minerale_rivestito),
            String.format(
                "%s (%s)",
                getString(R.string.conduttore_nudo),
                getString(R.string.non_esposti_al_tocco)
            ),
            String.format(
                "%s (%s)",
                getString(R.string.conduttore_nudo),
                getString(R.string.esposti_al_tocco)
            ),
            String.format(
                "%s (%s)",
                getString(R.string.conduttore_nudo),
                getString(R.string.rischio_incendio)
            ),
            getString(R.string.minerale_rivestimento_come_protezione)
        )
        // Three choices for position 2.
        val opzioniProtezione3 = arrayOf(
            getString(R.string.isolamento_pvc),
            getString(R.string.isolamento_xlpe__epr),
            getString(R.string.minerale_rivestimento_come_protezione)
        )
        ViewUtils.setItems(binding.insulationSpinner, *opzioniIsolamento)
        // Each type selection replaces the items of isolamentoSpinner with the array at that
        // position. For example, choosing position 2 leaves the three options of
        // opzioniProtezione3.
        ViewUtils.setOnItemSelected(
            binding.voltageSpinner,
        ) { tipo ->
            ViewUtils.setStringItems(binding.isolamentoSpinner, *arrayOf(opzioniIsolamento, opzioniProtezione2, opzioniProtezione3)[tipo])
        }

        binding.calcButton.setOnClickListener(CalculateClickListener(this, 27))

        val scrollView = binding.root
        applyEdgeToEdgeInsets(scrollView)

        // The default unit is applied first and restoreSpinnerStateDefault runs afterwards, so a
        // saved selection can replace it.
        defaultValues.applyWireSectionDefault(binding.sectionUnitSpinner)
        GeneralFragment.restoreSpinnerStateDefault(
            savedInstanceState,
            binding.sectionSpinner,
            binding.sectionUnitSpinner
        )
    }

    /**
     * Guide content for this page: three description strings and four parameter entries, each with
     * one help text.
     */
    override fun getCalculationSpecs(): GuideContent {
        val specs = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.descrizioni = intArrayOf(
            R.string.guida_k2s2,
            R.string.guida_energia_specifica_passante,
            R.string.guida_energia_specifica_passante_iec
        )
        specs.descrizione = descrizione
        specs.parametri = ListUtils2.toList(
            arrayOf(
                ParametroGuida(
                    R.string.tipo,
                    intArrayOf(R.string.guida_tipo_conduttore_energia_specifica)
                ),
                ParametroGuida(
                    R.string.sezione,
                    intArrayOf(R.string.guida_sezione)
                ),
                ParametroGuida(
                    R.string.conduttore,
                    intArrayOf(R.string.guida_conduttore)
                ),
                ParametroGuida(
                    R.string.isolante,
                    intArrayOf(R.string.guida_isolante_energia_specifica_passante)
                )
            )
        )
        return specs
    }

    /**
     * Report layout: title, an "IEC" line, then a three-column table (50/30/20) with one row per
     * input. The section row also shows its unit in the third column.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            PdfDocumentBuilder.addTitle(this, element.title)
            NumberFormatter.addText(this, "IEC", 10)

            val widths = intArrayOf(50, 30, 20)
            val table = PdfTable(ColumnWidths(widths)).apply {
                addRow(
                    binding.voltageLabel,
                    binding.voltageSpinner
                )
                addRowWithUnit(
                    binding.sectionLabel,
                    binding.sectionSpinner,
                    binding.sectionUnitSpinner
                )
                addRow(
                    binding.conductorLabel,
                    binding.conductorSpinner
                )
                addRow(
                    binding.insulationLabel,
                    binding.insulationSpinner
                )
            }
            addTable(table, 30)
        }
        // buildWithResult adds the current result text and produces the finished document.
        return PdfUtils.buildWithResult(builder, binding.resultText, builder)
    }
}
