/*
 * Builds three parallel lists from a label sequence supplied by CableSizing.Companion and from two
 * fixed resistance arrays, keeping in each only the items at positions 2 through 21. All the work
 * happens in the constructor, which filters the labels first and then each array in turn with the
 * same index test, so the n-th kept label lines up with the n-th kept primary and secondary value.
 * count is taken from the label list alone, so it equals the value-list size of 20 only when the
 * label source has at least 22 entries.
 */
package electrical;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CableResistanceTable {
    public final ArrayList<String> labels;
    public final ArrayList<Double> primaryValues;
    public final ArrayList<Double> secondaryValues;
    public final int count;

    /**
     * Both arrays hold 24 entries that shrink as the index grows; after filtering, the primary
     * values run from 0.152 down to 0.073 and the secondary values from 0.107 down to 0.068.
     */
    public static final double[] resistancePrimary = new double[]{0.171, 0.159, 0.152, 0.144,
            0.132, 0.122, 0.114, 0.105, 0.098, 0.093, 0.089, 0.085, 0.084, 0.083, 0.08, 0.08, 0.08, 0.078,
            0.076, 0.076, 0.074, 0.073, 0.073, 0.073};

    public static final double[] resistanceSecondary = new double[]{0.12, 0.112, 0.107, 0.100,
            0.094, 0.087, 0.083, 0.078, 0.075, 0.074, 0.072, 0.071, 0.070, 0.069, 0.069, 0.069, 0.069, 0.069,
            0.068, 0.068, 0.068, 0.068, 0.068, 0.068};

    public CableResistanceTable() {
        Iterable iterable = CableSizing.Companion.getSECTION_LABEL_TEXTS();
        Collection counterCollector = (Collection) (new ArrayList());
        int index = 0;
        Iterator iterator = iterable.iterator();

        // Only the entries with index 2..21 are kept
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            int currentIndex = (index++);
            // The counter goes negative only if it wraps past Integer.MAX_VALUE; that branch throws
            // Kotlin's index-overflow ArithmeticException.
            if (currentIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            boolean include = true;
            // The lower bound is inclusive and the upper exclusive: index 1 and index 22 are both
            // dropped, leaving 20 items from any source of 22 or more.
            if (currentIndex < 2 || 22 <= currentIndex) {
                include = false;
            }

            if (include) {
                counterCollector.add(obj);
            }
        }

        // The cast holds because counterCollector was created as an ArrayList.
        this.labels = (ArrayList) counterCollector;
        ArrayList primaryList = new ArrayList();
        int primaryIndex = 0;

        boolean primaryInRange;
        for (int primaryCount = resistancePrimary.length; primaryIndex < primaryCount; primaryIndex++) {
            double primaryValue = resistancePrimary[primaryIndex];
            primaryInRange = true;
            if (primaryIndex < 2 || 22 <= primaryIndex) {
                primaryInRange = false;
            }

            if (primaryInRange) {
                primaryList.add(primaryValue);
            }
        }

        this.primaryValues = primaryList;
        ArrayList secondaryList = new ArrayList();
        int secondaryIndex = 0;

        boolean secondaryInRange;
        for (int secondaryCount = resistanceSecondary.length; secondaryIndex < secondaryCount; secondaryIndex++) {
            double secondaryValue = resistanceSecondary[secondaryIndex];
            secondaryInRange = true;
            if (secondaryIndex < 2 || 22 <= secondaryIndex) {
                secondaryInRange = false;
            }

            if (secondaryInRange) {
                secondaryList.add(secondaryValue);
            }
        }

        this.secondaryValues = secondaryList;
        this.count = this.labels.size();
    }
}
