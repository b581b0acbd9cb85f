/*
 * Shows inductive and capacitive reactance, the frequency and the inductance or capacitance each
 * one can be solved for, and the angular frequency ω = 2πf, with a legend and PDF export.
 * onCreateView inflates the layout and builds FragmentFormReattanzaBinding by hand,
 * populateFormulas fills its views, createPdfDocument arranges them into rows, and onDestroyView
 * drops the binding. Both of the later methods dereference binding with !!, so they must run
 * between onCreateView and onDestroyView or they throw.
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

import app.binding.FragmentFormReattanzaBinding

import legend.UnitGridBuilder

import pdf.PdfDocumentBuilder

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

import utils.FragmentUtils

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import pdflayout.PdfLayout

class FragmentFormulaReattanza : GeneralFragmentFormule() {

    /**
     * Assigned only by onCreateView once every child view has been found, and cleared in
     * onDestroyView so the fragment stops holding the destroyed view hierarchy.
     */
    var binding: FragmentFormReattanzaBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_form_reattanza, container, false)
        // ID of the child view being looked up, reported if it is missing
        var missingId = R.id.formula_capacitanza_view
        // Each lookup first reassigns missingId, so when findChildViewById returns null,
        // return@run leaves the block with missingId naming the exact view that failed; moving an
        // assignment after its lookup would report the wrong id.
        run {
            val formulaCapacitanzaView = ViewBindings.findChildViewById<ExpressionView>(
                view, R.id.formula_capacitanza_view
            ) ?: return@run
            missingId = R.id.formula_frequenza_angolare_view
            val formulaFrequenzaAngolareView = ViewBindings.findChildViewById<ExpressionView>(
                view, R.id.formula_frequenza_angolare_view
            ) ?: return@run
            missingId = R.id.formula_frequenza_da_reattanza_capacitiva_view
            val formulaFrequenzaDaReattanzaCapacitivaView = ViewBindings.findChildViewById<ExpressionView>(
                view, R.id.formula_frequenza_da_reattanza_capacitiva_view
            ) ?: return@run
            missingId = R.id.formula_frequenza_da_reattanza_induttiva_view
            val formulaFrequenzaDaReattanzaInduttivaView = ViewBindings.findChildViewById<ExpressionView>(
                view, R.id.formula_frequenza_da_reattanza_induttiva_view
            ) ?: return@run
            missingId = R.id.formula_induttanza_view
            val formulaInduttanzaView = ViewBindings.findChildViewById<ExpressionView>(
                view, R.id.formula_induttanza_view
            ) ?: return@run
            missingId = R.id.formula_reattanza_capacitiva_view
            val formulaReattanzaCapacitivaView = ViewBindings.findChildViewById<ExpressionView>(
                view, R.id.formula_reattanza_capacitiva_view
            ) ?: return@run
            missingId = R.id.formula_reattanza_induttiva_view
            val formulaReattanzaInduttivaView = ViewBindings.findChildViewById<ExpressionView>(
                view, R.id.formula_reattanza_induttiva_view
            ) ?: return@run
            missingId = R.id.frequenza_angolare_textview
            val frequenzaAngolareTextview = ViewBindings.findChildViewById<TextView>(
                view, R.id.frequenza_angolare_textview
            ) ?: return@run
            missingId = R.id.legenda_textview
            val legendaTextview = ViewBindings.findChildViewById<TextView>(
                view, R.id.legenda_textview
            ) ?: return@run
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(
                view, R.id.progress
            ) ?: return@run
            missingId = R.id.reattanza_capacitiva_textview
            val reattanzaCapacitivaTextview = ViewBindings.findChildViewById<TextView>(
                view, R.id.reattanza_capacitiva_textview
            ) ?: return@run
            missingId = R.id.reattanza_induttiva_textview
            val reattanzaInduttivaTextview = ViewBindings.findChildViewById<TextView>(
                view, R.id.reattanza_induttiva_textview
            ) ?: return@run
            missingId = R.id.scrollview
            val scrollview = ViewBindings.findChildViewById<ScrollView>(
                view, R.id.scrollview
            ) ?: return@run
            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here rather than the NullPointerException below.
            val root = view as RelativeLayout
            binding = FragmentFormReattanzaBinding(
                root, formulaCapacitanzaView, formulaFrequenzaAngolareView,
                formulaFrequenzaDaReattanzaCapacitivaView, formulaFrequenzaDaReattanzaInduttivaView,
                formulaInduttanzaView, formulaReattanzaCapacitivaView, formulaReattanzaInduttivaView,
                frequenzaAngolareTextview, legendaTextview, progress, reattanzaCapacitivaTextview,
                reattanzaInduttivaTextview, scrollview
            )
            // Returning from onCreateView inside run skips the throw, so only a failed lookup
            // reaches it.
            return root
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // identifies the view by name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is cleared after
        // super.onDestroyView.
        binding = null
    }

    /**
     * Every view set below belongs to binding; calling this before onCreateView or after
     * onDestroyView fails on binding!!.
     */
    override fun populateFormulas() {
        // X_L = ωL: at f = 50 Hz, ω ≈ 314.16 rad/s, so L = 0.1 H gives X_L ≈ 31.4 Ω.
        binding!!.formulaReattanzaInduttivaView.setEspressione(
            Expression(FormulaVariable(1, "X", "L"), "= ω * L")
        )

        // The same relation solved for f with ω written out: 31.4 / (2π·0.1) ≈ 50 Hz.
        binding!!.formulaFrequenzaDaReattanzaInduttivaView.setEspressione(
            Expression(
                "f =",
                ExpressionFraction(FormulaVariable(1, "X", "L"), "2 * π * L")
            )
        )

        // Solved for L: 31.4 / 314.16 ≈ 0.1 H.
        binding!!.formulaInduttanzaView.setEspressione(
            Expression(
                "L =",
                ExpressionFraction(FormulaVariable(1, "X", "L"), "ω")
            )
        )

        // X_C = 1/(ωC): at 50 Hz, C = 100 µF gives 1 / (314.16·0.0001) ≈ 31.8 Ω.
        binding!!.formulaReattanzaCapacitivaView.setEspressione(
            Expression(
                FormulaVariable(1, "X", "C"),
                "=",
                ExpressionFraction(1, "ω * C")
            )
        )

        // Solved for f, with both the capacitance and X_C in the denominator: 1 / (2π·0.0001·31.8)
        // ≈ 50 Hz.
        binding!!.formulaFrequenzaDaReattanzaCapacitivaView.setEspressione(
            Expression(
                "f =",
                ExpressionFraction(1, Product("2 * π * C *", FormulaVariable(1, "X", "C")))
            )
        )

        // Solved for C: 1 / (314.16·31.8) ≈ 0.0001 F, the 100 µF used above.
        binding!!.formulaCapacitanzaView.setEspressione(
            Expression(
                "C =",
                ExpressionFraction(1, Product("ω *", FormulaVariable(1, "X", "C")))
            )
        )

        binding!!.formulaFrequenzaAngolareView.setEspressione(Expression("ω = 2 * π * f"))

        // Inside run, this is the UnitGridBuilder, which FormulaHelper.addEntry receives so that
        // its entry goes into the same grid; the value of buildSummary becomes the legend text.
        binding!!.legendaTextview.text = UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem(
                "X<sub><small>L</sub></small>",
                R.string.reattanza_induttiva,
                R.string.unit_ohm
            )
            addLabeledItem(
                "X<sub><small>C</sub></small>",
                R.string.reattanza_capacitiva,
                R.string.unit_ohm
            )
            addLabeledItem(
                "C",
                R.string.capacitanza,
                FormulaHelper.addEntry(R.string.unit_henry, this, "L", R.string.induttanza, R.string.unit_farad)
            )
            addLabeledItem(
                "ω",
                R.string.frequenza_angolare,
                FormulaHelper.addEntry(R.string.unit_hertz, this, "f", R.string.frequenza, R.string.unit_rad_sec)
            )
            // π is added as a raw row holding a literal value and a null unit, unlike the other
            // entries, which use string resources.
            addHtmlRow("π", "3.1415926535", null)
            buildSummary()
        }

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

    /**
     * The order of the calls is the order in the PDF: each heading TextView gets its own
     * full-width row, followed by one row holding the formula views it introduces, three for each
     * reactance and one for ω; the legend is added last through PdfLayout.addTitle.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdf = PdfDocumentBuilder(requireContext())
        val pdfTitle = FragmentUtils.getString(getElement().title, this)
        pdf.setHeader(pdfTitle)
        val pdfLayout = PdfLayout()

        pdfLayout.addFullWidthRow(40, binding!!.reattanzaInduttivaTextview)
        pdfLayout.addRow(
            15,
            binding!!.formulaReattanzaInduttivaView,
            binding!!.formulaFrequenzaDaReattanzaInduttivaView,
            binding!!.formulaInduttanzaView
        )
        pdfLayout.addFullWidthRow(40, binding!!.reattanzaCapacitivaTextview)
        pdfLayout.addRow(
            15,
            binding!!.formulaReattanzaCapacitivaView,
            binding!!.formulaFrequenzaDaReattanzaCapacitivaView,
            binding!!.formulaCapacitanzaView
        )
        pdfLayout.addFullWidthRow(40, binding!!.frequenzaAngolareTextview)
        pdfLayout.addRow(15, binding!!.formulaFrequenzaAngolareView)

        PdfLayout.addTitle(pdfLayout, binding!!.legendaTextview)

        return PdfUtils.buildWithLegend(pdf, pdfLayout.content, 0, pdf)
    }

}
