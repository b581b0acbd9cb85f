package electrical

import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

/**
 * Current-carrying capacity of a cable by IEC 60364-5-52 (Annex B): the reference method of the
 * installation method [posa], insulation (0 PVC, 1 XLPE/EPR), loaded conductors, material and
 * section give the table figure; the correction factors of ambient or ground temperature, soil
 * thermal resistivity, grouping and third harmonic multiply it.
 */
class CalcoloPortataIec {
    var posa: PosaIec = PosaIec.pose.first()
    /** 0 PVC, 1 XLPE/EPR. */
    var isolamento: Int = 0
    /** Position in [CONDUTTORI_CARICATI]. */
    var conduttoriCaricati: Int = 0
    /** Position in [VALORI_THD]. */
    var indiceThd: Int = 0
    /** Position in [sezioniDisponibili]. */
    var indiceSezione: Int = 0
    var conduttore: Conduttore = Conduttore.RAME
    /** Position in [temperatureDisponibili]; at first 30 °C, the air temperature of the tables. */
    var indiceTemperatura: Int = 4
    /** Position in [RESISTIVITA_SUOLO]. */
    var indiceResistivitaSuolo: Int = RESISTIVITA_SUOLO.indexOf(2.5)
    /** Position in [NUMERO_CIRCUITI]. */
    var indiceCircuiti: Int = 0
    var conduttoriInParallelo: Int = 1
    /** Parallel conductors in the same wiring system count as that many circuits when grouped. */
    var riduzioneCaviParallelo: Boolean = false

    private val caricati get() = CONDUTTORI_CARICATI[conduttoriCaricati]

    private fun tabella(): Map<MetodoIec, Array<Double?>> = when (conduttore) {
        Conduttore.RAME -> if (isolamento == 0) RAME_PVC[caricati]!! else RAME_XLPE[caricati]!!
        Conduttore.ALLUMINIO -> if (isolamento == 0) ALLUMINIO_PVC[caricati]!! else ALLUMINIO_XLPE[caricati]!!
    }

    /** The sections for which the standard prints a figure (for either number of loaded conductors). */
    fun sezioniDisponibili(): List<Double> = SEZIONI.filterIndexed { i, _ ->
        CONDUTTORI_CARICATI.any { n ->
            val t = when (conduttore) {
                Conduttore.RAME -> if (isolamento == 0) RAME_PVC[n] else RAME_XLPE[n]
                Conduttore.ALLUMINIO -> if (isolamento == 0) ALLUMINIO_PVC[n] else ALLUMINIO_XLPE[n]
            }
            t!![posa.metodo]?.getOrNull(i) != null
        }
    }

    /** Air (Table B.52.14) or ground (Table B.52.15) temperatures with a factor for this insulation. */
    fun temperatureDisponibili(): List<Int> = fattoriTemperatura().keys.toList()

    /** 30 °C in air, 20 °C in the ground: the temperatures of the tables. */
    val indiceTemperaturaPredefinita: Int
        get() = temperatureDisponibili().indexOf(if (posa.interrata) 20 else 30)

    private fun fattoriTemperatura(): Map<Int, Double> {
        val t = if (posa.interrata) TEMPERATURA_TERRENO else TEMPERATURA_ARIA
        return t.filterValues { it[isolamento] != null }.mapValues { it.value[isolamento]!! }
    }

    /** Table 52.1: maximum operating temperature of the conductor, °C. */
    val temperaturaMassima: Int get() = TEMPERATURE_MASSIME[isolamento]

    /** The ambient (or ground) temperature chosen, °C. */
    val temperatura: Int get() = temperatureDisponibili()[indiceTemperatura]

    /** Table figure for the chosen section, A. */
    fun portataTabella(): Double {
        val sezione = sezioniDisponibili().getOrNull(indiceSezione)
        return tabella()[posa.metodo]?.getOrNull(SEZIONI.indexOf(sezione))
            ?: throw ParametroNonValidoException(R.string.sezione_non_prevista)
    }

    /** Circuits counted for grouping. */
    val circuitiRaggruppati: Int
        get() = NUMERO_CIRCUITI[indiceCircuiti] * (if (riduzioneCaviParallelo) conduttoriInParallelo else 1)

    /** Grouping factor: Table B.52.17 in air, B.52.18 direct in the ground, B.52.19 in ducts. */
    fun fattoreRaggruppamento(): Double = fattoreRaggruppamento(posa, circuitiRaggruppati)

