/*
 * Reads a resistance and a reactance, combines them for a series or parallel connection, and shows
 * the impedance in ohms with a result animation. onCreateView builds the binding by hand, and
 * onViewCreated fills the spinner and wires the button. calcolaImpedenza reads, checks, computes
 * and displays the result, and it runs both from the button and from doCalculate. The binding
 * exists only between onCreateView and onDestroyView, so every binding!! access must fall inside
 * that span. createPdfDocument exports the same inputs and the shown result, while
 * getCalculationSpecs supplies the help text for both parameters.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FragmentImpedenzaDaResistenzaReattanzaBinding
import columns.ColumnWidths
import utils.FragmentUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import utils.ListUtils2
import formatting.NumberFormatter
import views.ViewUtils
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Implements the hooks that GeneralFragmentCalcolo declares for PDF export, calculation and guide
 * content.
 */
class FragmentImpedenzaDaResistenzaEReattanza :
    GeneralFragmentCalcolo() {

    /**
     * Nullable so that onDestroyView can drop the view references; it is set only when
     * onCreateView finds every required view.
     */
    private var binding: FragmentImpedenzaDaResistenzaReattanzaBinding? = null
    /**
     * Assigned in onViewCreated, so calcolaImpedenza must not run before the view exists, or the
     * lateinit access throws.
     */
    private lateinit var animationRisultati: ResultAnimator


    /**
     * Builds the PDF from the current screen: the title, the connection type chosen in the
     * spinner, a table of the two inputs with their labels and units, then the result text.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfDocumentBuilder = PdfDocumentBuilder(requireContext())
        pdfDocumentBuilder.addTitle(element.title)

        val b = binding!!
        pdfDocumentBuilder.addText(b.collegamentoSpinner.selectedItem.toString(), 10)

        // Relative widths of the label, value and unit columns, with one table row per input.
        val larghezzeColonne = intArrayOf(50, 30, 20)
        val tabella = PdfTable(ColumnWidths(larghezzeColonne))

        tabella.addRow(b.resistenzaTextview, b.resistenzaEdittext, b.umisuraResistenzaTextview)
        tabella.addRow(b.reattanzaTextview, b.reattanzaEdittext, b.umisuraReattanzaTextview)

        pdfDocumentBuilder.addTable(tabella, 30)

        pdfDocumentBuilder.addResult(b.risultatoTextview)
        return pdfDocumentBuilder.build()
    }

    /**
     * Returns true only when a result was computed and shown.
     */
    override fun doCalculate(): Boolean {
        return calcolaImpedenza()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_impedenza_da_resistenza_reattanza, container, false
        )
        // id always holds the view being looked up, so when a lookup returns null the nested ifs
        // fall through and the error below names exactly that missing view.
        var id = R.id.calcola_button
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            id = R.id.collegamento_spinner
            val collegamentoSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.collegamento_spinner)
            if (collegamentoSpinner != null) {
                id = R.id.reattanza_edittext
                val reattanzaEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.reattanza_edittext)
                if (reattanzaEdittext != null) {
                    id = R.id.reattanza_textview
                    val reattanzaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.reattanza_textview)
                    if (reattanzaTextview != null) {
                        id = R.id.resistenza_edittext
                        val resistenzaEdittext =
                            ViewBindings.findChildViewById<EditText>(view, R.id.resistenza_edittext)
                        if (resistenzaEdittext != null) {
                            id = R.id.resistenza_textview
                            val resistenzaTextview =
                                ViewBindings.findChildViewById<TextView>(view, R.id.resistenza_textview)
                            if (resistenzaTextview != null) {
                                id = R.id.risultato_textview
                                val risultatoTextview =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                                if (risultatoTextview != null) {
                                    // The layout root must be a ScrollView; it serves both as the
                                    // binding root and as the scrollview later passed to
                                    // showResult.
                                    val scrollView = view as ScrollView
                                    id = R.id.umisura_reattanza_textview
                                    val umisuraReattanzaTextview =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.umisura_reattanza_textview)
                                    if (umisuraReattanzaTextview != null) {
                                        id = R.id.umisura_resistenza_textview
                                        val umisuraResistenzaTextview =
                                            ViewBindings.findChildViewById<TextView>(
                                                view, R.id.umisura_resistenza_textview
                                            )
                                        if (umisuraResistenzaTextview != null) {
                                            binding = FragmentImpedenzaDaResistenzaReattanzaBinding(
                                                scrollView, calcolaButton, collegamentoSpinner,
                                                reattanzaEdittext, reattanzaTextview, resistenzaEdittext,
                                                resistenzaTextview, risultatoTextview, scrollView,
                                                umisuraReattanzaTextview, umisuraResistenzaTextview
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
        }
        // Reached only when some findChildViewById returned null; the resource name of that id
        // makes the message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is destroyed; any binding!! after this point
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!

        // The result text starts in its reset state until a calculation succeeds.
        animationRisultati = ResultAnimator(b.risultatoTextview)
        animationRisultati.reset()

        FragmentUtils.setupEditTexts(this, b.resistenzaEdittext, b.reattanzaEdittext)
        b.reattanzaTextview.text = FragmentUtils.labelText(R.string.reattanza, requireContext())

        // Passing the items in this order puts series at position 0 and parallel at position 1,
        // which is what the when in calcolaImpedenza expects.
        ViewUtils.setItemsRes(
            b.collegamentoSpinner, R.string.tipo_collegamento_in_serie, R.string.tipo_collegamento_in_parallelo
        )

        // The Boolean result is ignored here, since only the on-screen effect matters for a click.
        b.calcolaButton.setOnClickListener { calcolaImpedenza() }

        applyEdgeToEdgeInsets(b.root)
    }

    /**
     * Help content made of the general impedance description plus one entry each for resistance
     * and reactance.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val descrizioneGuida = DescrizioneGuida(0)
        descrizioneGuida.resIdDescrizioni = intArrayOf(R.string.guida_impedenza)
        guideContent.descrizioneGuida = descrizioneGuida

        val parametroResistenza = ParametroGuida(R.string.resistenza, R.string.guida_resistenza)
        guideContent.parameters = ListUtils2.listFromArray(
            arrayOf(parametroResistenza, ParametroGuida(R.string.reattanza, R.string.guida_reattanza))
        )
        return guideContent
    }

    /**
     * Esegue il calcolo
     */
    fun calcolaImpedenza(): Boolean {
        FragmentUtils.hideKeyboard(this)
        // When this flag is set, no calculation runs: the billing screen opens and false is
        // returned.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        // Shown before any input is read, so it also appears when validation later fails.
        showInterstitialAd()
        try {
            val b = binding!!
            val resistenza = ViewUtils.readDouble(b.resistenzaEdittext)
            // Zero is accepted and only negative values are rejected; the value and the
            // parameter's label go into the exception for the dialog.
            if (resistenza < 0)
                throw ParametroNonValidoException(
                    resistenza, R.string.resistenza
                )
            val reattanza = ViewUtils.readDouble(b.reattanzaEdittext)
            if (reattanza < 0)
                throw ParametroNonValidoException(
                    reattanza, R.string.reattanza
                )
            val unitaOhm = getString(R.string.unit_ohm)

            // Any position other than 0 or 1 throws IllegalArgumentException, which neither catch
            // block below handles.
            when (b.collegamentoSpinner.selectedItemPosition) {
                /* Collegamento tipo serie, calcolo con la formula
                 * (R^2+X^2)^1/2
                 */
                0 -> {
                    // Magnitude of R + jX; for example, R = 3 and X = 4 give sqrt(9 + 16) = 5.
                    val impedenza = sqrt(resistenza.pow(2) + reattanza.pow(2))
                    b.risultatoTextview.text = String.format(
                        "%s %s", NumberFormatter.formatNumber(2, 0, impedenza), unitaOhm
                    )
                }
                /* Collegamento tipo parallelo, mostra la parte reale e
                 * la parte immaginaria dell'impedenza
                 */
                1 -> {
                    // The real and imaginary parts of R·jX/(R+jX) are shown. For example,
                    // R = 3 and X = 4 give 1.92 Ω + j1.44 Ω.
                    val unita = requireContext().getString(R.string.unit_ohm)
                    // This is zero only when both R and X are zero, and in that case both parts
                    // are set to 0.0 instead of dividing by zero.
                    val denominatore = resistenza.pow(2) + reattanza.pow(2)
                    val parteReale = if (denominatore == 0.0) 0.0 else resistenza * reattanza.pow(2) / denominatore
                    val parteImmaginaria = if (denominatore == 0.0) 0.0 else resistenza.pow(2) * reattanza / denominatore
                    b.risultatoTextview.text = String.format(
                        "%s + %s",
                        String.format("%s %s", NumberFormatter.formatNumber(2, 0, parteReale), unita),
                        String.format("j%s %s", NumberFormatter.formatNumber(2, 0, parteImmaginaria), unita)
                    )
                }
                else -> throw IllegalArgumentException(
                    "Posizione spinner collegamento non gestita: ${b.collegamentoSpinner.selectedItemPosition}"
                )
            }
            // Reached only after the text has been set, so the animation reveals the new value.
            animationRisultati.showResult(b.scrollview)
            return true
        } catch (e: NessunParametroException) {
            // Either failure hides any earlier result, so a stale value is not left on screen next
            // to the error.
            animationRisultati.hideResult()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hideResult()
            showInvalidParameterDialog(e)
        }
        // Reached only through the two catch blocks.
        return false
    }

    companion object

}
