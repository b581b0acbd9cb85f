/*
 * Computes inductive or capacitive reactance, inductance, capacitance or frequency from values the
 * user types, each scaled by a unit spinner, then shows the formatted result and can export the
 * inputs and result as a PDF. onCreateView builds the binding by hand from the inflated
 * ScrollView, and onViewCreated fills the spinners, wires listeners and creates the result
 * animator. calcola reads inputs through the converting getters, picks a formula from the calcola
 * spinner and writes the result. binding is shared by every method and is only non-null between
 * onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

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
import app.binding.FragmentReattanzaBinding
import app.core.ConfiguredWidget
import app.core.Farad
import app.core.ValueFormatter
import app.core.Henry
import app.core.Hertz
import app.core.Kilohertz
import app.core.Kiloohm
import app.core.Megahertz
import app.core.Megaohm
import app.core.Microfarad
import app.core.Microhenry
import app.core.Millifarad
import app.core.Millihenry
import app.core.Milliohm
import app.core.Nanofarad
import app.core.Ohm
import app.core.Picofarad
import app.core.CapacitanceScale
import app.core.FrequencyScale
import app.core.InductanceScale
import app.core.ResistanceScale
import app.enums.ReattanzaSelection
import app.enums.ReattanzaSpinnerListener
import app.enums.ReattanzaType
import electrical.CalculationValues
import utils.FragmentUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import columns.ColumnWidths
import pdf.PdfTable
import views.ViewUtils
import animation.ResultAnimator

class FragmentReattanza : GeneralFragmentCalcolo() {

    /**
     * Assigned in onCreateView and cleared in onDestroyView; the getters and most methods
     * dereference it with !!, so calling them outside that window throws.
     */
    var binding: FragmentReattanzaBinding? = null
    /**
     * Initialised in onViewCreated; calcola uses it on every path, so calling calcola before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * Reads the frequency field and converts it to hertz with the scale chosen in the frequency
     * unit spinner, so the formulas in calcola always work in base units.
     */
    val frequenza: Double
        get() {
            val binding = binding!!
            // The cast throws ClassCastException unless the spinner holds FrequencyScale items,
            // which depends on what onViewCreated puts into it.
            val scale = binding.umisuraFrequenzaSpinner.selectedItem as FrequencyScale
            val value = ViewUtils.getDouble(binding.frequenzaEdittext)
            return scale.toHertz(value)
        }

    /**
     * Converts the typed capacitance with the selected CapacitanceScale; that spinner defaults to
     * Microfarad in onViewCreated.
     */
    val capacitanza: Double
        get() {
            val binding = binding!!
            val scale = binding.umisuraCapacitanzaSpinner.selectedItem as CapacitanceScale
            val value = ViewUtils.getDouble(binding.capacitanzaEdittext)
            return scale.toBase(value)
        }

    val induttanza: Double
        get() {
            val binding = binding!!
            val scale = binding.umisuraInduttanzaSpinner.selectedItem as InductanceScale
            val value = ViewUtils.getDouble(binding.induttanzaEdittext)
            return scale.toHenry(value)
        }

    /**
     * Reactance uses ResistanceScale, so reactance and resistance share the same unit choices,
     * Milliohm to Megaohm.
     */
    val reattanza: Double
        get() {
            val binding = binding!!
            val scale = binding.umisuraReattanzaSpinner.selectedItem as ResistanceScale
            val value = ViewUtils.getDouble(binding.reattanzaEdittext)
            return scale.convert(value)
        }

    /**
     * Only rows whose TableRow is VISIBLE go into the input table, so the PDF lists just the
     * inputs the current mode shows. Rows keep a fixed order: reactance, frequency, inductance,
     * capacitance. A second two-column table pairs the calcola spinner with the result text.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val builder = PdfDocumentBuilder(context)
        builder.addTitle(element.title)
        val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        val binding = binding!!
        if (binding.reattanzaTablerow.visibility == View.VISIBLE) {
            // The reactance row takes its label from reattanzaSpinner rather than a TextView,
            // because its label depends on the chosen reactance type.
            table.addRow(binding.reattanzaSpinner, binding.reattanzaEdittext, binding.umisuraReattanzaSpinner)
        }
        if (binding.frequenzaTablerow.visibility == View.VISIBLE) {
            table.addRow(binding.frequenzaTextview, binding.frequenzaEdittext, binding.umisuraFrequenzaSpinner)
        }
        if (binding.induttanzaTablerow.visibility == View.VISIBLE) {
            table.addRow(binding.induttanzaTextview, binding.induttanzaEdittext, binding.umisuraInduttanzaSpinner)
        }
        if (binding.capacitanzaTablerow.visibility == View.VISIBLE) {
            table.addRow(binding.capacitanzaTextview, binding.capacitanzaEdittext, binding.umisuraCapacitanzaSpinner)
        }
        builder.addTable(table, 30)
        val resultTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        resultTable.addRow(binding.calcolaSpinner, binding.risultatoTextview)
        builder.addTable(resultTable)
        return builder.build()
    }

    /**
     * Delegates to calcola and passes its result on: true only when a result was computed and
     * shown.
     */
    override fun doCalculate(): Boolean {
        return calcola()
    }

    /**
     * Builds FragmentReattanzaBinding by hand. Each child must exist or requireChild throws, and
     * the arguments must follow the constructor's order exactly.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_reattanza, container, false)

        // Looks up a required child view; a missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T {
            return ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val calcolaButton = requireChild<Button>(R.id.calcola_button)
        val calcolaSpinner = requireChild<TypedSpinner>(R.id.calcola_spinner)
        val capacitanzaEdittext = requireChild<EditText>(R.id.capacitanza_edittext)
        val capacitanzaTablerow = requireChild<TableRow>(R.id.capacitanza_tablerow)
        val capacitanzaTextview = requireChild<TextView>(R.id.capacitanza_textview)
        val frequenzaEdittext = requireChild<EditText>(R.id.frequenza_edittext)
        val frequenzaTablerow = requireChild<TableRow>(R.id.frequenza_tablerow)
        val frequenzaTextview = requireChild<TextView>(R.id.frequenza_textview)
        val induttanzaEdittext = requireChild<EditText>(R.id.induttanza_edittext)
        val induttanzaTablerow = requireChild<TableRow>(R.id.induttanza_tablerow)
        val induttanzaTextview = requireChild<TextView>(R.id.induttanza_textview)
        val reattanzaEdittext = requireChild<EditText>(R.id.reattanza_edittext)
        val reattanzaSpinner = requireChild<TypedSpinner>(R.id.reattanza_spinner)
        val reattanzaTablerow = requireChild<TableRow>(R.id.reattanza_tablerow)
        val risultatoTextview = requireChild<TextView>(R.id.risultato_textview)
        // The layout root must be a ScrollView. It is passed to FragmentReattanzaBinding twice, once as root and
        // once as scrollview.
        val scrollview = view as ScrollView
        val umisuraCapacitanzaSpinner = requireChild<TypedSpinner>(R.id.umisura_capacitanza_spinner)
        val umisuraFrequenzaSpinner = requireChild<TypedSpinner>(R.id.umisura_frequenza_spinner)
        val umisuraInduttanzaSpinner = requireChild<TypedSpinner>(R.id.umisura_induttanza_spinner)
        val umisuraReattanzaSpinner = requireChild<TypedSpinner>(R.id.umisura_reattanza_spinner)

        binding = FragmentReattanzaBinding(
            scrollview, calcolaButton, calcolaSpinner, capacitanzaEdittext, capacitanzaTablerow,
            capacitanzaTextview, frequenzaEdittext, frequenzaTablerow, frequenzaTextview, induttanzaEdittext,
            induttanzaTablerow, induttanzaTextview, reattanzaEdittext, reattanzaSpinner, reattanzaTablerow,
            risultatoTextview, scrollview, umisuraCapacitanzaSpinner, umisuraFrequenzaSpinner,
            umisuraInduttanzaSpinner, umisuraReattanzaSpinner
        )
        return scrollview
    }

    /**
     * Dropping the binding lets the destroyed views be collected; the delayed restore in
     * onViewCreated uses safe calls so it does nothing once this is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the reactance type position is saved, and only while a view exists. The key must match
     * the one read back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view != null) {
            outState.putInt("INDICE_TIPO_REATTANZA", binding!!.reattanzaSpinner.selectedItemPosition)
        }
    }

    /**
     * When isCalculationEnabled returns true it opens the billing activity and returns false
     * without computing. Otherwise an interstitial is shown before inputs are checked, so invalid
     * input still shows the ad.
     */
    fun calcola(): Boolean {
        FragmentUtils.hideKeyboard(this)
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()

        return try {
            val values = CalculationValues()
            val binding = binding!!

            // The safe cast turns an unexpected item into null, which reaches the else branch.
            // That IllegalArgumentException is not caught below and propagates to the caller.
            val risultato = when (binding.calcolaSpinner.selectedItem as? ReattanzaSelection) {
                ReattanzaSelection.REATTANZA_INDUTTIVA -> {
                    values.frequenza = frequenza
                    val valoreInduttanza = induttanza
                    // X_L = 2πfL. For example, f = 50 Hz and L = 0.1 H give 2π·50·0.1 ≈ 31.416 Ω.
                    if (valoreInduttanza <= 0.0) {
                        throw ParametroNonValidoException(valoreInduttanza, R.string.induttanza)
                    }
                    values.induttanza = valoreInduttanza
                    val formatter = ConfiguredWidget(requireContext(), 5)
                    // Inductance was already checked to be positive, so here only a zero frequency
                    // can still throw, and the error names frequency.
                    if (values.induttanza == 0.0 || values.frequenza == 0.0) {
                        throw ParametroNonValidoException(values.frequenza, R.string.frequenza)
                    }
                    formatter.format(3, values.frequenza * (2 * Math.PI) * values.induttanza)
                }
                ReattanzaSelection.REATTANZA_CAPACITIVA -> {
                    values.frequenza = frequenza
                    val valoreCapacitanza = capacitanza
                    if (valoreCapacitanza <= 0.0) {
                        throw ParametroNonValidoException(valoreCapacitanza, R.string.capacitanza)
                    }
                    values.capacitanza = valoreCapacitanza
                    val formatter = ConfiguredWidget(requireContext(), 5)
                    if (values.capacitanza == 0.0 || values.frequenza == 0.0) {
                        throw ParametroNonValidoException(values.frequenza, R.string.frequenza)
                    }
                    // X_C = 1/(2πfC). For example, f = 50 Hz and C = 100 µF = 1e-4 F give
                    // 1/(2π·50·1e-4) ≈ 31.83 Ω.
                    formatter.format(3, 1.0 / (values.frequenza * (2 * Math.PI) * values.capacitanza))
                }
                // L = X/(2πf). For example, X = 31.416 Ω at 50 Hz gives 31.416/314.16 = 0.1 H.
                ReattanzaSelection.INDUTTANZA -> {
                    values.frequenza = frequenza
                    values.reattanza = reattanza
                    val formatter = ValueFormatter(requireContext(), 1)
                    // Reactance is checked before frequency, so when both are zero the dialog
                    // names the reactance.
                    if (values.reattanza == 0.0) {
                        throw ParametroNonValidoException(values.reattanza, R.string.reattanza_induttiva)
                    }
                    if (values.frequenza == 0.0) {
                        throw ParametroNonValidoException(values.frequenza, R.string.frequenza)
                    }
                    formatter.format(3, values.reattanza / (values.frequenza * (2 * Math.PI)))
                }
                // C = 1/(2πfX). For example, X = 31.83 Ω at 50 Hz gives 1/(314.16·31.83) ≈ 1e-4 F.
                ReattanzaSelection.CAPACITANZA -> {
                    values.frequenza = frequenza
                    values.reattanza = reattanza
                    val formatter = ValueFormatter(requireContext(), 0)
                    if (values.reattanza == 0.0) {
                        throw ParametroNonValidoException(values.reattanza, R.string.reattanza_capacitiva)
                    }
                    if (values.frequenza == 0.0) {
                        throw ParametroNonValidoException(values.frequenza, R.string.frequenza)
                    }
                    formatter.format(3, 1.0 / (values.frequenza * (2 * Math.PI) * values.reattanza))
                }
                // The reactance type spinner decides whether inductance or capacitance is read and
                // validated; only that one field of values is assigned here.
                ReattanzaSelection.FREQUENZA -> {
                    values.reattanza = reattanza
                    when (binding.reattanzaSpinner.selectedItem as? ReattanzaType) {
                        ReattanzaType.REATTANZA_INDUTTIVA -> {
                            val valoreInduttanza = induttanza
                            if (valoreInduttanza <= 0.0) {
                                throw ParametroNonValidoException(valoreInduttanza, R.string.induttanza)
                            }
                            values.induttanza = valoreInduttanza
                        }
                        ReattanzaType.REATTANZA_CAPACITIVA -> {
                            val valoreCapacitanza = capacitanza
                            if (valoreCapacitanza <= 0.0) {
                                throw ParametroNonValidoException(valoreCapacitanza, R.string.capacitanza)
                            }
                            values.capacitanza = valoreCapacitanza
                        }
                        else -> throw IllegalArgumentException(
                            "Posizione spinner reattanza non gestita: ${binding.reattanzaSpinner.getSelectedText()}")
                    }
                    val formatter = ConfiguredWidget(requireContext(), 2)
                    // Inductive: f = X/(2πL), so X = 31.416 Ω and L = 0.1 H give 50 Hz.
                    // Capacitive: f = 1/(2πCX), so C = 1e-4 F and X = 31.83 Ω give 50 Hz. A zero
                    // reactance fails both tests and reaches the throw.
                    val frequenzaCalcolata = if (values.reattanza != 0.0 && values.induttanza != 0.0) {
                        values.reattanza / (values.induttanza * (2 * Math.PI))
                    } else if (values.reattanza != 0.0 && values.capacitanza != 0.0) {
                        1.0 / (values.capacitanza * (2 * Math.PI) * values.reattanza)
                    } else {
                        throw ParametroNonValidoException(values.reattanza, R.string.reattanza)
                    }
                    formatter.format(3, frequenzaCalcolata)
                }
                else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: " +
                        binding.calcolaSpinner.getSelectedText())
            }
            // Reached only when a branch returned a formatted string; the animator then reveals
            // the result inside the scroll view.
            binding.risultatoTextview.text = risultato
            animationRisultati.show(binding.scrollview)

            true
        } catch (e: NessunParametroException) {
            animationRisultati.hide()
            showMissingParametersMessage()
            false
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hide()
            showInvalidParameterDialog(e)
            false
        }
    }

    /**
     * Supplies the help screen: one description plus five parameter entries, in the order listed.
     */
    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            description = DescrizioneGuida(R.string.guida_reattanza)
            parameters = listOf(
                ParametroGuida(R.string.reattanza_induttiva, R.string.guida_reattanza_induttiva),
                ParametroGuida(R.string.reattanza_capacitiva, R.string.guida_reattanza_capacitiva),
                ParametroGuida(R.string.frequenza, R.string.guida_frequenza),
                ParametroGuida(R.string.induttanza, R.string.guida_induttanza),
                ParametroGuida(R.string.capacitanza, R.string.guida_capacitanza)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        // Must run before any calcola call, including the click listener set below.
        animationRisultati = ResultAnimator(binding.risultatoTextview).apply { setup() }

        // Spinner positions follow the enum declaration order, and the saved INDICE_TIPO_REATTANZA
        // index refers to positions in this list.
        binding.calcolaSpinner.setItems(*ReattanzaSelection.values())
        binding.reattanzaSpinner.setItems(*ReattanzaType.values())

        // Default units: Ohm for reactance, Henry for inductance, Microfarad for capacitance. The
        // frequency spinner gets no explicit selection.
        binding.umisuraReattanzaSpinner.setItems(
            Milliohm.instance, Ohm.instance, Kiloohm.instance, Megaohm.instance)
        binding.umisuraReattanzaSpinner.setSelection(Ohm.instance)

        binding.umisuraFrequenzaSpinner.setItems(
            Hertz.instance,
            Kilohertz.instance,
            Megahertz.instance
        )

        binding.umisuraInduttanzaSpinner.setItems(
            Microhenry.instance,
            Millihenry.instance,
            Henry.instance
        )
        binding.umisuraInduttanzaSpinner.setSelection(Henry.instance)

        binding.umisuraCapacitanzaSpinner.setItems(
            Picofarad.instance,
            Nanofarad.instance,
            Microfarad.instance,
            Millifarad.instance,
            Farad.instance
        )
        binding.umisuraCapacitanzaSpinner.setSelection(Microfarad.instance)

        binding.calcolaSpinner.setOnItemSelectedListener(ReattanzaSpinnerListener(this, 0))
        binding.reattanzaSpinner.setOnItemSelectedListener(ReattanzaSpinnerListener(this, 1))
        // The button calls calcola directly, so its boolean result is dropped here. doCalculate
        // returns the same result to its caller.
        binding.calcolaButton.setOnClickListener { calcola() }
        applyEdgeToEdgeInsets(binding.root)

        // The saved reactance type is restored on the main looper 500 ms later. The lambda reads
        // the binding property rather than the local, so it sees null and does nothing if the view
        // was destroyed in the meantime.
        if (savedInstanceState != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                this.binding?.reattanzaSpinner?.setSelection(savedInstanceState.getInt("INDICE_TIPO_REATTANZA"))
            }, 500)
        }
    }

    /**
     * Static helpers that set visibility on any number of views; these visibilities decide which
     * rows createPdfDocument exports.
     */
    companion object {
        @JvmStatic
        fun showViews(vararg views: View) {
            for (view in views) {
                view.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun hideViews(vararg views: View) {
            for (view in views) {
                // GONE removes the views from layout. createPdfDocument treats any row that is not
                // VISIBLE as absent, so hidden rows are also left out of the PDF.
                view.visibility = View.GONE
            }
        }
    }
}
