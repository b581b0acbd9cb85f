/*
 * Builds a screen that fills one table's four text cells with strings looked up by id and can
 * export that table to a PDF. onCreateView inflates the layout, checks that each required child
 * view exists and stores them in binding. showFormulas and createPdf both read binding with !!, so
 * they work only between onCreateView and onDestroyView, which clears it. showFormulas writes the
 * cells and then swaps the progress bar for the scroll view, and createPdf walks the table rows as
 * they are at that moment.
 */
package it.Bratatix.calcolielettrici.ui.formulario

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import binding.ConversioneBinding
import columns.ColumnWidths
import elements.SpacingElement
import formatter.TableFormatter
import pdf.PdfBuilder
import utils.getStringCompat

class FragmentFormulaCodiceInduttori : GeneralFragmentFormule() {

    var binding: ConversioneBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the view is returned to the caller instead of being added to
        // container here.
        val view = inflater.inflate(2131558540, container, false)

        // Reports the first view that the inflated layout does not contain
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup either yields the view or ends inflation through missingView, whose
        // exception names the resource, so the binding is never built with a null view.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363324) ?: missingView(2131363324)
        val textView1 = ViewBindings.findChildViewById<TextView>(view, 2131363391) ?: missingView(2131363391)
        val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131363392) ?: missingView(2131363392)
        val textView3 = ViewBindings.findChildViewById<TextView>(view, 2131363393) ?: missingView(2131363393)
        val textView4 = ViewBindings.findChildViewById<TextView>(view, 2131363394) ?: missingView(2131363394)
        val tableLayout = ViewBindings.findChildViewById<TableLayout>(view, 2131363412) ?: missingView(2131363412)
        val scrollView = ViewBindings.findChildViewById<HorizontalScrollView>(view, 2131363516)
            ?: missingView(2131363516)

        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        this.binding = ConversioneBinding(
            root, progressBar, textView1, textView2, textView3, textView4, tableLayout, scrollView
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view tree is destroyed; any later binding!! in this
        // class throws.
        binding = null
    }

    override fun showFormulas() {
        val binding = binding!!

        // The cells are set first; then GONE removes the progress bar from layout, and the scroll
        // view holding the table is shown.
        binding.tvCella1.text = getStringCompat(2131953824)
        (binding.tvCella2 as TextView).text = getStringCompat(2131953962)
        (binding.tvCella3 as TextView).text = getStringCompat(2131954156)
        (binding.tvCella4 as TextView).text = getStringCompat(2131953852)

        (binding.progressBar as ProgressBar).visibility = View.GONE
        (binding.scrollView as HorizontalScrollView).visibility = View.VISIBLE
    }

    override fun createPdf(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfBuilder(context)
        pdfBuilder.addTitle(getStringCompat(getFormula().titleRes), 0)
        pdfBuilder.add(SpacingElement(30, 0), 0)

        val tableLayout = binding!!.tlTabellaDati as TableLayout
        // Row 0 is flagged as header and every other row as data. An empty table adds no rows, and
        // a child that is not a TableRow makes the cast throw.
        for (i in 0 until tableLayout.childCount) {
            val row = tableLayout.getChildAt(i) as TableRow
            // The five widths add up to 100, and columns 0 and 3 are passed as hidden.
            pdfBuilder.add(
                TableFormatter.formatRow(
                    row = row,
                    columnWidths = ColumnWidths(20, 20, 20, 20, 20),
                    hiddenColumns = arrayOf(0, 3),
                    isInHeader = i == 0
                ),
                0
            )
        }

        // finish runs before build, and the built document goes to the caller.
        PdfBuilder.finish(pdfBuilder)
        return pdfBuilder.build()
    }
}
