package electrical

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import java.math.BigDecimal
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Constants and rules of the calculators: speed and slip of induction motors, E series of
 * standard values, the parts of an ATEX marking.
 */
object AtexConstants {

    /** Synchronous speed in rpm: 120·f/p (50 Hz and 4 poles give 1500 rpm). */
    @JvmStatic
    fun synchronousSpeed(frequenza: Int, poli: Int): Double = 120.0 * frequenza / poli

    /** Rotor speed in rpm for a slip given as a fraction: ns·(1 − s) (1500 rpm and 0.04 give 1440). */
    @JvmStatic
    fun actualSpeed(frequenza: Int, poli: Int, scorrimento: Double): Double =
        synchronousSpeed(frequenza, poli) * (1 - scorrimento)

    /** Slip in percent: (ns − n)/ns·100 (1500 and 1440 rpm give 4 %). */
    @JvmStatic
    fun calcolaScorrimento(velocitaSincrona: Double, velocitaRotore: Double): Double =
        (velocitaSincrona - velocitaRotore) / velocitaSincrona * 100

    /** Slip speed in rpm: ns − n. */
    @JvmStatic
    fun calcolaScorrimentoRpm(velocitaSincrona: Double, velocitaRotore: Double): Double =
        velocitaSincrona - velocitaRotore

    // region Outer diameters of the IEC cable types (CableTypes), upper limits of the mean overall diameter (mm)

    /** H07V-K: EN 50525-2-31, general data of type H07V-K, mean overall diameter, upper limit. */
    @JvmField val SINGLE_CORE_UNSHEATHED = arrayOf(
        SezioneDiametro(1.5, 3.4), SezioneDiametro(2.5, 4.1), SezioneDiametro(4.0, 4.8),
        SezioneDiametro(6.0, 5.3), SezioneDiametro(10.0, 6.8), SezioneDiametro(16.0, 8.1),
        SezioneDiametro(25.0, 10.2), SezioneDiametro(35.0, 11.7), SezioneDiametro(50.0, 13.9),
        SezioneDiametro(70.0, 16.0), SezioneDiametro(95.0, 18.2), SezioneDiametro(120.0, 20.2),
        SezioneDiametro(150.0, 22.5), SezioneDiametro(185.0, 24.9), SezioneDiametro(240.0, 28.4)
    )

    /** H07RN-F single core: EN 50525-2-21, general data of type H07RN-F, mean overall diameter, upper limit. */
    @JvmField val SINGLE_CORE_SHEATHED = arrayOf(
        SezioneDiametro(1.5, 7.1), SezioneDiametro(2.5, 7.9), SezioneDiametro(4.0, 9.0),
        SezioneDiametro(6.0, 9.8), SezioneDiametro(10.0, 11.9), SezioneDiametro(16.0, 13.4),
        SezioneDiametro(25.0, 15.8), SezioneDiametro(35.0, 17.9), SezioneDiametro(50.0, 20.6),
        SezioneDiametro(70.0, 23.3), SezioneDiametro(95.0, 26.0), SezioneDiametro(120.0, 28.6),
        SezioneDiametro(150.0, 31.4), SezioneDiametro(185.0, 34.4), SezioneDiametro(240.0, 38.3),
        SezioneDiametro(300.0, 41.9), SezioneDiametro(400.0, 46.8), SezioneDiametro(500.0, 52.0),
        SezioneDiametro(630.0, 57.0)
    )

    /** H07RN-F two cores: EN 50525-2-21, general data of type H07RN-F, upper limit (1 to 25 mm²). */
    @JvmField val TWO_CORE_SHEATHED = arrayOf(
        SezioneDiametro(1.0, 10.0), SezioneDiametro(1.5, 11.0), SezioneDiametro(2.5, 13.1),
        SezioneDiametro(4.0, 15.1), SezioneDiametro(6.0, 16.8), SezioneDiametro(10.0, 22.6),
        SezioneDiametro(16.0, 25.7), SezioneDiametro(25.0, 30.7)
    )

