/*
 * Declares the two tabs of the motor-connection page, IEC and NEMA, and pairs each with its list
 * fragment class and a string array.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor;

import app.binding.ActivityImpostazioniBinding;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTabNormativa;

public final class FragmentTabConnessioniMotore extends GeneralFragmentTabNormativa {
    @Override
    public final ActivityImpostazioniBinding[] getTabs() {
        // A fresh array and fresh bindings are built on each call, with IEC first and NEMA second.
        return new ActivityImpostazioniBinding[]{
                new ActivityImpostazioniBinding("IEC",
                        FragmentListaConnessioniMotoreIec.class, new String[]{"IEC"}),
                new ActivityImpostazioniBinding("NEMA",
                        FragmentListaConnessioniMotoreNema.class, new String[]{"NEC", "CEC"}),
        };
    }
}
