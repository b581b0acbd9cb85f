/*
 * Shows strands, conductor area, external area, conductor diameter, outer diameter and weight for
 * an NEC cable picked by type and size, giving most figures in both metric and imperial units, and
 * can export the choices and results as a PDF. onCreateView binds the layout by hand, looking each
 * view up by ID and failing with the name of the first missing one; onDestroyView clears that
 * binding again. The type spinner's three labels line up with the three tables in cableTables.
 * aggiornaRisultati uses the two spinner positions to pick a table and a row, derives the other
 * unit for each figure and writes the result views. The section position survives recreation
 * through a companion bundle key and a delayed restore.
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

import app.binding.DimensionePesoCaviNecBinding
import columns.ColumnWidths
import app.ui.adapters.CableWeightListener

import pdfutils.PdfUtils
import pdfutils.addSubtitle
import utils.formatNumber

import guide.GuideContent

import views.ViewUtils
import widgets.setOnItemSelected

import electrical.NecCableSpec
import model.NecCableTables

import pdf.PdfTable

import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import kotlin.math.PI
import kotlin.math.sqrt

class FragmentDimensionePesoCaviNEC : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if read outside
     * that window.
     */
    private var _binding: DimensionePesoCaviNecBinding? = null
    val binding get() = _binding!!

    /**
     * Index-aligned with the three labels set on the type spinner in onViewCreated: position 0
     * picks tableA, 1 picks tableB and 2 picks tableC.
     */
    val cableTables = listOf(NecCableTables.tableA, NecCableTables.tableB, NecCableTables.tableC)

    //region UI
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_dimensione_peso_cavi_nec, container, false)

        // Binds the layout views, stopping at the first one that is missing
        var missingId = R.id.area_esterna_textview
        // run is inline, so return@run leaves only this block and lands on the throw below, with
        // missingId naming the view that was not found. The return root inside the block returns
        // from onCreateView itself.
        run {
            val areaEsternaTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.area_esterna_textview) ?: return@run
            // missingId is advanced before each lookup, so at any exit it holds the ID that was
            // being looked for.
            missingId = R.id.area_textview
            val areaTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.area_textview) ?: return@run
            missingId = R.id.diametro_conduttore_textview
            val diametroConduttoreTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.diametro_conduttore_textview) ?: return@run
            missingId = R.id.diametro_esterno_textview
            val diametroEsternoTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.diametro_esterno_textview) ?: return@run
            missingId = R.id.etichetta_area_esterna_textview
            val etichettaAreaEsternaTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_area_esterna_textview) ?: return@run
            missingId = R.id.etichetta_area_textview
            val etichettaAreaTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_area_textview) ?: return@run
            missingId = R.id.etichetta_diametro_conduttore_textview
            val etichettaDiametroConduttoreTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_diametro_conduttore_textview) ?: return@run
            missingId = R.id.etichetta_diametro_esterno_textview
            val etichettaDiametroEsternoTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_diametro_esterno_textview) ?: return@run
            missingId = R.id.etichetta_peso_textview
            val etichettaPesoTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_peso_textview) ?: return@run
            missingId = R.id.etichetta_strands_textview
            val etichettaStrandsTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_strands_textview) ?: return@run
            missingId = R.id.peso_textview
            val pesoTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.peso_textview) ?: return@run
            missingId = R.id.risultati_tablelayout
            // Looked up only to require its presence; the table is not kept in the binding.
            ViewBindings.findChildViewById<TableLayout>(view, R.id.risultati_tablelayout) ?: return@run
            missingId = R.id.sezione_spinner
            val sezioneSpinner =
                ViewBindings.findChildViewById<Spinner>(view, R.id.sezione_spinner) ?: return@run
            missingId = R.id.sezione_textview
            val sezioneTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.sezione_textview) ?: return@run
            missingId = R.id.strands_textview
            val strandsTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.strands_textview) ?: return@run
            missingId = R.id.tipo_cavo_spinner
            val tipoCavoSpinner =
                ViewBindings.findChildViewById<Spinner>(view, R.id.tipo_cavo_spinner) ?: return@run
            missingId = R.id.tipo_cavo_textview
            val tipoCavoTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.tipo_cavo_textview) ?: return@run

            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            val root = view as ScrollView
            _binding = DimensionePesoCaviNecBinding(
                root, areaEsternaTextview, areaTextview, diametroConduttoreTextview,
                diametroEsternoTextview, etichettaAreaEsternaTextview, etichettaAreaTextview,
                etichettaDiametroConduttoreTextview, etichettaDiametroEsternoTextview,
                etichettaPesoTextview, etichettaStrandsTextview, pesoTextview,
                sezioneSpinner, sezioneTextview, strandsTextview, tipoCavoSpinner,
                tipoCavoTextview
            )
            // Reached only when every lookup succeeded.
            return root
        }
        // Reached only through an early return@run. The ID is turned into its full resource name
        // for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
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

        // onSaveInstanceState can run after the view is destroyed, when binding would throw, so
        // the position is saved only while a view exists.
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

        // These three entries must stay in the same order as cableTables, because
        // aggiornaRisultati uses the chosen position as the table index.
        ViewUtils.setSpinnerItems(binding.tipoCavoSpinner,
            "THHN, THWN, THWN-2",
            "XHHW, XHHW-2",
            "RHH, RHW, RHW-2, USE, USE-2"
        )
        binding.tipoCavoSpinner.setOnItemSelected(CableWeightListener(this, 0))
        binding.sezioneSpinner.setOnItemSelected(CableWeightListener(this, 1))

        applyEdgeToEdgeInsets(binding.root)

        //Ripristina la posizione dello spinner
        if (savedInstanceState != null) {
            // Deferred restore as on the HAR page, because the section spinner gets no items in
            // this file. An explicit _binding check is needed, since binding itself would throw
            // after onDestroyView.
            Handler(Looper.getMainLooper()).postDelayed({
                if (_binding != null) binding.sezioneSpinner.setSelection(savedInstanceState.getInt(ID_WIRE_SIZE_SPINNER_POSITION))
            }, 500)
        }
    }

    /**
     * Guide entries cover the two inputs, then the results in the order they are shown: strands,
     * both areas, both diameters and weight.
     */
    override fun getCalculationSpecs(): GuideContent = GuideContent().also { specs ->
        specs.description = DescrizioneGuida(0).also {
            it.textIds = intArrayOf(R.string.guida_caratteristiche_cavo)
        }
        specs.parameters = listOf(
            ParametroGuida(
                R.string.tipo_cavo,
                R.string.guida_cavi_standard_ul, 0,
                R.string.guida_acronimi_cavi_nec
            ),
            ParametroGuida(R.string.sezione, R.string.guida_sezione),
            ParametroGuida(R.string.strands, R.string.guida_strands),
            ParametroGuida(R.string.area, R.string.guida_area_nominale_conduttore),
            ParametroGuida(R.string.area_esterna, R.string.guida_area_esterna_conduttore),
            ParametroGuida(
                R.string.diametro_conduttore, R.string.guida_diametro_conduttore
            ),
            ParametroGuida(R.string.diametro_esterno, R.string.guida_diametro_esterno_cavo),
            ParametroGuida(R.string.peso_del_cavo, R.string.guida_peso_cavo)
        )
    }

    /**
     * This method is public and is not called in this file. Each figure except strands is shown as
     * two lines, one per unit system. Weight is written last and may end the method early, so the
     * fields above it are already updated when a weight is missing.
     */
    fun aggiornaRisultati() {

        val inTableIndex: Int = binding.tipoCavoSpinner.selectedItemPosition
        val inCableTable: List<NecCableSpec> = cableTables[inTableIndex]
        // The section position indexes rows of the chosen table, so the section spinner's entries
        // must follow that table's row order.
        val outCableSpecsIndex: Int = binding.sezioneSpinner.selectedItemPosition
        val outCableSpecs: NecCableSpec = inCableTable[outCableSpecsIndex]

        // Strands
        binding.strandsTextview.text = """${outCableSpecs.strands}"""

        // Area
        val areaInMm2 = outCableSpecs.areaMm2
        // The table stores the nominal area in mm². Multiplying by 0.00155 gives in², since one
        // square inch is 645.16 mm². For example, 10 mm² becomes 0.0155 in².
        val areaMm2 = String.format(
            "%s %s",
            formatNumber(2, 0, areaInMm2),
            getString(R.string.unit_mm2)
        )
        val areaIn2 = String.format(
            "%s %s",
            formatNumber(4, 0, areaInMm2 * 0.00155),
            getString(R.string.unit_in2)
        )
        PdfUtils.setFormattedText(arrayOf(areaMm2, areaIn2), 2, "%s\n%s", binding.areaTextview)

        // External area
        val externalAreaInIn2 = outCableSpecs.areaIn2
        // The external area is read from areaIn2 and converted the other way by dividing by
        // 0.00155. For example, 0.0211 in² gives about 13.61 mm².
        val externalAreaMm2 = String.format(
            "%s %s",
            formatNumber(3, 0, externalAreaInIn2 / 0.00155),
            getString(R.string.unit_mm2)
        )
        val externalAreaIn2 = String.format(
            "%s %s",
            formatNumber(4, 0, externalAreaInIn2.toDouble()),
            getString(R.string.unit_in2)
        )
        PdfUtils.setFormattedText(arrayOf(externalAreaMm2, externalAreaIn2), 2, "%s\n%s", binding.areaEsternaTextview)

        // Conductor diameter
        val conductorDiameterInMm = outCableSpecs.diameterMm
        // The value goes from millimetres to centimetres, then from centimetres to inches. For
        // example, 5.08 mm gives 0.508 cm and then 0.2 in.
        val conductorDiameterInIn = conductorDiameterInMm / 10 / 2.54
        val conductorDiameterMm = String.format(
            "%s %s",
            formatNumber(2, 0, conductorDiameterInMm.toDouble()),
            getString(R.string.unit_millimeter)
        )
        val conductorDiameterIn = String.format(
            "%s %s",
            formatNumber(2, 0, conductorDiameterInIn),
            getString(R.string.unit_inch)
        )
        PdfUtils.setFormattedText(arrayOf(conductorDiameterMm, conductorDiameterIn), 2, "%s\n%s", binding.diametroConduttoreTextview)

        // Outer diameter
        val outerDiameterInMm = sqrt(4f * externalAreaInIn2 / PI) * 2.54 * 10
        // The outer diameter is not read from the table but derived from the external area as a
        // circle, d = √(4A/π). outerDiameterInMm applies the same formula and then scales by 2.54
        // and 10 to millimetres. For A = 0.0211 in², d is about 0.1639 in, or about 4.16 mm.
        val outerDiameterInIn = sqrt(4f * externalAreaInIn2 / PI)
        val outerDiameterMm = String.format(
            "%s %s",
            formatNumber(2, 0, outerDiameterInMm),
            getString(R.string.unit_millimeter)
        )
        val outerDiameterIn = String.format(
            "%s %s",
            formatNumber(2, 0, outerDiameterInIn),
            getString(R.string.unit_inch)
        )
        PdfUtils.setFormattedText(arrayOf(outerDiameterMm, outerDiameterIn), 2, "%s\n%s", binding.diametroEsternoTextview)

        // Weight
        val weightInLbPer1000Ft = outCableSpecs.weightLbPer1000Ft
        // A size whose weight the maker's data sheet leaves out: the field shows "–".
        if (weightInLbPer1000Ft == null) { binding.pesoTextview.text = "–"; return }
        val weightLb = String.format(
            "%s %s",
            formatNumber(2, 0, weightInLbPer1000Ft),
            getString(R.string.unit_libbre_1000_feet)
        )
        // The conversion runs through lb per ft (÷1000), lb per m (÷0.3048), kg per m
        // (×0.45359237) and kg per km (×1000), about ×1.488 overall. For example, 100 lb/1000 ft
        // gives about 148.82 kg/km.
        val weightKg = String.format(
            "%s %s",
            formatNumber(2, 0, weightInLbPer1000Ft / 1000 / 0.3048 * 0.45359237 * 1000),
            getString(R.string.unit_kilogram_kilometer)
        )
        PdfUtils.setFormattedText(arrayOf(weightLb, weightKg), 2, "%s\n%s", binding.pesoTextview)
    }

    /**
     * Same structure as the HAR export, with three extra result rows for strands and the two
     * areas. The rows hold the views, so the result views should be filled by aggiornaRisultati
     * before export.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(element.title)
        builder.addSubtitle("NEC", 10)

        val inputTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        inputTable.addRow(binding.tipoCavoTextview, binding.tipoCavoSpinner)
        inputTable.addRow(binding.sezioneTextview, binding.sezioneSpinner)
        builder.addTable(inputTable, 30)

        val outputTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        outputTable.addRow(binding.etichettaStrandsTextview, binding.strandsTextview)
        outputTable.addRow(binding.etichettaAreaTextview, binding.areaTextview)
        outputTable.addRow(binding.etichettaAreaEsternaTextview, binding.areaEsternaTextview)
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