    /** H07RN-F three cores: EN 50525-2-21, general data of type H07RN-F, upper limit (1 to 25 mm²). */
    @JvmField val THREE_CORE_SHEATHED = arrayOf(
        SezioneDiametro(1.0, 10.7), SezioneDiametro(1.5, 11.9), SezioneDiametro(2.5, 14.0),
        SezioneDiametro(4.0, 16.2), SezioneDiametro(6.0, 18.0), SezioneDiametro(10.0, 24.2),
        SezioneDiametro(16.0, 27.6), SezioneDiametro(25.0, 33.0)
    )

    /** H07RN-F four cores: EN 50525-2-21, general data of type H07RN-F, upper limit (1 to 25 mm²). */
    @JvmField val FOUR_CORE_SHEATHED = arrayOf(
        SezioneDiametro(1.0, 11.9), SezioneDiametro(1.5, 13.1), SezioneDiametro(2.5, 15.5),
        SezioneDiametro(4.0, 17.9), SezioneDiametro(6.0, 20.0), SezioneDiametro(10.0, 26.5),
        SezioneDiametro(16.0, 30.1), SezioneDiametro(25.0, 36.6)
    )

    /** H07RN-F five cores: EN 50525-2-21, general data of type H07RN-F, upper limit (1 to 25 mm²). */
    @JvmField val FIVE_CORE_SHEATHED = arrayOf(
        SezioneDiametro(1.0, 12.9), SezioneDiametro(1.5, 14.4), SezioneDiametro(2.5, 17.0),
        SezioneDiametro(4.0, 19.9), SezioneDiametro(6.0, 22.2), SezioneDiametro(10.0, 29.1),
        SezioneDiametro(16.0, 33.3), SezioneDiametro(25.0, 40.4)
    )

    // endregion

    // region CEI cable types (CopperTableProvider: the CEI conduit and cable-group pages), outer diameter by section (mm)

    /**
     * FS17 is built to CEI-UNEL 35716 with the dimensions of EN 50525-2-31 (type H07V-K): its
     * diameters are the upper limits of [SINGLE_CORE_UNSHEATHED], joined, not copied.
     * FG17, FS18OR18, FG16OM16, FG16OR16 and FG18OM16 stay out: no printed table of their diameters could be checked here.
     */
    @JvmField val CEI_CABLES = arrayOf(
        CableType("FS17", R.string.unipolare_senza_guaina, 1, SINGLE_CORE_UNSHEATHED)
    )

    // endregion

    // region E series of standard values (IEC 60063), one decade from 1 to 10

    /** E6 (20%). */
    @JvmField val E6 = doubleArrayOf(1.0, 1.5, 2.2, 3.3, 4.7, 6.8)

    /** E12 (10%). */
    @JvmField val E12 = doubleArrayOf(1.0, 1.2, 1.5, 1.8, 2.2, 2.7, 3.3, 3.9, 4.7, 5.6, 6.8, 8.2)

    /** E24 (5%). */
    @JvmField val E24 = doubleArrayOf(
        1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0, 2.2, 2.4, 2.7, 3.0,
        3.3, 3.6, 3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1
    )

    /** E48 (2%). */
    @JvmField val E48 = precisionSeries(48)

    /** E96 (1%). */
    @JvmField val E96 = precisionSeries(96)

    /** E192 (0.5% and better). */
    @JvmField val E192 = precisionSeries(192)

    /**
     * The E48 to E192 values are 10^(i/n) rounded to three figures; the standard lists 9.20 where
     * that rounding gives 9.19.
     */
    private fun precisionSeries(n: Int) = DoubleArray(n) { i ->
        val v = (10.0.pow(i.toDouble() / n) * 100).roundToInt()
        (if (v == 919) 920 else v) / 100.0
    }

