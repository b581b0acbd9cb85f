package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.PosaMineralCei
import it.lannono.calcolielettrici.huawei.R

/**
 * Current-carrying capacity of mineral insulated cables in air by CEI-UNEL 35024/2: the CEI page of
 * the bare-conductor tab, its IEC sibling on a CEI 64-8 laying ([PosaMineralCei]), whose IEC column
 * gives the figures and factors of electrical.SelectionState.
 */
class FragmentPortataConduttoriNudiCEI : FragmentPortataConduttoriNudiIEC() {

    var posaCei: PosaMineralCei = PosaMineralCei.POSA_TYPES[0]

    override val norma = "CEI"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { state ->
            PosaMineralCei.POSA_TYPES.getOrNull(state.getInt(INDICE_POSA_CEI, -1))?.let { posaCei = it }
        }
        // The CEI picker answers with a CEI laying: this listener takes the IEC page's key over.
        activityFragmentManager.setFragmentResultListener(REQUEST_KEY_POSA_SELEZIONATA, this) { _, result ->
            scegli(result.getSerializable("POSA") as PosaMineralCei)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(INDICE_POSA_CEI, PosaMineralCei.POSA_TYPES.indexOf(posaCei))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scegli(posaCei)
        binding.posaButton.setOnClickListener {
            getNavigation().showFragment(FragmentTipoPosaMineralCEI.Companion.newInstance(posaCei), true, true)
        }
    }

    private fun scegli(p: PosaMineralCei) {
        posaCei = p
        posa = p.colonna
        binding.posaEdittext.setText(p.name)
    }

    /** The IEC page's guide with the CEI texts in place of the IEC ones. */
    override fun getCalculationSpecs(): GuideContent = super.getCalculationSpecs().apply {
        (listOfNotNull(descrizione?.descrizioni) + parametri.orEmpty().mapNotNull { it.intArgs }).forEach { a ->
            a.indices.forEach { a[it] = GUIDA_CEI[a[it]] ?: a[it] }
        }
    }

    companion object {
        private const val REQUEST_KEY_POSA_SELEZIONATA = "REQUEST_KEY_POSA_SELEZIONATA"
        private const val INDICE_POSA_CEI = "INDICE_POSA_CEI"

        private val GUIDA_CEI = mapOf(
            R.string.guida_portata_conduttore_nudo_iec to R.string.guida_portata_conduttore_nudo_cei,
            R.string.guida_posa_iec to R.string.guida_posa_cei,
            R.string.guida_tipo_conduttore_nudo_iec to R.string.guida_tipo_conduttore_nudo_cei,
            R.string.guida_fattore_correzione_temp_ambiente_iec to R.string.guida_fattore_correzione_temp_ambiente_cei,
            R.string.guida_circuiti_stessa_conduttura_iec to R.string.guida_circuiti_stessa_conduttura_cei,
        )
    }
}
