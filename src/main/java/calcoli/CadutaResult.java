package calcoli;

import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.calcolielettrici.huawei.R;

/**
 * A two-resistor voltage divider: Vout = Vin * R2 / (R1 + R2). Each calcola method solves it for
 * one quantity from the other three. The voltage-drop screen reads its drop (V and % of the supply)
 * and the voltage left at the load here too (CableData.calcolaCaduta).
 */
public final class CadutaResult {
    public double cadutaTensione;
    public double cadutaPercentuale;
    public double tensioneCarico;
    public double vin;
    public double vout;
    public double r1;
    public double r2;

    public void setVin(double vin) {
        this.vin = vin;
    }

    public double calcolaVin() {
        return vout * (r1 + r2) / r2;
    }

    /** The output must stay below the input for R1 to exist. */
    public double calcolaR1() throws ParametroNonValidoException {
        checkVout();
        return r2 * (vin - vout) / vout;
    }

    public double calcolaR2() throws ParametroNonValidoException {
        checkVout();
        return r1 * vout / (vin - vout);
    }

    private void checkVout() throws ParametroNonValidoException {
        if (vout >= vin) throw new ParametroNonValidoException(R.string.tensione_non_valida);
    }
}
