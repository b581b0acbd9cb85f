/*
 * Shows a fixed table of inductor values, in nanohenry and microhenry, beside their SAP codes,
 * followed by a list of tolerances, and can export the same table to a PDF. All data comes from
 * the arrays in AtexConstants, read by index for 103 code rows and 13 tolerance rows. The
 * on-screen list mixes CodeRow and HeaderItem objects in one adapter, while the PDF uses two
 * ChartLayoutBuilder tables. Both paths format the values in the same way, so a change to one
 * should be made in the other.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import app.enums.CodeRow
import app.enums.HeaderItem
import uicomponents.TableAdapter

import columns.ColumnWidths

import electrical.AtexConstants

import elements.HorizontalDivider

import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import guide.GuideContent

import views.ViewUtils

import formatting.NumberFormatter

import utils.FragmentUtils

class FragmentCodiceAlfanumericoInduttori : GeneralFragmentCalcolo() {

    override fun isImperialMetricFragment() = true
    /**
     * Assigned in onCreateView and read in onViewCreated, which runs after it.
     */
    lateinit var listView: ListView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The list is built in code with no divider and a transparent selector, so rows show no
        // separators or press highlight.
        listView = ListView(context).also {
            it.divider = null
            it.dividerHeight = 0
            it.setSelector(android.R.color.transparent)
        }
        return listView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first display.
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideActionBarShadow()

        // Holds CodeRow and HeaderItem objects together, in display order, for TableAdapter; the
        // true flag marks the column header row.
        val data: MutableList<Any> = mutableListOf()
        data.add(
            CodeRow(
                FragmentUtils.getString(R.string.unit_nanohenry, this),
                FragmentUtils.getString(R.string.unit_microhenry, this),
                "SAP", true
            )
        )

        // The arrays valoriNanohenry, valoriMicrohenry and codiciSap must each hold at least 103
        // entries, or indexing throws; later entries are never shown.
        for (i in 0 until 103) {
            // A stored value of exactly 0.0f is shown as "-" rather than a number, so an absent
            // value in one unit leaves a dash in that cell.
            val nanoHenrys = if (AtexConstants.valoriNanohenry[i] != 0.0f)
                NumberFormatter.format(1, 0, AtexConstants.valoriNanohenry[i])
            else "-"
            val microHenrys = if (AtexConstants.valoriMicrohenry[i] != 0.0f)
                NumberFormatter.format(3, 0, AtexConstants.valoriMicrohenry[i])
            else "-"
            val code = AtexConstants.codiciSap[i]

            data.add(CodeRow(nanoHenrys, microHenrys, code, false))
        }

        data.add(
            HeaderItem(
                FragmentUtils.getString(R.string.tolleranza, this), true
            )
        )

        // Reads the first 13 entries of tolleranze, and each "nH" in the text is replaced by the
        // localized nanohenry unit string.
        for (i in 0 until 13) {
            val tolleranza = AtexConstants.tolleranze[i]
            data.add(
                HeaderItem(
                    tolleranza.replace(
                        "nH", this.getString(R.string.unit_nanohenry)
                    ), false
                )
            )
        }

        // Set only after the list is complete, so the adapter gets the full header, 103 code rows,
        // the tolerance header and the 13 tolerance rows.
        listView.adapter = TableAdapter(requireContext(), isMainActivity, data)
        ViewUtils.setListPadding(listView, 8, false)
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(R.string.guida_tabella_codice_induttore)
        guideContent.descrizione = descrizione
        // The SAP entry uses a literal name rather than a string resource, matching the "SAP"
        // column header used in the table and the PDF.
        val parametroSap = ParametroGuida(0)
        parametroSap.nome = "SAP"
        parametroSap.testi = intArrayOf(R.string.guida_induttore_sap)
        guideContent.parametri = listOf(
            ParametroGuida(R.string.unit_nanohenry, R.string.guida_induttore_nh),
            ParametroGuida(R.string.unit_microhenry, R.string.guida_induttore_uh),
            parametroSap,
        )
        return guideContent
    }

    override fun createPdfDocument(): PdfDocument {

        // Three columns split 33, 34 and 33, one for each unit and one for the code.
        val formLayout = ColumnWidths(33, 34, 33)

        return PdfDocumentBuilder(requireContext()).also { builder ->
            builder.setTitle(FragmentUtils.getString(element.title, this))

            ChartLayoutBuilder(formLayout, true).also { form ->
                form.alignment = CellAlignment.ALL_CENTER

                form.addRow(
                    this.getString(R.string.unit_nanohenry),
                    this.getString(R.string.unit_microhenry),
                    "SAP"
                )

                for (i in 0 until 103) {
                    // Same zero-to-dash rule and formatting as the on-screen list, so the PDF
                    // matches what the page shows.
                    val nanoHenrys = if (AtexConstants.valoriNanohenry[i] != 0.0f)
                        NumberFormatter.format(1, 0, AtexConstants.valoriNanohenry[i])
                    else "-"
                    val microHenrys = if (AtexConstants.valoriMicrohenry[i] != 0.0f)
                        NumberFormatter.format(3, 0, AtexConstants.valoriMicrohenry[i])
                    else "-"
                    val codice = AtexConstants.codiciSap[i]

                    form.addRow(nanoHenrys, microHenrys, codice)
                }
                // The code table is added first, then a divider, then the tolerance table, giving
                // their order on the page.
                builder.addElement(form.build(), 30)
                builder.addElement(HorizontalDivider(), 0)
            }

            // A single full-width column holds the tolerance header and the 13 tolerance lines,
            // with the same "nH" replacement as on screen.
            ChartLayoutBuilder(ColumnWidths(100), true).also { form ->
                form.alignment = CellAlignment.ALL_CENTER
                form.addRow(FragmentUtils.getString(R.string.tolleranza, this))

                for (i in 0 until 13) {
                    val tolleranza = AtexConstants.tolleranze[i]
                    form.addRow(
                        tolleranza.replace(
                            "nH", this.getString(R.string.unit_nanohenry)))
                }
                builder.addElement(form.build(), 0)
            }

            builder.release()
        }.build()
    }
}
