/*
 * Base for a list picker of installation methods. Subclasses supply posaTypes, and the current
 * choice arrives as a serializable argument under POSA. Tapping a row posts that item as a
 * fragment result under "REQUEST_KEY_POSA_SELEZIONATA" and pops the back stack. The secondary
 * spinner filters the list through the adapter's mode, and the PDF lists only the items currently
 * shown.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Lifecycle
import androidx.core.os.bundleOf
import databinding.FragmentPosaBinding
import columns.ColumnWidths
import app.enums.PosaAdapter
import app.enums.posaPdfRow
import utils.FragmentUtils
import electrical.CableCores
import it.Bratatix.calcolielettrici.calcoli.PosaIecBase
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder
import views.ViewUtils

abstract class FragmentTipoPosaBase : GeneralFragment() {
    private var _binding: FragmentPosaBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapterPosa: PosaAdapter

    abstract val posaTypes: List<PosaIecBase>

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_posa, container, false)
        _binding = FragmentPosaBinding.bind(v)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(FragmentUtils.getTitleString(R.string.posa, this))

        // requireArguments throws when no arguments were set, and the cast fails when POSA is
        // missing or holds another type.
        val tipoPosa = requireArguments().getSerializable(POSA) as PosaIecBase
        adapterPosa = PosaAdapter(requireContext(), posaTypes, tipoPosa)
        binding.primary.clipToPadding = false
        binding.primary.adapter = adapterPosa
        binding.primary.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                // The page that opened the picker listens for this result on the activity's
                // fragment manager; going back shows it again.
                activityFragmentManager.setFragmentResult(
                    "REQUEST_KEY_POSA_SELEZIONATA", bundleOf(POSA to adapterPosa.items[position])
                )
                getNavigation().fragmentManager.popBackStack()
            }

        ViewUtils.setItemsRes(binding.secondary,
            R.string.cavo_unipolare,
            R.string.cavo_multipolare,
            R.string.tutto
        )
        // The spinner entries are ordered single-core, multi-core, all. Each change stores the
        // value as the adapter mode and rebuilds the shown items from allItems.
        ViewUtils.setSpinnerListener(binding.secondary) {
            adapterPosa.mode = it
            adapterPosa.updateItems(adapterPosa.allItems)
        }

        // For a three-core current choice, the multi-core filter is applied and shown in the
        // spinner before the list scrolls to the selection.
        if (tipoPosa.cableType == CableCores.TRIPOLARE) {
            adapterPosa.mode = 1
            adapterPosa.updateItems(adapterPosa.allItems)
            binding.secondary.setSelection(1)
        }

        // Posting waits until the list has been laid out before moving to the adapter's selected
        // position.
        binding.primary.post { binding.primary.setSelection(adapterPosa.selectedPosition) }

        applyEdgeToEdgeInsets(binding.primary)
        FragmentUtils.hideKeyboard(this)
    }

    override fun createPdfDocument(): PdfDocument {
        // One row per item in adapterPosa.items, so the active filter also limits the PDF.
        val table = PdfRowsBuilder(ColumnWidths(50, 50), adapterPosa.items.size) { pos ->
            posaPdfRow(requireContext(), adapterPosa.items[pos])
        }

        return PdfDocumentBuilder(requireContext()).apply {
            setTitle(FragmentUtils.getTitleString(R.string.posa, this@FragmentTipoPosaBase))
            addTable(30, table.build())
            addFooter()
        }.build()
    }

    companion object {
        private const val POSA = "POSA"
    }
}
