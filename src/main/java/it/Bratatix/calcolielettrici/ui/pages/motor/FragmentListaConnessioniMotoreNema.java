/*
 * Supplies the NEMA wiring list to the shared motor-connection list page by returning the static
 * MotorWiring.nemaWirings list.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor;

import electrical.MotorWiring;

import java.util.List;

public final class FragmentListaConnessioniMotoreNema extends FragmentListaConnessioniMotoreBase {
    @Override
    public final List getItems() {
        return MotorWiring.nemaWirings;
    }
}
