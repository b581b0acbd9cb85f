/*
 * Mutable holder for a label, a unit, a resistance and a reactance value.
 */
package electrical;

public final class WireSpec {

    public String label;
    public String unit;
    public double resistance;
    public double reactance;
}
