/*
 * Holds the views of the Ah to kWh conversion screen in final fields that the constructor fills.
 * The inputs come in label and field pairs for capacity, depth of discharge and voltage, each with
 * a unit view, plus the button and the result text. The constructor stores what it is given, with
 * no checks or lookups.
 */
package it.lannono.calcolielettrici.huawei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

/** Views of fragment_conversione_ah_kwh, as its screen binds them. */
public final class FragmentConversioneAhKwhBinding {
    public final ScrollView root;
    public final Button calcolaButton;
    public final EditText capacitaEdittext;
    public final TextView capacitaTextview;
    public final EditText profonditaScaricaEdittext;
    public final TextView profonditaScaricaTextview;
    public final TextView risultatoTextview;
    public final ScrollView scrollview;
    public final EditText tensioneEdittext;
    public final TextView tensioneTextview;
    /**
     * Only capacity has a unit the user can pick; depth of discharge and voltage show their units
     * in plain text views.
     */
    public final Spinner umisuraCapacitaSpinner;
    public final TextView umisuraProfonditaScaricaTextview;
    public final TextView umisuraTensioneTextview;

    /**
     * The arguments come in the same order as the fields are declared, so adding a view means
     * changing both together.
     */
    public FragmentConversioneAhKwhBinding(ScrollView root, Button calcolaButton, EditText capacitaEdittext,
            TextView capacitaTextview, EditText profonditaScaricaEdittext, TextView profonditaScaricaTextview,
            TextView risultatoTextview, ScrollView scrollview, EditText tensioneEdittext, TextView tensioneTextview,
            Spinner umisuraCapacitaSpinner, TextView umisuraProfonditaScaricaTextview, TextView umisuraTensioneTextview) {
        this.root = root;
        this.calcolaButton = calcolaButton;
        this.capacitaEdittext = capacitaEdittext;
        this.capacitaTextview = capacitaTextview;
        this.profonditaScaricaEdittext = profonditaScaricaEdittext;
        this.profonditaScaricaTextview = profonditaScaricaTextview;
        this.risultatoTextview = risultatoTextview;
        this.scrollview = scrollview;
        this.tensioneEdittext = tensioneEdittext;
        this.tensioneTextview = tensioneTextview;
        this.umisuraCapacitaSpinner = umisuraCapacitaSpinner;
        this.umisuraProfonditaScaricaTextview = umisuraProfonditaScaricaTextview;
        this.umisuraTensioneTextview = umisuraTensioneTextview;
    }

    public View getRoot() {
        return root;
    }
}
