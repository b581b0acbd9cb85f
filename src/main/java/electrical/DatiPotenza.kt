package electrical

import app.core.Horsepower

/**
 * One power in watt, kilowatt, horsepower (metric or imperial, as [horsepower] says), BTU/h and
 * kcal/h. Set the one unit given, then convertiInUnitaMisura() fills the others from it.
 */
class DatiPotenza(private val horsepower: Horsepower) {
    var watt = 0.0
    var kilowatt = 0.0
    var cv = 0.0
    var btuh = 0.0
    var kcalh = 0.0

    /** 1 kW gives 1000 W, 3412.14 BTU/h and 859.85 kcal/h. */
    fun convertiInUnitaMisura() {
        watt = when {
            watt != 0.0 -> watt
            kilowatt != 0.0 -> kilowatt * 1000
            cv != 0.0 -> horsepower.toWatt(cv)
            btuh != 0.0 -> btuh * WATT_PER_BTUH
            else -> kcalh * WATT_PER_KCALH
        }
        kilowatt = watt / 1000
        cv = watt / horsepower.getFactor()
        btuh = watt / WATT_PER_BTUH
        kcalh = watt / WATT_PER_KCALH
    }

    companion object {
        /** International Table BTU (1055.05585 J) per hour. */
        const val WATT_PER_BTUH = 0.29307107
        /** International Table kilocalorie (4186.8 J) per hour. */
        const val WATT_PER_KCALH = 1.163
    }
}
