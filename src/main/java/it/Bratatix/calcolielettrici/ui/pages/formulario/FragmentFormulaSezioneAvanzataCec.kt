/*
 * Shows the CEC cable sizing checks: protective-device inequalities under two rating headings and
 * two installation cases, a voltage drop limit and a legend, and exports them with a flow diagram
 * to PDF. onCreateView inflates the layout and builds the binding by hand. populateFormulas fills
 * the views through that binding, and createPdfDocument lays the same views out in a two-column
 * PDF. The binding exists only between onCreateView and onDestroyView, so both other methods must
 * run inside that window or binding!! throws.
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

import app.binding.FragmentFormSezioneAvanzataCecBinding

import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import pdfutils.addSubtitle

import legend.UnitGridBuilder

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable

import utils.FragmentUtils

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

class FragmentFormulaSezioneAvanzataCec : GeneralFragmentFormule() {
    /**
     * Null before the view is created and after it is destroyed; every other method reads it with
     * !!.
     */
    var binding: FragmentFormSezioneAvanzataCecBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_form_sezione_avanzata_cec, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.caduta_view
        // Lookups run in a fixed order and stop at the first null; id is moved to each view before
        // its lookup, so the exception below names the first missing one.
        val cadutaView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.caduta_view)
        if (cadutaView != null) {
            id = R.id.formula_cec_rating_100_free_air_view
            val rating100FreeAirView = ViewBindings.findChildViewById<ExpressionView>(view,
                    R.id.formula_cec_rating_100_free_air_view)
            if (rating100FreeAirView != null) {
                id = R.id.formula_cec_rating_100_in_cable_view
                val rating100InCableView = ViewBindings.findChildViewById<ExpressionView>(view,
                        R.id.formula_cec_rating_100_in_cable_view)
                if (rating100InCableView != null) {
                    id = R.id.formula_cec_rating_80_free_air_view
                    val rating80FreeAirView = ViewBindings.findChildViewById<ExpressionView>(view,
                            R.id.formula_cec_rating_80_free_air_view)
                    if (rating80FreeAirView != null) {
                        id = R.id.formula_cec_rating_80_in_cable_view
                        val rating80InCableView = ViewBindings.findChildViewById<ExpressionView>(view,
                                R.id.formula_cec_rating_80_in_cable_view)
                        if (rating80InCableView != null) {
                            id = R.id.legenda_textview
                            val legendaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                            if (legendaTextview != null) {
                                id = R.id.progress
                                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                                if (progress != null) {
                                    id = R.id.rating_100_textview
                                    val rating100Textview = ViewBindings.findChildViewById<TextView>(view,
                                            R.id.rating_100_textview)
                                    if (rating100Textview != null) {
                                        id = R.id.rating_80_textview
                                        val rating80Textview = ViewBindings.findChildViewById<TextView>(view,
                                                R.id.rating_80_textview)
                                        if (rating80Textview != null) {
                                            id = R.id.scrollview
                                            val scrollview = ViewBindings.findChildViewById<ScrollView>(view,
                                                    R.id.scrollview)
                                            if (scrollview != null) {
                                                // The layout root must be a RelativeLayout,
                                                // otherwise this cast throws ClassCastException
                                                // instead of the missing-view error.
                                                val root = view as RelativeLayout
                                                // Reached only when all ten children were found, so
                                                // the binding is never built with a null view.
                                                binding = FragmentFormSezioneAvanzataCecBinding(root, cadutaView,
                                                        rating100FreeAirView, rating100InCableView, rating80FreeAirView,
                                                        rating80InCableView, legendaTextview, progress, rating100Textview,
                                                        rating80Textview, scrollview)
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
        // Any failed lookup falls through to here; getResourceName turns the numeric id into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Clearing the binding after super drops the view references, because the fragment can
        // outlive its view.
        super.onDestroyView()
        binding = null
    }

    /**
     * run makes the builder the receiver, so addTitle, addSubtitle and addImage act on it, and the
     * value of PdfUtils.buildWithLegend, the last expression, is returned as the document.
     */
    override fun createPdfDocument(): PdfDocument = PdfDocumentBuilder(requireContext()).run {
        addTitle(FragmentUtils.getString(getElement().title, this@FragmentFormulaSezioneAvanzataCec))
        addSubtitle("CEC", 10)

        addImage(R.drawable.diagramma_flusso_calcolo_sezione_avanzata_cec, 20)

        PdfLayout().apply {
            with(binding!!) {
                // Left column: textView3, whose heading uses rating_protezione_80, over
                // formulaView4 and formulaView3. Right column: textView2, with
                // rating_protezione_100, over formulaView2 and formulaView1. Each row pairs the
                // cable-tray cases first and the free-air cases second.
                addTitlesRow(20, textView3, textView2)
                addFormulasRow(15, formulaView4, formulaView2)
                addFormulasRow(15, formulaView3, formulaView1)

                // These views are read as populateFormulas left them, so that method must already
                // have run.
                addFormula(60, cadutaView)
                addLegend(textView1)
            }
        }.let { pdfLayout -> PdfUtils.buildWithLegend(this, pdfLayout.layout, 30, this) }
    }

    override fun populateFormulas() = with(binding!!) {
        // The format "%s / %s\n(%s)" puts the two device types on the first line and the rating
        // string in brackets on the second.
        with (textView3) {
            val tipiProtezioni = arrayOf<Any>(
                getString(R.string.protezione_magnetotermico),
                getString(R.string.protezione_fusibile),
                getString(R.string.rating_protezione_80)
            )
            PdfUtils.setFormattedText(tipiProtezioni, 3, "%s / %s\n(%s)", this)
        }

        // rating_protezione_80 column, cable-tray case, with the continuous load scaled by 100/80;
        // the two-space string separates the inequality from the bracketed installation label.
        // Example: Inon-cont = 10 and Icont = 40 give 10 + 1.25 * 40 = 60, so In must be at least
        // 60 and Iz at least In.
        formulaView4.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"),
            "+",
            ExpressionFraction(100, 80),
            FormulaVariable(1, "I", "cont"),
            "≤",
            FormulaVariable(1, "I", "n"),
            "≤",
            FormulaVariable(1, "I", "z"),
            "  ",
            String.format("(%s)", getString(R.string.posa_canaletta_cavo))
        ))

        // Same column, single free-air case, with factor 100/70: the same loads give 10 + 40 / 0.7
        // ≈ 67.1.
        formulaView3.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"),
            "+",
            ExpressionFraction(100, 70),
            FormulaVariable(1, "I", "cont"),
            "≤",
            FormulaVariable(1, "I", "n"),
            "≤",
            FormulaVariable(1, "I", "z"),
            "  ",
            String.format("(%s)", getString(R.string.posa_single_free_air))
        ))

        with (textView2) {
            val tipiProtezioni = arrayOf<Any>(
                getString(R.string.protezione_magnetotermico),
                getString(R.string.protezione_fusibile),
                getString(R.string.rating_protezione_100)
            )
            PdfUtils.setFormattedText(tipiProtezioni, 3, "%s / %s\n(%s)", this)
        }

        // rating_protezione_100 column, cable-tray case, with no scaling: the same loads give 10 +
        // 40 = 50.
        formulaView2.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"),
            "+",
            FormulaVariable(1, "I", "cont"),
            "≤",
            FormulaVariable(1, "I", "n"),
            "≤",
            FormulaVariable(1, "I", "z"),
            "  ",
            String.format("(%s)", getString(R.string.posa_canaletta_cavo))
        ))

        // Free-air case of that column, with factor 100/85: 10 + 40 / 0.85 ≈ 57.1.
        formulaView1.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"),
            "+",
            ExpressionFraction(100, 85),
            FormulaVariable(1, "I", "cont"),
            "≤",
            FormulaVariable(1, "I", "n"),
            "≤",
            FormulaVariable(1, "I", "z"),
            "  ",
            String.format("(%s)", getString(R.string.posa_single_free_air))
        ))

        // Voltage drop limit, shown once below both columns in the PDF.
        cadutaView.setEspressione(Expression(
            "ΔU ≤",
            FormulaVariable(1, "ΔU", "max")
        ))

        // Seven rows, in the order the symbols appear; the summary goes into textView1, which
        // createPdfDocument passes as the legend.
        UnitGridBuilder(requireContext(), 16).apply {
            addItem("I<sub><small>cont</sub></small>", R.string.carichi_continui, R.string.unit_ampere)
            addItem("I<sub><small>non-cont</sub></small>", R.string.carichi_non_continui, R.string.unit_ampere)
            addItem("I<sub><small>n</sub></small>", R.string.corrente_nominale_protezione, R.string.unit_ampere)
            addItem("I<sub><small>z</sub></small>", R.string.portata_cavo, R.string.unit_ampere)
            addItem("I<sub><small>f</sub></small>", R.string.corrente_sicuro_funzionamento, R.string.unit_ampere)
            addItem("ΔU", R.string.caduta_tensione, R.string.unit_volt)
            addItem("ΔU<sub><small>max</sub></small>", R.string.max_caduta_tensione, R.string.unit_volt)
        }.also { textView1.text = it.buildSummary() }

        // The content is revealed only after every view has been filled.
        progress.visibility = View.GONE
        scrollview.visibility = View.VISIBLE
    }
}
