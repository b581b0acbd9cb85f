/*
 * Computes one quantity of a two-resistor current divider (I, I1, I2, R1 or R2) from the others,
 * shows the result and can render the visible inputs into a PDF. onCreateView builds the binding,
 * and onViewCreated wires the spinners, numeric fields and calculate button. The button runs
 * computeResult, which reads the fields picked by calcolaSpinner's position, validates them,
 * applies the matching formula and writes the formatted result. The same position drives
 * setRowVisibility, so the shown rows are the ones computeResult reads and the ones createPdf
 * copies into its table. The binding exists only between onCreateView and onDestroyView, and the
 * lateinit helpers work only after onViewCreated.
 */
package it.Bratatix.calcolielettrici.ui.main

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
import binding.FragmentBinding2
import columns.ColumnWidths
import export.PdfExporter
import guide.GuideContent
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import java.security.InvalidParameterException
import java.util.ArrayList
import pdf.PdfBuilder
import calcoli.ResistoriStandardUtils
import table.TableBuilder
import utils.formatNumber
import utils.hideKeyboard
import utils.onItemSelected
import views.readDouble
import utils.scrollIntoView
import utils.setSpinnerEntries
import utils.setupNumericInputs

/**
 * Pagina che si occupa di:
 *   * Mostrare all'utente il layout del partitore di corrente.
 *   * Calcolare una grandezza del partitore di corrente (I, I1, I2, R1 o R2) a partire dalle altre.
 *   * Mostrare il risultato del calcolo all'utente e generare su richiesta un report in PDF.
 */
class FragmentPartitoreCorrente: GeneralFragmentCalcolo() {

    /**
     * Shared first position of both calcolaSpinner and iSpinner, used in the nested when of
     * computeResult.
     */
    companion object {
        /**
         * Indice della prima voce degli [Spinner]
         */
        const val ZERO_INDEX = 0
    }

    /**
     * Null before onCreateView and after onDestroyView; every other method dereferences it with
     * !!, so they must run only while the view exists.
     */
    private var binding: FragmentBinding2? = null
    /**
     * Set in onViewCreated together with standardResistorButtonUtils; computeResult uses both, so
     * calculating earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var resultAnimation: ResultAnimator
    private lateinit var standardResistorButtonUtils: ResistoriStandardUtils
    /**
     * One unit string per calcolaSpinner position, read as unitLabels[selectedPosition] when the
     * result text is built.
     */
    private lateinit var unitLabels: ArrayList<String>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the binding is then assembled by hand from this
        // view.
        val view = inflater.inflate(2131558589, container, false)

