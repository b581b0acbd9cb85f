package electrical

/**
 * IEC 60364-5-52 reference methods (Annex B), by the column of the current-carrying capacity
 * tables that gives their figure: F_PIANO is method F with three single-core cables flat and
 * touching, G_ORIZZONTALE and G_VERTICALE method G spaced horizontally or vertically.
 */
enum class MetodoIec(val sigla: String) {
    A1("A1"), A2("A2"), B1("B1"), B2("B2"), C("C"), D1("D1"), D2("D2"),
    E("E"), F("F"), F_PIANO("F"), G_ORIZZONTALE("G"), G_VERTICALE("G");

    /** Methods D1 (in ducts) and D2 (direct) are in the ground. */
    val interrato: Boolean get() = this == D1 || this == D2
}
