/*
 * Shows the transformer relation between primary and secondary voltages and turns, Up/Us = Np/Ns,
 * together with four rearrangements that each solve for one quantity, and can export them to PDF.
 * populateFormulas fills the inherited binding's five expression views and the legend text, then
 * swaps the progress bar for the scroll view. createPdfDocument lays out those same views, so
 * binding must still be non-null whenever either method runs.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.graphics.pdf.PdfDocument
import android.view.View

import pdfutils.PdfUtils

import pdf.PdfDocumentBuilder

import it.lannono.calcolielettrici.huawei.R

import legend.UnitGridBuilder

import utils.FragmentUtils

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import pdflayout.PdfLayout

class FragmentFormulaPrimarioSecondarioTrasformatore : FragmentFormulaBase5() {

    override fun createPdfDocument(): PdfDocument {
        val pdf = PdfDocumentBuilder(requireContext())
        val pdfTitle = FragmentUtils.getString(getElement().title, this)
        pdf.setHeader(pdfTitle)
        val pdfLayout = PdfLayout()

        // The primary ratio gets a row to itself, the four rearrangements follow in pairs, and the
        // legend view is added last through PdfLayout.addTitle before the content is passed to
        // PdfUtils.buildWithLegend.
        pdfLayout.addRow(40, binding!!.primaryView)
        pdfLayout.addRow(30, binding!!.secondaryView, binding!!.expressionA)
        pdfLayout.addRow(30, binding!!.expressionB, binding!!.actionView)
        PdfLayout.addTitle(pdfLayout, binding!!.titleView)

        return PdfUtils.buildWithLegend(pdf, pdfLayout.content, 0, pdf)
    }

    override fun populateFormulas() {
        binding!!.primaryView.setEspressione(
            Expression(
                ExpressionFraction(
                    FormulaVariable(1, "U", "p"),
                    FormulaVariable(1, "U", "s")
                ),
                "=",
                ExpressionFraction(
                    FormulaVariable(1, "N", "p"),
                    FormulaVariable(1, "N", "s")
                )
            )
        )

        // Solved for Up: with Us = 23 V, Np = 1000 and Ns = 100 this gives 23·1000/100 = 230 V.
        binding!!.secondaryView.setEspressione(
            Expression(
                FormulaVariable(1, "U", "p"),
                "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "U", "s"), "*", FormulaVariable(1, "N", "p")),
                    FormulaVariable(1, "N", "s")
                )
            )
        )

        // Solved for Us, the inverse of the row above: Up = 230 V with the same turns gives
        // 230·100/1000 = 23 V.
        binding!!.expressionA.setEspressione(
            Expression(
                FormulaVariable(1, "U", "s"),
                "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "U", "p"), "*", FormulaVariable(1, "N", "s")),
                    FormulaVariable(1, "N", "p")
                )
            )
        )

        // Solved for Np from the two voltages and Ns: 230·100/23 = 1000 turns.
        binding!!.expressionB.setEspressione(
            Expression(
                FormulaVariable(1, "N", "p"),
                "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "U", "p"), "*", FormulaVariable(1, "N", "s")),
                    FormulaVariable(1, "U", "s")
                )
            )
        )

        // Solved for Ns, the last of the four rearrangements: 1000·23/230 = 100 turns.
        binding!!.actionView.setEspressione(
            Expression(
                FormulaVariable(1, "N", "s"),
                "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "N", "p"), "*", FormulaVariable(1, "U", "s")),
                    FormulaVariable(1, "U", "p")
                )
            )
        )

        // Inside run, this is the UnitGridBuilder, so every addLabeledItem call adds to one
        // builder and the value of buildSummary becomes the legend text; the two turn counts pass
        // null in the unit slot.
        binding!!.titleView.text = UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem(
                "U<sub><small>p</sub></small>",
                R.string.tensione_primario,
                R.string.unit_volt
            )
            addLabeledItem(
                "U<sub><small>s</sub></small>",
                R.string.tensione_secondario,
                R.string.unit_volt
            )
            addLabeledItem("N<sub><small>p</sub></small>", R.string.spire_primario, null)
            addLabeledItem("N<sub><small>s</sub></small>", R.string.spire_secondario, null)
            buildSummary()
        }

        // The progress bar is hidden only after every view has been filled, so the scroll view
        // appears with its content already set.
        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }

}
