/*
 * Completes the description of a conductor's cross-section from whichever single measure was
 * supplied. completeValues first derives the area in mm² from the first source that is set, in the
 * order label, kcmil, diameter, inch value. It then fills every field that is still zero or empty
 * from that area. setArea and setSectionLabel validate what they store.
 */
package electrical

import app.core.Awg
import app.core.Inch
import app.core.SquareMillimetre
import it.lannono.androidutils.exceptions.ParametroNonValidoException

class ConductorSection {

    /**
     * Diameter in millimetres; 0.0 means unknown, and completeValues then fills it from the area.
     */
    var diameter: Double = 0.0
    var area: Double = 0.0
        /**
         * The JVM setter is renamed so it does not clash with the public setArea function, which
         * is the only validated way to write area.
         */
        @JvmName("storeArea") private set
    /**
     * Treated by completeValues as a diameter in inches.
     */
    var ampacity: Double = 0.0
    /**
     * Section in kcmil; 0.0 means unknown.
     */
    var sectionPerUnit: Double = 0.0
    /**
     * The JVM setter is renamed to avoid clashing with the public setSectionLabel function, which
     * validates the value.
     */
    @set:JvmName("storeSectionLabel")
    var sectionLabel: String = ""

    companion object
    /**
     * If no source was set, area stays 0.0 and the kcmil step throws ParametroNonValidoException.
     */
    fun completeValues() {
        when {
            sectionLabel.isNotEmpty() -> {
                setArea(Awg.instance.awgToArea(sectionLabel))
            }

            else -> {
                when {
                    // For example, 250 kcmil gives 250 × 0.5067 = 126.675 mm².
                    sectionPerUnit != 0.0 -> {
                        // kcmil to mm²
                        setArea(sectionPerUnit * 0.5067)
                    }

                    diameter != 0.0 -> {
                        setArea(Math.pow(diameter / 2, 2.0) * Math.PI)
                    }

                    ampacity != 0.0 -> {
                        // inches to millimetres, then area of the circle
                        setArea(Math.pow(ampacity * 0.0254 * 1000 / 2, 2.0) * Math.PI)
                    }
                }
            }
        }

        if (sectionLabel.isEmpty()) {
            // An area with no valid gauge is stored as "-" instead of failing.
            var awg = SquareMillimetre.instance.areaToAwg(area)
            try {
                Awg.instance.toGaugeNumber(awg)
            } catch (e: ParametroNonValidoException) {
                awg = "-"
            }
            setSectionLabel(awg)
        }

        if (sectionPerUnit == 0.0) {
            // mm² to kcmil
            val kcmil = area / 0.5067
            if (kcmil <= 0.0) {
                throw ParametroNonValidoException(kcmil, 0)
            }
            sectionPerUnit = kcmil
        }

        if (diameter == 0.0) {
            // For example, an area of π mm² gives a diameter of 2 mm.
            val diameterMm = Math.sqrt(area / Math.PI) * 2
            if (diameterMm <= 0.0) {
                throw ParametroNonValidoException(diameterMm, 0)
            }
            diameter = diameterMm
        }

        if (ampacity == 0.0) {
            // Derived from the millimetre diameter through Inch.image.
            val diameterInch = Inch.image.diameterToArea(diameter)
            if (diameterInch <= 0.0) {
                throw ParametroNonValidoException(diameterInch, 0)
            }
            ampacity = diameterInch
        }
    }

    fun setSectionLabel(value: String) {
        // "-" is the accepted placeholder for no gauge; any other text must parse as a gauge.
        if (value != "-") {
            try {
                Awg.instance.toGaugeNumber(value)
            } catch (e: ParametroNonValidoException) {
                throw ParametroNonValidoException(value, 0)
            }
        }
        sectionLabel = value
    }

    fun setArea(b: Double) {
        // Rejects zero and negatives, which is how an unset source surfaces as an error.
        if (b <= 0.0) {
            throw ParametroNonValidoException(b, 0)
        }
        area = b
    }
}
