/*
 * A spinner preset with two conductor items, each a lazily created shared instance, that reports
 * the selected item's material. The constructor fills the list, getSelectedConductor reads the
 * current choice, and setOnConductorSelectedListener adapts a ConductorSelectedListener to the
 * spinner's item-selection callback.
 */
package it.Bratatix.calcolielettrici.ui.view;

import helpers.KotlinHelpers;

import model.ConductorMaterial;

import android.content.Context;
import android.util.AttributeSet;

import callbacks.ConductorSelectedListener;

import lists.ConductorItem;
import viewsupport.ConductorSelectedListenerAdapter;
import viewsupport.ConductorTypeA;
import viewsupport.ConductorTypeB;

import it.lannono.androidutils.ui.view.PopulatedSpinner;

public final class ConduttoreSpinner extends PopulatedSpinner<ConductorItem> {
    public ConduttoreSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both items come from lazy singletons, so every spinner shares the same two objects; list
        // order B then A fixes positions 0 and 1.
        ConductorTypeB.Companion.getClass();
        ConductorTypeB conductorTypeB = (ConductorTypeB) ConductorTypeB.lazyInstance.getValue();
        ConductorTypeA.Companion.getClass();
        ConductorTypeA conductorTypeA = (ConductorTypeA) ConductorTypeA.lazyInstance.getValue();
        setItems(KotlinHelpers.listOf(new ConductorItem[]{conductorTypeB, conductorTypeA}));
    }

    public final ConductorMaterial getSelectedConductor() {
        ConductorItem conductorItem = (ConductorItem) getSelectedItem();
        // With nothing selected, such as an empty adapter, RAME is returned instead of null.
        return conductorItem != null ? conductorItem.getMaterial() : ConductorMaterial.RAME;
    }

    public final void setOnConductorSelectedListener(ConductorSelectedListener listener) {
        KotlinHelpers.checkNotNullParameter(listener, "listener");
        // Replaces any item-selected listener set earlier; the wrapper receives the constant 0
        // along with the caller's listener.
        setOnItemSelectedListener(new ConductorSelectedListenerAdapter(0, listener));
    }
}
