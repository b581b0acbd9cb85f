/*
 * Holds one cable's settings and derives electrical values from them: the section as an index into
 * either the mm² table or the AWG/kcmil names, plus material, core type, length, temperature and
 * number of parallel conductors. setSection, directly or through setSectionByName or
 * setSectionMm2, decides which table family every later lookup uses. A mm² section indexes the
 * 24-entry area and resistance tables, and an AWG section indexes the 35-entry name, impedance and
 * reactance tables. getResistance picks a table by material and current type and corrects the
 * value for temperature. getTotalResistance then scales that value by length and parallel count,
 * and it and copy both need cableLength to have been set first.
 */
package electrical

import app.core.Awg
import app.core.SquareMillimetre
import app.core.WireGaugeUnit
import formatting.NumberFormatter
import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

class CableSizing {

    /**
     * Position in the table chosen by sectionUnit; the default pair selects 0.5 mm². Only
     * setSection changes the index and unit, and it keeps the index in range for the unit.
     */
    private var sectionIndex: Int = 0
    private var sectionUnit: WireGaugeUnit = SquareMillimetre.instance
    /**
     * Divisor in getTotalResistance; zero and negative counts are rejected, so that division never
     * sees zero.
     */
    var parallelConductors: Int = 1
        set(count) {
            if (count <= 0) {
                throw IllegalArgumentException("Numero conduttori in parallelo non valido: $count")
            }
            field = count
        }

    var cableLength: Double = 0.0
        set(length) {
            // The negated comparison rejects NaN as well as zero and negatives, so the default 0.0
            // can only mean the length was never assigned.
            if (!(length > 0.0)) {
                throw ParametroNonValidoException(R.string.lunghezza_non_valida)
            }
            field = length
        }

    var temperature: Double = 70.0
        set(value) {
            // Operating temperature in °C used by getResistance; values at or below absolute zero,
            // and NaN, are refused.
            if (!(value > -273.15)) {
                throw ParametroNonValidoException(R.string.temperatura_non_valida)
            }
            field = value
        }

    var conductorMaterial: Conduttore = Conduttore.RAME
    var insulationType: CableCores = CableCores.UNIPOLARE

