package electrical

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DurataBatteriaTest {
    /** A 12 V, 100 Ah battery (or [n] of them) feeding [watt] W, Peukert [k], full discharge. */
    private fun durata(watt: Double, k: Double, n: Int = 1, tipo: ConnectionType? = null) = LoadCalculation().apply {
        conductorCount = n; connection = tipo; length = 12.0; unitCurrent = 100.0; unitPower = k; loadCurrent = 100.0
        setReactance(watt)
    }.sectionArea()

    @Test
    fun peukertLawOverTheTwentyHourRating() {
        // 120 W at 12 V is 10 A: 20 h · (100 Ah / 200 Ah)^1.2 = 8.71 h.
        assertEquals(8.706, durata(120.0, 1.2), 1e-3)
        // An ideal battery (k = 1) gives capacity / current, 10 h.
        assertEquals(10.0, durata(120.0, 1.0), 1e-9)
        // Two in parallel double the capacity; two in series double the voltage (half the current),
        // and the result never exceeds capacity / current.
        assertEquals(20.0, durata(120.0, 1.2, 2, ConnectionType.PARALLELO), 1e-9)
        assertEquals(20.0, durata(120.0, 1.2, 2, ConnectionType.SERIE), 1e-9)
    }

    @Test
    fun loadGivenAsCurrentOrPower() {
        val calcolo = LoadCalculation().apply { length = 24.0; unitCurrent = 50.0; unitPower = 1.0; loadCurrent = 50.0; setResistance(5.0) }
        assertEquals(120.0, calcolo.getReactance(), 1e-9)
        // Half of 50 Ah at 5 A.
        assertEquals(5.0, calcolo.sectionArea(), 1e-9)
    }
}
