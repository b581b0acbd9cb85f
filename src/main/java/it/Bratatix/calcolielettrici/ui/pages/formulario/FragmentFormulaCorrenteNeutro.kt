/*
 * Shows the neutral-current formula for a three-phase load, with the three pairwise current
 * products it uses and a legend, and exports the same content to a PDF. onCreateView inflates the
 * layout, looks up every required child view and stores them in _binding, or throws if one is
 * absent. populateFormulas fills the formula views and legend through binding, and
 * createPdfDocument reads those same views back into a PdfLayout. The binding getter is only
 * usable between onCreateView and onDestroyView, which clears it.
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
import app.binding.FormulaCorrenteCortoCircuitoTrasfBinding
import pdfutils.PdfUtils
import legend.UnitGridBuilder
import expressions.CoefficientTerm
import expression.Expression
import expression.FormulaVariable
import expression.Product
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import utils.FragmentUtils

class FragmentFormulaCorrenteNeutro : GeneralFragmentFormule() {

    private var _binding: FormulaCorrenteCortoCircuitoTrasfBinding? = null
    /**
     * The !! makes any access after onDestroyView, or before onCreateView, throw a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_form_corrente_neutro, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.formula_ab_view
        // Each lookup runs only after every earlier one succeeded, and missingId is advanced just
        // before it, so a failure names the first absent view. For example, if formula_bc_view is
        // absent, the chain stops at that lookup and the error names formula_bc_view.
        val formulaAbView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_ab_view)
        if (formulaAbView != null) {
            missingId = R.id.formula_ac_view
            val formulaAcView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_ac_view)
            if (formulaAcView != null) {
                missingId = R.id.formula_bc_view
                val formulaBcView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_bc_view)
                if (formulaBcView != null) {
                    missingId = R.id.formula_view
                    val formulaView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_view)
                    if (formulaView != null) {
                        missingId = R.id.legenda_textview
                        val legendaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                        if (legendaTextview != null) {
                            missingId = R.id.progress
                            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                            if (progress != null) {
                                missingId = R.id.scrollview
                                val scrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                                if (scrollview != null) {
                                    // The root cast throws ClassCastException if the layout root
                                    // is not a RelativeLayout.
                                    val root = view as RelativeLayout
                                    _binding = FormulaCorrenteCortoCircuitoTrasfBinding(root, formulaAbView,
                                            formulaAcView, formulaBcView, formulaView, legendaTextview,
                                            progress, scrollview)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns missingId into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed views be released while the fragment itself
        // lives on.
        _binding = null
    }

    override fun populateFormulas() {
        // The neutral current adds the three phase terms for A, B and C and subtracts the three
        // pairwise terms AB, BC and AC defined by the next three expressions, all wrapped in a
        // CoefficientTerm.
        binding.formula4View.setEspressione(Expression(FormulaVariable(1, "I", "N"), "=",
                CoefficientTerm(Product(FormulaVariable(0, FormulaVariable(1, "I", "A"), 2),
                "+", FormulaVariable(0, FormulaVariable(1, "I", "B"), 2),
                "+", FormulaVariable(0, FormulaVariable(1, "I", "C"), 2),
                "-", FormulaVariable(1, "I", "AB"),
                "-", FormulaVariable(1, "I", "BC"),
                "-", FormulaVariable(1, "I", "AC")
        ))))

        // The pairwise terms live in formula1View (AB), formula3View (BC) and formula2View (AC),
        // which is why the PDF lists them in the order 1, 3, 2.
        binding.formula1View.setEspressione(Expression(FormulaVariable(1, "I", "AB"), "=",
                FormulaVariable(1, "I", "A"), "*", FormulaVariable(1, "I", "B")))

        binding.formula3View.setEspressione(Expression(FormulaVariable(1, "I", "BC"), "=",
                FormulaVariable(1, "I", "B"), "*", FormulaVariable(1, "I", "C")))

        binding.formula2View.setEspressione(Expression(FormulaVariable(1, "I", "AC"), "=",
                FormulaVariable(1, "I", "A"), "*", FormulaVariable(1, "I", "C")))

        val context = requireContext()
        val settings = UnitGridBuilder(context, 16)

        // The legend has rows for the neutral and the three phase currents only; the pairwise
        // products get no rows of their own.
        settings.addLabeledItem("I<sub><small>N</sub></small>",
                R.string.corrente_neutro, R.string.unit_ampere)
        settings.addLabeledItem("I<sub><small>A</sub></small>",
                R.string.fase_a, R.string.unit_ampere)
        settings.addLabeledItem("I<sub><small>B</sub></small>",
                R.string.fase_b, R.string.unit_ampere)
        settings.addLabeledItem("I<sub><small>C</sub></small>",
                R.string.fase_c, R.string.unit_ampere)

        binding.legendaTextview.text = settings.buildSummary()

        // The content becomes visible only after all expressions and the legend are set.
        binding.progress.visibility = View.GONE
        binding.scrollview.visibility = View.VISIBLE
    }

    /**
     * Builds the PDF from the views that populateFormulas filled, so it needs a live view binding.
     * The title comes from the element's title resource. The layout holds a row with the
     * neutral-current expression, a row with the three pairwise expressions side by side, then the
     * legend copied from legendaTextview.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfDocumentBuilder(context)
        pdfBuilder.addTitle(FragmentUtils.getStringResource(this.element.title, this))

        val layout = PdfLayout()
        layout.addExpressions(40, binding.formula4View)
        layout.addExpressions(40, binding.formula1View, binding.formula3View, binding.formula2View)
        PdfLayout.addLegend(layout, binding.legendaTextview)
        return PdfUtils.buildWithLegend(pdfBuilder, layout.elements, 0, pdfBuilder)
    }
}
