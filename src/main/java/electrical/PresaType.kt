package electrical

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

/**
 * The plug types A to N of the IEC's World Plugs list (types as in IEC TR 60083): number of pins,
 * rated current (A), voltage range (V) and whether the plug is earthed. iconRes is the plug's
 * picture (a shared placeholder here).
 */
enum class PresaType(val pins: Int, val amperes: String, val volts: String, val earthed: Boolean) {
    // IEC World Plugs, plug types: pins, rated current, voltage, earthing
    A(2, "15", "100–127", false),
    B(3, "15", "100–127", true),
    C(2, "2,5", "220–240", false),
    D(3, "5", "220–240", true),
    E(2, "16", "220–240", true),
    F(2, "16", "220–240", true),
    G(3, "13", "220–240", true),
    H(3, "16", "220–240", true),
    I(3, "10", "220–240", true),
    J(3, "10", "220–240", true),
    K(3, "16", "220–240", true),
    L(3, "10/16", "220–240", true),
    M(3, "15", "220–240", true),
    N(3, "10/20", "100–240", true);

    val iconRes: Int get() = R.drawable.h20a_presa

    /** Whether the plug is earthed, in words. */
    fun describe(context: Context): String =
        context.getString(if (earthed) R.string.h20a_con_terra else R.string.h20a_senza_terra)
}
