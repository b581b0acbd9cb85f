/*
 * Builds the IEC cable-section screen and exports it as a PDF. It shows the current condition I_b
 * ≤ I_z, the voltage-drop limit and a legend of the symbols. onCreateView checks the required
 * child views and stores them in a FormulaProtezioneCavoBinding, the same binding type the NEC
 * fragment uses. populateFormulas fills the formula and legend views and reveals the content.
 * createPdfDocument then reads those views, so it relies on binding being set between onCreateView
 * and onDestroyView.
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

import app.binding.FormulaProtezioneCavoBinding

import pdf.PdfDocumentBuilder

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView


import utils.FragmentUtils

import expression.Expression
import expression.FormulaVariable

import pdflayout.PdfLayout

class FragmentFormulaSezioneIec : GeneralFragmentFormule() {

    /**
     * Set in onCreateView and cleared in onDestroyView; accessed with !! in between.
     */
    var binding: FormulaProtezioneCavoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_form_sezione_iec, container, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.cadutaView
        // Each lookup is tried only if the previous one succeeded, and id tracks the view being
        // sought, so a failure reports the first missing one.
        val cadutaView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.cadutaView)
        if (cadutaView != null) {
            id = R.id.diagrammaFlussoImageView
            // The diagram image is only required to exist; it is not stored, because the PDF uses
            // a drawable resource for it.
            if (ViewBindings.findChildViewById<PhotoView>(view, R.id.diagrammaFlussoImageView) != null) {
                id = R.id.formulaView
                val formulaView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formulaView)
                if (formulaView != null) {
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
                                binding = FormulaProtezioneCavoBinding(layout, cadutaView, formulaView,
                                        legendaTextview, progress, scrollview)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the message carries that view's resource
        // name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference to the destroyed views; a later binding!! here would throw
        // NullPointerException.
        binding = null
    }

    override fun populateFormulas() {
        // I_b ≤ I_z is a plain comparison, with none of the continuous-load weighting found in the
        // NEC and CEC forms.
        val ratt = FormulaVariable(1, "I", "b")
        val rcont = FormulaVariable(1, "I", "z")
        // formula2 receives the current condition and formula1 the voltage-drop condition;
        // createPdfDocument lists them in that same order.
        binding!!.formula2.setEspressione(Expression(ratt, "\u2264", rcont))


        binding!!.formula1.setEspressione(Expression("\u0394U \u2264", FormulaVariable(1, "\u0394U", "max")))


        // The legend pairs I_b, I_z, ΔU and ΔU_max with their description and unit resources.
        val legenda = UnitGridBuilder(requireContext(), 16)
        legenda.addLabeledItem("I<sub><small>b</sub></small>", R.string.corrente_impiego, R.string.unit_ampere)
        legenda.addLabeledItem("I<sub><small>z</sub></small>", R.string.portata_cavo, R.string.unit_ampere)
        legenda.addLabeledItem("\u0394U", R.string.caduta_tensione, R.string.unit_volt)
        legenda.addLabeledItem("\u0394U<sub><small>max</sub></small>", R.string.max_caduta_tensione, R.string.unit_volt)
        binding!!.legend.text = legenda.buildSummary()

        // The content is shown only once the formulas and legend are filled.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

    override fun createPdfDocument(): PdfDocument {
        // The PDF is built as title, IEC label, flow diagram, then the two formulas and the
        // legend.
        val builder = PdfDocumentBuilder(requireContext())

        val titolo = FragmentUtils.getTitle(getElement().title, this)
        builder.addTitle(titolo)
        builder.addText("IEC", 10)

        builder.addImage(R.drawable.diagramma_flusso_calcolo_sezione_iec, 20)

        val layout = PdfLayout()
        // Both formulas go in a single group, the current condition first.
        layout.addViews(0, binding!!.formula2, binding!!.formula1)
        PdfLayout.addLegend(layout, binding!!.legend)

        return PdfUtils.buildWithLegend(builder, layout.elements, 40, builder)
    }
}
