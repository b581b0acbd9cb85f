/*
 * Holds one shared CosPhiCalculator, created once when the class initializes.
 */
package app.calc;

public abstract class CallbackHolder {
    public static final CosPhiCalculator callback = new CosPhiCalculator();
}
