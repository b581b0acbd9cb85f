package app.enums

import it.Bratatix.calcolielettrici.ui.main.FragmentDatiCarico

/**
 * Aggiorna il campo potenza di [FragmentDatiCarico]; con [mode] 0 applica prima il fattore di potenza
 * predefinito per il tipo di corrente.
 */
class CaricoPowerFactorListener(@JvmField val fragment: FragmentDatiCarico, @JvmField val mode: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> fragment.run {
                // The power factor is handled first so that aggiornaCampoPotenza works with the
                // value it leaves in the fields.
                defaultValues.applyCosPhiDefaultIfEmpty(getTipoCorrente(), binding!!.fattorePotenzaTextview, binding!!.fattorePotenzaEdittext)
                aggiornaCampoPotenza()
            }
            else -> fragment.aggiornaCampoPotenza()
        }
    }
}