    fun fattoreResistivitaSuolo(): Double = when (posa.metodo) {
        MetodoIec.D1 -> RESISTIVITA_D1[indiceResistivitaSuolo]
        MetodoIec.D2 -> RESISTIVITA_D2[indiceResistivitaSuolo]
        else -> 1.0
    }

    /** Table E.52.1, for three loaded conductors of a four- or five-core cable. */
    fun fattoreThd(): Double = if (caricati == 3) FATTORI_THD[indiceThd] else 1.0

    /**
     * Current-carrying capacity, A: the table figure times the conductors in parallel and, with
     * [corretta], times the correction factors.
     */
    fun calcolaPortata(corretta: Boolean = true): Double {
        val base = portataTabella() * conduttoriInParallelo
        if (!corretta) return base
        return base * fattoriTemperatura().getValue(temperatura) * fattoreRaggruppamento() *
                fattoreResistivitaSuolo() * fattoreThd()
    }

    companion object {
        val CONDUTTORI_CARICATI = listOf(2, 3)
        /** Third harmonic content of the phase current, %: from 0, 15, 33, over 45 (Table E.52.1). */
        val VALORI_THD = listOf(0, 15, 33, 45)
        val NUMERO_CIRCUITI = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 16, 20)
        /** K·m/W, Table B.52.16. */
        val RESISTIVITA_SUOLO = listOf(0.5, 0.7, 1.0, 1.5, 2.0, 2.5, 3.0)

        /** Sections (mm²) of the rows of Tables B.52.2 to B.52.13. */
        val SEZIONI = listOf(1.5, 2.5, 4.0, 6.0, 10.0, 16.0, 25.0, 35.0, 50.0, 70.0, 95.0, 120.0,
            150.0, 185.0, 240.0, 300.0, 400.0, 500.0, 630.0)

        /** IEC 60364-5-52 Table 52.1: maximum conductor temperature, PVC 70 °C, XLPE/EPR 90 °C. */
        val TEMPERATURE_MASSIME = intArrayOf(70, 90)

        /** IEC 60364-5-52 Table B.52.14: ambient air temperature other than 30 °C (PVC, XLPE/EPR). */
        val TEMPERATURA_ARIA: Map<Int, Array<Double?>> = linkedMapOf(
            10 to arrayOf(1.22, 1.15), 15 to arrayOf(1.17, 1.12), 20 to arrayOf(1.12, 1.08),
            25 to arrayOf(1.06, 1.04), 30 to arrayOf(1.0, 1.0), 35 to arrayOf(0.94, 0.96),
            40 to arrayOf(0.87, 0.91), 45 to arrayOf(0.79, 0.87), 50 to arrayOf(0.71, 0.82),
            55 to arrayOf(0.61, 0.76), 60 to arrayOf(0.50, 0.71), 65 to arrayOf(null, 0.65),
            70 to arrayOf(null, 0.58), 75 to arrayOf(null, 0.50), 80 to arrayOf(null, 0.41)
        )

        /** IEC 60364-5-52 Table B.52.15: ground temperature other than 20 °C (PVC, XLPE/EPR). */
        val TEMPERATURA_TERRENO: Map<Int, Array<Double?>> = linkedMapOf(
            10 to arrayOf(1.10, 1.07), 15 to arrayOf(1.05, 1.04), 20 to arrayOf(1.0, 1.0),
            25 to arrayOf(0.95, 0.96), 30 to arrayOf(0.89, 0.93), 35 to arrayOf(0.84, 0.89),
            40 to arrayOf(0.77, 0.85), 45 to arrayOf(0.71, 0.80), 50 to arrayOf(0.63, 0.76),
            55 to arrayOf(0.55, 0.71), 60 to arrayOf(0.45, 0.65), 65 to arrayOf(null, 0.60),
            70 to arrayOf(null, 0.53), 75 to arrayOf(null, 0.46), 80 to arrayOf(null, 0.38)
        )

        /** IEC 60364-5-52 Table B.52.16: soil thermal resistivity other than 2.5 K·m/W, in ducts (D1). */
        val RESISTIVITA_D1 = doubleArrayOf(1.28, 1.20, 1.18, 1.10, 1.05, 1.0, 0.96)
        /** IEC 60364-5-52 Table B.52.16: the same, direct in the ground (D2). */
        val RESISTIVITA_D2 = doubleArrayOf(1.88, 1.62, 1.50, 1.28, 1.12, 1.0, 0.90)

