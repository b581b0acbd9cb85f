/*
 * Builds the widget configuration screen in onCreate. It inflates the layout and resolves four
 * child views in a fixed order, then wraps them in the binding. It then fills the spinner with
 * calculator titles, attaches the spinner and button listeners, and reads the target widget id
 * from the launching intent. The listeners receive the activity itself, which exposes binding,
 * spinnerItems and appWidgetId as public fields they can read. When no widget id arrives, the
 * screen closes right away.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import elements.CalculatorEntry;

import collections.CollectionUtils;

import calculators.CalculatorListsKt;

import listeners.ButtonClickListener;
import listeners.IsolamentoListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.R;

import java.util.ArrayList;

import layouts.WidgetConfigBinding;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/**
 * Configuration screen for a home-screen widget. It fills a spinner with the calculators' titles,
 * wires the two buttons and reads the target widget id from the launching intent.
 */
public final class ActivityWidgetConfig extends GeneralActivity {
    /**
     * Zero stands for "no widget"; the literal 0 used as the extras default and in the finish
     * check below has the same meaning.
     */
    public static final int NO_WIDGET_ID = 0;
    /**
     * Copied once per activity instance when it is constructed, so the spinner order reflects the
     * calculator list as it was at that moment.
     */
    public final ArrayList spinnerItems = new ArrayList(CalculatorListsKt.getCurrentCalculatorList());
    /**
     * Stays null until onCreate assigns it; every later read checks it and throws
     * UninitializedPropertyAccessException("binding") if it is still unset.
     */
    public WidgetConfigBinding binding;
    /**
     * Assigned near the end of onCreate from the intent extras; 0 when none was supplied.
     */
    public int appWidgetId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.widget_configura);
        }
        // Inflated without a parent; the root view is later cast to LinearLayout for the binding
        // and passed to setContentView.
        View inflate = getLayoutInflater().inflate(R.layout.formula_base1, null, false);
        // i always holds the id currently being looked up, so the exception at the end names the
        // first missing view; for example, if button1 is absent, i is R.id.button1 when the lookup
        // fails.
        int i = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.button);
        if (button != null) {
            i = R.id.button1;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.button1);
            if (button2 != null) {
                i = R.id.testo;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.testo);
                if (textView != null) {
                    i = R.id.spinnerActivity;
                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, R.id.spinnerActivity);
                    if (spinner != null) {
                        this.binding = new WidgetConfigBinding((LinearLayout) inflate, button, button2, textView, spinner);
                        setContentView(inflate);
                        int appWidgetId;

                        ArrayList arrayList = this.spinnerItems;
                        // The size only sets the initial capacity; the list starts empty and is
                        // filled by the loop below.
                        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                        for (Object next : arrayList) {
                            // Every spinner item must be a CalculatorEntry. Titles are added in list
                            // order, so spinner position n matches spinnerItems index n.
                            arrayList2.add(getString(((CalculatorEntry) next).getTitle()));
                        }
                        WidgetConfigBinding formulaBase1Binding = this.binding;
                        if (formulaBase1Binding == null) {
                            throw new UninitializedPropertyAccessException("binding");
                        }
                        Spinner spinner2 = formulaBase1Binding.spinnerActivity;
                        Objects.requireNonNull(spinner2, "binding.spinnerActivity");
                        // The adapter shows the titles in spinnerItems order, so a selected
                        // position maps straight back to a CalculatorEntry.
                        spinner2.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arrayList2));
                        WidgetConfigBinding formulaBase1Binding2 = binding;
                        if (formulaBase1Binding2 == null) {
                            throw new UninitializedPropertyAccessException("binding");
                        }
                        Spinner spinner3 = formulaBase1Binding2.spinnerActivity;
                        Objects.requireNonNull(spinner3, "binding.spinnerActivity");
                        // The selection listener receives this activity and the selector 2.
                        spinner3.setOnItemSelectedListener(new IsolamentoListener(this, 2));
                        WidgetConfigBinding formulaBase1Binding3 = binding;
                        if (formulaBase1Binding3 == null) {
                            throw new UninitializedPropertyAccessException("binding");
                        }
                        // The two buttons share one listener type and differ only in the selector,
                        // 0 here and 1 below.
                        formulaBase1Binding3.button.setOnClickListener(new ButtonClickListener(this, 0));
                        WidgetConfigBinding formulaBase1Binding4 = binding;
                        if (formulaBase1Binding4 == null) {
                            throw new UninitializedPropertyAccessException("binding");
                        }
                        formulaBase1Binding4.button1.setOnClickListener(new ButtonClickListener(this, 1));
                        Bundle extras = getIntent().getExtras();
                        // An intent with no extras leaves the id at 0, the same outcome as a
                        // missing "appWidgetId" key.
                        if (extras != null) {
                            appWidgetId = extras.getInt("appWidgetId", 0);
                        } else {
                            appWidgetId = 0;
                        }
                        this.appWidgetId = appWidgetId;

                        // finish() does not stop this method; the return that follows ends it in
                        // both cases.
                        if (appWidgetId == 0) {
                            finish();
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null, so the screen cannot be built.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
