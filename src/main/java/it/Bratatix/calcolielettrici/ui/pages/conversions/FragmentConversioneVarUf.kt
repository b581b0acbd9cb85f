/*
 * Converts between reactive power and capacitance. The user enters a power or a capacitance, a
 * voltage and a frequency, and picks the unit of the first value in a spinner; calcola then writes
 * the converted value, with its unit, into the result text view. The view binding is built by hand
 * in onCreateView, wired up in onViewCreated and cleared in onDestroyView, so binding can be used
 * only between those calls. calcola runs from the button and from doCalculate. createPdfDocument
 * reads the same views to export the inputs and the result.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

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
import databinding.FragmentConversioneVarUfBinding
import columns.ColumnWidths
import electrical.ImpiantoElettrico
import utils.doubleValue
import utils.setSpinnerEntries
import formatting.NumberFormatter
import utils.hideKeyboard
import S0.setupInputs
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfTable
import pdf.PdfDocumentBuilder
import animation.ResultAnimator

class FragmentConversioneVarUf : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and nulled in onDestroyView; reading binding outside that window throws.
     */
    private var _binding: FragmentConversioneVarUfBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated; calcola starts or stops it on every path, so calcola must not run
     * before the view is set up.
     */
    private lateinit var animationRisultati: ResultAnimator

    /**
     * Builds the PDF from what the views currently hold: a label, value and unit table at widths
     * 50/30/20, then the result text. The PDF therefore reflects whatever calcola last displayed.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val document = PdfDocumentBuilder(context)
        document.setTitle(element.title)
        document.addTable(PdfTable(ColumnWidths(50, 30, 20)).apply {
            addRow(binding.potenzaTextview, binding.potenzaEdittext, binding.umisuraPotenzaSpinner)
            // The voltage and frequency units are fixed text views; only the power row has a unit
            // spinner.
            addRow(binding.tensioneTextview, binding.tensioneEdittext, binding.umisuraTensioneTextview)
            addRow(binding.frequenzaTextview, binding.frequenzaEdittext, binding.umisuraFrequenzaTextview)
        }, 30)
        document.addResult(binding.risultatoTextview)
        document.addFooter()
        return document.build()
    }

    override fun doCalculate() = calcola()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_conversione_var_uf, container, false)
        // Binds the layout views; the id of the first missing one is reported
        var id = R.id.calcola_button
        run bind@{
            // Each lookup records its id before it runs. If a lookup returns null, return@bind
            // leaves the block and the exception below names that id.
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@bind
            id = R.id.frequenza_edittext
            val frequenzaEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind
            id = R.id.frequenza_textview
            val frequenzaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.potenza_edittext
            val potenzaEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind
            id = R.id.potenza_textview
            val potenzaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.risultato_textview
            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            // The root itself must be a ScrollView. It is passed twice, as the root and as the
            // scroll view that the result animation uses.
            val scrollView = view as ScrollView
            id = R.id.tensione_edittext
            val tensioneEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind
            id = R.id.tensione_textview
            val tensioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.umisura_frequenza_textview
            val umisuraFrequenzaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.umisura_potenza_spinner
            val umisuraPotenzaSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@bind
            id = R.id.umisura_tensione_textview
            val umisuraTensioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            _binding = FragmentConversioneVarUfBinding(
                scrollView, calcolaButton, frequenzaEdittext, frequenzaTextview, potenzaEdittext,
                potenzaTextview, risultatoTextview, scrollView, tensioneEdittext, tensioneTextview,
                umisuraFrequenzaTextview, umisuraPotenzaSpinner, umisuraTensioneTextview
            )
            // Returning here skips the throw below, which is reached only when a lookup has
            // failed.
            return scrollView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before the click listener, because calcola uses this animator.
        animationRisultati = ResultAnimator(binding.risultatoTextview).apply { setup() }

        setupInputs(
            binding.potenzaEdittext,
            binding.tensioneEdittext,
            binding.frequenzaEdittext
        )
        // The order of the entries fixes the positions that calcola switches on: 0 is var, 1 is
        // kvar and 2 is µF.
        binding.umisuraPotenzaSpinner.setSpinnerEntries(
            R.string.unit_volt_ampere_reactive,
            R.string.unit_kilovolt_ampere_reactive,
            R.string.unit_microfarad
        )

        binding.calcolaButton.setOnClickListener { calcola() }

        applyEdgeToEdgeInsets(binding.root)
    }

    /**
     * Help content: one description text and three parameter entries (power, voltage and
     * frequency), each with its guide strings.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(R.string.guida_conversione_var_uf)
        guida.descrizione = descrizione
        guida.parametri = listOf(
            ParametroGuida(R.string.potenza, intArrayOf(R.string.guida_potenza_var_uf)),
            ParametroGuida(
                R.string.tensione,
                intArrayOf(R.string.guida_tensione, R.string.guida_inserimento_tensione)
            ),
            ParametroGuida(R.string.frequenza, intArrayOf(R.string.guida_frequenza))
        )
        return guida
    }


    fun calcola(): Boolean {
        hideKeyboard()

        // When isCalculationEnabled is true, the billing activity opens and no calculation runs.
        // Otherwise an interstitial ad is shown and the calculation goes on.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        } else {
            showInterstitialAd()
        }

        val impianto = ImpiantoElettrico()
        return try {
            val potenza = binding.potenzaEdittext.doubleValue
            // A power is normalised to var, so 2.5 kvar becomes 2500. A µF value is stored as
            // capacitance instead. Only the capacitance case rejects zero or negative input here.
            when (binding.umisuraPotenzaSpinner.selectedItemPosition) {
                0 -> impianto.potenza = potenza
                1 -> impianto.potenza = potenza * 1000
                2 -> {
                    if (potenza <= 0) throw ParametroNonValidoException(R.string.potenza_non_valida)
                    impianto.capacita = potenza
                }
                else -> throw IllegalArgumentException("Posizione spinner potenza non gestita: ${binding.umisuraPotenzaSpinner.selectedItemPosition}")
            }

            impianto.tensione = binding.tensioneEdittext.doubleValue
            impianto.frequenza = binding.frequenzaEdittext.doubleValue
            val risultato: Double
            val msgPotenza: String
            // The second switch picks the direction. A var or kvar input yields a capacitance from
            // potenzaReattiva(0), labelled µF; a µF input yields a reactive power, labelled var.
            when (binding.umisuraPotenzaSpinner.selectedItemPosition) {
                0, 1 -> {
                    risultato = impianto.potenzaReattiva(0)
                    msgPotenza = getString(R.string.unit_microfarad)
                }
                2 -> {
                    // Q = 2πfCV², with the capacitance entered in µF
                    val capacita = impianto.capacita / 1000000.0
                    // Example: 230 V, 50 Hz and 10 µF give C = 1e-5 F, so 52900 × (1e-5 × 2π × 50)
                    // ≈ 166.19 var.
                    risultato = Math.pow(impianto.tensione, 2.0) * (capacita * 2 * Math.PI * impianto.frequenza)
                    msgPotenza = getString(R.string.unit_volt_ampere_reactive)
                }
                else -> throw IllegalArgumentException("Posizione spinner potenza non gestita: ${binding.umisuraPotenzaSpinner.selectedItemPosition}")
            }
            binding.risultatoTextview.text = String.format("%s %s", NumberFormatter.formatNumber(2, 0, risultato), msgPotenza)
            animationRisultati.start(binding.scrollview)
            true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.stop()
            false
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.stop()
            false
        }

    }

}
