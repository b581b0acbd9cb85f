package app.enums

import android.widget.EditText
import widgets.SpinnerItem
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloPotenzaReattiva
import it.lannono.androidutils.ui.TypedSpinner

/**
 * Handles selection changes on the reactive-power screen. Kind 0 receives a new current type,
 * rebuilds the input groups and fields, then applies defaults for the two inputs and the cos φ
 * controls that match that type. Any other kind expects a SpinnerItem and only refreshes the
 * fields.
 */
class ReattivaTypeListener(val fragment: FragmentCalcoloPotenzaReattiva, val kind: Int): (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val tipo = arg as TipoCorrente
                // Defaults are applied last, after the groups and fields have been rebuilt for
                // tipo.
                fragment.populateInputGroups()
                fragment.updateInputFields()
                fragment.defaultValues.applyCurrentForVoltageDefault(tipo, fragment.binding!!.input1Edittext as EditText, fragment.binding!!.input2Edittext as EditText)
                fragment.defaultValues.applyCosPhiDefault(tipo, fragment.binding!!.phiSpinner as TypedSpinner, fragment.binding!!.phiEditext as EditText)
            }
            else -> {
                // The cast only checks the type; the item itself is not used.
                arg as SpinnerItem
                fragment.updateInputFields()
            }
        }
    }
}
