package electrical

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import java.util.Locale
import kotlin.math.pow

/**
 * A capacitor marking: an optional EIA voltage code (two characters, in codes of 5 or more
 * characters), the capacity and an optional tolerance letter. The capacity is three digits (two
 * figures and the power of ten in pF, 8 and 9 standing for 0.01 and 0.1), one or two digits (pF),
 * or figures with p, n, u or R in place of the decimal point (4n7 = 4.7 nF, 4R7 = 4.7 pF).
 */
class CapacitorCodeParser(private val codice: String) {

    /** The code without spaces, in capitals. */
    val code: String = codice.replace(" ", "").replace('µ', 'U').uppercase(Locale.ENGLISH)

    /** The capacity in picofarads that [code] stands for. */
    fun capacityPicofarad(code: String): Double {
        var valore = if (code.length >= 5 && voltageCodes.containsKey(code.substring(0, 2))) code.substring(2) else code
        if (valore.length > 1 && toleranceCodes.containsKey(valore.last())) valore = valore.dropLast(1)
        val marker = valore.indexOfFirst { it in DECIMAL_MARKERS }
        try {
            if (marker >= 0) {
                val numero = (valore.substring(0, marker) + "." + valore.substring(marker + 1)).toDouble()
                return numero * DECIMAL_MARKERS.getValue(valore[marker])
            }
            if (valore.isEmpty() || !valore.all { it.isDigit() }) throw NumberFormatException(valore)
            return when (valore.length) {
                1, 2 -> valore.toDouble()
                3 -> {
                    val esponente = when (val e = valore[2].digitToInt()) {
                        8 -> -2
                        9 -> -1
                        else -> e
                    }
                    valore.substring(0, 2).toDouble() * 10.0.pow(esponente)
                }
                else -> throw NumberFormatException(valore)
            }
        } catch (e: NumberFormatException) {
            throw ParametroNonValidoException(codice, R.string.codice)
        }
    }

    companion object {
        private val DECIMAL_MARKERS = mapOf('R' to 1.0, 'P' to 1.0, 'N' to 1e3, 'U' to 1e6)

        /** Tolerance letters: in pF below 10 pF (B, C, D, F, G), else in percent. */
        private val toleranceCodes = mapOf(
            'B' to 0.1, 'C' to 0.25, 'D' to 0.5, 'F' to 1.0, 'G' to 2.0,
            'J' to 5.0, 'K' to 10.0, 'M' to 20.0, 'Z' to -1.0
        )

        /** EIA working-voltage codes, in volt. */
        @JvmField
        val voltageCodes: Map<String, Double> = mapOf(
            "0G" to 4.0, "0L" to 5.5, "0J" to 6.3, "1A" to 10.0, "1C" to 16.0, "1D" to 20.0,
            "1E" to 25.0, "1V" to 35.0, "1H" to 50.0, "1J" to 63.0, "1K" to 80.0, "2A" to 100.0,
            "2Q" to 110.0, "2B" to 125.0, "2C" to 160.0, "2Z" to 180.0, "2D" to 200.0,
            "2P" to 220.0, "2E" to 250.0, "2F" to 315.0, "2V" to 350.0, "2G" to 400.0,
            "2W" to 450.0, "2H" to 500.0, "2J" to 630.0, "3A" to 1000.0
        )

        /**
         * The tolerance of [code]'s last letter, as "±5%" or, below 10 pF, "±0.25pF"; Z is
         * "+80% -20%". Null when the code ends with no tolerance letter.
         */
        @JvmStatic
        fun toleranceText(code: String, capacitaPicofarad: Double): String? {
            if (code.length < 2) return null
            val letter = code.last()
            val valore = toleranceCodes[letter] ?: return null
            if (letter == 'Z') return "+80% -20%"
            val numero = if (valore % 1.0 == 0.0) valore.toInt().toString() else valore.toString()
            return if (capacitaPicofarad < 10 && letter in "BCDFG") "±${numero}pF" else "±$numero%"
        }
    }
}
