/*
 * Contract taking one double phi and returning a double, allowed to throw
 * ParametroNonValidoException.
 */
package app.calc;

import it.lannono.androidutils.exceptions.ParametroNonValidoException;

public interface Calculation {
    double evaluate(double phi) throws ParametroNonValidoException;
}
