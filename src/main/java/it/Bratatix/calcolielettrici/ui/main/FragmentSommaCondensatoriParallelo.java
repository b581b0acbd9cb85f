/*
 * Combines capacitors in parallel by plain addition of the entered values, which the base class
 * then converts to the chosen unit.
 */
package it.Bratatix.calcolielettrici.ui.main;

import it.Bratatix.calcolielettrici.R;

import it.lannono.androidutils.exceptions.ParametroNonValidoException;

import java.util.List;

public final class FragmentSommaCondensatoriParallelo extends FragmentSommaCondensatoriBase {
    @Override
    public final int getImageResId() {
        return 2131230921;
    }

    @Override
    public final double calcolaValoreEquivalente(List valoriConUmisuraDefault) throws ParametroNonValidoException {
        double valoreEquivalente = 0;
        // Any negative value aborts with ParametroNonValidoException; an empty list yields 0, and
        // 1 and 2.2 give 3.2.
        for (Number numero : (List<Number>) valoriConUmisuraDefault) {
            double c = numero.doubleValue();
            if (c < 0) throw new ParametroNonValidoException(2131953894);
            valoreEquivalente += c;
        }
        return valoreEquivalente;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.tipo_collegamento_in_parallelo);
    }
}