    companion object {
        /**
         * Standard mm² sizes; every mm² table below is read with the same index, so index 4 means
         * 2.5 mm².
         */
        val SECTION_AREAS_MM2: DoubleArray = doubleArrayOf(
            0.5, 0.75, 1.0, 1.5, 2.5, 4.0, 6.0, 10.0, 16.0, 25.0,
            35.0, 50.0, 70.0, 95.0, 120.0, 150.0, 185.0, 240.0, 300.0,
            400.0, 500.0, 630.0, 800.0, 1000.0
        )

        /**
         * Display strings kept in the same order as SECTION_AREAS_MM2, so sectionLabel can use the
         * same index.
         */
        val SECTION_LABEL_TEXTS: ArrayList<String> = ArrayList<String>().apply {
            for (i in SECTION_AREAS_MM2.indices) {
                add(NumberFormatter.format(SECTION_AREAS_MM2[i]))
            }
        }

        /**
         * AWG and kcmil names from smallest to largest; the impedance and reactance tables share
         * these 35 indices.
         */
        val SECTION_NAMES: List<String> = listOf(
            "28 awg", "26 awg", "24 awg", "22 awg", "20 awg",
            "18 awg", "16 awg", "14 awg", "12 awg", "10 awg",
            "8 awg", "6 awg", "4 awg", "3 awg", "2 awg",
            "1 awg", "1/0 awg", "2/0 awg", "3/0 awg", "4/0 awg",
            "250 kcmil", "300 kcmil", "350 kcmil", "400 kcmil", "500 kcmil",
            "600 kcmil", "700 kcmil", "750 kcmil", "800 kcmil", "900 kcmil",
            "1000 kcmil", "1250 kcmil", "1500 kcmil", "1750 kcmil", "2000 kcmil"
        )

        /**
         * One value per mm² size in SECTION_AREAS_MM2 order; for example, index 4 (2.5 mm²) reads
         * 7.98. The single-core tables serve direct current and the multi-core tables serve AC.
         */
        private val COPPER_RESISTANCE_SINGLE_CORE: DoubleArray = doubleArrayOf(
            39.0, 26.0, 19.5, 13.3, 7.98, 4.95, 3.3, 1.91, 1.21, 0.78,
            0.554, 0.386, 0.272, 0.206, 0.161, 0.129, 0.106, 0.0801, 0.0641, 0.0486,
            0.0384, 0.0287, 0.0244, 0.0195
        )

        private val ALUMINUM_RESISTANCE_SINGLE_CORE: DoubleArray = doubleArrayOf(
            56.0, 38.0, 28.0, 18.1, 12.1, 7.41, 4.61, 3.08, 1.91, 1.2,
            0.868, 0.641, 0.443, 0.32, 0.253, 0.206, 0.164, 0.125, 0.1, 0.0778,
            0.0605, 0.0469, 0.0385, 0.0308
        )

        private val COPPER_RESISTANCE_MULTI_CORE: DoubleArray = doubleArrayOf(
            39.0, 26.0, 19.5, 13.3, 7.98, 4.95, 3.3, 1.91, 1.21, 0.78,
            0.554, 0.387, 0.273, 0.206, 0.164, 0.133, 0.109, 0.0863, 0.0667, 0.0525,
            0.0416, 0.0337, 0.0306, 0.0296
        )

        private val ALUMINUM_RESISTANCE_MULTI_CORE: DoubleArray = doubleArrayOf(
            56.0, 38.0, 28.0, 18.1, 12.1, 7.41, 4.61, 3.08, 1.91, 1.2,
            0.868, 0.641, 0.443, 0.32, 0.253, 0.206, 0.164, 0.126, 0.101, 0.0786,
            0.0624, 0.0497, 0.0416, 0.0372
        )

        /**
         * One value per AWG name, read by getResistance for AWG sections; the multi-core tables
         * serve AC and the single-core tables serve DC.
         */
        private val COPPER_IMPEDANCE_MULTI_CORE: DoubleArray = doubleArrayOf(
            262.3, 165.0, 103.7, 65.2, 41.0, 25.8, 16.2, 10.2, 6.6, 3.9,
            2.56, 1.61, 1.02, 0.82, 0.62, 0.49, 0.39, 0.33, 0.253, 0.203,
            0.171, 0.144, 0.125, 0.108, 0.089, 0.075, 0.066, 0.062, 0.06, 0.054,
            0.049, 0.043, 0.037, 0.032, 0.028
        )

        private val ALUMINUM_IMPEDANCE_MULTI_CORE: DoubleArray = doubleArrayOf(
            432.3, 271.9, 171.0, 107.5, 67.6, 42.5, 26.7, 16.8, 10.5, 6.6,
            4.3, 2.66, 1.67, 1.31, 1.05, 0.82, 0.66, 0.52, 0.43, 0.33,
            0.279, 0.233, 0.2, 0.177, 0.141, 0.118, 0.103, 0.095, 0.091, 0.083,
            0.075, 0.056, 0.053, 0.05, 0.047
        )

        private val COPPER_IMPEDANCE_SINGLE_CORE: DoubleArray = doubleArrayOf(
            258.9, 162.8, 102.4, 64.4, 40.5, 25.5, 16.0, 10.1, 6.34, 3.984,
            2.506, 1.608, 1.01, 0.802, 0.634, 0.505, 0.399, 0.317, 0.2512, 0.1996,
            0.1687, 0.1409, 0.1205, 0.1053, 0.0845, 0.0704, 0.0603, 0.0563, 0.0528, 0.047,
            0.0423, 0.0338, 0.02814, 0.0241, 0.02109
        )

        private val ALUMINUM_IMPEDANCE_SINGLE_CORE: DoubleArray = doubleArrayOf(
            426.8, 268.4, 168.8, 106.2, 66.8, 42.0, 26.4, 16.6, 10.45, 6.561,
            4.125, 2.652, 1.666, 1.32, 1.045, 0.829, 0.66, 0.523, 0.413, 0.328,
            0.2778, 0.2318, 0.1984, 0.1737, 0.1391, 0.1159, 0.0994, 0.0927, 0.0868, 0.077,
            0.0695, 0.0554, 0.0464, 0.0397, 0.0348
        )

        /**
         * One value per AWG name, returned by getAreaFactor when the section is in AWG.
         */
        private val SECTION_REACTANCES: DoubleArray = doubleArrayOf(
            0.253, 0.246, 0.239, 0.232, 0.225, 0.218, 0.203, 0.19, 0.177, 0.164,
            0.171, 0.167, 0.157, 0.154, 0.148, 0.151, 0.144, 0.141, 0.138, 0.135,
            0.135, 0.135, 0.131, 0.131, 0.128, 0.128, 0.126, 0.125, 0.124, 0.122,
            0.121, 0.118, 0.116, 0.115, 0.114
        )
    }

