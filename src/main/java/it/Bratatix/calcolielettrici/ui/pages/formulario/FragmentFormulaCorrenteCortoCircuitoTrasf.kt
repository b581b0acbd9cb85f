/*
 * Shows the formulas for the three-phase short-circuit current on a transformer's secondary side,
 * with a symbol legend and a PDF export. The current comes from the total impedance, the impedance
 * from total resistance and reactance, and each of those is a sum of network, MV cable,
 * transformer and LV cable terms. onCreateView builds the binding by looking up each required
 * child view by hand and throws, naming the first one missing. populateFormulas then fills the
 * views and swaps the progress bar for the scroll view, and createPdfDocument reads the same views
 * back into a PdfLayout. Both later methods need the binding that exists between onCreateView and
 * onDestroyView.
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

import app.binding.FormulaCorrenteCortoCircuitoTrasfBinding

import helper.FormulaHelper
import pdfutils.PdfUtils

import legend.UnitGridBuilder

import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.ExpressionSum
import expression.FormulaVariable
import expression.Product

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

import pdf.PdfDocumentBuilder

import pdflayout.PdfLayout

import utils.FragmentUtils

class FragmentFormulaCorrenteCortoCircuitoTrasf : GeneralFragmentFormule() {

    /**
     * Assigned only at the successful end of onCreateView and cleared in onDestroyView; every
     * binding!! here requires it to be set.
     */
    private var binding: FormulaCorrenteCortoCircuitoTrasfBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the binding is then assembled by hand from the
        // child views found below.
        val view = inflater.inflate(R.layout.fragment_form_corrente_corto_circuito_trasf, container, false)
        // ID reported when a required child view is missing
        var missingId = R.id.formula_icc_view
        // Each lookup first stores its own ID in missingId, so when a lookup returns null the
        // nested ifs fall through to the throw carrying that ID. The lookups run in a fixed order
        // and stop at the first failure.
        val formulaIccView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_icc_view)
        if (formulaIccView != null) {
            missingId = R.id.formula_impedenza_view
            val formulaImpedenzaView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_impedenza_view)
            if (formulaImpedenzaView != null) {
                missingId = R.id.formula_reattanza_view
                val formulaReattanzaView =
                    ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_reattanza_view)
                if (formulaReattanzaView != null) {
                    missingId = R.id.formula_resistenza_view
                    val formulaResistenzaView =
                        ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_resistenza_view)
                    if (formulaResistenzaView != null) {
                        missingId = R.id.legenda_textview
                        val legendaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                        if (legendaTextview != null) {
                            missingId = R.id.progress
                            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                            if (progress != null) {
                                missingId = R.id.scrollview
                                val scrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                                if (scrollview != null) {
                                    // The root must be a RelativeLayout; any other root type makes
                                    // this cast throw ClassCastException before binding is
                                    // assigned.
                                    val layout = view as RelativeLayout
                                    binding = FormulaCorrenteCortoCircuitoTrasfBinding(
                                        layout, formulaIccView, formulaImpedenzaView, formulaReattanzaView,
                                        formulaResistenzaView, legendaTextview, progress, scrollview
                                    )
                                    // The only normal exit, reached only when all seven child
                                    // views were found.
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName itself throws Resources.NotFoundException if the ID has no resource
        // entry; otherwise the message names the first missing view in package:type/name form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun populateFormulas() {
        binding!!.run {
            // Current from the nominal secondary voltage U_2n and the total impedance Z_Tk; c is
            // the voltage factor, given in the legend as 1.1.
            formula1View.espressione =
                Expression(
                    FormulaVariable(1, "I", "k3F"), "=",
                    ExpressionFraction(
                        Product("c *", FormulaVariable(1, "U", "2n")),
                        Product(CoefficientTerm(3), "*", FormulaVariable(1, "Z", "Tk"))
                    )
                )

            // Z_Tk is built from the totals R_Tk and X_Tk that the next two formulas define.
            formula2View.espressione =
                Expression(
                    FormulaVariable(1, "Z", "Tk"), "=", CoefficientTerm(
                        ExpressionSum(
                            FormulaVariable(0, FormulaVariable(1, "R", "Tk"), 2),
                            "+",
                            FormulaVariable(0, FormulaVariable(1, "X", "Tk"), 2)
                        )
                    )
                )

            // Assigned to formula4View before X_Tk goes to formula3View. createPdfDocument adds
            // the views in the same 2, 4, 3 order, so R_Tk comes before X_Tk in the export too.
            // Both sums list the four stages in the same order: network, MV cable, transformer, LV
            // cable.
            formula4View.espressione =
                Expression(
                    FormulaVariable(1, "R", "Tk"), "=",
                    FormulaVariable(1, "R", "knet"), "+",
                    FormulaVariable(1, "R", "CableMV"), "+",
                    FormulaVariable(1, "R", "Tr"), "+",
                    FormulaVariable(1, "R", "CableLV")
                )

            formula3View.espressione =
                Expression(
                    FormulaVariable(1, "X", "Tk"), "=",
                    FormulaVariable(1, "X", "knet"), "+",
                    FormulaVariable(1, "X", "CableMV"), "+",
                    FormulaVariable(1, "X", "Tr"), "+",
                    FormulaVariable(1, "X", "CableLV")
                )

            UnitGridBuilder(requireContext(), 16).run {
                addRowFromHtmlText(
                    "I<sub><small>k3F</sub></small>", R.string.calcolo_icc_max, R.string.unit_ampere
                )
                // c has no unit, so null is passed and its fixed value 1.1 is written into the
                // description text instead.
                addRowWithOptionalUnit(
                    "c", getString(R.string.fattore_tensione) + " = 1.1", null
                )
                // Receives the builder itself as this. Its return value is kept as unitOhm and
                // reused as the unit of the Z, R and X rows.
                val unitOhm = FormulaHelper.addEntry(
                    R.string.unit_volt, this, "U<sub><small>2n</sub></small>", R.string.tensione_secondario,
                    R.string.unit_ohm
                )
                addRowFromHtmlText(
                    "Z<sub><small>Tk</sub></small>", R.string.impedenza_cortocircuito, unitOhm
                )
                // The R and X rows use the bare letters and cover every subscripted R and X term
                // in the formulas.
                addRowFromHtmlText(
                    "R", R.string.resistenza, unitOhm
                )
                addRowFromHtmlText(
                    "X", R.string.reattanza, unitOhm
                )

                // buildSummary runs after the last row is added, and its result becomes the legend
                // text.
                legendaTextview.text = buildSummary()
            }

            // The scroll view is shown only once the formulas and legend are filled in.
            progress.isVisible = false
            scrollview.isVisible = true
        }
    }

    override fun createPdfDocument(): PdfDocument {
        val document = PdfDocumentBuilder(requireContext()).apply {
            addTitle(FragmentUtils.resourceString(element.title, this@FragmentFormulaCorrenteCortoCircuitoTrasf))
        }
        // Formula 1 is added alone and the other three as one group, both with 40 as the first
        // argument, followed by the legend.
        val layout = PdfLayout().apply {
            binding!!.run {
                addViews(
                    40, formula1View
                )
                addViews(
                    40, formula2View, formula4View, formula3View
                )
                PdfLayout.addLegend(this@apply, legendaTextview)
            }
        }
        // buildWithLegend receives the titled document together with the collected views, and its
        // PdfDocument is returned.
        return PdfUtils.buildWithLegend(document, layout.views, 0, document)
    }
}
