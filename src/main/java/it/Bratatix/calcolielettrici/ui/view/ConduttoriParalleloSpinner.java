/*
 * A spinner offering counts of parallel conductors from 1 to 8, each wrapped in a
 * ParallelConductorsItem. The constructor builds the integer range and then maps it to items, and
 * getSelectedNumberOfConductors reads back the chosen count, falling back to 1.
 */
package it.Bratatix.calcolielettrici.ui.view;

import helpers.KotlinHelpers;

import collections.CollectionUtils;

import android.content.Context;
import android.util.AttributeSet;

import viewsupport.ParallelConductorsCompanion;
import viewsupport.ParallelConductorsItem;

import it.lannono.androidutils.ui.view.PopulatedSpinner;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Spinner di selezione del numero di conduttori in parallelo
 */
public final class ConduttoriParalleloSpinner extends PopulatedSpinner<ParallelConductorsItem> {
    public static final ParallelConductorsCompanion Companion = new ParallelConductorsCompanion();

    public ConduttoriParalleloSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // i is incremented before add, so the list holds 1..8, not 0..7.
        ArrayList arrayList = new ArrayList(8);
        int i = 0;
        while (i < 8) {
            i++;
            arrayList.add(Integer.valueOf(i));
        }
        // The new list is sized from the source list (8 items); the 10 is only used when the
        // source is not a collection.
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(new ParallelConductorsItem(((Number) it.next()).intValue()));
        }
        setItems(arrayList2);
    }

    public final int getSelectedNumberOfConductors() {
        ParallelConductorsItem parallelConductorsItem = (ParallelConductorsItem) getSelectedItem();
        if (parallelConductorsItem != null) {
            return parallelConductorsItem.numberOfConductors;
        }
        // With no selected item the count defaults to a single conductor.
        return 1;
    }
}
