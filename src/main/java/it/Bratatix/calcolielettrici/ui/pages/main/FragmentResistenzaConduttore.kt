/*
 * Reads a conductor's parameters from a form, computes its resistance, reactance and impedance
 * with CableSizing, shows the results and can export inputs and results as a PDF. onAttach creates
 * the AppSettings, onCreateView looks up every required view and builds the binding, and
 * onViewCreated wires listeners, applies defaults and then restores saved spinner state. calculate
 * runs on a footerView click and on each isImperialMetricFragment call. The binding exists only
 * between onCreateView and onDestroyView, and createPdfDocument copies whatever the result views
 * show, so a PDF reflects the last successful calculation.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import animation.ResultAnimator

import app.binding.FragmentResistenzaConduttoreBinding

import app.core.ConfiguredWidget

import app.defaults.AppSettings
import columns.ColumnWidths

import electrical.CableSizing
import electrical.CableCores

import utils.FragmentUtils

import guide.GuideContent

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import listeners.ItemSelectedListener

import pdf.PdfDocumentBuilder

import pdf.PdfTable

import pdfutils.PdfUtils

import views.ViewUtils

class FragmentResistenzaConduttore : GeneralFragmentCalcolo() {
    /**
     * Returns calculate()'s result, so each call runs a full calculation (keyboard hiding, ad,
     * result update) and yields true only when results were shown.
     */
    override fun isImperialMetricFragment() = calculate()

    private var _binding: FragmentResistenzaConduttoreBinding? = null
    /**
     * The non-null accessor throws NullPointerException if used before onCreateView or after
     * onDestroyView; onSaveInstanceState guards against this by checking view first.
     */
    private val binding get() = _binding!!
    /**
     * Set in onAttach, which runs before onViewCreated applies the defaults from it.
     */
    private lateinit var defaultValues: AppSettings
    /**
     * Created in onViewCreated; calculate needs it, so calculate must not run before the view is
     * created.
     */
    private lateinit var animationRisultati: ResultAnimator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment returns the root itself at the
        // end of onCreateView.
        val viewRoot = inflater.inflate(
            R.layout.fragment_resistenza_conduttore,
            container, false
        )

        // Ogni view del layout è obbligatoria: se manca si segnala l'id della risorsa
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(viewRoot, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + viewRoot.resources.getResourceName(id)
                )

        val calcolaButton = findRequiredView<Button>(R.id.calcolaButton)
        val conduttoreSpinner = findRequiredView<ConduttoreSpinner>(R.id.conduttoreSpinner)
        val conduttoreTextView = findRequiredView<TextView>(R.id.conduttoreTextView)
        val conduttoriInParalleloSpinner =
            findRequiredView<ConduttoriParalleloSpinner>(R.id.conduttoriInParalleloSpinner)
        val conduttoriInParalleloTextView = findRequiredView<TextView>(R.id.conduttoriInParalleloTextView)
        val etichettaRisultatoImpedenzaTextView =
            findRequiredView<TextView>(R.id.etichettaRisultatoImpedenzaTextView)
        val etichettaRisultatoReattanzaTextView =
            findRequiredView<TextView>(R.id.etichettaRisultatoReattanzaTextView)
        val etichettaRisultatoResistenzaTextView =
            findRequiredView<TextView>(R.id.etichettaRisultatoResistenzaTextView)
        val frequenzaEditText = findRequiredView<EditText>(R.id.frequenzaEditText)
        val frequenzaTextView = findRequiredView<TextView>(R.id.frequenzaTextView)
        val lunghezzaEditText = findRequiredView<EditText>(R.id.lunghezzaEditText)
        val lunghezzaTextView = findRequiredView<TextView>(R.id.lunghezzaTextView)
        val risultatiTableLayout = findRequiredView<TableLayout>(R.id.risultatiTableLayout)
        val risultatoImpedenzaTextView = findRequiredView<TextView>(R.id.risultatoImpedenzaTextView)
        val risultatoReattanzaTextView = findRequiredView<TextView>(R.id.risultatoReattanzaTextView)
        val risultatoResistenzaTextView = findRequiredView<TextView>(R.id.risultatoResistenzaTextView)
        // The layout root is cast directly, so it must be a ScrollView or this throws
        // ClassCastException.
        val scrollView = viewRoot as ScrollView
        val sezioneSpinner = findRequiredView<Spinner>(R.id.sezioneSpinner)
        val sezioneTextView = findRequiredView<TextView>(R.id.sezioneTextView)
        val temperaturaEditText = findRequiredView<EditText>(R.id.temperaturaEditText)
        val temperaturaTextView = findRequiredView<TextView>(R.id.temperaturaTextView)
        val tipoCavoSpinner = findRequiredView<Spinner>(R.id.tipoCavoSpinner)
        val tipoCavoTextView = findRequiredView<TextView>(R.id.tipoCavoTextView)
        val tipoCorrenteSpinner = findRequiredView<Spinner>(R.id.tipoCorrenteSpinner)
        val tipoCorrenteTextView = findRequiredView<TextView>(R.id.tipoCorrenteTextView)
        val umisuraFrequenzaTextView = findRequiredView<TextView>(R.id.umisuraFrequenzaTextView)
        val umisuraLunghezzaSpinner = findRequiredView<LunghezzaSpinner>(R.id.umisuraLunghezzaSpinner)
        val umisuraSezioneSpinner = findRequiredView<UmisuraSezioneSpinner>(R.id.umisuraSezioneSpinner)
        val umisuraTemperaturaSpinner = findRequiredView<TemperaturaSpinner>(R.id.umisuraTemperaturaSpinner)

        // Arguments are positional, so their order must match the binding constructor's parameter
        // list; scrollView is passed both first and again after risultatoResistenzaTextView.
        _binding = FragmentResistenzaConduttoreBinding(
            scrollView, calcolaButton, conduttoreSpinner, conduttoreTextView,
            conduttoriInParalleloSpinner, conduttoriInParalleloTextView,
            etichettaRisultatoImpedenzaTextView, etichettaRisultatoReattanzaTextView,
            etichettaRisultatoResistenzaTextView, frequenzaEditText, frequenzaTextView,
            lunghezzaEditText, lunghezzaTextView, risultatiTableLayout,
            risultatoImpedenzaTextView, risultatoReattanzaTextView, risultatoResistenzaTextView,
            scrollView, sezioneSpinner, sezioneTextView, temperaturaEditText,
            temperaturaTextView, tipoCavoSpinner, tipoCavoTextView, tipoCorrenteSpinner,
            tipoCorrenteTextView, umisuraFrequenzaTextView, umisuraLunghezzaSpinner,
            umisuraSezioneSpinner, umisuraTemperaturaSpinner
        )
        return scrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; any later binding access throws until
        // onCreateView runs again.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This can be called when the fragment has no view, and binding would then throw, so
        // saving is skipped.
        if (view != null) {
            // Saves the state of the same spinner pair that restoreSpinnerStateDefault reads back
            // at the end of onViewCreated.
            GeneralFragment.saveSpinnerStateDefault(
                outState, binding.sectionElevenView,
                binding.spinnerGroupView
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding.layoutView)
        // Prepared here so that later animate and reset calls in calculate start from a known
        // state.
        animationRisultati.prepare()


        // Listeners UI
        FragmentUtils.registerEditTexts(
            this, binding.sectionFiveView,
            binding.sectionThirteenView
        )

        // Position 0 is continuous current and position 1 alternating; calculate relies on this
        // order.
        ViewUtils.setItemsRes(
            binding.sectionSeventeenView,
            R.string.radio_continua, R.string.alternata
        )
        // sectionThreeView is enabled only for a non-zero position; calculate uses the same
        // position != 0 test to decide alternating current, and createPdfDocument uses isEnabled
        // to decide whether to print that row.
        ViewUtils.setItemSelectedListener(
            binding.sectionSeventeenView
        ) { position ->
            binding.sectionThreeView.isEnabled = position != 0
        }
        // Selects position 1, so the form starts in alternating mode with sectionThreeView
        // enabled.
        binding.sectionSeventeenView.setSelection(1)

        binding.spinnerGroupView.setOnItemSelectedListener(
            ItemSelectedListener(
                binding.sectionElevenView, 0,
                binding.spinnerGroupView, null
            ))
        // Position 0 maps to CableCores.UNIPOLARE and 1 to CableCores.TRIPOLARE in calculate; any
        // other position makes calculate throw.
        ViewUtils.setItemsRes(
            binding.sectionFifteenView, R.string.unipolare,
            R.string.multipolare
        )
        ViewUtils.setupEditText(binding.sectionThirteenView)

        // The Boolean returned by calculate is ignored here; feedback comes from the result
        // animation or error messages.
        binding.footerView.setOnClickListener { calculate() }

        applyEdgeToEdgeInsets(binding.contentScroll)

        // set default values
        defaultValues.applyWireSectionDefault(binding.spinnerGroupView)
        // Defaults are applied before the saved state is restored below, so a restored spinner
        // selection wins over its default.
        defaultValues.applyLengthUnitDefault(binding.groupView)
        // 20.0 is given as the default temperature value for sectionThirteenView.
        defaultValues.applyTemperatureDefault(
            binding.temperatureUnitSpinner,
            binding.sectionThirteenView, 20.0
        )

        // Restoring last lets state saved before recreation override the defaults just set; with a
        // null bundle the defaults stay.
        GeneralFragment.restoreSpinnerStateDefault(
            savedInstanceState, binding.sectionElevenView,
            binding.spinnerGroupView
        )
    }

    /**
     * Builds a PDF with an inputs table of three columns (widths 50, 30, 20) and a results table
     * of two columns (60, 40), each row copying current view contents. Results are read from the
     * result views, not recomputed, so a PDF made before any calculation carries whatever those
     * views show.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfDocumentBuilder(context).apply {
            this.setTitle(element.title)
            this.addTable(
                PdfTable(ColumnWidths(50, 30, 20)).apply {
                    this.addRow(binding.sectionEighteenView, binding.sectionSeventeenView)
                    // The sectionThreeView row is printed only while the field is enabled, i.e.
                    // when the current-type spinner is not at position 0.
                    if (binding.sectionThreeView.isEnabled) {
                        this.addRow(
                            binding.sectionFourView, binding.sectionThreeView,
                            binding.sectionNineteenView
                        )
                    }
                    this.addRow(
                        binding.sectionTwelveView, binding.sectionElevenView,
                        binding.spinnerGroupView
                    )
                    this.addRow(binding.subtitleLabel, binding.sectionView)
                    this.addRow(
                        binding.sectionSixView, binding.sectionFiveView,
                        binding.groupView
                    )
                    this.addRow(
                        binding.sectionFourteenView,
                        binding.sectionThirteenView, binding.temperatureUnitSpinner
                    )
                    this.addRow(binding.titleLabel, binding.conductorSpinner)
                    this.addRow(
                        binding.sectionSixteenView, binding.sectionFifteenView
                    )
                },
                30
            )
        }
        // Rows pair each result label with the value calculate wrote into it.
        val risultatiTable = PdfTable(ColumnWidths(60, 40)).apply {
            this.addRow(binding.sectionTwoView, binding.sectionNineView)
            this.addRow(binding.resultLabel, binding.sectionEightView)
            this.addRow(binding.valueLabel, binding.sectionSevenView)
        }
        return PdfUtils.finishPdf(pdfBuilder, risultatiTable, pdfBuilder)
    }

    /**
     * Supplies the guide: a description built from three guide strings, plus one label/explanation
     * pair per form input, in the order of the parameters list.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
            description = DescrizioneGuida(
                R.string.guida_resistenza_conduttore, 0,
                R.string.guida_resistenza_conduttore_iec, 0,
                R.string.guida_resistenza_conduttore_nec
            )
            parameters = listOf(
                ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
                ParametroGuida(R.string.frequenza, R.string.guida_frequenza),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(
                    R.string.conduttori_di_fase_in_parallelo_label,
                    R.string.guida_conduttori_in_parallelo
                ),
                ParametroGuida(R.string.lunghezza, R.string.guida_lunghezza_linea),
                ParametroGuida(
                    R.string.temperatura,
                    R.string.guida_temperatura_esercizio
                ),
                ParametroGuida(R.string.conduttore, R.string.guida_conduttore),
                ParametroGuida(R.string.tipo_cavo, R.string.guida_poli_cavo)
            )
        }


    /**
     * Reads the form, computes resistance, reactance and impedance for a new CableSizing, writes
     * them to the result views and animates them. Returns true only on success; missing or invalid
     * input shows a message, resets the animation and returns false.
     */
    fun calculate(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // While isCalculationEnabled is true, nothing is computed: the billing screen opens and
        // the method returns false.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        // The ad is shown before any input is read, so it appears even when the input then turns
        // out to be missing or invalid.
        showInterstitialAd()

        // A fresh CableSizing per call, so no values carry over between calculations.
        val conduttore = CableSizing()
        // Every form read and computation is inside this try, so a NessunParametroException or
        // ParametroNonValidoException from any of them ends in the catch blocks below.
        try {
            // Calcolo
            val posizioneSezione = binding.sectionElevenView.selectedItemPosition
            val umisuraSezione = binding.spinnerGroupView.selectedItem
            conduttore.setSection(posizioneSezione, umisuraSezione)

            val unitaLunghezza = binding.groupView.selectedItem
            // The length is converted to meters through the selected unit; with no unit selected
            // the length becomes 0.0.
            val lunghezza = unitaLunghezza?.toMeters(ViewUtils.readDouble(binding.sectionFiveView)) ?: 0.0
            conduttore.cableLength = lunghezza

            val posizioneConduttore = binding.conductorSpinner
            val conduttoreSelezionato = posizioneConduttore.selectedConductor
            conduttore.conductorMaterial = conduttoreSelezionato

            val numeroConduttori = binding.sectionView
                .getSelectedNumberOfConductors()
            conduttore.parallelConductors = numeroConduttori

            val ampiezzaTemperatura = ViewUtils.readDouble(
                binding.sectionThirteenView
            )
            val temperatura = binding.temperatureUnitSpinner.selectedItem
            // Converted to Celsius through the selected unit; with no unit selected the
            // temperature becomes 0.0.
            val temperaturaCelsius = temperatura?.toCelsius(ampiezzaTemperatura)
                ?: 0.0
            conduttore.temperature = temperaturaCelsius

            val posizioneTipoCavo = binding.sectionFifteenView.selectedItemPosition
            // An IllegalArgumentException from an unhandled position is not caught here and leaves
            // calculate.
            val tipoCavo = when (posizioneTipoCavo) {
                0 -> CableCores.UNIPOLARE
                1 -> CableCores.TRIPOLARE
                else -> throw IllegalArgumentException(
                    "Posizione spinner tipo cavo non gestita: " +
                            binding.sectionFifteenView.selectedItemPosition
                )
            }

            conduttore.insulationType = tipoCavo

            val posizioneCorrenteAlternata = binding.sectionSeventeenView
                .selectedItemPosition
            // Any position other than 0 is alternating current, and alternating is always treated
            // as MONOFASE.
            val isAlternata = posizioneCorrenteAlternata != 0
            val tipoCorrente =
                if (isAlternata) DatiCorrente.TipoCorrente.MONOFASE
                else DatiCorrente.TipoCorrente.CONTINUA

            // The frequency is read only in alternating mode, so an empty or disabled frequency
            // field does not affect a continuous-current calculation.
            val frequenza = if (isAlternata) ViewUtils.readDouble(
                binding.sectionThreeView
            )
            else 0.0

            val resistenza = conduttore.getTotalResistance(tipoCorrente)
            // Reactance is getAreaFactor(frequency) times length divided by the parallel
            // conductors; a factor of 0.08 with 100 m and 2 conductors gives 0.08 * 100 / 2 = 4.0.
            val reattanza = if (isAlternata) conduttore.getAreaFactor(
                frequenza
            ) * conduttore.cableLength / conduttore.parallelConductors else 0.0
            // Impedance is sqrt(X² + R²) using MONOFASE resistance; with R = 3 and X = 4 it gives
            // 5. In continuous mode it is 0.0.
            val impedenza = if (!isAlternata) 0.0
            else {
                val resistenzaMonofase =
                    conduttore.getTotalResistance(DatiCorrente.TipoCorrente.MONOFASE)
                val reattanzaMonofase = conduttore.getAreaFactor(frequenza) *
                        conduttore.cableLength / conduttore.parallelConductors
                Math.sqrt(
                    Math.pow(reattanzaMonofase, 2.0) + Math.pow(resistenzaMonofase, 2.0)
                )
            }

            // Formattazione e print
            val formatter = ConfiguredWidget(requireContext(), 5)

            binding.sectionTwoView.text =
                FragmentUtils.labelText(R.string.resistenza, this)
            // Each value is divided by 1000 before formatting, so a computed 4.0 is shown as 0.004
            // formatted with 3.
            binding.sectionNineView.text =
                formatter.format(3, resistenza / 1000)
            binding.sectionEightView.text =
                formatter.format(3, reattanza / 1000)
            binding.sectionSevenView.text =
                formatter.format(3, impedenza / 1000)

            // Results are revealed only after all three texts are set; the true return marks a
            // completed calculation.
            animationRisultati.animate(binding.sectionTenView)
            return true
        } catch (e: NessunParametroException) {
            // After the message the animator is reset, and execution falls through to return
            // false.
            showMissingParametersMessage()
            animationRisultati.reset()
        } catch (e: ParametroNonValidoException) {
            // The exception is passed to the dialog, then the animator is reset and false is
            // returned.
            showInvalidParameterDialog(e)
            animationRisultati.reset()
        }

        return false
    }

    companion object
}
