/*
 * Parallel capacitor page: the total capacitance is the plain sum of the stored values.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

class FragmentSommaCondensatoriParallelo : FragmentSommaCondensatoriBase() {

    override fun getConnectionName(): String = getString(R.string.tipo_collegamento_in_parallelo)

    override fun getImageResource() = R.drawable.condensatori_parallelo

    @Throws(ParametroNonValidoException::class)
    override fun sommaCondensatori(condensatori: List<Double>) = condensatori.fold(0.0) { s, r ->
        when {
            r < 0.0 -> throw ParametroNonValidoException(r, 0)
            else -> s + r
        }
    }

}
