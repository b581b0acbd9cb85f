/*
 * Supplies one fragment class for each of the CEC, IEC and NEC variants of the cable temperature
 * calculation; these overrides only return classes and leave their use to the inherited
 * GeneralFragmentTabIecNecCec code.
 */
package it.Bratatix.calcolielettrici.ui.main;

import androidx.fragment.app.Fragment;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNecCec;

public final class FragmentTabTemperaturaCavo extends GeneralFragmentTabIecNecCec {

    @Override
    public Class<? extends Fragment> getCecFragmentClass() {
        return FragmentTemperaturaCavoCEC.class;
    }

    @Override
    public Class<? extends Fragment> getIecFragmentClass() {
        return FragmentTemperaturaCavoIEC.class;
    }

    @Override
    public Class<? extends Fragment> getNecFragmentClass() {
        return FragmentTemperaturaCavoNEC.class;
    }
}
