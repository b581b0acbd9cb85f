/*
 * Shows short-circuit current formulas and can export them as a PDF. onCreateView inflates the
 * layout and binds its views by hand into _binding. populateFormulas fills those views with
 * expressions and a legend. createPdfDocument reads the same views back into a PDF layout. Both
 * methods depend on the binding that exists between onCreateView and onDestroyView, which clears
 * it.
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
import app.binding.FragmentFormCorrenteCortoCircuitoBinding
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.ExpressionSum
import expression.FormulaVariable
import expression.Product
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import legend.UnitGridBuilder
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import utils.FragmentUtils

class FragmentFormulaCorrenteCortoCircuito : GeneralFragmentFormule() {
    /**
     * Holds the views created in onCreateView until onDestroyView; it is null outside that window.
     */
    var _binding: FragmentFormCorrenteCortoCircuitoBinding? = null
    /**
     * Non-null access to _binding; reading it before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Builds the PDF from the live views, using their current contents. The order is the title,
     * then the Icc and Zcc formulas, the three fault-type labels, the three fault formulas and
     * finally the legend.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.setTitle(FragmentUtils.getString(element.title, this))

        val layout = PdfLayout()
        layout.addExpressionViews(40, binding.formulaIcc, binding.formulaZcc)
        layout.addTextViews(
            40,
            binding.labelL1L2L3,
            binding.labelLL,
            binding.labelLN
        )
        layout.addExpressionViews(
            15,
            binding.formulaIscLN,
            binding.formulaIscLL,
            binding.formulaIscL1L2L3
        )
        PdfLayout.addTextView(layout, binding.legendView)

        return PdfUtils.buildWithLegend(builder, layout.elements, 0, builder)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_form_corrente_corto_circuito, container, false)

        // Fails on the first view missing from the layout, reporting its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Each lookup falls back to missingView, whose Nothing return type makes the elvis result
        // non-null, so the binding is built only when all eleven views are found.
        val formulaIccView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_icc_view)
            ?: missingView(R.id.formula_icc_view)
        val formulaIscL1L2L3View = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_isc_l1_l2_l3_view)
            ?: missingView(R.id.formula_isc_l1_l2_l3_view)
        val formulaIscLLView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_isc_l_l_view)
            ?: missingView(R.id.formula_isc_l_l_view)
        val formulaIscLNView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_isc_l_n_view)
            ?: missingView(R.id.formula_isc_l_n_view)
        val formulaZccView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_zcc_view)
            ?: missingView(R.id.formula_zcc_view)
        val l1L2L3TextView = ViewBindings.findChildViewById<TextView>(view, R.id.l1_l2_l3_textview)
            ?: missingView(R.id.l1_l2_l3_textview)
        val lLTextView = ViewBindings.findChildViewById<TextView>(view, R.id.l_l_textview)
            ?: missingView(R.id.l_l_textview)
        val lNTextView = ViewBindings.findChildViewById<TextView>(view, R.id.l_n_textview)
            ?: missingView(R.id.l_n_textview)
        val legendaTextView = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
            ?: missingView(R.id.legenda_textview)
        val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
            ?: missingView(R.id.progress)
        val scrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
            ?: missingView(R.id.scrollview)

        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        _binding = FragmentFormCorrenteCortoCircuitoBinding(
            root, formulaIccView, formulaIscL1L2L3View, formulaIscLLView, formulaIscLNView, formulaZccView,
            l1L2L3TextView, lLTextView, lNTextView, legendaTextView, progress, scrollview
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after super returns releases the destroyed views, and any later
        // binding access fails immediately.
        _binding = null
    }

    override fun populateFormulas() {
        // Worked: c = 1.05, U = 400 V and Zsc = 0.1 Ω give 420 / (√3 × 0.1) ≈ 2425 A.
        binding.formulaIcc.espressione = Expression(
            FormulaVariable(1, "I", "sc"), "=", ExpressionFraction(
                "c * U",
                Product(
                    CoefficientTerm(
                        3
                    ), "*", FormulaVariable(1, "Z", "sc")
                )
            )
        )
        // Zsc is built from the sums R0 + RL and X0 + XL; totals of 0.06 Ω and 0.08 Ω give √(0.06²
        // + 0.08²) = 0.1 Ω.
        binding.formulaZcc.espressione = Expression(
            FormulaVariable(1, "Z", "sc"), "=", CoefficientTerm(
                Product(
                    FormulaVariable(
                        0,
                        ExpressionSum(FormulaVariable(1, "R", 0), "+", FormulaVariable(1, "R", "L")),
                        2
                    ),
                    "+",
                    FormulaVariable(
                        0,
                        ExpressionSum(FormulaVariable(1, "X", 0), "+", FormulaVariable(1, "X", "L")),
                        2
                    )
                )
            )
        )

        binding.formulaIscLN.espressione = Expression(
            FormulaVariable(1, "I", "sc"), "=", ExpressionFraction(
                "c * U",
                Product(
                    CoefficientTerm(
                        3
                    ), "*", FormulaVariable(1, "Z", "L")
                )
            )
        )
        // This is the only form that divides by 2·ZL with no CoefficientTerm; c·U = 420 V and ZL =
        // 0.1 Ω give 2100 A.
        binding.formulaIscLL.espressione = Expression(
            FormulaVariable(1, "I", "sc"), "=", ExpressionFraction(
                "c * U",
                Product(
                    "2 *", FormulaVariable(1, "Z", "L")
                )
            )
        )
        // The neutral impedance is added to the phase impedance in the denominator, which is why
        // ZN also has a legend row.
        binding.formulaIscL1L2L3.espressione = Expression(
            FormulaVariable(1, "I", "sc"), "=", ExpressionFraction(
                "c * U",
                Product(
                    CoefficientTerm(
                        3
                    ), "*", ExpressionSum(
                        FormulaVariable(1, "Z", "L"), "+", FormulaVariable(1, "Z", "N")
                    )
                )
            )
        )

        val settings = UnitGridBuilder(requireContext(), 16)
        settings.addLabeledItem(
            "I<sub><small>sc</sub></small>",
            R.string.calcolo_icc_max,
            R.string.unit_ampere
        )
        // c is fixed at 1.05 inside the text, so the row has no unit; with it, 400 V becomes 420 V
        // in the numerators above.
        settings.addHtmlRow("c", getString(R.string.fattore_tensione) + " = 1.05", null)
        settings.addRowFromResource(
            "U",
            FragmentUtils.getString(R.string.tensione_concatenata, this) + " [L-L]",
            R.string.unit_volt
        )
        settings.addLabeledItem("Z<sub><small>L</sub></small>", R.string.impedenza_fase, R.string.unit_ohm)
        settings.addLabeledItem("Z<sub><small>N</sub></small>", R.string.impedenza_neutro, R.string.unit_ohm)
        settings.addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
        settings.addLabeledItem("X", R.string.reattanza, R.string.unit_ohm)

        binding.legendView.text = settings.buildSummary()

        // The content is shown only after the expressions and legend are set, and
        // createPdfDocument also reads those filled views.
        binding.progressBar.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
    }
}
