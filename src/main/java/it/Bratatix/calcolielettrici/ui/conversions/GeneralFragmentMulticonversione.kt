/*
 * Shared base for conversion screens that read one value plus a spinner choice and list the
 * converted values. Layout binding, teardown, calcola and PDF export are final here, so subclasses
 * supply only performCalculation. A subclass computes its values, then calls showResults with
 * either row labels or null. showResults fills the table and records the texts in labels and
 * resultTexts. createPdf picks a two-column label/value table when labels were recorded and a
 * single centered column otherwise.
 */
package it.Bratatix.calcolielettrici.ui.conversions

import export.PdfExporter
import columns.ColumnWidths
import binding.ConversioneBinding
import androidx.viewbinding.ViewBindings
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import table.TableBuilder
import pdfelements.TextCell
import pdfstyle.Padding
import pdf.PdfDocumentBuilder
import animation.ResultAnimator
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.Gravity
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

abstract class GeneralFragmentMulticonversione : GeneralFragmentCalcolo() {

    var viewBinding: ConversioneBinding? = null
    lateinit var animationRisultati: ResultAnimator
    /**
     * Filled only when showResults receives non-null labels, so it is either empty or the same
     * length as resultTexts; createPdf uses its emptiness to choose the table layout.
     */
    val labels = ArrayList<String?>()
    /**
     * One entry per visible row, holding the value, a space and the unit.
     */
    val resultTexts = ArrayList<String>()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The nested ifs reach the throw at the first lookup that returns null, naming that view;
        // the spinner's id is recorded only after its check fails.
        val view = layoutInflater.inflate(2131558587, container, false)
        // Id of the first view not found, shown in the exception message
        var missingId = 2131362041
        val calculateButton = ViewBindings.findChildViewById<Button>(view, 2131362041)
        if (calculateButton != null) {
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
                            // The root must be a ScrollView or this cast throws; it serves as both
                            // the binding root and the scroll target for the animator.
                            val scrollView = view as ScrollView
                            val umisuraSpinner =
                                ViewBindings.findChildViewById<Spinner>(view, 2131363923)
                            if (umisuraSpinner != null) {
                                viewBinding = ConversioneBinding(
                                    scrollView, calculateButton, inputEdittext, inputLabelTextview,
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must exist before showResults or hideResultAnimation are called.
        animationRisultati = ResultAnimator(viewBinding!!.resultsTableLayout).apply {
            init()
        }

        // The table stays invisible until the animator first shows results.
        viewBinding!!.resultsTableLayout.visibility = View.INVISIBLE
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    final override fun createPdf(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())

        pdfBuilder.setHeader(pageInfo().titolo)

        val tableBuilder = TableBuilder(ColumnWidths(50, 30, 20)).apply {
                addInputRow(viewBinding!!.inputLabelTextview, viewBinding!!.inputEdittext, viewBinding!!.umisuraSpinner)
            }

        pdfBuilder
            .addTable(tableBuilder, 30)

        // Example: with null labels and position 0 selected, three results give two centered
        // single-cell rows; with labels they give two label/value rows.
        val table: TableBuilder = if (labels.isEmpty()) {
            TableBuilder(ColumnWidths(100)).apply {
                for (text in resultTexts) {
                    addCell(TextCell(text).apply {
                        padding = Padding(6, 6, 6, 6)
                        alignment = Layout.Alignment.ALIGN_CENTER
                    })
                }
            }
        } else {
            TableBuilder(ColumnWidths(50, 50)).apply {
                for (rowIndex in labels.indices) {
                    addRow(labels[rowIndex], resultTexts[rowIndex])
                }
            }
        }

        return PdfExporter.export(pdfBuilder, table, 35, pdfBuilder)
    }

    final override fun calcola(): Boolean = performCalculation()

    /**
     * Esegue il calcolo.
     *
     * @return true il calcolo è stato eseguito correttamente, false altrimenti
     */
    abstract fun performCalculation(): Boolean

    /**
     * parametersLabels, when given, and unitLabels need at least as many entries as results; the
     * selected spinner position is skipped. With null labels, each row's label view is hidden and
     * its value centered.
     */
    fun showResults(
        parametersLabels: List<String>?,
        results: List<String>, unitLabels: List<String>
    ) {
        viewBinding!!.resultsTableLayout.removeAllViews()
        resultTexts.clear()
        labels.clear()

        results.indices.forEach { i ->
            // The quantity entered by the user is not repeated among the results
            if (i != viewBinding!!.umisuraSpinner.selectedItemPosition) {
                val inflater = LayoutInflater.from(requireContext())
                val tableRow = inflater
                    .inflate(2131558878,
                             viewBinding!!.resultsTableLayout, false) as TableRow
                val labelTextView = tableRow.findViewById<TextView>(R.id.etichetta_parametro)
                val resultTextView = tableRow.findViewById<TextView>(R.id.valore_parametro)

                if (parametersLabels != null) {
                    labelTextView.text = parametersLabels[i]
                    labels.add(parametersLabels[i])
                } else {
                    labelTextView.visibility = View.GONE
                    resultTextView.gravity = Gravity.CENTER_HORIZONTAL
                }

                // Unlike a bare concatenation, a space separates the value from its unit.
                val resultText = String.format("%s%s", results[i], " " + unitLabels[i])

                resultTextView.text = resultText
                resultTexts.add(resultText)
                viewBinding!!.resultsTableLayout.addView(tableRow)
            }
        }

        // Shown only after every row has been added.
        animationRisultati.show(viewBinding!!.scrollView)
    }

    /**
     * Lets subclasses hide the results through the animator; it needs onViewCreated to have run.
     */
    fun hideResultAnimation() {
        animationRisultati.hide()
    }

}
