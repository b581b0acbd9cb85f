/*
 * Lists the countries that use one plug type, chosen by an enum ordinal passed in the arguments.
 * The list is shown in a plain ListView and can be exported as a one-column PDF table.
 * onViewCreated fills paesi and createPdfDocument reads it, so the PDF can only be built after the
 * view has been created.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import columns.ColumnWidths

import electrical.CountryPlugs
import electrical.PresaType

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.lannono.calcolielettrici.huawei.R

import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder

import views.setupListView

class FragmentPaesiConPrese : GeneralFragment() {

    companion object {
    }

    /**
     * Filled in onViewCreated. Calling createPdfDocument earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paesi: ArrayList<String>
    lateinit var listView: ListView

    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())

        pdfBuilder.addTitle(getString(R.string.countries))

        // A single column takes the full width of 100, holding one country per entry.
        val chartLayoutBuilder = ChartLayoutBuilder(ColumnWidths(100), false)
        paesi.forEach { paese ->
            chartLayoutBuilder.addEntry(paese)
        }

        pdfBuilder.addLayout(chartLayoutBuilder.build(), 40)

        pdfBuilder.close()
        return pdfBuilder.build()
    }

    override fun isImperialMetricFragment() = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The ListView is built in code with no layout to inflate, and the fragment keeps it for
        // setup in onViewCreated.
        listView = ListView(context)
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitleRes(R.string.countries)

        val args = requireArguments()
        // requireArguments throws if no arguments were given. An ordinal outside PresaType.entries
        // throws IndexOutOfBoundsException.
        val presa = PresaType.entries[args.getInt("ORDINAL_PRESA")]

        // Countries that use the selected plug type
        paesi = CountryPlugs.entries
            .filter { it.plugs.contains(presa) }
            .map { it.displayName() } as ArrayList<String>

        listView.setupListView()
        listView.clipToPadding = false
        listView.setSelector(android.R.color.transparent)
        // The adapter shows paesi in CountryPlugs declaration order, one country per row.
        listView.adapter = ArrayAdapter<String>(
            requireContext(), android.R.layout.simple_list_item_1, android.R.id.text1, paesi
        )

        applyEdgeToEdgeInsets(listView)
    }

}
