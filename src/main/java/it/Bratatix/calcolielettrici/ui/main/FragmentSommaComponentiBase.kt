/*
 * Provides a base screen that collects component values, adds them up with a sum defined by a
 * subclass, and shows the total in the unit picked in a spinner. Subclasses supply the title,
 * image, row prefix, units and the sum itself. The base class keeps baseValues, displayedValues
 * and the rows inside listaLayout index-aligned, because deleting a row removes the same index
 * from all three. A value enters through the dialog and goes to addComponent, then addRowView,
 * which refreshes the result and the visibility. The lists outlive view recreation through the
 * saved state and are redrawn as rows in onViewCreated; createPdfDocument exports the rows and the
 * result.
 */
package it.Bratatix.calcolielettrici.ui.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import binding.CodiceResistoriSmdBinding
import elements.SpacingElement
import pdfelements.TextCell
import utils.formatNumber
import helpers.formatValue
import helpers.scrollToBottom
import helpers.showMessage
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.ui.TypedSpinner
import pdf.PdfBuilder
import v1.ElementStyle
import units.CalcoloOption

abstract class FragmentSommaComponentiBase : GeneralFragmentCalcolo() {

    private var _binding: CodiceResistoriSmdBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    // Valori nell'unità di misura base usati per il calcolo
    private var baseValues: ArrayList<Double> = ArrayList()

    /**
     * Row labels in the same order as baseValues, kept so rows can be rebuilt without formatting
     * them again.
     */
    private var displayedValues: ArrayList<String> = ArrayList()
    /**
     * Number shown in each new label; it only grows, so after deleting row 2 of 3 the next row is
     * still numbered 4.
     */
    private var counter = 0

    // Metodi astratti da implementare nelle sottoclassi
    abstract fun getTitle(): String

    abstract fun getImageResId(): Int

    abstract fun getItemPrefix(): String

    abstract fun getUnits(): List<CalcoloOption>

    abstract fun getDefaultUnit(): CalcoloOption

    abstract fun convertValue(value: Double, unit: CalcoloOption): Double

    // Calcola la somma dei componenti nell'unità indicata
    @Throws(ParametroNonValidoException::class)
    abstract fun calculateSum(
        components: List<Double>,
        unit: CalcoloOption
    ): Double

    /**
     * Appends to both lists before creating the row, so the row's index in listaLayout matches its
     * index in the lists.
     */
    fun addComponent(
        initialValue: Double,
        initialUnit: CalcoloOption,
        baseValue: Double,
    ) {
        counter++
        baseValues.add(baseValue)
        // The label joins the prefix, the counter, a resource string, two spaces, the typed value
        // and its unit name; with prefix "R" and counter 2 it begins "R2".
        val stringaMostrata = String.format(
            "%s%d%s  %s %s",
            getItemPrefix(),
            counter,
            getString(2131953834),
            formatNumber(9, 0, initialValue),
            initialUnit.getDisplayName(requireContext())
        )
        displayedValues.add(stringaMostrata)
        addRowView(stringaMostrata)
    }

