/*
 * Computes a motor's synchronous and actual speed from pole count, frequency and slip, and shows
 * both speeds as one text result. onCreateView inflates the binding, onViewCreated wires the
 * result animator, the input fields, the slip unit spinner and the calculate button, and
 * onDestroyView clears the binding, so every binding!! access is valid only between those two
 * callbacks. calculate reads the fields, passes them to AtexConstants, formats the two speeds and
 * animates them in. createPdfDocument later copies the same labels, inputs and result text into a
 * PDF table, and getCalculationSpecs supplies the guide text for each parameter and both results.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animation.ResultAnimator
import electrical.AtexConstants
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import it.lannono.calcolielettrici.huawei.databinding.FragmentVelocitaMotoreBinding
import columns.ColumnWidths
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import utils.FragmentUtils
import formatting.NumberFormatter
import views.prepareInput
import views.readDouble
import views.readInt
import views.setEntries

class FragmentVelocitaMotore : GeneralFragmentCalcolo() {

    /**
     * Nullable because the view hierarchy can be destroyed while the fragment lives on; it is set
     * in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentVelocitaMotoreBinding? = null
    /**
     * Created in onViewCreated, so calculate must not run before that, since reading an unset
     * lateinit throws.
     */
    private lateinit var animationRisultati: ResultAnimator

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(getElement().title)
        // Three columns at 50/30/20 width for label, value and unit; the poles row has no unit, so
        // it fills only two cells.
        val table = PdfTable(
            ColumnWidths(50, 30, 20),
        )
        table.addRow(binding!!.poliTextview, binding!!.poliEdittext)
        table.addRow(binding!!.frequenzaTextview, binding!!.frequenzaEdittext, binding!!.umisuraFrequenzaTextview)
        table.addRow(binding!!.scorrimentoTextview, binding!!.scorrimentoEditext, binding!!.umisuraScorrimentoSpinner)
        builder.addTable(table, 30)
        // The result is taken from the text view as it stands, so the PDF shows whatever text
        // calculate last wrote into it.
        builder.addResult(binding!!.risultatoTextview)
        builder.addFooter()
        return builder.build()
    }

    override fun isImperialMetricFragment(): Boolean = calculate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVelocitaMotoreBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be collected; any binding!! after this point
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val animation = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati = animation
        animation.setup()

        FragmentUtils.setupEditTexts(
            this,
            binding!!.poliEdittext, binding!!.frequenzaEdittext, binding!!.scorrimentoEditext
        )

        // Position 0 is the percentage entry and position 1 is a plain fraction; calculate relies
        // on this order when it scales the slip.
        binding!!.umisuraScorrimentoSpinner.setEntries(getString(R.string.punt_percent), "[0-1]")
        binding!!.frequenzaEdittext.prepareInput()

        binding!!.calcolaButton.setOnClickListener { calculate() }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            descrizione = DescrizioneGuida(0).apply {
                testi = intArrayOf(R.string.guida_velocita_motore)
            }
            parametri = listOf(
                ParametroGuida(
                    R.string.numero_poli,
                    intArrayOf(R.string.guida_poli_motore),
                ),
                ParametroGuida(
                    R.string.frequenza,
                    intArrayOf(R.string.guida_frequenza),
                ),
                ParametroGuida(
                    R.string.fattore_scorrimento,
                    intArrayOf(R.string.guida_scorrimento),
                ),
                ParametroGuida(
                    R.string.velocita_sincrona,
                    intArrayOf(R.string.guida_velocita_sincrona),
                ),
                ParametroGuida(
                    R.string.velocita_reale,
                    intArrayOf(R.string.guida_velocita_reale),
                )
            )
        }
    }


    fun calculate(): Boolean {
        FragmentUtils.beforeCalculation(this)
        // When this flag is set, no calculation runs: the billing screen opens and false is
        // returned. Otherwise an interstitial ad is shown before computing.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        } else {
            showInterstitialAd()
        }

        try {
            val poli = binding!!.poliEdittext.readInt()
            val frequenza = binding!!.frequenzaEdittext.readInt()
            // Slip is read as a double because it may be a fraction below one.
            val scorrimentoInserito = binding!!.scorrimentoEditext.readDouble()

            val velocitaSincrona = AtexConstants.synchronousSpeed(
                frequenza, poli
            )
            // The first spinner entry expresses the slip as a percentage
            val scorrimento = if (binding!!.umisuraScorrimentoSpinner.selectedItemPosition == 0) {
                // For example, 3 entered with the percent unit becomes 0.03, the same value as
                // typing 0.03 with the [0-1] unit.
                scorrimentoInserito / 100.0
            } else {
                scorrimentoInserito
            }
            // The actual speed takes the normalised slip rather than the raw input, so both unit
            // choices give the same result.
            val velocitaReale = AtexConstants.actualSpeed(
                frequenza, poli, scorrimento
            )

            val risultatoSincrono = String.format(
                "%s %s %s",
                getString(R.string.velocita_sincrona),
                NumberFormatter.format(2, 0, velocitaSincrona),
                getString(R.string.unit_rpm)
            )
            val risultatoReale = String.format(
                "%s %s %s",
                getString(R.string.velocita_reale),
                NumberFormatter.format(2, 0, velocitaReale),
                getString(R.string.unit_rpm)
            )
            // Both lines go into one text view, synchronous speed first, so the PDF result row
            // carries both speeds as well.
            binding!!.risultatoTextview.text = String.format(
                "%s\n%s",
                risultatoSincrono, risultatoReale
            )

            animationRisultati.animateResults(binding!!.scrollview)

            // true signals that a result is shown; every other path returns false.
            return true
        } catch (e: NessunParametroException) {
            // On either input exception the user gets a message and the previous result is hidden,
            // so no stale speeds stay visible after a failed attempt.
            showMissingParametersMessage()
            animationRisultati.hideResults()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hideResults()
        }

        return false
    }

    companion object

}
