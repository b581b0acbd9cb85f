package app.enums

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloIntensita

/**
 * Reacts to the selectors of [FragmentCalcoloIntensita]: [mode] 0 the current type, 1 the input
 * group, 2 a power unit.
 */
class SpinnerItemListener(val fragment: FragmentCalcoloIntensita, val mode: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> fragment.run {
                // A new current type changes the groups offered and the default cos φ.
                setupInputGroups()
                setupInputFields()
                defaultValues.applyCosPhiDefault(input as DatiCorrente.TipoCorrente, binding.phiSpinner, binding.phiEditext)
            }
            1 -> fragment.setupInputFields()
            else -> fragment.updateInputVisibility()
        }
    }
}
