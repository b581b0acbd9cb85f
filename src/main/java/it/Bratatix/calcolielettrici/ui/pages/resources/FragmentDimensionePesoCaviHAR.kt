/*
 * Shows the conductor diameter, outer diameter and weight per kilometre of an HAR cable chosen by
 * type and size, and can export those choices and results as a PDF. onCreateView inflates the
 * binding and onDestroyView drops it, so binding may only be read between those two calls. The
 * type spinner is filled from cableTypes, and aggiornaRisultati uses the positions chosen in both
 * spinners to index cableTypes and that type's specs before writing the three result fields. The
 * section position is saved in the instance state under a companion key and reapplied after
 * recreation. createPdfDocument builds its tables from the same label and value views.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.DimensioneCaviIecBinding
import columns.ColumnWidths
import app.ui.adapters.CableWeightListener

import pdfutils.PdfUtils
import pdfutils.addSubtitle
import utils.formatNumber

import guide.GuideContent

import views.ViewUtils
import widgets.setOnItemSelected

import electrical.AtexConstants

import pdf.PdfTable

import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

class FragmentDimensionePesoCaviHAR : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while it
     * has none.
     */
    private var _binding: DimensioneCaviIecBinding? = null
    /**
     * Throws NullPointerException if read outside that window, which is why the state-saving and
     * deferred code check view or _binding first.
     */
    val binding get() = _binding!!

    /**
     * The order of this list is the order of the type spinner's entries, so a spinner position is
     * also an index into this list.
     */
    val cableTypes = AtexConstants.harCableTypes

    //region UI
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DimensioneCaviIecBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        showInterstitialAd()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // onSaveInstanceState can run after the view is destroyed, and reading binding then would
        // throw, so the position is saved only while a view exists.
        if (view != null) {
            outState.putInt(
                ID_WIRE_SIZE_SPINNER_POSITION,
                binding.sezioneSpinner.selectedItemPosition
            )
        }
    }

    fun canCreatePdf(): Boolean = true
    //endregion

    //region LOGICA
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels come from each type's getName in list order, which keeps spinner positions
        // aligned with cableTypes.
        val spinnerValues = cableTypes.map { it.getName(requireContext()) }
        ViewUtils.setSpinnerItems(binding.tipoCavoSpinner, spinnerValues)
        binding.tipoCavoSpinner.setOnItemSelected(CableWeightListener(this, 0))
        binding.sezioneSpinner.setOnItemSelected(CableWeightListener(this, 1))

        applyEdgeToEdgeInsets(binding.root)

        //Ripristina la posizione dello spinner
        if (savedInstanceState != null) {
            // The section spinner gets no items in this file, so the saved position is applied
            // half a second later on the main thread. The safe call on _binding skips it if the
            // view was destroyed in the meantime.
            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.sezioneSpinner?.setSelection(savedInstanceState.getInt(ID_WIRE_SIZE_SPINNER_POSITION))
            }, 500)
        }
    }

    /**
     * Guide text for this page is a general description plus one entry per input and result. The
     * type entry lists a text resource and a maximum operating temperature resource for each
     * cable.
     */
    override fun getCalculationSpecs(): GuideContent = GuideContent().also { specs ->
        specs.description = DescrizioneGuida(0).also {
            it.textIds = intArrayOf(R.string.guida_caratteristiche_cavo)
        }
        specs.parameters = listOf(
            ParametroGuida(
                R.string.tipo_cavo, R.string.guida_poli_cavo, 0,
                R.string.guida_cavo_h1z2z2, R.string.guida_cavo_temp_massima_esercizio_90_120,
                R.string.guida_condizioni_posa_tutti_senza_interrato,
                0,
                R.string.guida_cavo_h07vk, R.string.guida_cavo_temp_massima_esercizio_70,
                0,
                R.string.guida_cavo_h07v2k, R.string.guida_cavo_temp_massima_esercizio_90,
                0,
                R.string.guida_cavo_h07zk, R.string.guida_cavo_temp_massima_esercizio_90,
                0,
                R.string.guida_cavo_h05vvf, R.string.guida_cavo_temp_massima_esercizio_60,
                0,
                R.string.guida_cavo_h05rrf, R.string.guida_cavo_temp_massima_esercizio_60,
                0,
                R.string.guida_cavo_h05rnf, R.string.guida_cavo_temp_massima_esercizio_60,
                0,
                R.string.guida_cavo_h07rnf,
                R.string.guida_cavo_temp_massima_esercizio_60_90,
                0,
                R.string.guida_cavo_h07zzf, R.string.guida_cavo_temp_massima_esercizio_90
            ),
            ParametroGuida(R.string.sezione, R.string.guida_sezione),
            ParametroGuida(
                R.string.diametro_conduttore, R.string.guida_diametro_conduttore
            ),
            ParametroGuida(
                R.string.diametro_esterno, R.string.guida_diametro_esterno_cavo
            ),
            ParametroGuida(
                R.string.peso_del_cavo, R.string.guida_peso_cavo
            )
        )
    }

    /**
     * This method is public and is not called in this file. It reads both spinner positions, so
     * both need a valid selection. The section spinner's entries must follow the order of the
     * chosen type's specs, or the wrong size is shown.
     */
    fun aggiornaRisultati() {

        val cableTypeIndex = binding.tipoCavoSpinner.selectedItemPosition
        val cableType = cableTypes[cableTypeIndex]
        val occupationalCableSpecs = cableType.specs
        val occupationalCableSpecsIndex = binding.sezioneSpinner.selectedItemPosition
        // Only the outer diameter is passed to formatNumber directly. Conductor diameter and
        // weight may be null and fall back to a dash.
        val occupationalCableSpec = occupationalCableSpecs[occupationalCableSpecsIndex]

        // Conductor diameter
        // A figure no checked source prints is left out: the field shows "–".
        PdfUtils.setFormattedText(
            arrayOf(
                occupationalCableSpec.conductorDiameter?.let { formatNumber(2, 0, it) } ?: "–",
                getString(R.string.unit_millimeter)
            ), 2, "%s %s", binding.diametroConduttoreTextview
        )

        // Outer diameter
        PdfUtils.setFormattedText(
            arrayOf(
                formatNumber(2, 0, occupationalCableSpec.outerDiameter),
                getString(R.string.unit_millimeter)
            ), 2, "%s %s", binding.diametroEsternoTextview
        )

        // Weight
        PdfUtils.setFormattedText(
            arrayOf(
                occupationalCableSpec.weightPerKm?.let { formatNumber(2, 0, it) } ?: "–",
                getString(R.string.unit_kilogram_kilometer)
            ), 2, "%s %s", binding.pesoTextview
        )
    }

    /**
     * Rows are given the views themselves, not extracted values: each input label is paired with
     * its spinner, and each result label with its text view. The result views should therefore be
     * filled by aggiornaRisultati before export.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(element.title)
        // The subtitle names the standard. The NEC page builds the same layout with its own
        // subtitle.
        builder.addSubtitle("HAR", 10)

        val inputTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        inputTable.addRow(binding.tipoCavoTextview, binding.tipoCavoSpinner)
        inputTable.addRow(binding.sezioneTextview, binding.sezioneSpinner)
        builder.addTable(inputTable, 30)

        val outputTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        outputTable.addRow(
            binding.etichettaDiametroConduttoreTextview,
            binding.diametroConduttoreTextview
        )
        outputTable.addRow(
            binding.etichettaDiametroEsternoTextview,
            binding.diametroEsternoTextview
        )
        outputTable.addRow(binding.etichettaPesoTextview, binding.pesoTextview)
        return PdfUtils.finishPdf(builder, outputTable, builder)
    }
    //endregion

    //region COMPANION OBJECT
    companion object {

        /**
         * Bundle key shared by onSaveInstanceState and the delayed restore in onViewCreated.
         */
        private const val ID_WIRE_SIZE_SPINNER_POSITION =
            "WIRE_SIZE_SPINNER_POSITION"
    }
    //endregion

}
