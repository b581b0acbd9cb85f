/*
 * Lists AWG wire sizes with their area in mm², diameter in mm and diameter in inches, both as list
 * rows (getElementi) and as a PDF table (createPdfDocument). Both paths walk getAwgSizes, convert
 * each size to an area through Awg.instance.awgToArea and derive the diameters from that area, so
 * the two outputs show the same numbers. formatSizeLabel adds the kcmil unit to sizes past the Awg
 * limit. getCalculationSpecs supplies the guide description and the meaning of each column.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.graphics.pdf.PdfDocument
import app.core.Awg
import columns.ColumnWidths
import app.tables.AwgRow
import guide.GuideContent
import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import formatting.NumberFormatter
import utils.FragmentUtils
import kotlin.math.PI
import kotlin.math.sqrt

class FragmentConversioneAWG : FragmentConversioneXWGBase() {

    override fun createPdfDocument(): PdfDocument {
        val documentCreator = PdfDocumentBuilder(requireContext())
        documentCreator.addTitle(FragmentUtils.buildTitle(element.title, this))

        // Four equal widths of 25, one for each header column.
        val layout = ColumnWidths(intArrayOf(25, 25, 25, 25))
        ChartLayoutBuilder(layout, true).apply {
            alignment = CellAlignment.ALL_CENTER

            addRow(
                getString(R.string.unit_awg),
                getString(R.string.unit_mm2),
                getString(R.string.unit_millimeter),
                getString(R.string.unit_inch)
            )

            for (sezioneAwg in getAwgSizes()) {
                val sezioneSqMm = Awg.instance.awgToArea(sezioneAwg)
                // The diameter comes from the circle area A = π(d/2)², so d = 2·√(A/π); for
                // example, an area of 3.1416 mm² gives 2·√1 = 2.0 mm.
                val sezioneMm = sqrt(sezioneSqMm / PI) * 2
                // The inch value is mm / 10 / 2.54, so 2.0 mm gives about 0.0787 in; each number
                // is formatted with the same 4, 4 arguments.
                addRow(
                    formatSizeLabel(sezioneAwg),
                    NumberFormatter.format(4, 4, sezioneSqMm),
                    NumberFormatter.format(4, 4, sezioneMm),
                    NumberFormatter.format(4, 4, sezioneMm / 10 / 2.54)
                )
            }


            documentCreator.addTable(build(), 30)
        }

        documentCreator.finishPage()
        return documentCreator.createDocument()
    }

    override fun isImperialMetricFragment(): Boolean {
        return true
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val description = DescrizioneGuida(0).apply {
            listaIndexSezioni = intArrayOf(R.string.guida_conversione_grandezza_filo)
        }
        guideContent.description = description

        // The parameters appear in the same order as the units they describe: AWG, kcmil, mm², mm
        // and inch.
        val parametri = listOf(
            ParametroGuida(R.string.unit_awg, R.string.guida_awg),
            ParametroGuida(R.string.unit_kcmil, R.string.guida_kcmil),
            ParametroGuida(R.string.unit_mm2, R.string.guida_sezione_mm2),
            ParametroGuida(R.string.unit_millimeter, R.string.guida_diametro_mm),
            ParametroGuida(R.string.unit_inch, R.string.guida_diametro_in)
        )
        guideContent.parameters = parametri

        return guideContent
    }

    /**
     * The first element is the header row flagged true, and the data rows repeat the conversions
     * used in createPdfDocument.
     */
    override fun getElementi(): List<Any> = ArrayList<AwgRow>().apply {
        add(
            AwgRow(
            getString(R.string.unit_awg),
            getString(R.string.unit_mm2),
            getString(R.string.unit_millimeter),
            getString(R.string.unit_inch),
            true
            )
        )

        for (awg in getAwgSizes()) {
            val sqMm: Double = Awg.instance.awgToArea(awg)
            val mm: Double = sqrt(sqMm / PI) * 2
            add(
                AwgRow(
                    formatSizeLabel(awg),
                    NumberFormatter.format(4, 4, sqMm),
                    NumberFormatter.format(4, 4, mm),
                    NumberFormatter.format(4, 4, mm / 10.0 / 2.54),
                    false
                )
            )
        }
    }

    fun formatSizeLabel(awg: String): String {
        // When exceedsLimit is true for a size, the localized kcmil unit is appended after a
        // space; otherwise the size string, for example "4/0", is returned unchanged.
        return if (Awg.instance.exceedsLimit(awg)) {
            "$awg ${getString(R.string.unit_kcmil)}"
        } else {
            awg
        }
    }

    companion object {
        fun getAwgSizes(): List<String> {
            // Fourteen entries run from the largest size down, ending with "4/0", "3/0" and "2/0",
            // ahead of the numeric gauges.
            val awgSizesSpeciali = arrayOf("1000", "900", "800", "700", "600", "500", "450", "400", "350", "300", "250", "4/0", "3/0", "2/0")

            // Adds "0" through "50", which is 51 entries, so the full list holds 14 + 51 = 65
            // strings.
            val awgSizesNormali = List<String>(50 + 1) {it.toString() }

            return awgSizesSpeciali.asList()
                .plus(awgSizesNormali)
        }
    }

}
