package electrical

import app.core.SquareMillimetre
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import kotlin.math.sqrt

/** One row of the unit voltage drop table: a section (mm²) and its drop (mV/A/m). */
class CableDrop(val section: Double, val drop: Float)

/**
 * Unit voltage drop (mV per ampere per metre) of copper cables, 1 to 630 mm², from the resistance
 * and reactance that [CableSizing] holds (Ω/km, which is mV/A/m): R at the insulation's maximum
 * operating temperature (IEC 60364-5-52 Table 52.1: PVC 70 °C, XLPE/EPR 90 °C), X of single-core or
 * multi-core cables. DC 2·R; single-phase 2·(R cos φ + X sin φ); three-phase √3·(R cos φ + X sin φ),
 * as the voltage-drop formula pages write it. Index order: [cable 0 single-core, 1 multi-core]
 * [insulation 0 PVC, 1 XLPE/EPR] [cos φ 1, 0.9, 0.8, 0.7] [section].
 */
object VoltageDropTable {
    /** CableSizing's mm² positions 2..21 (1 to 630 mm²), as the cable reactance page shows them. */
    private val INDICES = 2..21
    private val TEMPERATURES = doubleArrayOf(70.0, 90.0)
    private val POWER_FACTORS = doubleArrayOf(1.0, 0.9, 0.8, 0.7)

    @JvmField
    val sections: DoubleArray = INDICES.map { cable(it, 0, 0).sectionMm2 }.toDoubleArray()

    private fun cable(index: Int, tipoCavo: Int, isolamento: Int) = CableSizing().apply {
        setSection(index, SquareMillimetre.instance)
        insulationType = if (tipoCavo == 0) CableCores.UNIPOLARE else CableCores.TRIPOLARE
        temperature = TEMPERATURES[isolamento]
    }

    private fun drops(tipoCavo: Int, isolamento: Int, k: Double, cosphi: Double, tipo: TipoCorrente) =
        INDICES.map {
            val c = cable(it, tipoCavo, isolamento)
            val sinphi = sqrt(1 - cosphi * cosphi)
            val x = if (tipo == TipoCorrente.CONTINUA) 0.0 else c.getAreaFactor(null)
            (k * (c.getResistance(tipo) * cosphi + x * sinphi)).toFloat()
        }.toFloatArray()

    @JvmField
    val dcDrops: Array<Array<FloatArray>> = Array(2) { cavo ->
        Array(2) { iso -> drops(cavo, iso, 2.0, 1.0, TipoCorrente.CONTINUA) }
    }

    @JvmField
    val singlePhaseDrops: Array<Array<Array<FloatArray>>> = Array(2) { cavo ->
        Array(2) { iso -> Array(POWER_FACTORS.size) { pf -> drops(cavo, iso, 2.0, POWER_FACTORS[pf], TipoCorrente.MONOFASE) } }
    }

    @JvmField
    val threePhaseDrops: Array<Array<Array<FloatArray>>> = Array(2) { cavo ->
        Array(2) { iso -> Array(POWER_FACTORS.size) { pf -> drops(cavo, iso, sqrt(3.0), POWER_FACTORS[pf], TipoCorrente.TRIFASE) } }
    }
}