    /**
     * The values of [series] in every decade from [start] (a power of ten) up to 10^9 excluded,
     * ascending. Example: E6 from 1.0 gives 1.0, 1.5, ... 6.8, 10.0, 15.0, ... 680000000.0.
     */
    @JvmStatic
    fun scaleValues(series: DoubleArray, start: Double): List<Double> {
        val values = ArrayList<Double>()
        var exponent = log10(start).roundToInt()
        while (exponent < 9) {
            for (v in series) values.add(BigDecimal.valueOf(v).scaleByPowerOfTen(exponent).toDouble())
            exponent++
        }
        return values
    }

    // endregion

    // region Capacitor marking table

    /**
     * The capacities of the marking table in pF: 0.5 pF, then the E12 values from 1 pF to 820 nF,
     * then 1 µF.
     */
    @JvmField val capacitances: DoubleArray =
        (listOf(0.5) + scaleValues(E12, 1.0).filter { it < 1e6 } + listOf(1e6)).toDoubleArray()

    /** Asian (EIA, JIS) marking: two figures and the number of zeros; R for the point below 10 pF. */
    @JvmField val asiaCodes: Array<String> = Array(capacitances.size) { i ->
        val pf = capacitances[i]
        if (pf < 10) figures(pf).replace('.', 'R')
        else {
            val zeros = log10(pf).toInt() - 1
            (pf / 10.0.pow(zeros)).roundToInt().toString() + zeros
        }
    }

    /** European (IEC 60062) marking: the prefix letter in place of the point (4p7, 4n7, 1µ0). */
    @JvmField val europeCodes: Array<String> = Array(capacitances.size) { i ->
        val (value, prefix) = scaled(capacitances[i])
        val text = figures(value)
        if (text.contains('.')) text.replace(".", prefix).let { if (it.startsWith("0")) it.substring(1) else it }
        else if (text.length < 3) text + prefix + "0".takeIf { text.length == 1 }.orEmpty()
        else text + prefix
    }

    /** American marking: whole picofarads below 1 nF, microfarads from 1 nF (.001, .047, 1.0). */
    @JvmField val usaCodes: Array<String> = Array(capacitances.size) { i ->
        val pf = capacitances[i]
        if (pf < 1000) figures(pf)
        else BigDecimal.valueOf(pf).scaleByPowerOfTen(-6).stripTrailingZeros().toPlainString()
            .let { if (it.startsWith("0.")) it.substring(1) else if (!it.contains('.')) "$it.0" else it }
    }

    /** German marking: the value and its prefix, with a decimal comma (4,7p, 47n, 0,1µ). */
    @JvmField val germanyCodes: Array<String> = Array(capacitances.size) { i ->
        val (value, prefix) = scaled(capacitances[i])
        figures(value).replace('.', ',') + prefix
    }

    /** Tolerance letters of capacitor markings (B, C, D in pF, for small capacities). */
    @JvmField val tolerances: Array<String> = arrayOf(
        "B = ±0.1 pF", "C = ±0.25 pF", "D = ±0.5 pF", "F = ±1%", "G = ±2%", "H = ±3%",
        "J = ±5%", "K = ±10%", "M = ±20%", "P = +100% -0%", "Z = +80% -20%"
    )

    /** A capacity in pF as a value with its prefix: p below 1 nF, n below 1 µF, else µ. */
    private fun scaled(pf: Double): Pair<Double, String> = when {
        pf < 1e3 -> pf to "p"
        pf < 1e6 -> BigDecimal.valueOf(pf).scaleByPowerOfTen(-3).toDouble() to "n"
        else -> BigDecimal.valueOf(pf).scaleByPowerOfTen(-6).toDouble() to "µ"
    }

    /** Two or three figures, with the point only where needed (4.7, 47, 470, 0.5). */
    private fun figures(value: Double): String = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
        .let { if (it.contains('.') || it.length > 1) it else "$it.0" }

    // endregion

