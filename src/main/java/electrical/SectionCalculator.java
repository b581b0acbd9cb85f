/*
 * Computes d = power × conductorsInParallel / (voltage × powerFactor) and d1 = d / 0.6, then picks
 * the first value in a SectionTables array that is at least d1. All three results are returned in
 * a SectionResult.
 */
package electrical;

import strings.StringFormatter;

public final class SectionCalculator {
    public int conductorsInParallel;
    public int deviceType;
    public double power;
    public double powerFactor;
    public double voltage;

    public final SectionResult computeSection() {
        // Example: 1000 × 1 / (230 × 1) ≈ 4.35, and 4.35 / 0.6 ≈ 7.25. A zero voltage or
        // powerFactor gives infinity or NaN, which no table value reaches, so section stays null.
        double d = (this.power * this.conductorsInParallel) / (this.voltage * this.powerFactor);
        double d1 = d / 0.6d;
        int i = this.deviceType;
        // deviceType 0 selects sectionsB and 1 selects sectionsA; any other value throws
        // IllegalArgumentException.
        int[] iArr = i != 0 ? i != 1 ? null : SectionTables.sectionsA : SectionTables.sectionsB;
        if (iArr == null) {
            throw new IllegalArgumentException(StringFormatter.format(this.deviceType, "Indice dispositivo non valido: "));
        }
        // First listed value not below d1, or null when none is large enough
        Integer section = null;
        for (int value : iArr) {
            if (value >= d1) {
                section = value;
                break;
            }
        }
        return new SectionResult(d, d1, section);
    }
}
