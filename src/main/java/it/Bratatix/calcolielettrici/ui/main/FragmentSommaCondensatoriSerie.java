/*
 * Combines capacitors in series as the reciprocal of the summed reciprocals, rejecting negative
 * values.
 */
package it.Bratatix.calcolielettrici.ui.main;

import it.Bratatix.calcolielettrici.R;

import it.lannono.androidutils.exceptions.ParametroNonValidoException;

import java.util.List;

public final class FragmentSommaCondensatoriSerie extends FragmentSommaCondensatoriBase {
    @Override
    public final int getImageResId() {
        return 2131230922;
    }

    // 1/Ceq = somma di 1/Ci; un valore nullo dà 0
    @Override
    public final double calcolaValoreEquivalente(List valoriConUmisuraDefault) throws ParametroNonValidoException {
        double valoreEquivalente = 0;

        double inverso = 0;
        for (Number numero : (List<Number>) valoriConUmisuraDefault) {
            double c = numero.doubleValue();
            if (c < 0) throw new ParametroNonValidoException(2131953894);
            // Returns 0 at once, before any 1/0 is formed; values after it are not checked for
            // sign.
            if (c == 0) return valoreEquivalente;
            inverso += 1 / c;
        }
        // For example, 2 and 2 give inverso 1, so the result is 1. An empty list leaves inverso at
        // 0 and yields positive Infinity.
        valoreEquivalente = 1 / inverso;

        return valoreEquivalente;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.tipo_collegamento_in_serie);
    }
}
