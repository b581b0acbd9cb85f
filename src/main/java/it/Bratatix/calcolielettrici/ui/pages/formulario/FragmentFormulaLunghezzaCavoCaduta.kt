/*
 * Shows the maximum cable length for a permitted voltage drop in three variants (direct current,
 * single/two-phase and three-phase) and can export them to a PDF. onCreateView binds the layout
 * views by hand into FragmentFormLunghezzaCavoBinding. populateFormulas fills the three expression
 * views and the legend through that binding, and createPdfDocument reads the same views back to
 * lay out the page. The binding exists only between onCreateView and onDestroyView, so both other
 * methods must run while the view exists, or their binding!! calls throw.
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

import legend.UnitGridBuilder

import app.binding.FragmentFormLunghezzaCavoBinding

import pdf.PdfDocumentBuilder

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

import utils.FragmentUtils

import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import pdflayout.PdfLayout

class FragmentFormulaLunghezzaCavoCaduta : GeneralFragmentFormule() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: FragmentFormLunghezzaCavoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_form_lunghezza_cavo, container, false)
        // id always holds the ID about to be looked up, so when a lookup returns null the nested
        // checks fall through with id naming that first missing view. For example, a layout
        // without legenda_textview ends with R.id.legenda_textview in the exception message.
        var id = R.id.continua_textview
        val continuaTextview = ViewBindings.findChildViewById<TextView>(v, R.id.continua_textview)
        if (continuaTextview != null) {
            id = R.id.formula_continua_view
            val formulaContinuaView = ViewBindings.findChildViewById<ExpressionView>(v, R.id.formula_continua_view)
            if (formulaContinuaView != null) {
                id = R.id.formula_monofase_view
                val formulaMonofaseView = ViewBindings.findChildViewById<ExpressionView>(v, R.id.formula_monofase_view)
                if (formulaMonofaseView != null) {
                    id = R.id.formula_trifase_view
                    val formulaTrifaseView = ViewBindings.findChildViewById<ExpressionView>(v, R.id.formula_trifase_view)
                    if (formulaTrifaseView != null) {
                        id = R.id.legenda_textview
                        val legendaTextview = ViewBindings.findChildViewById<TextView>(v, R.id.legenda_textview)
                        if (legendaTextview != null) {
                            id = R.id.monofase_bifase_textview
                            val monofaseBifaseTextview = ViewBindings.findChildViewById<TextView>(v, R.id.monofase_bifase_textview)
                            if (monofaseBifaseTextview != null) {
                                id = R.id.progress
                                val progress = ViewBindings.findChildViewById<ProgressBar>(v, R.id.progress)
                                if (progress != null) {
                                    id = R.id.scrollview
                                    val scrollview = ViewBindings.findChildViewById<ScrollView>(v, R.id.scrollview)
                                    if (scrollview != null) {
                                        id = R.id.trifase_textview
                                        val trifaseTextview = ViewBindings.findChildViewById<TextView>(v, R.id.trifase_textview)
                                        if (trifaseTextview != null) {
                                            // The root must be a RelativeLayout; any other root
                                            // type fails this cast with a ClassCastException.
                                            val layout = v as RelativeLayout
                                            binding = FragmentFormLunghezzaCavoBinding(
                                                layout, continuaTextview, formulaContinuaView, formulaMonofaseView,
                                                formulaTrifaseView, legendaTextview, monofaseBifaseTextview, progress,
                                                scrollview, trifaseTextview
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child is absent, in which case binding is never
        // assigned.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super releases the view references once the view is
        // destroyed.
        binding = null
    }

    override fun populateFormulas() {
        // The single-phase and two-phase headings share one label, joined as "a / b".
        binding!!.monofaseBifaseTextview.text = String.format(
            "%s / %s",
            getString(R.string.radio_monofase),
            getString(R.string.radio_bifase),
        )

        // The three left sides are identical and match the legend entry L with subscript max; only
        // the denominators differ between the cases.
        binding!!.formulaContinuaView.setEspressione(
            Expression(
                FormulaVariable(1, "L", "max"), " = ",
                ExpressionFraction(
                    "ΔU",
                    "2 * I * R"
                )
            )
        )
        binding!!.formulaMonofaseView.setEspressione(
            Expression(
                FormulaVariable(1, "L", "max"), " = ",
                ExpressionFraction(
                    "ΔU",
                    "2 * I * (R * cos φ + X * sin φ)"
                )
            )
        )
        // Uses CoefficientTerm(3) where the other two denominators start with the plain factor 2.
        binding!!.formulaTrifaseView.setEspressione(
            Expression(
                FormulaVariable(1, "L", "max"), " = ",
                ExpressionFraction(
                    "ΔU",
                    Product(CoefficientTerm(3), "* I * (R * cos φ + X * sin φ)")
                )
            )
        )

        // With R and X in Ω/km and L in km the units close. In the direct-current case, ΔU = 4 V,
        // I = 10 A and R = 0.2 Ω/km give 4/(2·10·0.2) = 1 km.
        val summary = UnitGridBuilder(requireContext(), 16)
        summary.addLabeledItem("ΔU", R.string.caduta_tensione, R.string.unit_volt)
        summary.addLabeledItem("I", R.string.corrente, R.string.unit_ampere)
        summary.addUnitRow(
            "R", R.string.resistenza, "${getString(R.string.unit_ohm)} / ${
                getString(
                    R.string.unit_kilometer
                )
            }"
        )
        summary.addUnitRow(
            "X", R.string.reattanza, "${getString(R.string.unit_ohm)} / ${
                getString(
                    R.string.unit_kilometer
                )
            }"
        )
        summary.addLabeledItem("L<sub><small>max</sub></small>", R.string.lunghezza_linea, R.string.unit_kilometer)
        summary.addLabeledItem("φ", R.string.sfasamento_tensione_corrente, null)
        binding!!.legendaTextview.text = summary.buildSummary()

        // The content is revealed only after every view has been filled.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

    override fun createPdfDocument(): PdfDocument {
        // apply is inline, so the return of build() inside it returns from createPdfDocument
        // itself.
        PdfDocumentBuilder(requireContext()).apply {
            addTitle(FragmentUtils.getString(element.title, this@FragmentFormulaLunghezzaCavoCaduta))

            // Items are added in the same top-to-bottom order as on screen: each heading followed
            // by its formula, then the legend.
            val layout = PdfLayout().apply {
                addTextViews(30, binding!!.continuaTextview)
                addExpressionViews(15, binding!!.formulaContinuaView)
                addTextViews(40, binding!!.monofaseBifaseTextview)
                addExpressionViews(15, binding!!.formulaMonofaseView)
                addTextViews(40, binding!!.trifaseTextview)
                addExpressionViews(15, binding!!.formulaTrifaseView)
                addLegend(binding!!.legendaTextview)
            }

            addItems(0, layout.items)
            // The page is finished before build() assembles the document.
            finishPage()

            return build()
        }
    }
}
