package it.Bratatix.calcolielettrici.ui.pages.resources

import electrical.ThermocoupleStandard
import app.ui.adapters.ThermocoupleChartBuilder
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pdfelements.TextBlock
import electrical.ThermocoupleData
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import it.lannono.calcolielettrici.huawei.databinding.FragmentDatiTermocoppieBinding
import pdfstyle.Padding
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder
import columns.ColumnWidths
import views.setItems
import widgets.setOnItemSelected

class FragmentDatiTermocoppie : GeneralFragmentCalcolo() {

    private var binding: FragmentDatiTermocoppieBinding? = null
    private val thermocoppie = ThermocoupleData.entries.toTypedArray()

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager attaches the returned root itself.
        binding = FragmentDatiTermocoppieBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped together with the view. Any binding!! reached after this point would throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tipiCavo = ThermocoupleStandard.entries.toTypedArray()
        val spinnerAdapter = ArrayList<String>(tipiCavo.size)
        for (tipoCavo in tipiCavo) {
            spinnerAdapter.add(
                String.format("%s (%s)", tipoCavo.label, getString(tipoCavo.nationalityRes))
            )
        }
        binding!!.normativaSpinner.run {
            setItems(spinnerAdapter)
            // The selected position indexes tipiCavo directly. This holds because the items list
            // was built from it in the same order.
            setOnItemSelected {
                // Mostra la nazionalità della normativa selezionata
                binding!!.nazionalitaTextview.text = getString(tipiCavo[it].nationalityRes)
            }
        }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun createPdfDocument(): PdfDocument = PdfDocumentBuilder(requireContext()).run {
        printElementTitle(getElement().title)

        // Normativa
        printText(binding!!.normativaSpinner.selectedItem.toString(), 10)

        // Nazionalità
        addBlock(TextBlock(binding!!.nazionalitaTextview).apply {
            setAlignment(Layout.Alignment.ALIGN_CENTER)
            padding = Padding(0, 0, 0, 6)
        }, 0)

        // The spinner position doubles as the cable type index, which holds only while its items
        // follow ThermocoupleStandard.entries order. Thermocouples whose colour-code picture is 0
        // for that standard are left out of the table.
        val cableType = binding!!.normativaSpinner.selectedItemPosition

        // Dati termocoppie
        val thermoList = thermocoppie.filter { it.iconFor(cableType) != 0 }.toList()
        val rows = PdfRowsBuilder(ColumnWidths(intArrayOf(50, 50)), thermoList.size,
            ThermocoupleChartBuilder(thermoList, this@FragmentDatiTermocoppie, cableType)
        )
        addTable(40, rows.createRows())

        // Conclusione documento
        printFooter()

        build()
    }

	override fun getCalculationSpecs() = GuideContent(
		DescrizioneGuida(R.string.guida_termocoppia)
    )
}
