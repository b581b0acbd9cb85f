/*
 * Sets up the IEC variant of the cable-group screen on top of the shared base screen. It adds a
 * lifecycle-bound help menu and fills only the cable-type spinner; the section spinner is left as
 * the base screen set it. Each catalog entry is shown as its localized name followed by its
 * standard in parentheses. A listener is then attached to that spinner, and fillEditFields runs
 * last.
 */
package it.Bratatix.calcolielettrici.ui.main;

import utils.AppUtils;

import collections.CollectionUtils;

import W0.CableCatalogs;
import data.CableTables;

import binding.FormulaTemperaturaCavoBinding;

import listeners.IsolamentoListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.lifecycle.Lifecycle;

import f1.IecCompanion;

import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import guide.GuideContent;

import menu.GuideMenuProvider;

public final class FragmentGruppoCaviIEC extends FragmentGruppoCaviBase {
    public static final IecCompanion Companion = new IecCompanion();

    @Override
    public final String getGroupTag() {
        // Returns the fixed group tag of this variant.
        return "IEC";
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppUtils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context requireContext = requireContext();
        AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
        GuideContent guideContent = new GuideContent();
        guideContent.parametri = AppUtils.listOf(new ParametroGuida[]{new ParametroGuida(2131954166, new int[]{2131952849, 0, 2131952602, 2131952603, 2131952599, 2131952598, 2131952600, 2131952601}), new ParametroGuida(2131953970, new int[]{2131952930}), new ParametroGuida(2131953848, new int[]{2131952597})});
        // Bound to the view lifecycle at RESUMED, the menu is added while the view is resumed and
        // removed with the view.
        requireActivity().addMenuProvider(new GuideMenuProvider(requireContext, guideContent, null), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        FormulaTemperaturaCavoBinding formulaTemperaturaCavoBinding = this.binding;
        AppUtils.checkNotNull(formulaTemperaturaCavoBinding);
        Spinner spinner = (Spinner) formulaTemperaturaCavoBinding.tipoCavoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner, "binding.tipoCavoSpinner");
        Iterable iterable = (Iterable) CableTables.cableTypes;
        // The size argument is only the list's initial capacity; the list grows to however many
        // catalogs the iterator yields.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            CableCatalogs cableCatalogs = (CableCatalogs) iterator.next();
            // Formats each catalog as "name (standard)", so an entry whose nameRes resolves to "A"
            // and whose standard is "B" shows "A (B)".
            arrayList.add(String.format("%s (%s)", Arrays.copyOf(new Object[]{getString(cableCatalogs.nameRes), cableCatalogs.standard}, 2)));
        }
        AppUtils.fillSpinner(spinner, arrayList);
        FormulaTemperaturaCavoBinding formulaTemperaturaCavoBinding2 = this.binding;
        AppUtils.checkNotNull(formulaTemperaturaCavoBinding2);
        Spinner spinner2 = (Spinner) formulaTemperaturaCavoBinding2.tipoCavoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner2, "binding.tipoCavoSpinner");
        // The listener receives this fragment and the tag 24.
        AppUtils.setOnItemSelected(spinner2, new IsolamentoListener(this, 24));
        // Runs after the cable-type spinner has its items.
        fillEditFields();
    }
}