        // Cerca una vista obbligatoria del layout, se manca lancia un'eccezione con il nome della risorsa
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The root must be a ScrollView or the cast throws; it is passed twice, once as the root
        // and once as the scroll view that result display and scrolling use.
        val root = view as ScrollView
        binding = FragmentBinding2(
            root,
            findRequired<Button>(2131362034),
            findRequired<Button>(2131362041),
            findRequired<Spinner>(2131362042),
            findRequired<EditText>(2131362807),
            findRequired<TableRow>(2131362808),
            findRequired<TextView>(2131362809),
            findRequired<EditText>(2131362810),
            findRequired<TableRow>(2131362811),
            findRequired<TextView>(2131362812),
            findRequired<EditText>(2131362813),
            findRequired<EditText>(2131362814),
            findRequired<Spinner>(2131362815),
            findRequired<TableRow>(2131362816),
            findRequired<TableRow>(2131362817),
            findRequired<TextView>(2131362818),
            findRequired<TableLayout>(2131362890),
            findRequired<ImageView>(2131363233),
            findRequired<EditText>(2131363342),
            findRequired<TableRow>(2131363343),
            findRequired<TextView>(2131363344),
            findRequired<EditText>(2131363346),
            findRequired<TableRow>(2131363347),
            findRequired<TextView>(2131363348),
            findRequired<TextView>(2131363481),
            root,
            findRequired<TextView>(2131363864),
            findRequired<TextView>(2131363865),
            findRequired<TextView>(2131363866),
            findRequired<TextView>(2131363867),
            findRequired<TextView>(2131363898),
            findRequired<TextView>(2131363900)
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the views be released while the fragment instance lives
        // on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resultAnimation = ResultAnimator(binding!!.risultatoTextview)
        resultAnimation.setup()

        standardResistorButtonUtils = ResistoriStandardUtils(binding!!.buttonResistoriStandard)

        setupNumericInputs(this,
            binding!!.iEdittextConSpinner,
            binding!!.iEdittext,
            binding!!.i1Edittext,
            binding!!.i2Edittext,
            binding!!.r1Edittext,
            binding!!.r2Edittext
        )

        // The order of these entries defines the positions that computeResult's when and
        // unitLabels both rely on.
        setSpinnerEntries(binding!!.calcolaSpinner, "I", "I1", "I2", "R1", "R2")
        // Positions 0–2 (I, I1, I2) get the current unit and 3–4 (R1, R2) the resistance unit;
        // this list must stay aligned with the entries above.
        unitLabels = intArrayOf(
            R.string.unita_misura_corrente,
            R.string.unita_misura_corrente,
            R.string.unita_misura_corrente,
            R.string.unita_misura_resistenza,
            R.string.unita_misura_resistenza
        ).mapTo(ArrayList(5)) { getString(it) }

        // Position 0 means the shared field holds a known I1, position 1 a known I2.
        setSpinnerEntries(binding!!.iSpinner, "I1", "I2")

        // Each list holds the TableLayout child indices to hide (0 I con spinner, 1 I, 2 I1, 3 I2,
        // 4 R1, 5 R2), so only the rows that computeResult reads stay shown.
        onItemSelected(binding!!.calcolaSpinner) { pos ->
            when (pos) {
                0 -> setRowVisibility(this, 1, 2, 3)
                1, 2 -> setRowVisibility(this, 0, 2, 3)
                // For example, position 3 (R1) hides rows 0, 2 and 4, leaving I, I2 and R2
                // visible.
                3 -> setRowVisibility(this, 0, 2, 4)
                else -> setRowVisibility(this, 0, 3, 5)
            }
        }

        binding!!.buttonCalcola.setOnClickListener { computeResult() }
    }

