/*
 * Converts a conductor size given in one of five units (square millimetres, AWG, kcmil and two
 * diameter entries) into all the others. onViewCreated fills the unit spinner from the converters'
 * labels, and the compute button runs isInputValido. isInputValido picks the converter at the
 * spinner position and stores the input in one property of a ConductorSection. It then lets
 * completeValues derive the rest and passes five formatted values, with headings and unit labels,
 * to mostraRisultati. The converters list, the results list, the headings list and umisureString
 * are all paired by index.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.os.Bundle
import android.view.View
import electrical.ConductorSection
import utils.formatNumber
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import app.core.Awg
import units.ConvertitoreDiametri
import app.core.Inch
import app.core.Kcmil
import app.core.SquareMillimetre
import app.core.UnitBase
import utils.getStringResource
import utils.hideKeyboard
import views.setArrayAdapter
import views.stringValue
import views.value

class FragmentConversioneSezione : GeneralFragmentMulticonversione() {

    /**
     * The order here sets the spinner positions, and the results and headings lists in
     * isInputValido follow the same order, so reordering one means reordering the others.
     */
    val converters: List<UnitBase> = listOf(
        SquareMillimetre.instance,
        Awg.instance,
        Kcmil.instance,
        ConvertitoreDiametri.getInstance(),
        Inch.instance
    )
    lateinit var umisureString: ArrayList<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One label per converter, in converter order, so spinner position i names converters[i].
        umisureString = converters.map { it.getLabel(requireContext()) } as ArrayList<String>

        binding!!.inputTextview.setText(R.string.sezione)
        binding!!.umisuraSpinner.setArrayAdapter(umisureString)
        // The Boolean returned by the validation is discarded here; only its side effects (results
        // or error messages) matter on click.
        binding!!.calcolaButton.setOnClickListener { isInputValido() }
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(R.string.guida_conversione_grandezza_filo)
        parameters = listOf(
            ParametroGuida(R.string.unit_mm2, R.string.guida_sezione_mm2),
            ParametroGuida(R.string.unit_awg, R.string.guida_awg),
            ParametroGuida(R.string.unit_kcmil, R.string.guida_kcmil),
            ParametroGuida(R.string.unit_millimeter, R.string.guida_diametro_mm),
            ParametroGuida(R.string.unit_inch, R.string.guida_diametro_in),
        )
    }

    override fun isInputValido(): Boolean {
        hideKeyboard()

        // Empty input shows the missing-parameters message and returns before any parsing or
        // animation change.
        if (binding.inputEdittext.text.isNullOrEmpty()) {
            showMissingParametersMessage()
            return false
        }

        fermaAnimazione()
        try {
            val filo = ConductorSection()
            filo.sectionLabel = ""

            // The spinner position indexes converters directly, which is why both lists must share
            // their order.
            val sezioneConverter = converters[binding!!.umisuraSpinner.selectedItemPosition]
            // Each branch sets exactly one property of filo from the input. AWG reads the raw text
            // because its sizes are labels, while the other branches parse a number.
            when (sezioneConverter) {
                is SquareMillimetre -> {
                    val valore = binding!!.inputEdittext.value
                    filo.setArea(valore)
                }

                is Awg -> {
                    filo.setSectionLabel(binding!!.inputEdittext.stringValue)
                }

                is Kcmil -> {
                    val valore = binding!!.inputEdittext.value
                    // Zero and negative values are rejected with
                    // ParametroNonValidoException(valore, 0). For example, an input of 0 ends in
                    // the invalid-parameter dialog and shows no results.
                    if (valore <= 0.0) {
                        throw ParametroNonValidoException(valore, 0)
                    }
                    filo.sectionPerUnit = valore
                }

                is ConvertitoreDiametri -> {
                    val valore = binding!!.inputEdittext.value
                    if (valore <= 0.0) {
                        throw ParametroNonValidoException(valore, 0)
                    }
                    filo.diameter = valore
                }

                is Inch -> {
                    val valore = binding!!.inputEdittext.value
                    if (valore <= 0.0) {
                        throw ParametroNonValidoException(valore, 0)
                    }
                    filo.ampacity = valore
                }
            }

            // Derives the properties that were not set from the one the selected branch filled in.
            filo.completeValues()

            // Same order as converters: area, section label, kcmil value, diameter, inch value.
            val risultati = listOf(
                formatNumber(4, 0, filo.area),
                filo.sectionLabel,
                formatNumber(4, 0, filo.sectionPerUnit),
                formatNumber(4, 0, filo.diameter),
                formatNumber(4, 0, filo.ampacity)
            )

            // The first three results get the section heading and the last two the diameter
            // heading.
            val unitaSezioni = listOf(
                getStringResource(R.string.sezione, this),
                getStringResource(R.string.sezione, this),
                getStringResource(R.string.sezione, this),
                getStringResource(R.string.diametro, this),
                getStringResource(R.string.diametro, this)
            )

            mostraRisultati(unitaSezioni, risultati, umisureString)
            return true

        } catch (e: NessunParametroException) {
            fermaAnimazione()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            fermaAnimazione()
        }
        return false
    }

}
