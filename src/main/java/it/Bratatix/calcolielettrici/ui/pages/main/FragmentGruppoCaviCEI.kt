/*
 * Cable group editor for the CEI standard, built on AtexConstants.CEI_CABLES. The type spinner
 * shows one label per cable, and each type choice rebuilds the section list from that cable's
 * sections. A guide menu describes the type, section and quantity inputs. The saved sizeIndex is a
 * position in the chosen cable's sezioni, so it only has meaning together with typeIndex.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.about.GuideMenuProvider
import formatting.NumberFormatter
import java.util.Locale
import electrical.AtexConstants
import electrical.CableType
import guide.GuideContent
import utils.ListUtils2
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import views.ViewUtils

class FragmentGruppoCaviCEI : FragmentGruppoCaviBase() {

    /**
     * Position i in the type spinner is cavi[i], so the order of this array fixes what each saved
     * typeIndex means.
     */
    val cavi: Array<CableType> = AtexConstants.CEI_CABLES
    override val normaName = "CEI"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        val guideParams = GuideContent()
        guideParams.parameters = ListUtils2.asList(
            arrayOf(
                ParametroGuida(
                    R.string.tipo_cavo,
                    R.string.guida_poli_cavo, 0,
                    R.string.guida_cavo_fs17, R.string.guida_cavo_temp_massima_esercizio_70,
                    R.string.guida_condizioni_posa_interna, 0,
                    R.string.guida_cavo_fg17, R.string.guida_cavo_temp_massima_esercizio_90,
                    R.string.guida_condizioni_posa_interna, 0,
                    R.string.guida_cavo_fs18or18, R.string.guida_cavo_temp_massima_esercizio_70,
                    R.string.guida_condizioni_posa_cablaggio, 0,
                    R.string.guida_cavo_fg16om16, R.string.guida_cavo_temp_massima_esercizio_90,
                    R.string.guida_condizioni_posa_tutti, 0,
                    R.string.guida_cavo_fg16or16, R.string.guida_cavo_temp_massima_esercizio_90,
                    R.string.guida_condizioni_posa_tutti, 0,
                    R.string.guida_cavo_fg18om16, R.string.guida_cavo_temp_massima_esercizio_90,
                    R.string.guida_condizioni_posa_tutti
                ),
                ParametroGuida(R.string.sezione, R.string.guida_sezione),
                ParametroGuida(R.string.quantita, R.string.guida_cavi_stessa_dimensione)
            )
        )

        requireActivity().addMenuProvider(
            GuideMenuProvider(context, guideParams, null), viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        // Labels are mapped from cavi in order, so spinner position i is cavi[i]. The section
        // spinner is filled by the type spinner's callback.
        ViewUtils.setSpinnerItems(binding!!.tipoCavoSpinner, cavi.map { it.getLabel(requireContext()) })
        // The section list is rebuilt on every type choice. Each item joins the conductor count,
        // the section as NumberFormatter writes it and the unit string; for example, a cable with
        // 3 conductors gives items starting "3 x ". %d uses Locale.ENGLISH, so the count stays in
        // ASCII digits.
        ViewUtils.setSpinnerCallback(binding!!.tipoCavoSpinner) { posizione ->
            val cavoCEISelezionato = cavi[posizione]
            ViewUtils.setItems(binding!!.sezioneSpinner, cavoCEISelezionato.sezioni.map {
                String.format(Locale.ENGLISH, "%d x %s %s", cavoCEISelezionato.numeroConduttori,
                    NumberFormatter.format(it.sezione), getString(R.string.unit_mm2))
            })
        }

        // Runs after the type list is filled, so the saved type position exists to be selected.
        fillEditFields()
    }

    companion object
}
