package W0

/**
 * Motor winding insulation classes (NEMA) and the highest winding temperature each allows.
 */
enum class MotorInsulationClass(val label: String, val value: String) {
    A("A", "105 °C"),
    B("B", "130 °C"),
    F("F", "155 °C"),
    H("H", "180 °C")
}
