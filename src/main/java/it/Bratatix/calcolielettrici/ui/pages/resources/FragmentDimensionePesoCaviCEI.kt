/*
 * Shows the conductor diameter, outer diameter and weight per kilometre of the cable picked with a
 * type spinner and a section spinner, in metric units only. The binding is inflated in
 * onCreateView and cleared in onDestroyView. onViewCreated fills the type spinner with the names
 * of AtexConstants.CEI_CABLE_TYPES and attaches a CableWeightListener to each spinner.
 * updateResults uses the two spinner positions to pick one spec entry of the chosen type.
 * createPdfDocument copies the same labels and values into a PDF, so both it and updateResults
 * need the view to exist.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import guide.GuideContent
import views.ViewUtils
import electrical.AtexConstants
import pdf.PdfTable
import columns.ColumnWidths
import app.binding.DimensioneCaviIecBinding
import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import formatting.NumberFormatter

import app.ui.adapters.CableWeightListener

class FragmentDimensionePesoCaviCEI : GeneralFragmentCalcolo() {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! below relies on being called
     * in that window.
     */
    var binding: DimensioneCaviIecBinding? = null

    /**
     * Kept in the same order as the type spinner items built from it in onViewCreated, so a
     * spinner position is a direct index into this list.
     */
    val cableTypes = AtexConstants.CEI_CABLE_TYPES

    /**
     * Writes an input table of type and section and a results table of the three displayed values,
     * read from the live views, so it throws once the view is gone.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.addTitle(builder, element.title)
        NumberFormatter.addText(builder, "CEI", 10)
        val inputTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        inputTable.addRow(binding!!.tipoCavoTextview, binding!!.tipoCavoSpinner)
        inputTable.addRow(binding!!.sezioneTextview, binding!!.sezioneSpinner)
        builder.addTable(inputTable, 30)
        val resultsTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        resultsTable.addRow(binding!!.etichettaDiametroConduttoreTextview, binding!!.diametroConduttoreTextview)
        resultsTable.addRow(binding!!.etichettaDiametroEsternoTextview, binding!!.diametroEsternoTextview)
        resultsTable.addRow(binding!!.etichettaPesoTextview, binding!!.pesoTextview)
        return pdfutils.PdfUtils.finishPdf(builder, resultsTable, builder)
    }

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DimensioneCaviIecBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Skipped once the view is gone, since the binding is then null.
        view?.let {
            outState.putInt("WIRE_SIZE_SPINNER_POSITION",
                    binding!!.sezioneSpinner.selectedItemPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setSpinnerItems(
                binding!!.tipoCavoSpinner,
                cableTypes.map { it.getName(requireContext()) }
        )

        // The type spinner's listener gets index 0 and the section spinner's listener gets index
        // 1.
        ViewUtils.setSpinnerListener(binding!!.tipoCavoSpinner, CableWeightListener(this, 0))
        ViewUtils.setSpinnerListener(binding!!.sezioneSpinner, CableWeightListener(this, 1))

        applyEdgeToEdgeInsets(binding!!.root)

        // The saved section is reapplied after 500 ms on the main thread; the safe calls make it a
        // no-op if the view was destroyed before then.
        savedInstanceState?.let {
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.sezioneSpinner?.setSelection(it.getInt("WIRE_SIZE_SPINNER_POSITION"))
            }, 500)
        }
    }

    override fun getCalculationSpecs(): GuideContent {
        val guide = GuideContent()
        guide.description = DescrizioneGuida(R.string.guida_caratteristiche_cavo)
        // After a first id and a 0, the type entry holds one group of three string ids per listed
        // cable, and each group ends with a 0.
        guide.parameters = listOf(
                ParametroGuida(
                        R.string.tipo_cavo,
                        R.string.guida_poli_cavo, 0,
                            R.string.guida_cavo_fs17,
                            R.string.guida_cavo_temp_massima_esercizio_70,
                            R.string.guida_condizioni_posa_interna, 0,
                            R.string.guida_cavo_fg17,
                            R.string.guida_cavo_temp_massima_esercizio_90,
                            R.string.guida_condizioni_posa_interna, 0,
                            R.string.guida_cavo_fs18or18,
                            R.string.guida_cavo_temp_massima_esercizio_70,
                            R.string.guida_condizioni_posa_cablaggio, 0,
                            R.string.guida_cavo_fg16om16,
                            R.string.guida_cavo_temp_massima_esercizio_90,
                            R.string.guida_condizioni_posa_tutti, 0,
                            R.string.guida_cavo_fg16or16,
                            R.string.guida_cavo_temp_massima_esercizio_90,
                            R.string.guida_condizioni_posa_tutti, 0,
                            R.string.guida_cavo_fg18om16,
                            R.string.guida_cavo_temp_massima_esercizio_90,
                            R.string.guida_condizioni_posa_tutti, 0
                ),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(R.string.diametro_conduttore,
                        R.string.guida_diametro_conduttore),
                ParametroGuida(R.string.diametro_esterno,
                        R.string.guida_diametro_esterno_cavo),
                ParametroGuida(R.string.peso_del_cavo, R.string.guida_peso_cavo)
        )
        return guide
    }

    fun updateResults() {
        val cableType = binding!!.tipoCavoSpinner.selectedItemPosition
        // The section position indexes the specs of the chosen type and throws if it lies beyond
        // that list.
        val cable = cableTypes[cableType].specs[binding!!.sezioneSpinner.selectedItemPosition]

        // A figure no checked source prints is left out: the field shows "–".
        binding!!.diametroConduttoreTextview.text = "${cable.conductorDiameter?.let { NumberFormatter.format(2, 0, it) } ?: "–"} ${getString(R.string.unit_millimeter)}"
        binding!!.diametroEsternoTextview.text = "${NumberFormatter.format(2, 0, cable.outerDiameter)} ${getString(R.string.unit_millimeter)}"
        binding!!.pesoTextview.text = "${cable.weightPerKm?.let { NumberFormatter.format(2, 0, it) } ?: "–"} ${getString(R.string.unit_kilogram_kilometer)}"
    }

    companion object
}
