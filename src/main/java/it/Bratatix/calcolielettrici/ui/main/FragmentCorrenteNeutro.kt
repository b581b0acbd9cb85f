/*
 * Computes the neutral current of a three-phase system from three phase currents, each entered
 * with its own unit spinner. onCreateView inflates the layout and looks up each child view by id
 * into a binding that lives until onDestroyView. onViewCreated fills the three unit spinners and
 * attaches the button listener. calcolaCorrenteNeutro converts each input through getValueInput,
 * rejects negatives and writes the formatted result. createPdf reuses the same views to export the
 * inputs and the result as a table.
 */
package it.Bratatix.calcolielettrici.ui.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import databinding.ConversioneVarUfBinding
import columns.ColumnWidths
import listeners.ButtonClickListener
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.androidutils.unit.UmisuraCorrente
import kotlin.math.pow
import kotlin.math.sqrt
import pdf.PdfBuilder
import table.TableBuilder
import formatting.NumberFormatter
import unita.UnitaCorrente
import unita.UnitaDefaults
import unita.UnitaFase
import utils.buildUnitList
import utils.hideKeyboard
import views.readDouble
import utils.setupClearButtonWithAction

class FragmentCorrenteNeutro : GeneralFragmentCalcolo() {

    /**
     * Non-null only between onCreateView and onDestroyView; any binding!! access outside that
     * window throws.
     */
    var binding: ConversioneVarUfBinding? = null
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * Writes one row per phase, pairing label, entered value and unit spinner, under column widths
     * that sum to 100, then adds the result view. The PDF therefore shows whatever those views
     * currently hold.
     */
    override fun createPdf(): PdfDocument {
        val pdfBuilder = PdfBuilder(requireContext())
        pdfBuilder.header(elemento.titolo)

        val tableBuilder = TableBuilder(ColumnWidths(50, 30, 20))
        tableBuilder.addRow(
            binding!!.faseATextview,
            binding!!.faseAEdittext,
            binding!!.umisuraFaseASpinner
        )
        tableBuilder.addRow(
            binding!!.faseBTextview,
            binding!!.faseBEdittext,
            binding!!.umisuraFaseBSpinner
        )
        tableBuilder.addRow(
            binding!!.faseCTextview,
            binding!!.faseCEdittext,
            binding!!.umisuraFaseCSpinner
        )

        pdfBuilder.addTable(tableBuilder, 30)
        pdfBuilder.addRisultato(binding!!.risultatoTextview)
        return pdfBuilder.build()
    }

    /**
     * Delegates to calcolaCorrenteNeutro, whose boolean tells the caller whether a result was
     * produced.
     */
    override fun onCalcola(): Boolean {
        return calcolaCorrenteNeutro()
    }

