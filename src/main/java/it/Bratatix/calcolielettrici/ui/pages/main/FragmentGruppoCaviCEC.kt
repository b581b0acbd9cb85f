/*
 * Cable group editor for the CEC standard. It fills the type spinner with 17 labels and the
 * section spinner with the leading AWG sizes, as many as the chosen type's row of
 * CableSelector.resistances holds, then restores an edited group. The spinner positions are the
 * indices saved into CableSelection, so the label order must follow the table rows.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.about.GuideMenuProvider
import electrical.CableSelector
import guide.GuideContent
import collections.ListUtils
import utils.ListUtils2
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import views.ViewUtils

class FragmentGruppoCaviCEC : FragmentGruppoCaviBase() {

    override val normaName = "CEC"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        val guideParams = GuideContent()
        guideParams.parameters = ListUtils2.asList(
            arrayOf(
                ParametroGuida(R.string.tipo_cavo, R.string.guida_cavi_cec),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(R.string.quantita, R.string.guida_cavi_stessa_dimensione)
            )
        )

        requireActivity().addMenuProvider(
            GuideMenuProvider(context, guideParams, null), viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        // Only as many AWG sizes are listed as resistances[0] has entries, so each listed size
        // lines up with that row's values.
        ViewUtils.setSpinnerItems(
            binding!!.sezioneSpinner,
            ListUtils.take(CableSelector.awgSizes, CableSelector.resistances[0].size)
        )
        // Exactly 17 labels are read, so cableTypeLabelIds needs at least 17 entries, and position
        // i pairs with resistances[i] in the callback below. For example, a row of 12 values shows
        // the first 12 AWG sizes.
        val cableTypeLabels = ArrayList<String>(17)
        for (i in 0 until 17) {
            cableTypeLabels.add(getString(CableSelector.cableTypeLabelIds[i]))
        }
        ViewUtils.setSpinnerItems(binding!!.tipoCavoSpinner, cableTypeLabels)

        // A cable type lists the sizes its row of Table 6 areas holds (solid types stop at 10 AWG).
        ViewUtils.setSpinnerCallback(binding!!.tipoCavoSpinner) { tipo ->
            ViewUtils.setSpinnerItems(
                binding!!.sezioneSpinner,
                ListUtils.take(CableSelector.awgSizes, CableSelector.resistances[tipo].size)
            )
        }

        // Called last, once both spinners have items the saved positions can select.
        fillEditFields()
    }

    companion object
}
