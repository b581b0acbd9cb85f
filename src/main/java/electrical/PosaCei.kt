package electrical

import it.Bratatix.calcolielettrici.calcoli.PosaIecBase
import it.lannono.calcolielettrici.huawei.R

/**
 * A laying of CEI 64-8 Tab. 52C, by its number, and the CEI-UNEL column ([tipo]) that gives its
 * current-carrying capacity; [iec], for the columns of CEI-UNEL 35024/1 other than [PosaType.UNI_TUBO_ARIA],
 * is the installation method of IEC 60364-5-52 Table A.52.3 with the same description, whose
 * reference method gives the figures (35024/1 and IEC 60364-5-52 both print those of
 * HD 384.5.523) and whose [PosaIec.disposizione] the grouping row of Table B.52.17.
 */
data class PosaCei(
    val numero: String,
    val tipo: PosaType,
    override val cableType: CableCores?,
    override val descrizione: Int,
    val iec: PosaIec? = null
) : PosaIecBase {
    override val name: String get() = if (iec == null) numero else "$numero - ${iec.metodo.sigla}"
    override val disegno: Int get() = R.drawable.h16a_posa
    val interrata: Boolean get() = tipo == PosaType.UNI_TUBO_INTERRATO_UN_CAVO_PER_TUBO

    companion object {
        /**
         * CEI 64-8 Tab. 52C: first the layings that CEI-UNEL 35024/1 (appendix A) assigns to the column
         * of insulated conductors or single-core cables in conduit or closed trunking in air
         * (3, 4, 22, 23, 24, 31, 32, 33, 34, 41, 42, 72), then the other layings in air. Left out:
         * the buried ones (61-63, CEI-UNEL 35026), 81 (in water), and those whose reference method
         * hangs on the void's size or that Table A.52.3 here holds no item for (11B, 21, 22A, 23A,
         * 24A, 25, 72A).
         */
        @JvmField
        val pose: List<PosaCei> = listOf(
            PosaCei("3", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_3),
            PosaCei("4", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_4),
            PosaCei("22", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_22),
            PosaCei("23", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_23),
            PosaCei("24", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_24),
            PosaCei("31", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_31),
            PosaCei("32", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_32),
            PosaCei("33", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_33),
            PosaCei("34", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_34),
            PosaCei("41", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_41),
            PosaCei("42", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_42),
            PosaCei("72", PosaType.UNI_TUBO_ARIA, CableCores.UNIPOLARE, R.string.posa_cei_72),
            // The other layings in air, on the reference method of the IEC item with their description
            // (CEI 64-8 Tab. 52C number, IEC 60364-5-52 Table A.52.3 item, reference method).
            metodo("1", R.string.posa_cei_1, 1, MetodoIec.A1),
            metodo("2", R.string.posa_cei_2, 2, MetodoIec.A2),
            metodo("3A", R.string.posa_cei_3a, 5, MetodoIec.B2),
            metodo("4A", R.string.posa_cei_4a, 5, MetodoIec.B2),
            metodo("5", R.string.posa_cei_5, 59, MetodoIec.B1),
            metodo("5A", R.string.posa_cei_5a, 60, MetodoIec.B2),
            metodo("11", R.string.posa_cei_11, 20, MetodoIec.C),
            metodo("11A", R.string.posa_cei_11a, 21, MetodoIec.C),
            metodo("12", R.string.posa_cei_12, 30, MetodoIec.C),
            metodo("13", R.string.posa_cei_13_e, 31, MetodoIec.E),
            metodo("13", R.string.posa_cei_13_f, 31, MetodoIec.F),
            metodo("14", R.string.posa_cei_14_e, 32, MetodoIec.E),
            metodo("14", R.string.posa_cei_14_f, 32, MetodoIec.F),
            metodo("15", R.string.posa_cei_15_e, 33, MetodoIec.E),
            metodo("15", R.string.posa_cei_15_f, 33, MetodoIec.F),
            metodo("16", R.string.posa_cei_16_e, 34, MetodoIec.E),
            metodo("16", R.string.posa_cei_16_f, 34, MetodoIec.F),
            metodo("17", R.string.posa_cei_17_e, 35, MetodoIec.E),
            metodo("17", R.string.posa_cei_17_f, 35, MetodoIec.F),
            metodo("18", R.string.posa_cei_18, 36, MetodoIec.G_ORIZZONTALE),
            metodo("31A", R.string.posa_cei_31a, 8, MetodoIec.B2),
            metodo("32A", R.string.posa_cei_32a, 9, MetodoIec.B2),
            metodo("33A", R.string.posa_cei_33a, 51, MetodoIec.B2),
            metodo("34A", R.string.posa_cei_34a, 11, MetodoIec.B2),
            metodo("43", R.string.posa_cei_43, 56, MetodoIec.B1),
            metodo("51", R.string.posa_cei_51, 3, MetodoIec.A1),
            metodo("52", R.string.posa_cei_52, 57, MetodoIec.C),
            metodo("53", R.string.posa_cei_53, 58, MetodoIec.C),
            metodo("71", R.string.posa_cei_71, 12, MetodoIec.A1),
            metodo("73", R.string.posa_cei_73, 15, MetodoIec.A1),
            metodo("74", R.string.posa_cei_74, 16, MetodoIec.A1)
        )

        /** Laying [numero] on IEC installation method [n] of Table A.52.3 with reference method [m]. */
        private fun metodo(numero: String, descrizione: Int, n: Int, m: MetodoIec): PosaCei {
            val p = PosaIec.pose.first { it.numero == n && it.metodo == m }
            return PosaCei(numero, PosaType.METODO_IEC, p.cableType, descrizione, p)
        }
    }
}