    /**
     * Built anew on each read: one description plus one entry per phase, whose title ids match
     * those used in the negative-value errors.
     */
    override val helpPage: GuideContent get() {
        val paginaAiuto = GuideContent()
        paginaAiuto.descrizione = DescrizioneGuida(intArrayOf(2131952578))
        paginaAiuto.parametri = listOf(
            ParametroGuida(2131952455, intArrayOf(2131952701)),
            ParametroGuida(2131952456, intArrayOf(2131952702)),
            ParametroGuida(2131952457, intArrayOf(2131952703))
        )
        return paginaAiuto
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558514, container, false)
        // Id della vista cercata, riportato nell'errore se la vista manca
        var id = 2131362041
        // Each lookup sets id first. If a view is missing, return@run leaves the block with id
        // naming that view, and execution falls through to the exception below. A successful pass
        // returns from inside the block and never reaches the throw.
        run {
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = 2131362385
            val faseAEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = 2131362386
            val faseATextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362387
            val faseBEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = 2131362388
            val faseBTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362389
            val faseCEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = 2131362390
            val faseCTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363481
            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast to ScrollView without a check and is passed to the binding twice,
            // as root and as scroll view.
            val scrollView = view as ScrollView
            id = 2131363855
            val umisuraFaseASpinner = ViewBindings.findChildViewById<TypedSpinner>(view, id) ?: return@run
            id = 2131363856
            val umisuraFaseBSpinner = ViewBindings.findChildViewById<TypedSpinner>(view, id) ?: return@run
            id = 2131363857
            val umisuraFaseCSpinner = ViewBindings.findChildViewById<TypedSpinner>(view, id) ?: return@run
            binding = ConversioneVarUfBinding(
                scrollView,
                calcolaButton,
                faseAEdittext,
                faseATextview,
                faseBEdittext,
                faseBTextview,
                faseCEdittext,
                faseCTextview,
                risultatoTextview,
                scrollView,
                umisuraFaseASpinner,
                umisuraFaseBSpinner,
                umisuraFaseCSpinner
            )
            return scrollView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view objects once the view is gone, while the fragment
        // itself may stay alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator is tied to the result view, so it is recreated each time the view is
        // created.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati.prepare()

        setupClearButtonWithAction(
            binding!!.faseAEdittext,
            binding!!.faseBEdittext,
            binding!!.faseCEdittext
        )

        // All three spinners share one unit list and start on the same default unit, so the phases
        // are entered in one unit unless the user changes one.
        val unitaList = buildUnitList(
            UnitaCorrente.instance,
            UnitaDefaults.get(),
            UnitaFase.instance
        )

        binding!!.umisuraFaseASpinner.a(unitaList)
        binding!!.umisuraFaseASpinner.setSelection(UnitaDefaults.get())
        binding!!.umisuraFaseBSpinner.a(unitaList)
        binding!!.umisuraFaseBSpinner.setSelection(UnitaDefaults.get())
        binding!!.umisuraFaseCSpinner.a(unitaList)
        binding!!.umisuraFaseCSpinner.setSelection(UnitaDefaults.get())

        binding!!.calcolaButton.setOnClickListener(ButtonClickListener(this, 6))
    }

    /**
     * Reads and checks the phases in order A, B, C, so the first negative value aborts with an
     * error naming that phase; zero is accepted. The result is the square root of
     * A²+B²+C²−AB−BC−AC. Example: 10, 10, 10 gives 300−300=0, a balanced load; 10, 0, 0 gives 100,
     * so 10.
     */
    fun calcolaCorrenteNeutro(): Boolean {
        hideKeyboard()

        reloadActivity()

        try {
            val faseA = getValueInput(binding!!.faseAEdittext, binding!!.umisuraFaseASpinner)
            if (faseA < 0.0) throw ParametroNonValidoException(
                faseA,
                2131952455
            )

            val faseB = getValueInput(binding!!.faseBEdittext, binding!!.umisuraFaseBSpinner)
            if (faseB < 0.0) throw ParametroNonValidoException(
                faseB,
                2131952456
            )

            val faseC = getValueInput(binding!!.faseCEdittext, binding!!.umisuraFaseCSpinner)
            if (faseC < 0.0) throw ParametroNonValidoException(
                faseC,
                2131952457
            )

            // Corrente nel neutro di un sistema trifase con carichi squilibrati
            val correnteNeutroQuadrato =
                faseA.pow(2) + faseB.pow(2) + faseC.pow(2) -
                        faseA * faseB - faseB * faseC - faseA * faseC
            val correnteNeutro = sqrt(correnteNeutroQuadrato)

            val formatter = NumberFormatter(requireContext(), 1)
            binding!!.risultatoTextview.text = formatter.format(correnteNeutro, 3)

            animationRisultati.show(binding!!.scrollView)
            return true
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hide()
            showInvalidParameterError(e)
        } catch (e: NessunParametroException) {
            animationRisultati.hide()
            showMissingParameterError()
        }
        return false
    }

    companion object {
        const val INITIAL_POSITION = 0

        /**
         * Casts the spinner's selected item to UmisuraCorrente, so any other item type throws
         * ClassCastException. It returns what that unit's n gives for the number read from the
         * field. Exceptions from reading are not caught here and go to the caller.
         */
        fun getValueInput(
            editText: EditText,
            spinner: TypedSpinner
        ): Double {
            val umisura = spinner.selectedItem as UmisuraCorrente
            return umisura.n(readDouble(editText))
        }
    }
}
