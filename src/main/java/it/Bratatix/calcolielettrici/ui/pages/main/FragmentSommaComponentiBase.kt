/*
 * Base for pages that sum a growing list of components, such as capacitors; each subclass supplies
 * the formula, units, symbol, picture and connection name. A value enters through a dialog and is
 * converted by toDisplayUnit. The result goes into baseValues, its label into displayedValues and
 * a row view into the list layout, all three index-aligned so removeRow can drop the same position
 * from each. Each change calls updateResult, which passes all stored values and the unit chosen in
 * the result spinner to computeTotal, and updateVisibility, which toggles the empty message. The
 * lists and counter survive recreation through the saved-state bundle, and createPdfDocument
 * exports the rows and the total.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import it.lannono.androidutils.exceptions.NessunParametroException
import views.ViewUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import utils.formatNumber
import collectionutils.formatSignificant
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.core.UnitBase
import utils.showToast
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfelements.TextStyle
import spacing.Margin
import app.binding.FragmentSommaComponentiBinding
import helpers.scrollToBottom
import views.setupFloatingButton

abstract class FragmentSommaComponentiBase : GeneralFragmentCalcolo() {

    /**
     * Valid only between onCreateView and onDestroyView; the methods below reach it with
     * binding!!, so they throw if called outside that window.
     */
    var binding: FragmentSommaComponentiBinding? = null

    /**
     * Only ever increases: removing a row does not decrement it, so with symbol C, after removing
     * C2 from C1, C2, C3 the next one added is labelled C4.
     */
    var componentCount = 0
    /**
     * Values as returned by toDisplayUnit, one per row and at the same index as that row in the
     * list layout; this whole list is what computeTotal receives.
     */
    var baseValues = ArrayList<Double>()
    /**
     * Row labels, index-aligned with baseValues; they are saved and used to rebuild the rows when
     * the view is recreated.
     */
    var displayedValues = ArrayList<String>()

    /**
     * Gets every stored value plus the unit selected in the result spinner and returns the total
     * in that unit; throwing ParametroNonValidoException makes updateResult show a dialog and a
     * dash.
     */
    @Throws(ParametroNonValidoException::class)
    abstract fun computeTotal(
        valoriBase: ArrayList<Double>,
        unit: UnitBase
    ): Double

    /**
     * Converts a value entered in the given unit into the form stored in baseValues.
     */
    abstract fun toDisplayUnit(
        value: Double,
        unit: UnitBase
    ): Double

    abstract fun getSymbol(): String

    abstract fun getConnectionName(): String

    abstract fun getImageResource(): Int

    abstract fun getDefaultUnit(): UnitBase

    abstract fun getUnits(): List<UnitBase>

    /**
     * Bundle keys; the three entries are written together in onSaveInstanceState and read back
     * together in onViewCreated.
     */
    companion object {
        private const val KEY_BASE_VALUES = "VALORI_UMISURA_BASE"
        private const val KEY_DISPLAYED_VALUES = "VALORI_VISUALIZZATI"
        private const val KEY_COMPONENT_COUNT = "CONTATORE"
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_somma_componenti, container, false)
        // id tracks the view currently being looked up, so the exception below names the first one
        // that is missing.
        var id = R.id.aggiungi_fab
        val aggiungiFab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.aggiungi_fab)
        if (aggiungiFab != null) {
            id = R.id.contentLayout
            // contentLayout is only checked for presence and is not stored in the binding.
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.contentLayout) != null) {
                id = R.id.empty_view
                val emptyView = ViewBindings.findChildViewById<TextView>(view, R.id.empty_view)
                if (emptyView != null) {
                    id = R.id.imageview
                    val imageview = ViewBindings.findChildViewById<ImageView>(view, R.id.imageview)
                    if (imageview != null) {
                        id = R.id.lista_layout
                        val listaLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lista_layout)
                        if (listaLayout != null) {
                            id = R.id.risultato_textview
                            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                            if (risultatoTextview != null) {
                                id = R.id.risultato_view
                                val risultatoView = ViewBindings.findChildViewById<LinearLayout>(
                                    view,
                                    R.id.risultato_view
                                )
                                if (risultatoView != null) {
                                    id = R.id.scrollview
                                    val scrollview = ViewBindings.findChildViewById<ScrollView>(
                                        view,
                                        R.id.scrollview
                                    )
                                    if (scrollview != null) {
                                        id = R.id.umisura_risultato_spinner
                                        val umisuraRisultatoSpinner = ViewBindings.findChildViewById<TypedSpinner>(
                                            view,
                                            R.id.umisura_risultato_spinner
                                        )
                                        if (umisuraRisultatoSpinner != null) {
                                            // The inflated root must be a CoordinatorLayout, or
                                            // this cast throws ClassCastException.
                                            val root = view as CoordinatorLayout
                                            binding = FragmentSommaComponentiBinding(
                                                root, aggiungiFab, emptyView, imageview,
                                                listaLayout, risultatoTextview, risultatoView, scrollview,
                                                umisuraRisultatoSpinner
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
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Only the binding is dropped; the value lists live on the fragment and outlast the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            // Picture supplied by the subclass; createPdfDocument copies it into the export.
            expressionA.setImageResource(getImageResource())

            primaryView.setOnClickListener { showAddComponentDialog() }

            // Result unit spinner: it starts on the subclass default, and each new selection
            // recomputes the total in that unit.
            progressBar.run {
                setItems(getUnits())
                setSelection(getDefaultUnit())
                setOnItemSelectedListener { updateResult() }
            }

            applyEdgeToEdgeInsets(scrollView)

            primaryView.setupFloatingButton(false)
        }

        // Run before restoring so the empty state shows first; each addRow in the loop below calls
        // it again.
        updateVisibility()

        savedInstanceState?.run {
            // A missing key yields an empty list rather than null.
            baseValues = getDoubleArray(KEY_BASE_VALUES)?.toCollection(ArrayList()) ?: arrayListOf()
            displayedValues = getStringArrayList(KEY_DISPLAYED_VALUES)?.toCollection(ArrayList()) ?: arrayListOf()
            // If the counter was not saved, the number of restored labels is used, so new labels
            // continue after them.
            componentCount = getInt(KEY_COMPONENT_COUNT, displayedValues.size)
        }

        // Rows are rebuilt with addRow, not addComponent, so baseValues is not appended a
        // second time. Each call recomputes the total and calls showInterstitialAd. Without a
        // bundle (view recreated from the back stack) the lists kept by the instance are used.
        displayedValues.forEach {
            addRow(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves also without a view (page on the back stack): the lists do not depend on it.
        outState.apply {
            putDoubleArray(KEY_BASE_VALUES, baseValues.toDoubleArray())
            putStringArrayList(KEY_DISPLAYED_VALUES, ArrayList(displayedValues))
            putInt(KEY_COMPONENT_COUNT, componentCount)
        }
    }

    /**
     * baseValue is stored as given, and the value and unit are used only to build the label.
     */
    fun addComponent(value: Double, displayUnit: UnitBase, baseValue: Double) {
        ++componentCount
        baseValues.add(baseValue)

        // Example: symbol C, counter 3 and value 4.7 give C3, the punt_colon string, two spaces,
        // 4.7 as formatted by formatNumber, a space and the unit label.
        val displayString = String.format(
            "%s%d%s  %s %s",
            getSymbol(),
            componentCount,
            getString(R.string.punt_colon),
            formatNumber(9, 0, value),
            displayUnit.getLabel(requireContext())
        )
        displayedValues.add(displayString)
        addRow(displayString)
    }

    /**
     * Builds the view and refreshes the display without touching either list, which is why both
     * addComponent and the restore loop can use it.
     */
    fun addRow(text: String) {
        // Inflated with the list as parent for layout params but not attached; addView below
        // appends it at the end, matching the list index.
        val row = layoutInflater.inflate(
            R.layout.riga_somma_componenti,
            binding!!.expressionB,
            false
        )
        row.findViewById<TextView>(R.id.componente_textview)!!.text = text
        binding!!.expressionB.addView(row)
        // The listener captures this row view rather than an index, so it still removes the right
        // entry after earlier rows have shifted.
        row.findViewById<FrameLayout>(R.id.cancella_button)!!
            .setOnClickListener { removeRow(row) }

        updateResult()
        updateVisibility()

        showInterstitialAd()
    }

    /**
     * Asks for one more component: its value and unit. The value enters the list converted to the
     * default unit; an empty or bad value gives the usual message and adds nothing.
     */
    fun showAddComponentDialog() {
        val context = requireContext()
        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val unitSpinner = TypedSpinner(context, null)
        unitSpinner.setItems(getUnits())
        unitSpinner.setSelection(getDefaultUnit())
        val content = LinearLayout(context)
        content.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        content.addView(unitSpinner)
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.aggiungi_componente, getSymbol()))
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                try {
                    val valore = ViewUtils.readDouble(input)
                    val unita = unitSpinner.selectedItem as UnitBase
                    addComponent(valore, unita, toDisplayUnit(valore, unita))
                } catch (e: NessunParametroException) {
                    showMissingParametersMessage()
                } catch (e: ParametroNonValidoException) {
                    showInvalidParameterDialog(e)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Takes a row and its value out of the list, then shows the new total. */
    fun removeRow(row: View) {
        // The row's position in the list layout serves as the index into both lists, which relies
        // on rows having been appended in list order.
        val index = binding!!.expressionB.indexOfChild(row)
        // A row no longer in the layout gives -1 and is ignored, so the lists are not shortened
        // for it.
        if (index < 0) return
        binding!!.expressionB.removeView(row)
        baseValues.removeAt(index)
        displayedValues.removeAt(index)
        updateResult()
        updateVisibility()
    }

    fun updateResult() {
        binding!!.run {
            // The total is always computed in the unit picked in the result spinner.
            val selectedUnit = progressBar.selectedItem as UnitBase
            try {
                val r = computeTotal(baseValues, selectedUnit)
                // An infinite total is displayed as 0 instead of being formatted.
                val sRis = if (r == Double.POSITIVE_INFINITY) "0" else formatSignificant(10, r)!!
                actionView.text = sRis
                scrollView.scrollToBottom()
            } catch (e: ParametroNonValidoException) {
                // On an invalid value the dialog appears and the total becomes a dash, so no
                // earlier total stays visible.
                showInvalidParameterDialog(e)
                actionView.text = "-"
            }
        }
    }

    /**
     * With an empty list only the empty message shows; otherwise the rows and the result show.
     * Emptiness is judged by baseValues, which holds one entry per row.
     */
    fun updateVisibility() {
        binding!!.run {
            secondaryView.isVisible = baseValues.isEmpty()
            expressionB.isVisible = !baseValues.isEmpty()
            titleView.isVisible = baseValues.isNotEmpty()
        }
    }

    /**
     * Refuses with a toast when the list has no rows; here emptiness is judged by the row views
     * rather than by the lists.
     */
    override fun isImperialMetricFragment(): Boolean {
        return if (binding!!.expressionB.childCount == 0) {
            showToast(R.string.lista_vuota)
            false
        } else true
    }

    /**
     * Order in the PDF: title, connection name, picture, a spacer, one centered line per row, then
     * the total with the selected unit label.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(element.title)

        builder.addText(getConnectionName(), 10)

        binding!!.run {
            builder.addImage(expressionA, 30)

            builder.addElement(SpaceBlock(30, 0), 0)

            // Each line comes from the label in its row view, so the PDF follows the on-screen
            // order.
            expressionB.children.map {
                val tv = it.findViewById<TextView>(R.id.componente_textview)!!
                tv
            }.forEach {
                val tb = TextBlock(it)
                tb.setAlignment(Layout.Alignment.ALIGN_CENTER)
                tb.margin = Margin(0, 15)
                builder.addElement(tb, 0)
            }
        }

        // The unit part is the spinner's selected text, so the exported total matches what is on
        // screen.
        val totale = "${binding!!.actionView.text} ${binding!!.progressBar.getSelectedText()}"
        builder.appendElement(
            TextBlock(totale).apply {
                setStyle(TextStyle.H3)
                setAlignment(Layout.Alignment.ALIGN_CENTER)
            }
        )

        builder.addFooter()

        return builder.build()
    }

}
