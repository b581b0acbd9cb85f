/*
 * Gives GeneralFragmentTabIecNecCec its CEC, IEC and NEC fragment classes for conductor-section
 * calculation. Each override returns a fixed class and creates no instance.
 */
package it.Bratatix.calcolielettrici.ui.main;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNecCec;

public final class FragmentTabCalcoloSezione extends GeneralFragmentTabIecNecCec {
    @Override
    public final Class getCecFragmentClass() {
        return FragmentCalcoloSezioneCEC.class;
    }

    @Override
    public final Class getIecFragmentClass() {
        return FragmentCalcoloSezioneIEC.class;
    }

    @Override
    public final Class getNecFragmentClass() {
        return FragmentCalcoloSezioneNEC.class;
    }
}
