package calcoli

import org.junit.Assert.assertEquals
import org.junit.Test

class CorrentiGuastoStringheTest {

    @Test
    fun aLoneStringOrALoneFieldIsFedByNoOther() {
        // IEC 62548: (N − 1) × Isc max; one string, one field: nothing flows back
        val single = CorrentiGuastoStringhe(1, 1, 8.0)
        assertEquals(listOf(10.0, 0.0, 10.0, 0.0), listOf(single.icc1, single.icc2, single.icc3, single.icc4))
        // one field of 6 strings: the other 5 feed a string fault, no other field feeds the field cable
        val field = CorrentiGuastoStringhe(6, 1, 8.0)
        assertEquals(listOf(50.0, 60.0, 0.0), listOf(field.icc2, field.icc3, field.icc4))
    }
}
