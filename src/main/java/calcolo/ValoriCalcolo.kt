package calcolo

import electrical.ParametriSezioneCEC

/**
 * The loads of a CEC circuit, A: continuous and non-continuous. The conductor must carry the whole
 * load, and the continuous part may reach only the share of its ampacity that Rule 8-104 allows.
 */
class ValoriCalcolo(val carichiContinui: Double, val carichiNonContinui: Double) {
    val correnteImpiego: Double
        get() = carichiContinui + carichiNonContinui

    /** Least conductor ampacity for a device marked for continuous operation at that percentage. */
    fun portataMinima(percentualeDispositivo: Int, conduttoriSingoli: Boolean): Double =
        maxOf(correnteImpiego, carichiContinui / ParametriSezioneCEC.limiteCaricoContinuo(percentualeDispositivo, conduttoriSingoli))
}
