/*
 * Supplies the IEC wiring list to the shared motor-connection list page by returning the static
 * MotorWiring.iecWirings list.
 */
package it.Bratatix.calcolielettrici.ui.pages.motor;

import electrical.MotorWiring;

import java.util.List;

public final class FragmentListaConnessioniMotoreIec extends FragmentListaConnessioniMotoreBase {
    @Override
    public final List getItems() {
        return MotorWiring.iecWirings;
    }
}
