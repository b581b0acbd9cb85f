package it.Bratatix.calcolielettrici.calcoli

import it.Bratatix.calcolielettrici.calcoli.SceltaDispositivoProtezione.correntiNominali
import org.junit.Assert.assertEquals
import org.junit.Test

/** IEC 60364-4-43 433.1: Ib ≤ In ≤ Iz and I2 ≤ 1.45 Iz. */
class SceltaDispositivoProtezioneTest {
    @Test
    fun breakerRatingsBetweenIbAndIz() {
        // IEC 60898-1: I2 = 1.45 In, so In ≤ Iz is the only bound
        assertEquals(listOf(16, 20, 25), correntiNominali(14.0, 26.0, 0))
        // a fuse gG of 25 A has I2 = 40 A > 1.45 × 26 = 37.7 A; 20 A (32 A) passes
        assertEquals(listOf(16, 20), correntiNominali(14.0, 26.0, 1))
        // gG below 16 A: I2 = 1.9 In (10 A → 19 A ≤ 1.45 × 13.5 = 19.6 A; 12 A → 22.8 A fails)
        assertEquals(listOf(10), correntiNominali(9.0, 13.5, 1))
        // IEC 60947-2: I2 = 1.30 In
        assertEquals(listOf(32, 40), correntiNominali(30.0, 40.0, 2))
    }

    @Test(expected = SezioneInsufficienteException::class)
    fun cableBelowEveryRatingAboveIb() {
        correntiNominali(21.0, 24.0, 1)
    }

    @Test
    fun noDeviceLargeEnough() {
        assertEquals(emptyList<Int>(), correntiNominali(130.0, 200.0, 0))
    }
}
