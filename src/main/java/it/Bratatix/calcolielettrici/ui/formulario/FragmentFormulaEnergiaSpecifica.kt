/*
 * Shows a formula expression, three titled tables and a legend, and exports all of them to a PDF.
 * onCreateView checks ten child views and stores them in binding, which onDestroyView clears
 * again. showFormulas sets the expression and builds the legend text from DefaultValues, then
 * swaps the progress bar for a vertical scroll view. createPdf reads back the expression, each
 * title and table, and the legend, passing every table through the shared addTableRows helper.
 */
package it.Bratatix.calcolielettrici.ui.formulario

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import binding.FragmentBinding
import columns.ColumnWidths
import pdfelements.LayoutView
import expression.Expression
import expression.Variable
import helper.FormulaHelper
import it.lannono.expressions.view.ExpressionView
import defaults.DefaultValues
import pdflayout.PdfLayout
import pdf.PdfBuilder
import pdf.PdfTable
import utils.TemperatureConverter
import utils.getStringCompat

class FragmentFormulaEnergiaSpecifica : GeneralFragmentFormule() {

    var binding: FragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the view is returned rather than added to container here.
        val view = inflater.inflate(2131558552, container, false)

        // Reports the first view that the inflated layout does not contain
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup fails fast through missingView, naming the missing resource in the
        // NullPointerException.
        val faseTable = ViewBindings.findChildViewById<TableLayout>(view, 2131362391) ?: missingView(2131362391)
        val faseText = ViewBindings.findChildViewById<TextView>(view, 2131362392) ?: missingView(2131362392)
        val expressionView = ViewBindings.findChildViewById<ExpressionView>(view, 2131362582)
            ?: missingView(2131362582)
        val legendText = ViewBindings.findChildViewById<TextView>(view, 2131362978) ?: missingView(2131362978)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363324) ?: missingView(2131363324)
        val multipolarTable = ViewBindings.findChildViewById<TableLayout>(view, 2131363330)
            ?: missingView(2131363330)
        val multipolarText = ViewBindings.findChildViewById<TextView>(view, 2131363331) ?: missingView(2131363331)
        val unipolarTable = ViewBindings.findChildViewById<TableLayout>(view, 2131363332)
            ?: missingView(2131363332)
        val unipolarText = ViewBindings.findChildViewById<TextView>(view, 2131363333) ?: missingView(2131363333)
        val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131363516) ?: missingView(2131363516)

        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        // Arguments are positional, so their order must match FragmentBinding's constructor;
        // several are TableLayout or TextView, so a swap would compile unnoticed.
        this.binding = FragmentBinding(
            root, faseTable, faseText, expressionView, legendText, progressBar,
            multipolarTable, multipolarText, unipolarTable, unipolarText, scrollView
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view references; later binding!! calls in this class throw.
        binding = null
    }

    override fun showFormulas() {
        // The local copy shadows the field and throws at once if the view is already destroyed.
        val binding = binding!!

        (binding.expressionView as ExpressionView).espressione = Expression(
            "E =",
            Variable(0, "k", 2),
            Variable(0, "S", 2)
        )

        // Entries are added in order E, k, A and s, and format() later turns them into the legend
        // text; k is added with null as its last argument.
        val defaultValues = DefaultValues(requireContext(), 9).apply {
            add("E", 2131952429, 2131954260)
            add("k", 2131952365, null)
            // getFormattedString receives this DefaultValues while it holds only E and k, together
            // with the symbol S.
            add(
                "A", 2131952341,
                FormulaHelper.getFormattedString(2131954343, this, "S", 2131953970, 2131954259)
            )
            add("s", 2131954121, 2131954359)
        }

        (binding.tvLegenda as TextView).text = defaultValues.format()

        (binding.progressBar as ProgressBar).visibility = View.GONE
        // Here scrollView is a plain ScrollView and is set without a cast.
        binding.scrollView.visibility = View.VISIBLE
    }

    override fun createPdf(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfBuilder(context)
        pdfBuilder.addTitle(getStringCompat(getFormula().titleRes), 0)
        // The !! throws if no expression has been set; in this file only showFormulas sets it, so
        // createPdf relies on it having run.
        pdfBuilder.add(LayoutView((binding!!.expressionView as ExpressionView).espressione!!), 30)
        // Sections follow in order: tvFase with tlFase, then the Unipolare pair, then the
        // Multipolare pair, each heading added with 40 and followed by its table.
        pdfBuilder.addText(binding!!.tvFase.text, 40)
        addTableRows(pdfBuilder, binding!!.tlFase as TableLayout)
        pdfBuilder.addText((binding!!.tvProtezioneUnipolare as TextView).text, 40)
        addTableRows(pdfBuilder, binding!!.tlProtezioneUnipolare as TableLayout)
        pdfBuilder.addText((binding!!.tvProtezioneMultipolare as TextView).text, 40)
        addTableRows(pdfBuilder, binding!!.tlProtezioneMultipolare as TableLayout)
        // The legend view goes into a PdfLayout whose content is handed, with the builder, to
        // FormulaHelper.buildPdf, and its result is the returned document.
        val pdfLayout = PdfLayout()
        PdfLayout.addTextView(pdfLayout, binding!!.tvLegenda as TextView)
        return FormulaHelper.buildPdf(pdfBuilder, 0, pdfLayout.content, pdfBuilder)
    }

    companion object {
        /**
         * JvmStatic also exposes it to Java as a static method; it takes the builder and table as
         * arguments and never touches binding.
         */
        @JvmStatic
        fun addTableRows(pdfBuilder: PdfBuilder, tableLayout: TableLayout) {
            // The widths add up to 34+33+33 = 100, and headerRows is set to 2 before any row is
            // added.
            val table = PdfTable(ColumnWidths(34, 33, 33), true).apply { headerRows = 2 }
            // Each child must be a TableRow; each cell view becomes one string through
            // TemperatureConverter.getViewText and is spread as varargs, so a row of three cells
            // gives addRow(a, b, c). An empty table still yields a table with no rows.
            for (row in tableLayout.children) {
                table.addRow(*(row as TableRow).children.map(TemperatureConverter::getViewText).toList().toTypedArray())
            }
            // The table is built once, after all rows are in, and added with 15.
            pdfBuilder.add(table.build(), 15)
        }
    }
}
