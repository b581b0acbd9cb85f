package electrical

/**
 * A size of NH (blade-contact, IEC 60269-2) fuse link: its name, main dimensions in millimetres
 * (A overall length, B body width, C height) and the range of its rated currents in ampere.
 */
class FusibileNh(
    val name: String,
    val dimensioneA: Int,
    val dimensioneB: Int,
    val dimensioneC: Int,
    val correnteMin: Int,
    val correnteMax: Int
) {
    companion object {
        /** In the order of the size spinner. */
        @JvmField
        val all: List<FusibileNh> = listOf(
            FusibileNh("NH000", 78, 21, 54, 2, 100),
            FusibileNh("NH00", 78, 30, 54, 6, 160),
            FusibileNh("NH0", 125, 30, 68, 6, 160),
            FusibileNh("NH1", 135, 47, 68, 80, 250),
            FusibileNh("NH2", 150, 58, 75, 125, 400),
            FusibileNh("NH3", 150, 68, 75, 315, 630),
            FusibileNh("NH4a", 200, 87, 103, 500, 1250)
        )
    }
}
