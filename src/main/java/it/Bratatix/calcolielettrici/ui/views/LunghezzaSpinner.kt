/*
 * A spinner that lists three length units in a fixed order: the value from
 * SoundRegistry.getSound() first, then metres, then feet.
 */
package it.Bratatix.calcolielettrici.ui.views

import android.content.Context
import android.util.AttributeSet
import it.lannono.androidutils.ui.view.PopulatedSpinner
import app.core.LengthUnit
import app.core.LengthUnitFeet
import app.core.LengthUnitMetres
import app.core.SoundRegistry

class LunghezzaSpinner : PopulatedSpinner<LengthUnit> {

    /**
     * The items are set in the constructor, so they are in place once inflation returns.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.items = listOf(SoundRegistry.getSound(), LengthUnitMetres.instance, LengthUnitFeet.instance)
    }
}
