/*
 * Supplies GeneralFragmentTabIecNecCec with three fragment classes, one for each of its IEC, NEC
 * and CEC getters; this class builds no tabs itself.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNecCec;

public final class FragmentTabDimensionePesoCavi
        extends GeneralFragmentTabIecNecCec {

    @Override
    public Class getIecFragmentClass() {
        return FragmentDimensionePesoCaviIEC.class;
    }

    @Override
    public Class getNecFragmentClass() {
        return FragmentDimensionePesoCaviNEC.class;
    }

    @Override
    public Class getCecFragmentClass() {
        return FragmentDimensionePesoCaviCEC.class;
    }

}
