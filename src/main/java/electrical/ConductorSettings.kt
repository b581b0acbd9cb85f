package electrical

import it.Bratatix.calcolielettrici.calcoli.Conduttore

/**
 * Ampacity of insulated conductors by the NEC (NFPA 70, 2020): the allowable ampacity of the
 * installation's table (310.16 in raceway, cable or earth; 310.17 single conductors in free air),
 * corrected for the ambient temperature (310.15(B)(1)), adjusted for more than three
 * current-carrying conductors (310.15(C)(1), the factors of BareConductorAmpacity) and multiplied by
 * the conductors in parallel per phase. On a messenger: Table 310.20, corrected by 310.15(B)(2).
 */
class ConductorSettings {
    /** 0 raceway, cable or earth (310.16); 1 free air (310.17); 2 messenger (310.20). */
    @JvmField var posaIndex = 0
    /** Position in [sectionNames]. */
    @JvmField var sectionIndex = 0
    /** Position in [conductorTemperatures]. */
    @JvmField var conductorTemperatureIndex = 0
    /** Position in [ambientTemperatures]. */
    @JvmField var ambientTemperatureIndex = 4
    /** Position in [conductorCountLabels]. */
    @JvmField var totalConductorsIndex = 0
    /**
     * When on, the parallel sets share one raceway: the current-carrying conductors counted for
     * 310.15(C)(1) are the upper end of the chosen range times the sets in parallel.
     */
    @JvmField var parallelReduction = false
    var conductorType: Conduttore = Conduttore.RAME
        private set
    var parallelCount = 1
        private set

    fun setConductor(conductor: Conduttore) {
        conductorType = conductor
    }

    fun setParallelConductors(count: Int) {
        parallelCount = count
    }

    /** The sizes of the installation's table, smallest first. */
    fun sectionNames(): Array<String> = (if (posaIndex < 2) SECTIONS else MESSENGER_SECTIONS).toTypedArray()

    /** The temperature ratings (°C) of the installation's table's columns. */
    fun conductorTemperatures(): DoubleArray = if (posaIndex < 2) doubleArrayOf(60.0, 75.0, 90.0) else doubleArrayOf(75.0, 90.0)

    /** The ambient temperature of the chosen row (its upper end, °C). */
    fun ambientTemperature(): Double = ambientTemperatures()[ambientTemperatureIndex]

    /**
     * The allowable ampacity in A; 0.0 where the tables print no figure (aluminium 14 AWG, the
     * ambient rows a column leaves out).
     */
    fun calculateAmpacity(): Double {
        val table = when (posaIndex) {
            0 -> if (conductorType == Conduttore.RAME) TABLE_310_16_CU else TABLE_310_16_AL
            1 -> if (conductorType == Conduttore.RAME) TABLE_310_17_CU else TABLE_310_17_AL
            else -> if (conductorType == Conduttore.RAME) TABLE_310_20_CU else TABLE_310_20_AL
        }
        val base = table.getOrNull(sectionIndex)?.getOrNull(conductorTemperatureIndex) ?: return 0.0
        val correction = (if (posaIndex < 2) AMBIENT_CORRECTION_30C else AMBIENT_CORRECTION_40C).getOrNull(ambientTemperatureIndex)?.getOrNull(conductorTemperatureIndex) ?: return 0.0
        return base * correction * adjustmentFactor() * parallelCount
    }

    /** 310.15(C)(1): the factor of the conductors' count, from BareConductorAmpacity's table. */
    fun adjustmentFactor(): Double {
        if (!parallelReduction || parallelCount <= 1) return BareConductorAmpacity.bundlingFactors[totalConductorsIndex].toDouble()
        val count = (RANGE_UPPER_ENDS.getOrNull(totalConductorsIndex) ?: 41) * parallelCount
        val row = RANGE_UPPER_ENDS.indexOfFirst { count <= it }.let { if (it < 0) RANGE_UPPER_ENDS.size else it }
        return BareConductorAmpacity.bundlingFactors[row].toDouble()
    }

