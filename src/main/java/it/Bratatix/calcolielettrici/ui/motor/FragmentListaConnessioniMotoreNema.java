/*
 * Connection list fragment whose rows, on screen and in the PDF, come from
 * MotorConnectionSection.nemaItems.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import model.MotorConnectionSection;

import java.util.List;

public final class FragmentListaConnessioniMotoreNema
        extends FragmentListaConnessioniMotoreBase {

    @Override
    public final List<MotorConnectionSection> getItems() {
        return MotorConnectionSection.nemaItems;
    }

}
