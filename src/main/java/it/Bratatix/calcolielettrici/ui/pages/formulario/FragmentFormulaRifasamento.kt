/*
 * Runs the power factor correction page. onCreateView inflates the layout and binds its views by
 * hand. populateFormulas fills the reactive power formula, two captioned capacitor formulas and
 * the legend, and createPdfDocument lays those same views out for a PDF. Both go through the
 * nullable binding, which is set in onCreateView and cleared in onDestroyView, so they must run
 * between those two calls or binding!! throws.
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

import helper.FormulaHelper
import pdfutils.PdfUtils

import app.binding.FragmentFormRifasamentoBinding

import pdf.PdfDocumentBuilder

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

import utils.FragmentUtils

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import pdflayout.PdfLayout

import legend.UnitGridBuilder

class FragmentFormulaRifasamento : GeneralFragmentFormule() {

    @JvmField
    var binding: FragmentFormRifasamentoBinding? = null

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        // The title's string id comes from getElement().title and is turned into text through
        // FragmentUtils.
        builder.addTitle(FragmentUtils.getStringRes(getElement().title, this))

        // Items are added in page order: reactive power formula, both captions, both capacitor
        // formulas, then the legend. The legend is copied from legendaTextview, so the PDF shows
        // whatever populateFormulas put there.
        val layout = PdfLayout()
        binding!!.apply {
            layout.addViews(30, formulaPotenzaReattivaView)
            layout.addTextViews(40, monofaseTrifaseYTextview, trifaseDeltaTextview)
            layout.addViews(10, formulaCondensatoreRifasamentoMonofaseView, formulaCondensatoreRifasamentoTrifaseDeltaView)
            PdfLayout.addLegend(layout, legendaTextview)
        }
        return PdfUtils.buildWithLegend(builder, layout.items, 0, builder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        val view = inflater.inflate(R.layout.fragment_form_rifasamento, container, false)
        // Id of the first required child that is not found, reported in the exception
        var missingId = R.id.formula_condensatore_rifasamento_monofase_view
        // Each lookup runs only if the previous view was found, and missingId is moved forward
        // just before it, so at the throw it names the first absent view. For example, if the
        // first two views exist but formula_potenza_reattiva_view does not, missingId still holds
        // that id.
        val monofaseView = ViewBindings.findChildViewById<ExpressionView>(view,
            R.id.formula_condensatore_rifasamento_monofase_view)
        if (monofaseView != null) {
            missingId = R.id.formula_condensatore_rifasamento_trifase_delta_view
            val trifaseDeltaView = ViewBindings.findChildViewById<ExpressionView>(view,
                R.id.formula_condensatore_rifasamento_trifase_delta_view)
            if (trifaseDeltaView != null) {
                missingId = R.id.formula_potenza_reattiva_view
                val potenzaReattivaView = ViewBindings.findChildViewById<ExpressionView>(view,
                    R.id.formula_potenza_reattiva_view)
                if (potenzaReattivaView != null) {
                    missingId = R.id.legenda_textview
                    val legendaTextView = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                    if (legendaTextView != null) {
                        missingId = R.id.monofase_trifase_y_textview
                        val monofaseTrifaseYTextView = ViewBindings.findChildViewById<TextView>(view,
                            R.id.monofase_trifase_y_textview)
                        if (monofaseTrifaseYTextView != null) {
                            missingId = R.id.progress
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                            if (progressBar != null) {
                                missingId = R.id.scrollview
                                val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                                if (scrollView != null) {
                                    missingId = R.id.trifase_delta_textview
                                    val trifaseDeltaTextView = ViewBindings.findChildViewById<TextView>(view,
                                        R.id.trifase_delta_textview)
                                    if (trifaseDeltaTextView != null) {
                                        // The root is cast to RelativeLayout, so a layout with
                                        // another root type fails here with ClassCastException.
                                        val layout = view as RelativeLayout
                                        // All nine views are non-null at this point, so the stored
                                        // binding is complete.
                                        binding = FragmentFormRifasamentoBinding(layout, monofaseView,
                                            trifaseDeltaView, potenzaReattivaView, legendaTextView,
                                            monofaseTrifaseYTextView, progressBar, scrollView, trifaseDeltaTextView)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed views; any later
        // binding!! call throws.
        binding = null
    }

    override fun populateFormulas() {
        val power = 2

        binding!!.apply {
            formulaPotenzaReattivaView.setEspressione(
                Expression("Qr = P (tan φ -", FormulaVariable(1, "tan φ", "des"), ")")
            )

            // The caption joins the single-phase and three-phase strings into "%s / %s Y"; the 2
            // matches the two arguments passed.
            PdfUtils.setFormattedText(arrayOf<Any>(getString(R.string.monofase), getString(R.string.trifase)), 2,
                "%s / %s Y", monofaseTrifaseYTextview)
            formulaCondensatoreRifasamentoMonofaseView.setEspressione(
                Expression(
                    FormulaVariable(1, "Q", "c"), "=",
                    ExpressionFraction(
                        FormulaVariable(1, "Q", "r"),
                        Product("2 * π * f *", FormulaVariable(0, "U", power))
                    )
                )
            )

            // This caption takes one argument, hence the 1, and tags the three-phase delta formula
            // that follows.
            PdfUtils.setFormattedText(arrayOf<Any>(getString(R.string.trifase)), 1, "%s Δ", trifaseDeltaTextview)
            // Same fraction as the single-phase formula, with * 3 appended to the denominator
            // product.
            formulaCondensatoreRifasamentoTrifaseDeltaView.setEspressione(
                Expression(
                    FormulaVariable(1, "Q", "c"), "=",
                    ExpressionFraction(
                        FormulaVariable(1, "Q", "r"),
                        Product("2 * π * f *", FormulaVariable(0, "U", power), "* 3")
                    )
                )
            )

            UnitGridBuilder(requireContext(), 16).run {
                // addEntry for Q_r runs before the Q_c row is added, since arguments are evaluated
                // first, and its result is used as Q_c's unit. The P entry inside the U row works
                // the same way.
                addLabeledItem("Q<sub><small>c</sub></small>", R.string.condensatore_rifasamento,
                    FormulaHelper.addEntry(R.string.unit_volt_ampere_reactive, this, "Q<sub><small>r</sub></small>",
                        R.string.potenza_reattiva, R.string.unit_farad))
                addLabeledItem("U", R.string.tensione,
                    FormulaHelper.addEntry(R.string.unit_kilowatt, this, "P", R.string.potenza_attiva, R.string.unit_volt))
                addLabeledItem("f", R.string.frequenza, R.string.unit_hertz)
                addHtmlRow("π", "3.1415926535", null)
                addLabeledItem("φ", R.string.sfasamento_tensione_corrente, null)

                legendaTextview.text = buildSummary()
            }

            // The content is revealed only after the formulas, captions and legend are all set.
            progress.visibility = View.GONE
            scrollview.visibility = View.VISIBLE
        }
    }

}
