/*
 * Holds the views of the phi conversion screen: one input with its unit spinner, a calculate
 * button and a results table, all stored by the constructor as given.
 */
package it.lannono.calcolielettrici.huawei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;

/** Views of fragment_conversione_phi, as its screen binds them. */
public final class FragmentConversionePhiBinding {
    public final ScrollView root;
    public final Button calculateButton;
    public final EditText inputEditText;
    public final TableLayout resultsTable;
    public final ScrollView scrollView;
    public final Spinner unitSpinner;

    public FragmentConversionePhiBinding(ScrollView root, Button calculateButton, EditText inputEditText,
            TableLayout resultsTable, ScrollView scrollView, Spinner unitSpinner) {
        this.root = root;
        this.calculateButton = calculateButton;
        this.inputEditText = inputEditText;
        this.resultsTable = resultsTable;
        this.scrollView = scrollView;
        this.unitSpinner = unitSpinner;
    }

    /**
     * Returns root, which is a separate field from scrollView even though both are ScrollView.
     */
    public View getRoot() {
        return root;
    }
}
