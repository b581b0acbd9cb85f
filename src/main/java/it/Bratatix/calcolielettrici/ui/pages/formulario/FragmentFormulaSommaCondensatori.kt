/*
 * Shows the series and parallel formulas for total capacitance and can export the page as a PDF.
 * The view binding is created in onCreateView and dropped in onDestroyView. Both populateFormulas
 * and createPdfDocument dereference it with !!, so they may only run while the view exists.
 * populateFormulas fills the two expression views before it reveals them, and createPdfDocument
 * reads those same views back into a PdfLayout.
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

class FragmentFormulaSommaCondensatori : GeneralFragmentFormule() {
    private var binding: FragmentFormSommaBinding? = null

    /**
     * The title comes from the string resource at getElement().title. The text views and the
     * formula views go in with different numeric arguments, and the collected elements are handed
     * to PdfUtils.buildWithLegend.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            setTitle(FragmentUtils.getStringRes(getElement().title, this@FragmentFormulaSommaCondensatori))
        }

        val layout = PdfLayout().apply {
            addViews(30, binding!!.textView, binding!!.extraView)
            addExpressionViews(
                10,
                binding!!.seriesExpressionView,
                binding!!.parallelExpressionView
            )
        }

        return PdfUtils.buildWithLegend(builder, layout.elements, 0, builder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFormSommaBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that no view is held once the view is destroyed; any later !! on
        // it throws NullPointerException.
        binding = null
    }

    override fun populateFormulas() {
        // Series: the reciprocal of the sum of reciprocals, with "+ ..." standing for further
        // terms. Three 6 µF capacitors give 1 / (1/6 + 1/6 + 1/6) = 2 µF.
        binding!!.seriesExpressionView.setEspressione(Expression(
            FormulaVariable(1, "C","total"), "=",
            ExpressionFraction(
                1, Product(
                    ExpressionFraction(1, FormulaVariable(1, "C", 1)),
                    "+",
                    ExpressionFraction(1, FormulaVariable(1, "C", 2)),
                    "+",
                    ExpressionFraction(1, FormulaVariable(1, "C", 3)),
                    "+ ..."
                )
            )
        ))

        // Parallel: a plain sum, so the same three 6 µF capacitors give 18 µF.
        binding!!.parallelExpressionView.setEspressione(Expression(
            FormulaVariable(1, "C","total"), "=",
            FormulaVariable(1, "C", 1), "+",
            FormulaVariable(1, "C", 2), "+",
            FormulaVariable(1, "C", 3), "+ C..."
        ))

        // The loading state switches to content only after both expressions are set.
        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }
}
