/*
 * Collects the power of one emergency appliance, the number of appliances, a single-phase voltage,
 * a power factor and a protection device type, then runs them through SectionCalculator and shows
 * the operating current, the minimum device current and the standard rated current. onCreateView
 * builds the binding, onAttach creates the settings, onStart fills in defaults and onViewCreated
 * wires up the inputs, spinner and button. The button or doCalculate then runs calculate. Every
 * step shares the nullable binding, which exists only between onCreateView and onDestroyView.
 * createPdfDocument exports whatever the input and result views show at that moment.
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
import binding.FragmentDispProtezioneEmergenzaBinding
import app.defaults.AppSettings
import columns.ColumnWidths
import app.core.ConfiguredWidget
import app.core.ValueFormatter
import guide.GuideContent
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import utils.FragmentUtils
import views.ViewUtils

import electrical.SectionCalculator

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import java.util.Locale

class FragmentDispProtezioneEmergenza :
    GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each binding!! below throws
     * NullPointerException if it runs outside that window.
     */
    private var binding: FragmentDispProtezioneEmergenzaBinding? = null
    /**
     * Assigned in onAttach, which runs before onStart reads it.
     */
    private lateinit var defaultValues: AppSettings
    /**
     * Assigned in onViewCreated, so calculate cannot run before the view is created without an
     * UninitializedPropertyAccessException.
     */
    private lateinit var animationRisultati: ResultAnimator

    /**
     * The guide has one description and five parameter entries, in the same order as the input
     * form and the PDF data table.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(R.string.guida_protezione_linee_emergenza)
        guida.description = descrizione
        guida.parameters = listOf(
            ParametroGuida(
                R.string.potenza_apparecchio_emergenza,
                intArrayOf(R.string.guida_potenza_apparecchio_emergenza)
            ),
            ParametroGuida(
                R.string.quantita,
                intArrayOf(R.string.guida_quantita_apparecchi_emergenza)
            ),
            ParametroGuida(
                R.string.tensione_monofase,
                intArrayOf(R.string.guida_tensione, R.string.guida_tensione_monofase)
            ),
            ParametroGuida(
                R.string.fattore_potenza,
                intArrayOf(R.string.guida_fattore_potenza)
            ),
            ParametroGuida(
                R.string.protezione,
                intArrayOf(R.string.guida_dispositivo_protezione)
            )
        )
        return guida
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system attaches the returned view itself; the
        // container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_disp_protezione_emergenza, container, false)

        // Looks up a child view, failing with the resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Each lookup fails at once with the missing resource name, so a layout that does not
        // match this code breaks here rather than at a later binding!! access.
        val calcolaButton: Button = findRequiredView(R.id.calcolaButton)
        val dispositivoProtezioneSpinner: Spinner = findRequiredView(R.id.dispositivoProtezioneSpinner)
        val dispositivoProtezioneTextView: TextView = findRequiredView(R.id.dispositivoProtezioneTextView)
        val etichettaRisultatoCorrenteImpiegoTextView: TextView =
            findRequiredView(R.id.etichettaRisultatoCorrenteImpiegoTextView)
        val etichettaRisultatoCorrenteNominaleDispProtezioneTextView: TextView =
            findRequiredView(R.id.etichettaRisultatoCorrenteNominaleDispProtezioneTextView)
        val etichettaRisultatoMinCorrenteDispProtezioneTextView: TextView =
            findRequiredView(R.id.etichettaRisultatoMinCorrenteDispProtezioneTextView)
        val fattorePotenzaEditText: EditText = findRequiredView(R.id.fattorePotenzaEditText)
        val fattorePotenzaTextView: TextView = findRequiredView(R.id.fattorePotenzaTextView)
        val potenzaApparecchioEditText: EditText = findRequiredView(R.id.potenzaApparecchioEditText)
        val potenzaApparecchioTextView: TextView = findRequiredView(R.id.potenzaApparecchioTextView)
        val quantitaApparecchiEditText: EditText = findRequiredView(R.id.quantitaApparecchiEditText)
        val quantitaApparecchiTextView: TextView = findRequiredView(R.id.quantitaApparecchiTextView)
        val risultatiTableLayout: TableLayout = findRequiredView(R.id.risultatiTableLayout)
        val risultatoCorrenteImpiegoTextView: TextView =
            findRequiredView(R.id.risultatoCorrenteImpiegoTextView)
        val risultatoCorrenteNominaleDispProtezioneTextView: TextView =
            findRequiredView(R.id.risultatoCorrenteNominaleDispProtezioneTextView)
        val risultatoMinCorrenteDispProtezioneTextView: TextView =
            findRequiredView(R.id.risultatoMinCorrenteDispProtezioneTextView)
        // The layout root must be a ScrollView; any other root type throws ClassCastException
        // here.
        val rootLayout = view as ScrollView
        val tensioneEditText: EditText = findRequiredView(R.id.tensioneEditText)
        val tensioneTextView: TextView = findRequiredView(R.id.tensioneTextView)
        val umisuraPotenzaApparecchioTextView: TextView =
            findRequiredView(R.id.umisuraPotenzaApparecchioTextView)
        val umisuraTensioneTextView: TextView = findRequiredView(R.id.umisuraTensioneTextView)

        // All arguments are positional and many share a type, so swapping two TextViews still
        // compiles but puts wrong labels and results into the binding; rootLayout is passed in two
        // positions.
        binding = FragmentDispProtezioneEmergenzaBinding(
            rootLayout, calcolaButton, dispositivoProtezioneSpinner, dispositivoProtezioneTextView,
            etichettaRisultatoCorrenteImpiegoTextView,
            etichettaRisultatoCorrenteNominaleDispProtezioneTextView,
            etichettaRisultatoMinCorrenteDispProtezioneTextView, fattorePotenzaEditText,
            fattorePotenzaTextView, potenzaApparecchioEditText, potenzaApparecchioTextView,
            quantitaApparecchiEditText, quantitaApparecchiTextView, risultatiTableLayout,
            risultatoCorrenteImpiegoTextView, risultatoCorrenteNominaleDispProtezioneTextView,
            risultatoMinCorrenteDispProtezioneTextView, rootLayout, tensioneEditText,
            tensioneTextView, umisuraPotenzaApparecchioTextView, umisuraTensioneTextView
        )
        return rootLayout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Rebuilt on every attach so the settings always use the current context.
        defaultValues = AppSettings(context, 17)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, after the view exists; both calls use the single-phase current type
        // to match the single-phase voltage field.
        defaultValues.let {
            it.applyCurrentForVoltageDefaultIfEmpty(TipoCorrente.MONOFASE, binding!!.tensioneEditText, null)
            it.applyCosPhiDefaultIfEmpty(
                TipoCorrente.MONOFASE,
                binding!!.fattorePotenzaTextView,
                binding!!.fattorePotenzaEditText
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prepare is called before calculate can call showResults or hideResults.
        animationRisultati = ResultAnimator(binding!!.risultatiTableLayout)
        animationRisultati.prepare()

        FragmentUtils.configureInputFields(
            this,
            binding!!.potenzaApparecchioEditText,
            binding!!.quantitaApparecchiEditText,
            binding!!.tensioneEditText,
            binding!!.fattorePotenzaEditText
        )

        // Position 0 is the circuit breaker and position 1 is the fuse; calculate passes the
        // selected position directly as deviceType, so reordering these entries changes the device
        // used in the calculation.
        ViewUtils.fillSpinnerRes(
            binding!!.dispositivoProtezioneSpinner,
            R.string.protezione_magnetotermico,
            R.string.protezione_fusibile
        )

        // The button and doCalculate both end in calculate, so both paths go through the same
        // gate, ad and validation.
        binding!!.calcolaButton.setOnClickListener {
            calculate()
        }

        applyEdgeToEdgeInsets(binding!!.rootLayout)
    }

    /**
     * Every cell is read from the live views, so if the inputs changed after the last calculation,
     * the PDF pairs the new inputs with the old results.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(element.title)

        // Three columns hold label, value and unit; rows without a unit view, such as quantity and
        // power factor, leave the third column unused.
        val datiTable = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        datiTable.addRow(
            binding!!.potenzaApparecchioTextView,
            binding!!.potenzaApparecchioEditText,
            binding!!.umisuraPotenzaApparecchioTextView
        )
        datiTable.addRow(binding!!.quantitaApparecchiTextView, binding!!.quantitaApparecchiEditText)
        datiTable.addRow(
            binding!!.tensioneTextView,
            binding!!.tensioneEditText,
            binding!!.umisuraTensioneTextView
        )
        datiTable.addRow(binding!!.fattorePotenzaTextView, binding!!.fattorePotenzaEditText)
        datiTable.addRow(binding!!.dispositivoProtezioneTextView, binding!!.dispositivoProtezioneSpinner)
        builder.addTable(datiTable, 30)

        // Two columns hold a result label and its value, split 60/40.
        val risultatiTable = PdfTable(ColumnWidths(intArrayOf(60, 40)))
        risultatiTable.addRow(
            binding!!.etichettaRisultatoCorrenteImpiegoTextView,
            binding!!.risultatoCorrenteImpiegoTextView
        )
        risultatiTable.addRow(
            binding!!.etichettaRisultatoMinCorrenteDispProtezioneTextView,
            binding!!.risultatoMinCorrenteDispProtezioneTextView
        )
        risultatiTable.addRow(
            binding!!.etichettaRisultatoCorrenteNominaleDispProtezioneTextView,
            binding!!.risultatoCorrenteNominaleDispProtezioneTextView
        )
        builder.addTable(risultatiTable)
        return builder.build()
    }

    /**
     * Returns calculate's flag: true only when new results were displayed.
     */
    override fun doCalculate(): Boolean = calculate()

    /**
     * Inputs are read and checked in form order, so the first invalid field throws and no later
     * field is read. It returns false after the purchase redirect or after a caught input error.
     */
    fun calculate(): Boolean {
        FragmentUtils.clearFocusAndHideKeyboard(this)

        // A calculation that needs the PRO version opens the purchase screen instead.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        // The ad is shown before validation, so a failed calculation still shows it.
        showInterstitialAd()
        try {
            val calcolo = SectionCalculator()
            val vCosPhi = 1.0
            calcolo.conductorsInParallel = 1
            calcolo.powerFactor = vCosPhi

            // Potenza apparecchio
            val p = ViewUtils.readDouble(binding!!.potenzaApparecchioEditText)
            // Zero or negative power is rejected, and the error carries the rejected value and the
            // power label.
            if (p <= 0) {
                throw ParametroNonValidoException(p, R.string.potenza_apparecchio_emergenza)
            }
            calcolo.power = p

            // Quantità apparecchi
            val qta = ViewUtils.readInt(binding!!.quantitaApparecchiEditText)
            if (qta <= 0) {
                throw ParametroNonValidoException(qta, R.string.quantita)
            }
            calcolo.conductorsInParallel = qta

            // Tensione di alimentazione
            val v = ViewUtils.readDouble(binding!!.tensioneEditText)
            if (v <= 0) {
                throw ParametroNonValidoException(v, R.string.tensione_monofase)
            }
            calcolo.voltage = v

            // CosPhi
            val vu = ViewUtils.readDouble(binding!!.fattorePotenzaEditText)
            // Only values in (0, 1] pass: 0.9 is accepted, while 0 and 1.2 are rejected. NaN is
            // tested on its own because any comparison with NaN is false, so NaN would slip past
            // the range checks. This error carries only a message resource, not the value.
            if (vu <= 0.0 || vu > 1.0 || vu.isNaN()) {
                throw ParametroNonValidoException(R.string.cosphi_non_valido)
            }
            calcolo.powerFactor = vu

            // Protezione scelta
            val dispositivoScelto = binding!!.dispositivoProtezioneSpinner.selectedItemPosition
            // The raw spinner index becomes the device type, so it depends on the entry order set
            // in onViewCreated.
            calcolo.deviceType = dispositivoScelto

            val risultato = calcolo.computeSection()

            val formatter: ValueFormatter = ConfiguredWidget(requireContext(), 1)
            binding!!.risultatoCorrenteImpiegoTextView.text = formatter.format(2, risultato.iB)
            binding!!.risultatoMinCorrenteDispProtezioneTextView.text = formatter.format(2, risultato.iMin)

            val iStandard = risultato.standardI
            // A null standard current is shown as "-"; otherwise, for example, 16 is shown as "16"
            // followed by the ampere unit string. Locale.ENGLISH keeps the digits independent of
            // the device locale.
            val risultatoStdI = if (iStandard != null) {
                String.format(
                    Locale.ENGLISH,
                    "%d %s",
                    iStandard,
                    getString(R.string.unit_ampere)
                )
            } else "-"
            binding!!.risultatoCorrenteNominaleDispProtezioneTextView.text = risultatoStdI

            // The table is revealed only after all three result views have been written.
            animationRisultati.showResults(binding!!.scrollView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hideResults()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hideResults()
        }
        // This line is reached only through the two caught exceptions; any other exception
        // propagates to the caller.
        return false
    }

}
