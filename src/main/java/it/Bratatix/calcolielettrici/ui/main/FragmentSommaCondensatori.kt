/*
 * Computes the total capacitance of capacitors in series and in parallel on the shared
 * series/parallel screen, reusing the base fragment's layout and swapping in capacitor labels and
 * images. Input values are handled in microfarads, the unit at position 2 of the unit spinner.
 * formatResult converts a microfarad result to the unit selected in each result spinner. toFarads
 * converts an input from its spinner unit into microfarads, the unit formatResult expects.
 */
package it.Bratatix.calcolielettrici.ui.main

import it.Bratatix.androidutilsx.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import listeners.SommaCondensatoriClickListener
import formatting.NumberFormatter

class FragmentSommaCondensatori : FragmentSommaComponentiBase() {

    override fun setupUI() {
        super.setupUI()
        binding!!.apply {
            serieTextview.setText(R.string.somma_condensatori_serie)
            parallelTextview.setText(R.string.somma_condensatori_parallelo)

            serieImageview.setImageResource(R.drawable.condensatori_serie)
            parallelImageview.setImageResource(R.drawable.condensatori_parallelo)
        }

        calculationType = "C"
        val unita = intArrayOf(
                R.string.unit_picofarad,
                R.string.unit_nanofarad,
                R.string.unit_microfarad,
                R.string.unit_farad
        )
        // Index 2 selects the microfarad entry of the array above as the starting unit.
        setupUnitSpinner(unita, 2)

        binding!!.serieButton.setOnClickListener(SommaCondensatoriClickListener(this, 0))
        binding!!.parallelButton.setOnClickListener(SommaCondensatoriClickListener(this, 1))
    }

    /**
     * Series total is 1 / Σ(1/Ci). For example, 2 µF and 2 µF give 1/(0.5+0.5) = 1 µF.
     */
    override fun calculateSeries() {
        var risultato = 0.0
        for (valore in valoriSerie) {
            // A negative value aborts the whole calculation with ParametroNonValidoException.
            if (valore < 0) {
                throw ParametroNonValidoException(R.string.resistenza_non_valida)
            } else if (valore == 0.0) {
                // A zero capacitor makes the sum infinite, so 1/∞ below gives 0.0.
                risultato = Double.POSITIVE_INFINITY
                break
            }

            risultato += 1 / valore
        }
        // With an empty list the sum stays 0.0, and 1/0.0 is +Infinity, which formatResult prints
        // as "0".
        risultato = 1 / risultato
        val risultatoStringa = formatResult(risultato, binding!!.serieUnitSpinner.selectedItemPosition)
        binding!!.serieResultTextview.text = risultatoStringa
    }

    /**
     * Parallel capacitances add directly, so 1 µF and 2.2 µF give 3.2 µF.
     */
    override fun calculateParallel() {
        var risultato = 0.0
        for (valore in valoriParallelo) {
            if (valore < 0) {
                throw ParametroNonValidoException(R.string.resistenza_non_valida)
            }
            risultato += valore
        }
        val unita = binding!!.parallelUnitSpinner.selectedItemPosition
        val risultatoStringa = formatResult(risultato, unita)
        binding!!.parallelResultTextview.text = risultatoStringa
    }

    fun formatResult(value: Double, pos: Int): String {
        // +Infinity is shown as "0".
        if (value == Double.POSITIVE_INFINITY)
            return "0"

        // converte da microfarad all'unità selezionata
        val result = when (pos) {
            // Example: 0.0047 µF at position 0 (picofarad) becomes 4700.
            0 -> value * 1e6
            1 -> value * 1e3
            2 -> value
            3 -> value / 1e6
            else -> throw IllegalArgumentException("Posizione spinner umisura risultato non valida: $pos")
        }

        // The result is formatted with at most 10 significant digits.
        return NumberFormatter.formattaNumeroConCifreTotaliMassime(result, 10)
    }

    companion object {
        @JvmStatic
        fun toFarads(condensatori: FragmentSommaCondensatori, value: Double, pos: Int): Double {
            return when (pos) {
                0 -> value / 1e6
                1 -> value / 1e3
                2 -> value
                3 -> value * 1e6
                else -> throw IllegalArgumentException("Posizione spinner umisura input non valida: $pos")
            }
        }
    }
}
