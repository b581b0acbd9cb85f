/*
 * Base for pages that convert one entered value into several units. The user types a value and
 * picks its unit in a spinner, and doCalculate runs the subclass's isInputValido. mostraRisultati
 * fills the results table with one row per unit except the selected one. It also keeps the shown
 * labels and texts in two lists, which createPdfDocument later turns into a table. The binding
 * exists only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import databinding.FragmentMulticonversioneBinding
import columns.ColumnWidths
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfTable
import pdfelements.TextBlock
import pdf.PdfDocumentBuilder
import pdfstyle.Padding
import animation.ResultAnimator

abstract class GeneralFragmentMulticonversione : GeneralFragmentCalcolo() {

    private var _binding: FragmentMulticonversioneBinding? = null
    protected val binding get() = _binding!!
    private lateinit var animationRisultati: ResultAnimator

    /**
     * Labels and result texts of the rows on screen. mostraRisultati fills both lists in the same
     * pass, so when valori is non-empty the two lists have the same length.
     */
    private val valori = ArrayList<CharSequence>()
    private val risultati = ArrayList<String>()

    /**
     * Needs onViewCreated to have run, because that is where the animator is created.
     */
    fun fermaAnimazione() {
        animationRisultati.stop()
    }

    final override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val document = PdfDocumentBuilder(context)
        document.setTitle(element.title)
        document.addTable(PdfTable(ColumnWidths(50, 30, 20)).apply {
            addRow(binding.inputTextview, binding.inputEdittext, binding.umisuraSpinner)
        }, 30)


        // When mostraRisultati got null labels, the results go in one centred column; otherwise
        // each label sits beside its result in two equal columns.
        val table = if (valori.isEmpty()) {
            PdfTable(ColumnWidths(100)).apply {
                for (risultato in risultati) {
                    val block = TextBlock(risultato).apply {
                        padding = Padding(6, 6, 6, 6)
                        alignment = Layout.Alignment.ALIGN_CENTER
                    }
                    addCellRow(block)
                }
            }
        } else {
            PdfTable(ColumnWidths(50, 50)).apply {
                for (i in valori.indices) {
                    addRow(valori[i], risultati[i])
                }
            }
        }

        document.addTable(table, 30)
        document.addFooter()
        return document.build()
    }

    /**
     * Declared final, so the calculate entry point always goes through the subclass's input check.
     */
    final override fun doCalculate() = isInputValido()


    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_multiconversione, container, false)
        // Binds the layout views; the id of the first missing one is reported
        var id = R.id.calcola_button
        run bind@{
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@bind
            id = R.id.input_edittext
            val inputEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind
            id = R.id.input_textview
            val inputTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.risultati_tablelayout
            val risultatiTablelayout = ViewBindings.findChildViewById<TableLayout>(view, id) ?: return@bind
            id = R.id.root_layout
            // root_layout is only checked for presence; the binding does not keep it.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            val scrollView = view as ScrollView
            id = R.id.umisura_spinner
            val umisuraSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@bind
            _binding = FragmentMulticonversioneBinding(
                scrollView, calcolaButton, inputEdittext, inputTextview,
                risultatiTablelayout, scrollView, umisuraSpinner
            )
            return scrollView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding.risultatiTablelayout).apply {
            setup()
        }
        // The table starts hidden; mostraRisultati fills it and then starts the animator.
        binding.risultatiTablelayout.visibility = View.INVISIBLE

        applyEdgeToEdgeInsets(binding.root)
    }


    abstract fun isInputValido(): Boolean

    /**
     * parametri, valori and suffissi are read by the same index, so non-null parametri and
     * suffissi need at least as many entries as valori. The parameter valori shadows the field,
     * which is reached as this.valori.
     */
    fun mostraRisultati(
        parametri: List<CharSequence>?, valori: List<String>,
        suffissi: List<String>?
    ) {
        // Clears the old table and both PDF lists, so that each call replaces the previous results
        // instead of appending to them.
        binding.risultatiTablelayout.removeAllViews()
        risultati.clear()
        this.valori.clear()


        for (i in valori.indices) {
            // The entry at the spinner's position is the input's own unit and is skipped. For
            // example, with three values and position 1 selected, only rows 0 and 2 appear.
            if (i == binding.umisuraSpinner.selectedItemPosition)
                continue

            val layout = LayoutInflater.from(requireContext())
                .inflate(R.layout.riga_risultati, binding.risultatiTablelayout, false)
            layout as TableRow
            val paramTV = layout.findViewById<TextView>(R.id.input_textview)
            val valoreTV = layout.findViewById<TextView>(R.id.risultato_textview)

            if (parametri != null) {
                paramTV.text = parametri[i]
                this.valori.add(parametri[i])
            } else {
                // Without labels, the label cell is removed and the value is centred, which
                // matches the single-column PDF layout.
                paramTV.visibility = View.GONE
                valoreTV.gravity = Gravity.CENTER_HORIZONTAL
            }

            val suffisso = suffissi?.let { " ${it[i]}" } ?: ""
            // The formatted value and its unit, so "1.5" with the suffix "V" becomes "1.5 V".
            val risultato = String.format("%s%s", valori[i], suffisso)
            valoreTV.text = risultato
            risultati.add(risultato)

            binding.risultatiTablelayout.addView(layout)
        }

        // Started only after all rows have been added.
        animationRisultati.start(binding.scrollview)
    }

}
