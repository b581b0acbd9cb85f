package it.Bratatix.calcolielettrici.calcoli

import android.content.Context
import electrical.SectionTables
import widgets.SpinnerItem

/**
 * Choice of the overload protective device of a cable, IEC 60364-4-43 clause 433.1:
 * Ib ≤ In ≤ Iz and I2 ≤ 1.45 Iz (Ib design current, In rated current, Iz ampacity of the cable,
 * I2 current that ensures the device operates within the conventional time).
 */
object SceltaDispositivoProtezione {

    /** Kinds of device, in the order of the pages' spinner (breaker, fuse). */
    enum class Dispositivo(val ratings: IntArray) {
        /** Circuit breakers for household use, IEC 60898-1 (ratings of SectionTables). */
        MAGNETOTERMICO(SectionTables.sectionsB),

        /** Fuses gG, IEC 60269-2 (ratings of SectionTables). */
        FUSIBILE_GG(SectionTables.sectionsA),

        /** Circuit breakers for industrial use, IEC 60947-2, on the same ratings as the breakers. */
        INTERRUTTORE_INDUSTRIALE(SectionTables.sectionsB);

        /** Conventional tripping (fusing) current I2 of a device of rating [inA]. */
        fun correnteConvenzionale(inA: Int): Double = inA * when (this) {
            // IEC 60898-1 Table 7: conventional tripping current 1.45 In
            MAGNETOTERMICO -> 1.45
            // IEC 60947-2 Table 6 (7.2.1.2.4): conventional tripping current 1.30 Ir
            INTERRUTTORE_INDUSTRIALE -> 1.30
            // IEC 60269-1 Table 2 (gG, IEC 60269-2): conventional fusing current
            // 2.1 In up to 4 A, 1.9 In below 16 A, 1.6 In from 16 A
            FUSIBILE_GG -> when {
                inA <= 4 -> 2.1
                inA < 16 -> 1.9
                else -> 1.6
            }
        }
    }

    /**
     * The ratings of device [dispositivo] (a spinner position, see [Dispositivo]) that protect a
     * cable of ampacity [iz] carrying [ib]: Ib ≤ In ≤ Iz and I2 ≤ 1.45 Iz. Empty when no rating
     * reaches Ib; SezioneInsufficienteException when some do but none is allowed by the cable.
     */
    @JvmStatic
    @Throws(SezioneInsufficienteException::class)
    fun correntiNominali(ib: Double, iz: Double, dispositivo: Int): List<Int> {
        val tipo = Dispositivo.entries[dispositivo]
        val sopraIb = tipo.ratings.filter { it >= ib }
        if (sopraIb.isEmpty()) return emptyList()
        val ammesse = sopraIb.filter { it <= iz && tipo.correnteConvenzionale(it) <= 1.45 * iz }
        if (ammesse.isEmpty()) throw SezioneInsufficienteException()
        return ammesse
    }

    /**
     * Rating of a device for continuous loads (CSA C22.1 Rule 8-104): a standard device carries
     * 80 % of its rating, a device marked for continuous operation at 100 % its whole rating.
     */
    enum class RatingProtezione(val percentuale: Int) : SpinnerItem {
        RATING_80(80),
        RATING_100(100);

        val fattore: Double get() = percentuale / 100.0

        override fun getLabel(context: Context) = "$percentuale %"
    }
}
