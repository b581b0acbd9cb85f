/*
 * Shows the conductor area, outer area, outer diameter and weight of the cable picked with a type
 * spinner and a section spinner, giving each available value in metric and imperial units.
 * onCreateView looks up every view by id and builds the binding by hand. onViewCreated fills the
 * type spinner from AtexConstants.CEC_SETTINGS and attaches a CableWeightListener to each spinner.
 * updateResults reads both spinner positions to pick an entry of sectionsByType. The binding
 * exists only between onCreateView and onDestroyView, so every method that dereferences it with !!
 * must run while the view exists; createPdfDocument copies the same labels and values into a PDF.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import guide.GuideContent
import views.ViewUtils
import electrical.AtexConstants
import pdf.PdfTable
import columns.ColumnWidths
import app.binding.DimensionePesoCaviCecBinding
import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import formatting.NumberFormatter

import app.core.Awg
import units.ConvertitoreDiametri

import app.ui.adapters.CableWeightListener

import kotlin.math.sqrt

class FragmentDimensionePesoCaviCEC : GeneralFragmentCalcolo() {

    /**
     * Null outside the view's lifetime: it is set in onCreateView and cleared in onDestroyView, so
     * the fragment keeps no views after they are destroyed.
     */
    var binding: DimensionePesoCaviCecBinding? = null

    /**
     * Holds one list of sections per cable type, in CEC_SETTINGS order. That is also the order of
     * the type spinner items, which lets updateResults index this list by the type spinner
     * position.
     */
    val sectionsByType = AtexConstants.CEC_SETTINGS.map { it.secondary }

    /**
     * Builds an input table (cable type and section, label beside value) and a results table of
     * the four computed rows, read straight from the current views, so it throws if the view has
     * been destroyed.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.addTitle(builder, element.title)
        NumberFormatter.addText(builder, "CEC", 10)
        val inputTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        inputTable.addRow(binding!!.tipoCavoTextview, binding!!.tipoCavoSpinner)
        inputTable.addRow(binding!!.sezioneTextview, binding!!.sezioneSpinner)
        builder.addTable(inputTable, 30)
        val resultsTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        resultsTable.addRow(binding!!.etichettaAreaTextview, binding!!.areaTextview)
        resultsTable.addRow(binding!!.etichettaAreaEsternaTextview, binding!!.areaEsternaTextview)
        resultsTable.addRow(binding!!.etichettaDiametroEsternoTextview, binding!!.diametroEsternoTextview)
        resultsTable.addRow(binding!!.etichettaPesoTextview, binding!!.pesoTextview)
        return pdfutils.PdfUtils.finishPdf(builder, resultsTable, builder)
    }

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_dimensione_peso_cavi_cec, container, false)

        // Looks up a view of the layout, failing with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
                ViewBindings.findChildViewById<T>(rootView, id)
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val areaEsternaTextview = findRequiredView<TextView>(R.id.area_esterna_textview)
        val areaTextview = findRequiredView<TextView>(R.id.area_textview)
        val diametroEsternoTextview = findRequiredView<TextView>(R.id.diametro_esterno_textview)
        val etichettaAreaEsternaTextview = findRequiredView<TextView>(R.id.etichetta_area_esterna_textview)
        val etichettaAreaTextview = findRequiredView<TextView>(R.id.etichetta_area_textview)
        val etichettaDiametroEsternoTextview = findRequiredView<TextView>(R.id.etichetta_diametro_esterno_textview)
        val etichettaPesoTextview = findRequiredView<TextView>(R.id.etichetta_peso_textview)
        val pesoTextview = findRequiredView<TextView>(R.id.peso_textview)
        // Looked up only so that a missing results table fails here; the view is not kept in the
        // binding.
        findRequiredView<TableLayout>(R.id.risultati_tablelayout)
        val sezioneSpinner = findRequiredView<Spinner>(R.id.sezione_spinner)
        val sezioneTextview = findRequiredView<TextView>(R.id.sezione_textview)
        val tipoCavoSpinner = findRequiredView<Spinner>(R.id.tipo_cavo_spinner)
        val tipoCavoTextview = findRequiredView<TextView>(R.id.tipo_cavo_textview)

        // The layout root must be a ScrollView; any other root makes this cast throw.
        val root = rootView as ScrollView
        binding = DimensionePesoCaviCecBinding(root, areaEsternaTextview, areaTextview, diametroEsternoTextview,
                etichettaAreaEsternaTextview, etichettaAreaTextview, etichettaDiametroEsternoTextview,
                etichettaPesoTextview, pesoTextview, sezioneSpinner, sezioneTextview,
                tipoCavoSpinner, tipoCavoTextview)
        return root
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

        // State can be saved after onDestroyView has nulled the binding, so the position is
        // written only while a view exists.
        view?.let {
            outState.putInt("WIRE_SIZE_SPINNER_POSITION",
                    binding!!.sezioneSpinner.selectedItemPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setSpinnerItems(binding!!.tipoCavoSpinner, AtexConstants.CEC_SETTINGS.map { it.primary })
        // The type spinner's listener gets index 0 and the section spinner's listener gets index
        // 1.
        ViewUtils.setSpinnerListener(binding!!.tipoCavoSpinner, CableWeightListener(this, 0))
        ViewUtils.setSpinnerListener(binding!!.sezioneSpinner, CableWeightListener(this, 1))

        applyEdgeToEdgeInsets(binding!!.root)

        // On recreation the saved section is restored 500 ms later on the main thread rather than
        // at once. The view check skips the restore if the view was destroyed in the meantime,
        // when binding is null and !! would throw.
        savedInstanceState?.let {
            Handler(Looper.getMainLooper()).postDelayed({
                if (this.view != null) binding!!.sezioneSpinner.setSelection(it.getInt("WIRE_SIZE_SPINNER_POSITION"))
            }, 500)
        }
    }

    override fun getCalculationSpecs(): GuideContent {
        val guide = GuideContent()
        guide.description = DescrizioneGuida(R.string.guida_caratteristiche_cavo)
        guide.parameters = listOf(
                ParametroGuida(R.string.tipo_cavo, R.string.guida_cavi_cec),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(R.string.area, R.string.guida_area_nominale_conduttore),
                ParametroGuida(R.string.area_esterna, R.string.guida_area_esterna_conduttore),
                ParametroGuida(R.string.diametro_esterno, R.string.guida_diametro_esterno_cavo),
                ParametroGuida(R.string.peso_del_cavo, R.string.guida_peso_cavo)
        )
        return guide
    }

    fun updateResults() {
        val type = binding!!.tipoCavoSpinner.selectedItemPosition
        // The section spinner position indexes the list for the chosen type, so it must stay
        // within that list's size or this throws.
        val section = sectionsByType[type][binding!!.sezioneSpinner.selectedItemPosition]

        // 1 in² = 645.16 mm²
        val areaMm2 = "${NumberFormatter.format(2, 0, Awg.instance.awgToArea(section.awg))} ${getString(R.string.unit_mm2)}"
        val areaIn2 = "${NumberFormatter.format(2, 0, Awg.instance.awgToArea(section.awg) / 645.16)} ${getString(R.string.unit_in2)}"
        binding!!.areaTextview.text = "$areaMm2\n$areaIn2"

        // section.area is read directly from the table as the cable's outer cross-section in mm²,
        // unlike the conductor area above, which is derived from the AWG.
        val externalArea = section.area.toDouble()
        val externalAreaMm2 = "${NumberFormatter.format(3, 0, externalArea)} ${getString(R.string.unit_mm2)}"
        val externalAreaIn2 = "${NumberFormatter.format(4, 0, externalArea / 645.16)} ${getString(R.string.unit_in2)}"
        binding!!.areaEsternaTextview.text = "$externalAreaMm2\n$externalAreaIn2"

        // Gives the diameter of the circle with that outer area, d = 2·√(A/π); for example, 100
        // mm² gives 2·√31.83 ≈ 11.28 mm.
        val diameter = 2.0 * sqrt(section.area / Math.PI)
        val diameterMm = "${NumberFormatter.format(2, 0, diameter)} ${getString(R.string.unit_millimeter)}"
        val diameterInch = "${NumberFormatter.format(2, 0, ConvertitoreDiametri.getInstance().millimetriInPollici(diameter))} ${getString(R.string.unit_inch)}"
        binding!!.diametroEsternoTextview.text = "$diameterMm\n$diameterInch"

        // kg/km to lb/1000 ft; a weight no checked maker's table prints is left out (the field shows "–")
        val weight = section.weight
        binding!!.pesoTextview.text = if (weight == null) "–" else {
            // The factors 1000 and /1000 cancel, leaving weight × 0.3048 / 0.45359237; for
            // example, 100 kg/km becomes 30.48 kg per 1000 ft, which is about 67.20 lb/1000 ft.
            val weightII = weight * 1000 * 0.3048 / 0.45359237 / 1000
            val weightMetric = "${NumberFormatter.format(2, 0, weight)} ${getString(R.string.unit_kilogram_kilometer)}"
            val weightImperial = "${NumberFormatter.format(2, 0, weightII)} ${getString(R.string.unit_libbre_1000_feet)}"
            "$weightMetric\n$weightImperial"
        }
    }

    companion object
}
