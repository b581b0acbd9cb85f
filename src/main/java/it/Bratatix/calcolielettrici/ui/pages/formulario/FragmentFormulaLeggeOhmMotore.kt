/*
 * Shared base for pages showing four formulas (continua, monofase, bifase, trifase) with their
 * titles and a legend, exported to a PDF as two titled pairs followed by the legend. It sets no
 * expression or legend text itself, since populateFormulas is not overridden here. onCreateView,
 * onDestroyView and createPdfDocument are final, so every subclass shares this layout, lifecycle
 * and PDF arrangement.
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
import app.binding.FragmentFormLeggeOhmMotoreBinding
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import utils.FragmentUtils

abstract class FragmentFormulaLeggeOhmMotore : GeneralFragmentFormule() {

    /**
     * Non-null only between a successful onCreateView and onDestroyView; the !! accesses in
     * createPdfDocument throw outside that window.
     */
    var binding: FragmentFormLeggeOhmMotoreBinding? = null

    final override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_form_legge_ohm_motore, viewGroup, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.bifase_textview
        // missingId is updated before each lookup, so when a null result leaves run through
        // return@run it still names the absent view for the exception after the block.
        run {
            val bifaseTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.continua_textview
            val continuaTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.formula_bifase_view
            val formulaBifaseView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_continua_view
            val formulaContinuaView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_monofase_view
            val formulaMonofaseView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_trifase_view
            val formulaTrifaseView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.legenda_textview
            val legendaTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.monofase_textview
            val monofaseTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.progress
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.scrollview
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            missingId = R.id.trifase_textview
            val trifaseTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // Requires a RelativeLayout root; the return two lines down exits onCreateView
            // directly and skips the throw.
            val layout = view as RelativeLayout
            binding = FragmentFormLeggeOhmMotoreBinding(
                layout, bifaseTextView, continuaTextView, formulaBifaseView, formulaContinuaView,
                formulaMonofaseView, formulaTrifaseView, legendaTextView, monofaseTextView,
                progressBar, scrollView, trifaseTextView
            )
            return layout
        }
        // Only reached after a failed lookup; reports the full resource name of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed views so the fragment holds none of them while it has no view.
        binding = null
    }

    /**
     * Lays out titles and formulas column by column: continua beside monofase, then bifase beside
     * trifase, with each title row followed by its formula row and the legend last.
     */
    final override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())

        builder.setTitle(FragmentUtils.resolveTitle(element.title, this))

        val pdfLayout = PdfLayout()

        pdfLayout.addTitles(40, binding!!.continuaTextView, binding!!.monofaseTextView)
        pdfLayout.addExpressions(
            15,
            binding!!.formulaContinuaView,
            binding!!.formulaMonofaseView
        )

        pdfLayout.addTitles(40, binding!!.bifaseTextView, binding!!.trifaseTextView)
        pdfLayout.addExpressions(
            15,
            binding!!.formulaBifaseView,
            binding!!.formulaTrifaseView
        )

        // Legenda
        PdfLayout.addLegend(pdfLayout, binding!!.legendaTextView)

        // pdfLayout.rows is read only after addLegend has been given the layout.
        return PdfUtils.buildWithLegend(builder, pdfLayout.rows, 0, builder)
    }

}
