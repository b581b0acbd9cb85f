/*
 * Supplies the IEC variant of the cable short-circuit protection page, differing from the CEI
 * fragment only in its PDF title and in the IEC resource cited by the description and the K
 * parameter. Guide content is built from resource ids and formatted titles, and the protection
 * data is read from the view binding, so getDatiProtezione throws if called while binding is null.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import guide.GuideContent
import electrical.CableSizing
import electrical.DatiProtezione
import electrical.InsulationCopperCalc
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.ListUtils2
import utils.FragmentUtils

class FragmentProtezioneCavoCortoCircuitoIec : FragmentProtezioneCavoCortoCircuitoBase() {

    /**
     * A literal, so this title is not localized.
     */
    override fun getPdfTitle() = "IEC"

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(0).apply {
            // The IEC-specific resource is what sets this guide apart from the CEI one.
            testi = intArrayOf(
                R.string.guida_protezione_cavo_cortocircuito,
                R.string.guida_energia_specifica_passante_iec
            )
        }
        // The first six entries pair a title resource with one guide text; the last three build
        // the title as a string after ParametroGuida(0).
        parametri = ListUtils2.toList(arrayOf(
            ParametroGuida(
                R.string.corrente_corto_circuito,
                intArrayOf(R.string.guida_corrente_cortocircuito_punto_installazione)
            ),
            ParametroGuida(
                R.string.tempo_intervento_protezione,
                intArrayOf(R.string.guida_tempo_intervento_protezione)
            ),
            ParametroGuida(
                R.string.tipo,
                intArrayOf(R.string.guida_tipo_conduttore_energia_specifica)
            ),
            ParametroGuida(
                R.string.sezione,
                intArrayOf(R.string.guida_sezione)
            ),
            ParametroGuida(
                R.string.conduttore,
                intArrayOf(R.string.guida_conduttore)
            ),
            ParametroGuida(
                R.string.isolante,
                intArrayOf(R.string.guida_isolante_energia_specifica_passante)
            ),
            ParametroGuida(0).apply {
                titolo = "K"
                // K's guide repeats the IEC resource from the description alongside the K text.
                intArgs = intArrayOf(
                    R.string.guida_k_energia_specifica,
                    R.string.guida_energia_specifica_passante_iec
                )
            },
            ParametroGuida(0).apply {
                // Produces "<energy text> (I²t) - <Joule integral text>" with the symbol kept as
                // an untranslated literal.
                titolo = String.format(
                    "%s %s - %s",
                    FragmentUtils.stringFromRes(
                        R.string.energia_passante_disp_protezione,
                        this@FragmentProtezioneCavoCortoCircuitoIec
                    ), "(I²t)",
                    getString(R.string.integrale_joule)
                )
                intArgs = intArrayOf(R.string.guida_integrale_joule)
            },
            ParametroGuida(0).apply {
                titolo = String.format(
                    "%s %s",
                    FragmentUtils.stringFromRes(
                        R.string.energia_tollerabile_cavo,
                        this@FragmentProtezioneCavoCortoCircuitoIec
                    ), "(K²S²)"
                )
                intArgs = intArrayOf(R.string.guida_k2s2)
            }
        ))
    }

    override fun getDatiProtezione(): DatiProtezione {
        // The section list position and the group spinner's selected item go to setSection; only
        // sectionMm2 is used afterwards.
        val sezione = CableSizing().apply {
            setSection(
                binding!!.sectionFourteenView.selectedItemPosition,
                binding!!.spinnerGroupView.selectedItem
            )
        }

        // conductorIndex, typeIndex and insulationIndex are spinner positions, so their meaning
        // depends on the order of each spinner's entries.
        return InsulationCopperCalc().apply {
            sectionMm2 = sezione.sectionMm2
            conductorIndex = binding!!.conductorSpinner.selectedItemPosition
            typeIndex = binding!!.sectionEighteenView.selectedItemPosition
            insulationIndex = binding!!.sectionTwoView.selectedItemPosition
        }
    }

}
