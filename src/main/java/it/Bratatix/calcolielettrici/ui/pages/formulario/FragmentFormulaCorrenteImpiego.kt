/*
 * Shows the formulas for the design current of a load in single-phase, two-phase and three-phase
 * systems, each worked from active power with cos φ and from apparent power, plus apparent power
 * from P and Q, with a symbol legend and a PDF export. onCreateView resolves thirteen required
 * child views by hand into the binding and throws, naming the first one missing. populateFormulas
 * fills the seven formula views and the legend, then swaps the progress bar for the scroll view.
 * createPdfDocument reads the same views back, grouped under their section headings. The binding
 * lives only between onCreateView and onDestroyView, and both later methods require it.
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

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import app.binding.FragmentFormCorrenteImpiegoBinding

import helper.FormulaHelper
import pdfutils.PdfUtils

import legend.UnitGridBuilder

import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

import pdf.PdfDocumentBuilder

import pdflayout.PdfLayout

import utils.FragmentUtils

class FragmentFormulaCorrenteImpiego : GeneralFragmentFormule() {

    /**
     * Assigned only after all thirteen lookups in onCreateView succeed and cleared in
     * onDestroyView; every binding!! here depends on that window.
     */
    private var binding: FragmentFormCorrenteImpiegoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the binding is then assembled by hand from the
        // views found below.
        val view = inflater.inflate(R.layout.fragment_form_corrente_impiego, container, false)
        // ID reported when a required child view is missing
        var missingId = R.id.bifase_textview
        // Each lookup first stores its own ID in missingId, so the throw names the first view
        // whose lookup returned null. The lookups run in the alphabetical order of the IDs. For
        // example, if only legenda_textview is absent, the first eight lookups succeed, missingId
        // then holds R.id.legenda_textview, and that name is thrown.
        val bifaseTextview = ViewBindings.findChildViewById<TextView>(view, R.id.bifase_textview)
        if (bifaseTextview != null) {
            missingId = R.id.formula_bifase_1_view
            val formulaBifase1View = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_bifase_1_view)
            if (formulaBifase1View != null) {
                missingId = R.id.formula_bifase_2_view
                val formulaBifase2View =
                    ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_bifase_2_view)
                if (formulaBifase2View != null) {
                    missingId = R.id.formula_monofase_1_view
                    val formulaMonofase1View =
                        ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_monofase_1_view)
                    if (formulaMonofase1View != null) {
                        missingId = R.id.formula_monofase_2_view
                        val formulaMonofase2View =
                            ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_monofase_2_view)
                        if (formulaMonofase2View != null) {
                            missingId = R.id.formula_potenza_apparente_view
                            val formulaPotenzaApparenteView =
                                ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_potenza_apparente_view)
                            if (formulaPotenzaApparenteView != null) {
                                missingId = R.id.formula_trifase_1_view
                                val formulaTrifase1View =
                                    ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_trifase_1_view)
                                if (formulaTrifase1View != null) {
                                    missingId = R.id.formula_trifase_2_view
                                    val formulaTrifase2View =
                                        ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_trifase_2_view)
                                    if (formulaTrifase2View != null) {
                                        missingId = R.id.legenda_textview
                                        val legendaTextview =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                                        if (legendaTextview != null) {
                                            missingId = R.id.monofase_textview
                                            val monofaseTextview =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.monofase_textview)
                                            if (monofaseTextview != null) {
                                                missingId = R.id.progress
                                                val progress =
                                                    ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                                                if (progress != null) {
                                                    missingId = R.id.scrollview
                                                    val scrollview =
                                                        ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                                                    if (scrollview != null) {
                                                        missingId = R.id.trifase_textview
                                                        val trifaseTextview =
                                                            ViewBindings.findChildViewById<TextView>(view,
                                                                R.id.trifase_textview)
                                                        if (trifaseTextview != null) {
                                                            // The root must be a RelativeLayout; any other root
                                                            // type makes this cast throw ClassCastException
                                                            // before binding is assigned.
                                                            val layout = view as RelativeLayout
                                                            // The root comes first, then the thirteen views in
                                                            // the same alphabetical order as the lookups.
                                                            binding = FragmentFormCorrenteImpiegoBinding(
                                                                layout, bifaseTextview, formulaBifase1View,
                                                                formulaBifase2View, formulaMonofase1View,
                                                                formulaMonofase2View, formulaPotenzaApparenteView,
                                                                formulaTrifase1View, formulaTrifase2View,
                                                                legendaTextview, monofaseTextview, progress,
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
                    }
                }
            }
        }
        // getResourceName itself throws Resources.NotFoundException if the ID has no resource
        // entry; otherwise the message names the missing view in package:type/name form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun populateFormulas() {
        val binding = this.binding!!
        // Single-phase, with the line-to-neutral U_0 in the denominator. Example with F_c = 1, P =
        // 3000 W, U_0 = 230 V and cos φ = 0.9: 3000 / (230·0.9) = 3000 / 207 ≈ 14.5 A.
        binding.formulaMonofase1View.espressione =
            Expression(
                FormulaVariable(1, "I", "b"), "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "F", "c"), "* P"),
                    Product(FormulaVariable(1, "U", 0), "* cos φ")
                )
            )
        // The same single-phase case from apparent power, so cos φ drops out. With F_c = 1, S =
        // 2300 VA and U_0 = 230 V, I_b = 2300 / 230 = 10 A.
        binding.formulaMonofase2View.espressione = Expression(
            FormulaVariable(1, "I", "b"), "=",
            ExpressionFraction(
                Product(FormulaVariable(1, "F", "c"), "* S"),
                FormulaVariable(1, "U", 0)
            )
        )

        // Two-phase uses the line-to-line U instead of U_0, written as plain text. With F_c = 1, P
        // = 3000 W, U = 400 V and cos φ = 0.9: 3000 / 360 ≈ 8.3 A.
        binding.formulaBifase1View.espressione =
            Expression(
                FormulaVariable(
                    1, "I", "b"
                ), "=", ExpressionFraction(
                    Product(FormulaVariable(1, "F", "c"), "* P"),
                    "U * cos φ"
                )
            )
        binding.formulaBifase2View.espressione =
            Expression(
                FormulaVariable(1, "I", "b"), "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "F", "c"), "* S"),
                    "U"
                )
            )

        // Three-phase puts a coefficient term built from 3 in front of U·cos φ; otherwise it has
        // the same shape as the two-phase formula.
        binding.formulaTrifase1View.espressione =
            Expression(
                FormulaVariable(1, "I", "b"), "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "F", "c"), "* P"),
                    Product(CoefficientTerm(3), "* U * cos φ")
                )
            )
        // The three-phase apparent-power form keeps the same coefficient term but drops cos φ, as
        // the other S-based forms do.
        binding.formulaTrifase2View.espressione =
            Expression(
                FormulaVariable(1, "I", "b"), "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "F", "c"), "* S"),
                    Product(CoefficientTerm(3), "* U")
                )
            )

        // Gives S from P and Q, the S that the three apparent-power forms above divide.
        binding.formulaPotenzaApparenteView.espressione = Expression(
            "S = ", CoefficientTerm(
                Product(
                    FormulaVariable(0, "P", 2),
                    "+",
                    FormulaVariable(0, "Q", 2)
                )
            )
        )

        // Rows follow the order current, factor, powers, voltages, power factor; F_c and cos φ
        // pass null as their unit.
        UnitGridBuilder(requireContext(), 16).run {
            addRowFromHtmlText(
                "I<sub><small>b</sub></small>", R.string.corrente_impiego, R.string.unit_ampere
            )
            addRowFromHtmlText(
                "F<sub><small>c</sub></small>", R.string.fattore_contemporaneita, null
            )
            // addEntry is evaluated as an argument before addRowFromHtmlText runs, so anything it
            // adds to the builder comes before the P row. Its return value is the unit shown for
            // P.
            addRowFromHtmlText(
                "P", R.string.potenza_attiva,
                FormulaHelper.addEntry(R.string.unit_volt_ampere, this, "S", R.string.potenza_apparente, R.string.unit_watt)
            )
            addRowFromHtmlText(
                "Q", R.string.potenza_reattiva, R.string.unit_volt_ampere_reactive
            )
            // U_0 and U share the tensione description and are told apart only by the appended
            // [L-N] and [L-L] tags, matching the single-phase and the two- and three-phase
            // formulas.
            addRowWithText(
                "U<sub><small>0</sub></small>",
                FragmentUtils.resourceString(R.string.tensione, this@FragmentFormulaCorrenteImpiego) + " [L-N]",
                R.string.unit_volt
            )
            addRowWithText(
                "U",
                FragmentUtils.resourceString(R.string.tensione, this@FragmentFormulaCorrenteImpiego) + " [L-L]",
                R.string.unit_volt
            )
            addRowFromHtmlText(
                "cos φ", R.string.fattore_potenza, null
            )

            // buildSummary runs after the last row is added, and its result becomes the legend
            // text.
            binding.legendaTextview.text = buildSummary()
        }

        // The scroll view is shown only after the formulas and legend are filled in.
        binding.progress.isVisible = false
        binding.scrollview.isVisible = true
    }

    override fun createPdfDocument(): PdfDocument {
        val document = PdfDocumentBuilder(requireContext()).apply {
            addTitle(FragmentUtils.resourceString(element.title, this@FragmentFormulaCorrenteImpiego))
        }

        // The PDF order is single-, two- and three-phase, each heading followed by its pair of
        // formulas, then the apparent-power formula and the legend. Headings take 30 as first
        // argument, formula pairs 15 and the S formula 40.
        val layout = PdfLayout().apply {
            binding!!.run {
                addTextViews(30, monofaseTextview)
                addViews(
                    15, formulaMonofase1View, formulaMonofase2View
                )
                addTextViews(30, bifaseTextview)
                addViews(
                    15, formulaBifase1View, formulaBifase2View
                )
                addTextViews(30, trifaseTextview)
                addViews(
                    15, formulaTrifase1View, formulaTrifase2View
                )
                addViews(
                    40, formulaPotenzaApparenteView
                )
                PdfLayout.addLegend(this@apply, legendaTextview)
            }
        }

        // The titled document is passed with the collected views to buildWithLegend, whose
        // PdfDocument is the result.
        return PdfUtils.buildWithLegend(document, layout.views, 0, document)
    }

}
