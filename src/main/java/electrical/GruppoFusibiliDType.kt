package electrical

import colors.ColorEntry
import it.lannono.calcolielettrici.huawei.R

/** One rating of a D-type fuse link and the colour of its indicator. */
class FuseConfig(val ampere: Int, val color: ColorEntry)

/**
 * A size of D-type fuse links (DIAZED D, NEOZED D0, IEC 60269-3): its name, description, drawing,
 * dimensions in millimetres (A diameter, B length) and its ratings with their indicator colours.
 */
class GruppoFusibiliDType(
    val name: String,
    val descrizione: String,
    val imageResId: Int,
    val dimensioneA: Double,
    val dimensioneB: Double,
    val fuses: List<FuseConfig>
) {
    companion object {
        private val COPPER = ColorEntry(R.string.col_rame, "#B87333", null)
        private val PINK = FuseConfig(2, ResistorCodes.PINK)
        private val BROWN = FuseConfig(4, ResistorCodes.BROWN)
        private val GREEN = FuseConfig(6, ResistorCodes.GREEN)
        private val RED = FuseConfig(10, ResistorCodes.RED)
        private val GREY = FuseConfig(16, ResistorCodes.GREY)
        private val BLUE = FuseConfig(20, ResistorCodes.BLUE)
        private val YELLOW = FuseConfig(25, ResistorCodes.YELLOW)
        private val BLACK = FuseConfig(35, ResistorCodes.BLACK)
        private val WHITE = FuseConfig(50, ResistorCodes.WHITE)
        private val COPPER_63 = FuseConfig(63, COPPER)

        /** In the order of the type spinner. */
        @JvmField
        val all: List<GruppoFusibiliDType> = listOf(
            GruppoFusibiliDType("DII (E27)", "DIAZED, 500 V", R.drawable.fusibili_d_dii, 22.5, 49.0,
                listOf(PINK, BROWN, GREEN, RED, GREY, BLUE, YELLOW)),
            GruppoFusibiliDType("DIII (E33)", "DIAZED, 500 V", R.drawable.fusibili_d_diii, 28.0, 49.0,
                listOf(BLACK, WHITE, COPPER_63)),
            GruppoFusibiliDType("D01 (E14)", "NEOZED, 400 V", R.drawable.fusibili_d_d01, 11.0, 36.0,
                listOf(PINK, BROWN, GREEN, RED, GREY)),
            GruppoFusibiliDType("D02 (E18)", "NEOZED, 400 V", R.drawable.fusibili_d_d02, 15.3, 36.0,
                listOf(BLUE, YELLOW, BLACK, WHITE, COPPER_63))
        )
    }
}
