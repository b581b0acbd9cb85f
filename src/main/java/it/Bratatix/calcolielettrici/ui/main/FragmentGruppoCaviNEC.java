/*
 * Sets up the NEC variant of the cable-group screen on top of the shared base screen. It adds a
 * lifecycle-bound help menu and fills the section spinner and the cable-type spinner. Both are
 * filled directly from the NEC tables converted to lists, with no string-resource lookup. It then
 * attaches a listener to the cable-type spinner and calls fillEditFields last.
 */
package it.Bratatix.calcolielettrici.ui.main;

import utils.AppUtils;

import collections.CollectionUtils;

import model.NecCableTables;

import binding.FormulaTemperaturaCavoBinding;

import listeners.IsolamentoListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.lifecycle.Lifecycle;

import callbacks.NecCompanion;

import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import menu.GuideMenuProvider;

public final class FragmentGruppoCaviNEC extends FragmentGruppoCaviBase {
    public static final NecCompanion Companion = new NecCompanion();

    @Override
    public final String getGroupTag() {
        // Returns the fixed group tag of this variant.
        return "NEC";
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppUtils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context requireContext = requireContext();
        AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
        GuideContent guideContent = new GuideContent();
        guideContent.parametri = AppUtils.listOf(new ParametroGuida[]{new ParametroGuida(2131954166, new int[]{2131952596, 0, 2131952552}), new ParametroGuida(2131953970, new int[]{2131952930}), new ParametroGuida(2131953848, new int[]{2131952597})});
        // Bound to the view lifecycle at RESUMED, the menu lives only as long as the view.
        requireActivity().addMenuProvider(new GuideMenuProvider(requireContext, guideContent, null), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        FormulaTemperaturaCavoBinding formulaTemperaturaCavoBinding = this.binding;
        AppUtils.checkNotNull(formulaTemperaturaCavoBinding);
        Spinner spinner = (Spinner) formulaTemperaturaCavoBinding.sezioneSpinner;
        AppUtils.checkNotNullExpressionValue(spinner, "binding.sezioneSpinner");
        NecCableTables.Companion.getClass();
        // The sections are converted with toList and shown as their list items, with no resource
        // lookup.
        AppUtils.fillSpinner(spinner, CollectionUtils.toList(NecCableTables.sections));
        FormulaTemperaturaCavoBinding formulaTemperaturaCavoBinding2 = this.binding;
        AppUtils.checkNotNull(formulaTemperaturaCavoBinding2);
        Spinner spinner2 = (Spinner) formulaTemperaturaCavoBinding2.tipoCavoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner2, "binding.tipoCavoSpinner");
        // Unlike the CEC variant, the cable-type entries are shown as given rather than resolved
        // through getString.
        AppUtils.fillSpinner(spinner2, CollectionUtils.toList(NecCableTables.cableTypes));
        FormulaTemperaturaCavoBinding formulaTemperaturaCavoBinding3 = this.binding;
        AppUtils.checkNotNull(formulaTemperaturaCavoBinding3);
        Spinner spinner3 = (Spinner) formulaTemperaturaCavoBinding3.tipoCavoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner3, "binding.tipoCavoSpinner");
        // The listener receives this fragment and the tag 25.
        AppUtils.setOnItemSelected(spinner3, new IsolamentoListener(this, 25));
        // Runs after both spinners are filled.
        fillEditFields();
    }
}
