/*
 * Shows D-type fuse groups and the rated currents for the chosen indicator colour. Picking a type
 * in the type spinner clears the shown result, loads that group's distinct colours into the colour
 * spinner, and fills in its picture and dimensions. The calculate button, and also doCalculate,
 * look up the currents of the group's fuses that match the selected colour and then reveal them.
 * createPdfDocument copies the same views, in screen order, into a PDF. Every step reads views
 * through binding, which exists only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import columns.ColumnWidths

import guide.GuideContent

import views.ViewUtils

import electrical.GruppoFusibiliDType

import pdf.PdfTable
import pdfelements.TextBlock

import app.binding.FragmentFusibiliDtypesBinding

import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import animation.ResultAnimator

import formatting.NumberFormatter


/**
 * Calculation page that plugs into GeneralFragmentCalcolo through the PDF, calculation and guide
 * overrides.
 */
class FragmentFusibiliDTypes : GeneralFragmentCalcolo() {

    /**
     * Set only by onCreateView and cleared by onDestroyView, so every binding!! below throws if it
     * runs while no view exists.
     */
    var binding: FragmentFusibiliDtypesBinding? = null
    /**
     * Assigned in onViewCreated; showResults and the type listener use it, so neither may run
     * before the view has been created.
     */
    lateinit var animationRisultati: ResultAnimator
    /**
     * Read once when the fragment is built; its order sets the type spinner's positions, so
     * spinner index i always means fuseTypes[i].
     */
    val fuseTypes: List<GruppoFusibiliDType> = GruppoFusibiliDType.all

    override fun createPdfDocument(): PdfDocument {
        // Rows are added in screen order: a heading, a two-column table of label/spinner pairs,
        // the fuse picture, then the dimensions text centred.
        val builder = PdfDocumentBuilder(requireContext()).apply {
            addHeader(getElement().title)
            addText(getString(R.string.fusibile_tipo_d), 15)

            PdfTable(ColumnWidths(50, 50)).apply {
                addRow(binding!!.tipoTextview, binding!!.tipoSpinner)
                addRow(binding!!.coloreTextview, binding!!.coloreSpinner)
            }.also { addBlock(it, 30) }

            addImage(binding!!.fusibileImageview, 30)

            TextBlock(binding!!.dimensioniTextview).also {
                it.setAlignment(Layout.Alignment.ALIGN_CENTER)
            }.also { addBlock(it, 30) }
        }
        // Called on the same builder after apply, so the result text comes last in the document.
        builder.addResult(binding!!.risultatoTextview)
        return builder.build()
    }

