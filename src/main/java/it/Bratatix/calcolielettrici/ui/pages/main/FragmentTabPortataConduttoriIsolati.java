package it.Bratatix.calcolielettrici.ui.pages.main;

import app.binding.ActivityImpostazioniBinding;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTabNormativa;

public final class FragmentTabPortataConduttoriIsolati extends GeneralFragmentTabNormativa {
    @Override
    public ActivityImpostazioniBinding[] getTabs() {
        // IEC, CEI and NEC; the CEC page joins when it is built. Each tab pairs its label with one fragment class
        // and a one-element array.
        return new ActivityImpostazioniBinding[]{
                new ActivityImpostazioniBinding("IEC", FragmentPortataConduttoriIsolatiIec.class,
                        new String[]{"IEC"}),
                new ActivityImpostazioniBinding("CEI", FragmentPortataConduttoriIsolatiCei.class,
                        new String[]{"CEI"}),
                new ActivityImpostazioniBinding("NEC", FragmentPortataConduttoriIsolatiNec.class,
                        new String[]{"NEC"})
        };
    }
}
