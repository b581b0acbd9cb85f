package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.os.Bundle
import android.view.View
import electrical.ConvertitorePressione
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import k6.w
import utils.FragmentUtils
import views.ViewUtils

class FragmentConversionePressione : GeneralFragmentMulticonversione() {

    lateinit var unitaMisure: List<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fourteen labels. Their index order must match the when branches and the results list,
        // because mostraRisultati pairs each result with the label at the same position.
        unitaMisure = listOf(
            getString(R.string.unit_bar), getString(R.string.unit_pascal),
            getString(R.string.unit_ettopascal), getString(R.string.unit_kilopascal),
            getString(R.string.unit_megapascal), getString(R.string.unit_atmosphere),
            getString(R.string.unit_newton_cm2), getString(R.string.unit_pound_inch2),
            getString(R.string.unit_pound_foot2), getString(R.string.unit_mmh2o),
            getString(R.string.unit_inh2o), getString(R.string.unit_kilogram_centimetre2),
            getString(R.string.unit_mmhg), getString(R.string.unit_inhg)
        )

        inputBinding!!.titolo.setText(R.string.pressione)
        ViewUtils.setListenerUnitaMisura(inputBinding!!.spinnerUnitaMisura, unitaMisure)

        inputBinding!!.pulsanteCalcola.setOnClickListener { calcolaRisultato() }
    }

    override fun getSpecifiche(): GuideContent {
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

    override fun isInputValido(): Boolean {
        FragmentUtils.nascondiTastiera(this)
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            // A fresh converter per calculation keeps values from an earlier conversion from
            // leaking into this one.
            val convertitorePressione = ConvertitorePressione()

            val valore = ViewUtils.getValore(inputBinding!!.inputValore)
            val posizioneUnitaSpinner = inputBinding!!.spinnerUnitaMisura.selectedItemPosition

            // hPa, kPa e MPa vengono convertiti in pascal
            when (posizioneUnitaSpinner) {
                0 -> convertitorePressione.bar = valore
                1 -> convertitorePressione.pa = valore
                2 -> convertitorePressione.pa = valore * 100
                3 -> convertitorePressione.pa = valore * 1000
                4 -> convertitorePressione.pa = valore * 1000000
                5 -> convertitorePressione.atm = valore
                6 -> convertitorePressione.daPa = valore
                7 -> convertitorePressione.psi = valore
                8 -> convertitorePressione.psf = valore
                9 -> convertitorePressione.mmH2O = valore
                10 -> convertitorePressione.inH2O = valore
                11 -> convertitorePressione.kgcm2 = valore
                12 -> convertitorePressione.torr = valore
                13 -> convertitorePressione.inHg = valore
                else -> throw IllegalArgumentException("Posizione spinner umisura pressione non valida: $posizioneUnitaSpinner")
            }
            // This must run after exactly one field is set, since every other field is derived
            // from that one.
            convertitorePressione.convertiInUnitaMisura()

            // The hPa, kPa and MPa rows divide pa by the same factors used on input. For example,
            // pa = 250000 shows 2500 hPa, 250 kPa and 0.25 MPa. The row order must stay aligned
            // with unitaMisure.
            val risultati = listOf(
                w.s(8, convertitorePressione.bar),
                w.s(8, convertitorePressione.pa),
                w.s(8, convertitorePressione.pa / 100),
                w.s(8, convertitorePressione.pa / 1000),
                w.s(8, convertitorePressione.pa / 1000000),
                w.s(8, convertitorePressione.atm),
                w.s(8, convertitorePressione.daPa),
                w.s(8, convertitorePressione.psi),
                w.s(8, convertitorePressione.psf),
                w.s(8, convertitorePressione.mmH2O),
                w.s(8, convertitorePressione.inH2O),
                w.s(8, convertitorePressione.kgcm2),
                w.s(8, convertitorePressione.torr),
                w.s(8, convertitorePressione.inHg)
            )

            mostraRisultati(null, risultati, unitaMisure)
            return true
        } catch (e: NessunParametroException) {
            fermaAnimazione()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            fermaAnimazione()
            showInvalidParameterDialog(e)
        }
        return false
    }
}
