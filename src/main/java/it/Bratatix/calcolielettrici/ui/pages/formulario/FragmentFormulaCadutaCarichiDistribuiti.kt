/*
 * Works like the plain ΔU page, but each of the three ΔU expressions ends with the fraction (n +
 * 1) over (p * 2), and the legend gains entries for n and p. It reuses the
 * FragmentFormCadutaBinding layout, so it has the same title, expression, legend, progress and
 * scroll view fields. The binding lives between onCreateView and onDestroyView, and
 * populateFormulas and createPdfDocument both dereference it with !!. populateFormulas fills the
 * views and then reveals the scroll view. createPdfDocument passes the titles, expressions and
 * legend to a PdfLayout in screen order and builds the document through PdfUtils.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import strings.StringFormatter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import legend.UnitGridBuilder
import helper.FormulaHelper
import pdfutils.PdfUtils
import app.binding.FragmentFormCadutaBinding
import pdf.PdfDocumentBuilder
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import pdflayout.PdfLayout

class FragmentFormulaCadutaCarichiDistribuiti : GeneralFragmentFormule() {
    /**
     * Null outside the view's lifetime; any !! on it then throws.
     */
    private var binding: FragmentFormCadutaBinding? = null

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(FragmentUtils.getString(getElement().title, this))

        val layout = PdfLayout()
        val binding = binding!!
        // The offsets are 30 for the first title, 40 for later titles and 10 for each expression,
        // the same as on the plain ΔU page.
        layout.addText(30, binding.firstTitle)
        layout.addExpression(10, binding.firstExpression)
        layout.addText(40, binding.secondTitle)
        layout.addExpression(10, binding.secondExpression)
        layout.addText(40, binding.thirdTitle)
        layout.addExpression(10, binding.thirdExpression)
        PdfLayout.addLegend(layout, binding.legend)

        return PdfUtils.buildWithLegend(builder, layout.elements, 0, builder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFormCadutaBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed views while the fragment object survives.
        binding = null
    }

    override fun populateFormulas() {
        val binding = binding!!
        PdfUtils.setFormattedText(
            arrayOf<Any>(
                getString(R.string.radio_monofase),
                getString(R.string.radio_bifase)
            ),
            2,
            "%s / %s",
            binding.secondTitle
        )
        // The trailing factor is an ExpressionFraction rather than text. For n = 3 and p = 1 it
        // reads (3 + 1) / (1 * 2) = 2, so the displayed formula comes to twice 2 * I * R * L.
        binding.firstExpression.espressione =
            Expression("ΔU = 2 * I * R * L *", ExpressionFraction("n + 1", "p * 2"))
        binding.secondExpression.espressione =
            Expression(
                "ΔU = 2 * I * (R * cos φ + X * sin φ) * L *",
                ExpressionFraction("n + 1", "p * 2")
            )
        // This expression has four parts: text, CoefficientTerm(3), text, then the same fraction.
        // The fraction text is repeated in all three expressions, so changing it means editing
        // each one.
        binding.thirdExpression.espressione =
            Expression(
                "ΔU = ",
                CoefficientTerm(3),
                "* I * (R * cos φ + X * sin φ) * L *",
                ExpressionFraction("n + 1", "p * 2")
            )

        UnitGridBuilder(requireContext(), 16).apply {
            addVariable(
                "I",
                R.string.corrente,
                FormulaHelper.addEntry(
                    R.string.unit_volt,
                    this,
                    "ΔU",
                    R.string.caduta_tensione,
                    R.string.unit_ampere
                )
            )
            addVariableWithUnitText(
                "R",
                R.string.resistenza,
                StringFormatter.concat(
                    getString(R.string.unit_ohm),
                    " / ",
                    getString(R.string.unit_kilometer)
                )
            )
            addVariableWithUnitText(
                "X",
                R.string.reattanza,
                StringFormatter.concat(
                    getString(R.string.unit_ohm),
                    " / ",
                    getString(R.string.unit_kilometer)
                )
            )
            addVariable(
                "L",
                R.string.lunghezza_linea,
                R.string.unit_kilometer
            )
            addVariable(
                "φ",
                R.string.sfasamento_tensione_corrente,
                null
            )
            // Like φ, n and p get a null unit argument; without these two entries the fraction's
            // symbols would have no legend line.
            addVariable(
                "n",
                R.string.numero_carichi,
                null
            )
            addVariable(
                "p",
                R.string.numero_fasi,
                null
            )

            // This is called after the n and p entries, so they are included in the text it
            // returns.
            binding.legend.text = buildText()
        }

        // The scroll view becomes visible only after every expression and the legend are set.
        binding.progress.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
    }
}
