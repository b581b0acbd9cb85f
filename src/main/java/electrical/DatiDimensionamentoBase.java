package electrical;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cable groups chosen for one conduit, with the conduit type and the maximum fill that the
 * conduit sizing works on.
 */
public abstract class DatiDimensionamentoBase implements Serializable {
    public final ArrayList<CableSelection> selections = new ArrayList<>();
    /** Index of the conduit type (a row of the conduit area table). */
    public int conduitType;
    /** Maximum fill of the conduit, % of its area. */
    public double fillPercentage;

    public final CableSelection getSelection(int index) {
        return selections.get(index);
    }

    public final void setFillPercentage(double fillPercentage) {
        this.fillPercentage = fillPercentage;
    }
}
