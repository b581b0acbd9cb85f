/*
 * Gives GeneralFragmentTabIecNecCec its CEC, IEC and NEC fragment classes for channel sizing. Each
 * override returns a fixed class and creates no instance.
 */
package it.Bratatix.calcolielettrici.ui.main;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNecCec;

public final class FragmentTabDimensionamentoCanali extends GeneralFragmentTabIecNecCec {
    @Override
    public final Class getCecFragmentClass() {
        return FragmentDimensionamentoCanaliCEC.class;
    }

    @Override
    public final Class getIecFragmentClass() {
        return FragmentDimensionamentoCanaliIEC.class;
    }

    @Override
    public final Class getNecFragmentClass() {
        return FragmentDimensionamentoCanaliNEC.class;
    }
}