    companion object {
        /** Labels of the 310.15(C)(1) rows: "< 4", "4-6", ... "> 40". */
        @JvmField
        val conductorCountLabels: Array<String> = BareConductorAmpacity.bundlingRanges

        /** Upper end of each 310.15(C)(1) row but the last (41 and above). */
        private val RANGE_UPPER_ENDS = intArrayOf(3, 6, 9, 20, 30, 40)

        /** Upper end (°C) of each ambient row of Table 310.15(B)(1): 10 or less, 11–15, ... 81–85. */
        @JvmStatic
        fun ambientTemperatures(): DoubleArray =
            DoubleArray(16) { 10.0 + 5 * it }

        /** Sizes of Tables 310.16 and 310.17, 14 AWG to 2000 kcmil (CableSizing's names). */
        @JvmField
        val SECTIONS: List<String> = CableSizing.SECTION_NAMES.subList(
            CableSizing.SECTION_NAMES.indexOf("14 awg"), CableSizing.SECTION_NAMES.size
        )

        /** Sizes of Table 310.20, 8 AWG to 1000 kcmil. */
        private val MESSENGER_SECTIONS = SECTIONS.subList(SECTIONS.indexOf("8 awg"), SECTIONS.indexOf("1000 kcmil") + 1)

        /**
         * NEC Table 310.15(B)(2): ambient temperature correction factors based on 40 °C, columns
         * 75, 90 °C; rows as [AMBIENT_CORRECTION_30C] (the last, 81–85 °C, in the table's 81–90 °C
         * row, which prints "—" for both). null where the table prints "—". Every figure as Omni
         * Cable's "NEC Ampacity Data" page prints Table 310.15(B)(2)(b) (the 2017 number).
         */
        @JvmField
        val AMBIENT_CORRECTION_40C: Array<Array<Double?>> = arrayOf(
            arrayOf(1.36, 1.26), arrayOf(1.31, 1.22), arrayOf(1.25, 1.18), arrayOf(1.20, 1.14),
            arrayOf(1.13, 1.10), arrayOf(1.07, 1.05), arrayOf(1.00, 1.00), arrayOf(0.93, 0.95),
            arrayOf(0.85, 0.89), arrayOf(0.76, 0.84), arrayOf(0.65, 0.77), arrayOf(0.53, 0.71),
            arrayOf(0.38, 0.63), arrayOf(null, 0.55), arrayOf(null, 0.45), arrayOf(null, null)
        )

        /**
         * NEC Table 310.20: ampacities of not more than three single insulated conductors supported
         * on a messenger, 40 °C ambient; copper, columns 75, 90 °C, rows 8 AWG to 1000 kcmil.
         * Both tables row by row as a public MATLAB transcription of Table 310.15(B)(20) (2014 number)
         * prints them; 8 AWG copper 75 °C = 57 A also in a Mike Holt forum worked example.
         */
        @JvmField
        val TABLE_310_20_CU: Array<IntArray?> = arrayOf(
            intArrayOf(57, 66), intArrayOf(76, 89), intArrayOf(101, 117), intArrayOf(118, 138),
            intArrayOf(135, 158), intArrayOf(158, 185), intArrayOf(183, 214), intArrayOf(212, 247),
            intArrayOf(245, 287), intArrayOf(287, 335), intArrayOf(320, 374), intArrayOf(359, 419),
            intArrayOf(397, 464), intArrayOf(430, 503), intArrayOf(496, 580), intArrayOf(553, 647),
            intArrayOf(610, 714), intArrayOf(638, 747), intArrayOf(660, 773), intArrayOf(704, 826),
            intArrayOf(748, 879)
        )

        /** NEC Table 310.20, aluminum and copper-clad aluminum. */
        @JvmField
        val TABLE_310_20_AL: Array<IntArray?> = arrayOf(
            intArrayOf(44, 51), intArrayOf(59, 69), intArrayOf(78, 91), intArrayOf(92, 107),
            intArrayOf(106, 123), intArrayOf(123, 144), intArrayOf(143, 167), intArrayOf(165, 193),
            intArrayOf(192, 224), intArrayOf(224, 262), intArrayOf(251, 292), intArrayOf(282, 328),
            intArrayOf(312, 364), intArrayOf(339, 395), intArrayOf(392, 458), intArrayOf(440, 514),
            intArrayOf(488, 570), intArrayOf(512, 598), intArrayOf(532, 622), intArrayOf(572, 669),
            intArrayOf(612, 716)
        )

        /**
         * NEC Table 310.15(B)(1): ambient temperature correction factors based on 30 °C, columns
         * 60, 75, 90 °C; rows 10 or less, 11–15, ... 81–85 °C. null where the table prints "—".
         */
        @JvmField
        val AMBIENT_CORRECTION_30C: Array<Array<Double?>> = arrayOf(
            arrayOf(1.29, 1.20, 1.15),
            arrayOf(1.22, 1.15, 1.12),
            arrayOf(1.15, 1.11, 1.08),
            arrayOf(1.08, 1.05, 1.04),
            arrayOf(1.00, 1.00, 1.00),
            arrayOf(0.91, 0.94, 0.96),
            arrayOf(0.82, 0.88, 0.91),
            arrayOf(0.71, 0.82, 0.87),
            arrayOf(0.58, 0.75, 0.82),
            arrayOf(0.41, 0.67, 0.76),
            arrayOf(null, 0.58, 0.71),
            arrayOf(null, 0.47, 0.65),
            arrayOf(null, 0.33, 0.58),
            arrayOf(null, null, 0.50),
            arrayOf(null, null, 0.41),
            arrayOf(null, null, 0.29)
        )

        /**
         * NEC Table 310.16: allowable ampacities (A) of insulated conductors, not more than three
         * current-carrying conductors in raceway, cable or earth, 30 °C ambient; copper, columns
         * 60, 75, 90 °C, rows 14 AWG to 2000 kcmil as [SECTIONS].
         */
        @JvmField
        val TABLE_310_16_CU: Array<IntArray?> = arrayOf(
            intArrayOf(15, 20, 25), intArrayOf(20, 25, 30), intArrayOf(30, 35, 40),
            intArrayOf(40, 50, 55), intArrayOf(55, 65, 75), intArrayOf(70, 85, 95),
            intArrayOf(85, 100, 115), intArrayOf(95, 115, 130), intArrayOf(110, 130, 145),
            intArrayOf(125, 150, 170), intArrayOf(145, 175, 195), intArrayOf(165, 200, 225),
            intArrayOf(195, 230, 260), intArrayOf(215, 255, 290), intArrayOf(240, 285, 320),
            intArrayOf(260, 310, 350), intArrayOf(280, 335, 380), intArrayOf(320, 380, 430),
            intArrayOf(350, 420, 475), intArrayOf(385, 460, 520), intArrayOf(400, 475, 535),
            intArrayOf(410, 490, 555), intArrayOf(435, 520, 585), intArrayOf(455, 545, 615),
            intArrayOf(495, 590, 665), intArrayOf(525, 625, 705), intArrayOf(545, 650, 735),
            intArrayOf(555, 665, 750)
        )

        /** NEC Table 310.16, aluminum and copper-clad aluminum (no 14 AWG). */
        @JvmField
        val TABLE_310_16_AL: Array<IntArray?> = arrayOf(
            null, intArrayOf(15, 20, 25), intArrayOf(25, 30, 35),
            intArrayOf(35, 40, 45), intArrayOf(40, 50, 55), intArrayOf(55, 65, 75),
            intArrayOf(65, 75, 85), intArrayOf(75, 90, 100), intArrayOf(85, 100, 115),
            intArrayOf(100, 120, 135), intArrayOf(115, 135, 150), intArrayOf(130, 155, 175),
            intArrayOf(150, 180, 205), intArrayOf(170, 205, 230), intArrayOf(195, 230, 260),
            intArrayOf(210, 250, 280), intArrayOf(225, 270, 305), intArrayOf(260, 310, 350),
            intArrayOf(285, 340, 385), intArrayOf(315, 375, 425), intArrayOf(320, 385, 435),
            intArrayOf(330, 395, 445), intArrayOf(355, 425, 480), intArrayOf(375, 445, 500),
            intArrayOf(405, 485, 545), intArrayOf(435, 520, 585), intArrayOf(455, 545, 615),
            intArrayOf(470, 560, 630)
        )

        /**
         * NEC Table 310.17: allowable ampacities (A) of single insulated conductors in free air,
         * 30 °C ambient; copper, columns 60, 75, 90 °C, rows as [SECTIONS].
         */
        @JvmField
        val TABLE_310_17_CU: Array<IntArray?> = arrayOf(
            intArrayOf(25, 30, 35), intArrayOf(30, 35, 40), intArrayOf(40, 50, 55),
            intArrayOf(60, 70, 80), intArrayOf(80, 95, 105), intArrayOf(105, 125, 140),
            intArrayOf(120, 145, 165), intArrayOf(140, 170, 190), intArrayOf(165, 195, 220),
            intArrayOf(195, 230, 260), intArrayOf(225, 265, 300), intArrayOf(260, 310, 350),
            intArrayOf(300, 360, 405), intArrayOf(340, 405, 455), intArrayOf(375, 445, 500),
            intArrayOf(420, 505, 570), intArrayOf(455, 545, 615), intArrayOf(515, 620, 700),
            intArrayOf(575, 690, 780), intArrayOf(630, 755, 850), intArrayOf(655, 785, 885),
            intArrayOf(680, 815, 920), intArrayOf(730, 870, 980), intArrayOf(780, 935, 1055),
            intArrayOf(890, 1065, 1200), intArrayOf(980, 1175, 1325), intArrayOf(1070, 1280, 1445),
            intArrayOf(1155, 1385, 1560)
        )

        /** NEC Table 310.17, aluminum and copper-clad aluminum (no 14 AWG). */
        @JvmField
        val TABLE_310_17_AL: Array<IntArray?> = arrayOf(
            null, intArrayOf(25, 30, 35), intArrayOf(35, 40, 45),
            intArrayOf(45, 55, 60), intArrayOf(60, 75, 85), intArrayOf(80, 100, 115),
            intArrayOf(95, 115, 130), intArrayOf(110, 135, 150), intArrayOf(130, 155, 175),
            intArrayOf(150, 180, 205), intArrayOf(175, 210, 235), intArrayOf(200, 240, 270),
            intArrayOf(235, 280, 315), intArrayOf(265, 315, 355), intArrayOf(290, 350, 395),
            intArrayOf(330, 395, 445), intArrayOf(355, 425, 480), intArrayOf(405, 485, 545),
            intArrayOf(455, 545, 615), intArrayOf(500, 595, 670), intArrayOf(515, 620, 700),
            intArrayOf(535, 645, 725), intArrayOf(580, 700, 790), intArrayOf(625, 750, 845),
            intArrayOf(710, 855, 965), intArrayOf(795, 950, 1070), intArrayOf(875, 1050, 1185),
            intArrayOf(960, 1150, 1295)
        )

        /**
         * Conductor types (Table 310.4(A)) that the heading of each ampacity table lists over each
         * column: [installation][copper, aluminum][temperature column]. Rows: Table 310.16,
         * Table 310.17, Table 310.20 (75 and 90 °C columns).
         */
        @JvmField
        val cableTypes: Array<Array<Array<String>>> = arrayOf(
            arrayOf(
                arrayOf(
                    "TW, UF",
                    "RHW, THHW, THW, THWN, XHHW, XHWN, USE, ZW",
                    "TBS, SA, SIS, FEP, FEPB, MI, PFA, RHH, RHW-2, THHN, THHW, THW-2, THWN-2, USE-2, XHH, XHHW, XHHW-2, XHWN, XHWN-2, XHHN, Z, ZW-2"
                ),
                arrayOf(
                    "TW, UF",
                    "RHW, XHHW, XHWN, THHW, THW, THWN, USE",
                    "TBS, SA, SIS, THHN, THHW, THW-2, THWN-2, RHH, RHW-2, USE-2, XHH, XHHW, XHHW-2, XHWN, XHWN-2, XHHN"
                )
            ),
            arrayOf(
                arrayOf(
                    "TW, UF",
                    "RHW, THHW, THW, THWN, XHHW, XHWN, ZW",
                    "TBS, SA, SIS, FEP, FEPB, MI, PFA, RHH, RHW-2, THHN, THHW, THW-2, THWN-2, USE-2, XHH, XHHW, XHHW-2, XHWN, XHWN-2, XHHN, Z, ZW-2"
                ),
                arrayOf(
                    "TW",
                    "RHW, XHHW, XHWN, THHW, THW, THWN",
                    "TBS, SA, SIS, THHN, THHW, THW-2, THWN-2, RHH, RHW-2, USE-2, XHH, XHHW, XHHW-2, XHWN, XHWN-2, XHHN"
                )
            ),
            arrayOf(
                arrayOf(
                    "RHW, THHW, THW, THWN, XHHW, XHWN, ZW",
                    "MI, THHN, THHW, THW-2, THWN-2, RHH, RHW-2, USE-2, XHHW, XHHW-2, XHWN, XHWN-2, ZW-2"
                ),
                arrayOf(
                    "RHW, XHHW, XHWN, THW, THWN, THHW",
                    "THHN, THHW, THW-2, THWN-2, RHH, RHW-2, USE-2, XHHW, XHHW-2, XHWN, XHWN-2"
                )
            )
        )
    }
}
