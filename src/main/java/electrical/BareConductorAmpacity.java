/*
 * Holds base ampacity tables, ambient-temperature correction factors and bundling factors as
 * static arrays, plus instance indices that pick one entry from each. Callers set conductorType,
 * rowIndex, columnIndex, tempIndex, bundlingIndex and lengthFactor, then call
 * computeDeratedAmpacity, which multiplies the picked entries together.
 */
package electrical;

import it.Bratatix.calcolielettrici.calcoli.Conduttore;

import kotlin.NoWhenBranchMatchedException;

public final class BareConductorAmpacity {
    public static final String[] ambientTempRanges;
    public static final float[] bundlingFactors;
    public static final String[] bundlingRanges;
    /**
     * Each table has two rows, picked by rowIndex; the 13 columns of ampacityTableA line up with
     * the 13 sizesMetric labels and the 20 columns of ampacityTableB with the 20 sizesKcmil
     * labels, picked by columnIndex.
     */
    public static final Integer[][] ampacityTableA = {new Integer[]{98, 124, 155, 209, 282, 329, 382, 444, 494, 556, 773, 1000, 1193}, new Integer[]{103, 130, 163, 219, 297, 344, 401, 466, 519, 584, 812, 1050, 1253}};
    public static final Integer[][] ampacityTableB = {new Integer[]{76, 96, 121, 163, 220, 255, 297, 346, 403, 468, 522, 588, 650, 709, 819, 920, 968, 1103, 1267, 1454}, new Integer[]{80, 101, 127, 171, 231, 268, 312, 364, 423, 492, 548, 617, 682, 744, 860, 0, 1017, 1201, 1381, 1527}};
    /**
     * Parallel by index to the 14 ambientTempRanges labels; index 6, the 36-40 °C band, gives 1.0,
     * so colder bands raise the result and hotter bands lower it.
     */
    public static final float[] tempCorrectionFactors = {1.26f, 1.22f, 1.18f, 1.14f, 1.1f, 1.05f, 1.0f, 0.95f, 0.89f, 0.84f, 0.77f, 0.71f, 0.63f, 0.55f};
    public static final String[] sizesMetric = {"8 awg", "6 awg", "4 awg", "2 awg", "1/0 awg", "2/0 awg", "3/0 awg", "4/0 awg", "250 kcmil", "300 kcmil", "500 kcmil", "750 kcmil", "1000 kcmil"};
    public static final String[] sizesKcmil = {"8 awg", "6 awg", "4 awg", "2 awg", "1/0 awg", "2/0 awg", "3/0 awg", "4/0 awg", "266.8 kcmil", "336.4 kcmil", "397.5 kcmil", "477 kcmil", "556.5 kcmil", "636 kcmil", "795 kcmil", "954 kcmil", "1033.5 kcmil", "1272 kcmil", "1590 kcmil", "2000 kcmil"};
    public int bundlingIndex;
    public Conduttore conductorType;
    public int columnIndex;
    /**
     * Plain integer multiplier on the final result; 0 makes the result 0.
     */
    public int lengthFactor;
    public int rowIndex;
    public int tempIndex;

    static {
        String[] strArr = {"< 11 °C | < 50 °F", "11-15 °C | 51-59 °F", "16-20 °C | 60-68 °F", "21-25 °C | 69-77 °F", "26-30 °C | 78-86 °F", "31-35 °C | 87-95 °F", "36-40 °C | 96-104 °F", "41-45 °C | 105-113 °F", "46-50 °C | 114-122 °F", "51-55 °C | 123-131 °F", "56-60 °C | 132-140 °F", "61-65 °C | 141-149 °F", "66-70 °C | 150-158 °F", "71-75 °C | 159-167 °F"};
        ambientTempRanges = strArr;
        // bundlingRanges and bundlingFactors are parallel by index, with 7 entries each, so one
        // bundlingIndex selects both the label and its factor.
        bundlingRanges = new String[]{"< 4", "4-6", "7-9", "10-20", "21-30", "31-40", "> 40"};
        bundlingFactors = new float[]{1.0f, 0.8f, 0.7f, 0.5f, 0.45f, 0.4f, 0.35f};
    }

    /**
     * Uses ampacityTableA for conductorType ordinal 0 and ampacityTableB for ordinal 1. Example:
     * ordinal 0, row 0, column 0 gives 98; tempIndex 6 (1.0), bundlingIndex 1 (0.8) and
     * lengthFactor 1 then give 78.4. Out-of-range indices throw ArrayIndexOutOfBoundsException.
     */
    public final double computeDeratedAmpacity() {
        int i;
        int ordinal = this.conductorType.ordinal();
        if (ordinal == 0) {
            i = ampacityTableA[this.rowIndex][this.columnIndex].intValue();
        } else {
            // Only ordinals 0 and 1 reach a table; any other ordinal throws here.
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            i = ampacityTableB[this.rowIndex][this.columnIndex].intValue();
        }
        return (double) i * tempCorrectionFactors[this.tempIndex] * bundlingFactors[this.bundlingIndex] * this.lengthFactor;
    }
}
