/*
 * Computes a resistor value and its dissipated power for LEDs on a supply, then shows both in a
 * result text. onCreateView binds the layout into a FormViews object, onViewCreated wires the
 * spinners, inputs and buttons, and calculate reads the supply voltage, LED voltage, current and
 * connection with its LED count, checks them and shows the result. The connection spinner hides
 * the LED-count row for a single LED and resets the count whenever the connection changes. A saved
 * count is written back after a delay so that it overrides that reset. A voltage chosen in another
 * screen arrives as a fragment result under REQUEST_KEY_TENSIONE, and createPdfDocument exports
 * the same inputs, the schema image and the result.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import columns.ColumnWidths
import app.binding.FormViews
import electrical.CadutaParameters
import electrical.StandardResistorsButtonUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import utils.FragmentUtils
import views.ViewUtils

/**
 * Fragment for the LED resistor calculation, built on GeneralFragmentCalcolo, which calls
 * doCalculate and createPdfDocument and supplies the ad, billing and dialog helpers used here.
 */
class FragmentResistenzaLed : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading it outside that window throws, so
     * code that may run without a view checks view or uses _binding directly.
     */
    private var _binding: FormViews? = null
    private val binding get() = _binding!!
    private lateinit var animationRisultati: ResultAnimator
    private lateinit var buttonResistoriStandardUtils: StandardResistorsButtonUtils
    /**
     * Starts at -1, which matches no spinner position, so the first selection the spinner reports
     * always writes a default LED count.
     */
    private var ultimoCollegamento = -1

    companion object {
        /**
         * Used both as the fragment-result request key and as the bundle key that holds the
         * voltage string.
         */
        const val REQUEST_KEY_TENSIONE = "REQUEST_KEY_TENSIONE_LED"

        private const val OUTSTATE_NUMERO_LED = "NUMERO_LED"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity's fragment manager with this fragment as lifecycle owner. The
        // received string replaces the text of tenthLabel, which calculate later reads as the LED
        // voltage.
        activityFragmentManager.setFragmentResultListener(REQUEST_KEY_TENSIONE, this) { _, result ->
            (binding.tenthLabel as EditText).setText(result.getString(REQUEST_KEY_TENSIONE))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_resistenza_led, container, false)
        // Binds every view of the layout; a missing one ends in an exception naming its ID
        var id = R.id.assorbimento_edittext
        run {
            val assorbimentoEdittext = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
            id = R.id.assorbimento_textview
            val assorbimentoTextview = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.button_resistori_standard
            val buttonResistoriStandard = ViewBindings.findChildViewById<Button>(rootView, id) ?: return@run
            id = R.id.calcola_button
            val calcolaButton = ViewBindings.findChildViewById<Button>(rootView, id) ?: return@run
            id = R.id.cerca_button
            val cercaButton = ViewBindings.findChildViewById<ImageButton>(rootView, id) ?: return@run
            id = R.id.collegamento_spinner
            val collegamentoSpinner = ViewBindings.findChildViewById<Spinner>(rootView, id) ?: return@run
            id = R.id.collegamento_textview
            val collegamentoTextview = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.numero_led_edittext
            val numeroLedEdittext = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
            id = R.id.numero_led_tablerow
            val numeroLedTablerow = ViewBindings.findChildViewById<TableRow>(rootView, id) ?: return@run
            id = R.id.numero_led_textview
            val numeroLedTextview = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.risultato_textview
            val risultatoTextview = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.schema_imageview
            val schemaImageview = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            // The layout root is itself the scroll view, and it is passed twice to FormViews: once
            // as root and once as the scroll field.
            val scrollView = rootView as ScrollView
            id = R.id.tensione_in_edittext
            val tensioneInEdittext = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
            id = R.id.tensione_in_textview
            val tensioneInTextview = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.tensione_led_edittext
            val tensioneLedEdittext = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
            id = R.id.tensione_led_textview
            val tensioneLedTextview = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.umisura_assorbimento_textview
            val umisuraAssorbimentoTextview = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.umisura_tensione_in_textview
            val umisuraTensioneInTextview = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.umisura_tensione_led_textview
            val umisuraTensioneLedTextview = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            _binding = FormViews(
                scrollView, assorbimentoEdittext, assorbimentoTextview, buttonResistoriStandard, calcolaButton,
                cercaButton, collegamentoSpinner, collegamentoTextview, numeroLedEdittext, numeroLedTablerow,
                numeroLedTextview, risultatoTextview, schemaImageview, scrollView, tensioneInEdittext,
                tensioneInTextview, tensioneLedEdittext, tensioneLedTextview, umisuraAssorbimentoTextview,
                umisuraTensioneInTextview, umisuraTensioneLedTextview
            )
            return scrollView
        }
        // Reached only when a lookup returned null; id still holds the ID of the view that failed,
        // so the message names it.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // No views are kept after destruction; any read through binding throws until onCreateView
        // runs again.
        this._binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run while no view exists, and binding would then throw.
        if (this.view != null) {
            val numeroLed = (binding.thirdInput as EditText).text.toString()
            outState.putString(OUTSTATE_NUMERO_LED, numeroLed)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator hides and shows fourthLabel, the text that holds the result.
        animationRisultati = ResultAnimator(binding.fourthLabel)
        animationRisultati.initialize()

        buttonResistoriStandardUtils = StandardResistorsButtonUtils(binding.confirmButton)

        FragmentUtils.setupEditTextActions(
            this,
            binding.thirdInput,
            binding.fourthInput,
            binding.tenthLabel,
            binding.secondInput
        )

        // Only tenthLabel and secondInput get decimal input; the LED count in thirdInput is read
        // separately by readNumeroLed.
        ViewUtils.setupDecimalInput(binding.tenthLabel as EditText)
        ViewUtils.setupDecimalInput(binding.secondInput as EditText)

        // The order sets the positions that calculate passes to setCollegamento: 0 single, 1
        // series, 2 parallel.
        ViewUtils.setupSpinnerItems(
            binding.firstSpinner,
            R.string.tipo_collegamento_singolo,
            R.string.tipo_collegamento_in_serie,
            R.string.tipo_collegamento_in_parallelo
        )

        // Position 0 hides the fifthSpinner row, and createPdfDocument then leaves the LED count
        // out of the table.
        ViewUtils.setupSpinnerListener(binding.firstSpinner) { position ->
            binding.fifthSpinner.visibility = if (position == 0) View.GONE else View.VISIBLE
            // A single LED counts 1; series and parallel start again from 2, only when the connection
            // changed (a view back from the back stack reports its selection again). On restore the
            // saved count is written back later (end of onViewCreated).
            if (position != ultimoCollegamento) {
                ultimoCollegamento = position
                (binding.thirdInput as EditText).setText(if (position == 0) "1" else "2")
                ViewUtils.moveCursorToEnd(binding.thirdInput as EditText)
            }
        }
        // Opens the voltage picker; its answer comes back to the listener registered in onCreate.
        binding.fourthSpinner.setOnClickListener {
            UtilsRiferimenti.showRimandoTensione(
                parentFragmentManager,
                REQUEST_KEY_TENSIONE
            )
        }
        binding.thirdSpinner.setOnClickListener {
            calculate()
        }
        applyEdgeToEdgeInsets(binding.formScroll)

        // The 500 ms delay lets the spinner listener's reset to 1 or 2 run first, so the saved
        // count is what stays. The safe call skips the write if the view is gone by then.
        savedInstanceState?.let { (Handler(Looper.getMainLooper())).postDelayed({
            (_binding?.thirdInput as? EditText)?.setText(savedInstanceState.getString(OUTSTATE_NUMERO_LED))
        }, 500L) }
    }

    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        return PdfDocumentBuilder(context).run {
            setTitle(element.title)

            // Column widths 50, 30 and 20 give three cells: addRowWithUnit fills all of them,
            // addRow only label and value.
            val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
            table.addRow(binding.secondLabel, binding.firstSpinner)

            // The LED-count row is exported only when it is visible on screen, that is, for series
            // or parallel connections.
            if (binding.fifthSpinner.visibility == View.VISIBLE)
                table.addRow(binding.thirdLabel, binding.thirdInput)

            table.addRowWithUnit(binding.fifthLabel, binding.fourthInput, binding.eighthLabel)
            table.addRowWithUnit(binding.sixthLabel, binding.tenthLabel, binding.ninthLabel)
            table.addRowWithUnit(binding.firstLabel, binding.secondInput, binding.seventhLabel)
            addTable(table, 30)

            // The schema image and the result text follow the table, each added with the value 30.
            addImage(binding.secondSpinner as ImageView, 30)

            addParagraph(binding.fourthLabel)

            build()
        }
    }

    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        // The guide text comes first, then the four parameters in the same order as the form.
        guida.descrizione = DescrizioneGuida(0).apply {
            testi = intArrayOf(R.string.guida_resistenza_led)
        }
        val collegamento = ParametroGuida(
            R.string.collegamento,
            R.string.guida_collegamento_serie,
            R.string.guida_collegamento_parallelo
        )
        val tensioneAlimentazione =
            ParametroGuida(
                R.string.tensione_alimentazione,
                R.string.guida_tensione_alimentazione
            )
        val tensioneLed =
            ParametroGuida(R.string.tensione_led, R.string.guida_tensione_led)
        val corrente =
            ParametroGuida(R.string.assorbimento, R.string.guida_corrente_lavoro_led)

        guida.parametri = listOf(
            collegamento,
            tensioneAlimentazione,
            tensioneLed,
            corrente
        )
        return guida
    }

    override fun doCalculate(): Boolean {
        // The base class calls this; it returns the same flag as calculate.
        return calculate()
    }

    fun calculate(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When isCalculationEnabled is true, the billing screen opens instead, nothing is computed
        // and the old result stays as it is.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()
        try {
            val resistenza: Double
            val potenza: Double
            // numeroLed starts at 1; setCollegamento below replaces it using the spinner position
            // and the typed count.
            val cadutaParameters = CadutaParameters().apply { numeroLed = 1 }

            val tensioneAlimentazione = ViewUtils.readDouble(binding.fourthInput as EditText)
            tensioneAlimentazione.also {
                // Zero and negative values are rejected. The exception carries the value and the
                // string ID of the field's label, which the invalid-parameter dialog receives.
                if (it <= 0)
                    throw ParametroNonValidoException(
                        tensioneAlimentazione,
                        R.string.tensione_alimentazione
                    )
                cadutaParameters.tensioneAlimentazione = it
            }

            val tensioneLed = ViewUtils.readDouble(binding.tenthLabel as EditText)
            tensioneLed.also {
                if (it <= 0)
                    throw ParametroNonValidoException(tensioneLed, R.string.tensione_led)
                cadutaParameters.tensioneLed = it
            }

            val assorbimento = ViewUtils.readDouble(binding.secondInput as EditText)
            assorbimento.also {
                if (it <= 0)
                    throw ParametroNonValidoException(assorbimento, R.string.assorbimento)
                cadutaParameters.corrente = it
            }

            // The selected position and the LED count go to setCollegamento together, so the count
            // only has an effect through the chosen connection.
            val selectedItemPos = binding.firstSpinner.selectedItemPosition
            cadutaParameters.setCollegamento(
                selectedItemPos,
                ViewUtils.readNumeroLed(binding.thirdInput as EditText)
            )

            // The resistance is computed from the fields of the object that calculate() returns
            // after compute(), not from the values read above: (tensioneAlimentazione −
            // tensioneLed) / (corrente / 1000). With 12, 2 and 20 this gives 10 / 0.02 = 500.
            cadutaParameters.calculate().run {
                compute()

                resistenza =
                    (this.tensioneAlimentazione -
                            this.tensioneLed) / (this.corrente / 1000)
            }

            // The power uses the same difference multiplied by corrente / 1000. In the same
            // example this is 10 × 0.02 = 0.2. The text shows the resistance on the first line and
            // the power on the second.
            cadutaParameters.calculate().run {
                compute()

                potenza = (this.tensioneAlimentazione -
                        this.tensioneLed) * (this.corrente / 1000)
                with(binding.fourthLabel) {
                    text = String.format(
                        "%s\n%s",
                        ConfiguredWidget(requireContext(), 5).format(3, resistenza),
                        ConfiguredWidget(requireContext(), 3).format(3, potenza)
                    )
                }
            }

            // The result appears only after every check has passed; on failure the code below
            // hides it.
            animationRisultati.show(binding.resultScroll)

            // The standard-resistor button receives the computed resistance; the failure path
            // passes 0.0 instead.
            buttonResistoriStandardUtils.update(resistenza)

            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }

        // Reached only after one of the two caught exceptions: the previous result is hidden, the
        // button is reset with 0.0, and false is returned.
        animationRisultati.hide()
        buttonResistoriStandardUtils.update(0.0)
        return false
    }
}
