/*
 * Holds the views of the frequency to angular velocity screen, which converts in both directions.
 * Each direction has its own input field, unit spinner, button and result text, so Hz to rad/s and
 * rad/s to Hz keep separate results. The constructor stores each reference as given and does no
 * lookup.
 */
package it.lannono.calcolielettrici.huawei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import it.lannono.androidutils.ui.TypedSpinner;

/** Views of fragment_conversione_hz_rads, as its screen and its click listener bind them. */
public final class FragmentConversioneHzRadsBinding {
    public final ScrollView root;
    public final Button convertiHzToRadsButton;
    public final Button convertiRadsToHzButton;
    public final EditText frequenzaEditText;
    public final TextView frequenzaTextView;
    public final TextView risultatoHzToRadsTextView;
    public final TextView risultatoRadsToHzTextView;
    public final ScrollView scrollView;
    /**
     * The unit pickers are TypedSpinner rather than plain Spinner, unlike the unit spinners of the
     * other bindings here.
     */
    public final TypedSpinner umisuraFrequenzaSpinner;
    public final TypedSpinner umisuraVelocitaAngolareSpinner;
    public final EditText velocitaAngolareEditText;
    public final TextView velocitaAngolareTextView;

    /**
     * The twelve arguments follow the field order; two of them are ScrollView, so swapping root
     * and scrollView still compiles without any error.
     */
    public FragmentConversioneHzRadsBinding(ScrollView root, Button convertiHzToRadsButton, Button convertiRadsToHzButton,
            EditText frequenzaEditText, TextView frequenzaTextView, TextView risultatoHzToRadsTextView,
            TextView risultatoRadsToHzTextView, ScrollView scrollView, TypedSpinner umisuraFrequenzaSpinner,
            TypedSpinner umisuraVelocitaAngolareSpinner, EditText velocitaAngolareEditText, TextView velocitaAngolareTextView) {
        this.root = root;
        this.convertiHzToRadsButton = convertiHzToRadsButton;
        this.convertiRadsToHzButton = convertiRadsToHzButton;
        this.frequenzaEditText = frequenzaEditText;
        this.frequenzaTextView = frequenzaTextView;
        this.risultatoHzToRadsTextView = risultatoHzToRadsTextView;
        this.risultatoRadsToHzTextView = risultatoRadsToHzTextView;
        this.scrollView = scrollView;
        this.umisuraFrequenzaSpinner = umisuraFrequenzaSpinner;
        this.umisuraVelocitaAngolareSpinner = umisuraVelocitaAngolareSpinner;
        this.velocitaAngolareEditText = velocitaAngolareEditText;
        this.velocitaAngolareTextView = velocitaAngolareTextView;
    }

    public View getRoot() {
        return root;
    }
}
