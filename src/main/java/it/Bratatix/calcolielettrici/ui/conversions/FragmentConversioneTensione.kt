/*
 * Converts one voltage value between peak, peak-to-peak and RMS for a sine wave, and shows only
 * the two quantities the user did not enter. onCreateView binds the layout into viewBinding.
 * onViewCreated fills the spinner and description and wires the calculate button. calcola
 * delegates to performCalculation, which derives the values and passes them to showResults.
 * showResults rebuilds the results table and stores each row's texts in labelTexts and valueTexts,
 * which createPdf later reads. viewBinding is non-null only between onCreateView and
 * onDestroyView, so every method that uses it with !! must run within that window.
 */
package it.Bratatix.calcolielettrici.ui.conversions

import export.PdfExporter
import columns.ColumnWidths
import listeners.ButtonClickListener
import androidx.viewbinding.ViewBindings
import binding.FragmentConversioneTensioneBinding
import guide.GuideContent
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import strings.StringUtils
import utils.CommonUtils
import table.TableBuilder
import pdfelements.TextCell
import pdfstyle.Padding
import pdf.PdfDocumentBuilder
import animation.ResultAnimator
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import kotlin.math.sqrt

class FragmentConversioneTensione : GeneralFragmentCalcolo() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Nullable so the destroyed views can be released; it is assigned only in onCreateView.
     */
    var viewBinding: FragmentConversioneTensioneBinding? = null
    lateinit var animationRisultati: ResultAnimator
    /**
     * Quantity names in spinner order: 0 peak, 1 peak-to-peak, 2 RMS. The when branches in
     * performCalculation and the order of the result values rely on this order; it is lateinit and
     * set in onViewCreated.
     */
    lateinit var etichette: List<String>
    /**
     * Refilled in pairs by showResults, so labelTexts[i] and valueTexts[i] describe the same row;
     * createPdf writes no result rows if no calculation has run yet.
     */
    val labelTexts = ArrayList<String>()
    val valueTexts = ArrayList<String>()

    /**
     * Built fresh on every read: one description plus one parameter entry per quantity, in the
     * same order as etichette.
     */
    override val helpPage: GuideContent
        get() {
            val guideContent = GuideContent()
            guideContent.descrizione = DescrizioneGuida(2131952648)
            guideContent.parametri = listOf(
                ParametroGuida(
                    R.string.tensione_picco,
                    2131952969
                ),
                ParametroGuida(
                    R.string.tensione_picco_picco,
                    2131952970
                ),
                ParametroGuida(
                    R.string.tensione_rms,
                    2131952973
                )
            )
            return guideContent
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The nested ifs reach the throw at the first lookup that returns null, with missingId
        // holding that view's id; the spinner's id is recorded only after its check fails, which
        // gives the same outcome.
        val view = layoutInflater.inflate(2131558486, container, false)
        // Id of the first view not found, shown in the exception message
        var missingId = 2131361911
        val amplitudeImageview = ViewBindings.findChildViewById<ImageView>(view, 2131361911)
        if (amplitudeImageview != null) {
            missingId = 2131362041
            val calculateButton = ViewBindings.findChildViewById<Button>(view, 2131362041)
            if (calculateButton != null) {
                missingId = 2131362247
                val descrizioneTextview = ViewBindings.findChildViewById<TextView>(view, 2131362247)
                if (descrizioneTextview != null) {
                    missingId = 2131362886
                    val inputEdittext = ViewBindings.findChildViewById<EditText>(view, 2131362886)
                    if (inputEdittext != null) {
                        missingId = R.id.etichetta_parametro
                        val inputLabelTextview =
                            ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_parametro)
                        if (inputLabelTextview != null) {
                            missingId = 2131363446
                            val resultsTableLayout =
                                ViewBindings.findChildViewById<TableLayout>(view, 2131363446)
                            if (resultsTableLayout != null) {
                                missingId = 2131363488
                                val resultsLayout =
                                    ViewBindings.findChildViewById<LinearLayout>(view, 2131363488)
                                if (resultsLayout != null) {
                                    // The root must be a ScrollView or this cast throws; it is
                                    // passed twice, as the binding root and as the scrollView that
                                    // showResults hands to the animator.
                                    val scrollView = view as ScrollView
                                    val umisuraSpinner =
                                        ViewBindings.findChildViewById<Spinner>(view, 2131363923)
                                    if (umisuraSpinner != null) {
                                        viewBinding = FragmentConversioneTensioneBinding(
                                            scrollView, amplitudeImageview, calculateButton,
                                            descrizioneTextview, inputEdittext, inputLabelTextview,
                                            resultsTableLayout, resultsLayout, scrollView, umisuraSpinner
                                        )
                                        return scrollView
                                    }
                                    missingId = 2131363923
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any call that reaches viewBinding!! throws a NullPointerException.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = viewBinding!!

        // Must exist before showResults or the error paths of performCalculation run, since they
        // call show and hide on it.
        animationRisultati = ResultAnimator(viewBinding.resultsTableLayout).apply {
            init()
        }

        etichette = listOf(
            getString(R.string.tensione_picco),
            getString(R.string.tensione_picco_picco),
            getString(R.string.tensione_rms)
        )

        // The input label reads "name (unit)", built from two string resources.
        viewBinding.inputLabelTextview.text =
            String.format("%s (%s)", getString(2131954123), getString(2131954366))
        // The spinner is filled from etichette, so its selected position indexes the same three
        // quantities.
        CommonUtils.fillSpinner(viewBinding.umisuraSpinner, etichette)
        viewBinding.descrizioneTextview.text =
            String.format(
                "1 - %s\n2 - %s\n3 - %s",
                getString(R.string.tensione_picco),
                getString(R.string.tensione_picco_picco),
                getString(R.string.tensione_rms)
            )

        viewBinding.calculateButton.setOnClickListener(ButtonClickListener(this, 15))
    }

    /**
     * Replaces the table with one row per index of numericResults, except the spinner's selected
     * position. parameterLabels and unitLabels need at least as many entries as numericResults.
     * Example: with RMS (position 2) selected, only rows 0 and 1 are added.
     */
    fun showResults(
        parameterLabels: ArrayList<String>,
        numericResults: List<String>,
        unitLabels: List<String>
    ) {
        val viewBinding = viewBinding!!
        viewBinding.resultsTableLayout.removeAllViews()
        labelTexts.clear()
        valueTexts.clear()

        val inflater = LayoutInflater.from(requireContext())

        numericResults.indices.forEach { numericResultIndex ->
            // The quantity entered by the user is not repeated among the results
            if (numericResultIndex != viewBinding.umisuraSpinner.selectedItemPosition) {
                val tableRow = inflater.inflate(
                    2131558878,
                    viewBinding.resultsTableLayout,
                    false
                ) as TableRow
                val parameterLabelTextView =
                    tableRow.findViewById<TextView>(R.id.etichetta_parametro)
                val resultTextView =
                    tableRow.findViewById<TextView>(R.id.valore_parametro)

                parameterLabelTextView.text = parameterLabels[numericResultIndex]
                val unitOfMeasurement = unitLabels[numericResultIndex]
                // Value and unit are joined with no separator.
                resultTextView.text =
                    String.format("%s%s", numericResults[numericResultIndex], unitOfMeasurement)
                viewBinding.resultsTableLayout.addView(tableRow)

                // Mirrors the visible row into the lists that createPdf exports.
                labelTexts.add(parameterLabelTextView.text.toString())
                valueTexts.add(resultTextView.text.toString())
            }
        }

        // Reveals the table only after all rows have been added.
        animationRisultati.show(viewBinding.scrollView)
    }

    fun performCalculation(): Boolean {
        CommonUtils.hideKeyboard(this)
        // Empty input clears earlier output and returns before startCalculation is called.
        if (isAnyParameterInputEmpty()) {
            hideResultsAndError()
            return false
        } else {
            startCalculation()
        }

        try {
            val viewBinding = viewBinding!!

            val parameterValue = CommonUtils.readDouble(viewBinding.inputEdittext)
            var amplitude = 0.0
            var peakToPeak = 0.0
            var rms = 0.0

            // Each branch derives the other two quantities. The variable for the entered quantity
            // stays 0.0, which showResults skips. Example with 10: position 0 gives rms ≈ 7.071
            // and peakToPeak 20; position 1 gives amplitude 5 and rms ≈ 3.536; position 2 gives
            // amplitude ≈ 14.142 and peakToPeak ≈ 28.284. Any other position leaves all three
            // values at 0.0.
            when (viewBinding.umisuraSpinner.selectedItemPosition) {
                0 -> {
                    rms = parameterValue / sqrt(2.0)
                    peakToPeak = 2 * parameterValue
                }
                1 -> {
                    amplitude = parameterValue / 2
                    rms = amplitude / sqrt(2.0)
                }
                2 -> {
                    amplitude = sqrt(2.0) * parameterValue
                    peakToPeak = 2 * amplitude
                }
            }

            // Row labels converted from etichette by StringUtils.toLabel, keeping index order
            // aligned with the values passed below.
            val strUnitsOfMeasurement = etichette
                .map { StringUtils.toLabel(requireContext(), it) }
            // The same unit string is used for all three quantities.
            val unitsOfMeasurement = listOf(getString(2131954366),
                getString(2131954366), getString(2131954366))

            // Values are passed in spinner order (amplitude, peak-to-peak, RMS) so that index i
            // matches label i and spinner position i.
            showResults(ArrayList(strUnitsOfMeasurement), listOf(
                CommonUtils.formatNumber(3, 0, amplitude), CommonUtils.formatNumber(3, 0, peakToPeak),
                CommonUtils.formatNumber(3, 0, rms)), unitsOfMeasurement)
            return true
        } catch (nessunParametroException: NessunParametroException) {
            // On NessunParametroException, the results are hidden without any error message.
            animationRisultati.hide()
            hideResults()
        } catch (parametroNonValidoException: ParametroNonValidoException) {
            // On ParametroNonValidoException, the results are hidden and the exception is shown as
            // an error.
            animationRisultati.hide()
            showError(parametroNonValidoException)
        }

        // Reached only after one of the two caught exceptions.
        return false
    }

    /**
     * Page order: header, input row (label, value, selected unit), amplitude image, centered
     * description, then the result rows via PdfExporter.export. Requires a live viewBinding.
     */
    override fun createPdf(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())

        pdfBuilder.setHeader(pageInfo().titolo)

        val tableBuilder = TableBuilder(ColumnWidths(50, 30, 20)).apply {
                addInputRow(viewBinding!!.inputLabelTextview, viewBinding!!.inputEdittext, viewBinding!!.umisuraSpinner)
            }

        pdfBuilder.addTable(tableBuilder, 30)
        pdfBuilder.addImage(viewBinding!!.amplitudeImageview, 40)
        val descriptionCell = TextCell(viewBinding!!.descrizioneTextview).apply {
            alignment = Layout.Alignment.ALIGN_CENTER
            textSize = 6
            padding = Padding(0, 10, 0, 11, 0)
        }
        pdfBuilder.addTable(descriptionCell, 0)

        val resultsTable = TableBuilder(ColumnWidths(50, 50)).apply {
            // These rows reflect the last showResults call and are empty before the first
            // calculation.
            for (i in labelTexts.indices) {
                addRow(labelTexts[i], valueTexts[i])
            }
        }

        return PdfExporter.export(pdfBuilder, resultsTable, 35, pdfBuilder)
    }

    /**
     * Success flag for the base class: true only when results were shown.
     */
    override fun calcola(): Boolean = performCalculation()

}
