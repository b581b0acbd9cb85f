/*
 * Computes the capacitor for a single-phase motor from power, efficiency, voltage and frequency,
 * and shows the result in microfarads. The views are looked up in onCreateView and packed into a
 * FormViews holder; the private FormViews getters at the end of the file map them back to named
 * properties. onViewCreated fills the power-unit spinner, applies the voltage default and wires
 * the button to calculate. calculate converts power to watts, calls MotoriUtils and animates the
 * result into view. createPdfDocument reads the same views to build a report with the inputs, the
 * result and four diagrams.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor

import android.content.Context
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import animation.ResultAnimator

import app.binding.FormViews

import app.defaults.AppSettings
import columns.ColumnWidths

import pdf.PdfDocumentBuilder

import utils.FragmentUtils
import S0.setupInputs

import guide.GuideContent

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente
import it.Bratatix.calcolielettrici.calcoli.MotoriUtils
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import formatting.NumberFormatter

import elements.ChartDrawable
import elements.ChartSeries
import pdf.PdfTable
import pdfelements.TextBlock
import pdfelements.TextStyle

import views.getDoubleValue
import views.ViewUtils

class FragmentCondensatoreAvviamentoMotore : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! calls only work while the
     * view exists.
     */
    var binding: FormViews? = null
    /**
     * Created in onViewCreated; calculate must not run before that.
     */
    lateinit var animationRisultati: ResultAnimator
    /**
     * Assigned in onAttach, which runs before onViewCreated reads it to apply the voltage default
     * and before calculate reads the horsepower factor.
     */
    lateinit var defaultValues: AppSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_condensatore_avviamento_motore, container, false
        )

        // Throws for the first view missing from the layout
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val calcolaButton = findRequired<Button>(R.id.calcola_button)
        val condAvviamentoAntiorarioImageView = findRequired<ImageView>(R.id.condAvviamentoAntiorarioImageView)
        val condAvviamentoOrarioImageView = findRequired<ImageView>(R.id.condAvviamentoOrarioImageView)
        val condMarciaAntiorarioImageView = findRequired<ImageView>(R.id.condMarciaAntiorarioImageView)
        val condMarciaOrarioImageView = findRequired<ImageView>(R.id.condMarciaOrarioImageView)
        val didascaliaTextview = findRequired<TextView>(R.id.didascalia_textview)
        val frequenzaEdittext = findRequired<EditText>(R.id.frequenza_edittext)
        val frequenzaTextview = findRequired<TextView>(R.id.frequenza_textview)
        val potenzaEdittext = findRequired<EditText>(R.id.potenza_edittext)
        val potenzaTextview = findRequired<TextView>(R.id.potenza_textview)
        val rendimentoEdittext = findRequired<EditText>(R.id.rendimento_edittext)
        val rendimentoTextview = findRequired<TextView>(R.id.rendimento_textview)
        val risultatoTextview = findRequired<TextView>(R.id.risultato_textview)
        // The inflated root is cast directly, so the layout's root element must be a ScrollView or
        // this throws ClassCastException.
        val scrollview = view as ScrollView
        val tensioneEdittext = findRequired<EditText>(R.id.tensione_edittext)
        val tensioneTextview = findRequired<TextView>(R.id.tensione_textview)
        val umisuraFrequenzaTextview = findRequired<TextView>(R.id.umisura_frequenza_textview)
        val umisuraPotenzaSpinner = findRequired<Spinner>(R.id.umisura_potenza_spinner)
        val umisuraRendimentoTextview = findRequired<TextView>(R.id.umisura_rendimento_textview)
        val umisuraTensioneTextview = findRequired<TextView>(R.id.umisura_tensione_textview)

        // FormViews takes its views by position, and the scroll view goes in twice; the extension
        // getters at the bottom of the file are the only record of which slot holds which view.
        binding = FormViews(
            scrollview, calcolaButton, condAvviamentoAntiorarioImageView, condAvviamentoOrarioImageView,
            condMarciaAntiorarioImageView, condMarciaOrarioImageView, didascaliaTextview,
            frequenzaEdittext, frequenzaTextview, potenzaEdittext, potenzaTextview,
            rendimentoEdittext, rendimentoTextview, risultatoTextview, scrollview, tensioneEdittext,
            tensioneTextview, umisuraFrequenzaTextview, umisuraPotenzaSpinner,
            umisuraRendimentoTextview, umisuraTensioneTextview
        )
        return scrollview
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        // Prepares the result view before any calculation so that showResult and hideResult have a
        // starting state.
        animationRisultati.prepare()

        // The efficiency field is not passed here, so it does not get the setup applied to the
        // other three inputs.
        setupInputs(
            binding!!.potenzaEdittext, binding!!.tensioneEdittext, binding!!.frequenzaEdittext
        )

        // The order of these items fixes the spinner positions that calculate relies on: 0 is
        // watts, 1 is kilowatts, 2 is horsepower.
        ViewUtils.setItemsRes(binding!!.umisuraPotenzaSpinner,
            R.string.unit_watt, R.string.unit_kilowatt, R.string.unit_horsepower
        )
        // Selects kilowatts by default.
        binding!!.umisuraPotenzaSpinner.setSelection(1)

        binding!!.calcolaButton.setOnClickListener { calculate() }

        applyEdgeToEdgeInsets(binding!!.root)

        // Applies the settings' default for single-phase current, given the voltage and power
        // fields.
        defaultValues.applyCurrentForVoltageDefault(
            DatiCorrente.TipoCorrente.MONOFASE,
            binding!!.tensioneEdittext,
            binding!!.potenzaEdittext
        )
    }

    /**
     * Lets the base class trigger the same path as the button.
     */
    override fun doCalculate(): Boolean = calculate()

    fun calculate(): Boolean {
        // Hides the keyboard first, so it does not cover the result or a dialog on any of the
        // paths below.
        FragmentUtils.nascondiTastiera(this)

        // When isCalculationEnabled is true, this opens billing and returns false without
        // computing or showing an ad.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()

        try {
            val posizioneUMisura = binding!!.umisuraPotenzaSpinner.selectedItemPosition
            // Normalises the power to watts; for example, 1.5 entered with kW selected gives
            // 1500.0, and HP uses the factor from the stored horsepower default.
            val potenzaWatt = when (posizioneUMisura) {
                0 -> binding!!.potenzaEdittext.getDoubleValue() // W
                1 -> 1000 * binding!!.potenzaEdittext.getDoubleValue() // kW
                2 -> binding!!.potenzaEdittext.getDoubleValue() * defaultValues.getDefaultHorsepower().getFactor() // HP
                else -> throw IllegalArgumentException("Posizione spinner u.misura potenza non valida: $posizioneUMisura")
            }
            val tensione = binding!!.tensioneEdittext.getDoubleValue() // V
            val frequenza = binding!!.frequenzaEdittext.getDoubleValue() // Hz
            // Efficiency is passed on exactly as typed, with no unit conversion.
            val rendimento = binding!!.rendimentoEdittext.getDoubleValue()

            // Arguments go in the order watts, efficiency, volts, hertz.
            val capacitaMicrofarad = MotoriUtils.calcolaCondensatoreAvviamentoUF(
                potenzaWatt, rendimento, tensione, frequenza
            )

            // The formatted number and the microfarad unit string are joined with a single space.
            binding!!.risultatoTextview.text =
                String.format(
                    "%s %s",
                    NumberFormatter.format(2, 0, capacitaMicrofarad),
                    getString(R.string.unit_microfarad)
                )

            // Reveals the result inside the scroll view only after the text has been set.
            animationRisultati.showResult(binding!!.scrollview)
            return true
        } catch (ignored: NessunParametroException) {
            animationRisultati.hideResult()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hideResult()
            showInvalidParameterDialog(e)
        }
        return false
    }

    /**
     * Lists the guide parameters in the same order as the form fields: power, efficiency, voltage,
     * frequency.
     */
    override fun getCalculationSpecs(): GuideContent {
        return GuideContent(
            DescrizioneGuida(
                R.string.testo_condensatore_motore_monofase
            ),
            listOf(
                ParametroGuida(
                    R.string.potenza, R.string.guida_potenza_nominale_motore
                ),
                ParametroGuida(
                    R.string.rendimento, R.string.guida_rendimento_motore
                ),
                ParametroGuida(R.string.tensione, R.string.guida_tensione_monofase),
                ParametroGuida(R.string.frequenza, R.string.guida_frequenza)
            )
        )
    }

    /*
     * PDF
     */

    override fun createPdfDocument(): PdfDocument {
        // The order of the calls in this block is the order in which content appears in the PDF.
        return PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)

            // The caption text view is rendered small and centred above the input table.
            addElement(TextBlock(binding!!.didascaliaTextview).apply {
                setStyle(TextStyle.SMALL)
                setAlignment(Layout.Alignment.ALIGN_CENTER)
            }, 15)

            // A three-column table with width weights 50, 30 and 20; each row holds a label, a
            // value field, and a unit view (the power spinner or a unit text view).
            addElement(PdfTable(ColumnWidths(50, 30, 20)).apply {
                addRow(
                    binding!!.potenzaTextview,
                    binding!!.potenzaEdittext, binding!!.umisuraPotenzaSpinner
                )
                addRow(
                    binding!!.rendimentoTextview, binding!!.rendimentoEdittext, binding!!.umisuraRendimentoTextview
                )
                addRow(
                    binding!!.tensioneTextview, binding!!.tensioneEdittext, binding!!.umisuraTensioneTextview
                )
                addRow(
                    binding!!.frequenzaTextview, binding!!.frequenzaEdittext, binding!!.umisuraFrequenzaTextview
                )
            }, 30)

            // Copies the result text as it is currently shown.
            addResult(binding!!.risultatoTextview)

            // Places the drawables of the two condAvviamento image views side by side, each at
            // scale 0.2 with a black circle colour.
            addElement(ChartSeries(ColumnWidths(50, 50)).apply {
                addCell(
                    ChartDrawable(binding!!.condAvviamentoOrarioImageView.drawable, null, null).apply {
                        scale = 0.2
                        circleColor = Color.BLACK
                    }
                )
                addCell(
                    ChartDrawable(binding!!.condAvviamentoAntiorarioImageView.drawable, null, null).apply {
                        scale = 0.2
                        circleColor = Color.BLACK
                    }
                )
            }, 40)

            // Same layout for the two condMarcia image views.
            addElement(ChartSeries(ColumnWidths(50, 50)).apply {
                addCell(
                    ChartDrawable(binding!!.condMarciaOrarioImageView.drawable, null, null).apply {
                        scale = 0.2
                        circleColor = Color.BLACK
                    }
                )
                addCell(
                    ChartDrawable(binding!!.condMarciaAntiorarioImageView.drawable, null, null).apply {
                        scale = 0.2
                        circleColor = Color.BLACK
                    }
                )
            }, 40)

            addFooter()
        }.build()
    }
}

