package transformer;

/**
 * The figures of an ideal transformer: primary and secondary voltage (V) and primary turns. The
 * screen checks the turns; the voltages are kept as given.
 */
public final class PrimarioSecondarioTrasformatoreParametri {
    public double tensionePrimario;
    public double tensioneSecondario;
    public int spirePrimario;

    public void setTensionePrimario(double tensione) {
        tensionePrimario = tensione;
    }

    public void setTensioneSecondario(double tensione) {
        tensioneSecondario = tensione;
    }
}
