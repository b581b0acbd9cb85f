package it.Bratatix.calcolielettrici.ui.pages.main

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

/**
 * Pagina per calcolare la resistenza totale di due o più resistori collegati in parallelo.
 */
class FragmentSommaResistenzeParallelo : FragmentSommaResistenzeBase() {

    override fun getConnectionName(): String = getString(R.string.tipo_collegamento_in_parallelo)

    override fun getImageResource(): Int = R.drawable.resistori_parallelo

    @Throws(ParametroNonValidoException::class)
    override fun calcolaResistenzaTotale(valoriConUmisuraDefault: List<Double>): Double {
        // Parallel resistance is the reciprocal of the summed reciprocals: 100 and 100 give
        // 1/(0.01+0.01) = 50. An empty list gives Infinity.
        var sommaInversi = 0.0
        for (valore in valoriConUmisuraDefault) {
            if (valore < 0.0) {
                throw ParametroNonValidoException(valore, 0)
            }
            // Un resistore da zero in parallelo cortocircuita gli altri
            if (valore == 0.0) {
                // Once a zero is found, later values are not checked for sign.
                return 0.0
            }
            sommaInversi += 1 / valore
        }
        return 1 / sommaInversi
    }
}
