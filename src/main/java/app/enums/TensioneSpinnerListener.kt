/*
 * Reacts to the spinners of FragmentCalcoloTensione. Mode 0 takes the new current type as input,
 * then rebuilds the selection items, then the input spinner, and then applies the default cos phi.
 * Mode 1 only rebuilds the input spinner, and any other mode refreshes spinner validity.
 */
package app.enums

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloTensione

/**
 * Reagisce agli spinner di [FragmentCalcoloTensione]; [mode] 0 riguarda il tipo di corrente.
 */
class TensioneSpinnerListener(@JvmField val fragment: FragmentCalcoloTensione, @JvmField val mode: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val tipoCorrente = input as DatiCorrente.TipoCorrente
                fragment.run {
                    generaNuovoSelectionItems()
                    preparaSpinnerInput()
                    defaultValues.applyCosPhiDefault(tipoCorrente, binding!!.phiSpinner,
                            binding!!.phiEditext)
                }
            }
            1 -> fragment.preparaSpinnerInput()
            else -> fragment.aggiornaValiditaSpinner()
        }
    }
}
