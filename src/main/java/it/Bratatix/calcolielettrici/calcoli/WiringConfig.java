package it.Bratatix.calcolielettrici.calcoli;

import java.io.Serializable;

/**
 * One configuration of a motor wiring (see electrical.MotorWiring): the mode label (0 where the
 * wiring has one configuration), the connection symbol, the terminals on L1, L2 and L3 and the
 * terminals joined together (null where none are).
 */
public final class WiringConfig implements Serializable {
    public final int labelRes;
    public final String pin;
    public final String l1;
    public final String l2;
    public final String l3;
    public final String join;

    public WiringConfig(int labelRes, String pin, String l1, String l2, String l3, String join) {
        this.labelRes = labelRes;
        this.pin = pin;
        this.l1 = l1;
        this.l2 = l2;
        this.l3 = l3;
        this.join = join;
    }
}