        /** IEC 60364-5-52 Table E.52.1: reduction for third harmonic currents in four- and five-core cables. */
        val FATTORI_THD = doubleArrayOf(1.0, 0.86, 0.86, 1.0)

        /**
         * IEC 60364-5-52 Table B.52.17: grouping of more than one circuit or multi-core cable, for
         * 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 16, 20 circuits. Rows: 1 bunched in air, on a surface,
         * embedded or enclosed (methods A to F); 2 single layer on wall, floor or unperforated
         * tray (C); 3 single layer fixed directly under a wooden ceiling (C); 4 single layer on a
         * perforated horizontal or vertical tray (E, F); 5 single layer on ladder support or
         * cleats (E, F). Rows 2 to 5: no further reduction for more than nine circuits.
         */
        val RAGGRUPPAMENTO_ARIA: List<DoubleArray> = listOf(
            doubleArrayOf(1.00, 0.80, 0.70, 0.65, 0.60, 0.57, 0.54, 0.52, 0.50, 0.45, 0.41, 0.38),
            doubleArrayOf(1.00, 0.85, 0.79, 0.75, 0.73, 0.72, 0.72, 0.71, 0.70),
            doubleArrayOf(0.95, 0.81, 0.72, 0.68, 0.66, 0.64, 0.63, 0.62, 0.61),
            doubleArrayOf(1.00, 0.88, 0.82, 0.77, 0.75, 0.73, 0.73, 0.72, 0.72),
            doubleArrayOf(1.00, 0.87, 0.82, 0.80, 0.80, 0.79, 0.79, 0.78, 0.78)
        )

        /**
         * IEC 60364-5-52 Table B.52.18: more than one circuit, cables laid directly in the ground
         * (D2), cables touching; 2 to 6 circuits.
         */
        val RAGGRUPPAMENTO_D2 = doubleArrayOf(0.75, 0.65, 0.60, 0.55, 0.50)
        /**
         * IEC 60364-5-52 Table B.52.19: multi-core cables in single-way ducts in the ground (D1),
         * ducts touching; 2 to 6 circuits.
         */
        val RAGGRUPPAMENTO_D1 = doubleArrayOf(0.85, 0.75, 0.70, 0.65, 0.60)

        fun fattoreRaggruppamento(posa: PosaIec, circuiti: Int): Double {
            if (!posa.metodo.interrato) return fattoreRaggruppamento(posa.disposizione, circuiti)
            if (circuiti <= 1) return 1.0
            val t = if (posa.metodo == MetodoIec.D1) RAGGRUPPAMENTO_D1 else RAGGRUPPAMENTO_D2
            return t.getOrNull(circuiti - 2) ?: throw ParametroNonValidoException(R.string.numero_circuiti_non_previsto)
        }

        /** Table B.52.17, row [disposizione] (1 to 5), for [circuiti] circuits or multi-core cables. */
        fun fattoreRaggruppamento(disposizione: Int, circuiti: Int): Double {
            val riga = RAGGRUPPAMENTO_ARIA[disposizione - 1]
            val colonna = NUMERO_CIRCUITI.indexOfFirst { it >= circuiti }
            return when {
                colonna in riga.indices -> riga[colonna]
                riga.size == 9 -> riga[8]
                else -> throw ParametroNonValidoException(R.string.numero_circuiti_non_previsto)
            }
        }

        private fun colonne(metodi: List<MetodoIec>, vararg righe: Array<out Number?>): Map<MetodoIec, Array<Double?>> =
            metodi.withIndex().associate { (c, m) ->
                m to Array(SEZIONI.size) { r -> righe.getOrNull(r)?.getOrNull(c)?.toDouble() }
            }

        private fun r(vararg v: Number?): Array<out Number?> = v
        private val AD = listOf(MetodoIec.A1, MetodoIec.A2, MetodoIec.B1, MetodoIec.B2, MetodoIec.C, MetodoIec.D1, MetodoIec.D2)

