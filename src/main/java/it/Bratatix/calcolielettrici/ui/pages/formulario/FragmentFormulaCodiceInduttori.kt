/*
 * Shows a band table with four header labels and exports that table to a PDF. onCreateView
 * inflates the layout and looks up each required child by id. It builds the binding by hand, or
 * throws if any view is absent; onDestroyView clears the binding. populateFormulas writes
 * localized band names into the header cells and swaps the progress view for the scroll view.
 * createPdfDocument walks the rows of resistori4ColoriTableLayout and passes each row view to
 * FragmentUtils.tableRowBlock, so the rows are read at the moment of export.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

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
import columns.ColumnWidths
import pdfblocks.SpaceBlock
import app.binding.FragmentFormCodiceInduttoriBinding
import pdf.PdfDocumentBuilder
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

class FragmentFormulaCodiceInduttori : GeneralFragmentFormule() {
    /**
     * Set only when every lookup in onCreateView succeeds; it is null before that and after
     * onDestroyView.
     */
    private var binding: FragmentFormCodiceInduttoriBinding? = null

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(FragmentUtils.getString(getElement().title, this))
        // A SpaceBlock(30, 0) sits between the title and the first row.
        builder.addBlock(SpaceBlock(30, 0), 0)

        val binding = binding!!
        // Rows are read in child order; an empty table yields a PDF with only the title and the
        // space.
        for (i in 0  until binding.resistori4ColoriTableLayout.childCount) {
            // The cast throws ClassCastException if the table ever holds a child that is not a
            // TableRow.
            val row = binding.resistori4ColoriTableLayout.getChildAt(i) as TableRow

            // Five widths summing to 100, one per column of each row.
            val column = ColumnWidths(20, 20, 20, 20, 20)

            // The fourth argument is true only for i == 0, so the first row is the only one passed
            // true; arrayOf(0, 3) is the same for every row.
            builder.addBlock(
                FragmentUtils.tableRowBlock(
                    row,
                    column,
                    arrayOf(0, 3),
                    i == 0,
                ),
                0
            )
        }

        // Called after the last row block has been added and before build().
        PdfDocumentBuilder.finish(builder)

        return builder.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment framework attaches the returned root itself.
        val view = inflater.inflate(
            R.layout.fragment_form_codice_induttori,
            container,
            false
        )

        // Binds the required views; the id of the first missing one is reported
        var id = R.id.progress
        // Each lookup happens only when all earlier ones succeeded, and id is advanced just before
        // each one. At the fall-through, id therefore names the view that came back null.
        val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
        if (progress != null) {
            id = R.id.res_4_colori_fascia_1_textview
            val res4ColoriFascia1Textview =
                ViewBindings.findChildViewById<TextView>(view, R.id.res_4_colori_fascia_1_textview)
            if (res4ColoriFascia1Textview != null) {
                id = R.id.res_4_colori_fascia_2_textview
                val res4ColoriFascia2Textview =
                    ViewBindings.findChildViewById<TextView>(view, R.id.res_4_colori_fascia_2_textview)
                if (res4ColoriFascia2Textview != null) {
                    id = R.id.res_4_colori_fascia_3_textview
                    val res4ColoriFascia3Textview =
                        ViewBindings.findChildViewById<TextView>(view, R.id.res_4_colori_fascia_3_textview)
                    if (res4ColoriFascia3Textview != null) {
                        id = R.id.res_4_colori_fascia_4_textview
                        val res4ColoriFascia4Textview =
                            ViewBindings.findChildViewById<TextView>(view, R.id.res_4_colori_fascia_4_textview)
                        if (res4ColoriFascia4Textview != null) {
                            id = R.id.resistori_4_colori_table_layout
                            val resistori4ColoriTableLayout =
                                ViewBindings.findChildViewById<TableLayout>(view, R.id.resistori_4_colori_table_layout)
                            if (resistori4ColoriTableLayout != null) {
                                id = R.id.scrollview
                                val scrollview =
                                    ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.scrollview)
                                if (scrollview != null) {
                                    // The cast assumes the layout's root is a RelativeLayout; any
                                    // other root type throws ClassCastException here.
                                    val root = view as RelativeLayout
                                    binding = FragmentFormCodiceInduttoriBinding(
                                        root,
                                        progress,
                                        res4ColoriFascia1Textview,
                                        res4ColoriFascia2Textview,
                                        res4ColoriFascia3Textview,
                                        res4ColoriFascia4Textview,
                                        resistori4ColoriTableLayout,
                                        scrollview
                                    )
                                    // Returning here skips the throw below; the binding is
                                    // assigned only when all seven lookups have returned views.
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form. For example, if only scrollview
        // is missing, id was last set to R.id.scrollview, so the message names that entry.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed views while the fragment object survives.
        binding = null
    }

    override fun populateFormulas() {
        val binding = binding!!

        // The header labels are written from code after inflation, so until populateFormulas runs
        // they show whatever the layout holds.
        binding.res4ColoriFascia1Textview.text = FragmentUtils.getString(R.string.prima_fascia, this)
        binding.res4ColoriFascia2Textview.text = FragmentUtils.getString(R.string.seconda_fascia, this)
        binding.res4ColoriFascia3Textview.text = FragmentUtils.getString(R.string.terza_fascia, this)
        binding.res4ColoriFascia4Textview.text = FragmentUtils.getString(R.string.quarta_fascia, this)

        // The table stays hidden behind the progress view until the labels are set.
        binding.progress.visibility = View.GONE
        binding.scrollview.visibility = View.VISIBLE
    }
}
