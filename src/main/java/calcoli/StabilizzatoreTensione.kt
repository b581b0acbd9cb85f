package calcoli

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

/**
 * A Zener shunt regulator: supply voltage and Zener voltage in volt, the load current in ampere
 * and the series (limiting) resistor in ohm. Vin = I·R + Vz.
 */
class StabilizzatoreTensione {
    var tensioneIngresso = 0.0
    var tensioneZener = 0.0
    var assorbimento = 0.0
    var resistenza = 0.0

    /** I = (Vin − Vz) / R. */
    fun calcolaAssorbimentoStabilizzatore(): Double {
        checkTensioni()
        return (tensioneIngresso - tensioneZener) / resistenza
    }

    /** R = (Vin − Vz) / I. */
    fun calcolaResistenzalimitatoreStabilizzatore(): Double {
        checkTensioni()
        return (tensioneIngresso - tensioneZener) / assorbimento
    }

    /** The supply must be above the Zener voltage, or nothing is left across the resistor. */
    private fun checkTensioni() {
        if (tensioneIngresso <= tensioneZener) throw ParametroNonValidoException(R.string.tensione_zener_maggiore_ingresso)
    }
}