    /**
     * Same path as the calculate button; it always reports success because showResults has no
     * input that can fail.
     */
    override fun doCalculate(): Boolean {
        showResults()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_fusibili_dtypes, container, false)
        // Each lookup first stores its ID here, so when a view is absent the value still holds
        // that view's ID and the exception below names it.
        var missingId = R.id.calcola_button
        val calcolaButton = ViewBindings.findChildViewById<Button>(root, R.id.calcola_button)
        if (calcolaButton != null) {
            missingId = R.id.colore_spinner
            val coloreSpinner = ViewBindings.findChildViewById<ColoredSpinner>(root, R.id.colore_spinner)
            if (coloreSpinner != null) {
                missingId = R.id.colore_textview
                val coloreTextview = ViewBindings.findChildViewById<TextView>(root, R.id.colore_textview)
                if (coloreTextview != null) {
                    missingId = R.id.dimensioni_textview
                    val dimensioniTextview = ViewBindings.findChildViewById<TextView>(root, R.id.dimensioni_textview)
                    if (dimensioniTextview != null) {
                        missingId = R.id.fusibile_imageview
                        val fusibileImageview = ViewBindings.findChildViewById<ImageView>(root, R.id.fusibile_imageview)
                        if (fusibileImageview != null) {
                            missingId = R.id.risultato_textview
                            val risultatoTextview = ViewBindings.findChildViewById<TextView>(root, R.id.risultato_textview)
                            if (risultatoTextview != null) {
                                // The layout root must itself be a ScrollView, otherwise this cast
                                // throws ClassCastException before the remaining lookups run.
                                val scrollView = root as ScrollView
                                missingId = R.id.tipo_spinner
                                val tipoSpinner = ViewBindings.findChildViewById<Spinner>(root, R.id.tipo_spinner)
                                if (tipoSpinner != null) {
                                    missingId = R.id.tipo_textview
                                    val tipoTextview = ViewBindings.findChildViewById<TextView>(root, R.id.tipo_textview)
                                    if (tipoTextview != null) {
                                        // The root ScrollView is passed twice, once as the
                                        // binding's root and once as the scroll container that
                                        // showResults animates within.
                                        binding = FragmentFusibiliDtypesBinding(
                                            scrollView, calcolaButton, coloreSpinner, coloreTextview,
                                            dimensioniTextview, fusibileImageview, risultatoTextview, scrollView,
                                            tipoSpinner, tipoTextview
                                        )
                                        return scrollView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required view that the layout lacks
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view tree, so any later binding!! access fails rather than touching
        // views that are gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts hidden, so no result is shown until showResults runs.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview).apply {
            hide()
        }

        binding!!.tipoSpinner.run {
            // Names are mapped in fuseTypes order, which keeps spinner positions and list indexes
            // in step.
            ViewUtils.populateSpinner(
                this,
                fuseTypes.map {
                    it.name
                }
            )

            // A new type makes the shown currents stale, so the result is hidden before showType
            // reloads the colours and dimensions.
            ViewUtils.setOnItemSelectedListener(this, {
                animationRisultati.hide()
                showType(it)
            })
        }

        binding!!.calcolaButton.setOnClickListener {
            showResults()
        }

        applyEdgeToEdgeInsets(binding!!.rootView)
    }

    override fun getCalculationSpecs(): GuideContent = GuideContent().apply {
        description = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_fusibili_dtypes)
        }

        parameters = listOf(
            ParametroGuida(
                R.string.tipo,
                R.string.guida_grandezza_fusibile
            ),
            ParametroGuida(R.string.colore, R.string.guida_colore_fusibile)
        )
    }

    fun formatSizeAndInch(label: String, millimeters: Double): String {
        val mmValue = millimeters
        // Millimetres to inches at 25.4 mm per inch, for example 50.8 mm gives 2.0 in.
        val inchValue = mmValue / 25.4
        val spaces = "  "
        val dash = "-"

        // $spaces and $dash are Kotlin templates filled in before String.format sees the pattern,
        // giving label, colon string, two spaces, mm value and unit, " - ", then inch value and
        // unit.
        return String.format(
            "%s%s$spaces%s %s $dash %s %s",
            label,
            getString(R.string.punt_colon),
            NumberFormatter.format(3, 0, mmValue),
            getString(R.string.unit_millimeter),
            NumberFormatter.format(3, 0, inchValue),
            getString(R.string.unit_inch)
        )
    }

    /**
     * The indicator colours of the type at [position], its drawing, description and dimensions.
     */
    private fun showType(position: Int) {
        val b = binding ?: return
        val group = fuseTypes[position]
        // distinct() leaves one spinner entry per colour even when several fuses in the group
        // share it.
        b.coloreSpinner.setColors(group.fuses.map { it.color }.distinct().toTypedArray())
        b.fusibileImageview.setImageResource(group.imageResId)
        // Description, a blank line, then the A line and the B line, each in mm and inches.
        b.dimensioniTextview.text = String.format(
            "%s\n\n%s\n%s",
            group.descrizione,
            formatSizeAndInch("A", group.dimensioneA),
            formatSizeAndInch("B", group.dimensioneB)
        )
    }

    fun showResults() {
        // The ad call comes first, so it happens even when no colour is selected and the result is
        // left unchanged.
        showInterstitialAd()

        // The type comes from the spinner's current position. If the colour spinner has no
        // selection, the block below returns before the text or the animation change.
        val fuseType = fuseTypes[binding!!.tipoSpinner.selectedItemPosition]

        (binding!!.coloreSpinner.selectedColor ?: return).let { selectedColor ->
            fuseType.fuses.filter {
                // Keeps every fuse of the group with the chosen colour. For example, matching
                // fuses of 10 and 16 give "10 - 16" followed by the ampere unit.
                it.color == selectedColor
            }.map {
                it.ampere
            }.apply {
                // With no match the joined list is empty, so the text shows only a space and the
                // unit.
                binding!!.risultatoTextview.text = String.format(
                    "%s %s",
                    joinToString(" - "),
                    getString(R.string.unit_ampere)
                )
            }
        }

        // Reveals the result inside the root ScrollView, whether or not the text just changed.
        animationRisultati.showResult(binding!!.scrollView)
    }
}
