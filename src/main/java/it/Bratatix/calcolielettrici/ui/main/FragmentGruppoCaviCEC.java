/*
 * Sets up the CEC variant of the cable-group screen on top of the shared base screen. After the
 * base onViewCreated, it adds a help menu tied to the view's lifecycle. It then fills the section
 * spinner and the cable-type spinner and attaches a listener to the cable-type spinner.
 * fillEditFields is called last, once both spinners already hold their items.
 */
package it.Bratatix.calcolielettrici.ui.main;

import utils.AppUtils;

import model.CecCableTables;
import model.CecSections;

import binding.FormulaTemperaturaCavoBinding;

import listeners.IsolamentoListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.lifecycle.Lifecycle;

import f1.CecCompanion;

import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;

import guide.GuideContent;

import menu.GuideMenuProvider;

public final class FragmentGruppoCaviCEC extends FragmentGruppoCaviBase {
    /**
     * Shared static companion for this fragment type.
     */
    public static final CecCompanion Companion = new CecCompanion();

    @Override
    public final String getGroupTag() {
        return "CEC";
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context requireContext = requireContext();
        AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
        GuideContent guideContent = new GuideContent();
        guideContent.parametri = AppUtils.listOf(new ParametroGuida[]{new ParametroGuida(2131954166, new int[]{2131952595}), new ParametroGuida(2131953970, new int[]{2131952930}), new ParametroGuida(2131953848, new int[]{2131952597})});
        // Registering with the view lifecycle owner and RESUMED means the menu appears only while
        // the view is resumed. It is removed when the view is destroyed, so recreating the view
        // does not stack duplicate menus.
        requireActivity().addMenuProvider(new GuideMenuProvider(requireContext, guideContent, null), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        FormulaTemperaturaCavoBinding formulaTemperaturaCavoBinding = this.binding;
        AppUtils.checkNotNull(formulaTemperaturaCavoBinding);
        Spinner spinner = (Spinner) formulaTemperaturaCavoBinding.sezioneSpinner;
        AppUtils.checkNotNullExpressionValue(spinner, "binding.sezioneSpinner");
        CecCableTables.Companion.getClass();
        // The section list comes from index 0 of the CEC sections.
        AppUtils.fillSpinner(spinner, CecSections.getSections(0));
        FormulaTemperaturaCavoBinding formulaTemperaturaCavoBinding2 = this.binding;
        AppUtils.checkNotNull(formulaTemperaturaCavoBinding2);
        Spinner spinner2 = (Spinner) formulaTemperaturaCavoBinding2.tipoCavoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner2, "binding.tipoCavoSpinner");
        Integer[] cableTypes = CecCableTables.cableTypes;
        // Exactly 17 entries of cableTypes are read. A shorter array would throw
        // ArrayIndexOutOfBoundsException, and entries beyond the seventeenth are not shown.
        ArrayList arrayList = new ArrayList(17);
        int i = 0;
        while (i < 17) {
            // Each entry is a string resource id, resolved here into its localized text.
            String string = getString(cableTypes[i].intValue());
            AppUtils.checkNotNullExpressionValue(string, "getString(it)");
            arrayList.add(string);
            i++;
        }
        AppUtils.fillSpinner(spinner2, arrayList);
        FormulaTemperaturaCavoBinding formulaTemperaturaCavoBinding3 = this.binding;
        AppUtils.checkNotNull(formulaTemperaturaCavoBinding3);
        Spinner spinner3 = (Spinner) formulaTemperaturaCavoBinding3.tipoCavoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner3, "binding.tipoCavoSpinner");
        // The listener receives this fragment and the tag 23.
        AppUtils.setOnItemSelected(spinner3, new IsolamentoListener(this, 23));
        // Runs only after both spinners hold their items.
        fillEditFields();
    }
}
