/*
 * Shows an angle conversion screen with an input value, a unit spinner, a results table and a
 * fixed reference table of angles. onCreateView looks up each required view by id, packs them into
 * a FormulaImpiantoDiTerraBinding and throws if any is missing. onViewCreated prepares the result
 * animation, fills the spinner, attaches the listeners and builds the reference table from
 * AngleUnits.table. populateResultRows fills the results table with every value except the one at
 * the selected unit and records the shown texts in labelTexts. createPdfDocument reads the inputs,
 * labelTexts and the same reference rows. Every binding!! depends on binding being set between
 * onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.conversions

import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import columns.ColumnWidths
import conversioni.AngleUnits
import databinding.FormulaImpiantoDiTerraBinding
import guide.GuideContent
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import listeners.ButtonClickListener
import Z0.RisultatoAnimator
import pdf.PdfBuilder
import pdf.PdfTable
import pdfelements.Spacer
import table.TableBuilder
import pdfelements.TextCell
import widgets.setOnItemSelected
import utils.setSpinnerItemsFromResources
import views.BackgroundUtils

class FragmentConversioneAngolo: GeneralFragmentCalcolo() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FormulaImpiantoDiTerraBinding? = null
    lateinit var animationRisultati: ResultAnimator

    /**
     * Copies of the result texts shown on screen, kept for the PDF export; populateResultRows
     * clears it and refills it.
     */
    val labelTexts = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Before each lookup id is set to the id being searched, so when a lookup returns null, id
        // still names the missing view for the exception at the end.
        val view = layoutInflater.inflate(2131558502, container, false)
        var id = 2131362041
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            id = 2131362190
            val angleTable = ViewBindings.findChildViewById<TableLayout>(view, id)
            if (angleTable != null) {
                id = 2131362615
                val inputEdittext = ViewBindings.findChildViewById<EditText>(view, id)
                if (inputEdittext != null) {
                    id = 2131362616
                    val gradiSpinner = ViewBindings.findChildViewById<Spinner>(view, id)
                    if (gradiSpinner != null) {
                        id = 2131363312
                        val inputEdittext2 = ViewBindings.findChildViewById<EditText>(view, id)
                        if (inputEdittext2 != null) {
                            id = 2131363313
                            val row = ViewBindings.findChildViewById<TableRow>(view, id)
                            if (row != null) {
                                id = 2131363446
                                val resultsTable = ViewBindings.findChildViewById<TableLayout>(view, id)
                                if (resultsTable != null) {
                                    // The root is cast to ScrollView and passed to the binding
                                    // twice, once as the root and once as its scroll view field.
                                    val scrollView = view as ScrollView
                                    id = 2131363527
                                    val inputEdittext3 = ViewBindings.findChildViewById<EditText>(view, id)
                                    if (inputEdittext3 != null) {
                                        id = 2131363528
                                        val row2 = ViewBindings.findChildViewById<TableRow>(view, id)
                                        if (row2 != null) {
                                            id = 2131363863
                                            val label = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (label != null) {
                                                id = 2131363895
                                                val label1 = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (label1 != null) {
                                                    id = 2131363914
                                                    val label2 = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (label2 != null) {
                                                        binding = FormulaImpiantoDiTerraBinding(
                                                            scrollView, button, angleTable, inputEdittext,
                                                            gradiSpinner, inputEdittext2, row, resultsTable,
                                                            scrollView, inputEdittext3, row2, label, label1, label2
                                                        )
                                                        return binding!!.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id is the id of that view, so the message
        // names the missing resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping references to the destroyed view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding!!.resultsTable).apply {
            prepare()
        }

        // The results table stays hidden until a calculation fills it.
        binding!!.resultsTable.visibility = View.INVISIBLE

        // The four spinner entries use the same four string resources, in the same order, as the
        // parameters of the help page.
        binding!!.gradiSpinner.apply {
            setSpinnerItemsFromResources(
                2131952541,
                2131952542,
                2131953857,
                2131952539,
            )
        }

        // Index 0 is the degree sign used as a symbol; indices 1 to 3 label the header columns of
        // the reference table.
        val symbols = listOf("°", "deg", "rad", "grad")
        binding!!.gradiSpinner.setOnItemSelected(RisultatoAnimator(1, this, symbols))

        binding!!.button.setOnClickListener(ButtonClickListener(this, 3))

        // Row -1 is the header of the conversion table
        for (i in -1 until 18) {
            // Rows are inflated with attachToRoot set to false and added explicitly below, for 19
            // rows in all: one header and 18 data rows. AngleUnits.table must therefore have at
            // least 18 rows of at least 3 entries each.
            val tablerow = layoutInflater.inflate(R.layout.gradi, binding!!.angleTable, false)
            val gradi = tablerow.findViewById<TextView>(R.id.gradi_textview)
            val rad = tablerow.findViewById<TextView>(R.id.rad_textview)
            val grad = tablerow.findViewById<TextView>(R.id.grad_textview)

            if (i == -1) {
                BackgroundUtils.setBackground(2131231875, tablerow)
                gradi.text = symbols[1]
                gradi.setTypeface(null, Typeface.BOLD)
                rad.text = symbols[2]
                rad.setTypeface(null, Typeface.BOLD)
                grad.text = symbols[3]
                grad.setTypeface(null, Typeface.BOLD)
            } else {
                BackgroundUtils.setBackground(2131231877, tablerow)
                val riga = AngleUnits.table[i]
                // The first column gets a degree sign appended, so a row starting with 30 would
                // show 30°.
                gradi.text = String.format("%s%s", riga[0], "°")
                rad.text = riga[1]
                grad.text = riga[2]
            }
            binding!!.angleTable.addView(tablerow)
        }
    }

    /**
     * Skips the index equal to the selected spinner position, so the input unit is not repeated.
     * For example, with four values and position 2 selected, rows for indices 0, 1 and 3 are
     * added, and labelTexts ends with those three texts.
     */
    fun populateResultRows(valueTexts: List<String>) {
        binding!!.resultsTable.removeAllViews()
        labelTexts.clear()
        for (i in valueTexts.indices) {
            if (i == binding!!.gradiSpinner.selectedItemPosition) continue
            val tableRow = layoutInflater.inflate(
                R.layout.riga_tabella_risultato,
                binding!!.resultsTable,
                false
            ) as TableRow

            // The title column is hidden, so each row shows only its value, centred.
            tableRow.findViewById<TextView>(R.id.title_textview).visibility = View.GONE
            tableRow.findViewById<TextView>(R.id.content_textview).apply {
                text = valueTexts[i]
                gravity = Gravity.CENTER_HORIZONTAL
                labelTexts.add(valueTexts[i])
            }
            binding!!.resultsTable.addView(tableRow)
        }
    }

    override val helpPage: GuideContent get() {
        return GuideContent().apply {
            description = DescrizioneGuida(R.string.descrizione_conversione_angolo)

            parameters = listOf(
                ParametroGuida(
                    2131952541,
                    R.string.guida_conversione_angolo_valore
                ),
                ParametroGuida(
                    2131952542,
                    R.string.guida_conversione_angolo_unita_misura
                ),
                ParametroGuida(
                    2131953857,
                    R.string.guida_conversione_angolo_angolo_singolo
                ),
                ParametroGuida(
                    2131952539,
                    R.string.guida_conversione_angolo_conversione_tutti_angoli
                )
            )
        }
    }

    /**
     * Builds the PDF from a header, the input table, the result lines, a spacer, the reference
     * table and a footer; the second argument of each addElement or addText call is passed
     * unchanged to PdfBuilder.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfBuilder(requireContext()).apply {
            addHeader(elemento.titolo)

            addElement(
                TableBuilder(
                    columnWidths = ColumnWidths(50, 30, 20),
                ).apply {
                    // Only the first row carries the spinner; the optional second and third input
                    // rows pass null in that column and are included only while their on-screen
                    // rows are visible.
                    addRow(
                        binding!!.gradiSpinner,
                        binding!!.inputEdittext,
                        binding!!.label
                    )

                    if (binding!!.row.visibility == View.VISIBLE) {
                        addRow(null, binding!!.inputEdittext2, binding!!.label1)
                    }

                    if (binding!!.row2.visibility == View.VISIBLE) {
                        addRow(null, binding!!.inputEdittext3, binding!!.label2)
                    }
                }, 30
            )

            addText(
                TextCell(
                    labelTexts.joinToString(separator = "\n")
                ).apply {
                    setStyle(3)
                    setAlignment(Layout.Alignment.ALIGN_CENTER)
                }, 35
            )

            addElement(Spacer(), 0)

            addElement(
                PdfTable(ColumnWidths(33, 34, 33), true).apply {
                    // The first row, deg, rad and grad, is the header, followed by the same 18
                    // rows the screen table shows.
                    headerRows = 1
                    addRow("deg", "rad", "grad")

                    for (i in 0 until 18) {
                        val riga = AngleUnits.table[i]
                        addRow(String.format("%s%s", riga[0], "°"), riga[1], riga[2])
                    }
                }.build(), 0
            )

            addFooter()
        }

        return pdfBuilder.build()
    }

    /**
     * Always returns true without running anything; the calculation is started from the button's
     * listener instead.
     */
    override fun canCalculate(): Boolean {
        return true
    }

    companion object
}
