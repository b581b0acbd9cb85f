package electrical

import it.lannono.calcolielettrici.huawei.R

/**
 * The pickers of the protection degree page: IP code digits and letters (IEC 60529), IK impact
 * grades (IEC 62262) and NEMA enclosure types (NEMA 250). Index 0 of each IP position is "-", no
 * digit given; each value has its description at the same index.
 */
object IpProtectionData {
    @JvmField val primaCifraProtezione = arrayOf("-", "0", "1", "2", "3", "4", "5", "6")
    @JvmField val descrizionePrimaCifra = intArrayOf(
        R.string.trattino, R.string.ip_prima_cifra_0, R.string.ip_prima_cifra_1, R.string.ip_prima_cifra_2,
        R.string.ip_prima_cifra_3, R.string.ip_prima_cifra_4, R.string.ip_prima_cifra_5, R.string.ip_prima_cifra_6
    )

    @JvmField val secondaCifraProtezione = arrayOf("-", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
    @JvmField val descrizioneSecondaCifra = intArrayOf(
        R.string.trattino, R.string.ip_seconda_cifra_0, R.string.ip_seconda_cifra_1, R.string.ip_seconda_cifra_2,
        R.string.ip_seconda_cifra_3, R.string.ip_seconda_cifra_4, R.string.ip_seconda_cifra_5, R.string.ip_seconda_cifra_6,
        R.string.ip_seconda_cifra_7, R.string.ip_seconda_cifra_8, R.string.ip_seconda_cifra_9
    )

    /** Additional letter: protection of persons against access to hazardous parts. */
    @JvmField val terzaCifraProtezione = arrayOf("-", "A", "B", "C", "D")
    @JvmField val descrizioneTerzaCifra = intArrayOf(
        R.string.trattino, R.string.ip_lettera_a, R.string.ip_lettera_b, R.string.ip_lettera_c, R.string.ip_lettera_d
    )

    /** Supplementary letter. */
    @JvmField val quartaCifraProtezione = arrayOf("-", "H", "M", "S", "W")
    @JvmField val descrizioneQuartaCifra = intArrayOf(
        R.string.trattino, R.string.ip_lettera_h, R.string.ip_lettera_m, R.string.ip_lettera_s, R.string.ip_lettera_w
    )

    /** Impact energy in joules of IK00 (none) to IK10. */
    @JvmField val cifreImpatto = doubleArrayOf(0.0, 0.14, 0.2, 0.35, 0.5, 0.7, 1.0, 2.0, 5.0, 10.0, 20.0)

    @JvmField val NEMA = arrayOf("1", "2", "3", "3R", "3S", "4", "4X", "5", "6", "6P", "7", "8", "9", "10", "11", "12", "12K", "13")
    @JvmField val descrizioneNEMA = intArrayOf(
        R.string.nema_1, R.string.nema_2, R.string.nema_3, R.string.nema_3r, R.string.nema_3s, R.string.nema_4,
        R.string.nema_4x, R.string.nema_5, R.string.nema_6, R.string.nema_6p, R.string.nema_7, R.string.nema_8,
        R.string.nema_9, R.string.nema_10, R.string.nema_11, R.string.nema_12, R.string.nema_12k, R.string.nema_13
    )
}
