/*
 * Converts an AC voltage between peak, peak-to-peak and RMS, shows the results in a table and can
 * export them as a PDF. onCreateView binds the layout by hand, and onViewCreated sets up the
 * labels, the spinner and the compute button, which calls calcola. calcola derives the two missing
 * values and passes them to showResults. showResults rebuilds the table without the input unit and
 * records each shown label/value pair in resultLabels and resultValues. createPdfDocument later
 * reads those two lists, so a PDF made before any calculation has an empty results table. binding
 * is cleared in onDestroyView, so every binding!! use assumes the view still exists.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import it.lannono.calcolielettrici.huawei.databinding.FragmentAmplitudeBinding
import utils.formatNumber
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import kotlin.math.sqrt
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import pdfelements.TextBlock
import pdfelements.TextStyle
import columns.ColumnWidths
import pdfstyle.Padding
import utils.formatLabel
import utils.hideKeyboard
import views.setArrayAdapter
import views.value

class FragmentConversioneTensione : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var binding: FragmentAmplitudeBinding? = null
    /**
     * Created in onViewCreated on the results table; calcola stops it and showResults animates it
     * in.
     */
    lateinit var animationRisultati: ResultAnimator
    /**
     * Order peak, peak-to-peak, RMS, matching spinner positions 0, 1 and 2 in calcola.
     */
    lateinit var etichette: List<String>

    /**
     * Parallel to resultValues: showResults always adds to both together, so index i in one
     * matches index i in the other.
     */
    val resultLabels = ArrayList<String>()
    val resultValues = ArrayList<String>()

    /**
     * Lays out the title, then the input row (description, value, unit) in 50/30/20 columns, then
     * the waveform image, the numbered legend text and a two-column table of the last shown
     * results.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())

        builder.setTitle(element.title)

        val descrizioneInput = PdfTable(ColumnWidths(50, 30, 20)).apply {
            addInputRow(binding!!.descrizioneTextView, binding!!.inputEditText, binding!!.umisuraSpinner)
        }
        builder.add(descrizioneInput, 30)

        builder.addImage(binding!!.amplitudeImageView, 40)
        builder.add(TextBlock(binding!!.inputTextView).apply {
            setAlignment(Layout.Alignment.ALIGN_CENTER)
            setTextStyle(TextStyle.SMALL)
            padding = Padding(10, 0, 11)
        }, 0)

        builder.add(PdfTable(ColumnWidths(50, 50)).apply {
            // Walks resultLabels' indices and reads resultValues at the same index, relying on
            // showResults keeping the two lists the same length.
            for (i in resultLabels.indices) {
                addRow(resultLabels[i], resultValues[i])
            }
        }, 0)

        return builder.build()
    }

    /**
     * The views are looked up one after another, and any null lookup skips to the exception at the
     * end. id always holds the last id tried, so the message names the view that was not found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_amplitude, container, false)
        // Binds every required view of the layout, reporting the first missing one
        var id = R.id.amplitude_imageview
        val amplitudeImageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (amplitudeImageView != null) {
            id = R.id.calcola_button
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id)
            if (calcolaButton != null) {
                id = R.id.descrizione_textview
                val descrizioneTextView = ViewBindings.findChildViewById<TextView>(view, id)
                if (descrizioneTextView != null) {
                    id = R.id.input_edittext
                    val inputEditText = ViewBindings.findChildViewById<EditText>(view, id)
                    if (inputEditText != null) {
                        id = R.id.input_textview
                        val inputTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (inputTextView != null) {
                            id = R.id.risultati_tablelayout
                            val risultatiTableLayout = ViewBindings.findChildViewById<TableLayout>(view, id)
                            if (risultatiTableLayout != null) {
                                id = R.id.root_layout
                                // root_layout is only checked for presence; the binding does not
                                // keep it.
                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                    // The inflated root itself is the ScrollView, and it is passed
                                    // twice: as the binding root and as its scrollView field.
                                    val scrollView = view as ScrollView
                                    id = R.id.umisura_spinner
                                    val umisuraSpinner = ViewBindings.findChildViewById<Spinner>(view, id)
                                    if (umisuraSpinner != null) {
                                        binding = FragmentAmplitudeBinding(
                                            scrollView,
                                            amplitudeImageView,
                                            calcolaButton,
                                            descrizioneTextView,
                                            inputEditText,
                                            inputTextView,
                                            risultatiTableLayout,
                                            scrollView,
                                            umisuraSpinner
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views once they are destroyed; any later binding!!
        // call throws until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator wraps the results table, and reset() puts it in its starting state before
        // any result is shown.
        animationRisultati = ResultAnimator(binding!!.risultatiTableLayout)
        animationRisultati.reset()

        etichette = listOf(
            getString(R.string.tensione_picco),
            getString(R.string.tensione_picco_picco),
            getString(R.string.tensione_rms)
        )

        binding!!.descrizioneTextView.text = String.format(
            "%s (%s)",
            getString(R.string.tensione),
            getString(R.string.unit_volt)
        )

        binding!!.umisuraSpinner.setArrayAdapter(etichette)

        // The numbered legend follows the same peak, peak-to-peak, RMS order as the spinner.
        binding!!.inputTextView.text = String.format(
            "1 - %s\n2 - %s\n3 - %s",
            getString(R.string.tensione_picco),
            getString(R.string.tensione_picco_picco),
            getString(R.string.tensione_rms)
        )

        binding!!.calcolaButton.setOnClickListener { calcola() }

        applyEdgeToEdgeInsets(binding!!.root)
    }


    override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(R.string.guida_conversione_tensione)
        parameters = listOf(
            ParametroGuida(R.string.tensione_picco, R.string.guida_tensione_picco),
            ParametroGuida(R.string.tensione_picco_picco, R.string.guida_tensione_picco_picco),
            ParametroGuida(R.string.tensione_rms, R.string.guida_tensione_rms),
        )
    }

    override fun isImperialMetricFragment() = calcola()

    /**
     * Takes parallel lists of values, row names and unit suffixes. The table and both record lists
     * are cleared first, so repeated calculations replace the earlier rows instead of adding to
     * them.
     */
    fun showResults(
        convertedThicknessPerUnit: List<String>,
        units: ArrayList<String>,
        unitLabels: List<String>
    ) {
        binding!!.risultatiTableLayout.removeAllViews()
        resultLabels.clear()
        resultValues.clear()

        val layoutInflater = LayoutInflater.from(requireContext())
        for (i in convertedThicknessPerUnit.indices) {
            // The unit selected as input is not shown among the results
            if (i != binding!!.umisuraSpinner.selectedItemPosition) {
                val risultatoRiga =
                    layoutInflater.inflate(R.layout.riga_risultati, binding!!.risultatiTableLayout, false) as TableRow
                val unitTextView = risultatoRiga.findViewById<TextView>(R.id.input_textview)
                val risultatoTextView = risultatoRiga.findViewById<TextView>(R.id.risultato_textview)

                unitTextView.text = units[i]
                // Value and suffix are joined with no separator, so "20" and "V" become "20V".
                risultatoTextView.text = String.format("%s%s", convertedThicknessPerUnit[i], unitLabels[i])
                binding!!.risultatiTableLayout.addView(risultatoRiga)

                // Stores the text exactly as displayed, so the PDF table matches the screen.
                resultLabels.add(unitTextView.text.toString())
                resultValues.add(risultatoTextView.text.toString())
            }
        }
        animationRisultati.animateIn(binding!!.scrollView)
    }

    /**
     * Returns true once results are shown. It returns false when the input is empty or a parsing
     * exception is caught, and in those cases it shows the matching message.
     */
    fun calcola(): Boolean {
        hideKeyboard()

        if (binding!!.inputEditText.text.isNullOrEmpty()) {
            showMissingParametersMessage()
            return false
        }

        animationRisultati.stop()
        try {
            val sorgente = binding!!.inputEditText.value

            var picco = 0.0
            var piccoPicco = 0.0
            var rms = 0.0
            // Each branch fills the two values the input does not give, and the input's own slot
            // stays 0.0, which showResults skips. Examples: peak 10 gives RMS 10/√2 ≈ 7.071 and
            // peak-to-peak 20; peak-to-peak 20 gives peak 10 and RMS ≈ 7.071; RMS 10 gives peak ≈
            // 14.142 and peak-to-peak ≈ 28.284.
            when (binding!!.umisuraSpinner.selectedItemPosition) {
                0 -> {
                    rms = sorgente / sqrt(2.0)
                    piccoPicco = 2 * sorgente
                }

                1 -> {
                    picco = sorgente / 2
                    rms = picco / sqrt(2.0)
                }

                2 -> {
                    picco = sqrt(2.0) * sorgente
                    piccoPicco = 2 * picco
                }
            }
            // Row names are the spinner labels passed through formatLabel, in the same order as
            // the values.
            val unitaTensioni = etichette
                .map { formatLabel(requireContext(), it) } as ArrayList<String>
            val voltTensioni = listOf(
                getString(R.string.unit_volt),
                getString(R.string.unit_volt),
                getString(R.string.unit_volt)
            )
            // Three decimals, in peak, peak-to-peak, RMS order to match etichette and the spinner
            // positions that showResults compares against.
            val tensioni = listOf(
                formatNumber(3, 0, picco),
                formatNumber(3, 0, piccoPicco),
                formatNumber(3, 0, rms)
            )

            showResults(tensioni, unitaTensioni, voltTensioni)
            return true

        } catch (e: NessunParametroException) {
            animationRisultati.stop()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.stop()
            showInvalidParameterDialog(e)
        }
        return false
    }

}
