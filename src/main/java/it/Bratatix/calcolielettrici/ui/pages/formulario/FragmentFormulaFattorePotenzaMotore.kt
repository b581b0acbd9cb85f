/*
 * Shows three cos φ formulas that include efficiency η in the monofase, bifase and trifase views,
 * and can export the same page as a PDF. onCreateView inflates the layout and binds its views by
 * hand into a FragmentFormFattorePotenzaMotoreBinding held in _binding. populateFormulas then
 * fills the formulas and the legend, and createPdfDocument reads those same views. onDestroyView
 * clears _binding, so every use of binding is valid only between onCreateView and onDestroyView.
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
import app.binding.FragmentFormFattorePotenzaMotoreBinding
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import legend.UnitGridBuilder
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import utils.FragmentUtils

class FragmentFormulaFattorePotenzaMotore : GeneralFragmentFormule() {
    var _binding: FragmentFormFattorePotenzaMotoreBinding? = null
    /**
     * Non-null accessor over _binding; reading it before onCreateView or after onDestroyView
     * throws NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_form_fattore_potenza_motore, container, false)
        // Collega a mano le viste del layout; se ne manca una, l'eccezione indica quale
        var missingId = R.id.bifase_textview
        val bifaseTextview = ViewBindings.findChildViewById<TextView>(view, R.id.bifase_textview)
        if (bifaseTextview != null) {
            missingId = R.id.formula_bifase_view
            val formulaBifaseView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_bifase_view)
            if (formulaBifaseView != null) {
                missingId = R.id.formula_monofase_view
                val formulaMonofaseView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_monofase_view)
                if (formulaMonofaseView != null) {
                    missingId = R.id.formula_trifase_view
                    val formulaTrifaseView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_trifase_view)
                    if (formulaTrifaseView != null) {
                        missingId = R.id.legenda_textview
                        val legendaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                        if (legendaTextview != null) {
                            missingId = R.id.monofase_textview
                            val monofaseTextview = ViewBindings.findChildViewById<TextView>(view, R.id.monofase_textview)
                            if (monofaseTextview != null) {
                                missingId = R.id.progress
                                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                                if (progress != null) {
                                    missingId = R.id.scrollview
                                    val scrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                                    if (scrollview != null) {
                                        missingId = R.id.trifase_textview
                                        val trifaseTextview = ViewBindings.findChildViewById<TextView>(view, R.id.trifase_textview)
                                        if (trifaseTextview != null) {
                                            // The root is assumed to be a RelativeLayout; any
                                            // other root type throws ClassCastException here.
                                            val layout = view as RelativeLayout
                                            // Arguments must follow the binding constructor's
                                            // order, root first and then the views in alphabetical
                                            // ID order; swapping two views of the same type would
                                            // still compile but bind the wrong view.
                                            _binding = FragmentFormFattorePotenzaMotoreBinding(layout, bifaseTextview,
                                                formulaBifaseView, formulaMonofaseView, formulaTrifaseView,
                                                legendaTextview, monofaseTextview, progress, scrollview, trifaseTextview)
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
        // Reached only when some lookup failed; getResourceName turns the numeric ID into its
        // resource name so the message identifies the view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun populateFormulas() {
        with(binding.formulaMonofaseView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P",
                Product(FormulaVariable(1, "U", 0), "* I * η")))
        }
        with(binding.formulaBifaseView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P",
                "U * I * η"))
        }
        // The three-phase form puts a CoefficientTerm(3) factor in front of U * I * η.
        with(binding.formulaTrifaseView) {
            espressione = Expression("cos φ = ",
                ExpressionFraction("P", Product(CoefficientTerm(3), "* U * I * η")))
        }

        val appSettings = UnitGridBuilder(requireContext(), 16)
        appSettings.addLabeledItem("cos φ", R.string.fattore_potenza, null)
        appSettings.addLabeledItem("P", R.string.potenza, R.string.unit_watt)
        appSettings.addLabeledText("U<sub><small>0</sub></small>",
            FragmentUtils.getString(R.string.tensione, this) + " [L-N]", R.string.unit_volt)
        appSettings.addLabeledText("U", FragmentUtils.getString(R.string.tensione, this) + " [L-L]", R.string.unit_volt)
        appSettings.addLabeledItem("η", R.string.rendimento,
            FormulaHelper.addEntry(R.string.unit_ampere, appSettings, "I", R.string.corrente, R.string.punt_percent))

        val legendaTextview = binding.legendaTextview
        legendaTextview.text = appSettings.buildSummary()

        binding.progress.visibility = View.GONE
        binding.scrollview.visibility = View.VISIBLE
    }

    /**
     * Builds the PDF from the live bound views, so it needs the view to exist; the title comes
     * from getElement().title resolved through FragmentUtils.
     */
    override fun createPdfDocument(): PdfDocument? {
        val builder = PdfDocumentBuilder(requireContext())
        builder.setTitle(FragmentUtils.getString(getElement().title, this))

        val layout = PdfLayout()

        // Headings, then formulas, then the legend are added to one PdfLayout, with headings and
        // formulas each in monofase, bifase, trifase order.
        layout.addTextViews(40, binding.monofaseTextview,
            binding.bifaseTextview, binding.trifaseTextview)

        layout.addExpressionViews(15, binding.formulaMonofaseView,
            binding.formulaBifaseView, binding.formulaTrifaseView)
        PdfLayout.addTextView(layout, binding.legendaTextview)

        return PdfUtils.buildWithLegend(builder, layout.elements, 0, builder)
    }

    override fun onDestroyView() {
        // Clearing _binding after super releases the references to the destroyed view hierarchy.
        super.onDestroyView()
        _binding = null
    }
}