// FormViews holds this layout's views under its positional names (its constructor for this layout).
private val FormViews.calcolaButton get() = confirmButton
/**
 * Each getter casts a FormViews slot to the type this layout put there, so a slot holding a
 * different view type fails with ClassCastException when accessed.
 */
private val FormViews.condAvviamentoAntiorarioImageView get() = secondSpinner as ImageView
private val FormViews.condAvviamentoOrarioImageView get() = thirdSpinner as ImageView
private val FormViews.condMarciaAntiorarioImageView get() = fourthSpinner as ImageView
private val FormViews.condMarciaOrarioImageView get() = fifthSpinner as ImageView
private val FormViews.didascaliaTextview get() = firstLabel as TextView
private val FormViews.frequenzaEdittext get() = secondInput as EditText
private val FormViews.frequenzaTextview get() = secondLabel as TextView
private val FormViews.potenzaEdittext get() = thirdInput as EditText
private val FormViews.potenzaTextview get() = thirdLabel as TextView
private val FormViews.rendimentoEdittext get() = fourthInput as EditText
private val FormViews.rendimentoTextview get() = fourthLabel as TextView
private val FormViews.risultatoTextview get() = fifthLabel as TextView
private val FormViews.scrollview get() = resultScroll
private val FormViews.root get() = formScroll
private val FormViews.tensioneEdittext get() = tenthLabel as EditText
private val FormViews.tensioneTextview get() = sixthLabel as TextView
private val FormViews.umisuraFrequenzaTextview get() = seventhLabel as TextView
private val FormViews.umisuraPotenzaSpinner get() = firstSpinner
private val FormViews.umisuraRendimentoTextview get() = eighthLabel as TextView
private val FormViews.umisuraTensioneTextview get() = ninthLabel as TextView
