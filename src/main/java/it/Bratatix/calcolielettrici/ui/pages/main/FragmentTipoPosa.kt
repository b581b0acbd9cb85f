/*
 * Lists every laying method from Posa.all in a ListView built in code and can export the same list
 * as a one-table PDF. The Posa passed under the "POSA" argument goes to the adapter with the list.
 * onCreateView must run first, because it assigns the lateinit listView that onViewCreated then
 * styles and wires. The adapter and the PDF table both read posaList, so the PDF row count follows
 * the list.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import calcoli.Posa
import components.AdapterPosa
import components.PdfRowCallback
import components.PosaItemClickListener
import app.enums.PosaMenuProvider
import utils.FragmentUtils
import listviewutils.ListViewUtils
import w1.PdfTableBuilder
import posttasks.ViewPostAction
import pdf.PdfDocumentBuilder
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import com.huawei.agconnect.crash.internal.f
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.lannono.calcolielettrici.huawei.R

class FragmentTipoPosa : GeneralFragment() {
    lateinit var listView: ListView
    lateinit var adapterPosa: AdapterPosa

    val posaList = Posa.all
    val menuProvider = PosaMenuProvider(this, 2)

    override fun buildPdf(): PdfDocument {
        val c = requireContext()
        return PdfDocumentBuilder(c).apply {
            addTitle(FragmentUtils.getStringFromRes(R.string.posa, this@FragmentTipoPosa))
            // Rows are counted from posaList.size: five laying methods give five rows, each filled
            // through a callback that holds this fragment.
            addTable(30, PdfTableBuilder(
                f(intArrayOf(50, 50)),
                posaList.size,
                PdfRowCallback(this@FragmentTipoPosa, 13)
            ).create())
            // Inside apply, this is the builder. apply returns that builder and build() turns it
            // into the PdfDocument, so the value completeDocument returns is not used.
            PdfDocumentBuilder.completeDocument(this)
        }.build()
    }

    override val isPdfExportEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        listView = ListView(requireContext())
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(FragmentUtils.getStringFromRes(R.string.posa, this))

        // Tying the provider to viewLifecycleOwner makes AndroidX add the menu only while the view
        // is at least RESUMED and remove it when the view is destroyed, so recreated views do not
        // stack duplicate menus.
        requireActivity().addMenuProvider(
            menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        // requireArguments throws if no arguments were set, and the cast throws if "POSA" is
        // missing or holds another type, so every caller must pass it.
        val posa = requireArguments().getSerializable("POSA") as Posa

        adapterPosa = AdapterPosa(requireContext(), posaList, posa)

        with(listView) {
            ListViewUtils.applyStyle(this)
            clipToPadding = false
            adapter = adapterPosa
            onItemClickListener = PosaItemClickListener(this@FragmentTipoPosa, 1)

            // post queues the action on the view's message queue, so it runs after onViewCreated
            // returns, when the adapter is already attached.
            post(ViewPostAction(this@FragmentTipoPosa, 10))
        }

        setupMainView(listView)
        FragmentUtils.finishSetup(this)
    }

    companion object
}
