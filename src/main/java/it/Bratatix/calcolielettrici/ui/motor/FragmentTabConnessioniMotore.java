/*
 * Supplies the two tabs of the motor connection screen to GeneralFragmentTabIecNec: position 0 is
 * titled IEC and shows FragmentListaConnessioniMotoreIec, position 1 is titled NEMA and shows
 * FragmentListaConnessioniMotoreNema.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import export.PdfExporter;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNec;

public final class FragmentTabConnessioniMotore extends GeneralFragmentTabIecNec {
    @Override
    public final String getTabTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = "IEC";
                break;
            case 1:
                title = "NEMA";
                break;
            default:
                // Only positions 0 and 1 exist; any other, for example 2, throws with the position
                // appended to the message.
                throw new IllegalArgumentException(PdfExporter.appendNumber("Posizione tab non valida: ", position));
        }

        return title;
    }

    @Override
    public final Class getFirstFragmentClass() {
        return FragmentListaConnessioniMotoreIec.class;
    }

    @Override
    public final Class getSecondFragmentClass() {
        return FragmentListaConnessioniMotoreNema.class;
    }
}
