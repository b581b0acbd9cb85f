/*
 * Computes two sizing figures from load, connection and conductor data, both divided by a
 * resistance that getResistance fills in lazily. A zero resistance or reactance means not yet
 * known: each getter builds a direct-current input through buildDcInput, passes it to
 * CalcoliIntensita and stores a positive result, which later calls return unchanged even if
 * voltage or length change.
 */
package electrical;

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.calcolielettrici.huawei.R;

public final class LoadCalculation {

    public double unitCurrent;
    public double loadCurrent;
    public int conductorCount;
    public ConnectionType connection;
    public double unitPower;
    public double resistance;
    public double voltage;
    public double length;
    public double reactance;

    public final double sectionArea() {
        double resistance = this.getResistance();
        if (resistance == 0) {
            throw new IllegalArgumentException("Carico ampere = 0");
        }

        double currentMultiplier = this.connection == ConnectionType.PARALLELO ? (double)this.conductorCount * this.unitCurrent : this.unitCurrent;
        // Example: PARALLELO, 2 conductors, unitCurrent 10, loadCurrent 50, unitPower 2 and
        // resistance 5 give a multiplier of 20, capacity 20 * 0.5^2 = 5 and kc = 5 / 25 = 0.2,
        // below minimumSection's 2, so 0.2 is returned; with unitPower 1 both come to 2.
        double currentCapacity = 20.0 * Math.pow(currentMultiplier * this.loadCurrent / 100 / 20.0, this.unitPower);
        double kc = currentCapacity / Math.pow(resistance, this.unitPower);
        return kc > minimumSection() ? minimumSection() : kc;
    }

    /**
     * Matches sectionArea's formula with unitPower 1, and sectionArea never returns more than this
     * value.
     */
    public final double minimumSection() {
        double resistance = this.getResistance();
        if (resistance == 0) {
            throw new IllegalArgumentException("Carico ampere = 0");
        }

        double currentMultiplier = this.connection == ConnectionType.PARALLELO ? (double)this.conductorCount * this.unitCurrent : this.unitCurrent;
        return currentMultiplier * this.loadCurrent / 100 / resistance;
    }

    public final DatiLeggeOhm buildDcInput() {
        DatiLeggeOhm cableInput = new DatiLeggeOhm();
        // In SERIE the conductor lengths add up, e.g. length 10 with 3 conductors gives 30; other
        // connections use length alone.
        double calcLength = this.connection == ConnectionType.SERIE
                ? this.length * this.conductorCount
                : this.length;
        
        cableInput.setTipoCorrente(DatiCorrente.TipoCorrente.CONTINUA);
        cableInput.setTensione(calcLength);
        return cableInput;
    }

    public final double getResistance() {
        if (this.resistance == 0) {
            if (this.voltage != 0 && this.length != 0) {
                try {
                    DatiLeggeOhm cableInputRes = this.buildDcInput();
                    cableInputRes.setPotenzaApparente(this.voltage);
                    double resistance = CalcoliIntensita.calcolaCorrente(cableInputRes);
                    // setResistance throws on a result of zero or less; the catch swallows it, so
                    // the field stays 0 and the method returns 0.
                    this.setResistance(resistance);
                } catch (ParametroNonValidoException e) {
                    // ignore
                }
            } else if (this.resistance == 0 && this.reactance != 0 && this.length != 0) {
                try {
                    DatiLeggeOhm cableInputRes = this.buildDcInput();
                    // Here reactance is non-zero, so getReactance returns it at once without
                    // calling back into getResistance.
                    cableInputRes.setPotenzaAttiva(this.getReactance());
                    double resistance = CalcoliIntensita.calcolaCorrente(cableInputRes);
                    this.setResistance(resistance);
                } catch (ParametroNonValidoException e) {
                    // ignore
                }
            }
        }

        return this.resistance;
    }

    public final double getReactance() {
        if (this.reactance == 0) {
            if (this.voltage != 0 && this.length != 0) {
                try {
                    DatiLeggeOhm cableInputReact = this.buildDcInput();
                    cableInputReact.setPotenzaApparente(this.voltage);
                    double reactance = CalcoliIntensita.calcolaPotenzaAttiva(cableInputReact);
                    this.setReactance(reactance);
                } catch (ParametroNonValidoException e) {
                    // ignore
                }
            } else if (this.reactance == 0 && this.getResistance() != 0 && this.length != 0) {
                try {
                    DatiLeggeOhm cableInputReact = this.buildDcInput();
                    cableInputReact.setCorrente(this.getResistance());
                    double reactance = CalcoliIntensita.calcolaPotenzaAttiva(cableInputReact);
                    this.setReactance(reactance);
                } catch (ParametroNonValidoException e) {
                    // ignore
                }
            }
        }

        return this.reactance;
    }

    /**
     * Rejecting values of zero or less keeps 0 free as the not-yet-known marker that both getters
     * test.
     */
    public final void setResistance(double value) throws ParametroNonValidoException {
        if (value <= 0) {
            throw new ParametroNonValidoException(value, R.string.carico);
        }

        this.resistance = value;
    }

    public final void setReactance(double value) throws ParametroNonValidoException {
        if (value <= 0) {
            throw new ParametroNonValidoException(value, R.string.carico);
        }

        this.reactance = value;
    }
}
