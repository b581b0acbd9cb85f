package app.enums

import android.view.View
import electrical.ConductorArrangement
import electrical.ConductorPreset
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentImpiantoDiTerra
import utils.FragmentUtils
import views.ViewUtils

/**
 * Con [mode] 0 applica la configurazione dei dispersori scelta, altrimenti il terreno scelto.
 */
class ImpiantoTerraListener(@JvmField val fragment: FragmentImpiantoDiTerra, @JvmField val mode: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // input is the selected position and indexes dispersori or terreni directly, so it must
        // lie within that list.
        val index = input as Int
        when (mode) {
            0 -> fragment.run {
                val configurazione = dispersori[index]
                binding!!.apply {
                    imageView.setImageResource(configurazione.imageRes)
                    titleView.setText(FragmentUtils.resolveString(requireContext(), configurazione.titleRes))
                    val subtitleRes = configurazione.subtitleRes
                    // With no subtitle the row is hidden and only two inputs are set up; with one,
                    // thirdInput is added.
                    if (subtitleRes == null) {
                        subtitleRow.visibility = View.GONE
                        FragmentUtils.setupInputRow(this@run, firstInput, secondInput)
                    } else {
                        subtitleView.setText(FragmentUtils.resolveString(requireContext(), subtitleRes))
                        subtitleRow.visibility = View.VISIBLE
                        FragmentUtils.setupInputRow(this@run, firstInput, secondInput, thirdInput)
                    }
                    // The field restarts at 1 for every configuration; for MAGLIA and ANELLO it is
                    // then disabled, so 1 stays.
                    firstInput.setText("1")
                    ViewUtils.showKeyboard(firstInput)
                    firstInput.isEnabled = (configurazione != ConductorArrangement.MAGLIA && configurazione != ConductorArrangement.ANELLO)
                }
            }
            else -> fragment.run {
                val r = terreni[index]
                binding!!.apply {
                    // Only PERSONALIZZATO lets the user type a value; every other preset writes
                    // its own value and locks the field.
                    if (r == ConductorPreset.PERSONALIZZATO) {
                        customInput.isEnabled = true
                        customInput.requestFocus()
                        ViewUtils.showKeyboard(customInput)
                    } else {
                        customInput.isEnabled = false
                        customInput.setText(r.value.toString())
                    }
                }
            }
        }
    }
}
