/*
 * Shows the series and parallel formulas for total resistance on the same FragmentFormSommaBinding
 * layout as the capacitor page, with the sum and reciprocal forms swapped between the two views.
 * The binding lives from onCreateView to onDestroyView, and every other method reaches it with !!.
 * populateFormulas sets both expressions before it reveals the scroll view. createPdfDocument
 * collects the text and formula views into a PdfLayout for PdfUtils.buildWithLegend.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pdfutils.PdfUtils
import app.binding.FragmentFormSommaBinding
import pdf.PdfDocumentBuilder
import utils.FragmentUtils
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product
import pdflayout.PdfLayout

class FragmentFormulaSommaResistenze : GeneralFragmentFormule() {
    private var binding: FragmentFormSommaBinding? = null

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            setTitle(FragmentUtils.getStringRes(getElement().title, this@FragmentFormulaSommaResistenze))
        }

        val layout = PdfLayout().apply {
            addViews(30, binding!!.textView, binding!!.extraView)
            addExpressionViews(10, binding!!.seriesExpressionView, binding!!.parallelExpressionView)
        }

        return PdfUtils.buildWithLegend(builder, layout.elements, 0, builder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFormSommaBinding.inflate(inflater, container)
        // Kept in the field so that populateFormulas and createPdfDocument can reach the views;
        // returning root from the local copy avoids a !! here.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun populateFormulas() {
        // Series: 10, 20 and 30 Ω add up to 60 Ω.
        binding!!.seriesExpressionView.setEspressione(Expression(
            FormulaVariable(1, "R","total"), "=",
            FormulaVariable(1, "R", 1), "+",
            FormulaVariable(1, "R", 2), "+",
            FormulaVariable(1, "R", 3), "+ R..."
        ))

        // Parallel: the same 10, 20 and 30 Ω give 1 / (6/60 + 3/60 + 2/60) = 60/11 ≈ 5.45 Ω, which
        // is below the smallest resistor.
        binding!!.parallelExpressionView.setEspressione(Expression(
            FormulaVariable(1, "R","total"), "=",
            ExpressionFraction(
                1, Product(
                    ExpressionFraction(1, FormulaVariable(1, "R", 1)),
                    "+",
                    ExpressionFraction(1, FormulaVariable(1, "R", 2)),
                    "+",
                    ExpressionFraction(1, FormulaVariable(1, "R", 3)),
                    "+ ..."
                )
            )
        ))

        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }
}
