package electrical

/** Standard ratings (A) of protective devices, ascending. */
object SectionTables {
    /** Fuses (IEC 60269 gG). */
    @JvmField
    val sectionsA = intArrayOf(2, 4, 6, 8, 10, 12, 16, 20, 25, 32, 35, 40, 50, 63, 80, 100, 125, 160, 200, 250)

    /** Circuit breakers (IEC 60898). */
    @JvmField
    val sectionsB = intArrayOf(1, 2, 3, 4, 6, 10, 13, 16, 20, 25, 32, 40, 50, 63, 80, 100, 125)
}
