/*
 * Calculates the allowable current of a cable under NEC rules and compares it with the load
 * current, then shows the result and can export the inputs to PDF. onCreateView builds the view
 * binding by hand, and onViewCreated hands the shared views to the base class before filling the
 * spinners. One ConductorSettings instance, datiCalcolo, is shared by refreshSpinners,
 * updateResultText and computeResult. Each of them writes the spinner positions into it before
 * reading from it. The laying-method spinner drives everything else: changing it rebuilds the
 * section and conductor-temperature lists and resets the ambient temperature.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import columns.ColumnWidths
import guide.GuideContent
import views.ViewUtils
import electrical.CalcoliIntensita
import electrical.ConductorSettings
import pdf.PdfTable
import app.binding.FragmentTemperaturaCavoNecBinding
import pdf.PdfDocumentBuilder
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

class FragmentTemperaturaCavoNEC : FragmentTemperaturaCavoBase() {
    /**
     * Set only by onCreateView and cleared in onDestroyView, so binding throws if it is read
     * outside that window.
     */
    private var _binding: FragmentTemperaturaCavoNecBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the calculation inputs as spinner indices; posaIndex must be set first because the
     * section names and conductor temperatures it returns depend on it.
     */
    private val datiCalcolo = ConductorSettings()

    /**
     * Bundle keys for the three spinners whose selections would otherwise be lost when their
     * entries are rebuilt.
     */
    companion object {
        private const val INDICE_SEZIONE = "INDICE_SEZIONE"
        private const val INDICE_TEMPERATURA_CONDUTTORE = "INDICE_TEMPERATURA_CONDUTTORE"
        private const val INDICE_TEMPERATURA_AMBIENTE = "INDICE_TEMPERATURA_AMBIENTE"
    }

    /**
     * Guide entries follow the form's field order; the voltage and ambient-temperature entries
     * pass a third string resource.
     */
    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            this.description = DescrizioneGuida(R.string.guida_calcolo_temperatura_cavo)

            this.parameters = listOf(
                ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
                ParametroGuida(
                    R.string.tensione,
                    R.string.guida_tensione, R.string.guida_inserimento_tensione
                ),
                ParametroGuida(R.string.carico, R.string.guida_carico),
                ParametroGuida(R.string.fattore_potenza, R.string.guida_fattore_potenza),
                ParametroGuida(R.string.posa, R.string.guida_posa_nec),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(
                    R.string.temperature_rating_conductor,
                    R.string.guida_temperatura_nominale_conduttore
                ),
                ParametroGuida(R.string.conduttore, R.string.guida_conduttore),
                ParametroGuida(
                    R.string.temperatura_ambiente,
                    R.string.guida_temperatura_ambiente,
                    R.string.guida_fattore_correzione_temp_ambiente_nec
                ),
                ParametroGuida(R.string.tot_conduttori, R.string.guida_num_totale_conduttori)
            )
        }
    }

    /**
     * Runs the full calculation, including the billing check and the interstitial ad, and returns
     * whether it produced a result.
     */
    override fun isImperialMetricFragment(): Boolean {
        return computeResult()
    }

    /**
     * Builds the PDF as a title, an "NEC" line, a three-column table with widths 50/30/20 (label,
     * value, unit) mirroring the form fields, then the result text and a footer.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfDocumentBuilder = PdfDocumentBuilder(requireContext())
        pdfDocumentBuilder.addTitle(element.title)
        pdfDocumentBuilder.aggiungiTesto("NEC", 10)

        val tabella = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))

        tabella.aggiungiTipoCorrente(binding.tipocorrenteView)
        tabella.aggiungiRiga(
            binding.tensioneTextview,
            binding.tensioneEdittext,
            binding.umisuraTensioneTextview
        )
        tabella.aggiungiRiga(
            binding.caricoTextview,
            binding.caricoEdittext,
            binding.umisuraCaricoSpinner
        )
        // The power-factor row is only exported when its label is enabled, so a disabled field
        // does not appear in the report.
        if (cosPhiTextView.isEnabled) tabella.aggiungiRiga(binding.cosphiTextview, binding.cosphiEdittext)

        tabella.aggiungiRiga(
            binding.posaTextview,
            binding.posaSpinner
        )
        tabella.aggiungiRiga(
            binding.sezioneTextview,
            binding.sezioneSpinner
        )
        tabella.aggiungiRiga(
            binding.temperaturaConduttoreTextview,
            binding.temperaturaConduttoreSpinner
        )
        tabella.aggiungiRiga(
            binding.conduttoreTextview,
            conduttoreSpinner
        )
        tabella.aggiungiRiga(
            binding.temperaturaAmbienteTextview,
            binding.temperaturaAmbienteSpinner
        )
        tabella.aggiungiRiga(
            binding.totConduttoriTextview,
            binding.totConduttoriSpinner
        )


        pdfDocumentBuilder.addTable(tabella, 30)


        pdfDocumentBuilder.addResult(binding.risultatoTextview)
        pdfDocumentBuilder.addFooter()
        return pdfDocumentBuilder.build()
    }

    /**
     * Each view is looked up in turn, and id is updated before each lookup. If any lookup returns
     * null, the run block exits early and the exception below names the view that was missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_temperatura_cavo_nec, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var id = R.id.calcola_button
        run {
            // Each `?: return@run` leaves only the run block, so the code after the block runs
            // only when a view is missing.
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.carico_edittext
            val caricoEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.carico_textview
            val caricoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.conduttore_spinner
            val conduttoreSpinnerView = ViewBindings.findChildViewById<ConduttoreSpinner>(view, id) ?: return@run
            id = R.id.conduttore_textview
            val conduttoreTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.cosphi_edittext
            val cosphiEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.cosphi_textview
            val cosphiTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.posa_spinner
            val posaSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.posa_textview
            val posaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_textview
            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The layout root must be a ScrollView, otherwise this cast throws ClassCastException
            // instead of reporting a missing id.
            val scrollViewRoot = view as ScrollView
            id = R.id.sezione_spinner
            val sezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.sezione_textview
            val sezioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.temperatura_ambiente_spinner
            val temperaturaAmbienteSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.temperatura_ambiente_textview
            val temperaturaAmbienteTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.temperatura_conduttore_spinner
            val temperaturaConduttoreSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.temperatura_conduttore_textview
            val temperaturaConduttoreTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tensione_edittext
            val tensioneEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.tensione_textview
            val tensioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tipi_textview
            val tipiTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tipocorrente_view
            val tipocorrenteView = ViewBindings.findChildViewById<TipoCorrenteView>(view, id) ?: return@run
            id = R.id.tot_conduttori_spinner
            val totConduttoriSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.tot_conduttori_textview
            val totConduttoriTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.umisura_carico_spinner
            val umisuraCaricoSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.umisura_tensione_textview
            val umisuraTensioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // scrollViewRoot is passed twice, as the binding root and as the scrollview field that
            // onViewCreated hands to the base class.
            _binding = FragmentTemperaturaCavoNecBinding(
                scrollViewRoot, calcolaButton, caricoEdittext, caricoTextview, conduttoreSpinnerView,
                conduttoreTextview, cosphiEdittext, cosphiTextview, posaSpinner, posaTextview,
                risultatoTextview, scrollViewRoot, sezioneSpinner, sezioneTextview, temperaturaAmbienteSpinner,
                temperaturaAmbienteTextview, temperaturaConduttoreSpinner, temperaturaConduttoreTextview,
                tensioneEdittext, tensioneTextview, tipiTextview, tipocorrenteView, totConduttoriSpinner,
                totConduttoriTextview, umisuraCaricoSpinner, umisuraTensioneTextview
            )
            return scrollViewRoot
        }
        // Reached only when a lookup failed; id still holds the failing view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Guards the non-null binding access, because after onDestroyView there is no view and
        // binding would throw.
        if (view != null) {
            outState.putInt(INDICE_SEZIONE, binding.sezioneSpinner.selectedItemPosition)
            outState.putInt(
                INDICE_TEMPERATURA_CONDUTTORE,
                binding.temperaturaConduttoreSpinner.selectedItemPosition
            )
            outState.putInt(
                INDICE_TEMPERATURA_AMBIENTE,
                binding.temperaturaAmbienteSpinner.selectedItemPosition
            )
        }
    }

    /**
     * Copies the laying-method index into datiCalcolo, then refills the section and
     * conductor-temperature spinners from it and refreshes the types label. Finally it resets the
     * ambient temperature: index 2 (the third laying option added in onViewCreated) selects
     * ambient index 6, any other selects 4.
     */
    fun refreshSpinners() {
        val indicePosa = binding.posaSpinner.selectedItemPosition
        datiCalcolo.posaIndex = indicePosa

        ViewUtils.setEntries(
            binding.sezioneSpinner,
            *datiCalcolo.sectionNames()
        )

        ViewUtils.setItems(
            binding.temperaturaConduttoreSpinner,
            datiCalcolo.conductorTemperatures().map { tempFormatter.format(it) }
        )

        updateResultText()

        // Runs on every laying-method selection, so any ambient temperature the user picked is
        // overwritten at that point.
        if (binding.posaSpinner.selectedItemPosition == 2) {
            binding.temperaturaAmbienteSpinner.setSelection(6)
        } else {
            binding.temperaturaAmbienteSpinner.setSelection(4)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These base-class fields are assigned before setupViews and before refreshSpinners at the
        // end of this method. updateResultText reads conduttoreSpinner, so it must already be set.
        scrollView = binding.scrollview
        tipoCorrenteView = binding.tipocorrenteView
        tensioneEditText = binding.tensioneEdittext
        caricoEditText = binding.caricoEdittext
        umisuraCaricoSpinner = binding.umisuraCaricoSpinner
        cosPhiEditText = binding.cosphiEdittext
        cosPhiTextView = binding.cosphiTextview
        conduttoreSpinner = binding.conduttoreSpinner
        risultatoTextView = binding.risultatoTextview

        setupViews()

        ViewUtils.setEntries(
            binding.sezioneSpinner,
            *datiCalcolo.sectionNames()
        )

        ViewUtils.setItems(
            binding.temperaturaConduttoreSpinner,
            datiCalcolo.conductorTemperatures().map { tempFormatter.format(it) }
        )

        // Unlike the other two lists, the ambient temperatures come from ConductorSettings itself
        // and do not depend on the laying method, so they are filled only once.
        ViewUtils.setItems(
            binding.temperaturaAmbienteSpinner,
            ConductorSettings.ambientTemperatures().map { tempFormatter.format(it) }
        )
        binding.temperaturaAmbienteSpinner.setSelection(4)

        ViewUtils.setItems(binding.totConduttoriSpinner, ConductorSettings.conductorCountLabels)

        // Item order matters: refreshSpinners treats position 2 (the messenger option) specially.
        ViewUtils.setItemsRes(
            binding.posaSpinner, R.string.posa_canaletta_cavo_terra,
            R.string.posa_aria_libera, R.string.posa_messenger
        )

        ViewUtils.setOnItemSelected(binding.posaSpinner) {
            refreshSpinners()
        }
        // Called directly so that the dependent spinners and the types label match the initial
        // laying method before any selection event arrives.
        refreshSpinners()

        // Only the conductor and its temperature rating affect the types label, so these are the
        // only other spinners that refresh it.
        binding.conduttoreSpinner.setOnConductorSelectedListener {
            updateResultText()
        }


        ViewUtils.setOnItemSelected(binding.temperaturaConduttoreSpinner) {
            updateResultText()
        }

        binding.calcolaButton.setOnClickListener {
            this.computeResult()
        }

        applyEdgeToEdgeInsets(binding.root)

        // Saved positions are applied after a 500 ms delay on the main thread. Restoring them at
        // once could be undone by refreshSpinners, which the laying-method listener can run again
        // and which rebuilds the entries and resets the ambient index.
        if (savedInstanceState != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                binding.sezioneSpinner.setSelection(savedInstanceState.getInt(INDICE_SEZIONE))
                binding.temperaturaConduttoreSpinner.setSelection(
                    savedInstanceState.getInt(
                        INDICE_TEMPERATURA_CONDUTTORE
                    )
                )
                binding.temperaturaAmbienteSpinner.setSelection(
                    savedInstanceState.getInt(
                        INDICE_TEMPERATURA_AMBIENTE
                    )
                )
            }, 500)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Updates the types label from a three-level table lookup: cableTypes[laying index][conductor
     * index][temperature index]. For example, laying 1, conductor ordinal 0 and temperature index
     * 2 read cableTypes[1][0][2]. Only conductor ordinals 0 and 1 are handled; any other value
     * throws.
     */
    fun updateResultText() {
        datiCalcolo.posaIndex = binding.posaSpinner.selectedItemPosition
        datiCalcolo.setConductor(conduttoreSpinner.selectedConductor)
        datiCalcolo.conductorTemperatureIndex = binding.temperaturaConduttoreSpinner.selectedItemPosition

        val tipiPosa = ConductorSettings.cableTypes[datiCalcolo.posaIndex]
        val indiceConduttore = when (datiCalcolo.conductorType.ordinal) {
            0 -> 0
            1 -> 1
            else -> throw NoWhenBranchMatchedException()
        }

        // Shows the "tipi" label, two spaces, then the looked-up type string.
        binding.tipiTextview.text = String.format(
            "%s  %s",
            getString(R.string.tipi),
            tipiPosa[indiceConduttore][datiCalcolo.conductorTemperatureIndex]
        )
    }

    /**
     * Returns true only when a result was shown. When isCalculationEnabled() returns true, the
     * billing screen opens and nothing is calculated.
     */
    fun computeResult(): Boolean {
        val dati = datiCalcolo
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        // Every spinner position is copied into datiCalcolo before calculateAmpacity, so the
        // result never relies on values left over from earlier selections.
        try {
            val indicePosa = binding.posaSpinner.selectedItemPosition
            dati.sectionIndex = binding.sezioneSpinner.selectedItemPosition
            dati.setConductor(conduttoreSpinner.selectedConductor)
            dati.conductorTemperatureIndex = binding.temperaturaConduttoreSpinner.selectedItemPosition
            dati.ambientTemperatureIndex = binding.temperaturaAmbienteSpinner.selectedItemPosition
            dati.totalConductorsIndex = binding.totConduttoriSpinner.selectedItemPosition
            dati.posaIndex = indicePosa

            val correnteAdmNEC = dati.calculateAmpacity()
            // An ampacity of exactly 0.0 is treated as an invalid combination of inputs and
            // reported through the invalid-parameter dialog.
            if (correnteAdmNEC == 0.0)
                throw ParametroNonValidoException(R.string.verifica_valori_inseriti)

            // When the entered load gives no direct current value (0.0), the current is derived
            // from the electrical parameters. buildParameters is called again on each use.
            val correnteNominale = if (buildParameters().current == 0.0)
                CalcoliIntensita.calculateCurrent(buildParameters())
            else
                buildParameters().current

            // The rated and ambient temperatures are truncated to Int for display.
            showResult(
                correnteNominale,
                correnteAdmNEC,
                dati.conductorTemperatures()[dati.conductorTemperatureIndex].toInt(),
                dati.ambientTemperature().toInt()
            )
            return true
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            stopAnimation()
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            stopAnimation()
        }
        return false
    }
}
