package calcoli

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

/**
 * The figures of a dropping resistor: input and output voltage (V) and the load's current,
 * kept in milliamperes.
 */
class ShareParametriPartitore {
    @JvmField var tensioneIn = 0.0
    @JvmField var tensioneOut = 0.0
    @JvmField var corrente = 0.0

    /** The power-loss screen's results: power lost (W), voltage drop (V) and drop in % (ShareParametriCalculator). */
    @JvmField var potenza = 0.0
    @JvmField var tensione = 0.0
    @JvmField var percentuale = 0.0

    /** The load's current in mA. */
    fun setAssorbimento(milliampere: Double) {
        corrente = milliampere
    }

    /** The current in mA (the caller converts other units). */
    fun setCorrente(milliampere: Double) {
        corrente = milliampere
    }

    /** A resistor can only lower the voltage, and the load must draw a current. */
    @Throws(ParametroNonValidoException::class)
    fun verifica() {
        if (tensioneOut >= tensioneIn) throw ParametroNonValidoException(tensioneOut, R.string.tensione_d_uscita)
        if (corrente <= 0) throw ParametroNonValidoException(corrente, R.string.assorbimento_motore)
    }
}
