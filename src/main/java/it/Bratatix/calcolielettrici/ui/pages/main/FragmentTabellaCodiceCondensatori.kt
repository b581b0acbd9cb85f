/*
 * Shows a reference table of capacitor marking codes as a ListView, and can render the same
 * content as a PDF. onCreateView builds the list view and stores it in listView, which
 * onViewCreated then fills, so that call order is required. Both renderings read the same parallel
 * AtexConstants arrays by index. Each row holds a capacitance with its Asian, European, US and
 * German codes, and a separate tolerance section follows. The guide returned by
 * getCalculationSpecs describes the same five columns.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.enums.HeaderItem
import app.enums.RowItem
import uicomponents.TableAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import columns.ColumnWidths
import electrical.AtexConstants
import elements.HorizontalDivider
import guide.GuideContent
import utils.FragmentUtils
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import formatting.NumberFormatter
import pdf.CellAlignment
import pdf.PdfDocumentBuilder
import pdf.ChartLayoutBuilder
import views.ViewUtils

class FragmentTabellaCodiceCondensatori : GeneralFragmentCalcolo() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listView: ListView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clearing the divider and using a transparent selector leaves rows with no separator
        // lines and no touch highlight.
        return ListView(context).also {
            it.divider = null
            it.dividerHeight = 0
            it.setSelector(android.R.color.transparent)
            listView = it
        }
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideActionBarShadow()

        // Holds RowItem and HeaderItem entries mixed together, hence the Any element type;
        // TableAdapter receives them in exactly this order.
        val items = mutableListOf<Any>()
        val capacità = FragmentUtils.resolveString(R.string.capacita, this)
        val asia = getString(R.string.asia)
        val europa = getString(R.string.europa)
        val usa = getString(R.string.usa)
        val germania = getString(R.string.germania)
        // The final true marks this as the header row; each data row below passes false.
        items.add(RowItem(capacità, asia, europa, usa, germania, true))

        // Indices 0 to 73 read all five parallel arrays alike, so each array must hold at least 74
        // entries or the loop throws ArrayIndexOutOfBoundsException.
        for (i in 0 until 74) {
            // The capacitance is formatted by NumberFormatter and followed by the localized
            // picofarad unit.
            val codice = "${
                NumberFormatter.format(1, 0, AtexConstants.capacitances[i])
            } ${getString(R.string.unit_picofarad)}"
            val asia = AtexConstants.asiaCodes[i]
            val europa = AtexConstants.europeCodes[i]
            val usa = AtexConstants.usaCodes[i]
            val germania = AtexConstants.germanyCodes[i]
            items.add(RowItem(codice, asia, europa, usa, germania, false))
        }

        val tolleranza = FragmentUtils.resolveString(R.string.tolleranza, this)
        // The tolerance block reuses HeaderItem, passing true for its title and false for each of
        // the 11 values.
        items.add(HeaderItem(tolleranza, true))
        for (i in 0 until 11) {
            // The literal "pF" in each tolerance string is swapped for the localized picofarad
            // unit, so the app's own symbol is shown.
            val valore = AtexConstants.tolerances[i].replace("pF", getString(R.string.unit_picofarad))
            items.add(HeaderItem(valore, false))
        }

        listView.adapter = TableAdapter(requireContext(), isMainActivity, items)
        ViewUtils.setListPadding(listView, 8, false)
    }

    /**
     * Rebuilds the same two sections as onViewCreated instead of reading the list items, so any
     * change to the table has to be made in both places.
     */
    override fun createPdfDocument(): PdfDocument {
        val document = PdfDocumentBuilder(requireContext())
        document.addTitle(FragmentUtils.resolveString(element.title, this))

        // Five columns of width 20 each split the row evenly, for a total of 100.
        ChartLayoutBuilder(
            ColumnWidths(intArrayOf(20, 20, 20, 20, 20)),
            true
        ).apply {
            alignment = CellAlignment.ALL_CENTER
            // The header row comes first, matching the header row of the list.
            addRow(
                FragmentUtils.resolveString(R.string.capacita, this@FragmentTabellaCodiceCondensatori),
                getString(R.string.asia),
                getString(R.string.europa),
                getString(R.string.usa),
                getString(R.string.germania)
            )

            (0 until 74).forEach { i ->
                val codice = "${
                    NumberFormatter.format(
                        1,
                        0,
                        AtexConstants.capacitances[i]
                    )
                } ${getString(R.string.unit_picofarad)}"
                addRow(
                    codice,
                    AtexConstants.asiaCodes[i],
                    AtexConstants.europeCodes[i],
                    AtexConstants.usaCodes[i],
                    AtexConstants.germanyCodes[i]
                )
            }
        }.also {
            document.addElement(it.build(), 30)
        }

        // A divider separates the code table from the tolerance column.
        document.addElement(HorizontalDivider(), 0)

        // A single column of width 100 spans the full row for the tolerance list.
        ChartLayoutBuilder(
            ColumnWidths(intArrayOf(100)),
            true
        ).apply {
            alignment = CellAlignment.ALL_CENTER
            addRow(FragmentUtils.resolveString(R.string.tolleranza, this@FragmentTabellaCodiceCondensatori))
            (0 until 11).forEach { i ->
                addRow(AtexConstants.tolerances[i].replace("pF", getString(R.string.unit_picofarad)))
            }
        }.also {
            document.addElement(it.build(), 0)
        }

        // finish is applied to the builder before createDocument produces the returned
        // PdfDocument.
        PdfDocumentBuilder.finish(document)
        return document.createDocument()
    }

    override fun isImperialMetricFragment(): Boolean = true

    override fun getCalculationSpecs(): GuideContent {
            // Each ParametroGuida pairs a column title with its guide text, one per table column
            // and in the same order.
            return GuideContent().apply {
                description = DescrizioneGuida(0).apply {
                    resIds = intArrayOf(R.string.guida_codice_condensatori)
                }
                parameters = arrayOf(
                    ParametroGuida(R.string.capacita,
                        R.string.guida_capacita_codice_condensatori
                    ),
                    ParametroGuida(R.string.asia,
                        R.string.guida_codice_condensatori_asia
                    ),
                    ParametroGuida(R.string.europa,
                        R.string.guida_codice_condensatori_europa
                    ),
                    ParametroGuida(R.string.usa,
                        R.string.guida_codice_condensatori_usa
                    ),
                    ParametroGuida(R.string.germania,
                        R.string.guida_codice_condensatori_germania
                    )
                ).toList()
            }
        }

}
