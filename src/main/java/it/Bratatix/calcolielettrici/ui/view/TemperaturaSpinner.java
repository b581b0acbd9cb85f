/*
 * A spinner preset with two temperature-unit items, TemperatureUnitB at position 0 and
 * TemperatureUnitC at position 1. Both come from provider getInstance calls.
 */
package it.Bratatix.calcolielettrici.ui.view;

import units.TemperaturaUnit;
import units.TemperatureUnitB;
import units.TemperatureUnitBProvider;
import units.TemperatureUnitC;
import units.TemperatureUnitCProvider;

import helpers.KotlinHelpers;

import android.content.Context;
import android.util.AttributeSet;

import it.lannono.androidutils.ui.view.PopulatedSpinner;

import widgets.SpinnerItem;

public final class TemperaturaSpinner extends PopulatedSpinner<TemperaturaUnit> {
    public TemperaturaSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list order fixes positions, so any code selecting by index depends on B being first.
        TemperatureUnitB.Companion.getClass();
        TemperatureUnitB instance = TemperatureUnitBProvider.getInstance();
        TemperatureUnitC.Companion.getClass();
        setItems(KotlinHelpers.listOf(new SpinnerItem[]{instance, TemperatureUnitCProvider.getInstance()}));
    }
}
