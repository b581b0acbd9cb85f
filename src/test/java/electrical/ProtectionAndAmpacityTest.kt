package electrical

import it.Bratatix.calcolielettrici.calcoli.Conduttore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.math.sqrt

class ProtectionAndAmpacityTest {

    @Test
    fun letThroughEnergyIsKSquaredTimesSectionSquared() {
        val dati = InsulationCopperCalc().apply {
            sectionMm2 = 2.5; conductorIndex = 0; typeIndex = 0; insulationIndex = 0
        }
        assertEquals(115, dati.defaultK())
        assertEquals(115.0 * 115 * 2.5 * 2.5, dati.calculate(), 1e-6)
        // protective conductor, aluminium, bare with fire risk
        dati.typeIndex = 1; dati.conductorIndex = 1; dati.insulationIndex = 5
        assertEquals(91, dati.defaultK())
        // a k given by the user replaces the table's
        dati.k = 100
        assertEquals(100.0 * 100 * 2.5 * 2.5, dati.calculate(), 1e-6)
        dati.typeIndex = 3
        assertThrows(IllegalArgumentException::class.java) { dati.defaultK() }
    }

    @Test
    fun bareConductorAmpacityCorrectedForAmbientTemperature() {
        val calc = AmpacityCalculator().apply {
            installation = Conduttore.RAME; installationIndex = 0; sizeIndex = 0; conductorCount = 1
            temperatureIndex = AmpacityCalculator.defaultTemperatureIndex
        }
        assertEquals(98.0, calc.ampacity(), 1e-9)
        calc.temperatureIndex = 0 // 10 °C
        calc.conductorCount = 2
        assertEquals(sqrt(70.0 / 40.0) * 98 * 2, calc.ampacity(), 1e-9)
        calc.installation = Conduttore.ALLUMINIO; calc.installationIndex = 1; calc.sizeIndex = 15
        assertEquals(0.0, calc.ampacity(), 0.0)
    }
}