    /**
     * Longest line (m) whose voltage drop stays within [caduta] volts:
     * L = ΔV / (k·I·(R·cos φ + X·sin φ)), with R and X per metre of one conductor divided by the
     * conductors in parallel, k = √3 for three-phase and 2 otherwise (the outgoing and the return
     * conductor); direct current has no reactance and cos φ = 1.
     */
    @JvmStatic
    fun calculateMaxLength(dati: DatiCalcoloSezione, caduta: Double): Double {
        val cavo = dati.sizing ?: throw IllegalArgumentException("Cavo non impostato")
        val corrente = CalcoliIntensita.calculateCurrent(dati)
        val continua = dati.type == TipoCorrente.CONTINUA
        val cosphi = if (continua) 1.0 else dati.cosphi
        val sinphi = kotlin.math.sqrt(1 - cosphi * cosphi)
        val resistenza = cavo.getResistance(dati.type) / 1000 / cavo.parallelConductors
        val reattanza = if (continua) 0.0 else cavo.getAreaFactor(null) / 1000 / cavo.parallelConductors
        val k = if (dati.type == TipoCorrente.TRIFASE) kotlin.math.sqrt(3.0) else 2.0
        return caduta / (k * corrente * (resistenza * cosphi + reattanza * sinphi))
    }

    // region Inductor code table

    /** The inductances of the SAP code table in nH: the E12 values from 1 nH to 33 mH. */
    private val inductances: List<Double> = scaleValues(E12, 1.0).take(103)

    /** The inductances below 1 µH in nH; 0 where the row is written in µH only. */
    @JvmField val valoriNanohenry: FloatArray =
        FloatArray(inductances.size) { i -> if (inductances[i] < 1000) inductances[i].toFloat() else 0f }

    /** The inductances from 0.1 µH in µH; 0 where the row is written in nH only. */
    @JvmField val valoriMicrohenry: FloatArray =
        FloatArray(inductances.size) { i -> if (inductances[i] >= 100) (inductances[i] / 1000).toFloat() else 0f }

    /**
     * The SAP code of each inductance: N for the point in nH below 100 nH (4N7), R for the point in
     * µH below 10 µH (R47, 4R7), else two figures and the number of zeros in µH (470, 102).
     */
    @JvmField val codiciSap: Array<String> = Array(inductances.size) { i ->
        val nh = inductances[i]
        when {
            nh < 100 -> figures(nh).let { if (it.contains('.')) it.replace('.', 'N') else it + "N" }
            nh < 1000 -> "R" + (nh / 10).roundToInt()
            nh < 10_000 -> figures(nh / 1000).replace('.', 'R')
            else -> {
                val uh = nh / 1000
                val zeros = log10(uh).toInt() - 1
                (uh / 10.0.pow(zeros)).roundToInt().toString() + zeros
            }
        }
    }

    /** Tolerance letters of inductor codes (B, C, S, D in nH, for small inductances). */
    @JvmField val tolleranze: Array<String> = arrayOf(
        "B = ±0.1 nH", "C = ±0.2 nH", "S = ±0.3 nH", "D = ±0.5 nH", "F = ±1%", "G = ±2%", "H = ±3%",
        "J = ±5%", "K = ±10%", "L = ±15%", "M = ±20%", "N = ±30%", "Y = ±50%"
    )

    // endregion

    // region NTC thermistors (beta model)

    /** Resistance at [temperatura] °C: R0 · e^(β (1/T − 1/T0)), temperatures in kelvin. */
    @JvmStatic
    fun ntcResistance(resistenzaRiferimento: Double, temperaturaRiferimento: Double, beta: Double, temperatura: Double): Double =
        resistenzaRiferimento * kotlin.math.exp(beta * (1 / (temperatura + 273.15) - 1 / (temperaturaRiferimento + 273.15)))

    /** Temperature in °C at [resistenza]: 1 / (1/T0 + ln(R/R0)/β), in kelvin, less 273.15. */
    @JvmStatic
    fun ntcTemperature(resistenzaRiferimento: Double, temperaturaRiferimento: Double, beta: Double, resistenza: Double): Double =
        1 / (1 / (temperaturaRiferimento + 273.15) + kotlin.math.ln(resistenza / resistenzaRiferimento) / beta) - 273.15

