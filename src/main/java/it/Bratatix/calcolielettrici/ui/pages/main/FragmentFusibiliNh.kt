/*
 * Shows the dimensions and rated-current range of the NH fuse size chosen in a spinner.
 * onCreateView finds the required views and wraps them in a BindingFusibiliNh, and onViewCreated
 * fills the spinner from FusibileNh.all so that positions index that list. Each selection runs
 * showSize, which writes the A, B and C dimensions in mm and inches plus the current range, and
 * then reveals the result table. createPdfDocument copies the size row, picture, dimensions and
 * result row into a PDF.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import columns.ColumnWidths

import guide.GuideContent

import views.ViewUtils

import electrical.FusibileNh

import pdf.PdfTable
import pdfelements.TextBlock

import app.binding.BindingFusibiliNh

import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import animation.ResultAnimator

import formatting.NumberFormatter


class FragmentFusibiliNh : GeneralFragmentCalcolo() {

    /**
     * Same binding type as the marking page, but here it is built from this layout's eight views;
     * it exists only while the view does.
     */
    var binding: BindingFusibiliNh? = null
    /**
     * Assigned in onViewCreated, before the spinner listener that uses it is attached.
     */
    lateinit var animationRisultati: ResultAnimator

    override fun createPdfDocument(): PdfDocument {
        // Size label and spinner share one row, followed by the picture and the centred dimensions
        // text.
        val builder = PdfDocumentBuilder(requireContext()).apply {
            addHeader(getElement().title)
            addText(getString(R.string.fusibile_nh), 15)

            PdfTable(ColumnWidths(50, 50)).apply {
                addRow(
                    binding!!.thirdView as TextView,
                    binding!!.sixthView as Spinner
                )
            }.also { addBlock(it, 30) }

            addImage(binding!!.fifthView as ImageView, 30)

            TextBlock(binding!!.firstText).also {
                it.setAlignment(Layout.Alignment.ALIGN_CENTER)
            }.also { addBlock(it, 30) }
        }

        // Uneven 60/40 columns for the current-range label and its value, added after the apply
        // block and before the footer.
        val resultTable = PdfTable(ColumnWidths(60, 40)).apply {
            addRow(
                binding!!.secondText,
                binding!!.fourthView as TextView
            )
        }
        builder.addBlock(resultTable, 30)
        builder.addFooter()
        return builder.build()
    }

    /**
     * Results update on selection, so there is nothing to compute here.
     */
    override fun doCalculate() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_fusibili_nh, container, false)
        // Holds the ID being looked up, so the exception below names the first view the layout
        // lacks.
        var missingId = R.id.dimensioni_textview
        val dimensioniTextview = ViewBindings.findChildViewById<TextView>(root, R.id.dimensioni_textview)
        if (dimensioniTextview != null) {
            missingId = R.id.etichetta_intervallo_corrente_textview
            val etichettaIntervalloCorrenteTextview = ViewBindings.findChildViewById<TextView>(
                root,
                R.id.etichetta_intervallo_corrente_textview
            )
            if (etichettaIntervalloCorrenteTextview != null) {
                missingId = R.id.fusibile_imageview
                val fusibileImageview = ViewBindings.findChildViewById<ImageView>(root, R.id.fusibile_imageview)
                if (fusibileImageview != null) {
                    missingId = R.id.grandezza_spinner
                    val grandezzaSpinner = ViewBindings.findChildViewById<Spinner>(root, R.id.grandezza_spinner)
                    if (grandezzaSpinner != null) {
                        missingId = R.id.grandezza_textview
                        val grandezzaTextview = ViewBindings.findChildViewById<TextView>(root, R.id.grandezza_textview)
                        if (grandezzaTextview != null) {
                            missingId = R.id.risultati_tablelayout
                            val risultatiTablelayout = ViewBindings.findChildViewById<TableLayout>(
                                root,
                                R.id.risultati_tablelayout
                            )
                            if (risultatiTablelayout != null) {
                                missingId = R.id.risultato_intervallo_corrente_textview
                                val risultatoIntervalloCorrenteTextview = ViewBindings.findChildViewById<TextView>(
                                    root,
                                    R.id.risultato_intervallo_corrente_textview
                                )
                                if (risultatoIntervalloCorrenteTextview != null) {
                                    // Cast after the other lookups; a layout whose root is not a
                                    // ScrollView throws ClassCastException here.
                                    val scrollView = root as ScrollView
                                    // The root is passed first, followed by the seven child views
                                    // in lookup order.
                                    binding = BindingFusibiliNh(
                                        scrollView, dimensioniTextview, etichettaIntervalloCorrenteTextview,
                                        fusibileImageview, grandezzaSpinner, grandezzaTextview,
                                        risultatiTablelayout, risultatoIntervalloCorrenteTextview
                                    )
                                    return scrollView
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
        // Drops the view tree so that nothing reaches destroyed views; later binding!! accesses
        // throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unlike the D-type page, the animator is not hidden here, so the table starts as the
        // layout defines it.
        animationRisultati = ResultAnimator(binding!!.seventhView as TableLayout)

        (binding!!.sixthView as Spinner).run {
            // Names come from FusibileNh.all, so a spinner position is a direct index into that
            // list in showSize.
            ViewUtils.populateSpinner(this,
                FusibileNh.all.map {
                    it.name
                }
            )
        }

        (binding!!.sixthView as Spinner).run {
            ViewUtils.setOnItemSelectedListener(this, {
                // Every selection shows the size's dimensions and current range, scrolling within
                // the root view, which must be a ScrollView.
                showSize(it)
                animationRisultati.showResult(view as ScrollView)
            })
        }
    }

    /**
     * Guide text with a single parameter, the fuse size.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_fusibili_nh)
        }

        parameters = listOf(
            ParametroGuida(
                R.string.grandezza,
                R.string.guida_grandezza_fusibile
            )
        )
    }

    /** The dimensions and the range of rated currents of the NH size at [position]. */
    private fun showSize(position: Int) {
        // Returns quietly when no view exists. For example, correnteMin 6 and correnteMax 160 give
        // "6 - 160" followed by the ampere unit; %d needs both to be integer types.
        val b = binding ?: return
        // Relies on the spinner having been filled from this same list, so the position is a valid
        // index.
        val fuse = FusibileNh.all[position]
        // One line for each of the A, B and C dimensions, with no blank line between them.
        b.firstText.text = String.format(
            "%s\n%s\n%s",
            formatSizeAndInch(fuse.dimensioneA, "A"),
            formatSizeAndInch(fuse.dimensioneB, "B"),
            formatSizeAndInch(fuse.dimensioneC, "C")
        )
        (b.fourthView as TextView).text = String.format(
            "%d - %d %s", fuse.correnteMin, fuse.correnteMax, getString(R.string.unit_ampere)
        )
    }

    /**
     * Argument order is size then label, and the size is a whole number of millimetres, printed as
     * is with %d.
     */
    fun formatSizeAndInch(sizeMm: Int, label: String): String {
        // Dividing Int by 25.4 promotes to Double, so there is no integer truncation: 254 mm gives
        // 10.0 in.
        val inchValue = sizeMm / 25.4
        val dash = "-"

        // $dash is filled in before formatting, giving label, colon string, two spaces, mm value
        // and unit, " - ", then inch value and unit.
        return String.format(
            "%s%s  %d %s $dash %s %s",
            label,
            getString(R.string.punt_colon),
            sizeMm,
            getString(R.string.unit_millimeter),
            NumberFormatter.format(3, 0, inchValue),
            getString(R.string.unit_inch)
        )
    }
}
