package calcoli

import electrical.CableSizing
import electrical.CableCores
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import kotlin.math.hypot
import kotlin.math.sqrt

/**
 * Maximum short-circuit currents of a transformer substation as its formula page writes them
 * (IEC 60909): Ik3 = c · Un / (√3 · ZTk), ZTk = √(RTk² + XTk²), with R and X summed over the
 * network, the MV line, the transformer and the LV line, c = 1.1, conductors at 20 °C.
 * Network in MVA or kA, voltages in V, transformer power in kVA, losses in kW; currents in A.
 */
class DatiCortoCircuito {
    var potenzaCortocircuitoRete: Double? = null
    var correnteCortocircuitoRete: Double? = null
    var tensionePrimario = 0.0
    var tensioneSecondario = 0.0
    var potenzaTrasformatore = 0.0
    var tensioneCortocircuito = 0.0
    var perdite = 0.0
    var tipoLinea: CableCores = CableCores.TRIPOLARE
    lateinit var lineaMediaTensione: CableSizing
    lateinit var lineaBassaTensione: CableSizing

    // Short circuit at the end of a line from the current upstream (its own screen): the upstream
    // current in kA with its cos φ, the line-to-line voltage in V, the phase, neutral and PE runs.
    @JvmField var iccAMonte = 0.0
    @JvmField var cosphiCortoCircuito = 0.0
    @JvmField var tensione = 0.0
    @JvmField var cadutaFase: CableSizing? = null
    @JvmField var cadutaNeutro: CableSizing? = null
    @JvmField var cadutaPe: CableSizing? = null

    /** Network feeder (IEC 60909-0, 6.2): ZQ = c·Un/(√3·I"kQ), RQ = ZQ·cos φk, XQ = ZQ·sin φk. */
    fun impedenzaMonte(): Complesso {
        val zq = C_BT * tensione / (sqrt(3.0) * iccAMonte * 1e3)
        return Complesso(zq * cosphiCortoCircuito, zq * sqrt(1 - cosphiCortoCircuito * cosphiCortoCircuito))
    }

    /** I"k = c·Un/(√3·|Zk|) in A, Zk = R + jX in Ω (the formula page's c = 1.05). */
    fun modulo(r: Double, x: Double): Double = C_BT * tensione / (sqrt(3.0) * hypot(r, x))

    /** R and X in Ω. */
    private class Z(val r: Double, val x: Double) {
        operator fun plus(o: Z) = Z(r + o.r, x + o.x)
        operator fun times(k: Double) = Z(r * k, x * k)
        val modulo get() = hypot(r, x)
    }

    /** Network at the MV side: ZQ = c·U1²/Sk or c·U1/(√3·Ik), XQ = 0.995·ZQ, RQ = 0.1·XQ (infinite power: 0). */
    private fun rete(): Z {
        val zq = potenzaCortocircuitoRete?.let { C * tensionePrimario * tensionePrimario / (it * 1e6) }
            ?: (C * tensionePrimario / (sqrt(3.0) * correnteCortocircuitoRete!! * 1e3))
        val xq = 0.995 * zq
        return Z(0.1 * xq, xq)
    }

    private fun linea(cavo: CableSizing): Z = impedenzaCavo(cavo).let { Z(it.parte_reale, it.parte_img) }

    private fun lineaMt() = linea(lineaMediaTensione.also { it.insulationType = tipoLinea })

    /** Transformer at the LV side: ZT = uk/100·U2²/Sn, RT = Pk·U2²/Sn², XT = √(ZT² − RT²). */
    private fun trasformatore(): Z {
        val u2 = tensioneSecondario * tensioneSecondario
        val zt = tensioneCortocircuito / 100 * u2 / (potenzaTrasformatore * 1e3)
        val rt = perdite * 1e3 * u2 / (potenzaTrasformatore * 1e3 * potenzaTrasformatore * 1e3)
        if (rt > zt) throw ParametroNonValidoException(perdite, R.string.perdite_effetto_joule)
        return Z(rt, sqrt(zt * zt - rt * rt))
    }

    /** Everything up to the transformer's LV terminals, referred to the LV side. */
    private fun monteSecondario(): Z {
        val rapporto = tensioneSecondario / tensionePrimario
        return (rete() + lineaMt()) * (rapporto * rapporto) + trasformatore()
    }

    private fun icc(tensione: Double, z: Z) = C * tensione / (sqrt(3.0) * z.modulo)

    fun iccFineLineaMt(): Double = icc(tensionePrimario, rete() + lineaMt())

    fun iccSecondario(): Double = icc(tensioneSecondario, monteSecondario())

    fun iccFineLineaBt(): Double = icc(tensioneSecondario, monteSecondario() + linea(lineaBassaTensione))

    /** Line to PE at the end of the LV line: the fault loop runs out on a phase and back on a PE of the same section. */
    fun iccFaseTerra(): Double = icc(tensioneSecondario, monteSecondario() + linea(lineaBassaTensione) * 2.0)

    companion object {
        private const val C = 1.1

        /** c max of low-voltage networks with a +6 % tolerance (IEC 60909-0, Table 1). */
        private const val C_BT = 1.05

        /** A line of per-km tables over its length in m and its parallel conductors. */
        @JvmStatic
        fun impedenzaCavo(cavo: CableSizing?): Complesso {
            cavo!!.temperature = 20.0
            val km = cavo.cableLength / 1000 / cavo.parallelConductors
            return Complesso(cavo.getResistance(TipoCorrente.TRIFASE) * km, cavo.getAreaFactor(null) * km)
        }
    }
}
