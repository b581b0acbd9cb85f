package physics

/**
 * A wavelength given in centimetres; [convertedLength] is the same length in inches, the second
 * unit the antenna screen shows beside the centimetres.
 */
class Wavelength(private val centimetres: Double) {
    val convertedLength: Double get() = centimetres / 2.54
}
