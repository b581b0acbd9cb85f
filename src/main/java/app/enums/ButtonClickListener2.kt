package app.enums

import android.view.View
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneCEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneCarichiDistribuitiCei
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneCarichiDistribuitiIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloTensione
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCorrenteCortoCircuitoCabinaTrasformazione
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentDimensioneVideo
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentEffettoJoule
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentEnergiaSpecificaPassanteCei
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentEnergiaSpecificaPassanteIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentFrequenzaRisonanza

/**
 * The calculate button of several calculators: kind names the screen, and target must be that
 * screen, or ClassCastException is thrown. A click runs the screen's calculation.
 */
class ButtonClickListener2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as FragmentCalcoloSezioneAvanzataIec).calcola()
            3 -> (target as FragmentCalcoloSezioneCEC).calcola()
            4 -> (target as FragmentCalcoloSezioneCarichiDistribuitiCei).calcolaSezione()
            5 -> (target as FragmentCalcoloSezioneCarichiDistribuitiIec).tryCalculate()
            8 -> (target as FragmentCalcoloTensione).hasValidInputs()
            13 -> (target as FragmentCorrenteCortoCircuitoCabinaTrasformazione).eseguiCalcolo()
            22 -> (target as FragmentDimensioneVideo).calcola()
            25 -> (target as FragmentEffettoJoule).calculateResult()
            26 -> (target as FragmentEnergiaSpecificaPassanteCei).calculateResult()
            27 -> (target as FragmentEnergiaSpecificaPassanteIec).calcola()
            28 -> (target as FragmentFrequenzaRisonanza).calcola()
            else -> throw IllegalArgumentException("Pulsante non gestito: $kind")
        }
    }
}
