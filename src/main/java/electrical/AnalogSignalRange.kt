package electrical

import it.lannono.calcolielettrici.huawei.R

/**
 * Signal ranges that the analog scaling screen offers, in spinner order. The last one (min and
 * max both 0) is the user's own range, typed in.
 */
enum class AnalogSignalRange(val min: Int, val max: Int, val unitRes: Int) {
    // IEC 60381-1, analogue direct current signals: 4 to 20 mA (preferred) and 0 to 20 mA
    MA_4_20(4, 20, R.string.unit_milliampere),
    MA_0_20(0, 20, R.string.unit_milliampere),
    // IEC 60381-2, analogue direct voltage signals: 0 to 10 V and 1 to 5 V
    V_0_10(0, 10, R.string.unit_volt),
    V_1_5(1, 5, R.string.unit_volt),
    CUSTOM(0, 0, 0)
}
