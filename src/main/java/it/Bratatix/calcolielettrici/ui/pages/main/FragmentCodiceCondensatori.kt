/*
 * Decodes a capacitor code typed by the user into a result text with the capacity, an optional
 * tolerance and an optional working voltage, and can export the input and the result to a PDF.
 * onCreateView creates the binding that every other method reads through binding!!. onViewCreated
 * then sets up the result animator and the button, and performCalculation parses the code and
 * shows the result. The binding exists only between onCreateView and onDestroyView, so any call
 * outside that window throws.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FragmentCodiceCondensatoriBinding
import collections.ListUtils
import electrical.CapacitorCodeParser
import app.core.ValueFormatter
import utils.FragmentUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import columns.ColumnWidths
import pdf.PdfTable
import strings.StringUtils
import views.ViewUtils

class FragmentCodiceCondensatori : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; every use dereferences it with !!.
     */
    private var binding: FragmentCodiceCondensatoriBinding? = null
    /**
     * Created in onViewCreated; performCalculation uses it, so calling that method earlier fails
     * with an uninitialized-property error.
     */
    private lateinit var animationRisultati: ResultAnimator

    override fun createPdfDocument(): PdfDocument? {
        val binding = binding!!
        val pdf = PdfDocumentBuilder(requireContext())
        pdf.addTitle(element.title)
        // The column widths 50, 30 and 20 add up to 100; the one row pairs the code label with the
        // typed code, and the result text is added after the table.
        val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        table.addRow(binding.codiceTextView, binding.codiceEditText)
        pdf.addTable(table, 30)
        pdf.addResult(binding.risultatoTextView)
        return pdf.build()
    }

    override fun doCalculate(): Boolean {
        return performCalculation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_codice_condensatori, container, false)
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception names that first missing view and the later lookups are skipped.
        var id = R.id.calcola_button
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            id = R.id.codiceEditText
            val codiceEditText = ViewBindings.findChildViewById<EditText>(view, R.id.codiceEditText)
            if (codiceEditText != null) {
                id = R.id.codiceTextView
                val codiceTextView = ViewBindings.findChildViewById<TextView>(view, R.id.codiceTextView)
                if (codiceTextView != null) {
                    id = R.id.risultato_textview
                    val risultatoTextView = ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                    if (risultatoTextView != null) {
                        // The cast assumes the layout root is a ScrollView; the same root is
                        // passed twice, as the binding root and as the scroll view that
                        // animateResult later receives.
                        val root = view as ScrollView
                        this.binding = FragmentCodiceCondensatoriBinding(root, calcolaButton, codiceEditText, codiceTextView,
                                risultatoTextView, root)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding!!.risultatoTextView)
        // The result starts hidden, so no empty result box shows before the first calculation.
        animationRisultati.hideImmediately()

        binding!!.codiceEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        binding!!.calcolaButton.setOnClickListener { performCalculation() }

        val root = binding!!.root
        applyEdgeToEdgeInsets(root)
    }

    override fun getCalculationSpecs(): GuideContent {
            val guide = GuideContent()
            val descrizione = DescrizioneGuida(0)
            descrizione.resIdsDescrizione = intArrayOf(R.string.guida_codice_condensatori)
            guide.descrizione = descrizione
            guide.parametri = ListUtils.arrayToList(
                    arrayOf(
                            ParametroGuida(
                                    R.string.codice,
                                    intArrayOf(R.string.guida_codice_condensatori_descr)
                            )
                    )
            )
            return guide
        }

    /**
     * Returns true only when a result was shown; it returns false when billing opens or the input
     * is rejected. The interstitial ad is shown before parsing, so it also appears for input that
     * then fails, and only the two parameter exceptions are caught while any other exception
     * propagates.
     */
    fun performCalculation(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When isCalculationEnabled is true, the billing screen opens instead and nothing is
        // parsed or shown.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            val binding = binding!!
            val codiceString = ViewUtils.getText(binding.codiceEditText)

            val codice = CapacitorCodeParser(codiceString)
            val code = codice.code
            // The code taken from the parser, not the raw text, feeds the capacity, tolerance and
            // voltage lookups.
            val capacitaPicofarad = codice.capacityPicofarad(code)

            // Capacity is converted from picofarads to farads before formatting
            val capacity = ValueFormatter(requireContext(), 0).format(3, capacitaPicofarad / 1000000000000L)
            val percentuale = CapacitorCodeParser.toleranceText(code, capacitaPicofarad)
            // Codes shorter than five characters get no voltage line; longer codes look up their
            // first two characters in voltageCodes, and a prefix that is not in the map also gives
            // null and so no voltage line. For a six-character code, the key is characters 0 and
            // 1.
            val tensioneLavoro: Double? = if (code.length < 5) {
                null
            } else {
                CapacitorCodeParser.voltageCodes[code.substring(0, 2)]
            }

            val testo = StringBuilder(capacity)
            if (percentuale != null) {
                testo.append(" ")
                // The tolerance text contains a literal "%" and "pF"; both are replaced with
                // localized strings, the percent sign first.
                val conPercento = StringUtils.replace(percentuale, "%", getString(R.string.punt_percent))
                testo.append(StringUtils.replace(conPercento, "pF", getString(R.string.unit_picofarad)))
            }
            if (tensioneLavoro != null) {
                // The voltage goes on its own line below the capacity and any tolerance.
                testo.append("\n")
                testo.append(ConfiguredWidget(requireContext(), 6).format(3, tensioneLavoro))
            }
            binding.risultatoTextView.text = testo.toString()

            animationRisultati.animateResult(binding.scrollView)
            return true
        } catch (e: NessunParametroException) {
            animationRisultati.hideResult()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hideResult()
            showInvalidParameterDialog(e)
        }
        return false
    }
}
