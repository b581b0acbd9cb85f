/*
 * Names the IEC and NEMA symbol fragments as the two tabs of a GeneralFragmentTabIecNec page and
 * overrides their titles to read IEC and NEMA.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNec;

public final class FragmentTabSimboli
        extends GeneralFragmentTabIecNec {

    @Override
    public Class getFirstFragmentClass() {
        return FragmentSimboliIEC.class;
    }

    @Override
    public Class getSecondFragmentClass() {
        return FragmentSimboliNema.class;
    }

    @Override
    public String getTabTitle(int position) {
        switch (position) {
            case 0: return "IEC";
            case 1: return "NEMA";
            // Only positions 0 and 1 exist; any other position throws.
            default:
                throw new IllegalArgumentException("Posizione tab non valida: "
                        + position);
        }
    }

}