        /** Columns E (2 loaded), F (2 loaded touching) of Tables B.52.10 to B.52.13. */
        private fun eg2(vararg righe: Array<out Number?>): Map<MetodoIec, Array<Double?>> =
            colonne(listOf(MetodoIec.E, MetodoIec.F),
                *righe.map { r(it.getOrNull(0), it.getOrNull(2)) }.toTypedArray())
        /** Columns E (3 loaded), F trefoil, F flat touching, G horizontal, G vertical (spaced). */
        private fun eg3(vararg righe: Array<out Number?>): Map<MetodoIec, Array<Double?>> =
            colonne(listOf(MetodoIec.E, MetodoIec.F, MetodoIec.F_PIANO, MetodoIec.G_ORIZZONTALE, MetodoIec.G_VERTICALE),
                *righe.map { r(it.getOrNull(1), it.getOrNull(3), it.getOrNull(4), it.getOrNull(5), it.getOrNull(6)) }.toTypedArray())

        /**
         * IEC 60364-5-52 Table B.52.10: PVC insulation, copper, methods E, F, G, air 30 °C; columns
         * E 2 loaded, E 3 loaded (multi-core), F 2 loaded touching, F 3 loaded trefoil, F 3 loaded
         * flat touching, G horizontal spaced, G vertical spaced (single-core, from 25 mm²).
         */
        private val B_52_10 = arrayOf(
            r(22, 18.5), r(30, 25), r(40, 34), r(51, 43), r(70, 60), r(94, 80),
            r(119, 101, 131, 110, 114, 146, 130), r(148, 126, 162, 137, 143, 181, 162),
            r(180, 153, 196, 167, 174, 219, 197), r(232, 196, 251, 216, 225, 281, 254),
            r(282, 238, 304, 264, 275, 341, 311), r(328, 276, 352, 308, 321, 396, 362),
            r(379, 319, 406, 356, 372, 456, 419), r(434, 364, 463, 409, 427, 521, 480),
            r(514, 430, 546, 485, 507, 615, 569), r(593, 497, 629, 561, 587, 709, 659),
            r(null, null, 754, 656, 689, 852, 795), r(null, null, 868, 749, 789, 982, 920),
            r(null, null, 1005, 855, 905, 1138, 1070)
        )

        /**
         * IEC 60364-5-52 Table B.52.12: XLPE/EPR insulation, copper, methods E, F, G, air 30 °C;
         * columns as Table B.52.10.
         */
        private val B_52_12 = arrayOf(
            r(26, 23), r(36, 32), r(49, 42), r(63, 54), r(86, 75), r(115, 100),
            r(149, 127, 161, 135, 141, 182, 161), r(185, 158, 200, 169, 176, 226, 201),
            r(225, 192, 242, 207, 216, 275, 246), r(289, 246, 310, 268, 279, 353, 318),
            r(352, 298, 377, 328, 342, 430, 389), r(410, 346, 437, 383, 400, 500, 454),
            r(473, 399, 504, 444, 464, 577, 527), r(542, 456, 575, 510, 533, 661, 605),
            r(641, 538, 679, 607, 634, 781, 719), r(741, 621, 783, 703, 736, 902, 833),
            r(null, null, 940, 823, 868, 1085, 1008), r(null, null, 1083, 946, 998, 1253, 1169),
            r(null, null, 1254, 1088, 1151, 1454, 1362)
        )

        /**
         * IEC 60364-5-52 Table B.52.2: PVC insulation, two loaded conductors, copper, 70 °C,
         * air 30 °C, ground 20 °C and 2.5 K·m/W; columns A1, A2, B1, B2, C, D1, D2.
         */
        private val B_52_2_CU = colonne(AD,
            r(14.5, 14, 17.5, 16.5, 19.5, 22, 22), r(19.5, 18.5, 24, 23, 27, 29, 28),
            r(26, 25, 32, 30, 36, 37, 38), r(34, 32, 41, 38, 46, 46, 48),
            r(46, 43, 57, 52, 63, 60, 64), r(61, 57, 76, 69, 85, 78, 83),
            r(80, 75, 101, 90, 112, 99, 110), r(99, 92, 125, 111, 138, 119, 132),
            r(119, 110, 151, 133, 168, 140, 156), r(151, 139, 192, 168, 213, 173, 192),
            r(182, 167, 232, 201, 258, 204, 230), r(210, 192, 269, 232, 299, 231, 261),
            r(240, 219, 300, 258, 344, 261, 293), r(273, 248, 341, 294, 392, 292, 331),
            r(321, 291, 400, 344, 461, 336, 382), r(367, 334, 458, 394, 530, 379, 427)
        )

