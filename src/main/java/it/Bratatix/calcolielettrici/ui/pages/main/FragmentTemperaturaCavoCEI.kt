/*
 * Runs the CEI version of the cable temperature page. The current data, the CEI laying, conductor,
 * insulation, section, ambient temperature and circuit count go into a CopperInput, whose ampacity
 * is handed to the base class's showResult together with the load current, the insulation's
 * maximum temperature and the ambient temperature. The laying comes back from FragmentTipoPosaCEI
 * as a fragment result. A new laying, or a change of insulation, refills the section and
 * temperature spinners, which both read the calculator's posa and isolamento. The binding lives
 * from onCreateView to onDestroyView, and onViewCreated hands its views to the base's shared
 * fields before setupViews runs.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentTemperaturaCavoBinding
import electrical.CalcoliIntensita
import electrical.CopperInput
import electrical.PosaCei
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import columns.ColumnWidths
import pdf.PdfTable
import utils.addPosa
import utils.formatNumber
import views.setItems
import views.ViewUtils
import widgets.setOnItemSelected

class FragmentTemperaturaCavoCEI : FragmentTemperaturaCavoBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that may run without a view reads it
     * with safe calls.
     */
    private var binding: FragmentTemperaturaCavoBinding? = null
    /**
     * Builds a new guide on each call, with one description and one parameter entry per input in
     * the page's order; the laying, ambient temperature and circuit entries use the CEI texts.
     */
    override fun getCalculationSpecs(): GuideContent {
            val contenuto = GuideContent()
            val descrizione = DescrizioneGuida(0)
            descrizione.descrizioni = intArrayOf(
                R.string.guida_calcolo_temperatura_cavo
            )
            contenuto.descrizione = descrizione
            contenuto.parametri = listOf(
                ParametroGuida(
                    R.string.tipo_corrente,
                    intArrayOf(
                        R.string.guida_tipo_corrente
                    )
                ),
                ParametroGuida(
                    R.string.tensione,
                    intArrayOf(
                        R.string.guida_tensione,
                        R.string.guida_inserimento_tensione
                    )
                ),
                ParametroGuida(
                    R.string.carico,
                    intArrayOf(
                        R.string.guida_carico
                    )
                ),
                ParametroGuida(
                    R.string.fattore_potenza,
                    intArrayOf(
                        R.string.guida_fattore_potenza
                    )
                ),
                ParametroGuida(
                    R.string.posa,
                    intArrayOf(
                        R.string.guida_posa_cei
                    )
                ),
                ParametroGuida(
                    R.string.conduttore,
                    intArrayOf(
                        R.string.guida_conduttore
                    )
                ),
                ParametroGuida(
                    R.string.isolante,
                    intArrayOf(
                        R.string.guida_isolante_pvc_epr
                    )
                ),
                ParametroGuida(
                    R.string.sezione,
                    intArrayOf(
                        R.string.guida_sezione
                    )
                ),
                ParametroGuida(
                    R.string.temperatura_ambiente,
                    intArrayOf(
                        R.string.guida_temperatura_ambiente,
                        R.string.guida_fattore_correzione_temp_ambiente_cei
                    )
                ),
                ParametroGuida(
                    R.string.circuiti_nella_stessa_conduttura,
                    intArrayOf(
                        R.string.guida_circuiti_stessa_conduttura_cei
                    )
                )
            )
            return contenuto
    }
    /**
     * Holds the selections between calls: updateSectionList, updateTemperatureUi and tryCalculate
     * each write posa and isolamento into it before reading, so the lists follow the current
     * laying and insulation.
     */
    private val calculator = CopperInput()
    /**
     * Starts on the first CEI laying and is changed only by the picker's result.
     */
    private var posa = PosaCei.pose.first()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity's fragment manager with this fragment as lifecycle owner; a
        // bundle whose POSA entry is not a PosaCei is ignored.
        activityFragmentManager().setFragmentResultListener(requestKeyPosaSelezionata, this) { _, bundle ->
            val posaTrovata = bundle.getSerializable("POSA") as? PosaCei
            if (posaTrovata != null) {
                posa = posaTrovata
                binding?.campoPosa?.setText(posa.name)
                updateSectionList()
                // true moves the temperature spinner to the calculator's default index for the new
                // laying.
                updateTemperatureUi(true)
            }
        }
    }

    /**
     * Runs the calculation and returns whether it produced a result.
     */
    override fun isImperialMetricFragment(): Boolean {
        return tryCalculate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The spinner exists only while the view does; without this check binding!! would throw
        // when state is saved after the view was destroyed.
        if (view != null) {
            outState.putInt(
                keyIndiceTemperaturaAmbiente,
                binding!!.temperaturaAmbienteSpinner.selectedItemPosition
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTemperaturaCavoBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The base class works on these fields, so they must be set before setupViews.
        scrollView = binding!!.scrollView
        tipoCorrenteView = binding!!.tipoCorrenteView
        tensioneEditText = binding!!.tensioneEditText
        caricoEditText = binding!!.caricoEditText
        umisuraCaricoSpinner = binding!!.umisuraCaricoSpinner
        cosPhiEditText = binding!!.cosPhiEditText
        cosPhiTextView = binding!!.cosPhiTextView
        conduttoreSpinner = binding!!.conduttoreSpinner
        risultatoTextView = binding!!.risultatoTextView

        setupViews()

        binding!!.campoPosa.setText(posa.name)
        binding!!.pulsantePosa.setOnClickListener {
            // The picker opens with the current posa chosen; it answers under
            // requestKeyPosaSelezionata.
            getNavigation().showFragment(FragmentTipoPosaCEI.Companion.newInstance(posa), true, true)
        }

        // Position 0 is PVC and 1 is XLPE/EPR; the position itself goes to the calculator as
        // isolamento.
        ViewUtils.setItemsRes(binding!!.isolanteSpinner,
            R.string.isolamento_pvc,
            R.string.isolamento_xlpe__epr
        )
        // The spinner's position, not the number shown, becomes calculator.indiceCircuiti.
        binding!!.numeroCircuitiSpinner.setItems(CopperInput.NUMERO_CIRCUITI.map { it.toString() })
        // A new insulation refills both lists, but the temperature spinner is not moved to the
        // calculator's default index.
        binding!!.isolanteSpinner.setOnItemSelected {
            updateSectionList()
            updateTemperatureUi(false)
        }
        // Fills both lists once at start, with the temperature spinner on the calculator's
        // default.
        updateSectionList()
        updateTemperatureUi(true)

        binding!!.calcolaButton.setOnClickListener {
            tryCalculate()
        }

        applyEdgeToEdgeInsets(binding!!.root)

        if (savedInstanceState != null) {
            // The temperature selection is restored once the spinner has been filled
            Handler(Looper.getMainLooper()).postDelayed({
                // Safe call, because the view may have been destroyed during the 500 ms wait.
                binding?.temperaturaAmbienteSpinner?.setSelection(
                    savedInstanceState.getInt(keyIndiceTemperaturaAmbiente), false
                )
            }, 500L)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; after this the laying listener skips its text update.
        binding = null
    }

    fun updateSectionList() {
        calculator.posa = posa
        calculator.isolamento = binding!!.isolanteSpinner.selectedItemPosition
        // The positions of this list are what tryCalculate passes as indiceSezione, so its order
        // is the one sezioniDisponibili returns.
        binding!!.sezioneSpinner.setItems(calculator.sezioniDisponibili().map {
            "${formatNumber(it)} ${getString(
                R.string.unit_mm2
            )}"
        })
    }

    fun updateTemperatureUi(setDefaultSelection: Boolean) {
        calculator.posa = posa
        calculator.isolamento = binding!!.isolanteSpinner.selectedItemPosition
        // The temperatures offered depend on the current laying and insulation and are shown
        // through tempFormatter.
        binding!!.temperaturaAmbienteSpinner.setItems(
            calculator.temperatureDisponibili().map { tempFormatter.format(it.toDouble()) }
        )
        if (setDefaultSelection)
            binding!!.temperaturaAmbienteSpinner.setSelection(calculator.indiceTemperatura)
        // A buried laying labels the spinner as ground temperature instead of ambient temperature.
        if (posa.interrata)
            binding!!.temperaturaAmbienteTextView.setText(R.string.temperatura_terreno)
        else
            binding!!.temperaturaAmbienteTextView.setText(R.string.temperatura_ambiente)
    }

    fun tryCalculate(): Boolean {
        // When this returns true, the billing page opens and nothing is calculated.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()

        // The four values are collected first, so showResult is never reached with partial data;
        // each failure path shows a message, stops the animation and returns false.
        val result: Double
        var potenza = 0.0
        var fattoreRaggruppamento = 0
        val fattoreTemperatura: Int
        try {
            calculator.posa = posa
            calculator.isolamento = binding!!.isolanteSpinner.selectedItemPosition
            // Position 1 (three loaded conductors) for TRIFASE and 0 for every other current type.
            calculator.conduttoriCaricati =
                if (binding!!.tipoCorrenteView.selectedItem == DatiCorrente.TipoCorrente.TRIFASE) 1
                else 0
            calculator.indiceSezione = binding!!.sezioneSpinner.selectedItemPosition
            calculator.conduttore =
                conduttoreSpinner.selectedConductor
            calculator.indiceTemperatura = binding!!.temperaturaAmbienteSpinner.selectedItemPosition
            calculator.indiceCircuiti =
                binding!!.numeroCircuitiSpinner.selectedItemPosition
            result = calculator.calcolaPortata()
            val datiCorrente = buildParameters()
            // The load current: given, or computed from voltage, power and cos φ.
            potenza = CalcoliIntensita.calculateCurrent(datiCorrente)
            // Table 52.1: the maximum temperature of the conductor's insulation.
            fattoreRaggruppamento = calculator.temperaturaMassima
            // The ambient (or ground) temperature of the spinner's position.
            fattoreTemperatura = calculator.temperatura
        } catch (ex: ParametroNonValidoException) {
            showInvalidParameterDialog(ex)
            stopAnimation()
            return false
        } catch (ex: NessunParametroException) {
            showMissingParametersMessage()
            stopAnimation()
            return false
        }

        // showResult can reject the parameters as well, so it gets the same two handlers.
        try {
            showResult(
                potenza, result, fattoreRaggruppamento,
                fattoreTemperatura
            )
        } catch (ex: ParametroNonValidoException) {
            showInvalidParameterDialog(ex)
            stopAnimation()
            return false
        } catch (ex: NessunParametroException) {
            showMissingParametersMessage()
            stopAnimation()
            return false
        }

        return true
    }

    /**
     * Writes the inputs and the result as a PDF: a header with the element title, the "CEI" text,
     * a three-column table of label, value and unit sized 50/30/20, then the result view.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addHeader(element.title)
        builder.addText("CEI", 10)
        val table = PdfTable(
            ColumnWidths(
                intArrayOf(
                    50,
                    30,
                    20
                )
            )
        )
        table.addTipoCorrente(binding!!.tipoCorrenteView)
        table.addRow(
            binding!!.tensioneTextView,
            binding!!.tensioneEditText,
            binding!!.umisuraTensioneTextView
        )
        table.addRow(
            binding!!.caricoTextView, binding!!.caricoEditText, binding!!.umisuraCaricoSpinner
        )
        // The cos φ row appears only while its field is enabled, so a current type that disables
        // the field leaves no row.
        if (cosPhiEditText.isEnabled)
            table.addRow(
                binding!!.cosPhiTextView,
                binding!!.cosPhiEditText
            )
        // The laying row is written from the chosen PosaCei rather than from a spinner.
        table.addPosa(binding!!.posaTextView, posa)
        table.addRow(binding!!.conduttoreTextView, conduttoreSpinner)
        table.addRow(binding!!.isolanteTextView, binding!!.isolanteSpinner)
        table.addRow(binding!!.sezioneTextView, binding!!.sezioneSpinner)
        table.addRow(
            binding!!.temperaturaAmbienteTextView, binding!!.temperaturaAmbienteSpinner
        )
        table.addRow(binding!!.numeroCircuitiTextView, binding!!.numeroCircuitiSpinner)
        builder.addTable(table, 30)
        builder.addResult(binding!!.risultatoTextView)
        return builder.build()
    }

    companion object {
        /**
         * The key under which the laying picker's result is delivered; the CEI bare-conductor page
         * listens under the same string.
         */
        private const val requestKeyPosaSelezionata = "REQUEST_KEY_POSA_SELEZIONATA"
        /**
         * Bundle key for the ambient temperature spinner's position.
         */
        private const val keyIndiceTemperaturaAmbiente = "INDICE_TEMPERATURA_AMBIENTE"
    }
}
