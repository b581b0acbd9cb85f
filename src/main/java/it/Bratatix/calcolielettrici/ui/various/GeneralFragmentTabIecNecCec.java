/*
 * Three-tab variant of the single-load base, titled "IEC", "NEC" and "CEC", each page built with
 * createTabFragment from a class the subclass supplies. onCreate turns the
 * "metodo_calcolo_sezione_predefinito" preference into selectedPosition, which the base's
 * onViewCreated uses to decide which tab is added as selected.
 */
package it.Bratatix.calcolielettrici.ui.various;

import export.PdfExporter;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import tabs.GeneralFragmentTabIecNecCecCompanion;

public abstract class GeneralFragmentTabIecNecCec extends GeneralFragmentTabSingleLoad {

    public static final GeneralFragmentTabIecNecCecCompanion Companion = new GeneralFragmentTabIecNecCecCompanion();

    public abstract Class getIecFragmentClass();

    public abstract Class getNecFragmentClass();

    public abstract Class getCecFragmentClass();

    @Override
    public final String getTabTitle(int position) {
        String title;
        if (position == 0) {
            title = "IEC";
        } else if (position == 1) {
            title = "NEC";
        } else if (position == 2) {
            title = "CEC";
        } else {
            // Positions other than 0, 1 and 2 throw.
            throw new IllegalArgumentException(PdfExporter.format("Posizione tab non valida: ", position));
        }

        return title;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = createTabFragment(getIecFragmentClass());
        } else if (position == 1) {
            fragment = createTabFragment(getNecFragmentClass());
        } else if (position == 2) {
            // Each page gets the CalculatorEntry from this fragment's arguments; a missing entry
            // makes createTabFragment throw.
            fragment = createTabFragment(getCecFragmentClass());
        } else {
            throw new IllegalArgumentException(PdfExporter.format("Posizione tab non valida: ", position));
        }

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getPreferences();
        // Default "IEC"; "NEC" gives 1, "CEC" gives 2 and any other value, including "IEC", gives
        // 0. This runs before onViewCreated, so the value is in place when tabs are added.
        String metodoPreferito = preferences.getString("metodo_calcolo_sezione_predefinito", "IEC");
        if (Intrinsics.areEqual(metodoPreferito, "NEC")) {
            selectedPosition = 1;
        } else if (Intrinsics.areEqual(metodoPreferito, "CEC")) {
            selectedPosition = 2;
        } else {
            selectedPosition = 0;
        }
    }
}
