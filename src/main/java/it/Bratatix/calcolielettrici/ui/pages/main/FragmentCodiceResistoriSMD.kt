/*
 * Decodes an SMD resistor code into a resistance and an optional tolerance, shaped by three
 * checkbox options, and can export the inputs and the result to a PDF. onCreateView creates the
 * binding that every other method reads through binding!!. onViewCreated then initializes the
 * result animator and wires the button and two of the checkboxes to performCalculation. That
 * method copies the checkbox states into the SmdCode object before asking it for values, and the
 * binding is valid only until onDestroyView clears it.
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import collections.ListUtils
import formatting.NumberFormatter
import electrical.SmdCode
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
import app.binding.FragmentCodiceResistoriSmdBinding
import views.ViewUtils

class FragmentCodiceResistoriSMD : GeneralFragmentCalcolo() {

    /**
     * Non-null only between onCreateView and onDestroyView; each access uses !!, so a call after
     * the view is destroyed throws.
     */
    private var binding: FragmentCodiceResistoriSmdBinding? = null
    /**
     * Must be set in onViewCreated before performCalculation runs, because that method uses it
     * without a check.
     */
    private lateinit var animationRisultati: ResultAnimator

    override fun createPdfDocument(): PdfDocument? {
        val binding = binding!!
        val pdf = PdfDocumentBuilder(requireContext())
        pdf.addTitle(element.title)
        // The widths 50, 30 and 20 total 100; the code row comes first, then one text row per
        // checkbox with its label and its checked-state text from checkBoxValue, and the result
        // text follows the table.
        val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        table.addRow(binding.codiceTextView, binding.codiceEditText)

        val barraSopra: TextView = binding.barraSopraCheckBox
        table.addTextRow(barraSopra.text, NumberFormatter.checkBoxValue(barraSopra))
        val barraSotto: TextView = binding.barraSottoCheckBox
        table.addTextRow(barraSotto.text, NumberFormatter.checkBoxValue(barraSotto))
        val bs1852: TextView = binding.bs1852CheckBox
        table.addTextRow(bs1852.text, NumberFormatter.checkBoxValue(bs1852))

        pdf.addTable(table, 30)
        pdf.addResult(binding.risultatoTextView)
        return pdf.build()
    }

    override fun doCalculate(): Boolean {
        return performCalculation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_codice_resistori_smd, container, false)
        // id tracks the view being looked up, in layout order from the top checkbox to the result
        // text, so the thrown exception names the first one missing.
        var id = R.id.barra_sopra_checkbox
        val barraSopraCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.barra_sopra_checkbox)
        if (barraSopraCheckBox != null) {
            id = R.id.barra_sotto_checkbox
            val barraSottoCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.barra_sotto_checkbox)
            if (barraSottoCheckBox != null) {
                id = R.id.bs1852CheckBox
                val bs1852CheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.bs1852CheckBox)
                if (bs1852CheckBox != null) {
                    id = R.id.calcola_button
                    val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
                    if (calcolaButton != null) {
                        id = R.id.codiceEditText
                        val codiceEditText = ViewBindings.findChildViewById<EditText>(view, R.id.codiceEditText)
                        if (codiceEditText != null) {
                            id = R.id.codiceTextView
                            val codiceTextView = ViewBindings.findChildViewById<TextView>(view, R.id.codiceTextView)
                            if (codiceTextView != null) {
                                id = R.id.risultato_textview
                                val risultatoTextView = ViewBindings.findChildViewById<TextView>(view,
                                        R.id.risultato_textview)
                                if (risultatoTextView != null) {
                                    // The cast requires a ScrollView root; it is passed both as
                                    // the root and as the scroll view used by animateResult.
                                    val root = view as ScrollView
                                    this.binding = FragmentCodiceResistoriSmdBinding(root, barraSopraCheckBox, barraSottoCheckBox,
                                            bs1852CheckBox, calcolaButton, codiceEditText, codiceTextView,
                                            risultatoTextView, root)
                                    return root
                                }
                            }
                        }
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
        // Hidden at start so that nothing shows until a calculation succeeds.
        animationRisultati.hideImmediately()

        binding!!.codiceEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        // Toggling either bar checkbox recalculates at once; the BS 1852 checkbox has no listener,
        // so it takes effect only on the next calculation.
        binding!!.barraSopraCheckBox.setOnCheckedChangeListener { _, _ -> performCalculation() }
        binding!!.barraSottoCheckBox.setOnCheckedChangeListener { _, _ -> performCalculation() }

        binding!!.calcolaButton.setOnClickListener { performCalculation() }

        val root = binding!!.root
        applyEdgeToEdgeInsets(root)
    }

    override fun getCalculationSpecs(): GuideContent {
            val guide = GuideContent()
            val descrizione = DescrizioneGuida(0)
            descrizione.resIdsDescrizione = intArrayOf(R.string.guida_codice_resistore_smd)
            guide.descrizione = descrizione
            guide.parametri = ListUtils.arrayToList(
                    arrayOf(
                            ParametroGuida(R.string.codice, intArrayOf(R.string.guida_codice_resistore)),
                            ParametroGuida(
                                    R.string.barra_al_di_sopra,
                                    intArrayOf(R.string.guida_barra_al_di_sopra)
                            ),
                            ParametroGuida(
                                    R.string.barra_al_di_sotto,
                                    intArrayOf(R.string.guida_barra_al_di_sotto)
                            ),
                            ParametroGuida(R.string.codice1852, intArrayOf(R.string.guida_bs1852))
                    )
            )
            return guide
    }

    /**
     * Returns true only when a result is displayed. The keyboard is hidden and the ad shown before
     * parsing, and when isCalculationEnabled is true the billing screen opens and false is
     * returned without parsing. Only the two parameter exceptions are caught; on either one the
     * result is hidden and a message or dialog explains the problem.
     */
    fun performCalculation(): Boolean {
        FragmentUtils.hideKeyboard(this)

        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            val binding = binding!!
            val codiceString = ViewUtils.getText(binding.codiceEditText)

            val codice = SmdCode(codiceString)
            // Both flags are set before getResistance, so the resistance reflects the current
            // checkbox states.
            codice.megaAsMilli = binding.barraSopraCheckBox.isChecked
            codice.decimalIsR = binding.barraSottoCheckBox.isChecked
            // extractSuffix runs only when the BS 1852 box is checked, and before the resistance
            // and tolerance are read.
            if (binding.bs1852CheckBox.isChecked) {
                codice.extractSuffix()
            }

            val resistenza = codice.getResistance()
            val valore = ConfiguredWidget(requireContext(), 5).format(3, resistenza)
            val tolleranza = codice.getTolerance()
            // With a tolerance, the text is four space-separated parts: the formatted value, a
            // plus-minus sign, the tolerance number and the localized percent string; without one,
            // only the value is shown.
            binding.risultatoTextView.text = if (tolleranza != null) {
                String.format(
                        "%s %s %s %s",
                        valore,
                        "\u00b1",
                        NumberFormatter.format(tolleranza),
                        getString(R.string.punt_percent)
                )
            } else {
                valore
            }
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
