/*
 * Shows two band tables, one with four bands and one with six, each under its own heading, and
 * exports both to a PDF. onCreateView inflates the layout and fetches sixteen children by id in a
 * fixed order. It constructs the binding by hand, or throws with the name of the first missing
 * view; onDestroyView clears the binding. populateFormulas writes localized band names into the
 * ten header cells and reveals the scroll view. createPdfDocument reads both headings from the
 * live text views and hands every table row to FragmentUtils.tableRowBlock, with a divider between
 * the four-band and six-band sections.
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
import elements.HorizontalDivider
import pdfblocks.SpaceBlock
import app.binding.FragmentFormCodiceResistoriBinding
import pdf.PdfDocumentBuilder
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

class FragmentFormulaCodiceResistori : GeneralFragmentFormule() {
    /**
     * Non-null only after all sixteen lookups in onCreateView succeed, and null again after
     * onDestroyView; the !! reads in createPdfDocument and populateFormulas throw outside that
     * window.
     */
    private var binding: FragmentFormCodiceResistoriBinding? = null

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(FragmentUtils.getString(getElement().title, this))

        // The local val shadows the field, so both table loops below use one non-null reference.
        val binding = binding!!
        // The heading is taken from the view as displayed, so it is whatever text the view
        // currently holds.
        val titulus4t = binding.resistori4ColoriTextview.text
        builder.addText(titulus4t, 20)
        // The same SpaceBlock(30, 0) separates each heading from its table's rows.
        builder.addBlock(SpaceBlock(30, 0), 0)


        // Loops over every child row; an empty table adds no row blocks, and the section is then
        // only its heading and spacing.
        for (i in 0  until binding.resistori4ColoriTableLayout.childCount) {
            // ClassCastException if a child that is not a TableRow is ever put in the table.
            val row = binding.resistori4ColoriTableLayout.getChildAt(i) as TableRow

            // Five equal widths totalling 100, one per column.
            val column = ColumnWidths(20, 20, 20, 20, 20)

            // Row 0 is the only one passed true. arrayOf(0, 3) is the same for every row of this
            // table, while the six-band table passes arrayOf(0, 4).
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
        // The divider is placed once, after the last four-band row and before the six-band
        // heading.
        builder.addBlock(HorizontalDivider(), 0)

        val titulus6t = binding.resistori6ColoriTextview.text
        // The six-band heading is read the same way, from the current text of
        // resistori6ColoriTextview.
        builder.addText(titulus6t, 20)
        builder.addBlock(SpaceBlock(30, 0), 0)

        // Same row pattern as above, now over the six-band table.
        for (i in 0  until binding.resistori6ColoriTableLayout.childCount) {
            val row = binding.resistori6ColoriTableLayout.getChildAt(i) as TableRow

            // Seven widths: 14 + 13 + 13 + 13 + 19 + 14 + 14 = 100. The columns fill the same
            // total as the five 20s above, with one entry per column: seven here against five in
            // the four-band table.
            val column = ColumnWidths(14, 13, 13, 13, 19, 14, 14)

            builder.addBlock(
                FragmentUtils.tableRowBlock(
                    row,
                    column,
                    arrayOf(0, 4),
                    i == 0
                ),
                0
            )
        }

        // Called once, after both tables and the divider have been added and before build().
        PdfDocumentBuilder.finish(builder)

        return builder.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment framework attaches the returned root.
        val view = inflater.inflate(
            R.layout.fragment_form_codice_resistori,
            container,
            false
        )

        // Binds the required views; the id of the first missing one is reported
        var id = R.id.progress
        // Sixteen nested lookups follow. Each runs only if all earlier ones returned a view, and
        // id is set to the next id right before each, so the first null leaves id naming exactly
        // that view.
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
                            id = R.id.res_6_colori_fascia_1_textview
                            val res6ColoriFascia1Textview =
                                ViewBindings.findChildViewById<TextView>(view, R.id.res_6_colori_fascia_1_textview)
                            if (res6ColoriFascia1Textview != null) {
                                id = R.id.res_6_colori_fascia_2_textview
                                val res6ColoriFascia2Textview =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.res_6_colori_fascia_2_textview)
                                if (res6ColoriFascia2Textview != null) {
                                    // Example: if res_6_colori_fascia_3_textview is absent, the
                                    // lookups through res_6_colori_fascia_2_textview succeed and
                                    // id becomes R.id.res_6_colori_fascia_3_textview. The null
                                    // check then fails, the remaining lookups are skipped, and the
                                    // exception names that entry.
                                    id = R.id.res_6_colori_fascia_3_textview
                                    val res6ColoriFascia3Textview =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.res_6_colori_fascia_3_textview)
                                    if (res6ColoriFascia3Textview != null) {
                                        id = R.id.res_6_colori_fascia_4_textview
                                        val res6ColoriFascia4Textview =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.res_6_colori_fascia_4_textview)
                                        if (res6ColoriFascia4Textview != null) {
                                            id = R.id.res_6_colori_fascia_5_textview
                                            val res6ColoriFascia5Textview =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.res_6_colori_fascia_5_textview)
                                            if (res6ColoriFascia5Textview != null) {
                                                id = R.id.res_6_colori_fascia_6_textview
                                                val res6ColoriFascia6Textview =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.res_6_colori_fascia_6_textview)
                                                if (res6ColoriFascia6Textview != null) {
                                                    // The tables and headings are looked up after all
                                                    // ten band labels; reordering these blocks only
                                                    // changes which id is reported when several views
                                                    // are missing.
                                                    id = R.id.resistori_4_colori_table_layout
                                                    val resistori4ColoriTableLayout =
                                                        ViewBindings.findChildViewById<TableLayout>(view, R.id.resistori_4_colori_table_layout)
                                                    if (resistori4ColoriTableLayout != null) {
                                                        id = R.id.resistori_4_colori_textview
                                                        val resistori4ColoriTextview =
                                                            ViewBindings.findChildViewById<TextView>(view, R.id.resistori_4_colori_textview)
                                                        if (resistori4ColoriTextview != null) {
                                                            id = R.id.resistori_6_colori_table_layout
                                                            val resistori6ColoriTableLayout =
                                                                ViewBindings.findChildViewById<TableLayout>(view, R.id.resistori_6_colori_table_layout)
                                                            if (resistori6ColoriTableLayout != null) {
                                                                id = R.id.resistori_6_colori_textview
                                                                val resistori6ColoriTextview =
                                                                    ViewBindings.findChildViewById<TextView>(view, R.id.resistori_6_colori_textview)
                                                                if (resistori6ColoriTextview != null) {
                                                                    id = R.id.scrollview
                                                                    val scrollview =
                                                                        ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.scrollview)
                                                                    if (scrollview != null) {
                                                                        // Assumes the layout's root is a RelativeLayout; any
                                                                        // other type throws ClassCastException.
                                                                        val root = view as RelativeLayout
                                                                        // Arguments must follow FragmentFormCodiceResistoriBinding's
                                                                        // parameter order. Twelve of them are TextViews, so
                                                                        // a swap among those compiles silently and mislabels
                                                                        // bands.
                                                                        binding = FragmentFormCodiceResistoriBinding(
                                                                            root,
                                                                            progress,
                                                                            res4ColoriFascia1Textview,
                                                                            res4ColoriFascia2Textview,
                                                                            res4ColoriFascia3Textview,
                                                                            res4ColoriFascia4Textview,
                                                                            res6ColoriFascia1Textview,
                                                                            res6ColoriFascia2Textview,
                                                                            res6ColoriFascia3Textview,
                                                                            res6ColoriFascia4Textview,
                                                                            res6ColoriFascia5Textview,
                                                                            res6ColoriFascia6Textview,
                                                                            resistori4ColoriTableLayout,
                                                                            resistori4ColoriTextview,
                                                                            resistori6ColoriTableLayout,
                                                                            resistori6ColoriTextview,
                                                                            scrollview
                                                                        )
                                                                        // Returning here skips the throw below.
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName returns the package:type/name form of
        // the id last assigned.
        val resourceName = view.resources.getResourceName(id)
        // Throwing before any assignment means the fragment never holds a partly built binding.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view tree while the fragment object lives on.
        binding = null
    }

    override fun populateFormulas() {
        val binding = binding!!

        // The four-band labels are written here, overriding whatever the layout held.
        binding.res4ColoriFascia1Textview.text = FragmentUtils.getString(R.string.prima_fascia, this)
        binding.res4ColoriFascia2Textview.text = FragmentUtils.getString(R.string.seconda_fascia, this)
        binding.res4ColoriFascia3Textview.text = FragmentUtils.getString(R.string.terza_fascia, this)
        binding.res4ColoriFascia4Textview.text = FragmentUtils.getString(R.string.quarta_fascia, this)

        // The six-band table reuses the first four label strings and adds quinta_fascia and
        // sesta_fascia for the last two cells.
        binding.res6ColoriFascia1Textview.text = FragmentUtils.getString(R.string.prima_fascia, this)
        binding.res6ColoriFascia2Textview.text = FragmentUtils.getString(R.string.seconda_fascia, this)
        binding.res6ColoriFascia3Textview.text = FragmentUtils.getString(R.string.terza_fascia, this)
        binding.res6ColoriFascia4Textview.text = FragmentUtils.getString(R.string.quarta_fascia, this)
        binding.res6ColoriFascia5Textview.text = FragmentUtils.getString(R.string.quinta_fascia, this)
        binding.res6ColoriFascia6Textview.text = FragmentUtils.getString(R.string.sesta_fascia, this)

        // Both tables remain hidden behind the progress view until every label above has been set.
        binding.progress.visibility = View.GONE
        binding.scrollview.visibility = View.VISIBLE
    }
}