    fun getTotalResistance(tipologiaCorrente: TipoCorrente): Double {
        // The setter never stores 0.0, so this only fires when the length was never assigned.
        if (cableLength == 0.0) {
            throw IllegalArgumentException("Lunghezza cavo non impostata")
        }

        // For example, if getResistance returns 13.3, a length of 50 split across 2 conductors
        // gives 13.3 × 50 / 2 = 332.5.
        return getResistance(tipologiaCorrente) * cableLength / parallelConductors
    }

    /**
     * Copies through the public setters, so the source must already have a length (the default 0.0
     * is rejected), and the section is validated again.
     */
    fun copy(): CableSizing = CableSizing().also {
        it.cableLength = cableLength
        it.temperature = temperature
        it.parallelConductors = parallelConductors
        it.setSection(sectionIndex, sectionUnit)
        it.insulationType = insulationType
        it.conductorMaterial = conductorMaterial
    }

    /**
     * For mm² sections the value comes from CableResistanceTable, chosen by core type; for AWG
     * sections it comes from SECTION_REACTANCES. For example, AWG index 0 holds 0.253, which
     * becomes 50 × 0.253 / 60 ≈ 0.211 at a frequency of 50.
     */
    fun getAreaFactor(frequency: Double?): Double {
        val reactance: Double = when (sectionUnit) {
            is SquareMillimetre -> {
                when (insulationType) {
                    CableCores.UNIPOLARE -> CableResistanceTable.resistancePrimary[sectionIndex]
                    else -> CableResistanceTable.resistanceSecondary[sectionIndex]
                }
            }

            is Awg -> {
                if (sectionIndex < SECTION_NAMES.size) SECTION_REACTANCES[sectionIndex] else 0.0
            }

            else -> {
                throw IllegalArgumentException("Unita di misura sezione non gestito: ${sectionUnit.javaClass.simpleName}")
            }
        }

        // Without a frequency the table value is returned, otherwise it is scaled from the table's reference (50 or 60)
        return frequency?.let {
            (it * reactance) / (if (sectionUnit is Awg) 60.0 else 50.0)
        } ?: reactance
    }

    /**
     * Every AC type (single-, two- and three-phase) takes the multi argument, and direct current
     * takes the single one.
     */
    private fun <T> pickByType(tipo: TipoCorrente, single: T, multi: T): T =
        when (tipo) {
            TipoCorrente.MONOFASE,
            TipoCorrente.BIFASE,
            TipoCorrente.TRIFASE -> multi
            TipoCorrente.CONTINUA -> single
        }

