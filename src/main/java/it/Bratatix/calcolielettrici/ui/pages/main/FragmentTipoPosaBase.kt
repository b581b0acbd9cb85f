package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Lifecycle
import app.defaults.AppSettings
import columns.ColumnWidths
import app.enums.PosaAdapter
import app.enums.PosaMenuProvider
import formatting.NumberFormatter.applyInsets
import utils.FragmentUtils
import utils.hideKeyboard
import app.ui.adapters.CableType
import it.Bratatix.calcolielettrici.calcoli.PosaIecBase
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder
import utils.setSpinnerEntries
import widgets.setSpinnerListener

abstract class FragmentTipoPosaBase : GeneralFragment() {
    /**
     * Valid only between onCreateView and onDestroyView; it is nulled in onDestroyView.
     */
    private var _binding: AppSettings? = null
    private val binding get() = _binding!!

    private val menuProvider = PosaMenuProvider(this, 2)

    private lateinit var adapterPosa: PosaAdapter

    /**
     * Supplies both the adapter's items and the number of PDF rows.
     */
    abstract val posaTypes: List<PosaIecBase>

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_posa, container, false)
        _binding = AppSettings.bind(v)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(FragmentUtils.getTitleString(R.string.posa, this))

        // Tied to viewLifecycleOwner and RESUMED, so the menu appears only while resumed and is
        // removed with the view.
        requireActivity().addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // The "POSA" argument is required. requireArguments throws without arguments, and the cast
        // throws if the value is not a PosaIecBase.
        val tipoPosa = requireArguments().getSerializable(POSA) as PosaIecBase
        adapterPosa = PosaAdapter(requireContext(), posaTypes, tipoPosa)
        binding.primary.applyInsets()
        binding.primary.clipToPadding = false
        binding.primary.adapter = adapterPosa
        binding.primary.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val intent = Intent().putExtra("POSA", adapterPosa.items[position])
                navigator.navigateBackFromTipoPosa(intent)
            }

        // The spinner order defines the adapter mode: 0 is single-core, 1 is multi-core and 2 is
        // all.
        binding.secondary.setSpinnerEntries(
            R.string.cavo_unipolare,
            R.string.cavo_multipolare,
            R.string.tutto
        )
        binding.secondary.setSpinnerListener {
            adapterPosa.mode = it
            adapterPosa.updateItems(adapterPosa.allItems)
        }

        // For a tripolar cable the multi-core filter is applied to the adapter before the spinner
        // is set to index 1, so the list is already filtered when shown.
        if (tipoPosa.cableType == CableType.TRIPOLARE) {
            adapterPosa.mode = 1
            adapterPosa.updateItems(adapterPosa.allItems)
            binding.secondary.setSelection(1)
        }

        // Posted so the selection is applied after the ListView has taken the adapter and laid
        // out.
        binding.primary.post { binding.primary.setSelection(adapterPosa.selectedPosition) }

        applyEdgeToEdgeInsets(binding.primary)
        hideKeyboard()
    }

    override fun createPdfDocument(): PdfDocument {
        val table = PdfRowsBuilder(ColumnWidths(50, 50), posaTypes.size) { pos ->
            val adapterPosition = adapterPosa.allItems.indexOf(adapterPosa.items[pos])
            getRowStrings(requireContext(), adapterPosition)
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
