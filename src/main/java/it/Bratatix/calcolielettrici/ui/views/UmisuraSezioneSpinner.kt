package it.Bratatix.calcolielettrici.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import it.lannono.androidutils.ui.view.PopulatedSpinner
import app.core.Awg
import app.core.SquareMillimetre
import app.core.WireGaugeUnit
import listeners.ItemSelectedListener

/**
 * Componente grafico utilizzato per la selezione dell'unità di misurata per la sezione da utilizzare nei calcoli
 */
class UmisuraSezioneSpinner : PopulatedSpinner<WireGaugeUnit> {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Two entries; the first is the one DEFAULT_INDEX points to.
        this.items = listOf(
            SquareMillimetre.instance,
            Awg.instance
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Imposta sullo spinner dell'unità il listener di selezione collegato allo spinner della sezione
         */
        @JvmStatic
        fun bindSezioneSpinner(
            spinner: UmisuraSezioneSpinner,
            sezioneSpinner: Spinner,
            inizialVisibility: Int
        ) {
            // Replaces any selection listener already set on the unit spinner.
            spinner.setOnItemSelectedListener(
                ItemSelectedListener(
                    sezioneSpinner,
                    inizialVisibility,
                    spinner,
                    null
                )
            )
        }
    }
}
