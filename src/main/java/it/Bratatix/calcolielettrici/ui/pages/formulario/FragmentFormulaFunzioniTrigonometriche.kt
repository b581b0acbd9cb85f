/*
 * Shows a four-by-four table of identities that express sine, cosine, tangent and cotangent of α
 * in terms of one another, and exports the same table as a PDF. onCreateView inflates the layout,
 * checks that the required views exist and wraps them in a binding. populateFormulas then assigns
 * an Expression to each of the sixteen ExpressionViews and swaps the progress bar for the scroll
 * view. createPdfDocument reads those expressions back from the views, so it relies on
 * populateFormulas having run and on the binding still being set. onDestroyView clears the
 * binding.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import columns.ColumnWidths
import app.binding.FragmentFormFunzioniTrigonometricheBinding
import utils.FragmentUtils

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings

import app.pdf.Block
import blocks.ExpressionBlock
import pdfelements.TextBlock

import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product
import expressions.CoefficientTerm

class FragmentFormulaFunzioniTrigonometriche : GeneralFragmentFormule() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Each binding!! in this class throws
     * NullPointerException if it runs outside that window.
     */
    @JvmField
    var binding: FragmentFormFunzioniTrigonometricheBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        val view = inflater.inflate(R.layout.fragment_form_funzioni_trigonometriche, container, false)

        // Looks up a child view, failing the same way a generated view binding does when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The four header TextViews are looked up only so that a layout without them fails here.
        // The results are discarded because the binding constructor below takes no TextViews.
        findRequired<TextView>(R.id.coseno_textview)
        findRequired<TextView>(R.id.cotangente_textview)
        val formulaCosCosView = findRequired<ExpressionView>(R.id.formula_cos_cos_view)
        val formulaCosCotView = findRequired<ExpressionView>(R.id.formula_cos_cot_view)
        val formulaCosSenView = findRequired<ExpressionView>(R.id.formula_cos_sen_view)
        val formulaCosTanView = findRequired<ExpressionView>(R.id.formula_cos_tan_view)
        val formulaCotCosView = findRequired<ExpressionView>(R.id.formula_cot_cos_view)
        val formulaCotCotView = findRequired<ExpressionView>(R.id.formula_cot_cot_view)
        val formulaCotSenView = findRequired<ExpressionView>(R.id.formula_cot_sen_view)
        val formulaCotTanView = findRequired<ExpressionView>(R.id.formula_cot_tan_view)
        val formulaSenCosView = findRequired<ExpressionView>(R.id.formula_sen_cos_view)
        val formulaSenCotView = findRequired<ExpressionView>(R.id.formula_sen_cot_view)
        val formulaSenSenView = findRequired<ExpressionView>(R.id.formula_sen_sen_view)
        val formulaSenTanView = findRequired<ExpressionView>(R.id.formula_sen_tan_view)
        val formulaTanCosView = findRequired<ExpressionView>(R.id.formula_tan_cos_view)
        val formulaTanCotView = findRequired<ExpressionView>(R.id.formula_tan_cot_view)
        val formulaTanSenView = findRequired<ExpressionView>(R.id.formula_tan_sen_view)
        val formulaTanTanView = findRequired<ExpressionView>(R.id.formula_tan_tan_view)
        val progress = findRequired<ProgressBar>(R.id.progress)
        val scrollview = findRequired<ScrollView>(R.id.scrollview)
        findRequired<TextView>(R.id.seno_textview)
        findRequired<TextView>(R.id.tangente_textview)

        // The cast requires the inflated root to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        val layout = view as RelativeLayout
        // The arguments are positional, so their order must match the binding constructor's
        // parameters exactly.
        binding = FragmentFormFunzioniTrigonometricheBinding(
            layout,
            formulaCosCosView,
            formulaCosCotView,
            formulaCosSenView,
            formulaCosTanView,
            formulaCotCosView,
            formulaCotCotView,
            formulaCotSenView,
            formulaCotTanView,
            formulaSenCosView,
            formulaSenCotView,
            formulaSenSenView,
            formulaSenTanView,
            formulaTanCosView,
            formulaTanCotView,
            formulaTanSenView,
            formulaTanTanView,
            progress,
            scrollview
        )
        return layout
    }

    /**
     * Each view id names its row function first and its column function second. For example,
     * formulaSenCosView holds sin α written in terms of cos α. The diagonal cells are plain
     * strings because a function expressed in terms of itself needs no rewriting.
     */
    override fun populateFormulas() {
        binding!!.formulaSenSenView.espressione = Expression("sin α")
        binding!!.formulaSenCosView.espressione = Expression(
            CoefficientTerm(Product("1 - ", FormulaVariable(0, "cos", 2), "α"))
        )
        binding!!.formulaSenTanView.espressione = Expression(
            ExpressionFraction("tg α", CoefficientTerm(Product("1 + ", FormulaVariable(0, "tg", 2), "α")))
        )
        binding!!.formulaSenCotView.espressione = Expression(
            ExpressionFraction(1, CoefficientTerm(Product("1 + ", FormulaVariable(0, "cotg", 2), "α")))
        )
        binding!!.formulaCosSenView.espressione = Expression(
            CoefficientTerm(Product("1 - ", FormulaVariable(0, "sin", 2), "α"))
        )
        binding!!.formulaCosCosView.espressione = Expression("cos α")
        binding!!.formulaCosTanView.espressione = Expression(
            ExpressionFraction(1, CoefficientTerm(Product("1 + ", FormulaVariable(0, "tg", 2), "α")))
        )
        binding!!.formulaCosCotView.espressione = Expression(
            ExpressionFraction("cotg α", CoefficientTerm(Product("1 + ", FormulaVariable(0, "cotg", 2), "α")))
        )
        // Several cells share shapes with other cells. For example, this numerator reuses the sin
        // term and its denominator matches formulaCosSenView. Editing one formula does not update
        // its partners.
        binding!!.formulaTanSenView.espressione = Expression(
            ExpressionFraction("sin α", CoefficientTerm(Product("1 - ", FormulaVariable(0, "sin", 2), "α")))
        )
        binding!!.formulaTanCosView.espressione = Expression(
            ExpressionFraction(CoefficientTerm(Product("1 - ", FormulaVariable(0, "cos", 2), "α")), "cos α")
        )
        binding!!.formulaTanTanView.espressione = Expression("tg α")
        binding!!.formulaTanCotView.espressione = Expression(
            ExpressionFraction(1, "cotg α")
        )
        binding!!.formulaCotSenView.espressione = Expression(
            ExpressionFraction(CoefficientTerm(Product("1 - ", FormulaVariable(0, "sin", 2), "α")), "sin α")
        )
        binding!!.formulaCotCosView.espressione = Expression(
            ExpressionFraction("cos α", CoefficientTerm(Product("1 - ", FormulaVariable(0, "cos", 2), "α")))
        )
        binding!!.formulaCotTanView.espressione = Expression(
            ExpressionFraction(1, "tg α")
        )
        binding!!.formulaCotCotView.espressione = Expression("cotg α")
        // The visibility swap comes after all sixteen assignments, so the table is never shown
        // partly filled.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

    override fun createPdfDocument(): PdfDocument? {
        val builder = PdfDocumentBuilder(requireContext())
        // Uses the same title source as the on-screen page, so the exported header matches what
        // the user sees.
        builder.setHeader(FragmentUtils.pdfTitle(element.title, this))
        // Five equal shares that add up to 100 give one label column plus one column per
        // trigonometric function.
        val widthPercentage = intArrayOf(20, 20, 20, 20, 20)
        val tableBuilder = ChartLayoutBuilder(
            ColumnWidths(widthPercentage),
            false
        )
        tableBuilder.alignment = CellAlignment.FIRST_NORMAL_OTHER_CENTER

        // The empty first header sits above the column of row labels added by buildFormulaRows.
        tableBuilder.setHeaders(
            "",
            getString(R.string.seno),
            getString(R.string.coseno),
            getString(R.string.tangente),
            getString(R.string.cotangente)
        )
        // Rows go sine, cosine, tangent, cotangent, and within each row the views follow the
        // header order (sin, cos, tg, cotg). If either order changes without the other, cells end
        // up under the wrong header.
        tableBuilder.addRow(
            *buildFormulaRows(
                this, R.string.seno,
                binding!!.formulaSenSenView,
                binding!!.formulaSenCosView,
                binding!!.formulaSenTanView,
                binding!!.formulaSenCotView
            )
        )
        tableBuilder.addRow(
            *buildFormulaRows(
                this, R.string.coseno,
                binding!!.formulaCosSenView,
                binding!!.formulaCosCosView,
                binding!!.formulaCosTanView,
                binding!!.formulaCosCotView
            )
        )
        tableBuilder.addRow(
            *buildFormulaRows(
                this, R.string.tangente,
                binding!!.formulaTanSenView,
                binding!!.formulaTanCosView,
                binding!!.formulaTanTanView,
                binding!!.formulaTanCotView
            )
        )
        tableBuilder.addRow(
            *buildFormulaRows(
                this, R.string.cotangente,
                binding!!.formulaCotSenView,
                binding!!.formulaCotCosView,
                binding!!.formulaCotTanView,
                binding!!.formulaCotCotView
            )
        )
        builder.addTable(tableBuilder.build(), 40)
        // finish is called on the builder before build produces the document.
        PdfDocumentBuilder.finish(builder)
        return builder.build()
    }

    override fun onDestroyView() {
        // The binding is dropped after the superclass handles view destruction, so the fragment
        // keeps no references to destroyed views.
        super.onDestroyView()
        binding = null
    }

    companion object {

        /**
         * Returns exactly five blocks: a text label followed by four expression cells, one for
         * each of the five column widths in createPdfDocument. The !! on each espressione throws
         * if populateFormulas has not filled that view yet.
         */
        @JvmStatic
        fun buildFormulaRows(
            fragment: FragmentFormulaFunzioniTrigonometriche,
            @StringRes headerRes: Int,
            first: ExpressionView,
            second: ExpressionView,
            third: ExpressionView,
            fourth: ExpressionView
        ): Array<Block> {
            // Resolves the label through the fragment's context, so it throws if the fragment is
            // not attached to a context.
            val header = fragment.requireContext().getString(headerRes)
            return arrayOf(
                TextBlock(header),
                ExpressionBlock(first.espressione!!),
                ExpressionBlock(second.espressione!!),
                ExpressionBlock(third.espressione!!),
                ExpressionBlock(fourth.espressione!!)
            )
        }
    }
}
