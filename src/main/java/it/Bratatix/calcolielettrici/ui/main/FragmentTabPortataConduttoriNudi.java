/*
 * Gives GeneralFragmentTabIecNecCec its CEC, IEC and NEC fragment classes for the capacity of bare
 * conductors. Each override returns a fixed class and creates no instance.
 */
package it.Bratatix.calcolielettrici.ui.main;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNecCec;

public final class FragmentTabPortataConduttoriNudi extends GeneralFragmentTabIecNecCec {
    @Override
    public final Class getCecFragmentClass() {
        return FragmentPortataConduttoriNudiCEC.class;
    }

    @Override
    public final Class getIecFragmentClass() {
        return FragmentPortataConduttoriNudiIEC.class;
    }

    @Override
    public final Class getNecFragmentClass() {
        return FragmentPortataConduttoriNudiNEC.class;
    }
}