    /**
     * mm² sections use tables referenced to 20 °C with the material's 20 °C coefficient; AWG
     * sections use tables referenced to 75 °C with its 75 °C coefficient.
     */
    fun getResistance(tipologiaCorrente: TipoCorrente): Double {
        val resistenzaSezione: Double
        val coefficienteResistenza: Double
        val temperaturaRiferimento: Double

        when (sectionUnit) {
            is SquareMillimetre -> {
                resistenzaSezione = if (sectionIndex < SECTION_AREAS_MM2.size) {
                    when (conductorMaterial) {
                        Conduttore.RAME -> pickByType(tipologiaCorrente, COPPER_RESISTANCE_SINGLE_CORE, COPPER_RESISTANCE_MULTI_CORE)[sectionIndex]
                        Conduttore.ALLUMINIO -> pickByType(tipologiaCorrente, ALUMINUM_RESISTANCE_SINGLE_CORE, ALUMINUM_RESISTANCE_MULTI_CORE)[sectionIndex]
                    }
                } else 0.0
                // For example, copper 1.5 mm² on DC reads 13.3, which at the default 70 °C becomes
                // 13.3 × (1 + α × 50), where α is this coefficient.
                coefficienteResistenza = conductorMaterial.temperatureCoefficient20
                temperaturaRiferimento = 20.0
            }

            is Awg -> {
                resistenzaSezione = if (sectionIndex < SECTION_NAMES.size) {
                    when (conductorMaterial) {
                        Conduttore.RAME -> pickByType(tipologiaCorrente, COPPER_IMPEDANCE_SINGLE_CORE, COPPER_IMPEDANCE_MULTI_CORE)[sectionIndex]
                        Conduttore.ALLUMINIO -> pickByType(tipologiaCorrente, ALUMINUM_IMPEDANCE_SINGLE_CORE, ALUMINUM_IMPEDANCE_MULTI_CORE)[sectionIndex]
                    }
                } else 0.0
                coefficienteResistenza = conductorMaterial.temperatureCoefficient75
                // For example, copper 28 awg on AC reads 262.3; at 70 °C the difference is −5, so
                // the result falls just below the table value.
                temperaturaRiferimento = 75.0
            }

            else -> throw IllegalArgumentException("Unita di misura sezione non gestito: ${sectionUnit.javaClass.simpleName}")
        }

        // Table value corrected linearly for the operating temperature
        return (resistenzaSezione * (1 + coefficienteResistenza * (temperature - temperaturaRiferimento)))
    }

    /**
     * Either the formatted mm² area or the AWG/kcmil name, read at the stored index.
     */
    @Suppress("KotlinConstantConditions")
    val sectionLabel: String
        get() = when (sectionUnit) {
            is SquareMillimetre -> SECTION_LABEL_TEXTS[sectionIndex]
            is Awg -> SECTION_NAMES[sectionIndex]
            else -> throw IllegalArgumentException("Unita di misura sezione non gestito: ${sectionUnit.javaClass.simpleName}")
        }

    /**
     * Cross-section in mm²; AWG names are converted through Awg.awgToArea.
     */
    val sectionMm2: Double get() = when (sectionUnit) {
        is SquareMillimetre -> SECTION_AREAS_MM2[sectionIndex]
        is Awg -> Awg.instance.awgToArea(SECTION_NAMES[sectionIndex])
        else -> throw IllegalArgumentException("Unita di misura sezione non gestito: ${sectionUnit.javaClass.simpleName}")
    }

    /**
     * A null or unsupported unit falls into the else branch and throws, so the non-null assertion
     * below only runs on a value that has already been checked.
     */
    fun setSection(index: Int, unit: WireGaugeUnit?) {
        val maxAvailableSection = when (unit) {
            is SquareMillimetre -> SECTION_AREAS_MM2.size - 1
            is Awg -> SECTION_NAMES.size - 1
            else -> throw IllegalArgumentException("Unita di misura sezione non gestito: ${unit?.javaClass?.simpleName}")
        }

        // The valid range depends on the unit: 0..23 for mm² and 0..34 for AWG.
        if (index < 0 || index > maxAvailableSection) {
            throw IllegalArgumentException("Indice sezione non valido: $index")
        }

        // Index and unit are written together only after validation, so a lookup never pairs an
        // index with the other unit's table.
        sectionIndex = index
        sectionUnit = unit!!
    }

    /**
     * Both sides are normalized before matching, so "4/0 awg" resolves to index 19; an unknown
     * name gives −1, which setSection rejects.
     */
    fun setSectionByName(valore: String) {
        setSection(
            SECTION_NAMES.map { Awg.instance.normalizeAwg(it) }.indexOf(Awg.instance.normalizeAwg(valore)),
            Awg.instance
        )
    }

    /**
     * Needs an exact double match: 2.5 picks index 4, while 2.4 yields −1 and setSection throws.
     */
    fun setSectionMm2(area: Double) {
        setSection(SECTION_AREAS_MM2.indexOfFirst { it == area }, SquareMillimetre.instance)
    }

}
