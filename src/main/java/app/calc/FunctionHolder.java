/*
 * Holds one shared PhiDegreesCalculator, created once when the class initializes.
 */
package app.calc;

public abstract class FunctionHolder {
    public static final PhiDegreesCalculator function = new PhiDegreesCalculator();
}
