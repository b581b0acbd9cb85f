/*
 * List picker for mineral-insulated installation methods on a ListView built in code, with no
 * filter spinner. The current choice comes in under POSA and is passed to the adapter. A tap posts
 * the chosen item under "REQUEST_KEY_POSA_SELEZIONATA" and pops back, and the PDF lists every
 * entry of PosaMineralIec.tipiPosa.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import androidx.core.os.bundleOf
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import columns.ColumnWidths
import app.enums.PosaAdapter
import app.enums.TipoPosaCompanion
import app.enums.posaPdfRow
import utils.FragmentUtils
import it.Bratatix.calcolielettrici.calcoli.PosaMineralIec
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder

class FragmentTipoPosaMineral : GeneralFragment() {
    private lateinit var listView: ListView

    private lateinit var adapterPosa: PosaAdapter
    /**
     * This list feeds both the adapter and the PDF.
     */
    private val posaTypes = PosaMineralIec.tipiPosa

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ListView is created for each view creation, and onViewCreated reads it through the
        // lateinit field.
        listView = ListView(requireContext())
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(FragmentUtils.getTitleString(R.string.posa, this))

        // Fails if the arguments lack POSA or hold a type other than PosaMineralIec.
        val posa = requireArguments().getSerializable(POSA) as PosaMineralIec
        adapterPosa = PosaAdapter(requireContext(), posaTypes, posa)
        listView.clipToPadding = false
        listView.adapter = adapterPosa
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                activityFragmentManager.setFragmentResult(
                    "REQUEST_KEY_POSA_SELEZIONATA", bundleOf(POSA to adapterPosa.getItem(position))
                )
                getNavigation().fragmentManager.popBackStack()
            }

        // Deferred until the list has been laid out, so the current choice is scrolled into view.
        listView.post { listView.setSelection(adapterPosa.selectedPosition) }

        applyEdgeToEdgeInsets(listView)
        FragmentUtils.hideKeyboard(this)
    }

    override fun createPdfDocument(): PdfDocument {
        // Rows come from posaTypes rather than from the adapter, so the PDF holds the full list.
        val table = PdfRowsBuilder(ColumnWidths(50, 50), posaTypes.size) { pos ->
            posaPdfRow(requireContext(), posaTypes[pos])
        }

        return PdfDocumentBuilder(requireContext()).apply {
            setTitle(FragmentUtils.getTitleString(R.string.posa, this@FragmentTipoPosaMineral))
            addTable(30, table.build())
            addFooter()
        }.build()
    }

    /**
     * The lambda passed to TipoPosaCompanion creates a new FragmentTipoPosaMineral on each call.
     */
    companion object : TipoPosaCompanion({ FragmentTipoPosaMineral() }) {
        private const val POSA = "POSA"
    }
}
