/*
 * Shows a fuse-marking reference screen: it inflates a scrolling layout, binds its views by ID,
 * and can export the same content as a PDF. onCreateView builds the binding and onDestroyView
 * clears it. createPdf and onViewCreated both read that binding, so they only work while the view
 * exists. createPdf writes the marking image and then two heading-plus-table sections, using the
 * shared drawTableRows helper for each table. The help page is built from string resources.
 */
package it.Bratatix.calcolielettrici.ui.main

import android.content.res.Configuration
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import databinding.FragmentSchemaMotoreTrifase12MorsetiBinding
import columns.ColumnWidths
import guide.GuideContent
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import pdf.PdfBuilder
import table.TableBuilder
import utils.isTabletOrDesktop

class FragmentFusibiliMarcatura : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView; each binding!! below throws if it runs
     * outside that window.
     */
    private var binding: FragmentSchemaMotoreTrifase12MorsetiBinding? = null

    companion object {
        // Copies every row of the table layout into a two-column PDF table
        fun drawTableRows(pdfBuilder: PdfBuilder, tableLayout: TableLayout) {
            // Every table gets the same two-column width setting, however many cells its rows
            // hold.
            val tableBuilder = TableBuilder(ColumnWidths(50, 50))
            for (tableRow in tableLayout.children) {
                // This cast throws ClassCastException if the table layout holds any direct child
                // that is not a TableRow.
                tableRow as TableRow
                // The row's child views themselves, not their text, become the cells, in layout
                // order.
                tableBuilder.addRow(*tableRow.children.toList().toTypedArray())
            }
            // The table is added once, after all rows are collected, with a top margin of 15.
            pdfBuilder.addTable(tableBuilder, marginTop = 15)
        }
    }

    override fun isPdfSupported() = true

    /**
     * Output follows the screen's order: header, marking text, image, then the speed section and
     * the breaking-capacity section, each a heading followed by its table, then the footer.
     */
    override fun createPdf(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfBuilder(context)
        pdfBuilder.addHeader(elemento.titolo)

        val marcatura = getString(R.string.fusibile_marcatura)
        pdfBuilder.addText(marcatura, marginTop = 15)

        // The ImageView itself is handed to the builder, with a top margin of 30.
        binding!!.marcaturaImageview.also {
            pdfBuilder.addImage(it, marginTop = 30)
        }
        // The heading text is read from the displayed TextView, so the PDF uses the same wording
        // as the screen.
        val velocitaTextView = binding!!.velocitaInterventoTextview.text
        pdfBuilder.addText(velocitaTextView, marginTop = 40)

        val velocitaTableLayout = binding!!.velocitaInterventoTableLayout
        drawTableRows(pdfBuilder, velocitaTableLayout)

        val potereInterruzioneTextView = binding!!.potereInterruzioneTextview.text
        pdfBuilder.addText(potereInterruzioneTextView, marginTop = 40)

        val potereInterruzioneTableLayout = binding!!.potereInterruzioneTableLayout
        drawTableRows(pdfBuilder, potereInterruzioneTableLayout)

        pdfBuilder.addFooter()
        return pdfBuilder.build()
    }

    /**
     * A custom getter, so a new GuideContent is built on every access.
     */
    override val helpPage get() = GuideContent().apply {
        descrizione = DescrizioneGuida(
            R.string.guida_calcolo_fusibili_text
        )
        paragrafi = listOf(
            ParametroGuida(R.string.info, R.string.contenuto_calcolo_fusibili),
            ParametroGuida(R.string.fusibile, R.string.contenuto_che_fusibile_serve)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching (attachToRoot false); the fragment attaches the returned root
        // itself.
        val view = inflater.inflate(2131558574, container, false)

        // Binds the layout's views, failing on the first required view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup returns the view or throws through missingView, so the binding is only built
        // once every required view is found.
        val textView1 = ViewBindings.findChildViewById<TextView>(view, 2131362257) ?: missingView(2131362257)
        val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131362259) ?: missingView(2131362259)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362875) ?: missingView(2131362875)
        val marcaturaImageview = ViewBindings.findChildViewById<ImageView>(view, 2131363031) ?: missingView(2131363031)
        val textView3 = ViewBindings.findChildViewById<TextView>(view, 2131363253) ?: missingView(2131363253)
        val potereInterruzioneLayout =
            ViewBindings.findChildViewById<LinearLayout>(view, 2131363294) ?: missingView(2131363294)
        val potereInterruzioneTableLayout =
            ViewBindings.findChildViewById<TableLayout>(view, 2131363295) ?: missingView(2131363295)
        val potereInterruzioneTextview =
            ViewBindings.findChildViewById<TextView>(view, 2131363296) ?: missingView(2131363296)
        // The root must be a ScrollView or this cast throws; it is passed to the binding twice, as
        // the root and as a named view.
        val scrollView = view as ScrollView
        val textView4 = ViewBindings.findChildViewById<TextView>(view, 2131363560) ?: missingView(2131363560)
        val textView5 = ViewBindings.findChildViewById<TextView>(view, 2131363744) ?: missingView(2131363744)
        val velocitaInterventoLayout =
            ViewBindings.findChildViewById<LinearLayout>(view, 2131363972) ?: missingView(2131363972)
        val velocitaInterventoTableLayout =
            ViewBindings.findChildViewById<TableLayout>(view, 2131363973) ?: missingView(2131363973)
        val velocitaInterventoTextview =
            ViewBindings.findChildViewById<TextView>(view, 2131363974) ?: missingView(2131363974)

        // Arguments are matched by position, so swapping two views of the same type still compiles
        // but binds them to the wrong properties.
        binding = FragmentSchemaMotoreTrifase12MorsetiBinding(
            scrollView, textView1, textView2, linearLayout, marcaturaImageview, textView3,
            potereInterruzioneLayout, potereInterruzioneTableLayout, potereInterruzioneTextview, scrollView,
            textView4, textView5, velocitaInterventoLayout, velocitaInterventoTableLayout, velocitaInterventoTextview
        )
        return scrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the hierarchy is destroyed; later binding!! access
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Side by side only on large screens in landscape
        binding!!.linearLayout1.apply {
            val context = requireContext()
            orientation = if (context.isTabletOrDesktop() &&
                    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                LinearLayout.HORIZONTAL
            else LinearLayout.VERTICAL
        }
    }
}
