package electrical

import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Aluminium columns, mineral 105 °C and tray grouping of IEC 60364-5-52. */
class IecAluminiumMineralTablesTest {

    private fun iec(numero: Int, metodo: MetodoIec) = PosaIec.pose.first { it.numero == numero && it.metodo == metodo }

    @Test
    fun aluminiumFigures() {
        val calc = CalcoloPortataIec().apply { conduttore = Conduttore.ALLUMINIO; posa = iec(72, MetodoIec.D2) }
        // B.52.2, D2: no aluminium figure below 16 mm², 16 mm² 63 A
        assertEquals(16.0, calc.sezioniDisponibili().first(), 0.0)
        assertEquals(63.0, calc.portataTabella(), 0.0)
        // B.52.5, XLPE, three loaded, C, 95 mm²: 211 A
        calc.apply { posa = iec(20, MetodoIec.C); isolamento = 1; conduttoriCaricati = 1 }
        calc.indiceSezione = calc.sezioniDisponibili().indexOf(95.0)
        assertEquals(211.0, calc.portataTabella(), 0.0)
        // B.52.11, PVC, G horizontal spaced, 630 mm²: 900 A
        calc.apply { posa = iec(36, MetodoIec.G_ORIZZONTALE); isolamento = 0 }
        calc.indiceSezione = calc.sezioniDisponibili().indexOf(630.0)
        assertEquals(900.0, calc.portataTabella(), 0.0)
    }

    @Test
    fun mineralBareNotExposedToTouch() {
        // B.52.7, method C, three single-core flat, 240 mm²: 572 A; B.52.14 105 °C column, 50 °C: 0.84
        val stato = SelectionState().apply { tipo = 2; indicePosa = 2; indiceSezione = 14 }
        assertEquals(572.0, stato.calcolaPortata(), 1e-9)
        stato.indiceTemperatura = stato.temperatureAmbiente().indexOf(50)
        assertEquals(572 * 0.84, stato.calcolaPortata(), 1e-9)
        // B.52.9, method G horizontal, 1.5 mm²: 40 A
        stato.apply { indicePosa = 7; indiceSezione = 0; indiceTemperatura = 4 }
        assertEquals(40.0, stato.calcolaPortata(), 1e-9)
    }

    @Test
    fun trayGroupingFactors() {
        // B.52.20: perforated tray, touching, one tray, three cables 0.82; five cables take the six-cable column
        assertEquals(0.82, CalcoloPortataIec.fattorePasserelle(false, 0, false, 1, 3), 0.0)
        assertEquals(0.76, CalcoloPortataIec.fattorePasserelle(false, 0, false, 1, 5), 0.0)
        // B.52.21: ladder, trefoil groups spaced, two ladders, three circuits 0.93
        assertEquals(0.93, CalcoloPortataIec.fattorePasserelle(true, 3, true, 2, 3), 0.0)
        // the tables print no factor for nine cables spaced, nor for three circuits on vertical trays
        assertThrows(ParametroNonValidoException::class.java) { CalcoloPortataIec.fattorePasserelle(false, 0, true, 1, 9) }
        assertThrows(ParametroNonValidoException::class.java) { CalcoloPortataIec.fattorePasserelle(true, 1, false, 1, 3) }
    }
}
