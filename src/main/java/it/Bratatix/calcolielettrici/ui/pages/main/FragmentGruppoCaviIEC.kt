/*
 * Cable group editor for the IEC standard, using CableTypes.types. The type spinner lists each
 * type's label resource, and a type choice rebuilds the section spinner from that type's sections,
 * each shown with its conductor count. The chosen positions become the typeIndex and sizeIndex of
 * the saved group.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.about.GuideMenuProvider
import formatting.NumberFormatter
import java.util.Locale
import electrical.CableType
import electrical.CableTypes
import guide.GuideContent
import utils.ListUtils2
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import views.ViewUtils

class FragmentGruppoCaviIEC : FragmentGruppoCaviBase() {

    /**
     * Cable group page for IEC. Cable types come from CableTypes.types.
     */
    val cavi: Array<CableType> = CableTypes.types
    /**
     * Gives the request key REQ_KEY_GRUPPO_IEC.
     */
    override val normaName = "IEC"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        val guideParams = GuideContent()
        guideParams.parameters = ListUtils2.asList(
            arrayOf(
                ParametroGuida(R.string.tipo_cavo, R.string.guida_poli_cavo),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(R.string.quantita, R.string.guida_cavi_stessa_dimensione)
            )
        )

        requireActivity().addMenuProvider(
            GuideMenuProvider(context, guideParams, null), viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        ViewUtils.setSpinnerItems(
            binding!!.tipoCavoSpinner, cavi.map { requireContext().getString(it.labelId) }
        )
        // Choosing a type lists its sections, as "3 x 2.5 mm²".
        ViewUtils.setSpinnerCallback(binding!!.tipoCavoSpinner) { posizione ->
            val cavoSelezionato = cavi[posizione]
            // Section position j is cavoSelezionato.sezioni[j], so a saved sizeIndex only applies
            // to the type it was saved with.
            ViewUtils.setItems(
                binding!!.sezioneSpinner,
                cavoSelezionato.sezioni.map { sezione ->
                    String.format(
                        Locale.ENGLISH, "%d x %s %s",
                        cavoSelezionato.numeroConduttori, NumberFormatter.format(sezione.sezione), getString(R.string.unit_mm2),
                    )
                },
            )
        }

        // Called after the type list is filled, so the saved type position can be selected.
        fillEditFields()
    }

    companion object
}
