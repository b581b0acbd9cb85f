/*
 * Shows the IEC / CEI cable sizing checks for protective devices, a voltage drop limit and a
 * legend, and exports them with a flow diagram to PDF. onCreateView builds the binding by hand
 * from the inflated layout. populateFormulas fills the views through it, and createPdfDocument
 * places the same views in a two-column PDF. The binding is set only between onCreateView and
 * onDestroyView, so both other methods must run inside that window or binding!! throws.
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

import com.github.chrisbanes.photoview.PhotoView
import pdfutils.PdfUtils

import app.binding.FragmentFormSezioneAvanzataIecBinding

import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import pdfutils.addSubtitle

import legend.UnitGridBuilder

import expression.Expression
import expression.FormulaVariable

import utils.FragmentUtils

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

class FragmentFormulaSezioneAvanzataIec : GeneralFragmentFormule() {
    /**
     * Null outside the view lifetime; read with !! everywhere else.
     */
    var binding: FragmentFormSezioneAvanzataIecBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_form_sezione_avanzata_iec, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.caduta_view
        // Lookups run in a fixed order and stop at the first null; id is moved to each view before
        // its lookup, so the exception below names the first missing one.
        val cadutaView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.caduta_view)
        if (cadutaView != null) {
            id = R.id.diagrammaFlussoImageView
            // The diagram PhotoView must exist, but it is not kept or passed to the binding; only
            // its presence is checked.
            if (ViewBindings.findChildViewById<PhotoView>(view, R.id.diagrammaFlussoImageView) != null) {
                id = R.id.formula_iec_fusibile1_view
                val fusibile1View = ViewBindings.findChildViewById<ExpressionView>(view,
                        R.id.formula_iec_fusibile1_view)
                if (fusibile1View != null) {
                    id = R.id.formula_iec_fusibile2_view
                    val fusibile2View = ViewBindings.findChildViewById<ExpressionView>(view,
                            R.id.formula_iec_fusibile2_view)
                    if (fusibile2View != null) {
                        id = R.id.formula_iec_fusibile3_view
                        val fusibile3View = ViewBindings.findChildViewById<ExpressionView>(view,
                                R.id.formula_iec_fusibile3_view)
                        if (fusibile3View != null) {
                            id = R.id.formula_iec_magnetotermico_view
                            val magnetotermicoView = ViewBindings.findChildViewById<ExpressionView>(view,
                                    R.id.formula_iec_magnetotermico_view)
                            if (magnetotermicoView != null) {
                                id = R.id.iec_fusibile_textview
                                val fusibileTextview = ViewBindings.findChildViewById<TextView>(view,
                                        R.id.iec_fusibile_textview)
                                if (fusibileTextview != null) {
                                    id = R.id.iec_magnetotermico_textview
                                    val magnetotermicoTextview = ViewBindings.findChildViewById<TextView>(view,
                                            R.id.iec_magnetotermico_textview)
                                    if (magnetotermicoTextview != null) {
                                        id = R.id.legenda_textview
                                        val legendaTextview = ViewBindings.findChildViewById<TextView>(view,
                                                R.id.legenda_textview)
                                        if (legendaTextview != null) {
                                            id = R.id.progress
                                            val progress = ViewBindings.findChildViewById<ProgressBar>(view,
                                                    R.id.progress)
                                            if (progress != null) {
                                                id = R.id.scrollview
                                                val scrollview = ViewBindings.findChildViewById<ScrollView>(view,
                                                        R.id.scrollview)
                                                if (scrollview != null) {
                                                    // The layout root must be a RelativeLayout,
                                                    // otherwise this cast throws ClassCastException.
                                                    val root = view as RelativeLayout
                                                    // Reached only after all eleven lookups succeeded;
                                                    // ten of the found views go into the binding.
                                                    binding = FragmentFormSezioneAvanzataIecBinding(root, cadutaView,
                                                            fusibile1View, fusibile2View, fusibile3View,
                                                            magnetotermicoView, fusibileTextview,
                                                            magnetotermicoTextview, legendaTextview, progress,
                                                            scrollview)
                                                    return root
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
        // Any failed lookup falls through to here, and the message carries the resource name of
        // the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Clearing after super drops the view references, because the fragment can outlive its
        // view.
        super.onDestroyView()
        binding = null
    }

    /**
     * run makes the builder the receiver, and the value of PdfUtils.buildWithLegend, the last
     * expression, is returned as the document.
     */
    override fun createPdfDocument(): PdfDocument = PdfDocumentBuilder(requireContext()).run {
        addTitle(FragmentUtils.getString(getElement().title, this@FragmentFormulaSezioneAvanzataIec))
        addSubtitle("IEC / CEI", 10)

        addImage(R.drawable.diagramma_flusso_calcolo_sezione_avanzata_iec, 20)

        PdfLayout().apply {
            with(binding!!) {
                // The left column holds only formulaView4 under textView2. The right column, under
                // textView1, stacks formulaView1, formulaView2 and formulaView3, so rows two and
                // three pass null for the left slot.
                addTitlesRow(20, textView2, textView1)
                addFormulasRow(15, formulaView4, formulaView1)
                addFormulasRow(15, null, formulaView2)
                addFormulasRow(15, null, formulaView3)

                addFormula(60, cadutaView)
                addLegend(textView3)
            }
        }.let { pdfLayout -> PdfUtils.buildWithLegend(this, pdfLayout.layout, 30, this) }
    }

    override fun populateFormulas() = with(binding!!) {
        // Plain ordering check: Ib = 20, In = 25 and Iz = 27 satisfy 20 ≤ 25 ≤ 27.
        formulaView4.setEspressione(Expression(
            FormulaVariable(1, "I", "b"),
            "≤",
            FormulaVariable(1, "I", "n"),
            "≤",
            FormulaVariable(1, "I", "z")
        ))

        // Putting If = 1.6 In from formulaView2 into If ≤ 1.45 Iz from formulaView3 gives In ≤
        // 1.45 / 1.6 Iz ≈ 0.906 Iz. With In = 25 this needs Iz ≥ 27.6, so Iz = 27 fails here,
        // while Iz = 30 passes because 0.906 * 30 ≈ 27.2.
        formulaView1.setEspressione(Expression(
            FormulaVariable(1, "I", "b"),
            "≤",
            FormulaVariable(1, "I", "n"),
            "≤ 0.906",
            FormulaVariable(1, "I", "z")
        ))

        // In = 25 gives If = 1.6 * 25 = 40.
        formulaView2.setEspressione(Expression(
            FormulaVariable(1, "I", "f"),
            "= 1.6",
            FormulaVariable(1, "I", "n")
        ))

        // With If = 40, Iz must be at least 40 / 1.45 ≈ 27.6, which matches the bound in
        // formulaView1.
        formulaView3.setEspressione(Expression(
            FormulaVariable(1, "I", "f"),
            "≤ 1.45",
            FormulaVariable(1, "I", "z")
        ))

        cadutaView.setEspressione(Expression(
            "ΔU ≤",
            FormulaVariable(1, "ΔU", "max")
        ))

        // Six rows; the summary goes into textView3, which createPdfDocument passes as the legend.
        UnitGridBuilder(requireContext(), 16).apply {
            addItem("I<sub><small>b</sub></small>", R.string.corrente_impiego, R.string.unit_ampere)
            addItem("I<sub><small>n</sub></small>", R.string.corrente_nominale_protezione, R.string.unit_ampere)
            addItem("I<sub><small>z</sub></small>", R.string.portata_cavo, R.string.unit_ampere)
            addItem("I<sub><small>f</sub></small>", R.string.corrente_sicuro_funzionamento, R.string.unit_ampere)
            addItem("ΔU", R.string.caduta_tensione, R.string.unit_volt)
            addItem("ΔU<sub><small>max</sub></small>", R.string.max_caduta_tensione, R.string.unit_volt)
        }.also { textView3.text = it.buildSummary() }

        // The content is revealed only after every expression and the legend have been set.
        progress.visibility = View.GONE
        scrollview.visibility = View.VISIBLE
    }
}
