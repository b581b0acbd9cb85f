/*
 * Shows one motor connection section, taken from the fragment arguments, as a diagram image
 * followed by one row per connection with its L1, L2 and L3 terminals and a value, and exports the
 * same content to a PDF. onCreateView finds the required views and stores them in binding, and
 * onViewCreated then reads the section and fills the image and rows. createPdfDocument reuses both
 * the section and the ImageView from binding, so it works only after onViewCreated has run and
 * before onDestroyView clears binding.
 */
package it.Bratatix.calcolielettrici.ui.motor

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import columns.ColumnWidths
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.calcoli.MotorConnectionRow
import model.MotorConnectionSection
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import parts.ViewParts
import pdf.PdfBuilder
import pdf.PdfTable

class FragmentConnessioniMotore : GeneralFragmentCalcolo() {

    // first = root ScrollView, second = ImageView, third = LinearLayout of the rows
    private var binding: ViewParts? = null
    private lateinit var motorConnectionSection: MotorConnectionSection

    /**
     * GeneralFragment.startLoading shows its loading dialog and starts the loading thread only
     * when this returns true, so returning true turns loading on for this screen.
     */
    override fun shouldShowLoading(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a ScrollView, because it is cast to one when binding is built below.
        val view = inflater.inflate(R.layout.fragment_connessioni_motore, container, false)
        // id is reassigned before each lookup so that, on failure, the exception names the first
        // required view that was not found.
        var id = R.id.imageview
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = R.id.rows_layout
            val rowsLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (rowsLayout != null) {
                binding = ViewParts(view as ScrollView, imageView, rowsLayout)
                return binding!!.first as ScrollView
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views; any binding!! access after this point
        // throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        reloadActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inizializza UI
        val args = requireArguments()
        // requireArguments throws if no arguments were set, and the non-null cast fails if the
        // "CONNESSIONI_MOTORE" entry is missing, so callers must always pass the section under
        // this key.
        motorConnectionSection = args.getSerializable("CONNESSIONI_MOTORE") as MotorConnectionSection
        setFragmentTitle(motorConnectionSection.title)

        (binding!!.second as ImageView).setImageResource(motorConnectionSection.imageResId)

        // Inserisce i connessioni
        for (rigaConnessione in motorConnectionSection.rows) {
            // The parent is passed only to get layout params, with attachToRoot false, so inflate
            // returns the row itself and the lookups below search only that row before it is
            // added.
            val rowView = layoutInflater.inflate(
                R.layout.riga_scheda_connessioni_motore,
                binding!!.third as LinearLayout, false
            )
            rowView.findViewById<TextView>(R.id.titolo_connessione).text = getRowTitle(rigaConnessione)
            rowView.findViewById<TextView>(R.id.l1).text = rigaConnessione.l1
            rowView.findViewById<TextView>(R.id.l2).text = rigaConnessione.l2
            rowView.findViewById<TextView>(R.id.l3).text = rigaConnessione.l3
            // A null value is shown as "-", which matches the join row of the PDF table.
            rowView.findViewById<TextView>(R.id.value).text = rigaConnessione.value ?: "-"
            (binding!!.third as LinearLayout).addView(rowView)
        }
    }

    /**
     * Builds the row label used by both the screen and the PDF, so the two always match. With a
     * nonzero titleResId the resource text comes first, for example resource text "Star" and title
     * "400 V" give "Star - 400 V"; with titleResId 0 only the raw title is returned.
     */
    fun getRowTitle(row: MotorConnectionRow): String {
        val resId = row.titleResId
        val title = row.title
        return if (resId != 0) {
            getString(resId) + " - $title"
        } else {
            title
        }
    }

    override fun createPdfDocument(): PdfDocument {
        val context: Context = requireContext()
        val pdfBuilder = PdfBuilder(context)
        pdfBuilder.addHeader(elemento.title)
        // Draws the ImageView currently on screen, so the PDF image is whatever onViewCreated set.
        pdfBuilder.addImageWithPadding(binding!!.second as ImageView, 40)
        for (rigaConnessione in motorConnectionSection.rows) {
            pdfBuilder.addText(getRowTitle(rigaConnessione), 40)
            // Two equal columns, labels on the left and connection values on the right.
            val columnWidths = ColumnWidths(50, 50)
            val table = PdfTable(columnWidths, false)
            table.addRow("L1", rigaConnessione.l1)
            table.addRow("L2", rigaConnessione.l2)
            table.addRow("L3", rigaConnessione.l3)
            table.addRow(getString(R.string.join), rigaConnessione.value ?: "-")
            pdfBuilder.addTable(table.build(), 10)
        }
        pdfBuilder.addFooter()
        return pdfBuilder.build()
    }

    companion object

}
