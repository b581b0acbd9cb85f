/*
 * Gives GeneralFragmentTabIecNecCec its CEC, IEC and NEC fragment classes for protection-device
 * sizing. Each override returns a fixed class and creates no instance of it.
 */
package it.Bratatix.calcolielettrici.ui.main;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNecCec;

public final class FragmentTabDimensionamentoDispositivoProtezione extends GeneralFragmentTabIecNecCec {
    @Override
    public final Class getCecFragmentClass() {
        return FragmentDimensionamentoDispositivoProtezioneCEC.class;
    }

    @Override
    public final Class getIecFragmentClass() {
        return FragmentDimensionamentoDispositivoProtezioneIEC.class;
    }

    @Override
    public final Class getNecFragmentClass() {
        return FragmentDimensionamentoDispositivoProtezioneNEC.class;
    }
}
