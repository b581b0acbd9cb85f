package app.calc

/** The Joule effect result: the power spent (W) and the energy over the time given (J). */
class EnergyResult(val potenza: Double, val energia: Double)
