package electrical;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a conduit sizing holds: the groups of equal cables laid in the conduit, one CableSelection
 * each (type, section, quantity), in the order they were added.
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
