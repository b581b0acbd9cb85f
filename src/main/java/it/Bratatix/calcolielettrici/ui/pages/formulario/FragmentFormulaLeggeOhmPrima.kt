/*
 * Shows six Ohm's-law formulas in two columns, continua using R and alternata using Z, and exports
 * them to a PDF. onCreateView fills the binding field, while populateFormulas sets the expressions
 * and legend and only then reveals the scroll view. createPdfDocument reads the same views back,
 * so it must run after populateFormulas to carry content and before onDestroyView clears binding.
 * Every !! on binding throws if the view does not exist.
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
import app.binding.FragmentFormLeggeOhmPrimaBinding
import expression.Expression
import expression.ExpressionFraction
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import legend.UnitGridBuilder
import utils.FragmentUtils

class FragmentFormulaLeggeOhmPrima : GeneralFragmentFormule() {

    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    var binding: FragmentFormLeggeOhmPrimaBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_form_legge_ohm_prima, viewGroup, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.alternata_textview
        // Before each lookup missingId is set to the id being sought, so a null result that leaves
        // run via return@run leaves missingId on the absent view. For example, a missing
        // scrollview yields a message with scrollview's resource name.
        run {
            val alternataTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.continua_textview
            val continuaTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.formula_impedenza_view
            val formulaImpedenzaView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_intensita_alternata_view
            val formulaIntensitaAlternataView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_intensita_continua_view
            val formulaIntensitaContinuaView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_resistenza_view
            val formulaResistenzaView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_tensione_alternata_view
            val formulaTensioneAlternataView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_tensione_continua_view
            val formulaTensioneContinuaView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.legenda_textview
            val legendaTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.progress
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.scrollview
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            // The root must be a RelativeLayout; returning here leaves onCreateView, so the throw
            // after the block runs only on a failed lookup.
            val layout = view as RelativeLayout
            binding = FragmentFormLeggeOhmPrimaBinding(
                layout, alternataTextView, continuaTextView, formulaImpedenzaView,
                formulaIntensitaAlternataView, formulaIntensitaContinuaView, formulaResistenzaView,
                formulaTensioneAlternataView, formulaTensioneContinuaView, legendaTextView,
                progressBar, scrollView
            )
            return layout
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the hierarchy is destroyed.
        binding = null
    }

    override fun populateFormulas() {
        binding!!.formulaIntensitaContinuaView.espressione = Expression(
            "I = ",
            ExpressionFraction("U", "R")
        )
        binding!!.formulaIntensitaAlternataView.espressione = Expression(
            "I = ",
            ExpressionFraction("U", "Z")
        )
        binding!!.formulaTensioneContinuaView.espressione = Expression("U = R * I")
        binding!!.formulaTensioneAlternataView.espressione = Expression("U = Z * I")
        binding!!.formulaResistenzaView.espressione = Expression(
            "R = ",
            ExpressionFraction("U", "I")
        )
        binding!!.formulaImpedenzaView.espressione = Expression(
            "Z = ",
            ExpressionFraction("U", "I")
        )

        val ps = UnitGridBuilder(requireContext(), 16)
        ps.addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
        ps.addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
        ps.addLabeledItem(
            "I",
            R.string.corrente,
            FormulaHelper.addEntry(R.string.unit_volt, ps, "U", R.string.tensione, R.string.unit_ampere)
        )
        // Assigned only after all entries have been added to ps.
        binding!!.legendaTextView.text = ps.buildSummary()

        // The content is shown only once the formulas and the legend are set.
        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }

    /**
     * Builds one title row for the two columns and three formula rows beneath it, with continua as
     * the first argument and alternata as the second, matching the pairs in populateFormulas; the
     * legend follows.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())

        builder.setTitle(FragmentUtils.resolveTitle(element.title, this))

        val pdfLayout = PdfLayout()

        pdfLayout.addTitles(30, binding!!.continuaTextView, binding!!.alternataTextView)
        pdfLayout.addExpressions(
            20,
            binding!!.formulaIntensitaContinuaView,
            binding!!.formulaIntensitaAlternataView
        )

        pdfLayout.addExpressions(
            20,
            binding!!.formulaTensioneContinuaView,
            binding!!.formulaTensioneAlternataView
        )

        pdfLayout.addExpressions(
            20,
            binding!!.formulaResistenzaView,
            binding!!.formulaImpedenzaView
        )

        // Legenda
        PdfLayout.addLegend(pdfLayout, binding!!.legendaTextView)

        // pdfLayout.rows is read after addLegend has been handed the layout, and the builder is
        // passed as both the first and the last argument.
        return PdfUtils.buildWithLegend(builder, pdfLayout.rows, 0, builder)
    }
}
