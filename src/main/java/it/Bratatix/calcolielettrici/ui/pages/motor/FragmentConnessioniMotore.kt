/*
 * Shows the wiring of one motor connection type, passed in as a serialized MotorWiring argument:
 * an image plus one row per pin configuration. onCreateView binds the image and the container
 * layout. onViewCreated reads the argument, sets the title and image, and inflates a row for each
 * WiringConfig. createPdfDocument repeats the same data as text and two-column tables, and
 * getPinLabel builds the row caption for both the screen and the PDF.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor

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

import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder

import electrical.MotorWiring
import it.Bratatix.calcolielettrici.calcoli.WiringConfig
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.calcolielettrici.huawei.R

import it.lannono.calcolielettrici.huawei.databinding.FragmentConnessioneMotoreBinding

class FragmentConnessioniMotore : GeneralFragmentCalcolo() {

    var binding: FragmentConnessioneMotoreBinding? = null
    /**
     * Set from the arguments in onViewCreated; createPdfDocument reads it, so it must not run
     * earlier.
     */
    lateinit var motorConnectionSection: MotorWiring

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_connessione_motore, container, false
        )
        // id is updated before each lookup, so the exception below names the first view that could
        // not be found.
        var id = R.id.imageview
        val imageview = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageview != null) {
            id = R.id.layout_connessioni
            val layoutConnessioni = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (layoutConnessioni != null) {
                val root = view as ScrollView
                binding = FragmentConnessioneMotoreBinding(root, imageview, layoutConnessioni)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires an argument under "CONNESSIONI_MOTORE" holding a MotorWiring; requireArguments
        // throws if the fragment has no arguments, and the cast fails if the value is missing or
        // of another type.
        motorConnectionSection = requireArguments().getSerializable("CONNESSIONI_MOTORE") as MotorWiring
        setActionBarTitleRes(motorConnectionSection.nameRes)
        binding!!.imageview.setImageResource(motorConnectionSection.imageRes)

        for (configurazione in motorConnectionSection.connections) {
            // Inflated with attachToRoot set to false so the container's layout params are
            // applied, then added explicitly below.
            val pinView =
                getLayoutInflater().inflate(
                    R.layout.riga_pin_connessioni_motore, binding!!.layoutConnessioni, false
                )
            pinView.findViewById<TextView>(R.id.description_textview).text =
                getPinLabel(configurazione)
            pinView.findViewById<TextView>(R.id.l1_textview).text = configurazione.l1
            pinView.findViewById<TextView>(R.id.l2_textview).text = configurazione.l2
            pinView.findViewById<TextView>(R.id.l3_textview).text = configurazione.l3
            // A null join is shown as "-"; the PDF uses the same placeholder.
            pinView.findViewById<TextView>(R.id.join_textview).text = configurazione.join ?: "-"

            binding!!.layoutConnessioni.addView(pinView)
        }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    /**
     * Shows an ad on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    /**
     * No calculation is needed on this page, so it always reports success.
     */
    override fun doCalculate() = true

    /**
     * With labelRes set to 0, only the pin is returned; otherwise the result is the label text, "
     * - ", and the pin, for example "Label - U1" for pin "U1".
     */
    fun getPinLabel(configurazione: WiringConfig): String {
        val nome = configurazione.labelRes
        val pin = configurazione.pin
        return if (nome != 0) {
            getString(nome) + " - " + pin
        } else {
            pin
        }
    }

    /*
     * PDF
     */
    override fun createPdfDocument(): PdfDocument {
        return PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)

            addImage(binding!!.imageview, 40)

            // For each connection, adds its label followed by a two-column table of L1, L2, L3 and
            // the join.
            for (config in motorConnectionSection.connections) {
                addText(getPinLabel(config), 40)
                addElement(ChartLayoutBuilder(ColumnWidths(50, 50), false).apply {
                    addPair("L1", config.l1)
                    addPair("L2", config.l2)
                    addPair("L3", config.l3)
                    addPair(getString(R.string.join), config.join ?: "-")
                }.buildTable(), 10)
            }

            addFooter()
        }.build()
    }

    companion object
}
