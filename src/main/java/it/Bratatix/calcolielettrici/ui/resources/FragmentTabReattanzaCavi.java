/*
 * Gives a GeneralFragmentTabIecNec page its IEC and NEC reactance fragments, then on view creation
 * raises the tab bar's elevation and may schedule mostraDialogAdPro.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import elements.CalculatorEntry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTabIecNec;

public final class FragmentTabReattanzaCavi
        extends GeneralFragmentTabIecNec {

    public static final int DEFAULT_POSITION = 0;

    @Override
    public Class getFirstFragmentClass() {
        return FragmentReattanzaCaviIEC.class;
    }

    @Override
    public Class getSecondFragmentClass() {
        return FragmentReattanzaCaviNEC.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TabLayout) binding.secondView).setElevation(7);

        // Runs only on a fresh creation, so a rotation or state restore does not schedule the
        // dialog again.
        if (savedInstanceState == null) {
            CalculatorEntry tabElement = null;
            Bundle args = getArguments();
            // Missing arguments, or a stored value of another type, leave tabElement null, which
            // skips the dialog.
            Object serializable = args != null ? args.getSerializable("BUNDLE_KEY_ELEMENT") : null;
            if (serializable instanceof CalculatorEntry)
                tabElement = (CalculatorEntry) serializable;

            // The dialog is posted 500 ms later on the main looper, only when the entry is flagged
            // openOnStart and isProVersion returns false.
            if (tabElement != null && tabElement.openOnStart
                    && !isProVersion()) {
                (new Handler(Looper.getMainLooper())).postDelayed(() -> mostraDialogAdPro(), 500);
            }
        }
    }

}