    // endregion

    // region ATEX marking (equipment group, category, atmosphere, gas or dust group, temperature class, EPL)

    @JvmField val gruppiApparecchiatura = arrayOf("I", "II")

    @JvmField val descrizioniGruppoApparecchiatura = intArrayOf(R.string.atex_apparecchiatura_gruppo_i, R.string.atex_apparecchiatura_gruppo_ii)

    @JvmField val categorieGruppoI = arrayOf("M1", "M2")

    @JvmField val categorieGruppoII = arrayOf("1", "2", "3")

    /** By position, for both groups: M1 and 1 very high protection, M2 and 2 high, 3 normal. */
    @JvmField val descrizioniCategoria = intArrayOf(
        R.string.atex_categoria_1, R.string.atex_categoria_2, R.string.atex_categoria_3
    )

    @JvmField val tipiAtmosfera = arrayOf("G", "D")

    @JvmField val descrizioniTipoAtmosfera = intArrayOf(R.string.atex_atmosfera_gas, R.string.atex_atmosfera_polvere)

    @JvmField val gruppiGasPolvere = arrayOf("I", "IIA", "IIB", "IIC", "IIIA", "IIIB", "IIIC")

    @JvmField val descrizioniGruppoGasPolvere = intArrayOf(
        R.string.atex_gruppo_i, R.string.atex_gruppo_iia, R.string.atex_gruppo_iib, R.string.atex_gruppo_iic,
        R.string.atex_gruppo_iiia, R.string.atex_gruppo_iiib, R.string.atex_gruppo_iiic
    )

    @JvmField val classiTemperatura = arrayOf("T1", "T2", "T3", "T4", "T5", "T6")

    /** Highest surface temperature in °C of each temperature class. */
    @JvmField val temperature = doubleArrayOf(450.0, 300.0, 200.0, 135.0, 100.0, 85.0)

    @JvmField val livelliProtezione = arrayOf("Ma", "Mb", "Ga", "Gb", "Gc", "Da", "Db", "Dc")

    @JvmField val descrizioniEpl = intArrayOf(
        R.string.atex_epl_ma, R.string.atex_epl_mb, R.string.atex_epl_ga, R.string.atex_epl_gb,
        R.string.atex_epl_gc, R.string.atex_epl_da, R.string.atex_epl_db, R.string.atex_epl_dc
    )

    // endregion

    // region Earthing

    /**
     * Earth resistance in Ω of [quantita] equal electrodes in parallel, each by the formula of its
     * kind ([ConductorArrangement]); [d1] and [d2] are its dimensions in metres.
     * @throws ParametroNonValidoException when a value is not above zero or the pillar is not
     * longer than a third of its diameter.
     */
    @JvmStatic
    fun resistenzaDispersore(tipo: ConductorArrangement, resistivita: Double, quantita: Int, d1: Double, d2: Double): Double {
        if (resistivita <= 0) throw ParametroNonValidoException(resistivita, 0)
        if (quantita < 1) throw ParametroNonValidoException(quantita, 0)
        if (d1 <= 0) throw ParametroNonValidoException(d1, 0)
        if (tipo.subtitleRes != null && d2 <= 0) throw ParametroNonValidoException(d2, 0)
        val singolo = when (tipo) {
            ConductorArrangement.PICCHETTO -> resistivita / d1
            ConductorArrangement.CORDA -> 2 * resistivita / d1
            ConductorArrangement.PIASTRA -> 0.8 * resistivita / (2 * (d1 + d2))
            ConductorArrangement.PILASTRO -> {
                if (3 * d1 <= d2) throw ParametroNonValidoException(d2, 0)
                0.366 * resistivita / d1 * log10(3 * d1 / d2)
            }
            ConductorArrangement.ANELLO -> 2 * resistivita / d1
            ConductorArrangement.MAGLIA -> resistivita / (4 * d1)
        }
        return singolo / quantita
    }

