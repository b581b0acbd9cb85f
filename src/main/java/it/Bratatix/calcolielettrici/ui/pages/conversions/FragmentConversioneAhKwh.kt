/*
 * Converts a battery capacity between ampere-hours and kilowatt-hours for a given voltage and
 * depth of discharge, and shows the result with an animation. onCreateView looks up every required
 * view by id and builds the binding by hand. onViewCreated then wires the result animator, the
 * error-clearing watchers, the default depth of discharge and the calculate button onto that
 * binding. calcola reads the three inputs, checks them, branches on the spinner position and
 * writes the formatted text, while createPdfDocument reuses the same views to lay out a printable
 * table and result. The binding is shared by all these methods and exists only between
 * onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import columns.ColumnWidths
import it.lannono.calcolielettrici.huawei.databinding.FragmentConversioneAhKwhBinding
import fragments.bindErrorClearingWatchers
import utils.hideKeyboard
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
import utils.parseDouble
import views.selezionaTestoAlTocco
import views.tagliaInMobile

class FragmentConversioneAhKwh : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every method that uses it dereferences it
     * with !!, so calling one of them outside that window throws a NullPointerException.
     */
    var binding: FragmentConversioneAhKwhBinding? = null
    /**
     * Created in onViewCreated around the result text view; calcola needs it initialised first,
     * since reading a lateinit property before assignment throws.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * Builds the help content from one description resource and five parameter entries, in the
     * order capacity, voltage, depth of discharge, state of charge and drawn capacity; the last
     * two are labels that calcola uses in its long result text.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guide = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.resIds = intArrayOf(R.string.guida_conversione_ah_kwh)
        guide.description = descrizione
        guide.parameters = ListUtils2.asList(
            arrayOf(
                ParametroGuida(R.string.capacita, intArrayOf(R.string.guida_capacita_ah_kwh)),
                ParametroGuida(R.string.tensione, intArrayOf(R.string.guida_tensione)),
                ParametroGuida(R.string.dod, intArrayOf(R.string.guida_dod)),
                ParametroGuida(R.string.stato_di_carica, intArrayOf(R.string.guida_stato_di_carica)),
                ParametroGuida(R.string.capacita_prelevata, intArrayOf(R.string.guida_capacita_prelevata))
            )
        )
        return guide
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater property, not the inflater argument;
        // attachToRoot is false, so the caller adds the returned view.
        val view = layoutInflater.inflate(R.layout.fragment_conversione_ah_kwh, container, false)
        // Id of the first required view that is not found in the layout
        var id = R.id.calcola_button
        // Each lookup first stores the id it is about to search for, so when a lookup returns null
        // the nesting ends and the exception below names exactly that view.
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            id = R.id.capacita_edittext
            val capacitaEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.capacita_edittext)
            if (capacitaEdittext != null) {
                id = R.id.capacita_textview
                val capacitaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.capacita_textview)
                if (capacitaTextview != null) {
                    id = R.id.profondita_scarica_edittext
                    val profonditaScaricaEdittext =
                        ViewBindings.findChildViewById<EditText>(view, R.id.profondita_scarica_edittext)
                    if (profonditaScaricaEdittext != null) {
                        id = R.id.profondita_scarica_textview
                        val profonditaScaricaTextview =
                            ViewBindings.findChildViewById<TextView>(view, R.id.profondita_scarica_textview)
                        if (profonditaScaricaTextview != null) {
                            id = R.id.risultato_textview
                            val risultatoTextview =
                                ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                            if (risultatoTextview != null) {
                                id = R.id.root_layout
                                // The inner LinearLayout is only checked for presence; it is not
                                // passed to the binding.
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.root_layout) != null) {
                                    // The layout root is cast to ScrollView, which throws
                                    // ClassCastException if the root is another view type.
                                    val scrollview = view as ScrollView
                                    id = R.id.tensione_edittext
                                    val tensioneEdittext =
                                        ViewBindings.findChildViewById<EditText>(view, R.id.tensione_edittext)
                                    if (tensioneEdittext != null) {
                                        id = R.id.tensione_textview
                                        val tensioneTextview =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tensione_textview)
                                        if (tensioneTextview != null) {
                                            id = R.id.umisura_capacita_spinner
                                            val umisuraCapacitaSpinner = ViewBindings.findChildViewById<Spinner>(
                                                view,
                                                R.id.umisura_capacita_spinner
                                            )
                                            if (umisuraCapacitaSpinner != null) {
                                                id = R.id.umisura_profondita_scarica_textview
                                                val umisuraProfonditaScaricaTextview =
                                                    ViewBindings.findChildViewById<TextView>(
                                                        view,
                                                        R.id.umisura_profondita_scarica_textview
                                                    )
                                                if (umisuraProfonditaScaricaTextview != null) {
                                                    id = R.id.umisura_tensione_textview
                                                    val umisuraTensioneTextview =
                                                        ViewBindings.findChildViewById<TextView>(
                                                            view,
                                                            R.id.umisura_tensione_textview
                                                        )
                                                    if (umisuraTensioneTextview != null) {
                                                        // Argument order must match the binding constructor;
                                                        // the ScrollView is passed twice, as the root and as
                                                        // the scrollview field that calcola hands to the
                                                        // result animation.
                                                        binding = FragmentConversioneAhKwhBinding(
                                                            scrollview, calcolaButton, capacitaEdittext,
                                                            capacitaTextview, profonditaScaricaEdittext,
                                                            profonditaScaricaTextview, risultatoTextview,
                                                            scrollview, tensioneEdittext, tensioneTextview,
                                                            umisuraCapacitaSpinner, umisuraProfonditaScaricaTextview,
                                                            umisuraTensioneTextview
                                                        )
                                                        return scrollview
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null, with id holding that view's
        // id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Builds the document from the current contents of the views, so it shows whatever the user
     * last entered and the last result text.
     */
    override fun createPdfDocument(): PdfDocument {
        val context: Context = requireContext()
        val builder = PdfDocumentBuilder(context)

        PdfDocumentBuilder.addTitle(builder, element.title)

        // One column per cell of each row, holding the label, the entered value and the unit, with
        // widths given as 50, 30 and 20.
        val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        with(table) {
            // Capacity takes its unit from the spinner, whereas voltage and depth of discharge
            // take theirs from fixed text views.
            addRow(binding!!.capacitaTextview, binding!!.capacitaEdittext, binding!!.umisuraCapacitaSpinner)
            addRow(binding!!.tensioneTextview, binding!!.tensioneEdittext, binding!!.umisuraTensioneTextview)
            addRow(
                binding!!.profonditaScaricaTextview,
                binding!!.profonditaScaricaEdittext,
                binding!!.umisuraProfonditaScaricaTextview
            )
        }
        builder.addTable(table, 30)

        // Steps run in the order title, table, result, footer, then build.
        builder.addResult(binding!!.risultatoTextview)
        builder.addFooter()
        return builder.build()
    }

    /**
     * Delegates to calcola, so it goes through the same checks and returns the same success flag
     * as the calculate button.
     */
    override fun doCalculate(): Boolean = calcola()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prepared here, before any calculation, so showResult and hideResult in calcola act on an
        // initialised animator.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati.prepare()

        bindErrorClearingWatchers(binding!!.capacitaEdittext, binding!!.tensioneEdittext, binding!!.profonditaScaricaEdittext)

        // Defaults depth of discharge to 100, which makes calcola show only the converted value;
        // any other value adds the state of charge and drawn capacity lines.
        binding!!.profonditaScaricaEdittext.setText("100.0")

        binding!!.profonditaScaricaEdittext.selezionaTestoAlTocco()
        binding!!.umisuraCapacitaSpinner.tagliaInMobile(R.string.unit_ampere_hour, R.string.unit_kilowatt_hour)

        // The Boolean returned by calcola is ignored here; it matters only through doCalculate.
        binding!!.calcolaButton.setOnClickListener { calcola() }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the reference lets the destroyed view hierarchy be released; any later
        // binding!! access throws.
        binding = null
    }

    fun calcola(): Boolean {
        hideKeyboard()

        // When isCalculationEnabled() returns true, the billing screen opens and nothing is
        // computed or shown.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        // The ad is shown before the inputs are validated, so it also appears for calculations
        // that then fail.
        showInterstitialAd()

        // A NessunParametroException or ParametroNonValidoException thrown in this block hides the
        // result, shows a message and leads to false; the IllegalArgumentException for an unknown
        // spinner position is not caught here.
        try {
            val numCapacita = binding!!.capacitaEdittext.parseDouble()
            val numTensione = binding!!.tensioneEdittext.parseDouble()
            val numDepthOfDischarge = binding!!.profonditaScaricaEdittext.parseDouble()

            // Voltage must be strictly positive, since the kWh to Ah branch divides by it.
            if (numTensione <= 0.0)
                throw ParametroNonValidoException(numTensione, R.string.tensione)

            // Depth of discharge is a percentage in 0 to 100 inclusive; 0 passes here but makes
            // the result 0, which the branch check then rejects under the capacity label.
            if (numDepthOfDischarge < 0.0 || numDepthOfDischarge > 100.0)
                throw ParametroNonValidoException(numDepthOfDischarge, R.string.dod)

            val selectedItemPosition = binding!!.umisuraCapacitaSpinner.selectedItemPosition
            val risultato: Double
            val testo: String
            when (selectedItemPosition) {
                // Ah -> kWh
                0 -> {
                    if (numCapacita <= 0.0)
                        throw ParametroNonValidoException(numCapacita, R.string.capacita)

                    // Example: 100 Ah at 12 V with depth 50 gives chargedAh 50, state of charge 50
                    // and a result of 50 × 12 / 1000 = 0.6 kWh; at depth 100 the same battery
                    // gives 1.2 kWh.
                    val chargedAh = numCapacita / 100 * numDepthOfDischarge
                    // The percentage left in the battery after discharging by the given depth,
                    // e.g. 100 − 30 = 70.
                    val preciseStateOfCharge = 100 - numDepthOfDischarge
                    risultato = chargedAh * numTensione / 1000
                    // Cannot be reached with positive capacity, voltage and depth, so in practice
                    // it rejects a depth of 0.
                    if (risultato <= 0.0)
                        throw ParametroNonValidoException(risultato, R.string.capacita)

                    testo =
                        if (numDepthOfDischarge == 100.0) {
                            String.format(
                                "%s %s",
                                NumberFormatter.format(3, 0, risultato),
                                getString(R.string.unit_kilowatt_hour)
                            )
                        } else {
                            // Long format: converted value and unit, a blank line, then state of
                            // charge followed by the percent sign, then the drawn capacity in Ah.
                            String.format(
                                "%s %s\n\n%s %s%s\n%s %s %s",
                                NumberFormatter.format(3, 0, risultato),
                                getString(R.string.unit_kilowatt_hour),
                                getString(R.string.stato_di_carica),
                                NumberFormatter.format(2, 0, preciseStateOfCharge),
                                getString(R.string.punt_percent),
                                getString(R.string.capacita_prelevata),
                                NumberFormatter.format(2, 0, chargedAh),
                                getString(R.string.unit_ampere_hour)
                            )
                        }
                }

                // kWh -> Ah
                1 -> {
                    if (numCapacita <= 0.0)
                        throw ParametroNonValidoException(numCapacita, R.string.capacita)

                    // Here the input is in kWh, so the scaled value is in kWh too, which is why
                    // the long text below labels it with the kWh unit.
                    val chargedAh = numCapacita / 100 * numDepthOfDischarge
                    val preciseStateOfCharge = 100 - numDepthOfDischarge
                    // Example: 1.2 kWh at 12 V and depth 100 gives 1000 × 1.2 / 12 = 100 Ah; at
                    // depth 50 the drawn energy is 0.6 kWh and the result 50 Ah.
                    risultato = 1000 * chargedAh / numTensione
                    if (risultato <= 0.0)
                        throw ParametroNonValidoException(risultato, R.string.capacita)

                    testo =
                        if (numDepthOfDischarge == 100.0) {
                            String.format(
                                "%s %s",
                                NumberFormatter.format(3, 0, risultato),
                                getString(R.string.unit_ampere_hour)
                            )
                        } else {
                            // Mirrors the Ah branch with the units swapped: the result is in Ah
                            // and the drawn capacity in kWh.
                            String.format(
                                "%s %s\n\n%s %s%s\n%s %s %s",
                                NumberFormatter.format(3, 0, risultato),
                                getString(R.string.unit_ampere_hour),
                                getString(R.string.stato_di_carica),
                                NumberFormatter.format(2, 0, preciseStateOfCharge),
                                getString(R.string.punt_percent),
                                getString(R.string.capacita_prelevata),
                                NumberFormatter.format(2, 0, chargedAh),
                                getString(R.string.unit_kilowatt_hour)
                            )
                        }
                }

                else -> {
                    // Only positions 0 and 1 are handled; any other position, including
                    // Spinner.INVALID_POSITION when nothing is selected, throws out of calcola.
                    throw IllegalArgumentException(
                        "Posizione spinner umisura non valida: $selectedItemPosition"
                    )
                }
            }

            // The text is set before showResult, so the animation reveals the new value.
            binding!!.risultatoTextview.text = testo
            animationRisultati.showResult(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            // Hides the previous result before the message appears, in both error cases.
            animationRisultati.hideResult()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hideResult()
            showInvalidParameterDialog(e)
        }
        // Reached only through one of the two catch blocks.
        return false
    }

}
