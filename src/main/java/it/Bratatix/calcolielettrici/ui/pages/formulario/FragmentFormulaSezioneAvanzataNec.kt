/*
 * Builds a screen showing the NEC advanced cable-section conditions and exports the same content
 * as a PDF. The conditions are the inequalities for 80 % and 100 % rated protection and the
 * voltage-drop limit, shown with a legend of symbols. onCreateView inflates the layout, checks
 * that each required child view exists and stores them in the binding field. populateFormulas then
 * fills those views with headings, expressions and the legend, and swaps the progress bar for the
 * scroll view. createPdfDocument reads the filled views back into a PDF layout, so it needs
 * populateFormulas to have run first. Both methods dereference binding with !!, so they must run
 * after onCreateView and before onDestroyView.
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

import pdfutils.PdfUtils

import app.binding.FragmentFormSezioneAvanzataNecBinding

import pdf.PdfDocumentBuilder

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView


import utils.FragmentUtils

import expression.Expression
import expression.FormulaVariable

import pdflayout.PdfLayout

class FragmentFormulaSezioneAvanzataNec : GeneralFragmentFormule() {

    /**
     * Holds the checked child views; it is set in onCreateView and cleared in onDestroyView, so it
     * is non-null only while the fragment's view exists.
     */
    var binding: FragmentFormSezioneAvanzataNecBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_form_sezione_avanzata_nec, container, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.caduta_view
        // Each lookup runs only if the one before it succeeded, and id is advanced just before
        // each lookup. For example, if caduta_view and formula_nec_rating_100_view are found but
        // formula_nec_rating_80_view is not, id ends as formula_nec_rating_80_view and that name
        // goes into the exception.
        val cadutaView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.caduta_view)
        if (cadutaView != null) {
            id = R.id.formula_nec_rating_100_view
            val formulaNecRating100View = ViewBindings.findChildViewById<ExpressionView>(view,
                    R.id.formula_nec_rating_100_view)
            if (formulaNecRating100View != null) {
                id = R.id.formula_nec_rating_80_view
                val formulaNecRating80View = ViewBindings.findChildViewById<ExpressionView>(view,
                        R.id.formula_nec_rating_80_view)
                if (formulaNecRating80View != null) {
                    id = R.id.legenda_textview
                    val legendaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                    if (legendaTextview != null) {
                        id = R.id.nec_rating_100_textview
                        val necRating100Textview = ViewBindings.findChildViewById<TextView>(view,
                                R.id.nec_rating_100_textview)
                        if (necRating100Textview != null) {
                            id = R.id.nec_rating_80_textview
                            val necRating80Textview = ViewBindings.findChildViewById<TextView>(view,
                                    R.id.nec_rating_80_textview)
                            if (necRating80Textview != null) {
                                id = R.id.progress
                                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                                if (progress != null) {
                                    id = R.id.scrollview
                                    val scrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                                    if (scrollview != null) {
                                        // The cast assumes the inflated root is a RelativeLayout;
                                        // another root type would fail here with a
                                        // ClassCastException, not with the missing-view message
                                        // below.
                                        val layout = view as RelativeLayout
                                        binding = FragmentFormSezioneAvanzataNecBinding(layout, cadutaView,
                                                formulaNecRating100View, formulaNecRating80View, legendaTextview,
                                                necRating100Textview, necRating80Textview, progress, scrollview)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id left by the
        // chain into a readable name for the exception text.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed view hierarchy; after this, any binding!! access
        // in this class throws NullPointerException.
        binding = null
    }

    override fun populateFormulas() {
        // The pattern joins the breaker and fuse labels with a slash and puts the 80 % rating
        // label in parentheses on a second line of the heading.
        PdfUtils.setFormattedText(arrayOf<Any>(
            getString(R.string.protezione_magnetotermico),
            getString(R.string.protezione_fusibile),
            getString(R.string.rating_protezione_80)
        ), 3, "%s / %s\n(%s)", binding!!.necRating80Textview)

        // Displayed as I_non-cont + 1.25 I_cont ≤ I_n ≤ I_z, with 1.25 being 1 / 0.8 for the 80 %
        // rating; the protection current sits between the load and the cable capacity.
        binding!!.formulaNecRating80View.setEspressione(Expression(FormulaVariable(1, "I", "non-cont"), "+ 1.25",
            FormulaVariable(1, "I", "cont"), "\u2264", FormulaVariable(1, "I", "n"), "\u2264",
            FormulaVariable(1, "I", "z")))

        PdfUtils.setFormattedText(arrayOf<Any>(
            getString(R.string.protezione_magnetotermico),
            getString(R.string.protezione_fusibile),
            getString(R.string.rating_protezione_100)
        ), 3, "%s / %s\n(%s)", binding!!.necRating100Textview)

        // Same chain for 100 % rated protection, where the continuous current has no factor: with
        // I_non-cont = 10 A and I_cont = 20 A the left side is 30 A here, against 10 + 25 = 35 A
        // in the 80 % form.
        binding!!.formulaNecRating100View.setEspressione(Expression(FormulaVariable(1, "I", "non-cont"), "+",
            FormulaVariable(1, "I", "cont"), "\u2264", FormulaVariable(1, "I", "n"), "\u2264",
            FormulaVariable(1, "I", "z")))

        binding!!.cadutaView.setEspressione(Expression("\u0394U \u2264", FormulaVariable(1, "\u0394U", "max")))

        // Each entry pairs a symbol, written with sub/small tags for the subscript, with a
        // description and a unit string resource; buildSummary turns them into the legend text.
        val legenda = UnitGridBuilder(requireContext(), 16)
        legenda.addLabeledItem("I<sub><small>cont</sub></small>", R.string.carichi_continui, R.string.unit_ampere)
        legenda.addLabeledItem("I<sub><small>non-cont</sub></small>", R.string.carichi_non_continui, R.string.unit_ampere)
        legenda.addLabeledItem("I<sub><small>n</sub></small>", R.string.corrente_nominale_protezione, R.string.unit_ampere)
        legenda.addLabeledItem("I<sub><small>z</sub></small>", R.string.portata_cavo, R.string.unit_ampere)
        legenda.addLabeledItem("I<sub><small>f</sub></small>", R.string.corrente_sicuro_funzionamento, R.string.unit_ampere)
        legenda.addLabeledItem("\u0394U", R.string.caduta_tensione, R.string.unit_volt)
        legenda.addLabeledItem("\u0394U<sub><small>max</sub></small>", R.string.max_caduta_tensione, R.string.unit_volt)
        binding!!.legendaTextview.text = legenda.buildSummary()

        // The content is shown only after every view above has been filled, so the user never sees
        // empty formulas.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

    override fun createPdfDocument(): PdfDocument {
        // The PDF is built in order: title, the NEC label, the flow diagram image, then the
        // headings, formulas and legend taken from the on-screen views.
        val builder = PdfDocumentBuilder(requireContext())

        val titolo = FragmentUtils.getTitle(getElement().title, this)
        builder.addTitle(titolo)
        builder.addText("NEC", 10)

        builder.addImage(R.drawable.diagramma_flusso_calcolo_sezione_avanzata_nec, 20)

        val layout = PdfLayout()
        // Headings and formulas are added in matching pairs, the 80 % item before the 100 % item
        // in both calls, so each heading lines up with its formula.
        layout.addHeadings(20, binding!!.necRating80Textview, binding!!.necRating100Textview)
        layout.addViews(15, binding!!.formulaNecRating80View, binding!!.formulaNecRating100View)
        layout.addViews(60, binding!!.cadutaView)
        PdfLayout.addLegend(layout, binding!!.legendaTextview)

        // Returns the document assembled from the builder's title, text and image plus the
        // collected layout elements.
        return PdfUtils.buildWithLegend(builder, layout.elements, 30, builder)
    }
}
