/*
 * Computes the total of resistors in series as the plain sum of their ohm values, and rejects any
 * negative value with ParametroNonValidoException.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

/**
 * Pagina per calcolare la resistenza totale di due o più resistori collegati in serie.
 */
class FragmentSommaResistenzeSerie : FragmentSommaResistenzeBase() {

    override fun getConnectionName(): String = getString(R.string.tipo_collegamento_in_serie)

    override fun getImageResource(): Int = R.drawable.resistori_serie

    @Throws(ParametroNonValidoException::class)
    override fun calcolaResistenzaTotale(valoriConUmisuraDefault: List<Double>): Double {
        var somma = 0.0
        for (valore in valoriConUmisuraDefault) {
            if (valore < 0.0) {
                throw ParametroNonValidoException(valore, 0)
            }
            // Zero adds nothing, so 100, 220 and 0 give 320, and an empty list gives 0.0.
            somma += valore
        }
        return somma
    }
}
