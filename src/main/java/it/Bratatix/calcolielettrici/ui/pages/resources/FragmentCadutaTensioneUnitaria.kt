/*
 * Shows the unit voltage drop in mV/A/m for every conductor section, based on the current type,
 * cable type, insulation and power factor chosen in four spinners, and exports those choices plus
 * the table as a PDF. Each spinner listener calls updateTable, which reads the four positions and
 * looks up one FloatArray in VoltageDropTable through getDropsFrom. It pairs each value with the
 * section at the same index into rows, then rebuilds the on-screen table. createPdfDocument reads
 * that same rows field, so the export matches the last successful update. All view access goes
 * through binding, which exists only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import pdf.PdfTable
import columns.ColumnWidths
import electrical.CableDrop
import electrical.VoltageDropTable
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import it.lannono.calcolielettrici.huawei.databinding.FragmentCadutaTensioneUnitariaBinding
import formatting.NumberFormatter
import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder
import utils.FragmentUtils
import views.ViewUtils

class FragmentCadutaTensioneUnitaria : GeneralFragmentCalcolo() {
    override fun isImperialMetricFragment() = true

    /**
     * Shared by updateTable and createPdfDocument; it stays empty until the first update and is
     * reset to empty when an update fails, leaving the PDF table with only its header row.
     */
    private var rows: List<CableDrop> = emptyList()
    private var _binding: FragmentCadutaTensioneUnitariaBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentCadutaTensioneUnitariaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // State can be saved after onDestroyView, when binding would throw, so the position is
        // only stored while a view exists.
        if (view != null) {
            outState.putInt(
                TIPO_CAVO_POSITION_KEY,
                binding.tipoCavoSpinner.selectedItemPosition
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cable-type labels for each current type: position 0 is unipolare in both, and position 1
        // is bipolare or tripolare; that position is the cable index into the drop tables.
        val cavoMonofase = intArrayOf(R.string.unipolare, R.string.bipolare)
        val cavoTrifase = intArrayOf(R.string.unipolare, R.string.tripolare)

        // Init spinners
        fun setupListeners() {
            binding.tipoCorrenteSpinner.apply {
                ViewUtils.setItemsRes(
                    this,
                    R.string.radio_continua,
                    R.string.radio_monofase,
                    R.string.radio_trifase
                )

                // Chosen before the listener is attached; position 1 is the monophase entry.
                setSelection(1) // Monophase

                // The cable types offered depend on the selected current type
                ViewUtils.setOnItemSelectedAction(this) { position ->
                    setPowerFactorEnabled(position != 0)
                    // Position 0 (DC) disables the power factor; only position 2, three-phase,
                    // switches the cable list to the tripolare labels.
                    val tipiCavo = if (position == 2) cavoTrifase else cavoMonofase
                    ViewUtils.setItemsRes(binding.tipoCavoSpinner, tipiCavo)
                    // Refilling the cable spinner replaces its entries, so the saved cable
                    // position has to be applied after the refill; when no key was stored, getInt
                    // gives 0.
                    if (savedInstanceState != null) {
                        binding.tipoCavoSpinner.setSelection(
                            savedInstanceState.getInt(TIPO_CAVO_POSITION_KEY)
                        )
                    }
                    // Runs after the cable list is refilled, so the lookup uses the new cable
                    // positions.
                    updateTable()
                }
            }

            binding.tipoCavoSpinner.apply {
                // Changes to the cable, insulation or power factor each rebuild the table from the
                // current positions.
                ViewUtils.setOnItemSelectedAction(this) { updateTable() }
            }

            binding.isolamentoSpinner.apply {
                ViewUtils.setItemsRes(
                    this,
                    R.string.isolamento_pvc,
                    R.string.isolamento_xlpe__epr,
                )

                ViewUtils.setOnItemSelectedAction(this) { updateTable() }
            }

            binding.fattorePotenzaSpinner.apply {
                // Power factor positions 0 to 3 stand for 1.0, 0.9, 0.8 and 0.7 and index the last
                // dimension of the AC tables; DC ignores them.
                ViewUtils.setSpinnerItems(
                    this,
                    NumberFormatter.format(1.0),
                    NumberFormatter.format(0.9),
                    NumberFormatter.format(0.8),
                    NumberFormatter.format(0.7)
                )

                ViewUtils.setOnItemSelectedAction(this) { updateTable() }
            }
        }

        setupListeners()

        applyEdgeToEdgeInsets(binding.root)
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(R.string.guida_caduta_tensione_unitaria)
        parameters = listOf(
            ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
            ParametroGuida(R.string.tipo_cavo, R.string.guida_poli_cavo),
            ParametroGuida(R.string.isolante, R.string.guida_isolante_pvc_epr),
            ParametroGuida(R.string.fattore_potenza, R.string.guida_fattore_potenza),
        )
    }

    /**
     * Besides greying out the control, the disabled state also drops the power factor row from the
     * PDF.
     */
    private fun setPowerFactorEnabled(enabled: Boolean) {
        binding.fattorePotenzaTextView.isEnabled = enabled
        binding.fattorePotenzaSpinner.isEnabled = enabled
    }

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.setMetadata(builder, element.title)

        // Table
        run {
            val table = PdfTable(ColumnWidths(50, 50)).apply {
                addRow(binding.tipoCorrenteTextView, binding.tipoCorrenteSpinner)
                addRow(binding.tipoCavoTextView, binding.tipoCavoSpinner)
                addRow(binding.isolamentoTextView, binding.isolamentoSpinner)
                // The power factor row appears only when it is enabled, which is when the current
                // type is not DC.
                if (binding.fattorePotenzaTextView.isEnabled) {
                    addRow(binding.fattorePotenzaTextView, binding.fattorePotenzaSpinner)
                }
            }
            builder.addBlock(table, 30)
        }

        // Chart
        run {
            val builderBlock = ChartLayoutBuilder(ColumnWidths(50, 50), alwaysBoldHeaders = true)
            builderBlock.cellAlignment = CellAlignment.ALL_CENTER

            // The unit header joins the millivolt string, a slash, then the ampere and meter
            // strings back to back, matching the on-screen header built in updateTable.
            val caduteTensioneUnitaria =
                String.format(
                    "%s/%s%s",
                    getString(R.string.unit_millivolt),
                    getString(R.string.unit_ampere),
                    getString(R.string.unit_meter),
                )
            builderBlock.addRow(
                FragmentUtils.getStringFrom(R.string.sezione, this),
                caduteTensioneUnitaria,
            )

            // One row per CableDrop in rows, in the order of VoltageDropTable.sections, formatted
            // the same way as the screen table.
            for (i in rows.indices) {
                builderBlock.addRow(
                    "${NumberFormatter.format(rows.elementAt(i).section)} " + getString(R.string.unit_mm2),
                    NumberFormatter.format(4, 4, rows.elementAt(i).drop)
                )
            }

            builder.addBlock(builderBlock.build(), 40)
        }

        PdfDocumentBuilder.prepare(builder)
        return builder.build()
    }

    private fun updateTable() {
        try {
            val tipoCorrenteSelezionato = binding.tipoCorrenteSpinner.selectedItemPosition
            val tipoCavo = binding.tipoCavoSpinner.selectedItemPosition
            val tipoIsolamento = binding.isolamentoSpinner.selectedItemPosition
            val fattorePotenza = binding.fattorePotenzaSpinner.selectedItemPosition
            // For example, DC (0) with cable 1 and insulation 0 returns dcDrops[1][0], and the
            // power factor position is unused; monophase (1) with the same choices and power
            // factor 1 returns singlePhaseDrops[1][0][1].
            val caduteTensioneInput = getDropsFrom(
                tipoCorrenteSelezionato,
                tipoCavo,
                tipoIsolamento,
                fattorePotenza
            )
            val sectionsDrops: MutableList<CableDrop> = mutableListOf()
            for (i in caduteTensioneInput.indices)
                // Drops and sections are paired by index, so the i-th drop belongs to
                // VoltageDropTable.sections[i]; a drop array longer than sections throws and lands
                // in the catch.
                sectionsDrops.add(CableDrop(VoltageDropTable.sections[i], caduteTensioneInput[i]))

            // rows is stored before the views are rebuilt, so a later failure while inflating
            // still clears it in the catch.
            rows = sectionsDrops

            // Old rows are removed first, then one bold header row and one row per drop are added.
            binding.cadutaTensioneTableLayout.removeAllViews()
            val tableRow = layoutInflater.inflate(
                R.layout.riga_caduta_unitaria,
                binding.cadutaTensioneTableLayout,
                false
            )
            FragmentUtils.setBackgroundDrawable(R.drawable.riga_intestazione_tabella_arrotondata, tableRow)
            val sezioneTextView = tableRow.findViewById<TextView>(R.id.sezione_textview)
            sezioneTextView.text = FragmentUtils.getStringFrom(R.string.sezione, this)
            sezioneTextView.setTypeface(null, Typeface.BOLD)

            val cadutaTextView = tableRow.findViewById<TextView>(R.id.caduta_textview)
            cadutaTextView.text = String.format(
                "%s/%s%s",
                getString(R.string.unit_millivolt),
                getString(R.string.unit_ampere),
                getString(R.string.unit_meter),
            )
            cadutaTextView.setTypeface(null, Typeface.BOLD)

            binding.cadutaTensioneTableLayout.addView(tableRow)
            for (i in rows.indices) {
                val rowView = layoutInflater.inflate(
                    R.layout.riga_caduta_unitaria,
                    binding.cadutaTensioneTableLayout,
                    false
                )
                FragmentUtils.setBackgroundDrawable(R.drawable.riga_tabella, rowView)
                rowView.findViewById<TextView>(R.id.sezione_textview).text =
                    "${NumberFormatter.format(rows.elementAt(i).section)} " + getString(R.string.unit_mm2)
                rowView.findViewById<TextView>(R.id.caduta_textview).text =
                    NumberFormatter.format(4, 4, rows.elementAt(i).drop)
                binding.cadutaTensioneTableLayout.addView(rowView)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            // Any exception during the lookup or while building rows empties rows, so the PDF then
            // lists no drops.
            rows = emptyList()
        }
    }

    // Valori nelle tabelle espressi in mV/A/m
    private fun getDropsFrom(
        tipoCorrente: Int,
        tipoCavo: Int,
        tipoIsolamento: Int,
        fattorePotenza: Int,
    ) = when (tipoCorrente) {
        // Corrente continua
        0 -> VoltageDropTable.dcDrops[tipoCavo][tipoIsolamento]
        // Corrente alternata monofase
        1 -> VoltageDropTable.singlePhaseDrops[tipoCavo][tipoIsolamento][fattorePotenza]
        // Corrente alternata trifase
        2 -> VoltageDropTable.threePhaseDrops[tipoCavo][tipoIsolamento][fattorePotenza]
        else -> FloatArray(0)
    }

    companion object {
        /**
         * Bundle key for the cable spinner position, saved in onSaveInstanceState and read back in
         * the current-type listener.
         */
        private const val TIPO_CAVO_POSITION_KEY = "TIPO_CAVO_POSITION"
    }
}
