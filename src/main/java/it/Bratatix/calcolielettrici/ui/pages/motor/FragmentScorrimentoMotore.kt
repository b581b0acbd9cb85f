/*
 * Computes a motor's slip from a synchronous speed and a rotor speed typed by the user, shows it
 * together with a second figure in rpm, and can export the inputs and the result as a PDF.
 * onCreateView finds each required child view and builds the binding. onViewCreated then sets up
 * the result animator, the two input fields and the calculate button. calculate reads both fields,
 * runs the two slip calculations and writes a two-line result, while createPdfDocument reads the
 * same bound views. The binding exists only between onCreateView and onDestroyView, and every
 * binding!! access outside that span throws NullPointerException.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor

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

import columns.ColumnWidths
import app.binding.ScorrimentoMotoreBinding

import guide.GuideContent

import pdf.PdfTable

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import animation.ResultAnimator

import utils.ListUtils2
import formatting.NumberFormatter


import utils.FragmentUtils

import views.ViewUtils

import electrical.AtexConstants

import pdf.PdfDocumentBuilder

class FragmentScorrimentoMotore : GeneralFragmentCalcolo() {

    /**
     * Non-null only from a successful onCreateView until onDestroyView; calculate and
     * createPdfDocument both dereference it with !!, so calling them after the view is destroyed
     * throws.
     */
    private var binding: ScorrimentoMotoreBinding? = null
    /**
     * Assigned in onViewCreated, and calculate uses it on both the success and the failure path,
     * so calculate must not run before onViewCreated or reading this lateinit field fails.
     */
    private lateinit var animationRisultati: ResultAnimator

    /**
     * Builds the help content from one description string and one entry per input field, each
     * pairing the field's label with its explanation: synchronous speed first, then rotor speed.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_scorrimento)
        }
        guida.parametri = ListUtils2.toList(
            arrayOf(
                ParametroGuida(
                    R.string.velocita_sincrona,
                    R.string.guida_velocita_sincrona
                ),
                ParametroGuida(
                    R.string.velocita_rotore,
                    R.string.guida_velocita_reale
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
        // Inflated without attaching to the container, because the root is returned to the
        // fragment framework rather than added here.
        val view = inflater.inflate(R.layout.fragment_scorrimento_motore, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.calcola_button
        // Each lookup first stores its id in missingId, so when any lookup returns null the
        // exception at the end names that view; the lookups stop at the first missing view.
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            missingId = R.id.risultato_textview
            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
            if (risultatoTextview != null) {
                // The layout root must itself be a ScrollView; any other root throws
                // ClassCastException here instead of the missing-view error.
                val scrollView = view as ScrollView
                missingId = R.id.umisura_velocita_rotore_textview
                val umisuraVelocitaRotoreTextview =
                    ViewBindings.findChildViewById<TextView>(view, R.id.umisura_velocita_rotore_textview)
                if (umisuraVelocitaRotoreTextview != null) {
                    missingId = R.id.umisura_velocita_sincrona_textview
                    val umisuraVelocitaSincronaTextview =
                        ViewBindings.findChildViewById<TextView>(view, R.id.umisura_velocita_sincrona_textview)
                    if (umisuraVelocitaSincronaTextview != null) {
                        missingId = R.id.velocita_rotore_edittext
                        val velocitaRotoreEdittext =
                            ViewBindings.findChildViewById<EditText>(view, R.id.velocita_rotore_edittext)
                        if (velocitaRotoreEdittext != null) {
                            missingId = R.id.velocita_rotore_textview
                            val velocitaRotoreTextview =
                                ViewBindings.findChildViewById<TextView>(view, R.id.velocita_rotore_textview)
                            if (velocitaRotoreTextview != null) {
                                missingId = R.id.velocita_sincrona_edittext
                                val velocitaSincronaEdittext =
                                    ViewBindings.findChildViewById<EditText>(view, R.id.velocita_sincrona_edittext)
                                if (velocitaSincronaEdittext != null) {
                                    missingId = R.id.velocita_sincrona_textview
                                    val velocitaSincronaTextview =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.velocita_sincrona_textview)
                                    if (velocitaSincronaTextview != null) {
                                        // The scroll view fills both the first and the fourth
                                        // constructor slot; all the other slots take the views
                                        // found above.
                                        binding = ScorrimentoMotoreBinding(
                                            scrollView,
                                            calcolaButton,
                                            risultatoTextview,
                                            scrollView,
                                            umisuraVelocitaRotoreTextview,
                                            umisuraVelocitaSincronaTextview,
                                            velocitaRotoreEdittext,
                                            velocitaRotoreTextview,
                                            velocitaSincronaEdittext,
                                            velocitaSincronaTextview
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
        // Reached only when a lookup returned null, so missingId holds the id of the first absent
        // view and the message shows its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment no longer holds the destroyed view hierarchy; from here on, any
        // binding!! in this class throws until a new view is created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator wraps the result text view and is reset before the button can trigger a
        // calculation.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati.reset()
        FragmentUtils.setupInputs(
            this,
            binding!!.velocitaSincronaEdittext,
            binding!!.velocitaRotoreEdittext
        )
        // The button's only job is to run calculate; its Boolean result is ignored here.
        binding!!.calcolaButton.setOnClickListener { calculate() }
        applyEdgeToEdgeInsets(binding!!.root)
    }

    /**
     * Runs a full calculation and returns calculate's result, which is true only when a result was
     * written.
     */
    public override fun isImperialMetricFragment() = calculate()

    /**
     * Returns true only when both values were read and a result was written. A
     * NessunParametroException or ParametroNonValidoException raised while reading or computing
     * shows the matching message, hides the result and returns false.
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
        try {
            val velocitaSincrona =
                ViewUtils.getDouble(binding!!.velocitaSincronaEdittext)
            val velocitaRotore =
                ViewUtils.getDouble(binding!!.velocitaRotoreEdittext)
            // Both outputs come from the same pair of speeds: the first is labelled as a
            // percentage and the second with the rpm unit.
            val scorrimento = AtexConstants.calcolaScorrimento(velocitaSincrona, velocitaRotore)
            val velocitaRealeRotore = AtexConstants.calcolaScorrimentoRpm(
                velocitaSincrona,
                velocitaRotore
            )

            // Each value is formatted and joined to its unit with one space. The final text puts
            // the slip line first and the rpm line second, separated by a newline.
            val risultatoScorrimento = String.format(
                "%s %s",
                NumberFormatter.format(2, 0, scorrimento),
                getString(R.string.punt_percent)
            )
            val risultatoVelocita = String.format(
                "%s %s",
                NumberFormatter.format(2, 0, velocitaRealeRotore),
                getString(R.string.unit_rpm)
            )

            binding!!.risultatoTextview.text = String.format("%s\n%s", risultatoScorrimento, risultatoVelocita)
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
     * Writes the title, a table of label, entered text and unit for both speeds, then the result
     * text and a footer. It reads the live views, so the PDF shows whatever the fields and the
     * result view hold at that moment, even if no calculation has run since the last edit.
     */
    override fun createPdfDocument(): PdfDocument {
        val creatore = PdfDocumentBuilder(requireContext())
        creatore.addTitle(getElement().title)

        // Relative widths of the label, value and unit columns; they add up to 100.
        val weights = intArrayOf(50, 30, 20)
        val tabellaDati = PdfTable(ColumnWidths(weights))
        tabellaDati.addRow(
            binding!!.velocitaSincronaTextview,
            binding!!.velocitaSincronaEdittext,
            binding!!.umisuraVelocitaSincronaTextview
        )
        tabellaDati.addRow(
            binding!!.velocitaRotoreTextview,
            binding!!.velocitaRotoreEdittext,
            binding!!.umisuraVelocitaRotoreTextview
        )
        creatore.addTable(tabellaDati, 30)

        creatore.addResult(binding!!.risultatoTextview)
        creatore.addFooter()
        return creatore.build()
    }
}
