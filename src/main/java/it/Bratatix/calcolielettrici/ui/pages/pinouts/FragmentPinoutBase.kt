/*
 * Builds a scrolling page of pinout sections and can export the same sections as a PDF.
 * onCreateView wraps a vertical LinearLayout in a ScrollView. onViewCreated empties the pinouts
 * list and calls the subclass's setupPinouts. Holders passed from there to addPinouts are both
 * recorded and inflated into rootLayout. createPdfDocument later walks the recorded holders in
 * order and rebuilds each title, image, caption and pin table as PDF blocks, so it depends on
 * addPinouts having run for the current view.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.attrs.AttributeHolder
import columns.ColumnWidths

import app.pdf.Block
import elements.ChartDrawable
import pdf.PdfTable
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfelements.TextStyle

import pdfstyle.Padding
import pdfstyles.PdfSpacing

import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.ui.view.ColoredZoomControls
import it.lannono.calcolielettrici.huawei.R

import zoom.ZoomListener
import zoom.ZoomSettings

import java.util.Locale

/**
 * Subclasses supply setupPinouts and may override layoutConfig; the lifecycle and PDF methods are
 * final.
 */
abstract class FragmentPinoutBase : GeneralFragmentCalcolo() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var scrollView: ScrollView
    /**
     * Parent of every inflated section, so it must exist before setupPinouts runs.
     */
    lateinit var rootLayout: LinearLayout
    /**
     * Holders are kept in the order they were passed to addPinouts. Entries are cleared only when
     * the view is created again, and duplicates are not filtered.
     */
    val pinouts = ArrayList<AttributeHolder>()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        scrollView = ScrollView(requireContext()).apply {
            // Children draw into the scroll view's padding area instead of being clipped at it.
            clipToPadding = false
        }

        rootLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
        }
        scrollView.addView(rootLayout)

        return scrollView
    }

    final override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so coming back to the page repeats the call.
        showInterstitialAd()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this, recreating the view would append the same holders again, and the PDF would
        // list each section twice.
        pinouts.clear()
        setupPinouts()
        applyEdgeToEdgeInsets(scrollView)
    }

    abstract fun setupPinouts()

    final override fun isImperialMetricFragment() = true

    /**
     * For each recorded holder, in order: a 30-unit spacer, then an optional title, image, caption
     * and pin table; a zero resource id skips that part.
     */
    final override fun createPdfDocument(): PdfDocument {
        val pdfDocumentBuilder = PdfDocumentBuilder(requireContext()).apply {
            initialize(element.title)
        }

        pinouts.forEach { i ->
            pdfDocumentBuilder.add(SpaceBlock(EXTRA_SPACE, 0), 0)

            val title = if (i.styleId != 0)
                requireContext().getString(i.styleId)
            else
                null
            if (title != null) {
                pdfDocumentBuilder.addText(title, 0)
                pdfDocumentBuilder.add(SpaceBlock(10, 0), 0)
            }

            if (i.imageRes != 0) {
                val resource = ContextCompat.getDrawable(requireContext(), i.imageLightRes)!!
                val block = ChartDrawable(resource, null, null).apply {
                    padding = Padding(0, 10, 7)
                    // Drawn at one fifth scale; dark-background images are tinted black here,
                    // while the screen path tints them white.
                    scale = 0.2
                    if (i.isImageInDarkBackground) {
                        tint = Color.BLACK
                    }
                }
                pdfDocumentBuilder.add(block, 0)
            }

            val description = if (i.resourceIndex != 0)
                requireContext().getString(i.resourceIndex)
            else
                null
            if (description != null) {
                TextBlock(description).apply {
                    alignment = Layout.Alignment.ALIGN_CENTER
                    padding = Padding(0, 10, 7)
                }.also { pdfDocumentBuilder.add(it, 0) }
            }

            val pins = if (i.pinsArrayRes != 0)
                requireContext().resources.getStringArray(i.pinsArrayRes)
            else
                null
            if (pins != null) {
                val table = PdfTable(layoutConfig()).apply {
                    // Evaluates to Padding(8, 0, 11).
                    padding = Padding(10 - 2, 0, 10 + 1)
                }

                // Row 0 is the header, the following rows are the pins
                (0..pins.size).forEach { k ->
                    val name: TextBlock
                    val desc: TextBlock
                    val image: Block

                    // The range is inclusive, so a 26-entry array gives k from 0 to 26: one header
                    // plus 26 pin rows, each reading index k - 1.
                    if (k == 0) { // header
                        // A holder's stringValue and stringValue2 replace the default column
                        // headers.
                        val nameHeader = i.stringValue ?: getString(R.string.pin)
                        name = TextBlock(nameHeader)

                        val descHeader = i.stringValue2 ?: getString(R.string.descrizione)
                        desc = TextBlock(descHeader)

                        // An empty text keeps a third cell in the header so every row has three
                        // cells.
                        image = TextBlock("")

                        name.style = TextStyle.H4
                        desc.style = TextStyle.H4
                    } else {
                        // Without resourceNames, pins are numbered from 1; with them,
                        // resourceNames needs at least pins.size entries.
                        name = if (i.resourceNames != null)
                            TextBlock(i.resourceNames!![k - 1])
                        else
                            TextBlock(String.format(Locale.ENGLISH, "%d", k))


                        desc = TextBlock(pins[k - 1])

                        if (i.typedArray != null) {
                            // The pin icon is read from typedArray at the same index as the pin
                            // text.
                            val r = i.typedArray!!.getResourceId(k - 1, -1)
                            val resource = ContextCompat.getDrawable(requireContext(), r)!!
                            image = ChartDrawable(resource, null, null).apply {
                                scale = 0.2
                            }
                        } else
                            image = TextBlock("")
                    }

                    // Only the name and description cells get this padding; the image cell keeps
                    // its own.
                    val cellPadding = Padding(8, 8, 2, 2)
                    desc.padding = cellPadding
                    name.padding = cellPadding

                    table.addRow(name, desc, image)
                    if (k == 0) {
                        // Only the header row gets PdfSpacing.defaultSpacing; pin rows keep what
                        // PdfTable gives them.
                        table.rows.last().spacing = PdfSpacing(PdfSpacing.defaultSpacing)
                    }
                }

                pdfDocumentBuilder.add(table, 0)
            }
        }

        // finish is called once, after every block is added and before build.
        pdfDocumentBuilder.finish()
        return pdfDocumentBuilder.build()
    }

    /**
     * Records the holders for the PDF export and inflates one section_pinout view per holder;
     * rootLayout must already exist, so call it from setupPinouts or later.
     */
    fun addPinouts(vararg toAdd: AttributeHolder) {
        pinouts.addAll(toAdd.toList())

        toAdd.forEach { i ->
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.section_pinout, rootLayout, false)

            val text = layout.findViewById<TextView>(R.id.titolo_textview)
            val imageRes = i.imageRes
            val pinsArray = i.pinsArrayRes
            val title: String? = if (i.styleId != 0)
                requireContext().getString(i.styleId)
            else null

            // The title view is removed from the layout when the holder has no string id.
            if (title != null) {
                text.text =
                    if (i.styleId != 0)
                        requireContext().getString(i.styleId)
                    else
                        null
            } else {
                text.visibility = View.GONE
            }

            val imageView =
                layout.findViewById<ImageView>(R.id.pinout_imageview)
            val zoomControls =
                layout.findViewById<ColoredZoomControls>(R.id.zoom_controls)
            // Without an image, both the picture and its zoom controls are removed.
            if (imageRes != 0) {
                imageView.setImageResource(imageRes)

                if (i.isImageInDarkBackground) {
                    // Opaque white filter, the on-screen counterpart of the black tint in the PDF.
                    imageView.setColorFilter(Color.argb(255, 255, 255, 255))
                }
            } else {
                imageView.visibility = View.GONE
                zoomControls.visibility = View.GONE
            }

            val text2 =
                layout.findViewById<TextView>(R.id.descrizione_immagine_textview)
            // The caption is shown only when resourceIndex is non-zero.
            if (((
                    if (i.resourceIndex != 0)
                        requireContext().getString(i.resourceIndex)
                    else
                        null
                ) == null)
            ) {
                text2.visibility = View.GONE
            } else {
                text2.visibility = View.VISIBLE
                text2.text =
                    if (i.resourceIndex != 0)
                        requireContext().getString(i.resourceIndex)
                    else
                        null
            }

            val descrizioneTextView =
                layout.findViewById<TableLayout>(R.id.piedinature_tablelayout)
            // With no pin array, the table's frame is hidden; frame is nullable because a layout
            // may lack that id.
            if (pinsArray != 0) {
                val pinsList: Array<String>? =
                    if (pinsArray != 0)
                        requireContext().resources.getStringArray(pinsArray)
                    else
                        null

                if (pinsList != null) {
                    (0..pinsList.size).forEach { k ->
                        val view = LayoutInflater.from(
                            requireContext()
                        ).inflate(R.layout.riga_pin, descrizioneTextView, false)

                        val nomePin = view.findViewById<TextView>(R.id.nome_pin_textview)
                        val descrizionePin =
                            view.findViewById<TextView>(R.id.descrizione_pin_textview)
                        val immaginePin = view.findViewById<ImageView>(R.id.pin_imageview)

                        // Header cells are bold and use the accent colour; they show the same
                        // header text as the PDF.
                        if (k == 0) { // header
                            if (i.stringValue == null)
                                nomePin.setText(R.string.pin)
                            else
                                nomePin.text = i.stringValue
                            if (i.stringValue2 == null)
                                descrizionePin.setText(R.string.descrizione)
                            else
                                descrizionePin.text = i.stringValue2

                            nomePin.setTypeface(null, Typeface.BOLD)
                            nomePin.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorAccent
                                )
                            )

                            descrizionePin.setTypeface(null, Typeface.BOLD)
                            descrizionePin.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorAccent
                                )
                            )
                        } else {
                            // Same numbering rule as the PDF: names from resourceNames, or 1-based
                            // indexes.
                            if (i.resourceNames != null)
                                nomePin.text = i.resourceNames!![k - 1]
                            else
                                nomePin.text = String.format(Locale.ENGLISH, "%d", k)

                            descrizionePin.text = pinsList[k - 1]

                            // Without typedArray, the icon view is removed instead of left empty.
                            if (i.typedArray != null)
                                immaginePin.setImageResource(i.typedArray!!.getResourceId(k - 1, -1))
                            else
                                immaginePin.visibility = View.GONE
                        }
                        descrizioneTextView.addView(view)
                    }
                }
            } else {
                val frame = layout.findViewById<FrameLayout>(R.id.piedinature_framelayout)
                frame?.visibility = View.GONE
            }

            // With neither image nor caption, the image column is hidden and the table shrinks to
            // its content; otherwise it fills the width.
            if (imageRes == 0 && (
                    if (i.resourceIndex != 0)
                        requireContext().getString(i.resourceIndex)
                    else
                        null
                ) == null
            ) {
                layout.findViewById<LinearLayout?>(R.id.image_layout)?.let {
                    it.visibility = View.GONE
                }

                descrizioneTextView.layoutParams.width =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                descrizioneTextView.layoutParams.width =
                    ViewGroup.LayoutParams.MATCH_PARENT
            }

            // Each section gets its own ZoomSettings starting at 3.0, shared by its two listeners,
            // which differ only in the 0 or 1 argument.
            val zoomSettings = ZoomSettings()
            zoomSettings.zoomLevel = 3.0f
            if (imageView != null && zoomControls != null && imageRes != 0) {
                zoomControls.setOnZoomUpListener(
                    ZoomListener(
                        zoomSettings, imageRes, 0, imageView
                    )
                )
                zoomControls.setOnZoomDownListener(
                    ZoomListener(
                        zoomSettings, imageRes, 1, imageView
                    )
                )
            }

            // Sections are appended in argument order, matching the order used by the PDF.
            rootLayout.addView(layout)
        }
    }

    /**
     * Passed to each PdfTable; following the addRow cell order, 10, 90 and 0 line up with the
     * name, description and image columns.
     */
    open fun layoutConfig(): ColumnWidths = ColumnWidths(10, 90, 0)

    companion object {
        // Space in the PDF before each section.
        private val EXTRA_SPACE = 30
    }
}
