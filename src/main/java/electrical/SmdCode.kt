/*
 * Converts a printed surface-mount resistor marking into ohms and a tolerance percentage. The
 * constructor normalises the text and fixes a CodeType once. getResistance multiplies a base value
 * by a multiplier, and both are chosen by that type. Callers set decimalIsR and megaAsMilli
 * beforehand to change how digit codes are read. If the marking ends in a tolerance letter,
 * extractSuffix must run before the getters, because it strips that letter and records it.
 */
package electrical

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import java.util.Locale
import kotlin.math.pow

class SmdCode(val codiceSmd: String) {

    /**
     * Mutable because extractSuffix drops the tolerance letter after classification.
     */
    var normalizedCode: String
    /**
     * Fixed at construction and not recomputed when extractSuffix shortens normalizedCode.
     */
    val codeType: CodeType

    /**
     * When set, digit codes are read as a decimal fraction with multiplier 1, so "470" gives 0.47.
     */
    var decimalIsR = false
    var suffixLetter: String? = null
    /**
     * When set, an M inside a digit code means milliohms instead of megaohms.
     */
    var megaAsMilli = false

    init {
        normalizedCode = codiceSmd.trim().uppercase(Locale.ENGLISH)
        codeType = when {
            normalizedCode == "0" || normalizedCode == "00" || normalizedCode == "000" || normalizedCode == "0000" || normalizedCode == "0R0" || normalizedCode == "0R" -> CodeType.JUMPER
            // Example: "01C" ends in a multiplier letter, so it is classified as EIA-96.
            normalizedCode.length == 3 && letterMultipliers.containsKey(normalizedCode.substring(normalizedCode.length - 1)) -> CodeType.EIA96
            // Example: "B25" has its multiplier letter first.
            normalizedCode.length == 3 && letterMultipliers.containsKey(normalizedCode.substring(0, 1)) -> CodeType.EIA96_TOLL_MAGGIORE
            // Every 3 to 5 character code not matched above becomes DIGIT, for example "4K7",
            // "103" or "1002".
            normalizedCode.length > 5 || (normalizedCode.length < 3 && normalizedCode != "00") -> CodeType.INVALID
            else -> CodeType.DIGIT
        }
    }

    // la tolleranza è 1% per i codici EIA-96
    fun getTolerance(): Double? {
        // A stripped suffix letter takes priority over every type-based default.
        suffixLetter?.let { return suffixValues[it] }

        when {
            codeType == CodeType.EIA96 -> return 1.0
            codeType == CodeType.EIA96_TOLL_MAGGIORE -> {
                if (normalizedCode.length == 3) {
                    // Worked example: "B25" gives index 25, which falls in the 5% band.
                    normalizedCode.substring(1).toIntOrNull()?.let {
                        when (it) {
                            in 1..24 -> return 2.0
                            in 25..48 -> return 5.0
                            in 49..60 -> return 10.0
                        }
                    }
                }
            }
            codeType == CodeType.DIGIT -> {
                // Only four-digit codes such as "1002" get 1%, while three-digit codes return
                // null.
                if (normalizedCode.length == 4) return 1.0
            }
        }
        return null
    }

