/*
 * Computes the reactive power needed to compensate a transformer from two inputs, a power value
 * and a no-load current percentage, and shows it in kvar. onCreateView looks up every required
 * view and builds the binding, onViewCreated wires those views up, and onDestroyView clears the
 * binding. Every other method reads the views through binding!!, so it must run only while the
 * view exists. The calculate button and doCalculate both go through onButtonClick, which checks
 * the inputs, writes the result text and reveals it with the ResultAnimator. createPdfDocument
 * exports the same labels, inputs and result as a three-column table followed by the result line.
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
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import binding.FragmentRifasamentoTrasformatoreBinding
import utils.formatNumber

import columns.ColumnWidths
import utils.hideKeyboard
import utils.FragmentUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import pdf.PdfDocumentBuilder
import pdf.PdfTable
import views.ViewUtils
import animation.ResultAnimator

class FragmentRifasamentoTrasformatore : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the looked-up views are not kept after
     * the view is gone.
     */
    var binding: FragmentRifasamentoTrasformatoreBinding? = null
    /**
     * Created in onViewCreated; onButtonClick uses it to show or hide the result, so a calculation
     * before the view is created fails with an uninitialized lateinit error.
     */
    lateinit var animationRisultati: ResultAnimator

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(element.title)

        // Relative widths of the label, value and unit columns, in the same order as the three
        // cells each addRow passes.
        val taglieColonne = intArrayOf(50, 30, 20)
        PdfTable(ColumnWidths(taglieColonne)).apply {
            addRow(
                binding!!.potenzaTextview,
                binding!!.potenzaEdittext,
                binding!!.umisuraPotenzaTextview
            )

            addRow(
                binding!!.correnteVuotoTextview,
                binding!!.correnteVuotoEdittext,
                binding!!.umisuraCorrenteVuotoTextview
            )

            // The table is handed to the builder inside apply, after both rows, so the PDF
            // receives it complete.
            builder.addElement(this, 30)
        }

        // Takes the result text as currently shown, so the export holds the last calculation, or
        // whatever the view held if none has run.
        builder.addResult(binding!!.risultatoTextview)
        return builder.build()
    }

    /**
     * Same path as the button: returns true only when a result was computed and shown.
     */
    override fun doCalculate(): Boolean {
        return onButtonClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_rifasamento_trasformatore, container, false)
        // id always names the view being looked up, so when a lookup returns null the exception
        // below reports exactly that missing view.
        var id = R.id.calcola_button
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            id = R.id.corrente_vuoto_edittext
            val correnteVuotoEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.corrente_vuoto_edittext)
            if (correnteVuotoEdittext != null) {
                id = R.id.corrente_vuoto_textview
                val correnteVuotoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.corrente_vuoto_textview)
                if (correnteVuotoTextview != null) {
                    id = R.id.potenza_edittext
                    val potenzaEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.potenza_edittext)
                    if (potenzaEdittext != null) {
                        id = R.id.potenza_textview
                        val potenzaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.potenza_textview)
                        if (potenzaTextview != null) {
                            id = R.id.risultato_textview
                            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                            if (risultatoTextview != null) {
                                // The inflated root itself is cast to ScrollView; it is passed to
                                // the binding both as root and as the scrollview field.
                                val scrollview = view as ScrollView
                                id = R.id.umisura_corrente_vuoto_textview
                                val umisuraCorrenteVuotoTextview = ViewBindings.findChildViewById<TextView>(
                                    view,
                                    R.id.umisura_corrente_vuoto_textview
                                )
                                if (umisuraCorrenteVuotoTextview != null) {
                                    id = R.id.umisura_potenza_textview
                                    val umisuraPotenzaTextview = ViewBindings.findChildViewById<TextView>(
                                        view,
                                        R.id.umisura_potenza_textview
                                    )
                                    if (umisuraPotenzaTextview != null) {
                                        binding = FragmentRifasamentoTrasformatoreBinding(
                                            scrollview, calcolaButton, correnteVuotoEdittext,
                                            correnteVuotoTextview, potenzaEdittext, potenzaTextview,
                                            risultatoTextview, scrollview, umisuraCorrenteVuotoTextview,
                                            umisuraPotenzaTextview
                                        )
                                        // Reached only when every lookup succeeds; any null falls
                                        // through to the throw below.
                                        return scrollview
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this any binding!! throws, so callbacks must not touch the views once the view is
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            // prepare readies the result view for the later showResult and hideResult calls.
            animationRisultati = ResultAnimator(risultatoTextview).apply { prepare() }
            FragmentUtils.setupEditTexts(this@FragmentRifasamentoTrasformatore, potenzaEdittext, correnteVuotoEdittext)
            // The unit label is built from HTML so the 0 renders as a small subscript of I,
            // followed by %.
            umisuraCorrenteVuotoTextview.text = FragmentUtils.fromHtml("I<sub><small><small>0</small></small></sub>%")
            // The Boolean returned by onButtonClick is ignored here; only doCalculate passes it
            // on.
            calcolaButton.setOnClickListener { onButtonClick() }

            applyEdgeToEdgeInsets(root)
        }
    }

    fun onButtonClick(): Boolean {
        hideKeyboard(this)

        // When isCalculationEnabled is true the billing screen opens instead and no result is
        // computed.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        // The interstitial is requested on every attempt that gets past the billing check, whether
        // or not the inputs turn out valid.
        showInterstitialAd()

        try {
            binding!!.run {
                // If either parse throws NessunParametroException, control jumps to the catch
                // below, which hides the result and shows the missing-parameters message.
                val serviziATerra = ViewUtils.parseDouble(potenzaEdittext)

                val corrente = ViewUtils.parseDouble(correnteVuotoEdittext)
                // The percentage must lie in (0, 100]; it is checked before the power, so when
                // both are bad only the current error is reported.
                if (corrente <= 0.0 || corrente > 100.0) {
                    throw ParametroNonValidoException(corrente, R.string.corrente_vuoto)
                }

                if (serviziATerra <= 0.0) {
                    throw ParametroNonValidoException(serviziATerra, R.string.potenza)
                }

                // Worked example: power 400 with no-load current 2 gives 400 / 100 * 2 = 8, then
                // shown with the kvar unit string.
                val qRif = serviziATerra / 100 * corrente

                risultatoTextview.text =
                    "${formatNumber(3, 0, qRif)} ${getString(R.string.unit_kilovolt_ampere_reactive)}"
            }
            // The result is revealed only after its text is written, so the animation never shows
            // a stale value.
            animationRisultati.showResult(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            // On either error the previous result is hidden so it is not left next to the bad
            // input.
            animationRisultati.hideResult()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hideResult()
            showInvalidParameterDialog(e)
        }
        return false
    }

    /**
     * Guide content: a general description plus one entry per input, power first and no-load
     * current second, matching the order of the PDF rows.
     */
    override fun getCalculationSpecs(): GuideContent = GuideContent().apply {
        description = DescrizioneGuida(0).apply {
            textResIds = intArrayOf(R.string.guida_rifasamento)
        }
        parameters = listOf(
            ParametroGuida(
                R.string.potenza,
                intArrayOf(R.string.guida_potenza_nominale_trasformatore)
            ),
            ParametroGuida(
                R.string.corrente_vuoto,
                intArrayOf(R.string.guida_corrente_vuoto_trasformatore)
            )
        )
    }

}
