/*
 * Converts one pressure reading into all eleven unit fields, using pascal as the common unit.
 * Callers set one field, leave the others at 0, and call fillPressureUnits.
 */
package electrical;

public final class PressureConverter {
    public double atmosphere;
    public double bar;
    public double inchesMercury;
    public double inchesWater;
    public double kgfPerSquareCm;
    public double kgfPerSquareMeter;
    /**
     * The chain below never reads pascal as an input, so a caller that sets only pascal skips
     * every branch, and that value is then spread to the other units.
     */
    public double pascal;
    public double poundsPerSquareFoot;
    public double psi;
    public double tenKilopascal;
    public double torr;

    // The first non-zero unit sets the pascal value, which then fills every unit still at zero
    public final void fillPressureUnits() {
        // Checks run in a fixed order with bar first, so when several fields are non-zero the
        // earliest one in this chain sets pascal. Example: psi = 1 gives pascal = 6894.75908678.
        double d2 = this.bar;
        if (d2 != 0.0d) {
            this.pascal = d2 * 100000.0d;
        } else if (this.atmosphere != 0.0d) {
            this.pascal = this.atmosphere * 101325.0d;
        } else if (this.tenKilopascal != 0.0d) {
            this.pascal = this.tenKilopascal * 10000.0d;
        } else if (this.psi != 0.0d) {
            this.pascal = this.psi * 6894.75908678d;
        } else if (this.poundsPerSquareFoot != 0.0d) {
            this.pascal = this.poundsPerSquareFoot * 47.88026868d;
        } else if (this.kgfPerSquareMeter != 0.0d) {
            this.pascal = this.kgfPerSquareMeter * 9.80664857d;
        } else if (this.inchesWater != 0.0d) {
            this.pascal = this.inchesWater * 249.08200826d;
        } else if (this.kgfPerSquareCm != 0.0d) {
            this.pascal = this.kgfPerSquareCm * 98066.52048217d;
        } else if (this.torr != 0.0d) {
            this.pascal = this.torr * 133.32199208d;
        } else if (this.inchesMercury != 0.0d) {
            this.pascal = this.inchesMercury * 3386.37869805d;
        }
        // Fields that are already non-zero are never overwritten, so after one call every field is
        // non-zero. To convert a new value, reset the fields to 0 first; otherwise bar, now set,
        // wins again. Continuing psi = 1: bar becomes about 0.0689 and atmosphere about 0.0680.
        double d = this.pascal;
        if (this.bar == 0.0d) {
            this.bar = d / 100000.0d;
        }
        if (this.atmosphere == 0.0d) {
            this.atmosphere = d / 101325.0d;
        }
        if (this.tenKilopascal == 0.0d) {
            this.tenKilopascal = d / 10000.0d;
        }
        if (this.psi == 0.0d) {
            this.psi = d / 6894.75908678d;
        }
        if (this.poundsPerSquareFoot == 0.0d) {
            this.poundsPerSquareFoot = d / 47.88026868d;
        }
        if (this.kgfPerSquareMeter == 0.0d) {
            this.kgfPerSquareMeter = d / 9.80664857d;
        }
        if (this.inchesWater == 0.0d) {
            this.inchesWater = d / 249.08200826d;
        }
        if (this.kgfPerSquareCm == 0.0d) {
            this.kgfPerSquareCm = d / 98066.52048217d;
        }
        if (this.torr == 0.0d) {
            this.torr = d / 133.32199208d;
        }
        if (this.inchesMercury == 0.0d) {
            this.inchesMercury = d / 3386.37869805d;
        }
    }
}
