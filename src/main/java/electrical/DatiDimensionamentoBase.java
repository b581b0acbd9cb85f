package electrical;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a conduit sizing holds: the groups of equal cables laid in the conduit, one CableSelection
 * each (type, section, quantity), in the order they were added.
 */
public abstract class DatiDimensionamentoBase implements Serializable {

    public final ArrayList<CableSelection> selections = new ArrayList<>();

    public final CableSelection getSelection(int index) {
        return selections.get(index);
    }
}
