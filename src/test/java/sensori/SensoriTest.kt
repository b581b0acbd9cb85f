/*
 * Checks the sensor resistance functions, which are Double extensions taking the resistance at 0
 * °C as receiver. It tests platinum in both directions, then nickel and copper, and checks that a
 * resistance of zero is rejected.
 */
package sensori

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SensoriTest {

    @Test
    fun platinumFollowsIec60751BothWays() {
        // 138.5055 Ω at 100 °C and 60.2558 Ω at -100 °C are the IEC 60751 table values for a 100 Ω
        // element.
        assertEquals(138.5055, 100.0.resistenzaPT100fromTemperatura(100.0), 1e-4)
        assertEquals(60.2558, 100.0.resistenzaPT100fromTemperatura(-100.0), 1e-4)
        assertEquals(100.0, 100.0.pt100toTemperatura(138.5055), 1e-3)
        assertEquals(-100.0, 100.0.pt100toTemperatura(60.2558), 1e-3)
        // A receiver of 1000 scales the result tenfold: 138.5055 × 10.
        assertEquals(1385.055, 1000.0.resistenzaPT100fromTemperatura(100.0), 1e-3)
    }

    @Test
    fun nickelAndCopper() {
        assertEquals(161.78, 100.0.resistenzaNifromTemperatura(100.0), 0.01)
        // A round trip through both nickel functions must give back 100 °C.
        assertEquals(100.0, 100.0.niToTemperatura(100.0.resistenzaNifromTemperatura(100.0)), 1e-6)
        // 142.8 is 100 × (1 + 0.00428 × 100), a linear rise of 0.428 % per degree.
        assertEquals(142.8, 100.0.resistenzaSensoreCutemperatura(100.0), 1e-9)
    }

    @Test(expected = ParametroNonValidoException::class)
    fun aResistanceMustBePositive() {
        100.0.pt100toTemperatura(0.0)
    }
}
