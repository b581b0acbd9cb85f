/*
 * Fills a formula page with three ΔU expressions and a variable legend, and turns the same views
 * into a PDF. The view binding is created in onCreateView and cleared in onDestroyView.
 * populateFormulas and createPdfDocument both read it with !!, so they can only run while the view
 * exists. populateFormulas writes the second title, the three expressions and the legend text,
 * then hides the progress view and shows the scroll view. createPdfDocument hands those title,
 * expression and legend views to a PdfLayout in on-screen order and builds the document through
 * PdfUtils.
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
import pdflayout.PdfLayout

class FragmentFormulaCaduta : GeneralFragmentFormule() {
    /**
     * Holds the inflated views only between onCreateView and onDestroyView; it is null at any
     * other time, so every !! on it throws outside that window.
     */
    private var binding: FragmentFormCadutaBinding? = null

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(FragmentUtils.getString(getElement().title, this))

        val layout = PdfLayout()
        // The local val shadows the field, so the rest of the method works on one non-null
        // reference.
        val binding = binding!!
        // The leading numbers differ by position: 30 before the first title, 40 before each later
        // title and 10 before every expression; keep that pattern when inserting a section.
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
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance itself stays alive.
        binding = null
    }

    override fun populateFormulas() {
        val binding = binding!!
        // Two localized labels, the count 2, a pattern with two %s slots and the target view
        // secondTitle are passed; the count, the array length and the number of placeholders must
        // stay in step.
        PdfUtils.setFormattedText(
            arrayOf<Any>(
                getString(R.string.radio_monofase),
                getString(R.string.radio_bifase)
            ),
            2,
            "%s / %s",
            binding.secondTitle
        )
        binding.firstExpression.espressione =
            Expression("ΔU = 2 * I * R * L")
        binding.secondExpression.espressione =
            Expression("ΔU = 2 * I * (R * cos φ + X * sin φ) * L")
        // The first two expressions write the factor 2 as text, but this one passes a
        // CoefficientTerm(3) as a separate part between two text pieces.
        binding.thirdExpression.espressione =
            Expression("ΔU = ", CoefficientTerm(3), "* I * (R * cos φ + X * sin φ) * L")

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

            // buildText runs after every variable has been added, so the legend text is produced
            // from the full list above.
            binding.legend.text = buildText()
        }

        // The content stays hidden behind the progress view until the expressions and legend are
        // in place.
        binding.progress.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
    }
}
