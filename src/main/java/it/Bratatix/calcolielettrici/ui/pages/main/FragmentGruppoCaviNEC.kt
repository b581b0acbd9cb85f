/*
 * Cable group editor for the NEC standard, listing cable types and sizes from SezioneCavoNec. The
 * choice of type switches the section list between a standard and an extended size list. The
 * positions in both spinners are what the saved group stores.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.about.GuideMenuProvider
import electrical.SezioneCavoNec
import guide.GuideContent
import collections.ListUtils
import utils.ListUtils2
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import views.ViewUtils

class FragmentGruppoCaviNEC : FragmentGruppoCaviBase() {

    /**
     * Gives the request key REQ_KEY_GRUPPO_NEC.
     */
    override val normaName = "NEC"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        val guideParams = GuideContent()
        guideParams.parameters = ListUtils2.asList(
            arrayOf(
                ParametroGuida(
                    R.string.tipo_cavo, R.string.guida_cavi_standard_ul, 0, R.string.guida_acronimi_cavi_nec
                ),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(R.string.quantita, R.string.guida_cavi_stessa_dimensione)
            )
        )

        requireActivity().addMenuProvider(
            GuideMenuProvider(context, guideParams, null), viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        // The full sizes list is shown first, until the type callback replaces it with one of the
        // two lists below.
        ViewUtils.setSpinnerItems(binding!!.sezioneSpinner, ListUtils.toList(SezioneCavoNec.sizes))
        ViewUtils.setSpinnerItems(binding!!.tipoCavoSpinner, ListUtils.toList(SezioneCavoNec.cableTypes))
        // THHN (the first type) lists the sizes of Table 5 up to 1000 kcmil, the others up to 2000
        // kcmil; a size still on the new list stays selected.
        ViewUtils.setSpinnerCallback(binding!!.tipoCavoSpinner) { tipo ->
            ViewUtils.setSpinnerItems(
                binding!!.sezioneSpinner,
                ListUtils.toList(if (tipo == 0) SezioneCavoNec.sezioniStandard else SezioneCavoNec.sezioniEstese)
            )
        }

        // Runs after both spinners are filled, so the stored positions have items to select.
        fillEditFields()
    }

    companion object
}
