/*
 * Computes a motor's voltage from the current type, one power value in a selectable unit, the
 * current, cos phi and the efficiency, then shows the voltage and can export everything as a PDF.
 * onAttach creates the settings object that supplies the cos phi default and the horsepower unit.
 * onCreateView finds each required view and builds the binding, and onViewCreated sets up the
 * inputs, the current-type listener and the calculate button. Choosing a current type reapplies
 * the cos phi default and rebuilds the list of power units, so the unit spinner follows the
 * selected type. calculate fills a DatiLeggeOhm from the fields, gets a voltage from
 * CalcoliIntensita and scales it by the efficiency, while createPdfDocument reads the same views.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import columns.ColumnWidths
import app.defaults.AppSettings
import app.binding.TensioneMotoreBinding

import guide.GuideContent

import electrical.DatiLeggeOhm
import electrical.CalcoliIntensita

import pdf.PdfTable

import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R

import animation.ResultAnimator
import widgets.SpinnerItem

import collections.ListUtils
import utils.ListUtils2
import formatting.NumberFormatter


import app.core.Watt
import app.core.ConfiguredWidget
import app.core.ApparentPowerScale
import app.core.Kilowatt
import app.core.MechanicalPowerScale
import app.core.ReactivePowerScale
import app.core.Megawatt
import app.core.Horsepower
import app.core.VoltAmpere
import app.core.KilovoltAmpere

import utils.FragmentUtils

import views.ViewUtils

class FragmentTensioneMotore : GeneralFragmentCalcolo() {

    /**
     * Non-null only between a successful onCreateView and onDestroyView; every use below is
     * binding!!, including in updateUnitOptions, so none of them may run outside that span.
     */
    private var binding: TensioneMotoreBinding? = null
    /**
     * Assigned in onViewCreated; calculate shows or hides it, so calculate must not be called
     * before onViewCreated.
     */
    private lateinit var animationRisultati: ResultAnimator
    /**
     * Created in onAttach, which runs before onCreateView and onViewCreated, so the current-type
     * listener, updateUnitOptions and calculate can rely on it being set.
     */
    private lateinit var defaultValues: AppSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    /**
     * Help content with one description string and seven parameter entries. In order they cover
     * current type, current, active power, reactive power, apparent power, power factor and
     * efficiency, each pairing a label with its explanation.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_tensione)
        }
        guida.parametri = ListUtils2.toList(
            arrayOf(
                ParametroGuida(
                    R.string.tipo_corrente,
                    R.string.guida_tipo_corrente
                ),
                ParametroGuida(
                    R.string.corrente,
                    R.string.guida_corrente_motore
                ),
                ParametroGuida(
                    R.string.potenza_attiva,
                    R.string.guida_potenza_attiva
                ),
                ParametroGuida(
                    R.string.potenza_reattiva,
                    R.string.guida_potenza_reattiva
                ),
                ParametroGuida(
                    R.string.potenza_apparente,
                    R.string.guida_potenza_apparente
                ),
                ParametroGuida(
                    R.string.fattore_potenza,
                    R.string.guida_fattore_potenza
                ),
                ParametroGuida(
                    R.string.rendimento,
                    R.string.guida_rendimento_motore
                )
            )
        )
        return guida
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tensione_motore, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.calcola_button
        // Each lookup first stores its id in missingId, so if any lookup returns null the
        // exception at the end names that view; the lookups stop at the first missing view.
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            missingId = R.id.cosphi_edittext
            val cosphiEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.cosphi_edittext)
            if (cosphiEdittext != null) {
                missingId = R.id.cosphi_textview
                val cosphiTextview = ViewBindings.findChildViewById<TextView>(view, R.id.cosphi_textview)
                if (cosphiTextview != null) {
                    missingId = R.id.intensita_edittext
                    val correnteEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.intensita_edittext)
                    if (correnteEdittext != null) {
                        missingId = R.id.intensita_textview
                        val intensitaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.intensita_textview)
                        if (intensitaTextview != null) {
                            missingId = R.id.potenza_edittext
                            val potenzaEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.potenza_edittext)
                            if (potenzaEdittext != null) {
                                missingId = R.id.potenza_textview
                                val potenzaTextview =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.potenza_textview)
                                if (potenzaTextview != null) {
                                    missingId = R.id.rendimento_edittext
                                    val rendimentoEdittext =
                                        ViewBindings.findChildViewById<EditText>(view, R.id.rendimento_edittext)
                                    if (rendimentoEdittext != null) {
                                        missingId = R.id.rendimento_textview
                                        val rendimentoTextview =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.rendimento_textview)
                                        if (rendimentoTextview != null) {
                                            missingId = R.id.risultato_textview
                                            val risultatoTextview =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                                            if (risultatoTextview != null) {
                                                // The layout root must be a ScrollView; any other
                                                // root fails this cast with ClassCastException
                                                // instead of the missing-view message.
                                                val scrollView = view as ScrollView
                                                missingId = R.id.tableLayout
                                                // The table layout is only checked for presence and
                                                // is not kept in the binding, but if it is absent,
                                                // construction still stops with its id in the
                                                // message.
                                                if (ViewBindings.findChildViewById<TableLayout>(view, R.id.tableLayout)
                                                    != null
                                                ) {
                                                    missingId = R.id.tipocorrente_view
                                                    val tipocorrenteView =
                                                        ViewBindings.findChildViewById<TipoCorrenteView>(
                                                            view,
                                                            R.id.tipocorrente_view
                                                        )
                                                    if (tipocorrenteView != null) {
                                                        missingId = R.id.umisura_intensita_textview
                                                        val umisuraIntensitaTextview =
                                                            ViewBindings.findChildViewById<TextView>(
                                                                view,
                                                                R.id.umisura_intensita_textview
                                                            )
                                                        if (umisuraIntensitaTextview != null) {
                                                            missingId = R.id.umisura_potenza_spinner
                                                            val umisuraPotenzaSpinner =
                                                                ViewBindings.findChildViewById<TypedSpinner>(
                                                                    view,
                                                                    R.id.umisura_potenza_spinner
                                                                )
                                                            if (umisuraPotenzaSpinner != null) {
                                                                missingId = R.id.umisura_rendimento_textview
                                                                val umisuraRendimentoTextview =
                                                                    ViewBindings.findChildViewById<TextView>(
                                                                        view,
                                                                        R.id.umisura_rendimento_textview
                                                                    )
                                                                if (umisuraRendimentoTextview != null) {
                                                                    // The scroll view fills both the first and the
                                                                    // twelfth constructor slot; the remaining slots take
                                                                    // the views found above in lookup order.
                                                                    binding = TensioneMotoreBinding(
                                                                        scrollView, calcolaButton, cosphiEdittext,
                                                                        cosphiTextview, correnteEdittext,
                                                                        intensitaTextview, potenzaEdittext,
                                                                        potenzaTextview, rendimentoEdittext,
                                                                        rendimentoTextview, risultatoTextview,
                                                                        scrollView, tipocorrenteView,
                                                                        umisuraIntensitaTextview,
                                                                        umisuraPotenzaSpinner,
                                                                        umisuraRendimentoTextview
                                                                    )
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId holds the id of the first absent
        // view and the message shows its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the destroyed view hierarchy is not kept; from here on, any binding!! in this
        // class throws until a new view is created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator wraps the result text view and is reset before the button can trigger a
        // calculation.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)

        animationRisultati.reset()

        // Only the four numeric fields go through setupInputs; the current-type selector and the
        // unit spinner are set up separately below.
        FragmentUtils.setupInputs(
            this,
            binding!!.potenzaEdittext,
            binding!!.correnteEdittext,
            binding!!.cosphiEdittext,
            binding!!.rendimentoEdittext
        )
        // Each new current type reapplies the cos phi default to its label and field, and then
        // rebuilds the power unit list, so the offered units follow the selected type.
        binding!!.tipocorrenteView.setOnItemSelectedListener { tipo ->
            defaultValues.applyCosPhiDefault(tipo, binding!!.cosphiTextview, binding!!.cosphiEdittext)
            updateUnitOptions(tipo)
        }
        // The cos phi field gets its own input setup on top of the shared one applied above.
        ViewUtils.configureCosphiInput(binding!!.cosphiEdittext)
        // Fills the unit spinner for the current type that is selected at start, so the spinner
        // has items before calculate can read its selection.
        updateUnitOptions(binding!!.tipocorrenteView.selectedItem)

        // Event listeners
        binding!!.calcolaButton.setOnClickListener { calculate() }

        applyEdgeToEdgeInsets(binding!!.root)

        // Default values
        defaultValues.applyCosPhiDefault(
            binding!!.tipocorrenteView.selectedItem,
            binding!!.cosphiTextview,
            binding!!.cosphiEdittext
        )
    }

    /**
     * Runs a full calculation and returns calculate's result, which is true only when a voltage
     * was written.
     */
    public override fun isImperialMetricFragment() = calculate()

    /**
     * Returns true only when a voltage was written. A missing input or an invalid parameter shows
     * a message, hides the result and returns false. The IllegalArgumentException for an unhandled
     * unit is not caught here and propagates to the caller.
     */
    fun calculate(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When isCalculationEnabled returns true, the billing screen opens and nothing is
        // computed; the interstitial ad is shown only when this check is passed.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()
        // A new input object for each run, so no value from an earlier calculation carries over
        // into this one.
        val motoreInput = DatiLeggeOhm()
        try {
            motoreInput.tipoCorrente =
                binding!!.tipocorrenteView.selectedItem


            // The power is read once and then stored in just one of active, apparent or reactive
            // power, depending on the selected unit; the other two are left as the new object set
            // them.
            val potenza =
                ViewUtils.getDouble(binding!!.potenzaEdittext)
            // The branches are tested in order, so a Horsepower item always takes the first branch
            // even if it also matched a later type. An item that matches none of the four types
            // throws IllegalArgumentException with the item in the message.
            when (val unitaPotenza = binding!!.umisuraPotenzaSpinner.selectedItem) {
                is Horsepower -> {
                    // Horsepower is converted with the factor of the default horsepower from the
                    // settings: with a factor of 700 and 2 entered, the active power becomes 1400.
                    val potenzaAttiva = defaultValues.getDefaultHorsepower().getFactor() * potenza
                    motoreInput.potenzaAttiva = potenzaAttiva
                }
                is MechanicalPowerScale -> {
                    // Other mechanical units convert to watts through their own scale and set the
                    // active power.
                    motoreInput.potenzaAttiva =
                        unitaPotenza.toWatt(potenza)

                }
                is ApparentPowerScale -> {
                    // Apparent-power units convert to volt-amperes and set the apparent power
                    // instead of the active power.
                    motoreInput.potenzaApparente =
                        unitaPotenza.toVoltAmpere(potenza)

                }
                is ReactivePowerScale -> {
                    // Reactive-power units convert to reactive volt-amperes and set the reactive
                    // power.
                    motoreInput.potenzaReattiva =
                        unitaPotenza.toVoltAmpereReactive(potenza)

                }
                else -> throw IllegalArgumentException(
                    "Unita di misura impostata non gestita: " +
                            binding!!.umisuraPotenzaSpinner.selectedItem
                )
            }

            // The current and the cos phi field are read into the same input object after the
            // power, so a missing power stops the run before these fields are read.
            motoreInput.corrente =
                ViewUtils.getDouble(binding!!.correnteEdittext)


            motoreInput.phi =
                ViewUtils.getDouble(binding!!.cosphiEdittext)


            // Efficiency is entered as a percentage and accepted only from 40 to 100 inclusive;
            // 39.9 or 100.1 raises ParametroNonValidoException, which shows the invalid-parameter
            // dialog.
            val rendimento = ViewUtils.getDouble(binding!!.rendimentoEdittext)
            if (rendimento < 40 || rendimento > 100) {
                throw ParametroNonValidoException(
                    rendimento,
                    R.string.rendimento
                )
            }

            // The voltage from CalcoliIntensita is divided by the efficiency as a fraction: a
            // computed 400 with 80 entered gives 400 * 100 / 80 = 500. The range check above keeps
            // the divisor at 40 or more, so it is never zero.
            val tensione = CalcoliIntensita.calcolaTensione(motoreInput) *
                    100 /
                    rendimento

            // The voltage is formatted through a ConfiguredWidget built from the context, and that
            // string replaces the whole result text.
            binding!!.risultatoTextview.text = ConfiguredWidget(
                requireContext(),
                6
            ).format(3, tensione)
            animationRisultati.show(binding!!.risultatoView)

            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }
        // Reached only after one of the caught exceptions, so a result from an earlier run is
        // hidden rather than left next to the new inputs.
        animationRisultati.hide()
        return false
    }

    /**
     * Writes the title, then a table starting with the current type, followed by rows for power
     * (with the unit spinner in the unit column), current, cos phi and efficiency. The result text
     * and a footer come last. It reads the live views, so the PDF shows whatever they hold at that
     * moment.
     */
    override fun createPdfDocument(): PdfDocument {
        val creatore = PdfDocumentBuilder(requireContext())
        creatore.addTitle(getElement().title)

        // Relative widths of the label, value and unit columns; they add up to 100.
        val weights = intArrayOf(50, 30, 20)
        val tabellaDati = PdfTable(ColumnWidths(weights))
        tabellaDati.addTipoCorrente(
            binding!!.tipocorrenteView
        )
        tabellaDati.addRow(
            binding!!.potenzaTextview,
            binding!!.potenzaEdittext,
            binding!!.umisuraPotenzaSpinner
        )
        tabellaDati.addRow(
            binding!!.intensitaTextview,
            binding!!.correnteEdittext,
            binding!!.umisuraIntensitaTextview
        )
        // The cos phi row is written only while its label is enabled, so a disabled cos phi leaves
        // no row in the PDF; cos phi has no unit column.
        if (binding!!.cosphiTextview.isEnabled) {
            tabellaDati.addRowWithoutUnit(
                binding!!.cosphiTextview,
                binding!!.cosphiEdittext
            )
        }
        tabellaDati.addRow(
            binding!!.rendimentoTextview,
            binding!!.rendimentoEdittext,
            binding!!.umisuraRendimentoTextview
        )
        creatore.addTable(tabellaDati, 30)

        creatore.addResult(binding!!.risultatoTextview)
        creatore.addFooter()
        return creatore.build()
    }

    /**
     * Called from onViewCreated and from the current-type listener, and it reads the binding, so
     * it must not run after onDestroyView. Both lists start with the same four items in the same
     * order, and the non-direct list only adds VA and kVA at the end.
     */
    fun updateUnitOptions(tipoCorrente: TipoCorrente?) {
        // Direct current gets the active power units. Any other type, including null, falls to the
        // else branch and gets those plus VA and kVA.
        val unitOptions = ListUtils.asList(
            when (tipoCorrente) {
                TipoCorrente.CONTINUA -> arrayOf<SpinnerItem>(
                    Watt.instance,
                    Kilowatt.instance,
                    Megawatt.instance,
                    defaultValues.getDefaultHorsepower()
                )
                else -> arrayOf<SpinnerItem>(
                    Watt.instance,
                    Kilowatt.instance,
                    Megawatt.instance,
                    defaultValues.getDefaultHorsepower(),
                    VoltAmpere.instance,
                    KilovoltAmpere.instance
                )
            }
        )

        // The spinner's items are replaced by the list that matches the given current type.
        binding!!.umisuraPotenzaSpinner.setItems(unitOptions)
    }

}
