/*
 * Converts an angle phi between degrees, radians, sine, cosine and tangent, and can export the
 * last result as a PDF. onCreateView inflates and binds the layout by hand, and onViewCreated
 * fills the spinner and hides the results table. calcola feeds the entered value to a PhiConverter
 * and hands five formatted values to showResults. showResults rebuilds the table without the row
 * for the input unit and records the shown texts in labelTexts and resultTexts, which
 * createPdfDocument reads later. The binding exists only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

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
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import it.lannono.calcolielettrici.huawei.databinding.FragmentConversionePhiBinding
import columns.ColumnWidths
import electrical.PhiConverter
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

class FragmentConversionePhi : GeneralFragmentCalcolo() {

    private var _binding: FragmentConversionePhiBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is null at those
     * times.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated, so calcola must not run before it.
     */
    private lateinit var animationRisultati: ResultAnimator
    /**
     * Display names in spinner order. The index of each entry is also the spinner position, the
     * when branch in calcola and the index into the results list.
     */
    private lateinit var etichette: List<String>
    /**
     * Rows as last shown on screen, kept so the PDF matches them. This list and resultTexts are
     * filled together, so they have the same length, and both stay empty until a calculation
     * succeeds.
     */
    private val labelTexts = arrayListOf<String>()
    private val resultTexts = arrayListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_conversione_phi, container, false)
        // Binds the views by hand; if one is missing, reports the id of the first one not found
        var missingId = R.id.calcola_button
        val button = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (button != null) {
            missingId = R.id.input_edittext
            val editText = ViewBindings.findChildViewById<EditText>(view, R.id.input_edittext)
            if (editText != null) {
                missingId = R.id.risultati_tablelayout
                val tableLayout = ViewBindings.findChildViewById<TableLayout>(view, R.id.risultati_tablelayout)
                if (tableLayout != null) {
                    missingId = R.id.root_layout
                    // root_layout is only checked for presence; it is not stored in the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.root_layout) != null) {
                        // The inflated root itself is the ScrollView. It is passed twice to the
                        // binding constructor, in both the root position and the scroll view
                        // position.
                        val scrollView = view as ScrollView
                        missingId = R.id.umisura_spinner
                        val spinner = ViewBindings.findChildViewById<Spinner>(view, R.id.umisura_spinner)
                        if (spinner != null) {
                            _binding = FragmentConversionePhiBinding(scrollView, button, editText, tableLayout, scrollView, spinner)
                            return scrollView
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prepare runs once here, before any start or stop call in calcola.
        animationRisultati = ResultAnimator(binding.resultsTable).apply { prepare() }

        etichette = listOf(
            getString(R.string.phi_gradi),
            getString(R.string.phi_radianti),
            getString(R.string.sen_phi),
            getString(R.string.cos_phi),
            getString(R.string.tan_phi)
        )

        ViewUtils.setSpinnerItems(binding.unitSpinner, etichette)

        // Hidden until a calculation shows results.
        binding.resultsTable.visibility = View.INVISIBLE

        binding.calculateButton.setOnClickListener {
            calcola()
        }

        applyEdgeToEdgeInsets(binding.root)
    }

    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(0).apply {
            testi = intArrayOf(R.string.guida_conversioni_trigonometriche)
        }
        guida.parametri = listOf(
            ParametroGuida(R.string.phi_gradi, R.string.guida_phi_gradi),
            ParametroGuida(R.string.phi_radianti, R.string.guida_phi_rad),
            ParametroGuida(R.string.sen_phi, R.string.guida_sen_phi),
            ParametroGuida(R.string.cos_phi, R.string.guida_cos_phi),
            ParametroGuida(R.string.tan_phi, R.string.guida_tan_phi)
        )
        return guida
    }

    /**
     * Expects results in etichette order, with one entry per label. For example, with sine
     * selected (position 2), rows are added for degrees, radians, cosine and tangent, four in all.
     */
    private fun showResults(results: List<String>) {
        binding.resultsTable.removeAllViews()
        labelTexts.clear()
        resultTexts.clear()

        for (i in etichette.indices) {
            // The input unit is skipped, so four of the five values appear.
            if (i == binding.unitSpinner.selectedItemPosition) continue

            val tableRow = LayoutInflater.from(requireContext()).inflate(
                R.layout.riga_risultati, binding.resultsTable, false
            ) as TableRow

            val labelView = tableRow.findViewById<TextView>(R.id.input_textview)
            val resultView = tableRow.findViewById<TextView>(R.id.risultato_textview)

            labelView.text = etichette[i]
            // A value formatted as "NaN" is shown as "-", and the dash is also what goes into the
            // PDF.
            resultView.text = if (results[i] != "NaN") results[i] else "-"

            labelTexts.add(labelView.text.toString())
            resultTexts.add(resultView.text.toString())

            binding.resultsTable.addView(tableRow)
        }
    }

    /**
     * Reruns the same conversion and returns its outcome.
     */
    override fun isImperialMetricFragment() = calcola()

    /**
     * Returns true only after the results are shown and the animation has started. The billing
     * branch and both error branches return false.
     */
    private fun calcola(): Boolean {
        FragmentUtils.hideKeyboard(this)

        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            val input = PhiConverter()
            val value = ViewUtils.getDouble(binding.inputEditText)

            when (val selectedIndex = binding.unitSpinner.selectedItemPosition) {
                0 -> input.fromDegrees(value)
                1 -> input.fromRadians(value)
                2 -> input.fromSin(value)
                3 -> {
                    // Only the cosine branch is range-checked here. A value outside 0 to 1, such
                    // as 1.2, throws ParametroNonValidoException, which is handled below. Cosine
                    // is assigned directly, while the other inputs go through the converter's from
                    // methods.
                    if (value < 0 || value > 1) throw ParametroNonValidoException(value, 0)
                    input.cos = value
                }
                4 -> input.fromTan(value)
                else -> throw IllegalArgumentException("Posizione spinner phi non valida: $selectedIndex")
            }
            // Derives the remaining quantities; all five properties are read after this.
            input.calculate()

            showResults(
                listOf(
                    NumberFormatter.formatFixed(4, 0, input.degrees),
                    NumberFormatter.formatFixed(4, 0, input.radians),
                    NumberFormatter.formatFixed(4, 0, input.sin),
                    NumberFormatter.formatFixed(4, 0, input.cos),
                    NumberFormatter.formatFixed(4, 0, input.tan),
                )
            )
            // Started only after the table has been filled.
            animationRisultati.start(binding.scrollView)

            return true
        } catch (e: NessunParametroException) {
            animationRisultati.stop()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.stop()
            showInvalidParameterDialog(e)
        }

        return false
    }

    /**
     * Built from the stored texts rather than by running the conversion again, so it reflects the
     * last successful calculation. Before any calculation, the results table has no rows.
     */
    override fun createPdfDocument(): PdfDocument {
        val documentBuilder = PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)

            // First table: a single row built from the spinner and the edit text, with column
            // widths 50, 30 and 20.
            PdfTable(ColumnWidths(50, 30, 20)).apply {
                addViewRow(
                    binding.unitSpinner,
                    binding.inputEditText,
                )
            }.also { addTable(it, 30) }
        }

        val resultsTable = PdfTable(ColumnWidths(50, 50)).apply {
            for (i in labelTexts.indices) {
                addTextRow(labelTexts[i], resultTexts[i])
            }
        }

        documentBuilder.addTable(resultsTable, 30)
        documentBuilder.addFooter()
        return documentBuilder.build()
    }
}
