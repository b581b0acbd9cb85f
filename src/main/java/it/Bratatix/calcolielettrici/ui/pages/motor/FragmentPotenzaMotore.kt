/*
 * Computes a motor's output power from current type, voltage, current, power factor and
 * efficiency, shows it on two lines, and exports inputs and result to a PDF. onCreateView builds
 * the binding by looking up each required child view, and onViewCreated wires listeners and fills
 * default values. calculate runs from the button and from isImperialMetricFragment, and
 * createPdfDocument reads the same bound views. The binding lives from onCreateView until
 * onDestroyView, so every method that reads binding expects to run between those two calls.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor

import app.core.ConfiguredWidget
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

import animation.ResultAnimator

import app.binding.FragmentPotenzaMotoreBinding

import app.defaults.AppSettings
import columns.ColumnWidths

import electrical.CalcoliIntensita
import electrical.DatiLeggeOhm

import utils.FragmentUtils

import guide.GuideContent

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R


import pdf.PdfDocumentBuilder

import pdf.PdfTable


import utils.ListUtils2
import formatting.NumberFormatter

import views.ViewUtils

class FragmentPotenzaMotore : GeneralFragmentCalcolo() {

    /**
     * Created in onAttach, which runs before onViewCreated, so it is ready when the defaults and
     * listeners there use it.
     */
    private lateinit var defaultValues: AppSettings
    private lateinit var animationRisultati: ResultAnimator
    /**
     * Nullable so onDestroyView can drop the views and the fragment does not keep them once they
     * are destroyed.
     */
    private var binding: FragmentPotenzaMotoreBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_potenza_motore,
                container, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.calcola_button
        // The block returns null at the first view it cannot find; id still holds that view's id,
        // which the exception below uses to name it.
        val newBinding = run {
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run null
            id = R.id.cosphi_edittext
            val cosphiEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = R.id.cosphi_textview
            val cosphiTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.intensita_edittext
            val intensitaEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = R.id.intensita_textview
            val intensitaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.rendimento_edittext
            val rendimentoEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = R.id.rendimento_textview
            val rendimentoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.risultato_textview
            val risultatoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            // The inflated root is cast to ScrollView and passed twice to the binding constructor,
            // as the first and the tenth argument.
            val root = view as ScrollView
            id = R.id.tableLayout
            ViewBindings.findChildViewById<TableLayout>(view, id) ?: return@run null
            id = R.id.tensione_edittext
            val tensioneEditText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = R.id.tensione_textview
            val tensioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.tipocorrente_view
            val tipoCorrenteView = ViewBindings.findChildViewById<TipoCorrenteView>(view, id) ?: return@run null
            id = R.id.umisura_intensita_textview
            val umisuraIntensitaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.umisura_rendimento_textview
            val umisuraRendimentoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.umisura_tensione_textview
            val umisuraTensioneTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            FragmentPotenzaMotoreBinding(root, calcolaButton, cosphiEditText, cosphiTextView,
                    intensitaEditText, intensitaTextView, rendimentoEditText, rendimentoTextView,
                    risultatoTextView, root, tensioneEditText, tensioneTextView, tipoCorrenteView,
                    umisuraIntensitaTextView, umisuraRendimentoTextView, umisuraTensioneTextView)
        }
        if (newBinding != null) {
            binding = newBinding
            return view
        }
        // Reached only when a lookup failed, so the message names the missing view's resource
        // instead of failing later on a null field.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this every binding!! access would throw, so nothing should touch the views between
        // here and the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new animator is made for each view because it wraps this view's result TextView;
        // prepare runs before any showResult or hideResult call.
        animationRisultati = ResultAnimator(binding!!.risultatoTextView)
        animationRisultati.prepare()
        FragmentUtils.setupEditTexts(this,
                binding!!.tensioneEditText,
                binding!!.intensitaEditText,
                binding!!.cosphiEditText,
                binding!!.rendimentoEditText)
        // Changing the current type reapplies the voltage, current and cos phi defaults for the
        // newly chosen type.
        binding!!.tipoCorrenteView.setOnItemSelectedListener { tipo ->
            defaultValues.applyCurrentForVoltageDefault(tipo, binding!!.tensioneEditText, binding!!.intensitaEditText)
            defaultValues.applyCosPhiDefault(tipo, binding!!.cosphiTextView, binding!!.cosphiEditText)
        }
        ViewUtils.configureCosPhiEditText(binding!!.cosphiEditText)
        binding!!.calcolaButton.setOnClickListener { calculate() }
        applyEdgeToEdgeInsets(binding!!.root)

        // At start-up the IfEmpty variants are called with the currently selected type instead of
        // the overwriting calls used by the listener.
        val tipoCorrente = binding!!.tipoCorrenteView.selectedItem
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(tipoCorrente,
                binding!!.tensioneEditText, binding!!.intensitaEditText)
        defaultValues.applyCosPhiDefaultIfEmpty(binding!!.tipoCorrenteView.selectedItem,
                binding!!.cosphiTextView, binding!!.cosphiEditText)
    }

    /**
     * One guide entry per input, in the order the inputs are read and printed: current type,
     * voltage, current, power factor, efficiency.
     */
    override fun getCalculationSpecs(): GuideContent? {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(0).apply {
            testi = intArrayOf(R.string.guida_potenza_attiva)
        }
        guida.parametri = ListUtils2.asList(arrayOf(
                ParametroGuida(R.string.tipo_corrente,
                        intArrayOf(R.string.guida_tipo_corrente)),
                ParametroGuida(R.string.tensione,
                        intArrayOf(R.string.guida_tensione,
                                R.string.guida_inserimento_tensione)),
                ParametroGuida(R.string.corrente,
                        intArrayOf(R.string.guida_corrente_motore)),
                ParametroGuida(R.string.fattore_potenza,
                        intArrayOf(R.string.guida_fattore_potenza)),
                ParametroGuida(R.string.rendimento,
                        intArrayOf(R.string.guida_rendimento_motore))
        ))
        return guida
    }

    /**
     * Returns calculate's result, so this call reruns the whole calculation, including the
     * keyboard, billing and interstitial steps.
     */
    override fun isImperialMetricFragment(): Boolean = calculate()

    private fun calculate(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When this returns true the billing screen opens and no input is read; the result view is
        // left unchanged.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        // Both caught exception types hide the result and return false, so true means the result
        // text was just written and shown.
        return try {
            val dati = DatiLeggeOhm()

            dati.tipoCorrente = binding!!.tipoCorrenteView.selectedItem
            dati.tensione = ViewUtils.getDoubleValue(binding!!.tensioneEditText)
            dati.corrente = ViewUtils.getDoubleValue(binding!!.intensitaEditText)
            dati.phi = ViewUtils.getDoubleValue(binding!!.cosphiEditText)

            val rendimento = ViewUtils.getDoubleValue(binding!!.rendimentoEditText)
            // Efficiency must lie in 40 to 100 inclusive: 39.9 or 100.1 throws, 40 and 100 pass.
            if (rendimento < 40.0 || rendimento > 100.0) {
                throw ParametroNonValidoException(rendimento, R.string.rendimento)
            }

            // The active power is scaled by efficiency as a percentage; for example an active
            // power of 10000 at efficiency 85 gives 10000 * 85 / 100 = 8500.
            val potenza = CalcoliIntensita.calcolaPotenzaAttiva(dati) * rendimento / 100

            val potenzaHp = ConfiguredWidget(requireContext(), 3).format(3, potenza)
            val measurementSystem = defaultValues.getDefaultHorsepower()
            // The two factors of 1000 cancel, so the shown figure is the power divided by the
            // getFactor() (watts per horsepower) of the horsepower the settings give.
            val potenzaCV = NumberFormatter.formatDecimal(2, 0,
                    potenza / 1000.0 * 1000.0 / measurementSystem.getFactor())

            // Two lines are shown: the power formatted by ConfiguredWidget, then the converted
            // figure with the horsepower unit.
            binding!!.risultatoTextView.text = String.format("%s\n%s",
                    potenzaHp, "$potenzaCV ${getString(R.string.unit_horsepower)}")
            // Reached only after the text is set, so the animation always shows the latest
            // figures.
            animationRisultati.showResult(binding!!.scrollView)
            true
        } catch (e: NessunParametroException) {
            // Missing input clears the shown result as well as showing the message, so the user is
            // not left with an answer for the previous values.
            showMissingParametersMessage()
            animationRisultati.hideResult()
            false
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hideResult()
            false
        }
    }

    /**
     * The PDF is built from the current contents of the views, so its result is whatever text
     * calculate last wrote into the result view.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.setTitle(pdfBuilder, getElement().title)
        // Three columns with relative widths 50, 30 and 20: label, entered value and unit.
        val table = PdfTable(ColumnWidths(
                intArrayOf(50, 30, 20))
        )

        table.addTipoCorrente(binding!!.tipoCorrenteView)
        table.addRow(binding!!.tensioneTextView, binding!!.tensioneEditText,
                binding!!.umisuraTensioneTextView)
        table.addRow(binding!!.intensitaTextView, binding!!.intensitaEditText,
                binding!!.umisuraIntensitaTextView)
        // The cos phi row is added only while its label is enabled, and it has no unit column.
        if (binding!!.cosphiTextView.isEnabled)
            table.addRow(binding!!.cosphiTextView, binding!!.cosphiEditText)
        table.addRow(binding!!.rendimentoTextView, binding!!.rendimentoEditText,
                binding!!.umisuraRendimentoTextView)

        pdfBuilder.addTable(table, 30)
        // Result and footer follow the input table, in that order, before build produces the
        // document.
        pdfBuilder.addResult(binding!!.risultatoTextView)
        pdfBuilder.addFooter()
        return pdfBuilder.build()
    }
}