    /** Rated residual operating currents IΔn in A (IEC 61008-1 preferred values). */
    private val correntiDifferenziali = doubleArrayOf(0.006, 0.01, 0.03, 0.1, 0.3, 0.5)

    /** The rated residual currents that keep Re · IΔn within the safety voltage [tensioneSicurezza]. */
    @JvmStatic
    fun sensibilitaDifferenziali(resistenza: Double, tensioneSicurezza: Double): List<Double> =
        correntiDifferenziali.filter { resistenza * it <= tensioneSicurezza }

    // endregion

    // region Full-load currents of motors (NEC, NFPA 70 2020, Article 430 Part XIV)

    /**
     * The column of a full-load table for [tensione]: the rated voltage itself, or the system
     * voltage range that the table's heading allows for it (430.248: 110–120 V and 220–240 V;
     * 430.250: also 440–480 V and 550–600 V). -1 when no column fits.
     */
    private fun colonnaTensione(tensioni: DoubleArray, intervalli: Map<Double, ClosedFloatingPointRange<Double>>, tensione: Double): Int =
        tensioni.indexOfFirst { it == tensione || intervalli[it]?.contains(tensione) == true }

    /** Horsepower of the rows of Table 430.247, as printed. */
    @JvmField val etichetteCavalliContinua = arrayOf(
        "1/4", "1/3", "1/2", "3/4", "1", "1-1/2", "2", "3", "5", "7-1/2", "10", "15", "20", "25",
        "30", "40", "50", "60", "75", "100", "125", "150", "200"
    )
    @JvmField val cavalliContinua = doubleArrayOf(
        0.25, 1.0 / 3, 0.5, 0.75, 1.0, 1.5, 2.0, 3.0, 5.0, 7.5, 10.0, 15.0, 20.0, 25.0,
        30.0, 40.0, 50.0, 60.0, 75.0, 100.0, 125.0, 150.0, 200.0
    )
    private val tensioniContinua = doubleArrayOf(90.0, 120.0, 180.0, 240.0, 500.0, 550.0)

    /**
     * NEC Table 430.247: full-load current (A) of direct-current motors, armature voltage 90, 120,
     * 180, 240, 500, 550 V; null where the table prints "—".
     */
    @JvmField val correntiContinua: Array<Array<Double?>> = arrayOf(
        arrayOf(4.0, 3.1, 2.0, 1.6, null, null),
        arrayOf(5.2, 4.1, 2.6, 2.0, null, null),
        arrayOf(6.8, 5.4, 3.4, 2.7, null, null),
        arrayOf(9.6, 7.6, 4.8, 3.8, null, null),
        arrayOf(12.2, 9.5, 6.1, 4.7, null, null),
        arrayOf(null, 13.2, 8.3, 6.6, null, null),
        arrayOf(null, 17.0, 10.8, 8.5, null, null),
        arrayOf(null, 25.0, 16.0, 12.2, null, null),
        arrayOf(null, 40.0, 27.0, 20.0, null, null),
        arrayOf(null, 58.0, null, 29.0, 13.6, 12.2),
        arrayOf(null, 76.0, null, 38.0, 18.0, 16.0),
        arrayOf(null, null, null, 55.0, 27.0, 24.0),
        arrayOf(null, null, null, 72.0, 34.0, 31.0),
        arrayOf(null, null, null, 89.0, 43.0, 38.0),
        arrayOf(null, null, null, 106.0, 51.0, 46.0),
        arrayOf(null, null, null, 140.0, 67.0, 61.0),
        arrayOf(null, null, null, 173.0, 83.0, 75.0),
        arrayOf(null, null, null, 206.0, 99.0, 90.0),
        arrayOf(null, null, null, 255.0, 123.0, 111.0),
        arrayOf(null, null, null, 341.0, 164.0, 148.0),
        arrayOf(null, null, null, 425.0, 205.0, 185.0),
        arrayOf(null, null, null, 506.0, 246.0, 222.0),
        arrayOf(null, null, null, 675.0, 330.0, 294.0)
    )

