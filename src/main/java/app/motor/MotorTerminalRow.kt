package app.motor

import app.about.FlaggedItem

/**
 * One row of the motor terminal marking table: the NEMA lead number, the IEC, old IEC and other
 * markings of the same lead. The header row is flagged enabled.
 */
class MotorTerminalRow(
    val nema: String,
    val iec: String,
    val oldIec: String,
    val alsoIec: String,
    enabled: Boolean
) : FlaggedItem(enabled)
