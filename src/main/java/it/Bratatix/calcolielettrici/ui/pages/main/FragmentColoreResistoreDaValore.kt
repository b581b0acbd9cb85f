/*
 * Turns a typed resistance, its unit, a tolerance and a temperature coefficient into a six-band
 * resistor colour code, drawing the bands and showing the resistance with its tolerance as text.
 * onCreateView builds the view binding by hand and onViewCreated fills the spinners and wires the
 * listeners. calcolaResistenza is the single calculation path: it reads the inputs, hands them to
 * the inherited resistorConfig, redraws the bands and animates the result. The binding exists only
 * between onCreateView and onDestroyView, and every use of it, including createPdfDocument, must
 * fall inside that window.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FragmentColoreResistoreDaValoreBinding
import columns.ColumnWidths
import pdf.PdfDocumentBuilder
import formatting.NumberFormatter
import utils.hideKeyboard
import guide.GuideContent
import app.pdf.PdfViewElement
import pdfutils.PdfUtils
import pdf.PdfTable
import views.readDouble
import widgets.setOnItemSelected
import utils.setSpinnerEntries
import utils.setSpinnerItems
import electrical.ColorCodeFamily
import electrical.ResistorCodes
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import java.util.Arrays
import java.util.Locale

class FragmentColoreResistoreDaValore : GeneralFragmentRetma() {

    /**
     * Null outside the view's lifetime; every access uses !!, so any call made after onDestroyView
     * throws.
     */
    private var binding: FragmentColoreResistoreDaValoreBinding? = null
    /**
     * Created in onViewCreated, so a calculation run before that would fail on first access.
     */
    private lateinit var animationRisultati: ResultAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a fresh creation sets the four-band family; calcolaResistenza switches to six bands
        // anyway before every calculation.
        if (savedInstanceState == null) {
            resistorConfig.family = ColorCodeFamily.RESISTORE_4COLORI
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // id always holds the view currently being looked up, so the exception at the end can name
        // whichever one was missing.
        val view = inflater.inflate(R.layout.fragment_colore_resistore_da_valore, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var id = R.id.calcola_button
        // A successful pass returns from onCreateView inside the block; any missing view jumps out
        // via return@run to the throw below. For example, if ppm_textview is absent, id is still
        // R.id.ppm_textview when the exception message is built.
        run {
            val calcButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.fascia1_imageview
            val band1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia2_imageview
            val band2 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia3_imageview
            val band3 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia4_imageview
            val band4 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia5_imageview
            val band5 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia6_imageview
            val band6 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.layout_resistore
            val resistorLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ppm_spinner
            val ppmSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.ppm_textview
            val ppmLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_textview
            val resultText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root must itself be a ScrollView; it is passed twice below, once as the root and
            // once as the scroll target for the result animation.
            val scrollView = view as ScrollView
            id = R.id.tolleranza_spinner
            val toleranceSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.tolleranza_textview
            val toleranceLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.umisura_resistenza_spinner
            val unitSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.valore_edittext
            val valueField = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.valore_textview
            val valueLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            binding = FragmentColoreResistoreDaValoreBinding(
                scrollView, calcButton, band1, band2, band3, band4, band5, band6,
                resistorLayout, ppmSpinner, ppmLabel, resultText, scrollView,
                toleranceSpinner, toleranceLabel, unitSpinner, valueField, valueLabel
            )
            return scrollView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views once the fragment's view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prepared before any calculation, since calcolaResistenza calls show or hide on it.
        animationRisultati =
            ResultAnimator(
                binding!!.resultText
            )
        animationRisultati.prepare()

        setViewLeftToRight(R.id.layout_resistore)
        // All bands start blank until the first successful calculation.
        resetBande()

        binding!!.valueField.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // The order ohm, kilo, mega must match the positions 0, 1 and 2 that calcolaResistenza
        // turns into factors of 1, 1000 and 1000000.
        binding!!.unitSpinner.setSpinnerEntries(
            R.string.unit_ohm,
            R.string.unit_kiloohm,
            R.string.unit_megaohm
        )

        // copyOfRange excludes the upper bound, so only labels 0 to 8 are offered; the chosen
        // position is passed straight to setResistor as the tolerance index.
        val tolleranzaDisponibile =
            Arrays.copyOfRange(ResistorCodes.TOLERANCE_LABELS, 0, 9)
        setSpinnerItems(binding!!.toleranceSpinner, *tolleranzaDisponibile)

        // Temperature coefficients for the sixth band; 0 means no band
        val coloriVis = ArrayList<String>(ResistorCodes.TEMPERATURE_RATINGS_PPM.size)
        for (i in 0 until ResistorCodes.TEMPERATURE_RATINGS_PPM.size) {
            val colore = ResistorCodes.TEMPERATURE_RATINGS_PPM[i]
            // Formatting with the English locale keeps the digits the same on any device language.
            coloriVis.add(
                if (colore.toInt() != 0)
                    String.format(Locale.ENGLISH, "%d", colore)
                else
                    getString(R.string.col_nessuno)
            )
        }
        setSpinnerItems(binding!!.ppmSpinner, *coloriVis.toTypedArray())
        binding!!.ppmSpinner.setSelection(
            9
        )

        // Changing the tolerance recalculates at once, while a changed value or unit takes effect
        // only through the button. The ppm band exists only for positions 3 and above (1 % and
        // finer), so the ppm spinner is enabled only there; the first selection sets it on open.
        binding!!.toleranceSpinner.setOnItemSelected {
            binding!!.ppmSpinner.isEnabled = it > 2
            calcolaResistenza()
        }

        // The button runs the same calculation as a tolerance change.
        binding!!.calcButton.setOnClickListener(::onClickCalcola)
        applyEdgeToEdgeInsets(binding!!.root)

        val args = arguments
        // A missing argument bundle gives 0.0, and Bundle.getDouble also returns 0.0 for an absent
        // key, so only a positive value prefills the field.
        val valoreResistenza = args?.getDouble(ARG_VALORE_RESISTENZA
        ) ?: 0.0
        if (valoreResistenza > 0) {
            binding!!.valueField.setText(NumberFormatter.format(2, 0, valoreResistenza))
            // Selecting the prefilled text lets the first keystroke replace it.
            binding!!.valueField.selectAll()

            Handler(Looper.getMainLooper()).postDelayed({
                // The calculation runs 200 ms later on the main thread, and by then the view may
                // already be destroyed, hence the null check.
                if (binding != null) calcolaResistenza()
            }, 200)
        }
    }

    /**
     * The unused View parameter lets this be passed as a click listener by method reference.
     */
    private fun onClickCalcola(view: View) {
        calcolaResistenza()
    }

    /**
     * Runs a full calculation and reports whether it succeeded.
     */
    override fun isImperialMetricFragment(): Boolean {
        return calcolaResistenza()
    }

    /**
     * Returns true only when the bands and the result are drawn; every failure clears the bands,
     * hides the result and returns false.
     */
    private fun calcolaResistenza(): Boolean {
        hideKeyboard()
        showInterstitialAd()

        // Forced on every call, whatever family onCreate left in place.
        resistorConfig.family = ColorCodeFamily.RESISTORE_6COLORI

        try {
            val unitaMisuraIndex = binding!!.unitSpinner.selectedItemPosition
            val valore: Double
            // The typed number is converted to ohms: 4.7 with the unit at position 1 becomes
            // 4700.0. An unknown position throws here and ends up in the generic catch below.
            when (unitaMisuraIndex) {
                0 -> valore = binding!!.valueField.readDouble()

                1 -> valore = binding!!.valueField.readDouble()
                        .times(1000)

                2 -> valore = binding!!.valueField.readDouble()
                        .times(1000000)

                else -> throw IllegalArgumentException(
                    "Indice umisura resistenza non valido: ${binding!!.unitSpinner.selectedItemPosition}"
                )
            }

            val tolleranzaIndex = binding!!.toleranceSpinner.selectedItemPosition
            // The band colours read next come from resistorConfig, so they are only valid after
            // this call has stored the index and value.
            resistorConfig.setResistor(tolleranzaIndex, valore)

            // The ppm spinner position is used directly as the sixth-band index, so its entries
            // must stay in TEMPERATURE_RATINGS_PPM order.
            resistorConfig.colorIndex = binding!!.ppmSpinner.selectedItemPosition

            resetBande()
            // The true flag goes to the first and sixth bands, matching the wide blank images
            // resetBande gives those two; the four middle bands use the narrow ones.
            setBandImage(binding!!.band1, resistorConfig.firstBandColor, true)
            setBandImage(binding!!.band2, resistorConfig.secondBandColor, false)
            setBandImage(binding!!.band3, resistorConfig.thirdBandColor, false)
            setBandImage(binding!!.band4, resistorConfig.multiplierColor, false)
            setBandImage(binding!!.band5, resistorConfig.toleranceColor, false)
            setBandImage(binding!!.band6, resistorConfig.temperatureColor, true)

            // The displayed resistance is read back from resistorConfig rather than taken from
            // valore.
            val resistenzaDaFormattare = resistorConfig.resistance
            val resistenzaFormattata = ConfiguredWidget(requireContext(), 5).format(
                3,
                resistenzaDaFormattare
            )

            val tolleranzaVis = ResistorCodes.TOLERANCE_PERCENT_VALUES[resistorConfig.bandCount]

            val tolleranzaFormattata = NumberFormatter.format(2, 0, tolleranzaVis)

            // The text is the formatted resistance, a space, the plus-minus sign, the tolerance
            // and the percent string.
            binding!!.resultText.text =
                String.format(
                    "%s %s%s%s", resistenzaFormattata,
                    "\u00b1", tolleranzaFormattata,
                    getString(R.string.punt_percent)
                )

            animationRisultati.show(binding!!.scrollView)

            return true
        } catch (e: NessunParametroException) {
            // Missing input shows a message, and the bands and result are cleared so that no stale
            // code stays on screen.
            showMissingParametersMessage()
            resetBande()
            animationRisultati.hide()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            resetBande()
            animationRisultati.hide()
        } catch (e: Exception) {
            // Any other failure is only logged; the user sees the bands and result cleared, with
            // no message.
            e.printStackTrace()
            resetBande()
            animationRisultati.hide()
        }

        return false
    }

    private fun resetBande() {
        // Wide blank images are used for the first and last bands, narrow ones for the four middle
        // bands.
        binding!!.band1.setImageResource(R.drawable.res_banda_larga_nessuna)
        binding!!.band2.setImageResource(R.drawable.res_banda_stretta_nessuna)
        binding!!.band3.setImageResource(R.drawable.res_banda_stretta_nessuna)
        binding!!.band4.setImageResource(R.drawable.res_banda_stretta_nessuna)
        binding!!.band5.setImageResource(R.drawable.res_banda_stretta_nessuna)
        binding!!.band6.setImageResource(R.drawable.res_banda_larga_nessuna)
    }

    /**
     * The PDF shows the current on-screen state: a title, a table of the inputs, an image of the
     * band row, and then the result text.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder =
            PdfDocumentBuilder(
                requireContext()
            )
        builder.addTitle(element.title)

        // Three columns: the value row fills all three with label, field and unit, while the
        // tolerance and ppm rows fill only two.
        val widths = intArrayOf(50, 30, 20)
        val columns =
            ColumnWidths(widths)
        val tabellaParametri =
            PdfTable(columns)
        tabellaParametri.addRow(
            binding!!.valueLabel, binding!!.valueField,
            binding!!.unitSpinner
        )
        tabellaParametri.addRow(binding!!.toleranceLabel, binding!!.toleranceSpinner)
        tabellaParametri.addRow(binding!!.ppmLabel, binding!!.ppmSpinner)
        builder.addTable(tabellaParametri, 30)

        builder.addTable(
            PdfViewElement(
                binding!!.resistorLayout, 190,
                30
            ),
            40
        )

        return PdfUtils.buildWithResult(builder, binding!!.resultText, builder)
    }

    companion object {
        /**
         * Bundle key for an optional starting resistance, read as a double in onViewCreated;
         * values of zero or below are ignored.
         */
        const val ARG_VALORE_RESISTENZA = "VALORE_RESISTENZA"
    }

    /**
     * Builds the guide: a description, then the value, tolerance and ppm parameters in the same
     * order as the inputs; the ppm title is a literal string rather than a resource.
     */
    override fun getCalculationSpecs(): GuideContent {
            val guida = GuideContent()

            val descrizioneRETMA =
                DescrizioneGuida(
                    R.string.guida_codice_retma,
                    R.string.guida_codice_retma_normativa
                )
            guida.descrizione = descrizioneRETMA

            val valore = ParametroGuida(
                R.string.valore,
                R.string.guida_valore_resistenza
            )

            val tolleranza =
                ParametroGuida(
                    R.string.tolleranza,
                    R.string.guida_spiegazione_tolleranza
                )

            val sesta = ParametroGuida(
                "PPM", R.string.guida_sesta_fascia_resistore
            )

            guida.parametri = listOf(valore, tolleranza, sesta)

            return guida
        }

}
