package electrical

/**
 * Data of a conductor's short-circuit protection: its section in mm², the table positions of its
 * material, type and insulation, and the factor k (taken from the tables unless [k] is set).
 * [calculate] gives the let-through energy k²S² (A²s) the conductor withstands.
 */
abstract class DatiProtezione {
    @JvmField var sectionMm2: Double = 0.0
    @JvmField var conductorIndex: Int = 0
    @JvmField var typeIndex: Int = 0
    @JvmField var insulationIndex: Int = 0
    /** k given by the user; null for the tables' value. */
    @JvmField var k: Int? = null

    abstract fun calculate(): Double

    /** k of the tables for the material, type and insulation. */
    abstract fun defaultK(): Int
}
