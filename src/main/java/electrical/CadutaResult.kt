package electrical

/**
 * Two figures of a line: the voltage drop (%) and the voltage left at the load (V), from
 * [CableCalcHelper]; or the power lost in the conductors (W) and its share of the load's active
 * power (%), from [CableLosses].
 */
class CadutaResult(val primo: Double, val secondo: Double) {
    /** The voltage drop in percent. */
    val percentage: Double get() = primo
}
