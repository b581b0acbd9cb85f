/*
 * Holds one shared PhiRadiansCalculator, created once when the class initializes.
 */
package app.calc;

public abstract class ParserHolder {
    public static final PhiRadiansCalculator parser = new PhiRadiansCalculator();
}
