package it.Bratatix.calcolielettrici.ui.pages.main

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

/**
 * Pagina per calcolare la capacità totale di due o più condensatori collegati in serie.
 */
class FragmentSommaCondensatoriSerie : FragmentSommaCondensatoriBase() {

    override fun getConnectionName(): String = getString(R.string.tipo_collegamento_in_serie)

    override fun getImageResource(): Int = R.drawable.condensatori_serie

    @Throws(ParametroNonValidoException::class)
    override fun sommaCondensatori(
        valoriConUmisuraDefault: List<Double>
    ): Double {
        // Series capacitance is the reciprocal of the summed reciprocals: 2 and 2 give 1/(0.5+0.5)
        // = 1. An empty list gives 1/0.0, which is Infinity.
        var sommaInversi = 0.0
        for (valore in valoriConUmisuraDefault) {
            if (valore < 0.0) {
                throw ParametroNonValidoException(valore, 0)
            }
            // Un condensatore da zero in serie annulla la capacità totale
            if (valore == 0.0) {
                // Returning here leaves any later values unchecked for sign.
                return 0.0
            }
            sommaInversi += 1 / valore
        }
        return 1 / sommaInversi
    }
}
