package app.enums

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import it.Bratatix.calcolielettrici.calcoli.PosaIecBase

/** Makes a picker of installation methods, given the method shown as chosen ("POSA"). */
open class TipoPosaCompanion(private val create: () -> Fragment) {
    fun newInstance(posa: PosaIecBase): Fragment = create().apply { arguments = bundleOf("POSA" to posa) }
}
