/*
 * Switches which input rows of FragmentReattanza are visible in response to its two spinners. Mode
 * 0 follows calcolaSpinner: the row of the chosen quantity is hidden, and for INDUTTANZA,
 * CAPACITANZA and FREQUENZA reattanzaSpinner is also refilled with the reactance types that
 * calculation allows. Any other mode follows reattanzaSpinner but acts only while FREQUENZA is
 * chosen, picking between the inductance and capacitance rows. Both modes ignore input and read
 * the spinners' current selection.
 */
package app.enums

import it.Bratatix.calcolielettrici.ui.pages.main.FragmentReattanza

/**
 * Mostra o nasconde le righe di [FragmentReattanza]: con [mode] 0 in base al calcolo scelto,
 * altrimenti in base al tipo di reattanza quando si calcola la frequenza.
 */
class ReattanzaSpinnerListener(@JvmField val fragment: FragmentReattanza, @JvmField val mode: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                // The as? cast yields null for an item that is not a ReattanzaSelection, and null
                // falls through to the else branch, which throws.
                when (fragment.binding!!.calcolaSpinner.selectedItem as? ReattanzaSelection) {
                    ReattanzaSelection.REATTANZA_INDUTTIVA -> {
                        FragmentReattanza.showViews(fragment.binding!!.frequenzaTablerow, fragment.binding!!.induttanzaTablerow)
                        FragmentReattanza.hideViews(fragment.binding!!.reattanzaTablerow, fragment.binding!!.capacitanzaTablerow)
                    }
                    ReattanzaSelection.REATTANZA_CAPACITIVA -> {
                        FragmentReattanza.showViews(fragment.binding!!.frequenzaTablerow, fragment.binding!!.capacitanzaTablerow)
                        FragmentReattanza.hideViews(fragment.binding!!.reattanzaTablerow, fragment.binding!!.induttanzaTablerow)
                    }
                    ReattanzaSelection.INDUTTANZA -> {
                        // Limiting reattanzaSpinner to one type ties the inductance calculation to
                        // inductive reactance; the frequency row stays visible because frequency
                        // is an input in this case.
                        fragment.binding!!.reattanzaSpinner.setItems(ReattanzaType.REATTANZA_INDUTTIVA)
                        FragmentReattanza.showViews(fragment.binding!!.frequenzaTablerow, fragment.binding!!.reattanzaTablerow)
                        FragmentReattanza.hideViews(fragment.binding!!.induttanzaTablerow, fragment.binding!!.capacitanzaTablerow)
                    }
                    ReattanzaSelection.CAPACITANZA -> {
                        fragment.binding!!.reattanzaSpinner.setItems(ReattanzaType.REATTANZA_CAPACITIVA)
                        FragmentReattanza.showViews(fragment.binding!!.frequenzaTablerow, fragment.binding!!.reattanzaTablerow)
                        FragmentReattanza.hideViews(fragment.binding!!.induttanzaTablerow, fragment.binding!!.capacitanzaTablerow)
                    }
                    // Both reactance types are offered, and the inductance row is shown at first;
                    // the other mode swaps it for the capacitance row when REATTANZA_CAPACITIVA is
                    // selected.
                    ReattanzaSelection.FREQUENZA -> {
                        fragment.binding!!.reattanzaSpinner.setItems(ReattanzaType.REATTANZA_INDUTTIVA, ReattanzaType.REATTANZA_CAPACITIVA)
                        FragmentReattanza.showViews(fragment.binding!!.reattanzaTablerow, fragment.binding!!.induttanzaTablerow)
                        FragmentReattanza.hideViews(fragment.binding!!.frequenzaTablerow, fragment.binding!!.capacitanzaTablerow)
                    }
                    else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: ${fragment.binding!!.calcolaSpinner.getSelectedText()}")
                }
            }
            else -> {
                // With any other calculation the reactance type does not decide which rows show,
                // so this branch does nothing and the layout set by mode 0 is left as it is.
                if (fragment.binding!!.calcolaSpinner.selectedItem == ReattanzaSelection.FREQUENZA) {
                    when (fragment.binding!!.reattanzaSpinner.selectedItem as? ReattanzaType) {
                        ReattanzaType.REATTANZA_INDUTTIVA -> {
                            FragmentReattanza.showViews(fragment.binding!!.induttanzaTablerow)
                            FragmentReattanza.hideViews(fragment.binding!!.capacitanzaTablerow)
                        }
                        ReattanzaType.REATTANZA_CAPACITIVA -> {
                            FragmentReattanza.showViews(fragment.binding!!.capacitanzaTablerow)
                            FragmentReattanza.hideViews(fragment.binding!!.induttanzaTablerow)
                        }
                        else -> throw IllegalArgumentException("Posizione spinner reattanza non gestita: ${fragment.binding!!.reattanzaSpinner.getSelectedText()}")
                    }
                }
            }
        }
    }
}
