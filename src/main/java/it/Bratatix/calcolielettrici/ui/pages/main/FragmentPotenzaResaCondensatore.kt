/*
 * Works out the reactive power a capacitor actually delivers when its supply voltage and frequency
 * differ from its rated ones. onCreateView builds the binding, onViewCreated wires the inputs,
 * unit spinner, animator and button, and computeResult reads the five fields, checks them, applies
 * the formula and shows the value. createPdfDocument exports the same labels, fields and result.
 * Both binding and animationRisultati are shared state: onCreateView must run before
 * onViewCreated, and onViewCreated before any calculation.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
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

import app.binding.FragmentPotenzaResaCondensatoreBinding

import columns.ColumnWidths

import formatting.NumberFormatter

import guide.GuideContent

import utils.FragmentUtils

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import kotlin.math.pow

import pdf.PdfDocumentBuilder

import pdf.PdfTable

import views.ViewUtils

class FragmentPotenzaResaCondensatore : GeneralFragmentCalcolo() {

    /**
     * Non-null only between onCreateView and onDestroyView, so each binding!! below throws if
     * called outside that window.
     */
    private var binding: FragmentPotenzaResaCondensatoreBinding? = null
    /**
     * Set in onViewCreated; computeResult calls show or hide on it, so it must not run earlier.
     */
    private lateinit var animationRisultati: ResultAnimator

    /**
     * Builds the help page: one description text plus five parameter entries, listed in the same
     * order as the input fields on screen.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val descrizioneGuida = DescrizioneGuida(0)
        descrizioneGuida.textResIds = intArrayOf(R.string.guida_potenza_resa_condensatore)
        guideContent.descrizioneGuida = descrizioneGuida
        guideContent.parametriGuida = listOf(
            ParametroGuida(R.string.tensione_alimentazione, R.string.guida_tensione_rete),
            ParametroGuida(R.string.frequenza_alimentazione, R.string.guida_frequenza_rete),
            ParametroGuida(R.string.potenza_condensatore, R.string.guida_potenza_condensatore),
            ParametroGuida(R.string.tensione_condensatore, R.string.guida_tensione_condensatore),
            ParametroGuida(R.string.frequenza_condensatore, R.string.guida_frequenza_condensatore),
        )
        return guideContent
    }

    /**
     * Reads the views' current contents, so it needs a live binding; each row is label, entered
     * value and unit, in widths 50, 30 and 20.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfDoc = PdfDocumentBuilder(requireContext())
        pdfDoc.addTitle(element.title)

        val t = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        t.addRow(
            binding!!.tensioneAlimentazioneTextView,
            binding!!.tensioneAlimentazioneEditText,
            binding!!.umisuraTensioneAlimentazioneTextView,
        )
        t.addRow(
            binding!!.frequenzaAlimentazioneTextView,
            binding!!.frequenzaAlimentazioneEditText,
            binding!!.umisuraFrequenzaAlimentazioneTextView,
        )
        // The unit cell here is the spinner, so the PDF carries whichever power unit is selected.
        t.addRow(
            binding!!.potenzaCondensatoreTextView,
            binding!!.potenzaCondensatoreEditText,
            binding!!.umisuraPotenzaSpinner,
        )
        t.addRow(
            binding!!.tensioneCondensatoreTextView,
            binding!!.tensioneCondensatoreEditText,
            binding!!.umisuraTensioneCondensatoreTextView,
        )
        t.addRow(
            binding!!.frequenzaCondensatoreTextView,
            binding!!.frequenzaCondensatoreEditText,
            binding!!.umisuraFrequenzaCondensatoreTextView,
        )
        pdfDoc.addTable(t, 30)
        pdfDoc.addResult(binding!!.risultatoTextView)
        return pdfDoc.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the returned root is attached by the fragment framework.
        val view = inflater.inflate(R.layout.fragment_potenza_resa_condensatore, container, false)

        // Every child view is required; a missing one aborts with its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val calcolaButton = findRequiredView<Button>(R.id.calcola_button)
        val frequenzaAlimentazioneEditText = findRequiredView<EditText>(R.id.frequenza_alimentazione_edittext)
        val frequenzaAlimentazioneTextView = findRequiredView<TextView>(R.id.frequenza_alimentazione_textview)
        val frequenzaCondensatoreEditText = findRequiredView<EditText>(R.id.frequenza_condensatore_edittext)
        val frequenzaCondensatoreTextView = findRequiredView<TextView>(R.id.frequenza_condensatore_textview)
        val potenzaCondensatoreEditText = findRequiredView<EditText>(R.id.potenza_condensatore_edittext)
        val potenzaCondensatoreTextView = findRequiredView<TextView>(R.id.potenza_condensatore_textview)
        val risultatoTextView = findRequiredView<TextView>(R.id.risultato_textview)
        // The layout root must be a ScrollView, or this cast throws ClassCastException.
        val root = view as ScrollView
        val tensioneAlimentazioneEditText = findRequiredView<EditText>(R.id.tensione_alimentazione_edittext)
        val tensioneAlimentazioneTextView = findRequiredView<TextView>(R.id.tensione_alimentazione_textview)
        val tensioneCondensatoreEditText = findRequiredView<EditText>(R.id.tensione_condensatore_edittext)
        val tensioneCondensatoreTextView = findRequiredView<TextView>(R.id.tensione_condensatore_textview)
        val umisuraFrequenzaAlimentazioneTextView =
            findRequiredView<TextView>(R.id.umisura_frequenza_alimentazione_textview)
        val umisuraFrequenzaCondensatoreTextView =
            findRequiredView<TextView>(R.id.umisura_frequenza_condensatore_textview)
        val umisuraPotenzaSpinner = findRequiredView<Spinner>(R.id.umisura_potenza_spinner)
        val umisuraTensioneAlimentazioneTextView =
            findRequiredView<TextView>(R.id.umisura_tensione_alimentazione_textview)
        val umisuraTensioneCondensatoreTextView =
            findRequiredView<TextView>(R.id.umisura_tensione_condensatore_textview)

        // root fills both the first parameter and the one after risultatoTextView, so the outer
        // ScrollView serves as two of the binding's views.
        binding = FragmentPotenzaResaCondensatoreBinding(
            root,
            calcolaButton,
            frequenzaAlimentazioneEditText,
            frequenzaAlimentazioneTextView,
            frequenzaCondensatoreEditText,
            frequenzaCondensatoreTextView,
            potenzaCondensatoreEditText,
            potenzaCondensatoreTextView,
            risultatoTextView,
            root,
            tensioneAlimentazioneEditText,
            tensioneAlimentazioneTextView,
            tensioneCondensatoreEditText,
            tensioneCondensatoreTextView,
            umisuraFrequenzaAlimentazioneTextView,
            umisuraFrequenzaCondensatoreTextView,
            umisuraPotenzaSpinner,
            umisuraTensioneAlimentazioneTextView,
            umisuraTensioneCondensatoreTextView,
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view and would otherwise
        // hold the old hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator is tied to the result text and prepared before any show or hide call.
        animationRisultati = ResultAnimator(binding!!.risultatoTextView)
        animationRisultati.prepare()

        FragmentUtils.setupEditTexts(
            this,
            binding!!.tensioneAlimentazioneEditText,
            binding!!.frequenzaAlimentazioneEditText,
            binding!!.potenzaCondensatoreEditText,
            binding!!.tensioneCondensatoreEditText,
            binding!!.frequenzaCondensatoreEditText,
        )

        // The spinner only labels the result: the formula is linear in the rated power, so the
        // output is in the same unit as the input, var or kvar, and no conversion happens.
        ViewUtils.setItemsRes(
            binding!!.umisuraPotenzaSpinner,
            R.string.unit_volt_ampere_reactive,
            R.string.unit_kilovolt_ampere_reactive,
        )

        // The Boolean from computeResult is ignored here; doCalculate returns it to the caller.
        binding!!.calcolaButton.setOnClickListener { computeResult() }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun doCalculate(): Boolean {
        return computeResult()
    }

    /**
     * Returns true only when a result was computed and shown; every other path returns false.
     */
    fun computeResult(): Boolean {
        FragmentUtils.hideKeyboard(this)
        if (this.isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        // The ad is shown before any field is read, so an invalid or empty input still triggers
        // it.
        showInterstitialAd()
        try {
            val tensioneRete = ViewUtils.readDouble(binding!!.tensioneAlimentazioneEditText)
            // Each field is read and checked in screen order, so the first bad value is the one
            // reported. A NessunParametroException from any read goes to the missing-parameters
            // message.
            if (tensioneRete <= 0)
                throw ParametroNonValidoException(R.string.tensione_non_valida)

            val frequenzaRete = ViewUtils.readDouble(binding!!.frequenzaAlimentazioneEditText)
            // Frequencies must lie in the range (0, 400]; for example, 0 and 401 are rejected,
            // while 400 is accepted.
            if (frequenzaRete <= 0 || frequenzaRete > 400.0)
                throw ParametroNonValidoException(R.string.frequenza_non_valida)

            val potenzaCondensatore = ViewUtils.readDouble(binding!!.potenzaCondensatoreEditText)
            if (potenzaCondensatore <= 0)
                throw ParametroNonValidoException(
                    potenzaCondensatore,
                    R.string.potenza_condensatore,
                )

            val tensioneCondensatore = ViewUtils.readDouble(binding!!.tensioneCondensatoreEditText)
            // A positive rated voltage also keeps the voltage ratio in the formula from dividing
            // by zero.
            if (tensioneCondensatore <= 0)
                throw ParametroNonValidoException(
                    tensioneCondensatore,
                    R.string.tensione_condensatore,
                )

            val frequenzaCondensatore = ViewUtils.readDouble(binding!!.frequenzaCondensatoreEditText)
            // Same range as the supply frequency; a positive value also keeps the frequency ratio
            // from dividing by zero.
            if (frequenzaCondensatore <= 0 || frequenzaCondensatore > 400.0)
                throw ParametroNonValidoException(
                    frequenzaCondensatore,
                    R.string.frequenza_condensatore,
                )

            // Rated power scaled by the frequency ratio and the square of the voltage ratio
            val potenzaResa = frequenzaRete / frequenzaCondensatore *
                    ((tensioneRete / tensioneCondensatore).pow(2) * potenzaCondensatore)

            // Worked example: a 10 kvar capacitor rated 400 V 50 Hz on a 230 V 50 Hz supply gives
            // 1 × (230/400)² × 10 = 0.330625 × 10 = 3.30625. The same capacitor on 400 V 60 Hz
            // gives 60/50 × 1 × 10 = 12.
            val umisuraPotenza = binding!!.umisuraPotenzaSpinner.selectedItem.toString()

            // The result is the formatted number and the spinner label, separated by a space.
            binding!!.risultatoTextView.text = String.format(
                "%s %s",
                NumberFormatter.format(2, 0, potenzaResa),
                umisuraPotenza,
            )
            // The animation targets the scroll view that holds the result.
            animationRisultati.show(binding!!.risultatoScrollView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }
        // Reached only after a caught exception, so a failed attempt hides any earlier result
        // instead of leaving it on screen.
        animationRisultati.hide()
        return false
    }

}
