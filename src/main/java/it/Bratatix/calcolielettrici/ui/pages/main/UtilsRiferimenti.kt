package it.Bratatix.calcolielettrici.ui.pages.main

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import electrical.Led
import it.lannono.calcolielettrici.huawei.R

/** Cross-references from a calculator to a reference table. */
object UtilsRiferimenti {

    /**
     * Lists the LED colours with their forward voltages; the one picked is sent back as the lowest
     * voltage of its range, a string under [requestKey] in a fragment result of that key.
     */
    @JvmStatic
    fun showRimandoTensione(fragmentManager: FragmentManager, requestKey: String) {
        RimandoTensioneDialog().apply { arguments = bundleOf(KEY to requestKey) }
            .show(fragmentManager, requestKey)
    }

    private const val KEY = "REQUEST_KEY"

    class RimandoTensioneDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val requestKey = requireArguments().getString(KEY)!!
            val leds = Led.entries
            val unit = getString(R.string.unit_volt)
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.tensione_led)
                .setItems(leds.map { "${it.nome}: ${it.tensione} $unit" }.toTypedArray()) { _, which ->
                    val tensione = leds[which].tensione.substringBefore(" ")
                    parentFragmentManager.setFragmentResult(requestKey, bundleOf(requestKey to tensione))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }
}
