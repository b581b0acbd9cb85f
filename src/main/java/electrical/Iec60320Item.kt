package electrical

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

/**
 * IEC 60320-1 appliance couplers: the connector (on the cord) and the inlet (on the appliance) it
 * mates, with their rated current (A), the highest pin temperature they are made for (°C) and
 * whether they carry earth. iconRes draws the pair; secondaryIconRes pictures the connectors, 0 for
 * a pair outside the standard (none of those listed).
 */
enum class Iec60320Item(
    val connector: String,
    val inlet: String,
    val amperes: String,
    val maxPinTemperature: Int,
    val earth: Boolean,
    val iconRes: Int,
    val secondaryIconRes: Int
) {
    C1_C2("C1", "C2", "0.2", 70, false, R.drawable.iec_c1_c2, R.drawable.iec_c1_c2_connettori),
    C5_C6("C5", "C6", "2.5", 70, true, R.drawable.iec_c5_c6, R.drawable.iec_c5_c6_connettori),
    C7_C8("C7", "C8", "2.5", 70, false, R.drawable.iec_c7_c8, R.drawable.iec_c7_c8_connettori),
    C13_C14("C13", "C14", "10", 70, true, R.drawable.iec_c13_c14, R.drawable.iec_c13_c14_connettori),
    C15_C16("C15", "C16", "10", 120, true, R.drawable.iec_c15_c16, R.drawable.iec_c15_c16_connettori),
    C15A_C16A("C15A", "C16A", "10", 155, true, R.drawable.iec_c15a_c16a, R.drawable.iec_c15a_c16a_connettori),
    C17_C18("C17", "C18", "10", 70, false, R.drawable.iec_c17_c18, R.drawable.iec_c17_c18_connettori),
    C19_C20("C19", "C20", "16", 70, true, R.drawable.iec_c19_c20, R.drawable.iec_c19_c20_connettori),
    C21_C22("C21", "C22", "16", 155, true, R.drawable.iec_c21_c22, R.drawable.iec_c21_c22_connettori),
    C23_C24("C23", "C24", "16", 70, false, R.drawable.iec_c23_c24, R.drawable.iec_c23_c24_connettori);

    fun label(): String = "$connector / $inlet"

    fun describe(context: Context): String = context.getString(
        R.string.iec60320_dati, connector, inlet, amperes, maxPinTemperature,
        context.getString(if (earth) R.string.iec60320_con_terra else R.string.iec60320_senza_terra)
    )
}
