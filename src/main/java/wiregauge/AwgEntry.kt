package wiregauge

import kotlin.math.PI
import kotlin.math.sqrt

/**
 * One wire gauge of a reference table: its number and its area in mm². The diameters follow from
 * the area of a round wire, d = 2·sqrt(A/π) (1 mm² gives about 1.128 mm).
 */
class AwgEntry(val awgNumber: String, val mm2Area: Double) {
    val mmDiameter: Double get() = sqrt(mm2Area / PI) * 2
    val inchDiameter: Double get() = mmDiameter / 25.4
}
