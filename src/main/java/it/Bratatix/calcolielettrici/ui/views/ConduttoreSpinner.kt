package it.Bratatix.calcolielettrici.ui.views

import android.content.Context
import android.util.AttributeSet
import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.lannono.androidutils.ui.view.PopulatedSpinner
import m5.PopulatedSpinnerListener

/**
 * Componente grafico utilizzato per la selezione del tipo di conduttore
 * Contiene la lista dei tipi di conduttori disponibili
 * Fornisce metodi per impostare il listener per gli eventi
 * e per ottenere il tipo di conduttore selezionato
 */
class ConduttoreSpinner(
    context: Context,
    attrs: AttributeSet?
) : PopulatedSpinner<Conduttore>(context, attrs) {

    init {
        // RAME is first, at the position given by DEFAULT_INDEX.
        items = listOf(Conduttore.RAME, Conduttore.ALLUMINIO)
    }

    /**
     * Falls back to RAME when nothing is selected, matching the first item.
     */
    val selectedConductor: Conduttore
        get() = selectedItem ?: Conduttore.RAME

    fun setOnConductorSelectedListener(listener: (Conduttore) -> Unit) {
        setOnItemSelectedListener(PopulatedSpinnerListener(1) { listener(it as Conduttore) })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
