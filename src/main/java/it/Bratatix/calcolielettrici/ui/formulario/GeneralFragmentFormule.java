/*
 * Base for formula screens: it reports itself as a formula screen, registers an options menu tied
 * to the view's lifetime, and runs the subclass's showFormulas once the view is created.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import S0.d_2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import formulas.FormuleCompanion;
import menu.MenuItemsProvider;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;

public abstract class GeneralFragmentFormule extends GeneralFragmentCalcolo {
    public static final FormuleCompanion Companion;
    /**
     * Created once per fragment instance and registered again on each onViewCreated.
     */
    public final MenuItemsProvider menuProvider;

    static {
        Companion = new FormuleCompanion();
    }

    public GeneralFragmentFormule() {
        this.menuProvider = new MenuItemsProvider(0);
    }

    @Override
    public final boolean isFormula() {
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // With the view lifecycle owner and RESUMED, the menu items are present only while the
        // view is resumed. The provider is removed when that view is destroyed, so recreating the
        // view does not stack providers.
        this.requireActivity().addMenuProvider(this.menuProvider, this.getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        // The formulas are filled in on a later pass of the main thread loop
        new Handler(Looper.getMainLooper()).post(() -> this.showFormulas());
    }

    /**
     * Subclasses fill their views here. It runs on the main thread after onViewCreated has
     * returned.
     */
    public abstract void showFormulas();
}