    /**
     * @return true se il calcolo ha successo, false altrimenti.
     */
    private fun computeResult(): Boolean {
        // Assigned by every branch below; the fallback branch sets it to 0.0.
        var r: Double
        val correnteKilo: Double
        val r1Kilo: Double
        val r2Kilo: Double

        hideKeyboard(this)

        // When the base class's shouldShowAction() is true, its prompt is shown and nothing is
        // computed; otherwise reloadActivity() runs before any input is read.
        if (shouldShowAction()) {
            showMissingActionPrompt()
            return false
        }
        reloadActivity()

        try {
            val selectedPosition = binding!!.calcolaSpinner.selectedItemPosition
            when (selectedPosition) {
                ZERO_INDEX -> {
                    when (binding!!.iSpinner.selectedItemPosition) {
                        ZERO_INDEX -> {
                            correnteKilo = binding!!.iEdittextConSpinner.readDouble()
                            r1Kilo = binding!!.r1Edittext.readDouble()
                            r2Kilo = binding!!.r2Edittext.readDouble()
                            // The name given to each exception is the quantity reported to the
                            // user, "I1" here because iSpinner position 0 means the shared field
                            // holds I1.
                            if (correnteKilo <= 0) throw ParametroNonValidoException(correnteKilo, "I1")
                            if (r1Kilo <= 0) throw ParametroNonValidoException(r1Kilo, "R1")
                            if (r2Kilo <= 0) throw ParametroNonValidoException(r2Kilo, "R2")
                            // Inverts I1 = I·R2/(R1+R2): I1=2, R1=1, R2=1 gives (1+1)·2/1 = 4.
                            r = (r1Kilo + r2Kilo) * correnteKilo / r2Kilo
                        }
                        1 -> {
                            correnteKilo = binding!!.iEdittextConSpinner.readDouble()
                            r1Kilo = binding!!.r1Edittext.readDouble()
                            r2Kilo = binding!!.r2Edittext.readDouble()
                            if (correnteKilo <= 0) throw ParametroNonValidoException(correnteKilo, "I2")
                            if (r1Kilo <= 0) throw ParametroNonValidoException(r1Kilo, "R1")
                            if (r2Kilo <= 0) throw ParametroNonValidoException(r2Kilo, "R2")
                            // Inverts I2 = I·R1/(R1+R2), so R1 is the divisor: I2=3, R1=2, R2=3
                            // gives 5·3/2 = 7.5.
                            r = (r1Kilo + r2Kilo) * correnteKilo / r1Kilo
                        }
                        else -> throw InvalidParameterException("Posizione spinner I (I1 o I2) non valida: ${binding!!.iSpinner.selectedItemPosition}")
                    }
                }
                1 -> {
                    correnteKilo = binding!!.iEdittext.readDouble()
                    r1Kilo = binding!!.r1Edittext.readDouble()
                    r2Kilo = binding!!.r2Edittext.readDouble()
                    // Every input must be strictly positive; zero or negative values stop the
                    // calculation with ParametroNonValidoException.
                    if (correnteKilo <= 0) throw ParametroNonValidoException(correnteKilo, "I")
                    if (r1Kilo <= 0) throw ParametroNonValidoException(r1Kilo, "R1")
                    if (r2Kilo <= 0) throw ParametroNonValidoException(r2Kilo, "R2")
                    // Current through R1 is proportional to the other resistance: I=10, R1=2, R2=3
                    // gives 10·3/5 = 6.
                    r = correnteKilo * r2Kilo / (r1Kilo + r2Kilo)
                }
                2 -> {
                    correnteKilo = binding!!.iEdittext.readDouble()
                    r1Kilo = binding!!.r1Edittext.readDouble()
                    r2Kilo = binding!!.r2Edittext.readDouble()
                    if (correnteKilo <= 0) throw ParametroNonValidoException(correnteKilo, "I")
                    if (r1Kilo <= 0) throw ParametroNonValidoException(r1Kilo, "R1")
                    if (r2Kilo <= 0) throw ParametroNonValidoException(r2Kilo, "R2")
                    // Current through R2 uses R1 in the numerator: I=10, R1=2, R2=3 gives 10·2/5 =
                    // 4.
                    r = correnteKilo * r1Kilo / (r1Kilo + r2Kilo)
                }
                3 -> {
                    correnteKilo = binding!!.iEdittext.readDouble()
                    // i1Kilo holds the I2 field here, and its errors are reported as "I2",
                    // matching the rows shown for position 3.
                    val i1Kilo = binding!!.i2Edittext.readDouble()
                    r2Kilo = binding!!.r2Edittext.readDouble()
                    if (correnteKilo <= 0) throw ParametroNonValidoException(correnteKilo, "I")
                    if (i1Kilo <= 0) throw ParametroNonValidoException(i1Kilo, "I2")
                    if (i1Kilo >= correnteKilo) throw ParametroNonValidoException(i1Kilo, "I2")
                    if (r2Kilo <= 0) throw ParametroNonValidoException(r2Kilo, "R2")
                    // From R1·(I−I2) = R2·I2: I=10, I2=4, R2=3 gives 3·4/6 = 2.
                    r = r2Kilo * i1Kilo / (correnteKilo - i1Kilo)
                }
                4 -> {
                    correnteKilo = binding!!.iEdittext.readDouble()
                    val i1Kilo = binding!!.i1Edittext.readDouble()
                    r1Kilo = binding!!.r1Edittext.readDouble()
                    if (correnteKilo <= 0) throw ParametroNonValidoException(correnteKilo, "I")
                    if (i1Kilo <= 0) throw ParametroNonValidoException(i1Kilo, "I1")
                    if (i1Kilo >= correnteKilo) throw ParametroNonValidoException(i1Kilo, "I1")
                    if (r1Kilo <= 0) throw ParametroNonValidoException(r1Kilo, "R1")
                    // From R2·(I−I1) = R1·I1: I=10, I1=6, R1=2 gives 2·6/4 = 3.
                    r = r1Kilo * i1Kilo / (correnteKilo - i1Kilo)
                }
                else -> {
                    // An unknown position only logs a warning and leaves r at 0.0.
                    Log.w("ActivityPartit.Corrente", "Indice spinner calcola non gestito: $selectedPosition")
                    r = 0.0
                }
            }

            // Produces text such as "I1 = <value> <unit>", taking the label from the selected item
            // and the unit from unitLabels at the same position.
            binding!!.risultatoTextview.text = String.format("%s = %s %s",
                binding!!.calcolaSpinner.selectedItem.toString(),
                formatNumber(3, 0, r),
                unitLabels[selectedPosition]
            )

            resultAnimation.showResult(binding!!.scrollview)

            // Only resistance results are handed to the standard-resistor helper and scrolled into
            // view; current results reset it with 0.0.
            if (selectedPosition == 3 || selectedPosition == 4) {
                standardResistorButtonUtils.setResistance(r)
                binding!!.scrollview.scrollIntoView()
            } else {
                standardResistorButtonUtils.setResistance(0.0)
            }

            return true

        } catch (e: NessunParametroException) {
            showNoParameterError()
            resultAnimation.hideResult()
            standardResistorButtonUtils.setResistance(0.0)

        } catch (e: ParametroNonValidoException) {
            showInvalidParameterError(e)
            resultAnimation.hideResult()
            standardResistorButtonUtils.setResistance(0.0)
        }

        // Reached only after one of the handled errors.
        return false
    }

