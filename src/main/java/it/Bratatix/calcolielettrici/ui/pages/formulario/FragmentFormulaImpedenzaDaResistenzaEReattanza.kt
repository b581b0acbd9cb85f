/*
 * Shows the impedance of a resistance and a reactance in series and in parallel, builds its view
 * binding by hand and can export the same views to a PDF. onCreateView finds the required child
 * views and stores the binding, and populateFormulas fills formulas and legend and then reveals
 * the content. createPdfDocument copies headings, formulas and legend into a PDF layout, and
 * onDestroyView drops the binding. Both populateFormulas and createPdfDocument use binding!!, so
 * they work only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import pdfutils.PdfUtils
import app.binding.FragmentFormImpedenzaDaResistenzaReattanzaBinding
import expression.Expression
import expression.ExpressionSum
import expression.Product
import expression.FormulaVariable
import expressions.CoefficientTerm
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import legend.UnitGridBuilder
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import utils.FragmentUtils

class FragmentFormulaImpedenzaDaResistenzaEReattanza : GeneralFragmentFormule() {

    @JvmField
    var binding: FragmentFormImpedenzaDaResistenzaReattanzaBinding? = null

    /**
     * Titles the document from the inherited element, then fills the PdfLayout in this sequence:
     * series heading, both series formulas on one row between two null cells, parallel heading,
     * parallel formula, legend.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfDocumentBuilder(context)
        pdfBuilder.addTitle(FragmentUtils.getString(element.title, this))
        val layout = PdfLayout()
        layout.addTextView(30, binding!!.serieTextview)
        layout.addRow(15, null, binding!!.formulaSerie1View, binding!!.formulaSerie2View, null)
        layout.addTextView(40, binding!!.paralleloTextview)
        layout.addView(15, binding!!.formulaParalleloView)
        PdfLayout.addLegend(layout, binding!!.legendaTextview)
        return PdfUtils.buildWithLegend(pdfBuilder, layout.elements, 0, pdfBuilder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the returned view is attached to container by the fragment
        // machinery, not here.
        val view = inflater.inflate(R.layout.fragment_form_impedenza_da_resistenza_reattanza, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.formula_parallelo_view
        // Each lookup first stores its id, so a null result falls through the nesting to the throw
        // below with the id of the first missing view; later views are not searched.
        val formulaParalleloView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_parallelo_view)
        if (formulaParalleloView != null) {
            id = R.id.formula_serie_1_view
            val formulaSerie1View = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_serie_1_view)
            if (formulaSerie1View != null) {
                id = R.id.formula_serie_2_view
                val formulaSerie2View = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_serie_2_view)
                if (formulaSerie2View != null) {
                    id = R.id.legenda_textview
                    val legendaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                    if (legendaTextview != null) {
                        id = R.id.parallelo_textview
                        val paralleloTextview = ViewBindings.findChildViewById<TextView>(view, R.id.parallelo_textview)
                        if (paralleloTextview != null) {
                            id = R.id.progress
                            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                            if (progress != null) {
                                id = R.id.scrollview
                                val scrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                                if (scrollview != null) {
                                    id = R.id.serie_textview
                                    val serieTextview = ViewBindings.findChildViewById<TextView>(view, R.id.serie_textview)
                                    if (serieTextview != null) {
                                        // The root of the layout must be a RelativeLayout, or this
                                        // cast throws ClassCastException.
                                        val layout = view as RelativeLayout
                                        binding = FragmentFormImpedenzaDaResistenzaReattanzaBinding(layout, formulaParalleloView,
                                            formulaSerie1View, formulaSerie2View, legendaTextview, paralleloTextview,
                                            progress, scrollview, serieTextview)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its resource name so the message says which view is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed layout's views while the fragment instance lives on; later
        // binding!! calls then throw.
        binding = null
    }

    override fun populateFormulas() {

        binding!!.apply {

            // Series: Z = √(R² + X²), with CoefficientTerm drawing the root over the sum; R = 3 Ω
            // and X = 4 Ω give Z = 5 Ω.
            formulaSerie1View.setEspressione(
                Expression(
                    "Z =",
                    CoefficientTerm(
                        Product(
                            FormulaVariable(0, "R", 2),
                            "+",
                            FormulaVariable(0, "X", 2)
                        )
                    )
                )
            )

            // X is written as XL − XC inside one ExpressionSum, so the exponent 2 covers the whole
            // difference; XL = 10 Ω and XC = 6 Ω give X = 4 Ω and, with R = 3 Ω, Z = 5 Ω.
            formulaSerie2View.setEspressione(
                Expression(
                    "Z =",
                    CoefficientTerm(
                        Product(
                            FormulaVariable(0, "R", 2),
                            "+",
                            FormulaVariable(
                                0,
                                ExpressionSum(
                                    Product(
                                        FormulaVariable(1, "X", "L"),
                                        "-",
                                        FormulaVariable(1, "X", "C")
                                    )
                                ),
                                2
                            )
                        )
                    )
                )
            )

            // Plain string; R = X = 1 Ω gives j/(1 + j) = (1 + j)/2, about 0.707 Ω in magnitude.
            formulaParalleloView.setEspressione(
                Expression("Z = jRX / (R + jX)")
            )

        }

        UnitGridBuilder(requireContext(), 16).apply {
            addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
            addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
            addLabeledItem("X", R.string.reattanza, R.string.unit_ohm)
            addLabeledItem("X<sub><small>L</sub></small>", R.string.reattanza_induttiva, R.string.unit_ohm)
            addLabeledItem("X<sub><small>C</sub></small>", R.string.reattanza_capacitiva, R.string.unit_ohm)
            // j, used in the parallel formula, gets an HTML row with no unit.
            addHtmlRow("j", "√(-1)", null)
        }.also {
            binding!!.legendaTextview.text = it.buildSummary()
        }
        binding!!.apply {

            // Shown only after the formulas and legend are set.
            progress.visibility = View.GONE
            scrollview.visibility = View.VISIBLE
        }
    }
}
