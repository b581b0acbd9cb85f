/*
 * Wraps an inflated fragment_caduta_tensione_unitaria layout and looks up its labels, spinners and
 * table by id once, when the binding is constructed. The companion inflate is the entry point: it
 * inflates the layout and passes the result, cast to ScrollView, to the constructor.
 */
package it.lannono.calcolielettrici.huawei.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import it.lannono.calcolielettrici.huawei.R

/** Views of fragment_caduta_tensione_unitaria (unit voltage drop table), as its page binds them. */
class FragmentCadutaTensioneUnitariaBinding(val root: ScrollView) {
    /**
     * Each lookup starts from root, so it finds only views inside the inflated layout, and it runs
     * once per binding.
     */
    val tipoCorrenteTextView: TextView = root.findViewById(R.id.tipo_corrente_textview)
    val tipoCorrenteSpinner: Spinner = root.findViewById(R.id.tipo_corrente_spinner)
    val tipoCavoTextView: TextView = root.findViewById(R.id.tipo_cavo_textview)
    val tipoCavoSpinner: Spinner = root.findViewById(R.id.tipo_cavo_spinner)
    val isolamentoTextView: TextView = root.findViewById(R.id.isolamento_textview)
    val isolamentoSpinner: Spinner = root.findViewById(R.id.isolamento_spinner)
    val fattorePotenzaTextView: TextView = root.findViewById(R.id.fattore_potenza_textview)
    val fattorePotenzaSpinner: Spinner = root.findViewById(R.id.fattore_potenza_spinner)
    val cadutaTensioneTableLayout: TableLayout = root.findViewById(R.id.caduta_tensione_tablelayout)

    companion object {
        // The cast needs the view that inflate returns to be a ScrollView; with attach false, that
        // view is the layout's own top view.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentCadutaTensioneUnitariaBinding(
                inflater.inflate(R.layout.fragment_caduta_tensione_unitaria, parent, attach) as ScrollView
            )
    }
}
