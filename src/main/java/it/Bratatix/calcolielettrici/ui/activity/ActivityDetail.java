/*
 * Detail host that, on first creation only, reads a CalculatorEntry from the intent and shows one
 * fragment for it through the navigation helper. The intent action picks the fragment:
 * ACTION_SHOW_FORMULA needs a premium user and builds a formula fragment, and any other action
 * builds the element fragment. A non-premium formula request opens the billing screen and closes
 * this activity before any fragment is made.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import app.fragments.FragmentFactory;
import app.navigation.FragmentNavigator;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;

import elements.CalculatorEntry;

import S0.d_2;


import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;

import it.Bratatix.calcolielettrici.R;

import java.io.Serializable;

public final class ActivityDetail extends GeneralActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detail);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setDisplayHomeAsUpEnabled(true);

        // On recreation the bundle is non-null and the fragment manager restores the fragment, so
        // this block only runs on the first launch.
        if (bundle == null) {
            CalculatorEntry element;
            // From API 33 the extra is read through the compat helper; older versions use the
            // untyped getter and drop anything that is not a CalculatorEntry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                element = IntentCompat.getSerializableExtra(getIntent(), "BUNDLE_KEY_ELEMENT", CalculatorEntry.class);
            } else {
                Serializable serializableExtra = getIntent().getSerializableExtra("BUNDLE_KEY_ELEMENT");
                element = serializableExtra instanceof CalculatorEntry ? (CalculatorEntry) serializableExtra : null;
            }
            Fragment fragment = null;
            if (d_2.areEqual(getIntent().getAction(), "ACTION_SHOW_FORMULA")) {
                // The early return matters: without it, execution would go on to build and show
                // the formula fragment after finish().
                if (!isPremium()) {
                    startBillingActivity();
                    finish();
                    return;
                }
                // element may be null here when the extra is missing or has the wrong type; it is
                // passed to the factory unchanged.
                fragment = FragmentFactory.createFormulaFragment(element);
            } else {
                fragment = FragmentFactory.createElementFragment(element);
            }

            if (fragment != null) {
                // Fragments are shown only through getNavigation; the two false flags are passed
                // as they stand.
                FragmentNavigator helper = getNavigation();
                if (helper != null)
                    helper.showFragment(fragment, false, false);
                else d_2.throwUninitialized("navigation");
            }
        }
    }
}
