/*
 * A spinner preset with two cross-section measurement items: a ConductorUnits instance at position
 * 0 and an AwgUnit instance at position 1. Both come from getInstance calls.
 */
package it.Bratatix.calcolielettrici.ui.view;

import units.AwgUnit;
import units.AwgUnitProvider;
import units.ConductorTable;
import units.ConductorUnits;
import units.SectionItem;

import helpers.KotlinHelpers;

import android.content.Context;
import android.util.AttributeSet;

import it.lannono.androidutils.ui.view.PopulatedSpinner;

import widgets.SpinnerItem;

public final class UmisuraSezioneSpinner extends PopulatedSpinner<SectionItem> {
    public UmisuraSezioneSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // List order fixes positions; code that selects by index assumes ConductorUnits comes
        // first.
        ConductorUnits.Companion.getClass();
        ConductorUnits instance = ConductorTable.getInstance();
        AwgUnit.Companion.getClass();
        setItems(KotlinHelpers.listOf(new SpinnerItem[]{instance, AwgUnitProvider.getInstance()}));
    }
}
