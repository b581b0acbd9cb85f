/*
 * A spinner preset with three length-unit items, each taken from a lazily created shared instance.
 * Their order in the list fixes each unit's spinner position.
 */
package it.Bratatix.calcolielettrici.ui.view;

import units.LengthOptionA;
import units.LengthOptionB;
import app.core.LengthUnit;
import units.LunghezzaUnit;

import helpers.KotlinHelpers;

import android.content.Context;
import android.util.AttributeSet;

import it.lannono.androidutils.ui.view.PopulatedSpinner;

import widgets.SpinnerItem;

/**
 * Spinner di selezione unità lunghezza.
 */
public final class LunghezzaSpinner extends PopulatedSpinner<LunghezzaUnit> {
    public LunghezzaSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The three units go in as LengthUnit, LengthOptionA, LengthOptionB, giving positions 0, 1
        // and 2; reordering them moves which unit is selected by index.
        LengthUnit.Companion.getClass();
        LengthUnit lengthUnit = (LengthUnit) LengthUnit.lazyInstance.getValue();
        LengthOptionA.Companion.getClass();
        LengthOptionA lengthOptionA = (LengthOptionA) LengthOptionA.lazyInstance.getValue();
        LengthOptionB.Companion.getClass();
        setItems(KotlinHelpers.listOf(new SpinnerItem[]{lengthUnit, lengthOptionA, (LengthOptionB) LengthOptionB.lazyInstance.getValue()}));
    }
}
