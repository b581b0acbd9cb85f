/*
 * Lists the SI prefixes, each with its symbol and power of ten, both on screen and in a PDF. The
 * fragment's view is a ListView made in code. In onViewCreated it is filled from SiPrefix.entries
 * through SiPrefixAdapter, using its own row layout. createPdfDocument writes a heading and then a
 * three-column table. The table's first row holds the column titles, and the remaining rows follow
 * the same entries in declaration order.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import adapters.SiPrefixAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.text.HtmlCompat
import columns.ColumnWidths
import W0.SiPrefix
import utils.FragmentUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder
import views.setupListView

class FragmentSiPrefix : GeneralFragmentCalcolo() {

    lateinit var listView: ListView

    override fun isImperialMetricFragment() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        listView = ListView(context)
        return listView
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView.apply {
            // listView here is the same object that apply works on, so setupListView and the
            // settings below all target the one list.
            listView.setupListView()
            clipToPadding = false
            setSelector(android.R.color.transparent)
            adapter = SiPrefixAdapter(
                context,
                R.layout.riga_prefissi_si,
                SiPrefix.entries.toTypedArray()
            )
        }
        applyEdgeToEdgeInsets(listView)
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(R.string.guida_si_prefix)
    }

    override fun createPdfDocument(): PdfDocument {
        return PdfDocumentBuilder(requireContext()).apply {
            addHeading(FragmentUtils.resolveTitle(element.title, this@FragmentSiPrefix))
            addBlock(
                ChartLayoutBuilder(
                    ColumnWidths(intArrayOf(25, 25, 50)), true
                ).apply {
                    row(
                        getString(R.string.prefix),
                        getString(R.string.simbolo),
                        HtmlCompat.fromHtml("10<sup><small>n</small></sup>", HtmlCompat.FROM_HTML_MODE_LEGACY),
                    )
                    SiPrefix.entries.forEach {
                        row(
                            it.prefisso,
                            it.simbolo,
                            it.potenza,
                        )
                    }
                }.build(),
                space = 40,
            )
            addFooter()
        }.build()
    }

}
