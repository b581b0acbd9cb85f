package helper

import legend.LegendBuilder

/** A step the formula pages share when they write their legend. */
object FormulaHelper {

    /**
     * Adds the legend line [symbol] = [description] with [unit] to [legend] and returns [nextUnit],
     * the unit of the line the caller adds next; the two lines keep their written order.
     */
    @JvmStatic
    fun addEntry(unit: Any?, legend: LegendBuilder, symbol: String, description: Any?, nextUnit: Int): Int {
        legend.add(symbol, description, unit)
        return nextUnit
    }
}