    /** Horsepower of the rows of Table 430.248, as printed. */
    @JvmField val etichetteCavalliMonofase = arrayOf(
        "1/6", "1/4", "1/3", "1/2", "3/4", "1", "1-1/2", "2", "3", "5", "7-1/2", "10"
    )
    @JvmField val cavalliMonofase = doubleArrayOf(
        1.0 / 6, 0.25, 1.0 / 3, 0.5, 0.75, 1.0, 1.5, 2.0, 3.0, 5.0, 7.5, 10.0
    )
    private val tensioniMonofase = doubleArrayOf(115.0, 200.0, 208.0, 230.0)
    private val intervalliMonofase = mapOf(115.0 to 110.0..120.0, 230.0 to 220.0..240.0)

    /** NEC Table 430.248: full-load current (A) of single-phase AC motors, 115, 200, 208, 230 V. */
    @JvmField val correntiMonofase: Array<DoubleArray> = arrayOf(
        doubleArrayOf(4.4, 2.5, 2.4, 2.2),
        doubleArrayOf(5.8, 3.3, 3.2, 2.9),
        doubleArrayOf(7.2, 4.1, 4.0, 3.6),
        doubleArrayOf(9.8, 5.6, 5.4, 4.9),
        doubleArrayOf(13.8, 7.9, 7.6, 6.9),
        doubleArrayOf(16.0, 9.2, 8.8, 8.0),
        doubleArrayOf(20.0, 11.5, 11.0, 10.0),
        doubleArrayOf(24.0, 13.8, 13.2, 12.0),
        doubleArrayOf(34.0, 19.6, 18.7, 17.0),
        doubleArrayOf(56.0, 32.2, 30.8, 28.0),
        doubleArrayOf(80.0, 46.0, 44.0, 40.0),
        doubleArrayOf(100.0, 57.5, 55.0, 50.0)
    )

    /** Horsepower of the rows of Table 430.250, as printed. */
    @JvmField val etichetteCavalliTrifase = arrayOf(
        "1/2", "3/4", "1", "1-1/2", "2", "3", "5", "7-1/2", "10", "15", "20", "25", "30", "40",
        "50", "60", "75", "100", "125", "150", "200", "250", "300", "350", "400", "450", "500"
    )
    @JvmField val cavalliTrifase = doubleArrayOf(
        0.5, 0.75, 1.0, 1.5, 2.0, 3.0, 5.0, 7.5, 10.0, 15.0, 20.0, 25.0, 30.0, 40.0,
        50.0, 60.0, 75.0, 100.0, 125.0, 150.0, 200.0, 250.0, 300.0, 350.0, 400.0, 450.0, 500.0
    )
    private val tensioniTrifase = doubleArrayOf(115.0, 200.0, 208.0, 230.0, 460.0, 575.0, 2300.0)
    private val intervalliTrifase = mapOf(
        115.0 to 110.0..120.0, 230.0 to 220.0..240.0, 460.0 to 440.0..480.0, 575.0 to 550.0..600.0
    )

