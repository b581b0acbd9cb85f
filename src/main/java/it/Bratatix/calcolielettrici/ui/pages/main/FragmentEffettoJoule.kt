/*
 * Computes an energy in joules from either a resistance and a current or a power, together with a
 * time in seconds, and in the resistance case also a power in watts; results appear in an animated
 * label. onCreateView collects the views into a SwitchPanelViews holder. onViewCreated wires the
 * mode spinner, the linked inputs and the calculate button. calculateResult reads the inputs
 * through createInputParametri, checks the time, runs the calculation and writes the text. The
 * binding exists only between onCreateView and onDestroyView, and the animator is set in
 * onViewCreated, so calculateResult and createPdfDocument must only run while the view exists.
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
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.SwitchPanelViews
import app.defaults.AppSettings
import columns.ColumnWidths
import electrical.DatiLeggeOhm
import app.enums.TipoGrandezza
import formatting.NumberFormatter
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import utils.FragmentUtils
import views.ViewUtils

class FragmentEffettoJoule : GeneralFragmentCalcolo() {

    /**
     * Filled in onCreateView and cleared in onDestroyView, so every binding!! in this class throws
     * if reached outside that window.
     */
    var binding: SwitchPanelViews? = null
    /**
     * Set in onViewCreated and used by calculateResult to show or hide results, so no calculation
     * may run before the view is set up.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * The spinner entries are built from this list in order, and the selected position indexes
     * back into it, so position 0 means resistance and position 1 means power.
     */
    val parametri = listOf(
            TipoGrandezza.RESISTENZA,
            TipoGrandezza.POTENZA
    )

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_effetto_joule, container, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.calcola_button
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            missingId = R.id.corrente_editext
            val correnteEditext = ViewBindings.findChildViewById<EditText>(view, R.id.corrente_editext)
            if (correnteEditext != null) {
                missingId = R.id.corrente_tablerow
                val correnteTablerow = ViewBindings.findChildViewById<TableRow>(view, R.id.corrente_tablerow)
                if (correnteTablerow != null) {
                    missingId = R.id.corrente_textview
                    val correnteTextview = ViewBindings.findChildViewById<TextView>(view, R.id.corrente_textview)
                    if (correnteTextview != null) {
                        missingId = R.id.input1_edittext
                        val input1Edittext = ViewBindings.findChildViewById<EditText>(view, R.id.input1_edittext)
                        if (input1Edittext != null) {
                            missingId = R.id.input1_spinner
                            val input1Spinner = ViewBindings.findChildViewById<Spinner>(view, R.id.input1_spinner)
                            if (input1Spinner != null) {
                                missingId = R.id.risultato_textview
                                val risultatoTextview = ViewBindings.findChildViewById<TextView>(view,
                                        R.id.risultato_textview)
                                if (risultatoTextview != null) {
                                    // The root is cast rather than looked up, so a layout whose
                                    // root is not a ScrollView fails here with ClassCastException
                                    // instead of the missing-view error below.
                                    val scrollView = view as ScrollView
                                    missingId = R.id.tempo_edittext
                                    val tempoEdittext = ViewBindings.findChildViewById<EditText>(view,
                                            R.id.tempo_edittext)
                                    if (tempoEdittext != null) {
                                        missingId = R.id.tempo_textview
                                        val tempoTextview = ViewBindings.findChildViewById<TextView>(view,
                                                R.id.tempo_textview)
                                        if (tempoTextview != null) {
                                            missingId = R.id.umisura_corrente_textview
                                            val umisuraCorrenteTextview = ViewBindings.findChildViewById<TextView>(view,
                                                    R.id.umisura_corrente_textview)
                                            if (umisuraCorrenteTextview != null) {
                                                missingId = R.id.umisura_input1_textview
                                                val umisuraInput1Textview = ViewBindings.findChildViewById<TextView>(view,
                                                        R.id.umisura_input1_textview)
                                                if (umisuraInput1Textview != null) {
                                                    missingId = R.id.umisura_tempo_textview
                                                    val umisuraTempoTextview = ViewBindings.findChildViewById<TextView>(view,
                                                            R.id.umisura_tempo_textview)
                                                    if (umisuraTempoTextview != null) {
                                                        binding = SwitchPanelViews(scrollView, calcolaButton,
                                                                correnteEditext, correnteTablerow, correnteTextview,
                                                                input1Edittext, input1Spinner, risultatoTextview,
                                                                scrollView, tempoEdittext, tempoTextview,
                                                                umisuraCorrenteTextview, umisuraInput1Textview,
                                                                umisuraTempoTextview)
                                                        return scrollView
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if calcola_button and
        // corrente_editext are found but corrente_tablerow is not, missingId still holds
        // R.id.corrente_tablerow, and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed view tree, so a calculation or PDF export before
        // the next onCreateView would throw on binding!!.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            animationRisultati = ResultAnimator(panelLabelTwo).apply {
                prepare()
            }

            val parametriString = parametri.map {
                getString(it.resId)
            }
            ViewUtils.setEntries(panelSpinner as Spinner, parametriString)
            // Only R and P change the layout. With R, three inputs are linked and the current row
            // is shown. With P, only two are linked and the row is hidden.
            ViewUtils.setOnItemSelected(panelSpinner) { position ->
                when (parametri[position]) {
                    TipoGrandezza.RESISTENZA -> {
                        (tableRowView as TextView).text = getString(R.string.unit_ohm)
                        rowView.visibility = View.VISIBLE
                        // firstInput is passed only in this branch; the power branch leaves it out
                        // while its row is hidden.
                        FragmentUtils.linkEditTexts(this@FragmentEffettoJoule, secondInput, firstInput, thirdInput)
                    }
                    TipoGrandezza.POTENZA -> {
                        (tableRowView as TextView).text = getString(R.string.unit_watt)
                        rowView.visibility = View.GONE
                        FragmentUtils.linkEditTexts(this@FragmentEffettoJoule, secondInput, thirdInput)
                    }
                }
            }

            (panelButton as Button).setOnClickListener { calculateResult() }

            applyEdgeToEdgeInsets(panelScroll as ScrollView)
        }
    }

    /**
     * Help content has one description text plus entries for resistance, power, current and time,
     * which together cover the inputs of both modes.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = DescrizioneGuida(0)
        guida.textIds = intArrayOf(R.string.guida_effetto_joule)

        val parametriGuida = listOf(
                ParametroGuida(R.string.resistenza, R.string.guida_resistenza),
                ParametroGuida(R.string.potenza, R.string.guida_potenza),
                ParametroGuida(R.string.corrente, R.string.guida_intensita),
                ParametroGuida(R.string.tempo, R.string.guida_tempo_joule)
        )

        val guideContent = GuideContent()
        guideContent.descrizione = guida
        guideContent.parametri = parametriGuida
        return guideContent
    }

    /**
     * Returns true only when a result was computed and shown. It returns false when the gate below
     * diverts to billing or when an input exception is caught; in the error cases the result panel
     * is hidden.
     */
    fun calculateResult(): Boolean {
        FragmentUtils.resetFocus(this)

        // When the flag is set, the user is sent to billing and nothing is computed; otherwise an
        // interstitial ad is shown and the calculation goes on.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        } else showInterstitialAd()

        try {
            // first carries the resistance-and-current or power data and second carries the
            // seconds; both are filled before calculate() is called.
            val appParameters = AppSettings(2)
            appParameters.first = createInputParametri()

            val secondi = ViewUtils.readDouble(binding!!.thirdInput as EditText)
            appParameters.second = secondi

            // Zero or negative times, such as 0 or -3 seconds, end in the invalid-parameter
            // dialog. The value is already stored in appParameters, but calculate() is never
            // reached.
            if (secondi <= 0.0)
                throw ParametroNonValidoException(R.string.num_secondi_non_valido)

            val risultato = appParameters.calculate()

            val energiaString = String.format(
                    "%s %s %s", getString(R.string.energia_dissipata),
                    NumberFormatter.formatNumber(2, 0, risultato.energia),
                    getString(R.string.unit_joule))


            // The spinner is read again at calculation time, so the output follows the current
            // selection. Resistance gives the power and energy lines separated by a blank line;
            // power gives the energy line alone.
            if (parametri[(binding!!.panelSpinner as Spinner).selectedItemPosition] == TipoGrandezza.RESISTENZA) {
                val potenzaDissipataString = String.format("%s %s %s",
                        getString(R.string.potenza_dissipata),
                        NumberFormatter.formatNumber(2, 0, risultato.potenza),
                        getString(R.string.unit_watt))

                binding!!.panelLabelTwo.text = String.format("%s\n\n%s", potenzaDissipataString, energiaString)
            } else {
                binding!!.panelLabelTwo.text = energiaString
            }

            // Only the success path animates results in; both catch blocks hide them, so an
            // earlier result is not left showing beside an error message.
            animationRisultati.showResults(binding!!.secondScroll as ScrollView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hideResults()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hideResults()
        }

        return false
    }

    override fun doCalculate(): Boolean {
        return calculateResult()
    }

    /**
     * Builds a three-column table with widths 50, 30 and 20 holding label, value and unit for each
     * input, then appends the result label text.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())
        pdfBuilder.addTitle(getElement().title)

        pdfBuilder.addTable(
                PdfTable(ColumnWidths(intArrayOf(50, 30, 20))).apply {
                    addRow(binding!!.panelSpinner as Spinner, binding!!.secondInput as EditText,
                            binding!!.tableRowView as TextView)
                    // Uses the visibility set by the spinner listener, so the PDF lists the
                    // current row only in resistance mode.
                    if ((binding!!.rowView as TableRow).visibility == View.VISIBLE)
                        addRow(binding!!.panelLabel, binding!!.firstInput as EditText, binding!!.tableView as TextView)
                    addRow(binding!!.panelSwitch as TextView, binding!!.thirdInput as EditText,
                            binding!!.rowTwoView as TextView)
                },
                30
        )

        pdfBuilder.addResult(binding!!.panelLabelTwo)
        return pdfBuilder.build()
    }

    /**
     * In power mode only potenzaAttiva is set, from secondInput. In resistance mode resistenza
     * comes from secondInput and corrente from firstInput. So secondInput carries either value
     * depending on the selection.
     */
    fun createInputParametri(): DatiLeggeOhm = binding!!.run {
        val selectedItemPositionSpinner = (panelSpinner as Spinner).selectedItemPosition
        when (parametri[selectedItemPositionSpinner]) {
            TipoGrandezza.POTENZA -> DatiLeggeOhm().apply {
                potenzaAttiva = ViewUtils.readDouble(secondInput as EditText)
            }
            TipoGrandezza.RESISTENZA -> DatiLeggeOhm().apply {
                resistenza = ViewUtils.readDouble(secondInput as EditText)
                corrente = ViewUtils.readDouble(firstInput as EditText)
            }
        }
    }
}
