/*
 * Builds a calculation screen whose spinner choices are passed to an AmpacityCalculator, with the
 * result in amperes written to a text view and animated into view. onCreateView inflates the
 * layout, looks up each required child and wraps them in the binding; onViewCreated fills the
 * spinners and attaches listeners, and onDestroyView clears the binding, so it is non-null only
 * between those callbacks. calculate reads spinner positions as table indices, so the size spinner
 * must hold the list for the selected conductor. createPdfDocument reads the same views to export
 * the labels, selections and result to a PDF, and getCalculationSpecs supplies the guide text for
 * each parameter.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import electrical.AmpacityCalculator
import animation.ResultAnimator
import utils.TemperatureConverter
import databinding.FragmentPortataConduttoriNudiCecBinding
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import columns.ColumnWidths
import pdf.PdfTable
import pdfutils.PdfUtils
import utils.setSpinnerItems
import widgets.setSpinnerResources
import utils.addHeader
import utils.formatDecimal

class FragmentPortataConduttoriNudiCEC : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below throws a
     * NullPointerException if reached while no view exists.
     */
    var binding: FragmentPortataConduttoriNudiCecBinding? = null
    /**
     * Assigned in onViewCreated; calculate uses it to animate a new result or to reset after a
     * failure.
     */
    lateinit var animationRisultati: ResultAnimator

    override fun createPdfDocument(): PdfDocument {
        // Export needs the live view, because every field row is read from the current spinners
        // and labels.
        val binding = binding!!
        val builder = PdfDocumentBuilder(requireContext()).apply {
            setTitle(element.title)
            addHeader("CEC", 10)
            // Rows are added in the order below, so the PDF lists the parameters in that order.
            val schema = PdfTable(ColumnWidths(50, 30, 20))
            with(schema) {
                addField(binding.posaTextview, binding.posaSpinner)
                addField(binding.conduttoreTextview, binding.conduttoreSpinner)
                addField(binding.tipoTextview, binding.tipoSpinner)
                addField(binding.sezioneTextview, binding.sezioneSpinner)
                addField(
                    binding.conduttoriInParalleloTextview,
                    binding.conduttoriInParalleloSpinner
                )
                addField(
                    binding.temperaturaAmbienteTextview,
                    binding.temperaturaAmbienteSpinner
                )
            }
            addTable(schema, 30)
        }
        return PdfUtils.buildWithResult(builder, binding.risultatoTextview, builder)
    }

    /**
     * The base class calls this hook; it returns whatever calculate returns.
     */
    override fun doCalculate(): Boolean = calculate()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.fragment_portata_conduttori_nudi_cec, container, false
        )

        // Looks up a child view that the layout must contain
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        val calcolaButton = findRequiredView<Button>(R.id.calcola_button)
        val conduttoreSpinner = findRequiredView<ConduttoreSpinner>(R.id.conduttore_spinner)
        val conduttoreTextview = findRequiredView<TextView>(R.id.conduttore_textview)
        val conduttoriInParalleloSpinner =
            findRequiredView<ConduttoriParalleloSpinner>(R.id.conduttori_in_parallelo_spinner)
        val conduttoriInParalleloTextview = findRequiredView<TextView>(R.id.conduttori_in_parallelo_textview)
        val posaSpinner = findRequiredView<Spinner>(R.id.posa_spinner)
        val posaTextview = findRequiredView<TextView>(R.id.posa_textview)
        val risultatoTextview = findRequiredView<TextView>(R.id.risultato_textview)
        // The layout's root must itself be a ScrollView, otherwise this cast throws a
        // ClassCastException.
        val scrollView = root as ScrollView
        val sezioneSpinner = findRequiredView<Spinner>(R.id.sezione_spinner)
        val sezioneTextview = findRequiredView<TextView>(R.id.sezione_textview)
        val temperaturaAmbienteSpinner = findRequiredView<Spinner>(R.id.temperatura_ambiente_spinner)
        val temperaturaAmbienteTextview = findRequiredView<TextView>(R.id.temperatura_ambiente_textview)
        val tipoSpinner = findRequiredView<Spinner>(R.id.tipo_spinner)
        val tipoTextview = findRequiredView<TextView>(R.id.tipo_textview)

        // Arguments are positional and must follow the binding's constructor order; the scroll
        // view is passed twice, once as the root and once as the view that the result animation
        // receives.
        binding = FragmentPortataConduttoriNudiCecBinding(
            scrollView, calcolaButton, conduttoreSpinner, conduttoreTextview,
            conduttoriInParalleloSpinner, conduttoriInParalleloTextview, posaSpinner, posaTextview,
            risultatoTextview, scrollView, sezioneSpinner, sezioneTextview,
            temperaturaAmbienteSpinner, temperaturaAmbienteTextview, tipoSpinner, tipoTextview
        )
        return scrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here rather than keeping
        // references to destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prepare() runs once per view, before any calculation can animate the result.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview).apply { prepare() }

        with(binding!!) {
            posaSpinner.setSpinnerResources(R.string.posa_aria_libera)
            // Starts with the copper sizes; the conductor listener below replaces them whenever a
            // conductor is chosen.
            sezioneSpinner.setSpinnerItems(AmpacityCalculator.copperSizes)
            // Each ambient temperature is shown in both Celsius and Fahrenheit, with localized unit symbols
            temperaturaAmbienteSpinner.setSpinnerItems(
                AmpacityCalculator.ambientTemperatures.map {
                    "$it °C | ${TemperatureConverter.celsiusToFahrenheit(it).toInt()} °F"
                }.map {
                    // The "°C" and "°F" placeholders are swapped for localized unit strings. Only
                    // the text depends on the locale; the selected position still indexes
                    // ambientTemperatures, and toInt() drops any fraction of the converted value.
                    it.replace("°C", getString(R.string.unit_gradi_celsius))
                        .replace("°F", getString(R.string.unit_gradi_fahrenheit))
                }
            )
            // The position is an index into ambientTemperatures, so the default is given as an
            // index rather than as a temperature.
            temperaturaAmbienteSpinner.setSelection(AmpacityCalculator.defaultTemperatureIndex)
            tipoSpinner.setSpinnerResources(
                R.string.esposizione_conduttore_nudo, R.string.esposizione_conduttore_coperto
            )
            // Choosing a conductor reloads the size labels of its table, so that sizeIndex refers
            // to the conductor now selected, and recalculates immediately. Changes to the other
            // spinners take effect only through the button.
            conduttoreSpinner.setOnConductorSelectedListener {
                // Without this reload, a position chosen in the copper list would be read as the
                // same position in the aluminum table.
                sezioneSpinner.setSpinnerItems(
                    if (it == Conduttore.RAME) AmpacityCalculator.copperSizes else AmpacityCalculator.aluminumSizes
                )
                calculate()
            }
            // The Boolean returned by doCalculate is ignored here; success shows only through the
            // result view.
            calcolaButton.setOnClickListener { doCalculate() }
        }
        // Runs after all spinners and listeners are set up, on the same root the binding holds.
        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            descrizioneGuida = DescrizioneGuida(R.string.guida_portata_conduttore_nudo_cec)
            // Each entry pairs a parameter label with its guide text; the ambient temperature
            // entry carries a third string for its correction factor.
            parametri = listOf(
                ParametroGuida(
                    R.string.conduttore,
                    R.string.guida_conduttore,
                ),
                ParametroGuida(
                    R.string.sezione,
                    R.string.guida_sezione,
                ),
                ParametroGuida(
                    R.string.tipo,
                    R.string.guida_tipo_conduttore_bare_covered,
                ),
                ParametroGuida(
                    R.string.conduttori_di_fase_in_parallelo_label,
                    R.string.guida_conduttori_in_parallelo,
                ),
                ParametroGuida(
                    R.string.temperatura_ambiente,
                    R.string.guida_temperatura_ambiente,
                    R.string.guida_fattore_correzione_temp_ambiente_nec_generico
                ),
            )
        }
    }

    /**
     * Returns true only when a result was written and animated. It returns false when the billing
     * activity is opened instead, or when any step of the calculation throws.
     */
    fun calculate(): Boolean {
        return if (isCalculationEnabled()) {
            // When isCalculationEnabled() returns true, nothing is computed and the result view is
            // left as it was.
            openBillingActivity()
            false
        } else {
            // The ad is requested before the try block, so it is shown even when the calculation
            // then fails.
            showInterstitialAd()
            try {
                val necCalculator = AmpacityCalculator().apply {
                    // Defaults are assigned first and then overwritten by the spinner values; if
                    // the count check throws, the calculator is never used.
                    temperatureIndex = AmpacityCalculator.defaultTemperatureIndex
                    conductorCount = 1
                    installation = Conduttore.RAME
                    installation = binding!!.conduttoreSpinner.selectedConductor
                    // Spinner positions go to the calculator unchecked, so each spinner's item
                    // order must match the row order of the calculator's tables.
                    installationIndex = binding!!.tipoSpinner.selectedItemPosition
                    sizeIndex = binding!!.sezioneSpinner.selectedItemPosition
                    val selectedNumberOfConductors =
                        binding!!.conduttoriInParalleloSpinner.getSelectedNumberOfConductors()

                    // A count of zero or less is rejected here; the catch below then turns it into
                    // a false return.
                    if (selectedNumberOfConductors <= 0)
                        throw IllegalArgumentException("Numero di conduttori in parallelo non valido: $selectedNumberOfConductors")

                    conductorCount = selectedNumberOfConductors
                    temperatureIndex =
                        binding!!.temperaturaAmbienteSpinner.selectedItemPosition
                }
                val ampacity = necCalculator.ampacity()
                // An ampacity of exactly 0.0 shows the not-available string. Any other value is
                // formatted with formatDecimal(2, 0, …) and followed by the localized ampere unit
                // after a space.
                binding!!.risultatoTextview.text =
                    if (ampacity == 0.0) getString(R.string.valore_non_disponibile)
                    else String.format(
                        "%s %s",
                        formatDecimal(2, 0, ampacity),
                        getString(R.string.unit_ampere)
                    )
                // The scroll view is passed so the animator works against the screen's scrolling
                // container.
                animationRisultati.animate(binding!!.scrollView)
                return true
            } catch (e: Exception) {
                // Any exception, from the spinners or from the calculator, ends up here. The
                // result text is not touched; only the animator is reset before returning false.
                e.printStackTrace()
                animationRisultati.reset()
                return false
            }
        }
    }
}
