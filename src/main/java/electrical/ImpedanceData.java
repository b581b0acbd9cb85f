/*
 * Immutable holder of resistance, reactance and impedance values. equals and hashCode are
 * value-based over all three fields, and scaleBySquare divides each field by the square of a
 * factor.
 */
package electrical;

public final class ImpedanceData {

    public final double impedance;
    public final double resistance;
    public final double reactance;

    public ImpedanceData(double resistance, double reactance, double impedance) {
        this.resistance = resistance;
        this.reactance = reactance;
        this.impedance = impedance;
    }

    /**
     * Returns a new instance and leaves this one unchanged. d = 2 divides every field by 4, and d
     * = 0 divides by 0.0, which gives infinities, or NaN for fields that are 0.
     */
    public final ImpedanceData scaleBySquare(double d) {
        double pow = Math.pow(d, 2.0d);
        return new ImpedanceData(this.resistance / pow, this.reactance / pow, this.impedance / pow);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImpedanceData)) {
            return false;
        }
        ImpedanceData datiCalcolo = (ImpedanceData) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the doubleToLongBits hash below.
        if (Double.compare(this.resistance, datiCalcolo.resistance) != 0 || Double.compare(this.reactance, datiCalcolo.reactance) != 0 || Double.compare(this.impedance, datiCalcolo.impedance) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long jDoubleToLongBits = Double.doubleToLongBits(this.resistance);
        int i = ((int) (jDoubleToLongBits ^ (jDoubleToLongBits >>> 32))) * 31;
        long jDoubleToLongBits2 = Double.doubleToLongBits(this.reactance);
        int i2 = (i + ((int) (jDoubleToLongBits2 ^ (jDoubleToLongBits2 >>> 32)))) * 31;
        long jDoubleToLongBits3 = Double.doubleToLongBits(this.impedance);
        return i2 + ((int) ((jDoubleToLongBits3 >>> 32) ^ jDoubleToLongBits3));
    }

    @Override
    public final String toString() {
        // The text names the type DatiCalcolo and uses Italian field labels, so it does not match
        // the Java names.
        return "DatiCalcolo(resistenza=" + this.resistance + ", reattanza=" + this.reactance + ", impedenza=" + this.impedance + ")";
    }
}
