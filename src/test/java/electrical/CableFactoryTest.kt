package electrical

import it.Bratatix.calcolielettrici.calcoli.Conduttore
import org.junit.Assert.assertEquals
import org.junit.Test

/** CSA C22.1 Table 16 bonding conductors by device rating. */
class CableFactoryTest {
    private fun fase(s: String, m: Conduttore = Conduttore.RAME, n: Int = 1) = CableSizing().apply {
        cableLength = 10.0; setSectionByName(s); conductorMaterial = m; parallelConductors = n
    }
    private fun CableSizing?.txt() = this?.let { "${it.parallelConductors} x ${it.sectionLabel}" }

    @Test
    fun table16Rows() {
        assertEquals("1 x 14 awg", CableFactory(fase("12 awg")).resize(20.0).txt())
        assertEquals("1 x 6 awg", CableFactory(fase("3/0 awg")).resize(200.0).txt())
        assertEquals("1 x 4 awg", CableFactory(fase("250 kcmil", Conduttore.ALLUMINIO)).resize(200.0).txt())
        // above 6000 A: the largest size in parallel
        assertEquals("2 x 800 kcmil", CableFactory(fase("2000 kcmil")).resize(9000.0).txt())
        assertEquals("1 x 500 kcmil", CableFactory(fase("2000 kcmil", Conduttore.ALLUMINIO)).resize(2500.0).txt())
    }

    @Test
    fun parallelPhases() {
        // 1200 A: in separate raceways one a set by 1200/4 = 300 A (Rule 10-616 4)); in one, 3/0 AWG split
        assertEquals("4 x 4 awg", CableFactory(fase("4/0 awg", n = 4)).resize(1200.0).txt())
        val f = CableFactory(fase("2 awg", n = 4)).apply { allowParallel = true }
        assertEquals("3 x 2 awg", f.resize(1200.0).txt()) // 85.0 / 33.6 mm²
        // 18000 A over 2 sets in separate raceways: 9000 A a set, two of 6000 A each, four in all
        assertEquals("4 x 800 kcmil", CableFactory(fase("2000 kcmil", n = 2)).resize(18000.0).txt())
    }
}
