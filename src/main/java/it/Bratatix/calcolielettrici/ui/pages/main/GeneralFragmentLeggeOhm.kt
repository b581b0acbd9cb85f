/*
 * Provides the shared screen for Ohm's-law calculations. It builds the view binding by hand from
 * the inflated layout, and it offers unit lists and setup helpers that subclasses use to label
 * rows and fill their unit spinners. It then turns the visible input rows into a DatiLeggeOhm,
 * where each row's selected unit, not its position, decides which field receives the converted
 * value. Row visibility is shared state: readInputs and createPdfDocument both read only visible
 * rows, so visibility must be set before either runs. The binding exists only between onCreateView
 * and onDestroyView, and spinner selections are saved and restored across recreation.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TableRow
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.defaults.AppSettings
import columns.ColumnWidths

import views.ViewUtils

import electrical.DatiLeggeOhm

import pdf.PdfTable

import app.binding.FragmentLeggeOhmBinding

import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R

import animation.ResultAnimator
import widgets.SpinnerItem


import app.enums.GrandezzaElettrica
import app.enums.GruppoGrandezze

import app.core.MechanicalPowerScale
import app.core.Ampere
import app.core.ApparentPowerScale
import app.core.ConduttoreLunghezzaUnita
import app.core.Horsepower
import app.core.MetricHorsepower
import app.core.Kiloampere
import app.core.Kiloohm
import app.core.Kilovolt
import app.core.KilovoltAmpere
import app.core.KilovoltAmpereReactive
import app.core.Kilowatt
import app.core.Megaohm
import app.core.MegavoltAmpere
import app.core.MegavoltAmpereReactive
import app.core.Megawatt
import app.core.Milliampere
import app.core.Milliohm
import app.core.Millivolt
import app.core.Ohm
import app.core.ReactivePowerScale
import app.core.ResistanceScale
import app.core.Volt
import app.core.VoltAmpere
import app.core.VoltAmpereReactive
import app.core.VoltageScale
import app.core.Watt

import app.calc.CosPhiCalculator
import app.calc.PhiDegreesCalculator
import app.calc.PhiRadiansCalculator
import app.calc.PhiScale
import app.calc.SinPhiCalculator
import app.calc.TanPhiCalculator

abstract class GeneralFragmentLeggeOhm : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds the views only while
     * its view exists.
     */
    var _binding: FragmentLeggeOhmBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, which is why the delayed
     * restore in onViewCreated reads _binding instead.
     */
    val binding get() = _binding!!
    /**
     * Initialised in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultAnimation: ResultAnimator
    /**
     * Set in onAttach, before any view callback, because it needs a Context; getInput reads it to
     * pick the horsepower type.
     */
    lateinit var defaultValues: AppSettings

    /**
     * Shared by setupResistance and setupImpedance, so both offer the same four scales and both
     * default to ohms.
     */
    val resistanceUnits: List<SpinnerItem> = listOf<SpinnerItem>(
        Milliohm.instance,
        Ohm.instance,
        Kiloohm.instance,
        Megaohm.instance
    )

    val currentUnits: List<SpinnerItem> = listOf<SpinnerItem>(
        Milliampere.instance,
        Ampere.instance,
        Kiloampere.instance
    )

    val apparentPowerUnits: List<SpinnerItem> = listOf<SpinnerItem>(
        VoltAmpere.instance,
        KilovoltAmpere.instance,
        MegavoltAmpere.instance
    )

    val reactivePowerUnits: List<SpinnerItem> = listOf<SpinnerItem>(
        VoltAmpereReactive.instance,
        KilovoltAmpereReactive.instance,
        MegavoltAmpereReactive.instance
    )

    val voltageUnits: List<SpinnerItem> = listOf<SpinnerItem>(
        Millivolt.instance,
        Volt.instance,
        Kilovolt.instance
    )

    /**
     * Lists the forms in which the phase angle can be typed; setupPhi puts them on phiSpinner.
     */
    val phiUnits: List<SpinnerItem> = listOf<SpinnerItem>(
        CosPhiCalculator.instance,
        SinPhiCalculator.instance,
        TanPhiCalculator.instance,
        PhiRadiansCalculator.instance,
        PhiDegreesCalculator.instance
    )

    /** Runs the screen's calculation and shows its result; true when a result is shown. */
    abstract fun hasValidInputs(): Boolean

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    /**
     * Final, so every subclass's calculation runs through hasValidInputs.
     */
    final override fun doCalculate(): Boolean = hasValidInputs()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_legge_ohm, container, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val calcolaButton = requireChild<Button>(R.id.calcola_button)
        val input1Edittext = requireChild<EditText>(R.id.input1_edittext)
        val input1Textview = requireChild<TextView>(R.id.input1_textview)
        val input2Edittext = requireChild<EditText>(R.id.input2_edittext)
        val input2Tablerow = requireChild<TableRow>(R.id.input2_tablerow)
        val input2Textview = requireChild<TextView>(R.id.input2_textview)
        val input3Edittext = requireChild<EditText>(R.id.input3_edittext)
        val input3Tablerow = requireChild<TableRow>(R.id.input3_tablerow)
        val input3Textview = requireChild<TextView>(R.id.input3_textview)
        val inputsSpinner = requireChild<TypedSpinner>(R.id.inputs_spinner)
        val phiEditext = requireChild<EditText>(R.id.phi_editext)
        val phiSpinner = requireChild<TypedSpinner>(R.id.phi_spinner)
        val phiTablerow = requireChild<TableRow>(R.id.phi_tablerow)
        val risultatoTextview = requireChild<TextView>(R.id.risultato_textview)
        // The layout's root must be a ScrollView, or this cast throws ClassCastException; it
        // becomes the binding's root and the view returned below.
        val scrollview = view as ScrollView
        val tipoCorrenteView = requireChild<TipoCorrenteView>(R.id.tipocorrente_view)
        val umisuraInput1Spinner = requireChild<TypedSpinner>(R.id.umisura_input1_spinner)
        val umisuraInput2Spinner = requireChild<TypedSpinner>(R.id.umisura_input2_spinner)
        val umisuraInput3Spinner = requireChild<TypedSpinner>(R.id.umisura_input3_spinner)

        // Arguments are positional and must follow the binding constructor's order; the scroll
        // view fills two of them.
        _binding = FragmentLeggeOhmBinding(
            scrollview, calcolaButton, input1Edittext, input1Textview,
            input2Edittext, input2Tablerow, input2Textview, input3Edittext, input3Tablerow, input3Textview,
            inputsSpinner, phiEditext, phiSpinner, phiTablerow, risultatoTextview,
            scrollview, tipoCorrenteView, umisuraInput1Spinner, umisuraInput2Spinner,
            umisuraInput3Spinner
        )
        return scrollview
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, and the delayed restore posted in onViewCreated finds null
        // and does nothing.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden at start so no result shows until a calculation runs.
        resultAnimation = ResultAnimator(binding.risultatoTextview)
        resultAnimation.hide()

        applyEdgeToEdgeInsets(binding.root)

        // Runs only on recreation; on first creation the selections come from the subclass setup
        // alone.
        if (savedInstanceState != null) {
            // Restores the spinner selections stored in onSaveInstanceState
            Handler(Looper.getMainLooper()).postDelayed({
                // The view may be destroyed during the 500 ms wait, in which case _binding is null
                // and the restore is skipped.
                val currentBinding = _binding ?: return@postDelayed
                // Bundle.getInt returns 0 for an absent key, which would select each spinner's
                // first item.
                currentBinding.inputsSpinner.setSelection(savedInstanceState.getInt("indice_spinner_input_types"))
                currentBinding.umisuraInput1Spinner.setSelection(savedInstanceState.getInt("indice_spinner_input_1"))
                currentBinding.umisuraInput2Spinner.setSelection(savedInstanceState.getInt("indice_spinner_input_2"))
                currentBinding.phiSpinner.setSelection(savedInstanceState.getInt("indice_spinner_phi"))
            }, 500L)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run while the fragment has no view, for example on the back
        // stack, and reading binding then would throw.
        if (view != null) {
            outState.putInt("indice_spinner_input_types", binding.inputsSpinner.selectedItemPosition)
            outState.putInt("indice_spinner_input_1", binding.umisuraInput1Spinner.selectedItemPosition)
            outState.putInt("indice_spinner_input_2", binding.umisuraInput2Spinner.selectedItemPosition)
            outState.putInt("indice_spinner_phi", binding.phiSpinner.selectedItemPosition)
        }
    }

    /**
     * Builds a PDF that mirrors the screen: the title, a table of the current inputs with their
     * units, and then the result text.
     */
    final override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val builder = PdfDocumentBuilder(context).apply {
            addTitle(element.title)
        }

        // Relative column widths, used in order for the three cells of each row; they sum to 100.
        val rapporto = intArrayOf(50, 30, 20)
        PdfTable(ColumnWidths(rapporto)).apply {
            addTipoCorrente(binding.tipoCorrenteView)
            addRow(
                binding.input1Textview,
                binding.input1Edittext,
                binding.umisuraInput1Spinner
            )
            // Only visible rows go into the PDF, matching the rows that readInputs reads.
            if (binding.input2Tablerow.visibility == View.VISIBLE) {
                addRow(
                    binding.input2Textview,
                    binding.input2Edittext,
                    binding.umisuraInput2Spinner
                )
            }
            if (binding.input3Tablerow.visibility == View.VISIBLE) {
                addRow(
                    binding.input3Textview,
                    binding.input3Edittext,
                    binding.umisuraInput3Spinner
                )
            }
            if (binding.phiTablerow.visibility == View.VISIBLE) {
                // The phi row has two cells, with the phi spinner in the first one, since it names
                // the form in which the angle was typed.
                addRow(
                    binding.phiSpinner,
                    binding.phiEditext
                )
            }
            builder.addTable(this, 30)
        }

        // Uses the result text as it stands when the PDF is built, whether or not a calculation
        // has run since the inputs changed.
        builder.addResult(binding.risultatoTextview)
        return builder.build()
    }

    /**
     * Shares its unit list with setupResistance; getInput tells impedance from resistance only by
     * the inputs spinner's group, not by which setup was called.
     */
    fun setupImpedance(textView: TextView, spinner: TypedSpinner) {
        textView.setText(R.string.impedenza)
        spinner.setItems(resistanceUnits)
        spinner.setSelection(Ohm.instance)
    }

    fun setupCurrent(textView: TextView, spinner: TypedSpinner) {
        textView.setText(R.string.corrente)
        spinner.setItems(currentUnits)
        spinner.setSelection(Ampere.instance)
    }

    /**
     * Works on the fixed phi row instead of taking views as parameters, and sets no selection, so
     * the spinner keeps its own default.
     */
    fun setupPhi() {
        binding.phiSpinner.setItems(phiUnits)
        ViewUtils.prepareInput(binding.phiEditext)
    }

    /**
     * Builds the label from two strings, the quantity name followed by the colon string; unlike
     * voltage or current, it sets no default selection.
     */
    fun setupApparentPower(textView: TextView, spinner: TypedSpinner) {
        textView.text = String.format(
            "%s%s",
            getString(R.string.potenza_apparente),
            getString(R.string.punt_colon)
        )
        spinner.setItems(apparentPowerUnits)
    }

    fun setupActivePower(textView: TextView, spinner: TypedSpinner) {
        textView.text = String.format(
            "%s%s",
            getString(R.string.potenza_attiva),
            getString(R.string.punt_colon)
        )
        // Uses the companion list, which adds MetricHorsepower to the three watt scales.
        spinner.setItems(getActivePowerUnits())
    }

    fun setupReactivePower(textView: TextView, spinner: TypedSpinner) {
        textView.text = String.format(
            "%s%s",
            getString(R.string.potenza_reattiva),
            getString(R.string.punt_colon)
        )
        spinner.setItems(reactivePowerUnits)
    }

    fun setupResistance(textView: TextView, spinner: TypedSpinner) {
        textView.setText(R.string.resistenza)
        spinner.setItems(resistanceUnits)
        spinner.setSelection(Ohm.instance)
    }

    fun setupVoltage(textView: TextView, spinner: TypedSpinner) {
        textView.setText(R.string.tensione)
        spinner.setItems(voltageUnits)
        spinner.setSelection(Volt.instance)
    }

    /**
     * Reads the current type at call time. For direct current, only active power units are
     * offered. Otherwise, active, apparent and reactive units are joined in that order, so with
     * four active units VoltAmpere sits at index 4. Because the indices shift with the current
     * type, a saved spinner position refers to whichever list was set.
     */
    open fun setupPower(textView: TextView, spinner: TypedSpinner) {
        textView.setText(R.string.potenza)

        if (binding.tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA) {
            spinner.setItems(getActivePowerUnits())
        } else {
            spinner.setItems(
                getActivePowerUnits() + apparentPowerUnits + reactivePowerUnits
            )
        }
    }

    fun setInput2Visible(visible: Boolean) {
        // Hidden rows use GONE, and both readInputs and createPdfDocument skip any row that is not
        // VISIBLE.
        binding.input2Tablerow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setPhiVisible(visible: Boolean) {
        binding.phiTablerow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @Throws(ParametroNonValidoException::class)
    open fun readInputs(): DatiLeggeOhm {
        // Fields that no visible row fills keep whatever DatiLeggeOhm starts with.
        val result = DatiLeggeOhm()

        result.tipoCorrente = binding.tipoCorrenteView.selectedItem

        // Row 1 is read with no visibility check, so it is always part of the input.
        getInput(result, binding.input1Edittext, binding.umisuraInput1Spinner)

        // Rows are read in order, so if two rows map to the same field, the later row's value
        // overwrites the earlier one.
        if (binding.input2Tablerow.visibility == View.VISIBLE) {
            getInput(result, binding.input2Edittext, binding.umisuraInput2Spinner)
        }
        if (binding.input3Tablerow.visibility == View.VISIBLE) {
            getInput(result, binding.input3Edittext, binding.umisuraInput3Spinner)
        }
        if (binding.phiTablerow.visibility == View.VISIBLE) {
            getInput(result, binding.phiEditext, binding.phiSpinner)
        }

        return result
    }

    @Throws(ParametroNonValidoException::class)
    fun getInput(
        datiLeggeOhm: DatiLeggeOhm,
        editText: EditText,
        spinner: TypedSpinner
    ) {
        // If reading the number fails, the exception propagates before any field is written for
        // this row.
        val value = ViewUtils.readDouble(editText)
        val units = spinner.selectedItem

        // Horsepower is matched before MechanicalPowerScale, so a horsepower unit is converted with
        // the watts of the type chosen in settings rather than through toBaseUnit. For example, 2
        // hp with a type worth 745.7 W gives 1491.4 W. A unit matching no branch throws
        // IllegalArgumentException.
        when (units) {
            is ConduttoreLunghezzaUnita -> datiLeggeOhm.corrente = units.toBaseUnit(value)

            is Horsepower -> datiLeggeOhm.potenzaAttiva =
                defaultValues.getDefaultHorsepower().toWatt(value)

            is MechanicalPowerScale -> datiLeggeOhm.potenzaAttiva = units.toBaseUnit(value)

            is ApparentPowerScale -> {
                datiLeggeOhm.potenzaApparente = units.toBaseUnit(value)
            }

            is ReactivePowerScale -> datiLeggeOhm.potenzaReattiva = units.toBaseUnit(value)

            is ResistanceScale -> {
                // The value is an impedance when the selected input group includes it
                val tipoGrandezza = binding.inputsSpinner.selectedItem
                // The smart-cast check sends any selected item that is not a GruppoGrandezze, or a
                // group without IMPEDENZA, to resistenza.
                if (tipoGrandezza is GruppoGrandezze && tipoGrandezza.contiene(GrandezzaElettrica.IMPEDENZA)) {
                    datiLeggeOhm.impedenza = units.toBaseUnit(value)
                } else {
                    datiLeggeOhm.resistenza = units.toBaseUnit(value)
                }
            }

            is VoltageScale -> datiLeggeOhm.tensione = units.toBaseUnit(value)

            is PhiScale -> datiLeggeOhm.phi = units.toBaseUnit(value)

            else -> throw IllegalArgumentException("Tipo di unità di misura non gestito: ${spinner.getSelectedText()}")
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers use it as a static method; each call builds a new list,
         * which setupPower then joins with the other lists.
         */
        @JvmStatic
        fun getActivePowerUnits(): List<SpinnerItem> {
            return listOf<SpinnerItem>(
                Watt.instance,
                Kilowatt.instance,
                Megawatt.instance,
                MetricHorsepower.instance
            )
        }
    }
}
