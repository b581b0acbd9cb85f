/*
 * Two-tab variant of the ViewPager2 base, titled "IEC" and "NEC". Both pages are built with
 * createTabFragment from classes the subclass supplies, so each receives the same CalculatorEntry.
 * onCreate reads "metodo_calcolo_sezione_predefinito" and records position 1 when it is "NEC" or
 * "CEC". onViewCreated then jumps there once the base has set the adapter.
 */
package it.Bratatix.calcolielettrici.ui.various;

import export.PdfExporter;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import tabs.GeneralFragmentTabIecNecCompanion;

import databinding.FragmentConnessioniMotoreBinding;

public abstract class GeneralFragmentTabIecNec extends GeneralFragmentTab {

    public static final GeneralFragmentTabIecNecCompanion Companion = new GeneralFragmentTabIecNecCompanion();

    /**
     * Null means the pager stays where it is. It is cleared after use, so a view rebuilt later
     * without a new onCreate does not force the tab again.
     */
    public Integer pendingPosition;

    public abstract Class getFirstFragmentClass();

    public abstract Class getSecondFragmentClass();

    @Override
    public final int getTabCount() {
        return 2;
    }

    @Override
    public String getTabTitle(int position) {
        String title;
        if (position == 0) {
            title = "IEC";
        } else if (position == 1) {
            title = "NEC";
        } else {
            throw new IllegalArgumentException(PdfExporter.format("Posizione tab non valida: ", position));
        }

        return title;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = createTabFragment(getFirstFragmentClass());
        } else if (position == 1) {
            fragment = createTabFragment(getSecondFragmentClass());
        } else {
            throw new IllegalArgumentException(PdfExporter.format("Posizione tab non valida: ", position));
        }

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getPreferences();
        String metodoPreferito = preferences.getString("metodo_calcolo_sezione_predefinito", "IEC");
        // "CEC" also maps to the second tab because this variant has only two; a stored "CEC"
        // gives 1, any other value leaves null.
        if (Intrinsics.areEqual(metodoPreferito, "NEC") || Intrinsics.areEqual(metodoPreferito, "CEC")) {
            pendingPosition = 1;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated so the adapter is already set when the page is changed.
        Integer pending = pendingPosition;
        if (pending != null) {
            int position = pending;
            FragmentConnessioniMotoreBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((ViewPager2) binding.pager).setCurrentItem(position, false);
            pendingPosition = null;
        }
    }
}
