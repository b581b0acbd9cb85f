/*
 * Builds the basic NEC cable-section screen and exports it as a PDF. It shows the condition
 * I_non-cont + 1.25 I_cont ≤ I_z, the voltage-drop limit and a symbol legend. onCreateView checks
 * the required child views and stores them in a FormulaProtezioneCavoBinding, the same binding
 * type the IEC fragment uses. populateFormulas fills the views and reveals the scroll view.
 * createPdfDocument reads them into a PDF, so both methods need binding to be set, that is, after
 * onCreateView and before onDestroyView.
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

class FragmentFormulaSezioneNec : GeneralFragmentFormule() {

    /**
     * Non-null only between onCreateView and onDestroyView; later methods dereference it with !!.
     */
    var binding: FormulaProtezioneCavoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_form_sezione_nec, container, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.cadutaView
        // id is advanced before each nested lookup, so if one fails the exception below names that
        // view.
        val cadutaView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.cadutaView)
        if (cadutaView != null) {
            id = R.id.diagrammaFlussoImageView
            // The image only has to be present; it is not kept, because the PDF draws the diagram
            // from a drawable resource.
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
        // Only a null lookup result leads here, and the resource name of the failing id goes into
        // the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references when the view is destroyed; any binding!! use after this
        // throws.
        binding = null
    }

    override fun populateFormulas() {
        // Unlike the advanced NEC chain, the weighted load is compared directly with I_z and has
        // no I_n term; with I_non-cont = 10 A and I_cont = 20 A the left side is 10 + 1.25 × 20 =
        // 35 A.
        val ratt = FormulaVariable(1, "I", "non-cont")
        val rcont = FormulaVariable(1, "I", "cont")
        val rn = FormulaVariable(1, "I", "z")
        binding!!.formula2.setEspressione(Expression(ratt, "+ 1.25", rcont, "\u2264", rn))

        // formula1 receives the voltage-drop condition ΔU ≤ ΔU_max, while formula2 above holds the
        // current condition.
        binding!!.formula1.setEspressione(Expression("\u0394U \u2264", FormulaVariable(1, "\u0394U", "max")))

        // The legend covers each symbol shown above, using sub/small tags for subscripts, paired
        // with description and unit resources.
        val legenda = UnitGridBuilder(requireContext(), 16)
        legenda.addLabeledItem("I<sub><small>non-cont</sub></small>", R.string.carichi_non_continui, R.string.unit_ampere)
        legenda.addLabeledItem("I<sub><small>cont</sub></small>", R.string.carichi_continui, R.string.unit_ampere)
        legenda.addLabeledItem("I<sub><small>z</sub></small>", R.string.portata_cavo, R.string.unit_ampere)
        legenda.addLabeledItem("\u0394U", R.string.caduta_tensione, R.string.unit_volt)
        legenda.addLabeledItem("\u0394U<sub><small>max</sub></small>", R.string.max_caduta_tensione, R.string.unit_volt)
        binding!!.legend.text = legenda.buildSummary()

        // The scroll view replaces the progress bar only after every view has content.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

    override fun createPdfDocument(): PdfDocument {
        // The PDF is built as title, NEC label, flow diagram, then the formulas and the legend.
        val builder = PdfDocumentBuilder(requireContext())

        val titolo = FragmentUtils.getTitle(getElement().title, this)
        builder.addTitle(titolo)
        builder.addText("NEC", 10)

        builder.addImage(R.drawable.diagramma_flusso_calcolo_sezione_nec, 20)

        val layout = PdfLayout()
        // Both formulas go in one group, the current condition first, the same order as in the IEC
        // fragment.
        layout.addViews(0, binding!!.formula2, binding!!.formula1)
        PdfLayout.addLegend(layout, binding!!.legend)

        // Returns the document assembled from the builder content and the collected layout
        // elements.
        return PdfUtils.buildWithLegend(builder, layout.elements, 40, builder)
    }
}
