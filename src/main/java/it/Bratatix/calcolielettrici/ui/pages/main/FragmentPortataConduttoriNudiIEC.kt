/*
 * Computes a current rating in amperes from the laying type (posa), conductor, type,
 * cross-section, conductors in parallel, ambient temperature and number of circuits, and exports
 * the inputs and result as a PDF. onCreate restores the chosen posa and listens for the posa
 * picker's result, onCreateView builds the view binding by hand, onViewCreated fills the spinners
 * and wires the buttons, and calcola copies the current selections into a SelectionState and
 * computes the rating. The binding is only valid between onCreateView and onDestroyView, so every
 * callback that reads it must run while the view exists.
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
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import animation.ResultAnimator

import app.binding.FragmentPortataConduttoriNudiIecBinding
import app.privacy.TempFormatter

import it.Bratatix.calcolielettrici.calcoli.PosaMineralIec
import electrical.SelectionState

import formatting.NumberFormatter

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

import views.setEntries
import views.ViewUtils
import widgets.setOnItemSelected

import utils.FragmentUtils

open class FragmentPortataConduttoriNudiIEC : GeneralFragmentCalcolo() {

    private var _binding: FragmentPortataConduttoriNudiIecBinding? = null
    /**
     * The non-null assertion makes any access before onCreateView or after onDestroyView throw,
     * rather than returning a stale view.
     */
    protected val binding get() = _binding!!

    private lateinit var animationRisultati: ResultAnimator

    /**
     * Index 4 here matches the default selection of 4 set on the temperature spinner in
     * onViewCreated; calcola overwrites every field from the spinners before computing.
     */
    private val datiPortata = SelectionState().apply {
        indiceTemperatura = 4
        conduttore = Conduttore.RAME
        conduttoriInParallelo = 1
    }

    /**
     * Starts at the first laying type; onCreate may replace it from saved state and the picker
     * result replaces it later.
     */
    protected var posa: PosaMineralIec = PosaMineralIec.tipiPosa[0]

    /** The standard printed under the PDF's title. */
    protected open val norma = "IEC"

    /**
     * Answers by running a full calculation, so calling this updates the shown result and returns
     * true only when calcola succeeds.
     */
    override fun isImperialMetricFragment() = calcola()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields -1, and getOrNull turns -1 or any out-of-range index into null, so
        // the default posa is kept.
        savedInstanceState?.let { state ->
            PosaMineralIec.tipiPosa.getOrNull(state.getInt(INDICE_POSA, -1))?.let { posa = it }
        }
        // Registered on the activity's fragment manager under this key, so the picker fragment can
        // hand back its choice; the bundle must hold a PosaMineralIec under "POSA", and the
        // listener writes to the binding, so it expects the view to exist.
        activityFragmentManager.setFragmentResultListener(REQUEST_KEY_POSA_SELEZIONATA, this) { _, result ->
            posa = result.getSerializable("POSA") as PosaMineralIec
            binding.posaEdittext.setText(posa.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the framework attaches the returned root to the container.
        val view = inflater.inflate(R.layout.fragment_portata_conduttori_nudi_iec, container, false)

        // Cerca una view del layout, segnalando la prima che manca
        fun <T : View> trovaView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val calcolaButton = trovaView<Button>(R.id.calcola_button)
        val conduttoreSpinner = trovaView<ConduttoreSpinner>(R.id.conduttore_spinner)
        val conduttoreTextview = trovaView<TextView>(R.id.conduttore_textview)
        val conduttoriInParalleloSpinner = trovaView<ConduttoriParalleloSpinner>(R.id.conduttori_in_parallelo_spinner)
        val conduttoriInParalleloTextview = trovaView<TextView>(R.id.conduttori_in_parallelo_textview)
        val numCircuitiSpinner = trovaView<Spinner>(R.id.num_circuiti_spinner)
        val numCircuitiTextview = trovaView<TextView>(R.id.num_circuiti_textview)
        val posaButton = trovaView<ImageButton>(R.id.posa_button)
        val posaEdittext = trovaView<EditText>(R.id.posa_edittext)
        val posaTextview = trovaView<TextView>(R.id.posa_textview)
        val risultatoTextview = trovaView<TextView>(R.id.risultato_textview)
        // The root itself is the scroll view, so the same instance is passed twice to the binding
        // below, once as root and once as scrollView.
        val scrollView = view as ScrollView
        val sezioneSpinner = trovaView<Spinner>(R.id.sezione_spinner)
        val sezioneTextview = trovaView<TextView>(R.id.sezione_textview)
        val temperaturaAmbienteSpinner = trovaView<Spinner>(R.id.temperatura_ambiente_spinner)
        val temperaturaAmbienteTextview = trovaView<TextView>(R.id.temperatura_ambiente_textview)
        val tipoSpinner = trovaView<Spinner>(R.id.tipo_spinner)
        val tipoTextview = trovaView<TextView>(R.id.tipo_textview)

        // Arguments are positional, so their order must match the binding constructor's parameter
        // order exactly.
        _binding = FragmentPortataConduttoriNudiIecBinding(
            scrollView, calcolaButton, conduttoreSpinner, conduttoreTextview,
            conduttoriInParalleloSpinner, conduttoriInParalleloTextview, numCircuitiSpinner, numCircuitiTextview,
            posaButton, posaEdittext, posaTextview, risultatoTextview, scrollView,
            sezioneSpinner, sezioneTextview, temperaturaAmbienteSpinner, temperaturaAmbienteTextview,
            tipoSpinner, tipoTextview
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references because the fragment can outlive its view, for example on the
        // back stack.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // indexOf gives -1 when posa is not in the list; onCreate then ignores it through
        // getOrNull.
        outState.putInt(INDICE_POSA, PosaMineralIec.tipiPosa.indexOf(posa))
        // State can be saved after the view is gone, when reading the binding would throw, so the
        // spinner position is stored only while a view exists.
        if (view != null)
            binding.temperaturaAmbienteSpinner.let {
                outState.putInt(INDICE_TEMPERATURA_AMBIENTE, it.selectedItemPosition)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animationRisultati = ResultAnimator(binding.risultatoTextview)
        animationRisultati.setup()

        val tempFormatter = TempFormatter(requireContext(), false)
        // Spinner positions follow the order of temperatureAmbiente(), which is why calcola can
        // store the selected position directly as indiceTemperatura.
        binding.temperaturaAmbienteSpinner.setEntries(datiPortata.temperatureAmbiente().map { tempFormatter.format(it.toDouble()) })
        binding.temperaturaAmbienteSpinner.setSelection(4)
        binding.numCircuitiSpinner.setEntries(*FragmentUtils.numberArray(10))
        // Position 2 is the third entry, the one the tipo listener below checks.
        ViewUtils.setItemsRes(binding.tipoSpinner,
            R.string.rivestito_in_pvc,
            R.string.nudo_esposto_al_tocco,
            R.string.nudo_non_esposto_al_tocco
        )
        val unitaMm2 = " " + getString(R.string.unit_mm2)
        // The spinner position indexes into this same supported-sections list, and calcola stores
        // it as indiceSezione.
        val sezioni = SelectionState.getSezioniSupportate()
            .map { NumberFormatter.format(1, 0, it) + unitaMm2 }
            .toTypedArray()
        binding.sezioneSpinner.setEntries(*sezioni)
        binding.posaEdittext.setText(posa.name)
        binding.posaButton.setOnClickListener {
            // The picker opens with the current posa chosen.
            getNavigation().showFragment(FragmentTipoPosaMineral.newInstance(posa), true, true)
        }
        // For type 2 the circuit spinner and label are disabled; createPdfDocument uses the
        // label's enabled state to leave that row out of the table.
        binding.tipoSpinner.setOnItemSelected {
            binding.numCircuitiSpinner.isEnabled = it != 2
            binding.numCircuitiTextview.isEnabled = it != 2
        }
        binding.calcolaButton.setOnClickListener { calcola() }
        applyEdgeToEdgeInsets(binding.root)

        // Ripristina la temperatura ambiente dopo che gli spinner sono stati popolati
        if (savedInstanceState != null)
            // Posted 500 ms later so it runs after the spinners are filled and after the default
            // selection of 4 above, which would otherwise overwrite the restored position; the
            // view may be destroyed by then, hence the check.
            Handler(Looper.getMainLooper()).postDelayed({
                if (this.view != null) {
                    binding.temperaturaAmbienteSpinner.setSelection(
                        savedInstanceState.getInt(INDICE_TEMPERATURA_AMBIENTE)
                    )
                }
            }, 500L)
    }

    /**
     * When isCalculationEnabled is true it opens billing and returns false without computing;
     * otherwise it shows an interstitial, copies every selection into datiPortata and computes.
     * Any exception, including an invalid input, is printed, the result is hidden and false is
     * returned.
     */
    fun calcola(): Boolean {
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            // A posa not found in tipiPosa gives -1 here.
            datiPortata.indicePosa = PosaMineralIec.tipiPosa.indexOf(posa)
            datiPortata.tipo = binding.tipoSpinner.selectedItemPosition
            datiPortata.indiceSezione = binding.sezioneSpinner.selectedItemPosition
            datiPortata.conduttore = binding.conduttoreSpinner.selectedConductor
            datiPortata.indiceTemperatura = binding.temperaturaAmbienteSpinner.selectedItemPosition
            datiPortata.indiceNumCircuiti = binding.numCircuitiSpinner.selectedItemPosition

            val numeroConduttoriInParallelo =
                binding.conduttoriInParalleloSpinner.getSelectedNumberOfConductors()
            // A count of 0 or less throws, so it lands in the catch below; for example a count of
            // 0 hides the result and returns false.
            if (numeroConduttoriInParallelo <= 0)
                throw IllegalArgumentException(
                    "Numero di conduttori in parallelo non valido: $numeroConduttoriInParallelo"
                )
            else
                datiPortata.conduttoriInParallelo = numeroConduttoriInParallelo

            // Uses only the fields set above, so all of them must be assigned before this call.
            val portata = datiPortata.calcolaPortata()
            binding.risultatoTextview.text = String.format(
                "%s %s",
                NumberFormatter.format(2, 0, portata),
                getString(R.string.unit_ampere)
            )
            // Runs only after the text is set, so the animation reveals the new value inside the
            // scroll view.
            animationRisultati.animate(binding.scrollView)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            animationRisultati.hide()
            return false
        }
    }

    /**
     * Parameters are listed in the same order as the PDF table rows: posa, conductor, type,
     * section, parallel conductors, ambient temperature, circuits.
     */
    override fun getCalculationSpecs(): GuideContent = GuideContent().apply {
            descrizione = DescrizioneGuida(0).apply {
                descrizioni = intArrayOf(R.string.guida_portata_conduttore_nudo_iec)
            }
            parametri = listOf(
                ParametroGuida(
                    nomeParametro = R.string.posa,
                    descrizioni = intArrayOf(R.string.guida_posa_iec)
                ),
                ParametroGuida(
                    nomeParametro = R.string.conduttore,
                    descrizioni = intArrayOf(R.string.guida_conduttore)
                ),
                ParametroGuida(
                    nomeParametro = R.string.tipo,
                    descrizioni = intArrayOf(R.string.guida_tipo_conduttore_nudo_iec)
                ),
                ParametroGuida(
                    nomeParametro = R.string.sezione,
                    descrizioni = intArrayOf(R.string.guida_sezione)
                ),
                ParametroGuida(
                    nomeParametro = R.string.conduttori_di_fase_in_parallelo_label,
                    descrizioni = intArrayOf(R.string.guida_conduttori_in_parallelo)
                ),
                ParametroGuida(
                    nomeParametro = R.string.temperatura_ambiente, descrizioni = intArrayOf(
                        R.string.guida_temperatura_ambiente,
                        R.string.guida_fattore_correzione_temp_ambiente_iec,
                    )
                ),
                ParametroGuida(
                    nomeParametro = R.string.circuiti_nella_stessa_conduttura,
                    descrizioni = intArrayOf(R.string.guida_circuiti_stessa_conduttura_iec)
                ),
            )
        }

    /**
     * Builds the PDF from the current views, so it reflects the last values shown, which may
     * differ from the last calculation if inputs changed afterwards. It adds the title, the norma
     * text (which subclasses can override), a three-column table of label and value rows, then the
     * result text.
     */
    override fun createPdfDocument(): PdfDocument {
        val ctx = requireContext()
        val doc = PdfDocumentBuilder(ctx).apply {
            PdfDocumentBuilder.addTitle(this, element.title)
            NumberFormatter.addText(this, norma, 10)
            // Relative widths of the three table columns, summing to 100.
            val widths = intArrayOf(50, 30, 20)
            addTable(PdfTable(ColumnWidths(widths)).apply {
                addRow(binding.posaTextview, binding.posaEdittext)
                addRow(binding.conduttoreTextview, binding.conduttoreSpinner)
                addRow(binding.tipoTextview, binding.tipoSpinner)
                addRow(binding.sezioneTextview, binding.sezioneSpinner)
                addRow(
                    binding.conduttoriInParalleloTextview,
                    binding.conduttoriInParalleloSpinner
                )
                addRow(binding.temperaturaAmbienteTextview, binding.temperaturaAmbienteSpinner)
                // The circuit row appears only when tipo is not 2, matching the enabled state set
                // by the tipo listener.
                if (binding.numCircuitiTextview.isEnabled)
                    addRow(binding.numCircuitiTextview, binding.numCircuitiSpinner)
            }, 30)
        }
        doc.addResult(binding.risultatoTextview)
        return doc.build()
    }

    /**
     * Keys for the saved-state bundle and for the posa picker's fragment result.
     */
    companion object {
        private const val INDICE_TEMPERATURA_AMBIENTE = "INDICE_TEMPERATURA_AMBIENTE"
        private const val INDICE_POSA = "INDICE_POSA"
        private const val REQUEST_KEY_POSA_SELEZIONATA = "REQUEST_KEY_POSA_SELEZIONATA"
    }
}
