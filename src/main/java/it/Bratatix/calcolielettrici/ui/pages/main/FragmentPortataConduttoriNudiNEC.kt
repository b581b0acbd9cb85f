/*
 * Screen that computes the derated ampacity of a bare or covered conductor from the NEC tables
 * held in BareConductorAmpacity. onCreateView inflates the layout, looks up every required view,
 * fails if any is absent and wraps them in a binding. onViewCreated fills the spinners from the
 * same tables and wires the listeners. A calculation copies the spinner positions into the shared
 * input object, computes, and shows or hides the animated result. The binding also feeds the PDF
 * export, so every binding access needs the view to exist between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import common.addPdfText
import utils.formatNumber
import databinding.FragmentPortataConduttoriNudiNecBinding
import electrical.BareConductorAmpacity
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import columns.ColumnWidths
import pdf.PdfTable
import pdfutils.PdfUtils
import spinnerutils.setLabelList
import spinnerutils.setLabelResources
import spinnerutils.setLabels

/**
 * Calcola la portata dei conduttori nudi secondo la norma NEC
 */
class FragmentPortataConduttoriNudiNEC : GeneralFragmentCalcolo() {

    /**
     * Non-null only from onCreateView until onDestroyView; every later binding!! assumes the view
     * is still alive.
     */
    var binding: FragmentPortataConduttoriNudiNecBinding? = null

    /**
     * Created in onViewCreated, so calcola must not run before that or this lateinit read throws.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * Calculation model shared by every call to calcola, which overwrites each field. tempIndex 6
     * matches the spinner selection set in onViewCreated, so the model and the UI start at the
     * same temperature row.
     */
    val input = BareConductorAmpacity().apply {
        tempIndex = 6
        lengthFactor = 1
        conductorType = Conduttore.RAME
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_portata_conduttori_nudi_nec, container, false)

