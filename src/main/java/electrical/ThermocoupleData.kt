package electrical

import it.lannono.calcolielettrici.huawei.R.drawable // (R is also the name of a type below)
import java.text.DecimalFormat

/**
 * A thermocouple type of IEC 60584-1: its conductors (positive and negative), its reference
 * function ([ThermocoupleReference]: range and EMF) and, per standard of [ThermocoupleStandard], the
 * picture of its colour code (sheath, positive, negative; 0 where that standard gives none).
 */
enum class ThermocoupleData(
    private val reference: ThermocoupleReference,
    private val positive: String,
    private val negative: String,
    private vararg val icons: Int
) {
    // Conductors: IEC 60584-1. Colour codes, sheath / + / −, in the order IEC, BS, DIN, ANSI, JIS, NF:
    // IEC 60584-3 (sheath as the positive, negative white); BS 1843; DIN 43714; ANSI MC96.1;
    // JIS C 1610-1981; NF C42-324
    K(ThermocoupleReference.K, "nichel-cromo", "nichel-alluminio",
        drawable.h20a_tc_verde_verde_bianco, drawable.h20a_tc_rosso_marrone_blu, drawable.h20a_tc_verde_rosso_verde,
        drawable.h20a_tc_giallo_giallo_rosso, drawable.h20a_tc_blu_rosso_bianco, drawable.h20a_tc_giallo_giallo_viola),
    J(ThermocoupleReference.J, "ferro", "costantana",
        drawable.h20a_tc_nero_nero_bianco, drawable.h20a_tc_nero_giallo_blu, drawable.h20a_tc_blu_rosso_blu,
        drawable.h20a_tc_nero_bianco_rosso, drawable.h20a_tc_giallo_rosso_bianco, drawable.h20a_tc_nero_giallo_nero),
    T(ThermocoupleReference.T, "rame", "costantana",
        drawable.h20a_tc_marrone_marrone_bianco, drawable.h20a_tc_blu_bianco_blu, drawable.h20a_tc_marrone_rosso_marrone,
        drawable.h20a_tc_blu_blu_rosso, drawable.h20a_tc_marrone_rosso_bianco, drawable.h20a_tc_blu_giallo_blu),
    E(ThermocoupleReference.E, "nichel-cromo", "costantana",
        drawable.h20a_tc_viola_viola_bianco, drawable.h20a_tc_marrone_marrone_blu, drawable.h20a_tc_nero_rosso_nero,
        drawable.h20a_tc_viola_viola_rosso, drawable.h20a_tc_viola_rosso_bianco, 0),
    N(ThermocoupleReference.N, "nicrosil", "nisil",
        drawable.h20a_tc_rosa_rosa_bianco, 0, 0, drawable.h20a_tc_arancio_arancio_rosso, 0, 0),
    R(ThermocoupleReference.R, "platino-rodio 13%", "platino",
        drawable.h20a_tc_arancio_arancio_bianco, drawable.h20a_tc_verde_bianco_blu, 0,
        drawable.h20a_tc_verde_nero_rosso, drawable.h20a_tc_nero_rosso_bianco, 0),
    S(ThermocoupleReference.S, "platino-rodio 10%", "platino",
        drawable.h20a_tc_arancio_arancio_bianco, drawable.h20a_tc_verde_bianco_blu, drawable.h20a_tc_bianco_rosso_bianco,
        drawable.h20a_tc_verde_nero_rosso, drawable.h20a_tc_nero_rosso_bianco, drawable.h20a_tc_verde_giallo_verde),
    B(ThermocoupleReference.B, "platino-rodio 30%", "platino-rodio 6%",
        drawable.h20a_tc_grigio_grigio_bianco, 0, drawable.h20a_tc_grigio_rosso_grigio,
        drawable.h20a_tc_grigio_grigio_rosso, drawable.h20a_tc_grigio_rosso_bianco, 0);

    val title: String get() = name
    val line1: String get() = "+ $positive"
    val line2: String get() = "− $negative"

    /** Range of the reference function in °C. */
    val labelDefault: String get() = "${format(reference.minCelsius)} … ${format(reference.maxCelsius)} °C"

    /** The same range in °F. */
    val labelAlt: String get() = "${format(reference.minCelsius * 1.8 + 32)} … ${format(reference.maxCelsius * 1.8 + 32)} °F"

    /** EMF at the top of the range, reference junction at 0 °C. */
    val millivoltText: String
        get() = "E(${format(reference.maxCelsius)} °C) = ${DecimalFormat("0.000").format(reference.emf(reference.maxCelsius))} mV"

    /** Picture of the colour code of standard [standard] (position in [ThermocoupleStandard]), 0 if it gives none. */
    fun iconFor(standard: Int): Int = icons[standard]

    private fun format(value: Double) = DecimalFormat("0.#").format(value)
}
