package electrical;

import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.calcolielettrici.huawei.R;

public abstract class CableCalculationSettings {
    public DatiCalcoloSezione cable;
    /** Neutral and protective conductor of reduced section (the "1/2L" settings). */
    public boolean neutroDimezzato;
    public boolean peDimezzato;
    public double maxVoltageDrop;

    /** Kind of protective device (a SceltaDispositivoProtezione.Dispositivo position); null: none chosen. */
    public Integer selectedCircuitCount;

    /**
     * By default both conductors are reduced and the maximum drop is 4.0.
     */
    public CableCalculationSettings() {
        super();
        this.cable = new DatiCalcoloSezione();
        this.neutroDimezzato = true;
        this.peDimezzato = true;
        this.maxVoltageDrop = 4.0;
    }

    /**
     * Accepts only values strictly between 0 and 100. A rejected value leaves the previous one in
     * place.
     */
    public final void setMaxVoltageDrop(double value) {
        try {
            if (value <= 0.0 || value >= 100.0) {
                throw new ParametroNonValidoException(Double.valueOf(value), R.string.max_caduta_tensione);
            }
            this.maxVoltageDrop = value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void validateInputs() {
        // The cable type is checked before the voltage, so a missing type is reported first. Only
        // a voltage of exactly 0.0 counts as unset.
        if (this.cable.getSizing() == null) {
            throw new IllegalArgumentException("Cavo non impostatato");
        } else if (this.cable.getVoltage() == 0.0) {
            throw new IllegalArgumentException("Tensione non impostata");
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