    /**
     * Counts the visible rows rather than the lists; the two agree while every add and delete
     * updates both.
     */
    final override fun isValid(): Boolean {
        if (binding.listaLayout.childCount == 0) {
            showMessage(R.string.inserisci_almeno_un_componente)
            return false
        }

        return true
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lookup below sets missingId first, so a failed lookup leaves the id of that view
        // for the error message.
        val view = inflater.inflate(2131558615, container, false)
        // Id della view cercata, riportato nell'errore se manca nel layout
        var missingId = 2131361894
        val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131361894)
        if (fab != null) {
            missingId = 2131362310
            val emptyView = ViewBindings.findChildViewById<TextView>(view, 2131362310)
            if (emptyView != null) {
                missingId = 2131362850
                val imageview = ViewBindings.findChildViewById<ImageView>(view, 2131362850)
                if (imageview != null) {
                    missingId = 2131363010
                    val listaLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363010)
                    if (listaLayout != null) {
                        missingId = 2131363481
                        val resultTextView = ViewBindings.findChildViewById<TextView>(view, 2131363481)
                        if (resultTextView != null) {
                            missingId = 2131363486
                            val layoutFooter = ViewBindings.findChildViewById<LinearLayout>(view, 2131363486)
                            if (layoutFooter != null) {
                                missingId = 2131363516
                                val scrollview = ViewBindings.findChildViewById<ScrollView>(view, 2131363516)
                                if (scrollview != null) {
                                    missingId = 2131363911
                                    val unitSpinner =
                                        ViewBindings.findChildViewById<TypedSpinner>(view, 2131363911)
                                    if (unitSpinner != null) {
                                        // The root is cast directly, so the inflated layout's top
                                        // view must be a CoordinatorLayout or this throws
                                        // ClassCastException.
                                        val root = view as CoordinatorLayout
                                        _binding = CodiceResistoriSmdBinding(
                                            root, fab, emptyView, imageview, listaLayout,
                                            resultTextView, layoutFooter, scrollview, unitSpinner
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Sections are added in order: header, title, image, spacing, one cell per row, the result,
     * then the footer, and build produces the document.
     */
    final override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfBuilder(requireContext())
        PdfBuilder.addHeader(pdfBuilder, elemento.colorResId)
        pdfBuilder.addTitle(getTitle(), 10)

        pdfBuilder.addImage(binding.imageview, 30)
        pdfBuilder.addElement(SpacingElement(30, 0), 0)

        // Aggiunge tutti i componenti alla lista dentro il PDF
        for (j in 0 until binding.listaLayout.childCount) {
            val view = binding.listaLayout.getChildAt(j)
            // Each row is expected to hold a TextView with id textview, as inflated by addRowView.
            val textView = view.findViewById<TextView>(R.id.textview)
            val cell = TextCell(textView)
            cell.setAlignment(Layout.Alignment.ALIGN_CENTER)
            cell.style = ElementStyle(0, false, false, false, true, 15)
            pdfBuilder.addElement(cell, 0)
        }

        // Aggiunge il risultato finale
        val risultato = String.format(
            "%s %s",
            binding.resultTextView.text,
            binding.unitSpinner.selectedText
        )
        // The result line joins the shown result with the spinner's unit text, for example "12.5"
        // and the unit name separated by a space.
        val risultatoCell = TextCell(risultato)
        risultatoCell.fontSize(4)
        risultatoCell.setAlignment(Layout.Alignment.ALIGN_CENTER)
        pdfBuilder.addText(risultatoCell, 35)

        PdfBuilder.addFooter(pdfBuilder)
        return pdfBuilder.build()
    }

    /**
     * Sums the stored base values through the subclass and formats the result in the selected
     * unit; an empty list is passed as is, so its outcome depends on calculateSum.
     */
    fun updateResult() {
        try {
            val unita = binding.unitSpinner.selectedItem as CalcoloOption
            // Calcola la somma usando la logica specifica della sottoclasse
            val risultato = calculateSum(baseValues, unita)

            // An infinite sum is shown as "0" rather than formatted.
            if (risultato == Double.POSITIVE_INFINITY) {
                binding.resultTextView.text = "0"
            } else binding.resultTextView.text = risultato.formatValue(10)

            binding.scrollview.scrollToBottom()
        } catch (e: ParametroNonValidoException) {
            // On an invalid parameter the error is reported and the result shows "-" instead of a
            // stale total.
            showError(e)
            binding.resultTextView.text = "-"
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageview.setImageResource(getImageResId())
        // The dialog's save callback leads to addComponent, so rows are added only through it.
        binding.fab.setOnClickListener { aggiungiComponenteDialog() }
        binding.unitSpinner.setItems(getUnits())
        binding.unitSpinner.setSelection(getDefaultUnit())
        // Changing the unit refreshes the visibility and recomputes the total in the new unit.
        binding.unitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                aggiornaInterfaccia()
                updateResult()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Sets the initial visibility before any rows are re-added.
        aggiornaInterfaccia()

        if (savedInstanceState != null) {
            val baseValuesArray = savedInstanceState.getDoubleArray("VALORI_UMISURA_BASE")
            // The saved values come back as a DoubleArray and are copied into a new list; a
            // missing key gives an empty list.
            baseValues = baseValuesArray?.toCollection(ArrayList(baseValuesArray.size)) ?: ArrayList()
            displayedValues = savedInstanceState.getStringArrayList("VALORI_VISUALIZZATI")?.let { ArrayList(it) }
                ?: ArrayList()
            // If the counter key is absent, numbering resumes from the number of restored labels.
            counter = savedInstanceState.getInt("CONTATORE", displayedValues.size)
        }
        // Re-adds the row text without calling addComponent, so baseValues is not appended to a
        // second time. Without a bundle (view recreated from the back stack) the kept lists are used.
        for (displayedValue in displayedValues) {
            addRowView(displayedValue)
        }
    }

    /**
     * Writes the lists also without a view (page on the back stack): they do not depend on it.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Bundles store primitive double arrays, so the list is copied element by element; the
        // keys must match those read in onViewCreated.
        val baseValuesArray = DoubleArray(baseValues.size)
        for ((index, value) in baseValues.withIndex())
            baseValuesArray[index] = value
        outState.putDoubleArray("VALORI_UMISURA_BASE", baseValuesArray)
        outState.putStringArrayList("VALORI_VISUALIZZATI", ArrayList(displayedValues))
        outState.putInt("CONTATORE", counter)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view be collected while the fragment and its lists
        // live on.
        _binding = null
    }

    private fun aggiungiComponenteDialog() {
        // Shown in the parent fragment manager under the tag "componentDialog"; the listener is
        // set before show.
        ComponentDialogFragment().apply {
            listener = object : ComponentDialogFragment.ComponentDialogListener {
                override fun onSave(
                    initialValue: Double,
                    initialUnit: CalcoloOption,
                    newBaseValue: Double
                ) {
                    addComponent(initialValue, initialUnit, newBaseValue)
                }
            }
        }
            .show(parentFragmentManager, "componentDialog")
    }

    /**
     * Also used to redraw restored rows, so it only creates the view and never touches the lists.
     */
    fun addRowView(stringaMostrata: String) {
        val ll =
            layoutInflater.inflate(R.layout.riga_lista_counter, binding.listaLayout, false)

        ll.findViewById<TextView>(R.id.textview).text = stringaMostrata

        // Added at the end of listaLayout, keeping the row's position equal to its list index.
        binding.listaLayout.addView(ll)

        val delete = ll.findViewById<FrameLayout>(R.id.delete)
        delete.setOnClickListener {
            // The index is looked up at click time because earlier deletions shift the rows; if
            // the row is no longer a child, the lists are left unchanged.
            val index = binding.listaLayout.indexOfChild(ll)
            if (index >= 0) {
                baseValues.removeAt(index)
                displayedValues.removeAt(index)
            }
            binding.listaLayout.removeView(ll)
            aggiornaInterfaccia()
            updateResult()
        }
        // Every added row refreshes the total, so restoring n rows recomputes it n times.
        updateResult()
        aggiornaInterfaccia()
        onResultUpdated()
    }

    fun aggiornaInterfaccia() {
        // Empty-state text shows only when no values are stored; the list and footer are hidden in
        // that case.
        binding.emptyView.visibility = if (baseValues.isEmpty()) View.VISIBLE else View.GONE
        binding.listaLayout.visibility = if (baseValues.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutFooter.visibility = if (baseValues.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object
}