    fun getResistance(): Double {
        val baseValue: Double = when (codeType) {
            CodeType.JUMPER -> 0.0

            CodeType.DIGIT -> {
                var se = normalizedCode
                // Worked example: "005" becomes "0R5", which reads 0.5, and "047" becomes "R47",
                // which reads .47.
                if (decimalIsR) {
                    se = "R$se"
                } else if (se.startsWith("00")) {
                    se = "0R${se.substring(2)}"
                } else if (se.startsWith("0") && !se.contains("R")) {
                    se = "R${se.substring(1)}"
                }

                var result = if (se.contains("R") || se.contains("K") || se.contains("M") || se.contains("L")) {
                    se.replace("R", ".")
                        .replace("K", ".")
                        .replace("M", ".")
                        .replace("L", ".")
                } else {
                    // Without a letter the last digit is the exponent and is cut off: "103" gives
                    // 10.
                    se.substring(0, se.length - 1)
                }

                try {
                    result.toDouble()
                } catch (e: Exception) {
                    throw ParametroNonValidoException(codiceSmd, R.string.codice)
                }
            }

            CodeType.EIA96 -> {
                val se = normalizedCode.substring(0, normalizedCode.length - 1)
                try {
                    // The first two digits index the table directly, so "01C" gives 100. Indices
                    // above 96 throw and are rethrown below as an invalid code.
                    e96Values[se.toInt()].toDouble()
                } catch (e: Exception) {
                    throw ParametroNonValidoException(codiceSmd, R.string.codice)
                }
            }

            CodeType.EIA96_TOLL_MAGGIORE -> {
                try {
                    // The two digits after the letter index e24Values, so "B25" gives 100.
                    e24Values[normalizedCode.substring(1).toInt()].toDouble()
                } catch (e: Exception) {
                    throw ParametroNonValidoException(codiceSmd, R.string.codice)
                }
            }

            CodeType.INVALID -> throw ParametroNonValidoException(codiceSmd, R.string.codice)
        }

        val multiplier: Double = when (codeType) {
            CodeType.JUMPER -> 0.0

            CodeType.DIGIT -> {
                when {
                    normalizedCode.contains("R") -> 1.0
                    normalizedCode.contains("K") -> 1000.0
                    // Worked example: "4K7" gives 4.7 × 1000 = 4700 ohms.
                    normalizedCode.contains("M") -> if (!megaAsMilli) 1E6 else 0.001
                    normalizedCode.contains("L") -> 0.001
                    else -> try {
                        // the last digit is the power of ten
                        if (normalizedCode.startsWith("0") || decimalIsR) 1.0 else 10.0.pow(normalizedCode.substring(normalizedCode.length - 1).toInt())
                    } catch (e: Exception) {
                        throw ParametroNonValidoException(codiceSmd, R.string.codice)
                    }
                }
            }

            CodeType.EIA96 -> {
                try {
                    // The fallback cannot apply, because classification guaranteed the key exists.
                    letterMultipliers[normalizedCode.substring(normalizedCode.length - 1)] ?: 0.0
                } catch (e: Exception) {
                    throw ParametroNonValidoException(codiceSmd, R.string.codice)
                }
            }

            CodeType.EIA96_TOLL_MAGGIORE -> {
                try {
                    letterMultipliers[normalizedCode.substring(0, 1)] ?: 0.0
                } catch (e: Exception) {
                    throw ParametroNonValidoException(codiceSmd, R.string.codice)
                }
            }

            CodeType.INVALID -> throw ParametroNonValidoException(codiceSmd, R.string.codice)
        }
        // Worked example: "103" gives 10 × 10³ = 10000 ohms, and "01C" gives 100 × 100 = 10000
        // ohms.
        return baseValue * multiplier
    }

    // resistenza con tolleranza particolare
    fun extractSuffix() {
        // Only codes of four or five characters can carry a suffix, for example "1002F" or "103J".
        suffixLetter = if (normalizedCode.length == 3 || (normalizedCode.length != 4 && normalizedCode.length != 5)) {
            null
        } else {
            val letter = normalizedCode.substring(normalizedCode.length - 1)
            if (suffixValues.containsKey(letter)) letter else null
        }
        // Throws when no valid tolerance letter is present, so the code is left unchanged in that
        // case.
        suffixLetter ?: throw ParametroNonValidoException(codiceSmd, R.string.codice)
        normalizedCode = normalizedCode.substring(0, normalizedCode.length - 1)
    }

    companion object {
        /**
         * Index 0 is a placeholder so that code digits 01–96 map straight to table positions.
         */
        val e96Values = intArrayOf(
            0, 100, 102, 105, 107, 110, 113, 115, 118, 121, 124, 127, 130, 133, 137, 140, 143, 147, 150, 154,
            158, 162, 165, 169, 174, 178, 182, 187, 191, 196, 200, 205, 210, 215, 221, 226, 232, 237, 243, 249,
            255, 261, 267, 274, 280, 287, 294, 301, 309, 316, 324, 332, 340, 348, 357, 365, 374, 383, 392, 402,
            412, 422, 432, 442, 453, 464, 475, 487, 499, 511, 523, 536, 549, 562, 576, 590, 604, 619, 634, 649,
            665, 681, 698, 715, 732, 750, 768, 787, 806, 825, 845, 866, 887, 909, 931, 953, 976
        )
        /**
         * Indices 1–24 and 25–48 repeat the same 24 values, and 49–60 hold 12 values, matching the
         * 2%, 5% and 10% bands in getTolerance.
         */
        val e24Values = intArrayOf(
            0, 100, 110, 120, 130, 150, 160, 180, 200, 220, 240, 270, 300, 330, 360, 390, 430, 470, 510, 560,
            620, 680, 750, 820, 910, 100, 110, 120, 130, 150, 160, 180, 200, 220, 240, 270, 300, 330, 360, 390,
            430, 470, 510, 560, 620, 680, 750, 820, 910, 100, 120, 150, 180, 220, 270, 330, 390, 470, 560, 680, 820
        )
        /**
         * Each letter maps to the power of ten applied to an EIA-96 or leading-letter base value.
         */
        val letterMultipliers = mapOf(
            "Z" to 0.001, "Y" to 0.01, "X" to 0.1, "S" to 0.1, "A" to 1.0,
            "B" to 10.0, "H" to 10.0, "C" to 100.0, "D" to 1000.0, "E" to 10000.0, "F" to 100000.0
        )
        /**
         * Suffix letter to tolerance in percent. K and M also serve as multiplier letters in digit
         * codes.
         */
        val suffixValues = mapOf("M" to 20.0, "K" to 10.0, "J" to 5.0, "F" to 1.0, "G" to 2.0, "D" to 0.5, "C" to 0.25, "B" to 0.1)
    }
}
