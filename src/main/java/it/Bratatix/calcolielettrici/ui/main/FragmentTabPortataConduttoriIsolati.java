/*
 * Gives GeneralFragmentTabIecNecCec its CEC, IEC and NEC fragment classes for the capacity of
 * insulated conductors. Each override returns a fixed class and creates no instance.
 */
package it.Bratatix.calcolielettrici.ui.main;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNecCec;

public final class FragmentTabPortataConduttoriIsolati extends GeneralFragmentTabIecNecCec {
    @Override
    public final Class getCecFragmentClass() {
        return FragmentPortataConduttoriIsolatiCec.class;
    }

    @Override
    public final Class getIecFragmentClass() {
        return FragmentPortataConduttoriIsolatiIec.class;
    }

    @Override
    public final Class getNecFragmentClass() {
        return FragmentPortataConduttoriIsolatiNec.class;
    }
}