        // Eccezione per una view obbligatoria assente nel layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws a NullPointerException naming the missing resource id, so a layout
        // lacking any of these views fails here rather than later in calcola.
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
            ?: throw missingView(R.id.calcola_button)
        val conduttoreSpinner = ViewBindings.findChildViewById<ConduttoreSpinner>(view, R.id.conduttore_spinner)
            ?: throw missingView(R.id.conduttore_spinner)
        val conduttoreTextview = ViewBindings.findChildViewById<TextView>(view, R.id.conduttore_textview)
            ?: throw missingView(R.id.conduttore_textview)
        val conduttoriInParallelo = ViewBindings.findChildViewById<ConduttoriParalleloSpinner>(
            view, R.id.conduttori_in_parallelo_spinner
        ) ?: throw missingView(R.id.conduttori_in_parallelo_spinner)
        val conduttoriParalleloTextview = ViewBindings.findChildViewById<TextView>(
            view, R.id.conduttori_in_parallelo_textview
        ) ?: throw missingView(R.id.conduttori_in_parallelo_textview)
        val numeroTotaleConduttoriSpinner = ViewBindings.findChildViewById<Spinner>(
            view, R.id.numero_totale_conduttori_spinner
        ) ?: throw missingView(R.id.numero_totale_conduttori_spinner)
        val numeroTotaleConduttoriTextview = ViewBindings.findChildViewById<TextView>(
            view, R.id.numero_totale_conduttori_textview
        ) ?: throw missingView(R.id.numero_totale_conduttori_textview)
        val posaSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.posa_spinner)
            ?: throw missingView(R.id.posa_spinner)
        val posaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.posa_textview)
            ?: throw missingView(R.id.posa_textview)
        val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
            ?: throw missingView(R.id.risultato_textview)
        // The layout root must be a ScrollView, or this cast throws ClassCastException.
        val root = view as ScrollView
        val sezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.sezione_spinner)
            ?: throw missingView(R.id.sezione_spinner)
        val sezioneTextview = ViewBindings.findChildViewById<TextView>(view, R.id.sezione_textview)
            ?: throw missingView(R.id.sezione_textview)
        val temperaturaAmbienteSpinner = ViewBindings.findChildViewById<Spinner>(
            view, R.id.temperatura_ambiente_spinner
        ) ?: throw missingView(R.id.temperatura_ambiente_spinner)
        val temperaturaAmbienteTextview = ViewBindings.findChildViewById<TextView>(
            view, R.id.temperatura_ambiente_textview
        ) ?: throw missingView(R.id.temperatura_ambiente_textview)
        val tipoSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.tipo_spinner)
            ?: throw missingView(R.id.tipo_spinner)
        val tipoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.tipo_textview)
            ?: throw missingView(R.id.tipo_textview)

        // Arguments are positional, so their order must follow the binding constructor's parameter
        // order exactly.
        binding = FragmentPortataConduttoriNudiNecBinding(
            root, calcolaButton, conduttoreSpinner, conduttoreTextview,
            conduttoriInParallelo, conduttoriParalleloTextview, numeroTotaleConduttoriSpinner, numeroTotaleConduttoriTextview,
            posaSpinner, posaTextview, risultatoTextview, root, sezioneSpinner,
            sezioneTextview, temperaturaAmbienteSpinner, temperaturaAmbienteTextview, tipoSpinner, tipoTextview
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Must happen before any calcola call, which uses this animator to show or hide the
            // result.
            animationRisultati = ResultAnimator(risultatoTextview)
            animationRisultati.setup()

            posaSpinner.setLabelResources(R.string.posa_aria_libera)

            // The initial section list follows the model's default conductor: ordinal 0 loads the
            // metric sizes, ordinal 1 the kcmil sizes, and any other ordinal throws.
            val sizes = when (input.conductorType.ordinal) {
                0 -> BareConductorAmpacity.sizesMetric
                1 -> BareConductorAmpacity.sizesKcmil
                else -> throw NoWhenBranchMatchedException()
            }
            sezioneSpinner.setLabels(*sizes)

            val context = requireContext()
            temperaturaAmbienteSpinner.setLabelList(
                BareConductorAmpacity.ambientTempRanges
                    .map {
                        // Swaps the literal °C and °F in each range label for the localized unit
                        // strings; the number of labels and their order stay the same, so
                        // positions still match the table rows.
                        it.replace("\u00b0C", context.getString(R.string.unit_gradi_celsius))
                            .replace("\u00b0F", context.getString(R.string.unit_gradi_fahrenheit))
                    }
            )
            // Keeps the UI in agreement with the tempIndex default of the input model.
            temperaturaAmbienteSpinner.setSelection(6)

            numeroTotaleConduttoriSpinner.setLabels(*BareConductorAmpacity.bundlingRanges)

            tipoSpinner.setLabelResources(
                R.string.esposizione_conduttore_nudo, R.string.esposizione_conduttore_coperto
            )

            // Imposta handler
            conduttoreSpinner.setOnConductorSelectedListener {
                // Reloads the section labels whenever the conductor changes, so the section
                // position read in calcola indexes the table that matches the chosen conductor.
                val selectedSizes = when (conduttoreSpinner.selectedConductor.ordinal) {
                    0 -> BareConductorAmpacity.sizesMetric
                    1 -> BareConductorAmpacity.sizesKcmil
                    else -> throw NoWhenBranchMatchedException()
                }
                sezioneSpinner.setLabels(*selectedSizes)
            }
            calcolaButton.setOnClickListener { calcola() }

            applyEdgeToEdgeInsets(root)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not retained while the fragment lives on.
        binding = null
    }

    override fun isImperialMetricFragment(): Boolean {
        // Answers with the outcome of a full calculation: true only when calcola ran and displayed
        // a result.
        return calcola()
    }

    /**
     * Entry point used by the base class; it shares the same path as the calculate button.
     */
    override fun doCalculate() = calcola()

    /**
     * Returns true when a result was shown. When isCalculationEnabled is true, the billing screen
     * opens and false is returned with no computation; otherwise an interstitial is shown before
     * computing.
     */
    fun calcola(): Boolean {
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()

        return try {
            input.apply {
                // Each position is stored as an index into tables held by BareConductorAmpacity, so
                // the order of every spinner's labels must match the order of those tables.
                columnIndex = binding!!.sezioneSpinner.selectedItemPosition
                conductorType = binding!!.conduttoreSpinner.selectedConductor
                rowIndex = binding!!.tipoSpinner.selectedItemPosition
                tempIndex = binding!!.temperaturaAmbienteSpinner.selectedItemPosition
                bundlingIndex = binding!!.numeroTotaleConduttoriSpinner.selectedItemPosition
                // For example, a count of 0 or -1 throws here; the catch below then hides the
                // result and returns false.
                val selectedNumberOfConductors =
                    binding!!.conduttoriInParallelo.getSelectedNumberOfConductors()
                if (selectedNumberOfConductors <= 0) {
                    throw IllegalArgumentException(
                        "Numero di conduttori in parallelo non valido: $selectedNumberOfConductors"
                    )
                }
                // Only a positive count reaches lengthFactor.
                lengthFactor = selectedNumberOfConductors
            }

            // Reads every field set above, so those assignments must finish before this call.
            val result = input.computeDeratedAmpacity()

            // A result of exactly 0.0 shows the not-available string; any other value is formatted
            // and followed by the ampere unit.
            binding!!.risultatoTextview.text = if (result == 0.0) {
                getString(R.string.valore_non_disponibile)
            } else {
                "%s %s".format(formatNumber(2, 0, result), getString(R.string.unit_ampere))
            }

            // The scroll view is passed so the animator can bring the result into view.
            animationRisultati.showResult(binding!!.rootScrollview)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            animationRisultati.hideResult()
            false
        }
    }

    /**
     * Guide entries listing each input the screen reads; the ambient temperature entry carries an
     * extra resource for its correction factor text.
     */
    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            guide = DescrizioneGuida(0).apply {
                resIds = intArrayOf(R.string.guida_portata_conduttore_nudo_nec)
            }
            parameters = listOf(
                ParametroGuida(R.string.conduttore, R.string.guida_conduttore),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(
                    R.string.tipo,
                    R.string.guida_tipo_conduttore_bare_covered
                ),
                ParametroGuida(
                    R.string.conduttori_di_fase_in_parallelo_label,
                    R.string.guida_conduttori_in_parallelo
                ),
                ParametroGuida(
                    R.string.temperatura_ambiente,
                    R.string.guida_temperatura_ambiente,
                    R.string.guida_fattore_correzione_temp_ambiente_nec_nudi
                ),
                ParametroGuida(
                    R.string.tot_conduttori,
                    R.string.guida_num_totale_conduttori
                )
            )
        }
    }

    /**
     * Builds the report from the current screen state: title, the NEC label, a table with one row
     * per label and its control, then the result text. Needs a live binding.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
            .apply {
                addTitle(element.title)
                addPdfText(this, "NEC", 10)
                addTable(
                    PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
                        .apply {
                            // Rows follow the order in which the controls appear in this list, not
                            // the order calcola reads them.
                            addRow(binding!!.posaTextview, binding!!.posaSpinner)
                            addRow(
                                binding!!.conduttoreTextview,
                                binding!!.conduttoreSpinner
                            )
                            addRow(binding!!.tipoTextview, binding!!.tipoSpinner)
                            addRow(binding!!.sezioneTextview, binding!!.sezioneSpinner)
                            addRow(
                                binding!!.conduttoriParalleloTextview,
                                binding!!.conduttoriInParallelo
                            )
                            addRow(
                                binding!!.temperaturaAmbienteTextview,
                                binding!!.temperaturaAmbienteSpinner
                            )
                            addRow(
                                binding!!.numeroTotaleConduttoriTextview,
                                binding!!.numeroTotaleConduttoriSpinner
                            )
                        }, 30
                )
            }
        // Combines the builder's content with the text of the result view into the finished
        // document.
        return PdfUtils.buildWithResult(
            builder,
            binding!!.risultatoTextview,
            builder
        )
    }

}