    /**
     * NEC Table 430.250: full-load current (A) of three-phase AC motors, induction type squirrel
     * cage and wound rotor, 115, 200, 208, 230, 460, 575, 2300 V; null where the table prints "—".
     */
    @JvmField val correntiTrifase: Array<Array<Double?>> = arrayOf(
        arrayOf(4.4, 2.5, 2.4, 2.2, 1.1, 0.9, null),
        arrayOf(6.4, 3.7, 3.5, 3.2, 1.6, 1.3, null),
        arrayOf(8.4, 4.8, 4.6, 4.2, 2.1, 1.7, null),
        arrayOf(12.0, 6.9, 6.6, 6.0, 3.0, 2.4, null),
        arrayOf(13.6, 7.8, 7.5, 6.8, 3.4, 2.7, null),
        arrayOf(null, 11.0, 10.6, 9.6, 4.8, 3.9, null),
        arrayOf(null, 17.5, 16.7, 15.2, 7.6, 6.1, null),
        arrayOf(null, 25.3, 24.2, 22.0, 11.0, 9.0, null),
        arrayOf(null, 32.2, 30.8, 28.0, 14.0, 11.0, null),
        arrayOf(null, 48.3, 46.2, 42.0, 21.0, 17.0, null),
        arrayOf(null, 62.1, 59.4, 54.0, 27.0, 22.0, null),
        arrayOf(null, 78.2, 74.8, 68.0, 34.0, 27.0, null),
        arrayOf(null, 92.0, 88.0, 80.0, 40.0, 32.0, null),
        arrayOf(null, 120.0, 114.0, 104.0, 52.0, 41.0, null),
        arrayOf(null, 150.0, 143.0, 130.0, 65.0, 52.0, null),
        arrayOf(null, 177.0, 169.0, 154.0, 77.0, 62.0, 16.0),
        arrayOf(null, 221.0, 211.0, 192.0, 96.0, 77.0, 20.0),
        arrayOf(null, 285.0, 273.0, 248.0, 124.0, 99.0, 26.0),
        arrayOf(null, 359.0, 343.0, 312.0, 156.0, 125.0, 31.0),
        arrayOf(null, 414.0, 396.0, 360.0, 180.0, 144.0, 37.0),
        arrayOf(null, 552.0, 528.0, 480.0, 240.0, 192.0, 49.0),
        arrayOf(null, null, null, null, 302.0, 242.0, 60.0),
        arrayOf(null, null, null, null, 361.0, 289.0, 72.0),
        arrayOf(null, null, null, null, 414.0, 336.0, 83.0),
        arrayOf(null, null, null, null, 477.0, 382.0, 95.0),
        arrayOf(null, null, null, null, 515.0, 412.0, 103.0),
        arrayOf(null, null, null, null, 590.0, 472.0, 118.0)
    )

    /**
     * Full-load current (A) of the motor in row [posizione] of the table of [tipoCorrente]
     * (direct: 430.247, single-phase: 430.248, three-phase: 430.250) at [tensione] V. A voltage
     * that fits no column, or a row whose figure that column leaves out, is refused.
     */
    @JvmStatic
    fun correntePienoCarico(posizione: Int, tipoCorrente: TipoCorrente, tensione: Double): Double {
        val corrente = when (tipoCorrente) {
            TipoCorrente.CONTINUA -> correntiContinua[posizione].getOrNull(colonnaTensione(tensioniContinua, emptyMap(), tensione))
            TipoCorrente.MONOFASE ->
                correntiMonofase[posizione].getOrNull(colonnaTensione(tensioniMonofase, intervalliMonofase, tensione))
            TipoCorrente.TRIFASE ->
                correntiTrifase[posizione].getOrNull(colonnaTensione(tensioniTrifase, intervalliTrifase, tensione))
            else -> null
        }
        return corrente ?: throw ParametroNonValidoException(tensione, 0)
    }

    // endregion

    // region Size and weight pages

    /**
     * HAR page: the harmonized types of the conduit pages ([CableTypes], outer diameters of
     * EN 50525-2-31 and EN 50525-2-21), joined, not copied. Lazy, since CableTypes reads this object.
     */
    val harCableTypes: List<CableWeightType> by lazy { CableTypes.types.map { CableWeightType(it) } }

    /** CEC page: the cable types and sizes of CSA C22.1 Table 6 ([CableSelector]), joined, not copied. */
    val CEC_SETTINGS: List<CecCableWeights> by lazy {
        CableSelector.cableTypeLabelIds.indices.map { CecCableWeights(CableSelector.cableTypeLabelIds[it], CableSelector.resistances[it], CableSelector.weightsLbPer1000Ft[it]) }
    }

    /** CEI page: the CEI types of the conduit pages ([CEI_CABLES]), joined, not copied. */
    val CEI_CABLE_TYPES by lazy { CEI_CABLES.map { CableWeightType(it) } }

    // endregion
}
