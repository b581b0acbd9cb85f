/*
 * Combines resistors in parallel as the reciprocal of the summed reciprocals, rejecting negative
 * values.
 */
package it.Bratatix.calcolielettrici.ui.main;

import it.Bratatix.calcolielettrici.R;

import it.lannono.androidutils.exceptions.ParametroNonValidoException;

import java.util.List;

public final class FragmentSommaResistenzeParallelo extends FragmentSommaResistenzeBase {
    @Override
    public final int getImageResId() {
        return 2131231873;
    }

    // 1/Req = somma di 1/Ri; un valore nullo dà 0
    @Override
    public final double calcolaValoreEquivalente(List valoriConUmisuraDefault) throws ParametroNonValidoException {
        double valoreEquivalente = 0;

        double inverso = 0;
        for (Number numero : (List<Number>) valoriConUmisuraDefault) {
            double r = numero.doubleValue();
            if (r < 0) throw new ParametroNonValidoException(2131953894);
            // A zero resistance returns 0 before any 1/0 is formed; values after it are not
            // checked for sign.
            if (r == 0) return valoreEquivalente;
            inverso += 1 / r;
        }
        // For example, 100 Ω and 100 Ω give inverso 0.02 and a result of 50 Ω. With an empty list
        // inverso stays 0 and the result is positive Infinity.
        valoreEquivalente = 1 / inverso;

        return valoreEquivalente;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.tipo_collegamento_in_parallelo);
    }
}
