/*
 * Computes the ampacity of insulated conductors from NEC tables in a form fragment. onCreateView
 * finds every form view and wraps them in binding. onViewCreated fills the spinners and wires the
 * listeners, and calculate copies the current selections into the shared inputData and shows the
 * result. Changing the installation rebuilds the size and conductor-temperature lists from
 * inputData and refreshes the cable-type line through updateTypeText. The same views feed the PDF
 * report, and three spinner positions are kept across rotation through the saved-state bundle and
 * applied again after a delay.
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
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FormViews
import electrical.ConductorSettings
import columns.ColumnWidths
import guide.GuideContent
import helpers.PdfTexts
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import app.core.ConfiguredWidget
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import app.privacy.TempFormatter
import views.ViewUtils

class FragmentPortataConduttoriIsolatiNec : GeneralFragmentCalcolo() {

    /**
     * Non-null only from a successful onCreateView until onDestroyView. Its generic names map to
     * controls by how the code below uses them: firstSpinner is the installation, fifthSpinner the
     * size, thirdInput the conductor temperature, secondInput the ambient temperature, fourthInput
     * the conductor count, and secondSpinner, thirdSpinner and fourthSpinner the conductor, the
     * parallel count and the reduction switch.
     */
    var binding: FormViews? = null
    /**
     * Both are assigned in onViewCreated, so any use before it throws an uninitialized-property
     * error.
     */
    lateinit var animationRisultati: ResultAnimator
    lateinit var tempFormatter: TempFormatter
    /**
     * Shared calculation state written by the installation listener, updateTypeText and calculate;
     * each caller sets the fields it depends on before asking for names, temperatures or the
     * ampacity.
     */
    val inputData = ConductorSettings()

    /**
     * Builds the report from the live controls, so binding must be set. Each row pairs a label
     * with the control whose current value it prints, in order from installation to the
     * parallel-reduction switch; the result text and the footer follow the table.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())

        pdfBuilder.addTitle(element.title)
        PdfTexts.addText(pdfBuilder, "NEC", 10)

        // Relative column widths for the report table, summing to 100.
        val weights = intArrayOf(50, 30, 20)
        val column = ColumnWidths(weights)
        val table = PdfTable(column)

        with(binding!!) {
            table.addRow(
                thirdLabel,
                firstSpinner
            )
            table.addRow(
                sixthLabel as TextView,
                fifthSpinner as Spinner
            )
            table.addRow(
                eighthLabel as TextView,
                thirdInput as Spinner
            )
            table.addRow(
                firstLabel,
                secondSpinner as ConduttoreSpinner
            )
            table.addRow(
                seventhLabel as TextView,
                secondInput as Spinner
            )
            table.addRow(
                tenthLabel as TextView,
                fourthInput as Spinner
            )
            table.addRow(
                secondLabel,
                thirdSpinner as ConduttoriParalleloSpinner
            )
            table.addRow(
                fourthLabel,
                fourthSpinner as SwitchCompat
            )
        }

        pdfBuilder.addTable(table, 30)

        pdfBuilder.addResult(binding!!.fifthLabel as TextView)
        pdfBuilder.addFooter()
        return pdfBuilder.build()
    }

    override fun isImperialMetricFragment(): Boolean =
        calculate()

    // region View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Views are looked up one by one. Each ?: return@run leaves the run block at the first
        // missing view, which skips the return below and falls through to the throw.
        val view = inflater.inflate(R.layout.fragment_portata_cavi_nec, container, false)
        // Id dell'ultima view cercata, riportato nell'errore se la view manca nel layout
        var missingId = R.id.calcola_button
        run {
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button) ?: return@run
            missingId = R.id.conduttore_spinner
            val conduttoreSpinner =
                ViewBindings.findChildViewById<ConduttoreSpinner>(view, R.id.conduttore_spinner) ?: return@run
            missingId = R.id.conduttore_textview
            val conduttoreTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.conduttore_textview) ?: return@run
            missingId = R.id.conduttori_in_parallelo_spinner
            val conduttoriParalleloSpinner = ViewBindings.findChildViewById<ConduttoriParalleloSpinner>(
                view,
                R.id.conduttori_in_parallelo_spinner
            ) ?: return@run
            missingId = R.id.conduttori_in_parallelo_textview
            val conduttoriParalleloTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.conduttori_in_parallelo_textview) ?: return@run
            missingId = R.id.posa_spinner
            val posaSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.posa_spinner) ?: return@run
            missingId = R.id.posa_textview
            val posaTextView = ViewBindings.findChildViewById<TextView>(view, R.id.posa_textview) ?: return@run
            missingId = R.id.riduzione_cavi_parallelo_switch
            val riduzioneSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, R.id.riduzione_cavi_parallelo_switch) ?: return@run
            missingId = R.id.riduzione_cavi_parallelo_textview
            val riduzioneTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.riduzione_cavi_parallelo_textview) ?: return@run
            missingId = R.id.risultato_textview
            val risultatoTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview) ?: return@run
            // The root itself is the scroll view; if the layout root is another type, this cast
            // throws ClassCastException rather than the NullPointerException below.
            val scrollView = view as ScrollView
            missingId = R.id.sezione_spinner
            val sezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.sezione_spinner) ?: return@run
            missingId = R.id.sezione_textview
            val sezioneTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sezione_textview) ?: return@run
            missingId = R.id.temperaturaAmbienteSpinner
            val temperaturaAmbienteSpinner =
                ViewBindings.findChildViewById<Spinner>(view, R.id.temperaturaAmbienteSpinner) ?: return@run
            missingId = R.id.temperatura_ambiente_textview
            val temperaturaAmbienteTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.temperatura_ambiente_textview) ?: return@run
            missingId = R.id.temperatura_conduttore_spinner
            val temperaturaConduttoreSpinner =
                ViewBindings.findChildViewById<Spinner>(view, R.id.temperatura_conduttore_spinner) ?: return@run
            missingId = R.id.temperatura_conduttore_textview
            val temperaturaConduttoreTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.temperatura_conduttore_textview) ?: return@run
            missingId = R.id.tipi_textview
            val tipiTextView = ViewBindings.findChildViewById<TextView>(view, R.id.tipi_textview) ?: return@run
            missingId = R.id.tot_conduttori_spinner
            val totConduttoriSpinner =
                ViewBindings.findChildViewById<Spinner>(view, R.id.tot_conduttori_spinner) ?: return@run
            missingId = R.id.tot_conduttori_textview
            val totConduttoriTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.tot_conduttori_textview) ?: return@run
            // scrollView is passed twice, and later code reads it back as both formScroll and
            // resultScroll, so the insets and the result animation act on the same container.
            binding = FormViews(
                scrollView, calcolaButton, conduttoreSpinner, conduttoreTextView,
                conduttoriParalleloSpinner, conduttoriParalleloTextView, posaSpinner, posaTextView,
                riduzioneSwitch, riduzioneTextView, risultatoTextView, scrollView, sezioneSpinner,
                sezioneTextView, temperaturaAmbienteSpinner, temperaturaAmbienteTextView,
                temperaturaConduttoreSpinner, temperaturaConduttoreTextView,
                tipiTextView, totConduttoriSpinner, totConduttoriTextView
            )
            return scrollView
        }
        // Reached only when a lookup failed, and missingId then holds that lookup's id. For
        // example, if posa_spinner is absent, the message names R.id.posa_spinner because
        // missingId was set just before that call.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the views here lets the delayed restore in onViewCreated see null and do
        // nothing; any later binding!! access throws.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This can run while the fragment has no view and binding is null. Only the size position
        // and the two temperature positions are written.
        if (view != null) {
            outState.putInt(
                INDICE_SEZIONE,
                (binding!!.fifthSpinner as Spinner).selectedItemPosition
            )
            outState.putInt(
                INDICE_TEMPERATURA_CONDUTTORE,
                (binding!!.thirdInput as Spinner).selectedItemPosition
            )
            outState.putInt(
                INDICE_TEMPERATURA_AMBIENTE,
                (binding!!.secondInput as Spinner).selectedItemPosition
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The formatter turns each temperature value into the text shown in the two temperature
        // spinners.
        tempFormatter = TempFormatter(requireContext(), false)
        animationRisultati = ResultAnimator(binding!!.fifthLabel as TextView)
        animationRisultati.setup()

        with(binding!!) {
            // Spinners setup
            ViewUtils.setEntries(
                fifthSpinner as Spinner,
                *inputData.sectionNames()
            )
            ViewUtils.setEntriesRes(
                firstSpinner,
                R.string.posa_canaletta_cavo_terra,
                R.string.posa_aria_libera,
                R.string.posa_messenger
            )
            ViewUtils.setItems(
                thirdInput as Spinner,
                inputData.conductorTemperatures().map { tempFormatter.format(it) }
            )
            ViewUtils.setItems(
                secondInput as Spinner,
                ConductorSettings.ambientTemperatures().map { tempFormatter.format(it) }
            )
            // Index 4 is the default ambient row for installations other than messenger, the same
            // value the installation listener sets.
            secondInput.setSelection(4)
            ViewUtils.setItems(
                fourthInput as Spinner,
                ConductorSettings.conductorCountLabels
            )

            // The type text depends on posa, conductor and conductor temperature, so a change to
            // any of the three rebuilds it.
            // A new installation takes its table's sizes and columns; on a messenger (Table
            // 310.20, based on 40 °C) the ambient row 36-40 °C is preset.
            ViewUtils.setOnItemSelected(firstSpinner) { posa ->
                inputData.posaIndex = posa
                // Pairs each spinner with its selected item before the lists are replaced, so the
                // value can be searched for afterwards instead of the old position.
                val scelte = listOf(fifthSpinner, thirdInput).map { it to it.selectedItem }
                ViewUtils.setEntries(fifthSpinner, *inputData.sectionNames())
                ViewUtils.setItems(thirdInput, inputData.conductorTemperatures().map { tempFormatter.format(it) })
                // a size or column that the new table also has stays chosen
                scelte.forEach { (s, v) -> (0 until s.count).firstOrNull { s.getItemAtPosition(it) == v }?.let(s::setSelection) }
                // Index 2 is the messenger entry, third in the list set above. Every installation
                // change resets the ambient row, replacing a manual choice made before.
                secondInput.setSelection(if (posa == 2) 6 else 4)
                // Called last so it reads the refreshed conductor-temperature position.
                updateTypeText()
            }
            (secondSpinner as ConduttoreSpinner).setOnConductorSelectedListener { updateTypeText() }
            ViewUtils.setOnItemSelected(thirdInput) { updateTypeText() }

            // Each press recomputes from the form as it stands.
            confirmButton.setOnClickListener { calculate() }
        }

        applyEdgeToEdgeInsets(binding!!.formScroll)

        // Ripristino delle selezioni dopo la rotazione dello schermo
        if (savedInstanceState != null) {
            // The saved positions are applied half a second later. If applied at once, a later run
            // of the installation listener would undo them, because it refills these spinners and
            // resets the ambient row. binding?.let skips the work if the view was destroyed in the
            // meantime.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.let {
                    (it.fifthSpinner as Spinner).setSelection(savedInstanceState.getInt(INDICE_SEZIONE))
                    (it.thirdInput as Spinner).setSelection(savedInstanceState.getInt(INDICE_TEMPERATURA_CONDUTTORE))
                    (it.secondInput as Spinner).setSelection(savedInstanceState.getInt(INDICE_TEMPERATURA_AMBIENTE))
                }
            }, 500L)
        }
    }
    // endregion

    override fun getCalculationSpecs(): GuideContent {
        // Collects the help for this page: two description paragraphs, plus one entry per form
        // input that pairs a label string with its help text.
        val guideContent = GuideContent()
        val helpSections = DescrizioneGuida(0)
        helpSections.paragraphs = intArrayOf(
            R.string.guida_portata_conduttore_isolato,
            R.string.guida_portata_conduttori_isolati_nec_tabelle
        )
        guideContent.description = helpSections
        val params = arrayOf(
            ParametroGuida(R.string.posa, R.string.guida_posa_nec),
            ParametroGuida(R.string.sezione, R.string.guida_sezione),
            ParametroGuida(R.string.temperature_rating_conductor, R.string.guida_temperatura_nominale_conduttore),
            ParametroGuida(R.string.tipi, R.string.guida_cavi_standard_ul, 0, R.string.guida_acronimi_cavi_nec),
            ParametroGuida(R.string.conduttore, R.string.guida_conduttore),
            ParametroGuida(R.string.temperatura_ambiente, R.string.guida_temperatura_ambiente, R.string.guida_fattore_correzione_temp_ambiente_nec),
            ParametroGuida(R.string.tot_conduttori, R.string.guida_num_totale_conduttori),
            ParametroGuida(R.string.conduttori_di_fase_in_parallelo_label, R.string.guida_conduttori_in_parallelo)
        ).toList()
        guideContent.parameters = params

        return guideContent
    }

    // region Calcolo
    fun updateTypeText() {
        // The installation, conductor and conductor-temperature index are written to inputData
        // first, because the lookup below indexes by them.
        val sectionIndex = binding!!.firstSpinner.selectedItemPosition
        inputData.posaIndex = sectionIndex
        inputData.setConductor((binding!!.secondSpinner as ConduttoreSpinner).selectedConductor)
        inputData.conductorTemperatureIndex = (binding!!.thirdInput as Spinner).selectedItemPosition
        // cableTypes is indexed by installation, then by conductor type ordinal, then by
        // conductor-temperature position. For example, installation 1, a conductor of ordinal 0
        // and temperature position 2 read cableTypes[1][0][2], which is shown after the label and
        // two spaces.
        val formatString = String.format(
            "%s  %s",
            getString(R.string.tipi),
            ConductorSettings.cableTypes
                .get(inputData.posaIndex)[inputData.conductorType.ordinal]
                .get(inputData.conductorTemperatureIndex)
        )

        (binding!!.ninthLabel as TextView).text = formatString
    }

    /**
     * Esegue il calcolo e mostra la portata.
     * @return true se il calcolo è stato eseguito
     */
    fun calculate(): Boolean {
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()
        try {
            // Every input is copied again here, including those the listeners already set, so the
            // result reflects the form at the moment of the press.
            inputData.sectionIndex = (binding!!.fifthSpinner as Spinner).selectedItemPosition
            inputData.setConductor((binding!!.secondSpinner as ConduttoreSpinner).selectedConductor)
            inputData.ambientTemperatureIndex = (binding!!.secondInput as Spinner).selectedItemPosition
            inputData.totalConductorsIndex = (binding!!.fourthInput as Spinner).selectedItemPosition
            inputData.posaIndex = binding!!.firstSpinner.selectedItemPosition
            inputData.setParallelConductors((binding!!.thirdSpinner as ConduttoriParalleloSpinner).getSelectedNumberOfConductors())
            inputData.parallelReduction = (binding!!.fourthSpinner as SwitchCompat).isChecked

            // A zero ampacity is shown as "-"; any other value is formatted by ConfiguredWidget.
            val portata = inputData.calculateAmpacity().takeIf { it != 0.0 }?.let {
                ConfiguredWidget(requireContext(), 1).format(2, it)
            } ?: "-"

            (binding!!.fifthLabel as TextView).text = portata
            // Reveals the result through the animator, on the scroll view passed to the binding.
            animationRisultati.showResult(binding!!.resultScroll)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            animationRisultati.hideResult()
            return false
        }
    }
    // endregion

    companion object {
        /**
         * Bundle keys for the positions written in onSaveInstanceState and read back in
         * onViewCreated.
         */
        private const val INDICE_SEZIONE = "INDICE_SEZIONE"
        private const val INDICE_TEMPERATURA_CONDUTTORE = "INDICE_TEMPERATURA_CONDUTTORE"
        private const val INDICE_TEMPERATURA_AMBIENTE = "INDICE_TEMPERATURA_AMBIENTE"
    }
}
