/*
 * Holds one shared SinPhiCalculator, created once when the class initializes.
 */
package app.calc;

public abstract class ListHolder {
    public static final SinPhiCalculator list = new SinPhiCalculator();
}