        /** IEC 60364-5-52 Table B.52.3: XLPE/EPR, two loaded conductors, copper, 90 °C; columns A1 to D2. */
        private val B_52_3_CU = colonne(AD,
            r(19, 18.5, 23, 22, 24, 25, 27), r(26, 25, 31, 30, 33, 33, 35),
            r(35, 33, 42, 40, 45, 43, 46), r(45, 42, 54, 51, 58, 53, 58),
            r(61, 57, 75, 69, 80, 71, 77), r(81, 76, 100, 91, 107, 91, 100),
            r(106, 99, 133, 119, 138, 116, 129), r(131, 121, 164, 146, 171, 139, 155),
            r(158, 145, 198, 175, 209, 164, 183), r(200, 183, 253, 221, 269, 203, 225),
            r(241, 220, 306, 265, 328, 239, 270), r(278, 253, 354, 305, 382, 271, 306),
            r(318, 290, 393, 334, 441, 306, 343), r(362, 329, 449, 384, 506, 343, 387),
            r(424, 386, 528, 459, 599, 395, 448), r(486, 442, 603, 532, 693, 446, 502)
        )

        /** IEC 60364-5-52 Table B.52.4: PVC, three loaded conductors, copper, 70 °C; columns A1 to D2. */
        private val B_52_4_CU = colonne(AD,
            r(13.5, 13, 15.5, 15, 17.5, 18, 19), r(18, 17.5, 21, 20, 24, 24, 24),
            r(24, 23, 28, 27, 32, 30, 33), r(31, 29, 36, 34, 41, 38, 41),
            r(42, 39, 50, 46, 57, 50, 54), r(56, 52, 68, 62, 76, 64, 70),
            r(73, 68, 89, 80, 96, 82, 92), r(89, 83, 110, 99, 119, 98, 110),
            r(108, 99, 134, 118, 144, 116, 130), r(136, 125, 171, 149, 184, 143, 162),
            r(164, 150, 207, 179, 223, 169, 193), r(188, 172, 239, 206, 259, 192, 220),
            r(216, 196, 262, 225, 299, 217, 246), r(245, 223, 296, 255, 341, 243, 278),
            r(286, 261, 346, 297, 403, 280, 320), r(328, 298, 394, 339, 464, 316, 359)
        )

        /** IEC 60364-5-52 Table B.52.5: XLPE/EPR, three loaded conductors, copper, 90 °C; columns A1 to D2. */
        private val B_52_5_CU = colonne(AD,
            r(17, 16.5, 20, 19.5, 22, 21, 23), r(23, 22, 28, 26, 30, 28, 30),
            r(31, 30, 37, 35, 40, 36, 39), r(40, 38, 48, 44, 52, 44, 49),
            r(54, 51, 66, 60, 71, 58, 65), r(73, 68, 88, 80, 96, 75, 84),
            r(95, 89, 117, 105, 119, 96, 107), r(117, 109, 144, 128, 147, 115, 129),
            r(141, 130, 175, 154, 179, 135, 153), r(179, 164, 222, 194, 229, 167, 188),
            r(216, 197, 269, 233, 278, 197, 226), r(249, 227, 312, 268, 322, 223, 257),
            r(285, 259, 342, 300, 371, 251, 287), r(324, 295, 384, 340, 424, 281, 324),
            r(380, 346, 450, 398, 500, 324, 375), r(435, 396, 514, 455, 576, 365, 419)
        )

        /** Per number of loaded conductors: methods A1 to D2 and E, F, G together. */
        private val RAME_PVC = mapOf(2 to B_52_2_CU + eg2(*B_52_10), 3 to B_52_4_CU + eg3(*B_52_10))
        private val RAME_XLPE = mapOf(2 to B_52_3_CU + eg2(*B_52_12), 3 to B_52_5_CU + eg3(*B_52_12))
        /**
         * The aluminium figures of Tables B.52.2 to B.52.5 and B.52.11, B.52.13 could not be
         * checked here: none is carried.
         */
        private val ALLUMINIO_PVC = mapOf<Int, Map<MetodoIec, Array<Double?>>>(2 to emptyMap(), 3 to emptyMap())
        private val ALLUMINIO_XLPE = ALLUMINIO_PVC
    }
}
