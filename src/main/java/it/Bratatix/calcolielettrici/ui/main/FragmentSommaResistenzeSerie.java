/*
 * Combines resistors in series by adding the entered values, which the base class later converts
 * into the chosen unit.
 */
package it.Bratatix.calcolielettrici.ui.main;

import it.Bratatix.calcolielettrici.R;

import it.lannono.androidutils.exceptions.ParametroNonValidoException;

import java.util.List;

public final class FragmentSommaResistenzeSerie extends FragmentSommaResistenzeBase {
    @Override
    public final int getImageResId() {
        return 2131231874;
    }

    @Override
    public final double calcolaValoreEquivalente(List valoriConUmisuraDefault) throws ParametroNonValidoException {
        double valoreEquivalente = 0;
        // A negative value throws ParametroNonValidoException; an empty list gives 0, and 220 plus
        // 330 gives 550.
        for (Number numero : (List<Number>) valoriConUmisuraDefault) {
            double r = numero.doubleValue();
            if (r < 0) throw new ParametroNonValidoException(2131953894);
            valoreEquivalente += r;
        }
        return valoreEquivalente;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.tipo_collegamento_in_serie);
    }
}
