/*
 * Shows a fixed list of wire gauges with their sizes and exports the same list as a PDF table.
 * wireGauges is the only source of rows. getElementi turns it into a unit-label row followed by
 * one row per entry. createPdfDocument writes the same labels and rows, in the same order and with
 * the same number formatting, into a four-column table.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.graphics.pdf.PdfDocument

import columns.ColumnWidths

import formatting.NumberFormatter

import utils.FragmentUtils

import guide.GuideContent

import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder

import wiregauge.AwgEntry
import app.tables.AwgRow

class FragmentConversioneSWG : FragmentConversioneXWGBase() {

    /**
     * Entries are ordered by descending value, from "7/0" to "50". The list order is the on-screen
     * and PDF order, and the size columns come from each entry's mm2Area, mmDiameter and
     * inchDiameter.
     */
    private val wireGauges = listOf(
        AwgEntry("7/0", 126.6769),
        AwgEntry("6/0", 109.0921),
        AwgEntry("5/0", 94.5638),
        AwgEntry("4/0", 81.0732),
        AwgEntry("3/0", 70.1202),
        AwgEntry("2/0", 61.3643),
        AwgEntry("0", 53.1921),
        AwgEntry("1", 45.6037),
        AwgEntry("2", 38.5989),
        AwgEntry("3", 32.178),
        AwgEntry("4", 27.273),
        AwgEntry("5", 22.7735),
        AwgEntry("6", 18.6793),
        AwgEntry("7", 15.6958),
        AwgEntry("8", 12.9717),
        AwgEntry("9", 10.5071),
        AwgEntry("10", 8.3019),
        AwgEntry("11", 6.8183),
        AwgEntry("12", 5.4805),
        AwgEntry("13", 4.2888),
        AwgEntry("14", 3.2429),
        AwgEntry("15", 2.6268),
        AwgEntry("16", 2.0755),
        AwgEntry("17", 1.5890),
        AwgEntry("18", 1.1675),
        AwgEntry("19", 0.8107),
        AwgEntry("20", 0.6567),
        AwgEntry("21", 0.5189),
        AwgEntry("22", 0.3973),
        AwgEntry("23", 0.2919),
        AwgEntry("24", 0.2452),
        AwgEntry("25", 0.2027),
        AwgEntry("26", 0.1642),
        AwgEntry("27", 0.1363),
        AwgEntry("28", 0.1110),
        AwgEntry("29", 0.0937),
        AwgEntry("30", 0.0779),
        AwgEntry("31", 0.0682),
        AwgEntry("32", 0.0591),
        AwgEntry("33", 0.0507),
        AwgEntry("34", 0.0429),
        AwgEntry("35", 0.0358),
        AwgEntry("36", 0.0293),
        AwgEntry("37", 0.0234),
        AwgEntry("38", 0.0182),
        AwgEntry("39", 0.0137),
        AwgEntry("40", 0.0117),
        AwgEntry("41", 0.0098),
        AwgEntry("42", 0.0081),
        AwgEntry("43", 0.0066),
        AwgEntry("44", 0.0052),
        AwgEntry("45", 0.0040),
        AwgEntry("46", 0.0029),
        AwgEntry("47", 0.0020),
        AwgEntry("48", 0.0013),
        AwgEntry("49", 0.0007),
        AwgEntry("50", 0.0005),
    )

    /**
     * Returns true every time, without any calculation.
     */
    override fun isImperialMetricFragment(): Boolean {
        return true
    }

    /**
     * The four guide parameters match the four columns shown by getElementi and the PDF.
     */
    override fun getCalculationSpecs(): GuideContent {
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(R.string.guida_conversione_grandezza_filo)

        val guideContent = GuideContent()
        guideContent.descrizione = descrizione
        guideContent.parametri = listOf(
            ParametroGuida(R.string.unit_swg, R.string.guida_swg),
            ParametroGuida(R.string.unit_mm2, R.string.guida_sezione_mm2),
            ParametroGuida(R.string.unit_millimeter, R.string.guida_diametro_mm),
            ParametroGuida(R.string.unit_inch, R.string.guida_diametro_in)
        )
        return guideContent
    }

    /**
     * Rebuilt from wireGauges on each call. The row built from unit labels has true as its last
     * argument, and every gauge row has false. Numbers go through
     * NumberFormatter.doubleToString(4, 4, ...), the same call the PDF uses, so both show
     * identical text.
     */
    override fun getElementi(): List<Any> {
            val elementi = ArrayList<AwgRow>()

            val swgString = getString(R.string.unit_swg)
            val sezioneString = getString(R.string.unit_mm2)
            val diametroString = getString(R.string.unit_millimeter)
            val inchString = getString(R.string.unit_inch)

            elementi.add(AwgRow(swgString, sezioneString, diametroString, inchString, true))

            elementi.addAll(wireGauges.map { wireGauge ->
                AwgRow(
                    wireGauge.awgNumber,
                    NumberFormatter.doubleToString(4, 4, wireGauge.mm2Area),
                    NumberFormatter.doubleToString(4, 4, wireGauge.mmDiameter),
                    NumberFormatter.doubleToString(4, 4, wireGauge.inchDiameter),
                    false
                )
            })

            return elementi
        }

    /**
     * The PDF starts with a details heading from the page title and ends with a footer.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val pdfDocument = PdfDocumentBuilder(context)

        pdfDocument.addDetails(FragmentUtils.getPdfTitle(element.title, this))

        // Four equal columns of 25 each, with every cell centered.
        val oneColumnSpace = intArrayOf(25, 25, 25, 25)

        val layout = ColumnWidths(oneColumnSpace)
        val table = ChartLayoutBuilder(layout, true)
        table.alignment = CellAlignment.ALL_CENTER
        table.addRow(
            getString(R.string.unit_swg),
            getString(R.string.unit_mm2),
            getString(R.string.unit_millimeter),
            getString(R.string.unit_inch)
        )
        // One row per entry, in the same order and formatting as getElementi.
        wireGauges.forEach {
            table.addRow(
                it.awgNumber,
                NumberFormatter.doubleToString(4, 4, it.mm2Area),
                NumberFormatter.doubleToString(4, 4, it.mmDiameter),
                NumberFormatter.doubleToString(4, 4, it.inchDiameter)
            )
        }
        pdfDocument.addTable(table.build(), 30)

        pdfDocument.addFooter()
        return pdfDocument.build()
    }
}
