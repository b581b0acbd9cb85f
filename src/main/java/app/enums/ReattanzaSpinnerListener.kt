package app.enums

import it.Bratatix.calcolielettrici.ui.pages.main.FragmentReattanza

/**
 * Mostra o nasconde le righe di [FragmentReattanza]: con [mode] 0 in base al calcolo scelto,
 * altrimenti in base al tipo di reattanza quando si calcola la frequenza.
 */
class ReattanzaSpinnerListener(@JvmField val fragment: FragmentReattanza, @JvmField val mode: Int) : (Any?) -> Unit {
    /**
     * Runs on each selection change and ignores input; the current choices are read from the
     * binding every time.
     */
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                // A null or unlisted selection reaches the else branch and throws, so each new
                // ReattanzaSelection entry needs its own branch here.
                when (fragment.binding!!.secondSpinner.selectedItem as? ReattanzaSelection) {
                    ReattanzaSelection.REATTANZA_INDUTTIVA -> {
                        FragmentReattanza.showViews(fragment.binding!!.fourthSpinner, fragment.binding!!.fifthSpinner)
                        FragmentReattanza.hideViews(fragment.binding!!.sixthLabel, fragment.binding!!.thirdSpinner)
                    }
                    ReattanzaSelection.REATTANZA_CAPACITIVA -> {
                        FragmentReattanza.showViews(fragment.binding!!.fourthSpinner, fragment.binding!!.thirdSpinner)
                        FragmentReattanza.hideViews(fragment.binding!!.sixthLabel, fragment.binding!!.fifthSpinner)
                    }
                    ReattanzaSelection.INDUTTANZA -> {
                        // fifthLabel is refilled with only the inductive type, so the list always
                        // matches the chosen quantity.
                        fragment.binding!!.fifthLabel.setItemsFromArray(ReattanzaType.REATTANZA_INDUTTIVA)
                        FragmentReattanza.showViews(fragment.binding!!.fourthSpinner, fragment.binding!!.sixthLabel)
                        FragmentReattanza.hideViews(fragment.binding!!.fifthSpinner, fragment.binding!!.thirdSpinner)
                    }
                    ReattanzaSelection.CAPACITANZA -> {
                        fragment.binding!!.fifthLabel.setItemsFromArray(ReattanzaType.REATTANZA_CAPACITIVA)
                        FragmentReattanza.showViews(fragment.binding!!.fourthSpinner, fragment.binding!!.sixthLabel)
                        FragmentReattanza.hideViews(fragment.binding!!.fifthSpinner, fragment.binding!!.thirdSpinner)
                    }
                    ReattanzaSelection.FREQUENZA -> {
                        // For frequency both types are offered; whether fifthSpinner or
                        // thirdSpinner is shown is then settled by mode 1.
                        fragment.binding!!.fifthLabel.setItemsFromArray(ReattanzaType.REATTANZA_INDUTTIVA, ReattanzaType.REATTANZA_CAPACITIVA)
                        FragmentReattanza.showViews(fragment.binding!!.sixthLabel, fragment.binding!!.fifthSpinner)
                        FragmentReattanza.hideViews(fragment.binding!!.fourthSpinner, fragment.binding!!.thirdSpinner)
                    }
                    else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: ${fragment.binding!!.secondSpinner.selectedText}")
                }
            }
            else -> {
                // When frequency is not being calculated, a change of reactance type touches no
                // view.
                if (fragment.binding!!.secondSpinner.selectedItem == ReattanzaSelection.FREQUENZA) {
                    // Inductive shows fifthSpinner and capacitive shows thirdSpinner, the same
                    // split mode 0 uses for the two reactances.
                    when (fragment.binding!!.fifthLabel.selectedItem as? ReattanzaType) {
                        ReattanzaType.REATTANZA_INDUTTIVA -> {
                            FragmentReattanza.showViews(fragment.binding!!.fifthSpinner)
                            FragmentReattanza.hideViews(fragment.binding!!.thirdSpinner)
                        }
                        ReattanzaType.REATTANZA_CAPACITIVA -> {
                            FragmentReattanza.showViews(fragment.binding!!.thirdSpinner)
                            FragmentReattanza.hideViews(fragment.binding!!.fifthSpinner)
                        }
                        else -> throw IllegalArgumentException("Posizione spinner reattanza non gestita: ${fragment.binding!!.fifthLabel.selectedText}")
                    }
                }
            }
        }
    }
}
