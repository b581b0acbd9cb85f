package electrical

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class ConvertersTest {

    @Test
    fun pressureFromOneUnitFillsTheOthersAndKeepsTheInput() {
        val p = PressureConverter().apply { bar = 1.0; fillPressureUnits() }
        assertEquals(100000.0, p.pascal, 1e-9)
        assertEquals(14.5038, p.psi, 1e-4)
        assertEquals(0.98692, p.atmosphere, 1e-5)
        assertEquals(1.0, p.bar, 0.0)
        // A later non-zero unit is kept as given, the first one sets pascal.
        val q = PressureConverter().apply { psi = 1.0; torr = 5.0; fillPressureUnits() }
        assertEquals(6894.759, q.pascal, 1e-3)
        assertEquals(5.0, q.torr, 0.0)
    }

    @Test
    fun lengthFromFeetAndFromMetres() {
        val l = UnitConverter().apply { feet = BigDecimal(10); recalculate() }
        assertEquals(3.048, l.meters.toDouble(), 1e-12)
        assertEquals(3.3333, l.yards.toDouble(), 1e-4)
        assertEquals(120.0, l.inches.toDouble(), 1e-9)
        val m = UnitConverter().apply { meters = BigDecimal(1000); recalculate() }
        assertEquals(1.0, m.kilometers.toDouble(), 1e-12)
        assertEquals(1000.0, m.meters.toDouble(), 0.0)
    }

    @Test
    fun torqueFromKgfMetresAndFromPoundFeet() {
        val t = UnitConverter2().apply { headMeters = 10.0; convert() }
        assertEquals(98.0665, t.pressure, 1e-9)
        assertEquals(72.33, t.psi, 1e-2)
        val u = UnitConverter2().apply { psi = 0.7375621483695506; convert() }
        assertEquals(1.0, u.pressure, 1e-12)
        assertEquals(8.8507, u.pressureAlt, 1e-4)
    }
}
