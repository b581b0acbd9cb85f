/*
 * Connection list fragment whose rows, on screen and in the PDF, come from
 * MotorConnectionSection.iecItems.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import model.MotorConnectionSection;

import java.util.List;

public final class FragmentListaConnessioniMotoreIec
        extends FragmentListaConnessioniMotoreBase {

    @Override
    public final List<MotorConnectionSection> getItems() {
        return MotorConnectionSection.iecItems;
    }

}
