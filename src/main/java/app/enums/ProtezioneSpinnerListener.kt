package app.enums

import it.Bratatix.calcolielettrici.ui.pages.main.FragmentProtezioneCavoCortoCircuitoBase

/**
 * Selection listener of the short-circuit protection pages: a change of insulation ([kind] 0) or
 * of conductor material (1) changes the tables' K, so the K field is filled again.
 */
class ProtezioneSpinnerListener(
    private val fragment: FragmentProtezioneCavoCortoCircuitoBase,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        fragment.updateK()
    }
}
