/*
 * Converts one pressure value into fourteen units and shows them all. onViewCreated fills the
 * spinner with the unit labels and wires the button to isInputValido. That method stores the input
 * in one PressureConverter field chosen by spinner position, lets fillPressureUnits derive the
 * others, and formats each result for mostraRisultati. hPa, kPa and MPa have no field of their
 * own: they go in and come out through pascal with a fixed factor. The label list, the when
 * branches and the results list share one order, so adding a unit means changing all three.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.os.Bundle
import android.view.View
import electrical.PressureConverter
import formatting.NumberFormatter
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils
import views.ViewUtils

class FragmentConversionePressione : GeneralFragmentMulticonversione() {

    /**
     * Fourteen labels, aligned by index with the spinner positions in isInputValido and with the
     * results list.
     */
    lateinit var unitaMisure: List<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here. Index 2 is hPa, 3 is kPa and 4 is MPa, and the scaling factors in
        // isInputValido assume exactly these positions.
        unitaMisure = listOf(
            getString(R.string.unit_bar), getString(R.string.unit_pascal),
            getString(R.string.unit_ettopascal), getString(R.string.unit_kilopascal),
            getString(R.string.unit_megapascal), getString(R.string.unit_atmosphere),
            getString(R.string.unit_newton_cm2), getString(R.string.unit_pound_inch2),
            getString(R.string.unit_pound_foot2), getString(R.string.unit_mmh2o),
            getString(R.string.unit_inh2o), getString(R.string.unit_kilogram_centimetre2),
            getString(R.string.unit_mmhg), getString(R.string.unit_inhg)
        )

        binding!!.inputTextview.setText(R.string.pressione)
        ViewUtils.setSpinnerItems(binding!!.umisuraSpinner, unitaMisure)

        binding!!.calcolaButton.setOnClickListener { isInputValido() }
    }

    /**
     * Help content with one description and one entry per unit, in the same order as the spinner.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(R.string.guida_conversione_pressione)
        guida.descrizione = descrizione
        guida.parametri = listOf(
            ParametroGuida(R.string.unit_bar, R.string.guida_bar),
            ParametroGuida(R.string.unit_pascal, R.string.guida_pa),
            ParametroGuida(R.string.unit_ettopascal, R.string.guida_hpa),
            ParametroGuida(R.string.unit_kilopascal, R.string.guida_kpa),
            ParametroGuida(R.string.unit_megapascal, R.string.guida_mpa),
            ParametroGuida(R.string.unit_atmosphere, R.string.guida_atm),
            ParametroGuida(R.string.unit_newton_cm2, R.string.guida_newton_cm2),
            ParametroGuida(R.string.unit_pound_inch2, R.string.guida_psi),
            ParametroGuida(R.string.unit_pound_foot2, R.string.guida_psf),
            ParametroGuida(R.string.unit_mmh2o, R.string.guida_mmh2o),
            ParametroGuida(R.string.unit_inh2o, R.string.guida_inh2o),
            ParametroGuida(R.string.unit_kilogram_centimetre2, R.string.guida_kg_cm2),
            ParametroGuida(R.string.unit_mmhg, R.string.guida_mmhg),
            ParametroGuida(R.string.unit_inhg, R.string.guida_inhg)
        )
        return guida
    }

    /**
     * True only after results are shown. False if the billing activity opens or the input is
     * missing or rejected.
     */
    override fun isInputValido(): Boolean {
        FragmentUtils.nascondiTastiera(this)
        // With this flag set, the billing activity opens and no conversion runs.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            // A new converter is made on each press, so no value from an earlier conversion
            // carries over.
            val convertitorePressione = PressureConverter()

            val valore = ViewUtils.getValore(binding!!.inputEdittext)
            // The position decides which field gets the input. An unknown position throws
            // IllegalArgumentException, which the catches below do not handle.
            val posizioneUnitaSpinner = binding!!.umisuraSpinner.selectedItemPosition

            // hPa, kPa e MPa vengono convertiti in pascal
            when (posizioneUnitaSpinner) {
                0 -> convertitorePressione.bar = valore
                1 -> convertitorePressione.pascal = valore
                // Example: 5 hPa is stored as 500 Pa, and the results list divides by 100 again,
                // showing 5 under the hPa label.
                2 -> convertitorePressione.pascal = valore * 100
                3 -> convertitorePressione.pascal = valore * 1000
                4 -> convertitorePressione.pascal = valore * 1000000
                5 -> convertitorePressione.atmosphere = valore
                // N/cm² is stored in tenKilopascal, since 1 N/cm² equals 10 kPa.
                6 -> convertitorePressione.tenKilopascal = valore
                7 -> convertitorePressione.psi = valore
                8 -> convertitorePressione.poundsPerSquareFoot = valore
                // The mmH2O entry is stored in kgfPerSquareMeter and read back from that same
                // field for the mmH2O label, so input and output stay paired.
                9 -> convertitorePressione.kgfPerSquareMeter = valore
                10 -> convertitorePressione.inchesWater = valore
                11 -> convertitorePressione.kgfPerSquareCm = valore
                // The mmHg entry uses the torr field both for input and for its result.
                12 -> convertitorePressione.torr = valore
                13 -> convertitorePressione.inchesMercury = valore
                else -> throw IllegalArgumentException("Posizione spinner umisura pressione non valida: $posizioneUnitaSpinner")
            }
            // Derives every other field from the one set above. It must run before the results are
            // read, or they would hold unset values.
            convertitorePressione.fillPressureUnits()

            // Every result uses the same format arguments. Entries 2 to 4 rescale pascal:
            // 2,500,000 Pa shows as 25000 hPa, 2500 kPa and 2.5 MPa.
            val risultati = listOf(
                NumberFormatter.format(8, 0, convertitorePressione.bar),
                NumberFormatter.format(8, 0, convertitorePressione.pascal),
                NumberFormatter.format(8, 0, convertitorePressione.pascal / 100),
                NumberFormatter.format(8, 0, convertitorePressione.pascal / 1000),
                NumberFormatter.format(8, 0, convertitorePressione.pascal / 1000000),
                NumberFormatter.format(8, 0, convertitorePressione.atmosphere),
                NumberFormatter.format(8, 0, convertitorePressione.tenKilopascal),
                NumberFormatter.format(8, 0, convertitorePressione.psi),
                NumberFormatter.format(8, 0, convertitorePressione.poundsPerSquareFoot),
                NumberFormatter.format(8, 0, convertitorePressione.kgfPerSquareMeter),
                NumberFormatter.format(8, 0, convertitorePressione.inchesWater),
                NumberFormatter.format(8, 0, convertitorePressione.kgfPerSquareCm),
                NumberFormatter.format(8, 0, convertitorePressione.torr),
                NumberFormatter.format(8, 0, convertitorePressione.inchesMercury)
            )

            // Results and labels pair by index; no heading is passed.
            mostraRisultati(null, risultati, unitaMisure)
            return true
        } catch (e: NessunParametroException) {
            // Both failures stop the animation, show their own message and end in return false.
            fermaAnimazione()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            fermaAnimazione()
            showInvalidParameterDialog(e)
        }
        return false
    }
}
