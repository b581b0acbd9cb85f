/*
 * Lists the motor insulation classes and exports them as a two-column PDF table. onCreateView
 * builds a bare ListView, and onViewCreated fills it with one row per MotorInsulationClass entry.
 * getCalculationSpecs supplies the guide text. createPdfDocument writes a title, a table of label
 * and value pairs and a footer. listView is lateinit, so onCreateView must run before
 * onViewCreated reads it.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import columns.ColumnWidths

import guide.GuideContent

import W0.MotorInsulationClass

import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import utils.configureListView

import d1.MotorInsulationClassAdapter

import utils.FragmentUtils

class FragmentClassiIsolamentoMotore : GeneralFragmentCalcolo() {

    override fun isImperialMetricFragment() = true

    lateinit var listView: ListView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built in code, not inflated from a layout. Assigning it here is what makes the lateinit
        // field readable later.
        listView = ListView(context)
        return listView
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not just the first one.
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView.run {
            adapter = MotorInsulationClassAdapter(
                    context, R.layout.riga_listview_classi_isolamento_motore,
                    MotorInsulationClass.entries.toTypedArray()
            )
            configureListView()
            // With clipToPadding off, rows can scroll under the padding that applyEdgeToEdgeInsets
            // adds.
            clipToPadding = false
        }

        applyEdgeToEdgeInsets(listView)
    }

    override fun getCalculationSpecs() = GuideContent().apply {

        val sezioneGuida = DescrizioneGuida(
                R.string.guida_classi_isolamento_motore_nema
        )

        // The parameter name is a literal string, while the other guide texts are resource ids.
        val parametroNomeClasse = ParametroGuida(
                "Classe", R.string.guida_nome_classe
        )
        val parametroTemperaturaClasse = ParametroGuida(
                R.string.guida_temperatura_massima_avvolgimento_parametro,
                R.string.guida_temperatura_massima_avvolgimento
        )

        description = sezioneGuida
        parameters = listOf(
                parametroNomeClasse, parametroTemperaturaClasse
        )
    }

    override fun createPdfDocument(): PdfDocument {

        val context = requireContext()
        val builder = PdfDocumentBuilder(context).apply {
            addTitle(FragmentUtils.getTitle(element.title, this@FragmentClassiIsolamentoMotore))
        }

        // Equal values for the label column and the value column.
        val columnWidths = intArrayOf(50, 50)
        val columns = ColumnWidths(columnWidths)
        val chartBuilder = ChartLayoutBuilder(columns, false).apply {
            alignment = CellAlignment.ALL_CENTER
        }

        // Rows follow the declaration order of the MotorInsulationClass.entries, one per class.
        MotorInsulationClass.entries.forEach {
            chartBuilder.addRow(it.label, it.value)
        }

        builder.addTable(chartBuilder.build(), 30)
        // The footer is added after the table and before the document is built.
        PdfDocumentBuilder.addFooter(builder)
        return builder.build()
    }
}
