/*
 * Builds the CEC cable-section screen and exports the same content as a PDF. It shows two ampacity
 * conditions that weight the continuous load current by 100/80 or by 100/70, each labelled with an
 * installation string resource, plus the voltage-drop limit and a legend of symbols. onCreateView
 * checks the required child views and stores them in binding. populateFormulas fills them and
 * reveals the scroll view. createPdfDocument reads the same views into a PDF, so both later
 * methods depend on binding being set between onCreateView and onDestroyView.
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

import com.github.chrisbanes.photoview.PhotoView
import pdfutils.PdfUtils

import app.binding.FragmentFormSezioneCecBinding

import pdf.PdfDocumentBuilder

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView


import utils.FragmentUtils

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable

import pdflayout.PdfLayout

class FragmentFormulaSezioneCec : GeneralFragmentFormule() {

    /**
     * Non-null only while the view exists; populateFormulas and createPdfDocument dereference it
     * with !!.
     */
    var binding: FragmentFormSezioneCecBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_form_sezione_cec, container, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.cadutaView
        // Lookups are nested, and id is updated before each one, so the exception below names the
        // first view that was not found.
        val cadutaView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.cadutaView)
        if (cadutaView != null) {
            id = R.id.cec_free_air_view
            val cecFreeAirView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.cec_free_air_view)
            if (cecFreeAirView != null) {
                id = R.id.cec_in_cable_view
                val cecInCableView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.cec_in_cable_view)
                if (cecInCableView != null) {
                    id = R.id.diagrammaFlussoImageView
                    // The flow-diagram image is only checked for presence; it is not kept in the
                    // binding, because the PDF draws the diagram from a drawable resource instead.
                    if (ViewBindings.findChildViewById<PhotoView>(view, R.id.diagrammaFlussoImageView) != null) {
                        id = R.id.legenda_textview
                        val legendaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                        if (legendaTextview != null) {
                            id = R.id.progress
                            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                            if (progress != null) {
                                id = R.id.scrollview
                                val scrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                                if (scrollview != null) {
                                    val layout = view as RelativeLayout
                                    // The binding is built only after every lookup succeeded, so
                                    // it never holds a null view.
                                    binding = FragmentFormSezioneCecBinding(layout, cadutaView, cecFreeAirView,
                                            cecInCableView, legendaTextview, progress, scrollview)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when a lookup returned null, with id still pointing at that view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; later binding!! calls in this class would throw.
        binding = null
    }

    override fun populateFormulas() {
        // 100/80 equals 1.25; with I_non-cont = 10 A and I_cont = 20 A the left side is 10 + 25 =
        // 35 A, which I_z must reach. The installation label follows in parentheses after two
        // spaces.
        binding!!.cecInCableView.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"),
            "+", ExpressionFraction(100, 80),
            FormulaVariable(1, "I", "cont"), "\u2264", FormulaVariable(1, "I", "z"), "  ",
            String.format("(%s)", getString(R.string.posa_canaletta_cavo))))


        // 100/70 is about 1.43, so the same 10 A and 20 A give about 10 + 28.6 = 38.6 A, a higher
        // requirement than the 100/80 form.
        binding!!.cecFreeAirView.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"),
            "+", ExpressionFraction(100, 70),
            FormulaVariable(1, "I", "cont"), "\u2264", FormulaVariable(1, "I", "z"), "  ",
            String.format("(%s)", getString(R.string.posa_single_free_air))))


        binding!!.cadutaView.setEspressione(Expression("\u0394U \u2264", FormulaVariable(1, "\u0394U", "max")))


        // The legend lists each symbol used above with its description and unit, written with
        // sub/small tags for subscripts.
        val legenda = UnitGridBuilder(requireContext(), 16)
        legenda.addLabeledItem("I<sub><small>non-cont</sub></small>", R.string.carichi_non_continui, R.string.unit_ampere)
        legenda.addLabeledItem("I<sub><small>cont</sub></small>", R.string.carichi_continui, R.string.unit_ampere)
        legenda.addLabeledItem("I<sub><small>z</sub></small>", R.string.portata_cavo, R.string.unit_ampere)
        legenda.addLabeledItem("\u0394U", R.string.caduta_tensione, R.string.unit_volt)
        legenda.addLabeledItem("\u0394U<sub><small>max</sub></small>", R.string.max_caduta_tensione, R.string.unit_volt)
        binding!!.legendaTextview.text = legenda.buildSummary()

        // The scroll view is revealed only after all three expressions and the legend are set.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

    override fun createPdfDocument(): PdfDocument {
        // The PDF is built as title, CEC label, flow diagram, then the formulas and the legend.
        val builder = PdfDocumentBuilder(requireContext())

        val titolo = FragmentUtils.getTitle(getElement().title, this)
        builder.addTitle(titolo)
        builder.addText("CEC", 10)

        builder.addImage(R.drawable.diagramma_flusso_calcolo_sezione_cec, 20)

        val layout = PdfLayout()
        // Both ampacity formulas go in one group, the 100/80 one first, and the voltage-drop
        // formula follows in its own group.
        layout.addViews(0, binding!!.cecInCableView, binding!!.cecFreeAirView)
        layout.addViews(30, binding!!.cadutaView)
        PdfLayout.addLegend(layout, binding!!.legendaTextview)

        return PdfUtils.buildWithLegend(builder, layout.elements, 40, builder)
    }
}
