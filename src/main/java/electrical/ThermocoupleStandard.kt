package electrical

import it.lannono.calcolielettrici.huawei.R

/**
 * The standards whose thermocouple colour codes the thermocouple data page offers, in the order of
 * the icons of [ThermocoupleData]; nationalityRes names where each applies.
 */
enum class ThermocoupleStandard(val label: String, val nationalityRes: Int) {
    IEC("IEC 60584-3", R.string.h20a_naz_internazionale),
    BS("BS 1843", R.string.h20a_naz_regno_unito),
    DIN("DIN 43714", R.string.h20a_naz_germania),
    ANSI("ANSI MC96.1", R.string.h20a_naz_usa),
    JIS("JIS C 1610", R.string.h20a_naz_giappone),
    NF("NF C42-324", R.string.h20a_naz_francia);
}
