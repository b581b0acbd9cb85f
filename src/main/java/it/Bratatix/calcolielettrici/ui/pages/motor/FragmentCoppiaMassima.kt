/*
 * Converts between a motor's power and its torque at a given speed, using P = T · 2π · rpm / 60,
 * and also offers a PDF export and a help guide. onCreateView binds the layout by hand.
 * onViewCreated wires the mode spinner, whose listener swaps the input label and unit list, and
 * the calculate button. calculateResult reads both fields, brings the input to SI units, validates
 * it and writes an animated result. The binding exists only between onCreateView and
 * onDestroyView, so the PDF export and the calculation must run while the view exists, and the
 * chosen input unit survives recreation through the saved state.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor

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
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FragmentCoppiaMassimaBinding
import app.core.ConfiguredWidget
import app.defaults.AppSettings
import columns.ColumnWidths
import guide.GuideContent
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import utils.FragmentUtils
import views.ViewUtils
import utils.ListUtils2
import formatting.NumberFormatter
import electrical.UnitConverter2
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

class FragmentCoppiaMassima : GeneralFragmentCalcolo() {

    /**
     * Nulled in onDestroyView; every binding!! access below assumes the view is still alive.
     */
    companion object; private var binding: FragmentCoppiaMassimaBinding? = null
    private lateinit var animationRisultati: ResultAnimator; private lateinit var defaultValues: AppSettings

    /**
     * Delegates to calculateResult, so asking this question runs the whole calculation, including
     * hiding the keyboard and the billing or ad step.
     */
    override fun isImperialMetricFragment(): Boolean = calculateResult()
    /**
     * Builds two tables: the input rows (label, value, unit) in 50/30/20 columns, then the chosen
     * mode beside its result in 50/50 columns, followed by a footer; it needs a live binding.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            PdfDocumentBuilder.setTitle(this, element.title)
            addTable(PdfTable(ColumnWidths(intArrayOf(50, 30, 20))).apply {
                addRow(binding!!.inputTextview, binding!!.inputEdittext, binding!!.umisuraInputSpinner)
                addRow(binding!!.rpmTextview, binding!!.rpmEdittext, binding!!.umisuraRpmTextview)
            }, 30)
        }
        val table = PdfTable(ColumnWidths(intArrayOf(50, 50))).apply {
            addRow(binding!!.calcolaSpinner, binding!!.risultatoTextview)
        }
        builder.addTable(table, 30)
        builder.addFooter()
        return builder.build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created at attach time so the horsepower factor read in calculateResult is available
        // before any view exists.
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_coppia_massima, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.calcola_button
        // Each lookup is nested inside the previous one, so the first absent view ends the chain
        // with missingId naming it.
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            missingId = R.id.calcola_spinner
            val calcolaSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.calcola_spinner)
            if (calcolaSpinner != null) {
                missingId = R.id.input_edittext
                val inputEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.input_edittext)
                if (inputEdittext != null) {
                    missingId = R.id.input_textview
                    val inputTextview = ViewBindings.findChildViewById<TextView>(view, R.id.input_textview)
                    if (inputTextview != null) {
                        missingId = R.id.risultato_textview
                        val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                        if (risultatoTextview != null) {
                            missingId = R.id.rpm_edittext
                            val rpmEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.rpm_edittext)
                            if (rpmEdittext != null) {
                                missingId = R.id.rpm_textview
                                val rpmTextview = ViewBindings.findChildViewById<TextView>(view, R.id.rpm_textview)
                                if (rpmTextview != null) {
                                    // The layout root is the ScrollView itself; it is passed to
                                    // the binding twice, as root and as the scrollview later given
                                    // to the result animation.
                                    val scrollView = view as ScrollView
                                    missingId = R.id.umisura_input_spinner
                                    val umisuraInputSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.umisura_input_spinner)
                                    if (umisuraInputSpinner != null) {
                                        missingId = R.id.umisura_rpm_textview
                                        val umisuraRpmTextview = ViewBindings.findChildViewById<TextView>(view, R.id.umisura_rpm_textview)
                                        if (umisuraRpmTextview != null) {
                                            binding = FragmentCoppiaMassimaBinding(scrollView, calcolaButton, calcolaSpinner, inputEdittext,
                                                inputTextview, risultatoTextview, rpmEdittext, rpmTextview, scrollView,
                                                umisuraInputSpinner, umisuraRpmTextview)
                                            return scrollView
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when a lookup returned null; for example, a layout without rpm_textview
        // fails here with that resource name.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the delayed restore in onViewCreated
        // checks for this before touching the spinner.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This callback can run without a view, so the unit index is saved only when one exists.
        if (view == null) return 
        outState.putInt("INDICE_UMISURA_INPUT", binding!!.umisuraInputSpinner.selectedItemPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animationRisultati = ResultAnimator(binding!!.risultatoTextview).apply{ prepare() }
        FragmentUtils.linkEditTexts(this, binding!!.inputEdittext, binding!!.rpmEdittext)
        val stringRes = Pair(FragmentUtils.getStringRes(R.string.torque, this), FragmentUtils.getStringRes(R.string.potenza, this))
        // The entry order fixes the modes: index 0 (torque) means power in and torque out, and
        // index 1 (power) means torque in and power out.
        ViewUtils.setSpinnerEntries(binding!!.calcolaSpinner, stringRes.first, stringRes.second)
        // Switching mode swaps the input label and refills the unit spinner, and calculateResult
        // depends on that index order: W, kW, hp in mode 0, and N·m, kg·m, ft·lb, in·lb in mode 1.
        ViewUtils.setSpinnerListener(binding!!.calcolaSpinner) { position ->
            when (position) {
                0 -> {
                    binding!!.inputTextview.setText(R.string.potenza)
                    ViewUtils.populateFromResources(binding!!.umisuraInputSpinner,
                        R.string.unit_watt, R.string.unit_kilowatt, R.string.unit_horsepower)
                }
                1 -> {
                    binding!!.inputTextview.setText(R.string.torque)
                    ViewUtils.populateFromResources(binding!!.umisuraInputSpinner,
                        R.string.unit_newton_metre, R.string.unit_kilogram_metre, R.string.unit_ft_lb, R.string.unit_in_lb)
                }
                else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: $position")
            }
        }
        with(binding!!.calcolaButton){ setOnClickListener { calculateResult() } }
        applyEdgeToEdgeInsets(binding!!.root)
        // The saved index only fits the unit list of the current mode, which the calcola listener
        // refills; posting it 500 ms later defers it past setup, and the null check skips it if
        // the view was destroyed meanwhile.
        if (savedInstanceState != null) Handler(Looper.getMainLooper()).postDelayed({ if (binding != null) binding!!.umisuraInputSpinner.setSelection(savedInstanceState.getInt("INDICE_UMISURA_INPUT")) }, 500L)
    }

    /**
     * Supplies the help page: one description text plus the two inputs, power and speed.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.resIds = intArrayOf(R.string.guida_coppia_massima)
        guideContent.descrizione = descrizione
        guideContent.parametri = ListUtils2.toList(arrayOf(
            ParametroGuida(R.string.potenza, R.string.guida_potenza_nominale_motore),
            ParametroGuida(R.string.giri, R.string.guida_giri_motore)))
        return guideContent
    }

    fun calculateResult(): Boolean {
        FragmentUtils.hideKeyboard(this)
        // When isCalculationEnabled returns true, the billing screen opens and nothing is
        // computed; otherwise an interstitial ad is shown and the calculation proceeds.
        if(isCalculationEnabled()) {
            openBillingActivity(); return false
        } else showInterstitialAd()

        binding!!.run { 
            try {
                // In mode 1 the first field holds a torque despite the name potenza; both values
                // are read from the EditTexts through ViewUtils.doubleValue.
                val unitConverter = UnitConverter2(); var potenza =
                    ViewUtils.doubleValue(inputEdittext); val giri= ViewUtils.doubleValue(rpmEdittext)

                // 1: torque given, power computed; 0: power given, torque computed
                when(calcolaSpinner.selectedItemPosition) {
                    1 -> { 
                        // The torque goes into the converter field that matches its unit; after
                        // convert, pressure holds it in N·m and is read back as coppia.
                        when(umisuraInputSpinner.selectedItemPosition) {
                            0 -> { 
                                unitConverter.pressure = potenza
                            }

                            1 -> { 
                                unitConverter.headMeters = potenza
                            }

                            2 -> { 
                                unitConverter.psi = potenza
                            }

                            3 -> { 
                                unitConverter.pressureAlt = potenza
                            }

                            else-> throw IllegalArgumentException("Posizione spinner umisura coppia non valida: ${umisuraInputSpinner.selectedItemPosition}")
                        }
                        unitConverter.convert()
                        val coppia = unitConverter.pressure
                        // Checked after conversion, so a zero or negative entry in any unit is
                        // rejected before the power formula runs.
                        if(coppia <=0.0) throw ParametroNonValidoException(coppia, R.string.torque)
                        if(giri <= 0.0) throw ParametroNonValidoException(giri, R.string.giri)
                        // Power in watts = rpm / 60 · 2π · torque; for example, 1500 rpm and 10
                        // N·m give 25 rev/s, about 157.08 rad/s, and about 1570.8 W.
                        risultatoTextview.text = ConfiguredWidget(requireContext(), 3).format(3, giri / 60 * 2 * Math.PI * coppia) 
                    }

                    0 -> { 
                        // Power is brought to watts: W is left unchanged, kW is multiplied by 1000
                        // and hp by the factor of the stored default horsepower.
                        when(umisuraInputSpinner.selectedItemPosition) {
                            0 -> { 
                            }

                            1 -> { 
                                potenza*=1000.0
                            }

                            2 -> { 
                                potenza *= defaultValues.getDefaultHorsepower().getFactor()
                            }

                            else -> throw IllegalArgumentException("Posizione spinner umisura potenza non valida: ${umisuraInputSpinner.selectedItemPosition}")
                        }
                        if(potenza <=0.0) throw ParametroNonValidoException(R.string.potenza_non_valida)
                        // Rejecting zero speed here keeps the following division from yielding an
                        // infinite torque.
                        if(giri <= 0.0) throw ParametroNonValidoException(giri, R.string.giri)
                        // Torque = P / ω; for example, 1.5 kW (1500 W) at 1500 rpm gives 1500 /
                        // 157.08 ≈ 9.549 N·m.
                        val coppia = potenza / (giri / 60 * 2 * Math.PI)
                        // Loading the N·m value into pressure lets convert fill the other three
                        // fields, which are shown with the kg·m, ft·lb and in·lb labels.
                        unitConverter.pressure = coppia
                        unitConverter.convert()

                        risultatoTextview.text = String.format("%s %s\n%s %s\n%s %s\n%s %s",
                            NumberFormatter.format(3, 0, coppia), getString(R.string.unit_newton_metre),
                            NumberFormatter.format(4, 0, unitConverter.headMeters), getString(R.string.unit_kilogram_metre),
                            NumberFormatter.format(3, 0, unitConverter.psi), getString(R.string.unit_ft_lb),
                            NumberFormatter.format(3, 0, unitConverter.pressureAlt), getString(R.string.unit_in_lb))
                    }

                    else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: ${calcolaSpinner.selectedItemPosition}")
                }

                // Reached only after a result has been written; show receives the scroll view for
                // the reveal.
                animationRisultati.show(scrollview)
                return true
            } catch(e: NessunParametroException) {
                animationRisultati.hide()
                showMissingParametersMessage()
                return false
            } catch(e: ParametroNonValidoException) {
                animationRisultati.hide()
                showInvalidParameterDialog(e)
                return false
            }
        }	
    }
}
