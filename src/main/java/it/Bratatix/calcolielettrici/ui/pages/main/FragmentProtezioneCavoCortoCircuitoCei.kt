/*
 * Supplies the CEI variant of the cable short-circuit protection page to its base class: a PDF
 * title, guide content that explains each input, and a DatiProtezione built from the current
 * spinner selections. getCalculationSpecs only assembles resource ids and formatted titles, while
 * getDatiProtezione reads the view binding through binding!!, so it throws if called while binding
 * is null. The section is first resolved through CableSizing from two selections and then copied,
 * together with three spinner positions, into an InsulationCopperCalc.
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

/**
 * Fragment per la sezione "CEI" del calcolo della protezione del cavo contro
 * il corto circuito.
 */
class FragmentProtezioneCavoCortoCircuitoCei : FragmentProtezioneCavoCortoCircuitoBase() {

    /**
     * A literal, not a resource id, so this title is the same in every language.
     */
    override fun getPdfTitle() = "CEI"

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(0).apply {
            // The second text is the CEI-specific resource; it is the only text that differs from
            // the IEC guide's description.
            testi = intArrayOf(
                R.string.guida_protezione_cavo_cortocircuito,
                R.string.guida_energia_specifica_passante_cei
            )
        }
        // Parameters keep the array's order: the first six pair a title resource with one guide
        // text, while the last three use ParametroGuida(0) and set the title as a string.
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
                // Its guide cites both the K text and the same CEI resource used in the
                // description.
                titolo = "K"
                intArgs = intArrayOf(
                    R.string.guida_k_energia_specifica,
                    R.string.guida_energia_specifica_passante_cei
                )
            },
            ParametroGuida(0).apply {
                // This yields "<energy text> (I²t) - <Joule integral text>"; the formula symbol is
                // a literal, so it stays untranslated.
                titolo = String.format(
                    "%s %s - %s",
                    FragmentUtils.stringFromRes(
                        R.string.energia_passante_disp_protezione,
                        this@FragmentProtezioneCavoCortoCircuitoCei
                    ), "(I²t)",
                    getString(R.string.integrale_joule)
                )
                intArgs = intArrayOf(R.string.guida_integrale_joule)
            },
            ParametroGuida(0).apply {
                // Same pattern with two parts: "<tolerable energy text> (K²S²)".
                titolo = String.format(
                    "%s %s",
                    FragmentUtils.stringFromRes(
                        R.string.energia_tollerabile_cavo,
                        this@FragmentProtezioneCavoCortoCircuitoCei
                    ), "(K²S²)"
                )
                intArgs = intArrayOf(R.string.guida_k2s2)
            }
        ))
    }

    override fun getDatiProtezione(): DatiProtezione {
        // setSection receives the position in the section list and the selected item of the group
        // spinner; only the resulting sectionMm2 is carried forward.
        val sezione = CableSizing().apply {
            setSection(
                binding!!.sectionFourteenView.selectedItemPosition,
                binding!!.spinnerGroupView.selectedItem
            )
        }

        // The indices are raw spinner positions, so reordering any spinner's entries changes what
        // each index means to InsulationCopperCalc.
        return InsulationCopperCalc().apply {
            sectionMm2 = sezione.sectionMm2
            conductorIndex = binding!!.conductorSpinner.selectedItemPosition
            typeIndex = binding!!.sectionEighteenView.selectedItemPosition
            insulationIndex = binding!!.sectionTwoView.selectedItemPosition
        }
    }

}
