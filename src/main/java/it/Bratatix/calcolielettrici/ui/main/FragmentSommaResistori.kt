/*
 * Computes the equivalent resistance of resistors in series and in parallel, and shows each result
 * in the unit chosen for it. setupViews relabels the shared layout from the base fragment,
 * registers the ohm, kiloohm and megaohm units, and wires the two buttons. Each compute method
 * reads the values kept by the base class, rejects negatives, and hands the total to formatResult,
 * which divides it by the chosen prefix. applyUnitMultiplier scales the other way, from a chosen
 * unit back to ohms.
 */
package it.Bratatix.calcolielettrici.ui.main

import it.Bratatix.androidutilsx.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import listeners.IndexedClickListener
import formatting.NumberFormatter

class FragmentSommaResistori : FragmentSommaComponentiBase() {
    override fun setupViews() {
        super.setupViews()

        binding.serieTextview.setText(R.string.somma_res_serie)
        binding.paralleloTextview.setText(R.string.somma_res_parallelo)
        binding.serieImageview.setImageResource(R.drawable.resistori_serie)
        binding.paralleloImageview.setImageResource(R.drawable.resistori_parallelo)

        // The unit order here, ohm, kiloohm, megaohm, matches the indices 0, 1 and 2 that
        // formatResult and applyUnitMultiplier expect.
        unitSymbol = "R"
        setUnits(
            intArrayOf(
                R.string.unit_ohm,
                R.string.unit_kiloohm,
                R.string.unit_megaohm
            ),
            0
        )

        // The series button gets index 0 and the parallel button gets index 1.
        binding.serieButton.setOnClickListener(
            IndexedClickListener(this, 0))
        binding.paralleloButton.setOnClickListener(
            IndexedClickListener(this, 1))
    }

    override fun computeSeriesSum() {
        var sommaSerie = 0.0
        // This is a plain sum of the converted values, so 100 and 2200 give 2300. A negative entry
        // aborts with ParametroNonValidoException before any result is shown.
        for (resistenza in resistenze) {
            val valoreResistenza = resistenza.toDouble()
            when {
                valoreResistenza < 0 -> throw ParametroNonValidoException(R.string.resistenza_non_valida)
                else -> sommaSerie += valoreResistenza
            }
        }

        val risultato = formatResult(
            sommaSerie,
            binding.seriePrefissoInputSpinner.selectedItemPosition)
        binding.serieRisultatoTextview.text = risultato
    }

    override fun computeParallelSum() {
        // Una resistenza nulla cortocircuita il parallelo: il risultato è 0
        val sommaParallelo = run {
            // The reciprocals are summed and then inverted, so 100 and 100 give 0.02 and then 50.
            // An empty list leaves the sum at 0.0, and 1.0 / 0.0 yields positive infinity, which
            // formatResult shows as 0.
            var sommaInverseResistenze = 0.0
            for (resistenza in resistenzeParallelo) {
                val valoreResistenza = resistenza.toDouble()
                when {
                    valoreResistenza < 0 -> throw ParametroNonValidoException(
                        R.string.resistenza_non_valida
                    )
                    // return@run leaves the loop at the first zero and makes 0.0 the value of the
                    // whole block.
                    valoreResistenza == 0.0 -> return@run 0.0
                    else -> sommaInverseResistenze += 1.0 / valoreResistenza
                }
            }
            1.0 / sommaInverseResistenze
        }

        val risultato = formatResult(
            sommaParallelo,
            binding.paralleloPrefissoInputSpinner.selectedItemPosition)
        binding.paralleloRisultatoTextview.text = risultato
    }

    /**
     * Divides the ohm value by the prefix selected in the spinner and passes it to NumberFormatter
     * with 10 as the limit, so 2300 with index 1 becomes 2.3. Indices outside 0 to 2 throw
     * IllegalArgumentException.
     */
    fun formatResult(resistenza: Double,
                     indicePrefisso: Int): String {
        // Gestione caso speciale
        if (resistenza == Double.POSITIVE_INFINITY) return "0"

        var valoreScalato = resistenza
        valoreScalato /= when (indicePrefisso) {
            0 -> 1
            1 -> 1000
            2 -> 1000000
            else -> throw java.lang.IllegalArgumentException(
                "Posizione spinner umisura risultato non valida: $indicePrefisso"
            )
        }

        return NumberFormatter.formattaNumeroConCifreTotaliMassime(valoreScalato, 10)
    }

    companion object {
        /**
         * Multiplies a value in the chosen unit up to ohms, so 4.7 at index 1 becomes 4700.0.
         * Index 0 returns the value unchanged, and any index other than 0, 1 or 2 throws.
         */
        fun applyUnitMultiplier(resistori: FragmentSommaResistori,
                                valore: Double, idx: Int): Double {
            var t = valore
            if (idx != 0) {
                t *= when (idx) {
                    1 -> 1000
                    2 -> 1000000
                    else -> throw java.lang.IllegalArgumentException(
                        "Posizione spinner umisura input non valida: $idx")
                }
            }
            return t
        }
    }
}
