/*
 * Computes one quantity of a two-resistor current divider (total current I, branch currents I1 and
 * I2, or resistances R1 and R2) from the other values typed on the screen. onCreateView builds the
 * binding by hand. onViewCreated then fills the spinners, the unit list and the helpers, and sets
 * a listener on the mode spinner that hides the table rows the chosen mode does not read.
 * performCalculation, run by the button or by doCalculate, reads and checks the fields, writes
 * "<label> = <value> <unit>" into the result view, animates it and passes resistance results to
 * the standard-resistor helper. createPdfDocument exports the visible rows, the circuit image and
 * the current result text.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import columns.ColumnWidths
import app.binding.FragmentPartitoreCorrenteBinding
import utils.FragmentUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import java.security.InvalidParameterException
import formatting.NumberFormatter
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import electrical.StandardResistorsButtonUtils
import views.ViewUtils
import widgets.setOnItemSelected

class FragmentPartitoreCorrente : GeneralFragmentCalcolo() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every other method dereferences it with
     * !!, so calling them while no view exists throws a NullPointerException.
     */
    var binding: FragmentPartitoreCorrenteBinding? = null
    /**
     * Like the two fields below, initialised only in onViewCreated, so performCalculation must not
     * run before then.
     */
    lateinit var buttonResistoriStandardUtils: StandardResistorsButtonUtils

    lateinit var animationRisultati: ResultAnimator
    /**
     * Localised unit names indexed by calcolaSpinner position, so this list must keep the same
     * order and length (five) as the labels given to that spinner.
     */
    lateinit var unitaMisura: List<String>

    /**
     * Supplies the guide text plus three parameter entries, where I1/I2 and R1/R2 share one entry
     * each.
     */
    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            description = DescrizioneGuida(
                R.string.guida_partitore_corrente,
            )
            parameters = listOf<ParametroGuida>(
                ParametroGuida(
                    "I",
                    R.string.guida_corrente_ingresso,
                ),
                ParametroGuida(
                    "I1/I2",
                    R.string.guida_corrente_uscita,
                ),
                ParametroGuida(
                    "R1/R2",
                    R.string.guida_resistore,
                )
            )
        }
    }

    /**
     * Returns true only when a result was shown; it returns false after the billing redirect or
     * after a missing or invalid input.
     */
    fun performCalculation(): Boolean {
        FragmentUtils.hideSoftKeyboard(this)
        // When isCalculationEnabled() returns true, the billing activity opens and nothing is read
        // or computed.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()
        try {
            // This one position chooses the formula, the unit taken from unitaMisura and whether
            // the result goes to the resistor helper.
            val selectedItemPosition = binding!!.calcolaSpinner.selectedItemPosition
            val risultato = when (selectedItemPosition) {
                0 -> {
                    // In mode 0 a single field, iEditTextConSpinner, holds either I1 or I2, and
                    // iSpinner tells which one it is; both cases read that same field.
                    when (binding!!.iSpinner.selectedItemPosition) {
                        0 -> {
                            val iout1: Double = ViewUtils.readDouble(binding!!.iEditTextConSpinner)
                            val r1: Double = ViewUtils.readDouble(binding!!.r1EditText)
                            val r2: Double = ViewUtils.readDouble(binding!!.r2EditText)
                            // Every divisor and factor must be strictly positive; zero or negative
                            // values raise ParametroNonValidoException with the value and its
                            // symbol.
                            if (iout1 <= 0) {
                                throw ParametroNonValidoException(iout1, "I1")
                            }
                            if (r1 <= 0) {
                                throw ParametroNonValidoException(r1, "R1")
                            }
                            if (r2 <= 0) {
                                throw ParametroNonValidoException(r2, "R2")
                            }
                            (r1 + r2) * iout1 / r2
                        }
                        1 -> {
                            val iout2: Double = ViewUtils.readDouble(binding!!.iEditTextConSpinner)
                            val r1: Double = ViewUtils.readDouble(binding!!.r1EditText)
                            val r2: Double = ViewUtils.readDouble(binding!!.r2EditText)
                            if (iout2 <= 0) {
                                throw ParametroNonValidoException(iout2, "I2")
                            }
                            if (r1 <= 0) {
                                throw ParametroNonValidoException(r1, "R1")
                            }
                            if (r2 <= 0) {
                                throw ParametroNonValidoException(r2, "R2")
                            }
                            (r1 + r2) * iout2 / r1
                        }
                        else -> throw InvalidParameterException(
                            "Posizione spinner I (I1 o I2) non valida: " +
                                binding!!.iSpinner.selectedItemPosition
                        )
                    }
                }
                1 -> {
                    val iin: Double = ViewUtils.readDouble(binding!!.iEditText)
                    val r1: Double = ViewUtils.readDouble(binding!!.r1EditText)
                    val r2: Double = ViewUtils.readDouble(binding!!.r2EditText)
                    if (iin <= 0) {
                        throw ParametroNonValidoException(iin, "I")
                    }
                    if (r1 <= 0) {
                        throw ParametroNonValidoException(r1, "R1")
                    }
                    if (r2 <= 0) {
                        throw ParametroNonValidoException(r2, "R2")
                    }
                    // I1 = I·R2/(R1+R2); e.g. I = 4, R1 = 10, R2 = 30 gives 4·30/40 = 3.
                    iin * r2 / (r1 + r2)
                }
                2 -> {
                    val iin: Double = ViewUtils.readDouble(binding!!.iEditText)
                    val r1: Double = ViewUtils.readDouble(binding!!.r1EditText)
                    val r2: Double = ViewUtils.readDouble(binding!!.r2EditText)
                    if (iin <= 0) {
                        throw ParametroNonValidoException(iin, "I")
                    }
                    if (r1 <= 0) {
                        throw ParametroNonValidoException(r1, "R1")
                    }
                    if (r2 <= 0) {
                        throw ParametroNonValidoException(r2, "R2")
                    }
                    // I2 = I·R1/(R1+R2); with the same inputs 4·10/40 = 1, and I1 + I2 equals I.
                    iin * r1 / (r1 + r2)
                }
                3 -> {
                    val iin: Double = ViewUtils.readDouble(binding!!.iEditText)
                    val iout2: Double = ViewUtils.readDouble(binding!!.i2EditText)
                    val r2: Double = ViewUtils.readDouble(binding!!.r2EditText)
                    if (iin <= 0) {
                        throw ParametroNonValidoException(iin, "I")
                    }
                    if (iout2 <= 0 || iout2 >= iin) {
                        throw ParametroNonValidoException(iout2, "I2")
                    }
                    if (r2 <= 0) {
                        throw ParametroNonValidoException(r2, "R2")
                    }
                    // R1 = R2·I2/(I − I2); e.g. R2 = 30, I2 = 1, I = 4 gives 30/3 = 10, matching
                    // the example of mode 2.
                    r2 * iout2 / (iin - iout2)
                }
                4 -> {
                    val iin: Double = ViewUtils.readDouble(binding!!.iEditText)
                    val iout1: Double = ViewUtils.readDouble(binding!!.i1EditText)
                    val r1: Double = ViewUtils.readDouble(binding!!.r1EditText)
                    if (iin <= 0) {
                        throw ParametroNonValidoException(iin, "I")
                    }
                    // Same bound as mode 3, applied to I1 so that I − I1 stays positive.
                    if (iout1 <= 0 || iout1 >= iin) {
                        throw ParametroNonValidoException(iout1, "I1")
                    }
                    if (r1 <= 0) {
                        throw ParametroNonValidoException(r1, "R1")
                    }
                    // R2 = R1·I1/(I − I1); e.g. R1 = 10, I1 = 3, I = 4 gives 30/1 = 30.
                    r1 * iout1 / (iin - iout1)
                }
                else -> {
                    // An unhandled mode logs a warning and falls through with a result of 0.0
                    // instead of throwing.
                    Log.w(
                        "ActivityPartit.Corrente",
                        "Indice spinner calcola non gestito: " + selectedItemPosition
                    )
                    0.0
                }
            }

            val imposta = binding!!.risultatoTextView
            // The label is the spinner's selected text (for example "R1"), so the displayed symbol
            // always matches the chosen mode.
            val simbologia: String = binding!!.calcolaSpinner.selectedItem.toString()
            val risultatoFormattato: String = NumberFormatter.formatta(3, 0, risultato)
            val unita: String = unitaMisura[selectedItemPosition]
            imposta.text = String.format("%s = %s %s", simbologia, risultatoFormattato, unita)
            animationRisultati.showResult(binding!!.scrollview)
            // Only the resistance modes (3 and 4) hand the value to the standard-resistor helper
            // and scroll to the bottom; current results pass 0.0 instead.
            when (selectedItemPosition) {
                3, 4 -> {
                    buttonResistoriStandardUtils.setResistance(risultato)
                    binding!!.scrollview.fullScroll(View.FOCUS_DOWN)
                }
                else -> buttonResistoriStandardUtils.setResistance(0.0)
            }
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hideResult()
            buttonResistoriStandardUtils.setResistance(0.0)
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hideResult()
            buttonResistoriStandardUtils.setResistance(0.0)
        }
        return false
    }

    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)
            // Each row gets three cells: label or spinner, input field and unit text, in that
            // order.
            val table = PdfTable(ColumnWidths(50, 30, 20))
            table.apply {
                // Only rows currently VISIBLE are exported, so the PDF lists exactly the inputs of
                // the selected mode, always in this fixed order.
                if (binding!!.iTablerowConSpinner.visibility == View.VISIBLE) {
                    addRow(
                        binding!!.iSpinner,
                        binding!!.iEditTextConSpinner,
                        binding!!.umisuraIConSpinnerTextView
                    )
                }
                if (binding!!.iTableRow.visibility == View.VISIBLE) {
                    addRow(
                        binding!!.iTextView,
                        binding!!.iEditText,
                        binding!!.umisuraITextView
                    )
                }
                if (binding!!.i1TableRow.visibility == View.VISIBLE) {
                    addRow(
                        binding!!.i1TextView,
                        binding!!.i1EditText,
                        binding!!.umisuraI1TextView
                    )
                }
                if (binding!!.i2TableRow.visibility == View.VISIBLE) {
                    addRow(
                        binding!!.i2TextView,
                        binding!!.i2EditText,
                        binding!!.umisuraI2TextView
                    )
                }
                if (binding!!.r1TableRow.visibility == View.VISIBLE) {
                    addRow(
                        binding!!.r1TextView,
                        binding!!.r1EditText,
                        binding!!.umisuraR1TextView
                    )
                }
                if (binding!!.r2TableRow.visibility == View.VISIBLE) {
                    addRow(
                        binding!!.r2TextView,
                        binding!!.r2EditText,
                        binding!!.umisuraR2TextView
                    )
                }
            }
            addTable(table, 30)
            addImage(binding!!.partitoreImageView, 30)
        }
        // Uses whatever text the result view holds now, which is the last text performCalculation
        // wrote, even if the inputs were edited afterwards.
        pdfBuilder.addResult(binding!!.risultatoTextView)
        return pdfBuilder.build()
    }

    override fun doCalculate(): Boolean {
        // Delegates to performCalculation, so its early return for billing and its error handling
        // apply here too.
        return performCalculation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout root must be a ScrollView; the cast further down throws otherwise.
        val view = inflater.inflate(R.layout.fragment_partitore_corrente, container, false)

        // Looks up a child view that the layout must contain
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val buttonResistoriStandard: Button = findRequired(R.id.button_resistori_standard)
        val calcolaButton: Button = findRequired(R.id.calcola_button)
        val calcolaSpinner: Spinner = findRequired(R.id.calcola_spinner)
        val i1EditText: EditText = findRequired(R.id.i1_edittext)
        val i1TableRow: TableRow = findRequired(R.id.i1_tablerow)
        val i1TextView: TextView = findRequired(R.id.i1_textview)
        val i2EditText: EditText = findRequired(R.id.i2_edittext)
        val i2TableRow: TableRow = findRequired(R.id.i2_tablerow)
        val i2TextView: TextView = findRequired(R.id.i2_textview)
        val iEditText: EditText = findRequired(R.id.i_edittext)
        val iEditTextConSpinner: EditText = findRequired(R.id.i_edittext_con_spinner)
        val iSpinner: Spinner = findRequired(R.id.i_spinner)
        val iTableRow: TableRow = findRequired(R.id.i_tablerow)
        val iTablerowConSpinner: TableRow = findRequired(R.id.i_tablerow_con_spinner)
        val iTextView: TextView = findRequired(R.id.i_textview)
        val inputTablelayout: TableLayout = findRequired(R.id.input_tablelayout)
        val partitoreImageView: ImageView = findRequired(R.id.partitore_imageview)
        val r1EditText: EditText = findRequired(R.id.r1_edittext)
        val r1TableRow: TableRow = findRequired(R.id.r1_tablerow)
        val r1TextView: TextView = findRequired(R.id.r1_textview)
        val r2EditText: EditText = findRequired(R.id.r2_edittext)
        val r2TableRow: TableRow = findRequired(R.id.r2_tablerow)
        val r2TextView: TextView = findRequired(R.id.r2_textview)
        val risultatoTextView: TextView = findRequired(R.id.risultato_textview)
        // The root itself is the scroll view, so it is passed to the binding twice: once as root
        // and once as the scrollview field.
        val scrollview = view as ScrollView
        val umisuraI1TextView: TextView = findRequired(R.id.umisura_i1_textview)
        val umisuraI2TextView: TextView = findRequired(R.id.umisura_i2_textview)
        val umisuraITextView: TextView = findRequired(R.id.umisura_i_textview)
        val umisuraIConSpinnerTextView: TextView = findRequired(R.id.umisura_i_textview_con_spinner)
        val umisuraR1TextView: TextView = findRequired(R.id.umisura_r1_textview)
        val umisuraR2TextView: TextView = findRequired(R.id.umisura_r2_textview)

        // Argument order must match the binding's constructor; several arguments share a type
        // (TableRow, TextView, EditText), so a swap would still compile and wire up the wrong
        // views.
        binding = FragmentPartitoreCorrenteBinding(
            scrollview, buttonResistoriStandard, calcolaButton, calcolaSpinner,
            i1EditText, i1TableRow, i1TextView, i2EditText, i2TableRow, i2TextView,
            iEditText, iEditTextConSpinner, iSpinner, iTableRow, iTablerowConSpinner,
            iTextView, inputTablelayout, partitoreImageView, r1EditText, r1TableRow,
            r1TextView, r2EditText, r2TableRow, r2TextView, risultatoTextView, scrollview,
            umisuraI1TextView, umisuraI2TextView, umisuraITextView, umisuraIConSpinnerTextView,
            umisuraR1TextView, umisuraR2TextView
        )
        return scrollview
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds none after its view is destroyed; any
        // later !! access on binding fails.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set; the lateinit fields must be filled
        // before the click listener at the end can call performCalculation.
        animationRisultati = ResultAnimator(binding!!.risultatoTextView)
        animationRisultati.setup()
        buttonResistoriStandardUtils = StandardResistorsButtonUtils(binding!!.buttonResistoriStandard)
        FragmentUtils.setupEditTexts(
            this,
            binding!!.iEditTextConSpinner,
            binding!!.iEditText,
            binding!!.i1EditText,
            binding!!.i2EditText,
            binding!!.r1EditText,
            binding!!.r2EditText
        )

        // These labels are shown as the result symbol, and their positions 0–4 select the formulas
        // in performCalculation and the entries of unitaMisura.
        ViewUtils.populate(binding!!.calcolaSpinner,
            "I",
            "I1",
            "I2",
            "R1",
            "R2"
        )

        unitaMisura = listOf<Int>(
            R.string.unit_ampere,
            R.string.unit_ampere,
            R.string.unit_ampere,
            R.string.unit_ohm,
            R.string.unit_ohm
        ).map { getString(it) }

        // Position 0 means the shared field holds I1, position 1 means it holds I2, matching the
        // inner when in performCalculation.
        ViewUtils.populate(binding!!.iSpinner,
            "I1",
            "I2"
        )

        // Hides the input rows that the selected quantity does not need
        binding!!.calcolaSpinner.setOnItemSelected { position ->
            when (position) {
                // Numbers are child indices of inputTablelayout to hide. Mode 0 leaves children 0,
                // 4 and 5 visible, which must be the spinner-current row, R1 and R2 that mode 0
                // reads, so these lists depend on the layout's row order.
                0 -> setRowsVisibility(1, 2, 3)
                1, 2 -> setRowsVisibility(0, 2, 3)
                3 -> setRowsVisibility(0, 2, 4)
                4 -> setRowsVisibility(0, 3, 5)
            }
        }

        binding!!.calcolaButton.setOnClickListener { performCalculation() }
        applyEdgeToEdgeInsets(binding!!.root)
    }

    /**
     * Shows every child of inputTablelayout except those whose index is listed; e.g.
     * setRowsVisibility(0, 2, 4) leaves children 1, 3 and 5. Every child must be a TableRow, or
     * the cast throws.
     */
    fun setRowsVisibility(vararg rowIndex: Int) {
        for (i in 0 until binding!!.inputTablelayout.childCount) {
            val row = binding!!.inputTablelayout.getChildAt(i) as TableRow
            // Each row starts visible and is hidden only when its index appears in rowIndex;
            // duplicate or out-of-range indices have no effect.
            var isVisible = true
            for (index in rowIndex) {
                if (index == i) {
                    isVisible = false
                    break
                }
            }
            row.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