    /**
     * Funzione per impostare la visibilità delle righe della tabella
     *
     * @param nRighe indici delle righe da nascondere, le altre vengono mostrate
     */
    private fun setRowVisibility(fragmentPartitoreCorrente: FragmentPartitoreCorrente,
                                 vararg nRighe: Int) {
        // Every child of the table is cast to TableRow, so the layout may hold only TableRow
        // children; indices in nRighe outside the child range match nothing and have no effect.
        for (i in 0 until fragmentPartitoreCorrente.binding!!.partitoreTablelayout.childCount) {
            val riga = fragmentPartitoreCorrente.binding!!.partitoreTablelayout.getChildAt(i) as TableRow
            // Set to 1 when index i appears in nRighe; duplicate indices change nothing.
            var trovato = 0
            for (nRiga in nRighe) {
                if (nRiga == i)
                    trovato = 1
            }
            if (trovato == 0)
                riga.visibility = View.VISIBLE
            else
                riga.visibility = View.GONE
        }
    }

    /**
     * Base-class entry point; returns true only when computeResult produced and showed a result.
     */
    override fun calculate() = computeResult()

    override fun createPdf(): PdfDocument {
        val contesto = requireContext()
        val pdfBuilder = PdfBuilder(contesto)
        pdfBuilder.addHeader(elemento.id)

        // Three widths, one per cell of each addRow call below: label or spinner, input field, and
        // trailing text view.
        val widths = intArrayOf(50, 30, 20)
        val colWidths = ColumnWidths(widths)
        val tableBuilder = TableBuilder(colWidths)

        if (binding!!.iConSpinnerRow.visibility == View.VISIBLE)
            tableBuilder.addRow(binding!!.iSpinner,
                binding!!.iEdittextConSpinner, binding!!.iExtraLabel)
        if (binding!!.iRow.visibility == View.VISIBLE)
            tableBuilder.addRow(binding!!.iLabel,
                binding!!.iEdittext, binding!!.iLabelTextview)
        if (binding!!.i1Row.visibility == View.VISIBLE)
            tableBuilder.addRow(binding!!.i1Label,
                binding!!.i1Edittext, binding!!.i1LabelTextview)
        if (binding!!.i2Row.visibility == View.VISIBLE)
            tableBuilder.addRow(binding!!.i2Label, binding!!.i2Edittext,
                binding!!.i2LabelTextview)
        if (binding!!.r1Row.visibility == View.VISIBLE)
            tableBuilder.addRow(binding!!.r1Label, binding!!.r1Edittext,
                binding!!.r1LabelTextview)
        if (binding!!.r2Row.visibility == View.VISIBLE)
            tableBuilder.addRow(binding!!.r2Label, binding!!.r2Edittext,
                binding!!.r2LabelTextview)

        // The table goes in before the divider image, so the page follows the screen's order.
        pdfBuilder.addTable(tableBuilder, 30)
        pdfBuilder.addImage(binding!!.partitoreImageview, 30)
        return PdfExporter.buildWithResult(
            binding!!.risultatoTextview, "binding.risultatoTextview",
            pdfBuilder, binding!!.risultatoTextview, pdfBuilder
        )
    }

    /**
     * The getter builds a new GuideContent on each access, with one description and three
     * parameter entries, where I1/I2 and R1/R2 share one entry each.
     */
    override val helpPage: GuideContent get() {
        val guideContent = GuideContent()

        guideContent.descrizione = DescrizioneGuida(
            R.string.guida_partitore_corrente_testo
        )

        guideContent.parametri = listOf(
            ParametroGuida(
                "I",
                R.string.guida_partitore_corrente_simboli_i
            ),
            ParametroGuida(
                "I1/I2",
                R.string.guida_partitore_corrente_simboli_i1_i2
            ),
            ParametroGuida(
                "R1/R2",
                R.string.guida_partitore_corrente_simboli_r1_r2
            )
        )

        return guideContent
    }
}
