package app.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnitScalingTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun unitsBringValuesToTheirBaseUnit() {
        assertEquals(4700.0, Kiloohm.instance.toBaseUnit(4.7), 1e-9)
        assertEquals(0.25, Milliampere.instance.convert(250.0), 1e-12)
        assertEquals(0.012, Millivolt.instance.toBaseUnit(12.0), 1e-12)
        assertEquals(2_000_000.0, MegavoltAmpereReactive.instance.convert(2.0), 1e-6)
        assertEquals(1470.9975, MetricHorsepower.instance.toWatt(2.0), 1e-9)
        assertEquals(3.048, LengthUnitFeet.instance.toMeters(10.0), 1e-12)
        // Capacitors are summed in microfarads.
        assertEquals(0.47, Nanofarad.instance.toBaseUnit(470.0), 1e-12)
    }

    @Test
    fun formatterPicksThePrefixThatSuitsTheValue() {
        assertEquals("4.7 kΩ", ConfiguredWidget(context, ConfiguredWidget.RESISTENZA).format(3, 4700.0))
        assertEquals("250 mA", ConfiguredWidget(context, ConfiguredWidget.CORRENTE).format(3, 0.25))
        assertEquals("1.5 MW", ConfiguredWidget(context, ConfiguredWidget.POTENZA_ATTIVA).format(3, 1.5e6))
        // Voltage has no mega prefix, so 2 MV stays in kilovolts.
        assertEquals("2000 kV", ConfiguredWidget(context, ConfiguredWidget.TENSIONE).format(3, 2e6))
        assertEquals("0 V", ConfiguredWidget(context, ConfiguredWidget.TENSIONE).format(3, 0.0))
        assertEquals("4.7 µF", ValueFormatter(context, 0).format(3, 4.7e-6))
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownQuantityIsRejected() {
        ConfiguredWidget(context, 7)
    }
}
