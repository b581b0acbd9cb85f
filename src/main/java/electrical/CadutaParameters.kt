package electrical

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

/**
 * The circuit of LEDs fed through one series resistor: supply voltage and LED voltage in volt, the
 * current of one LED in mA, the connection (0 single LED, 1 LEDs in series, 2 LEDs in parallel)
 * and the number of LEDs.
 */
class CadutaParameters {
    var tensioneAlimentazione = 0.0
    var tensioneLed = 0.0
    var corrente = 0.0
    var numeroLed = 1
    var collegamento = 0
        private set

    /** Sets the connection at spinner [position]; a single LED ignores [numero]. */
    fun setCollegamento(position: Int, numero: Int) {
        collegamento = position
        numeroLed = if (position == 0) 1 else numero
    }

    /**
     * What the resistor sees: in series the LED voltages add up, in parallel the currents do.
     */
    fun calculate(): CadutaParameters = CadutaParameters().also {
        it.tensioneAlimentazione = tensioneAlimentazione
        it.tensioneLed = if (collegamento == 1) tensioneLed * numeroLed else tensioneLed
        it.corrente = if (collegamento == 2) corrente * numeroLed else corrente
        it.collegamento = collegamento
        it.numeroLed = numeroLed
    }

    /** Checks that something is left for the resistor: the supply must exceed the LEDs' voltage. */
    fun compute() {
        if (tensioneLed >= tensioneAlimentazione) {
            throw ParametroNonValidoException(R.string.tensione_led_maggiore_alimentazione)
        }
    }
}
