package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import columns.ColumnWidths
import app.enums.PosaTypeAdapter
import formatting.NumberFormatter.applyInsets
import utils.FragmentUtils
import utils.hideKeyboard
import it.Bratatix.calcolielettrici.calcoli.PosaMineralIec
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.lannono.calcolielettrici.huawei.R
import menus.MineralMenuProvider
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder

class FragmentTipoPosaMineral : GeneralFragment() {
    /**
     * Built in code rather than from a layout, so there is no binding to clear in onDestroyView.
     */
    private lateinit var listView: ListView

    private val menuProvider = MineralMenuProvider(2)

    private lateinit var adapterPosa: PosaTypeAdapter
    /**
     * The same list feeds the adapter and the PDF, so a PDF row position matches the adapter
     * position directly.
     */
    private val posaTypes = PosaMineralIec.tipiPosa

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        listView = ListView(requireContext())
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(FragmentUtils.getTitleString(R.string.posa, this))

        requireActivity().addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // The "POSA" argument is required and must be a PosaMineralIec. Otherwise requireArguments
        // or the cast throws.
        val posa = requireArguments().getSerializable(POSA) as PosaMineralIec
        adapterPosa = PosaTypeAdapter(requireContext(), R.layout.riga_tipo_posa, posaTypes).apply {
            // Marks the incoming type as selected so its position can be scrolled to below.
            selected = posa
        }
        listView.applyInsets()
        listView.clipToPadding = false
        listView.adapter = adapterPosa
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val intent = Intent().putExtra("POSA", adapterPosa.getItem(position))
                navigator.navigateBackFromTipoPosa(intent)
            }

        // Posted so setSelection runs after the ListView has the adapter and has been laid out.
        listView.post { listView.setSelection(adapterPosa.selectedPosition) }

        applyEdgeToEdgeInsets(listView)
        hideKeyboard()
    }

    override fun createPdfDocument(): PdfDocument {
        // There is no filtering here, so the row index passed to getRowStrings is the position in
        // posaTypes.
        val table = PdfRowsBuilder(ColumnWidths(50, 50), posaTypes.size) { pos ->
            getRowStrings(requireContext(), pos)
        }

        return PdfDocumentBuilder(requireContext())
            .setTitle(FragmentUtils.getTitleString(R.string.posa, this))
            .addSection(30, table.build())
            .addFooter()
            .build()
    }

    companion object {
        private const val POSA = "POSA"
    }
}
