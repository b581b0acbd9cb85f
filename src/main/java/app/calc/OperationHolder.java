/*
 * Holds one shared TanPhiCalculator, created once when the class initializes.
 */
package app.calc;

public abstract class OperationHolder {
    public static final TanPhiCalculator operation = new TanPhiCalculator();
}
