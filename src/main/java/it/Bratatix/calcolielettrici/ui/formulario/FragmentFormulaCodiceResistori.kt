/*
 * Builds a screen with two titled tables whose ten text cells get strings looked up by id, and
 * exports both tables to a PDF. onCreateView checks that each of the sixteen child views exists
 * and stores them in binding, which onDestroyView clears again, so showFormulas and createPdf must
 * run while the view is alive. showFormulas fills the cells, then swaps the progress bar for the
 * scroll view. createPdf writes a title, then for each table its title text, spacing and rows,
 * with a divider between the two sections.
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
import binding.FragmentPotenzaMotoreBinding
import columns.ColumnWidths
import elements.DividerElement
import elements.SpacingElement
import formatter.TableFormatter
import pdf.PdfBuilder
import utils.getStringCompat

class FragmentFormulaCodiceResistori : GeneralFragmentFormule() {

    var binding: FragmentPotenzaMotoreBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment returns the view rather than adding it to
        // container.
        val view = inflater.inflate(2131558541, container, false)

        // Reports the first view that the inflated layout does not contain
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup fails fast through missingView, naming the missing resource in the
        // NullPointerException.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363324) ?: missingView(2131363324)
        val textView1 = ViewBindings.findChildViewById<TextView>(view, 2131363391) ?: missingView(2131363391)
        val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131363392) ?: missingView(2131363392)
        val textView3 = ViewBindings.findChildViewById<TextView>(view, 2131363393) ?: missingView(2131363393)
        val textView4 = ViewBindings.findChildViewById<TextView>(view, 2131363394) ?: missingView(2131363394)
        val textView5 = ViewBindings.findChildViewById<TextView>(view, 2131363395) ?: missingView(2131363395)
        val textView6 = ViewBindings.findChildViewById<TextView>(view, 2131363396) ?: missingView(2131363396)
        val textView7 = ViewBindings.findChildViewById<TextView>(view, 2131363397) ?: missingView(2131363397)
        val textView8 = ViewBindings.findChildViewById<TextView>(view, 2131363398) ?: missingView(2131363398)
        val textView9 = ViewBindings.findChildViewById<TextView>(view, 2131363399) ?: missingView(2131363399)
        val textView10 = ViewBindings.findChildViewById<TextView>(view, 2131363400) ?: missingView(2131363400)
        val tableLayout1 = ViewBindings.findChildViewById<TableLayout>(view, 2131363412) ?: missingView(2131363412)
        val titleView1 = ViewBindings.findChildViewById<TextView>(view, 2131363413) ?: missingView(2131363413)
        val tableLayout2 = ViewBindings.findChildViewById<TableLayout>(view, 2131363414) ?: missingView(2131363414)
        val titleView2 = ViewBindings.findChildViewById<TextView>(view, 2131363415) ?: missingView(2131363415)
        val scrollView = ViewBindings.findChildViewById<HorizontalScrollView>(view, 2131363516)
            ?: missingView(2131363516)

        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        // Arguments are positional, so their order must match FragmentPotenzaMotoreBinding's
        // constructor; swapping two views of the same type would still compile and put text in the
        // wrong cell.
        this.binding = FragmentPotenzaMotoreBinding(
            root, progressBar, textView1, textView2, textView3, textView4, textView5,
            textView6, textView7, textView8, textView9, textView10,
            tableLayout1, titleView1, tableLayout2, titleView2, scrollView
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view references; later calls to showFormulas or createPdf would throw on
        // binding!!.
        binding = null
    }

    override fun showFormulas() {
        val binding = binding!!

        // Cells 1 to 4 and cells 5 to 8 get the same four string ids in the same order, while
        // cells 9 and 10 get ids of their own.
        binding.tvCella1.text = getStringCompat(2131953824)
        binding.tvCella2.text = getStringCompat(2131953962)
        binding.tvCella3.text = getStringCompat(2131954156)
        binding.tvCella4.text = getStringCompat(2131953852)
        binding.tvCella5.text = getStringCompat(2131953824)
        (binding.tvCella6 as TextView).text = getStringCompat(2131953962)
        (binding.tvCella7 as TextView).text = getStringCompat(2131954156)
        (binding.tvCella8 as TextView).text = getStringCompat(2131953852)
        (binding.tvCella9 as TextView).text = getStringCompat(2131953853)
        (binding.tvCella10 as TextView).text = getStringCompat(2131953969)

        (binding.progressBar as ProgressBar).visibility = View.GONE
        (binding.scrollView as HorizontalScrollView).visibility = View.VISIBLE
    }

    override fun createPdf(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfBuilder(context)
        pdfBuilder.addTitle(getStringCompat(getFormula().titleRes), 0)
        // The first section's heading is copied from tvTitolo1's current text, so it reflects
        // whatever the view shows.
        pdfBuilder.addText((binding!!.tvTitolo1 as TextView).text, 20)
        pdfBuilder.add(SpacingElement(30, 0), 0)

        val tableLayout1 = binding!!.tlTabellaDati1 as TableLayout
        // Row 0 is passed as the header; an empty table adds nothing, and a child that is not a
        // TableRow makes the cast throw.
        for (i in 0 until tableLayout1.childCount) {
            val row = tableLayout1.getChildAt(i) as TableRow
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

        // The divider goes after the last row of the first table and before the second section's
        // heading.
        pdfBuilder.add(DividerElement(), 0)
        pdfBuilder.addText((binding!!.tvTitolo2 as TextView).text, 20)
        pdfBuilder.add(SpacingElement(30, 0), 0)

        val tableLayout2 = binding!!.tlTabellaDati2 as TableLayout
        // Same walk over the second table: row 0 is the header and each child must be a TableRow.
        for (i in 0 until tableLayout2.childCount) {
            val row = tableLayout2.getChildAt(i) as TableRow
            // Seven widths, 14+13+13+13+19+14+14 = 100, with columns 0 and 4 passed as hidden; the
            // widths belong to this table's layout, not the first one's.
            pdfBuilder.add(
                TableFormatter.formatRow(
                    row = row,
                    columnWidths = ColumnWidths(14, 13, 13, 13, 19, 14, 14),
                    hiddenColumns = arrayOf(0, 4),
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
