package electrical

import it.Bratatix.calcolielettrici.calcoli.PosaIecBase
import it.lannono.calcolielettrici.huawei.R

/**
 * A laying of CEI 64-8 Tab. 52C, by its number, and the CEI-UNEL column ([tipo]) that gives its
 * current-carrying capacity.
 */
data class PosaCei(
    val numero: Int,
    val tipo: PosaType,
    override val cableType: CableType2?,
    override val descrizione: Int
) : PosaIecBase {
    override val name: String get() = numero.toString()
    override val disegno: Int get() = R.drawable.h16a_posa
    val interrata: Boolean get() = tipo == PosaType.UNI_TUBO_INTERRATO_UN_CAVO_PER_TUBO

    companion object {
        /**
         * CEI 64-8 Tab. 52C: the layings that CEI-UNEL 35024/1 (appendix A) assigns to the column
         * of insulated conductors or single-core cables in conduit or closed trunking in air
         * (3, 4, 22, 23, 24, 31, 32, 33, 34, 41, 42, 72).
         */
        @JvmField
        val pose: List<PosaCei> = listOf(
            PosaCei(3, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_3),
            PosaCei(4, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_4),
            PosaCei(22, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_22),
            PosaCei(23, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_23),
            PosaCei(24, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_24),
            PosaCei(31, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_31),
            PosaCei(32, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_32),
            PosaCei(33, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_33),
            PosaCei(34, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_34),
            PosaCei(41, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_41),
            PosaCei(42, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_42),
            PosaCei(72, PosaType.UNI_TUBO_ARIA, CableType2.UNIPOLARE, R.string.posa_cei_72)
        )
    }
}
