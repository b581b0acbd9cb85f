/*
 * Gathers a fixed set of form views into one object so calling code reaches each one as a field
 * instead of looking it up. The constructor only copies each argument into the field of the same
 * name. It does no lookup or checking, so whatever builds the object decides which view lands in
 * which field. Every field is final, and all of them are public except root, which is read through
 * getRoot.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.lannono.androidutils.ui.TypedSpinner;

/** The views of the layout fragment_fattore_potenza_motore. */
public final class FragmentFattorePotenzaMotoreBinding {
    /**
     * Kept private so the top view is reached only through getRoot, while the child views below
     * are public fields.
     */
    private final ScrollView root;
    public final Button calcolaButton;
    public final EditText intensitaEdittext;
    public final TextView intensitaTextview;
    public final EditText potenzaEdittext;
    public final TextView potenzaTextview;
    public final EditText rendimentoEdittext;
    public final TextView rendimentoTextview;
    public final TextView risultatoTextview;
    public final ScrollView scrollview;
    public final TableLayout tableLayout;
    public final EditText tensioneEdittext;
    public final TextView tensioneTextview;
    public final TipoCorrenteView tipocorrenteView;
    public final TextView umisuraIntensitaTextview;
    public final TypedSpinner umisuraPotenzaSpinner;
    public final TextView umisuraRendimentoTextview;
    public final TextView umisuraTensioneTextview;

    /**
     * Parameters follow the field order exactly. Many of them share a type (EditText, TextView),
     * so passing two of them in swapped order still compiles and silently binds the wrong widget.
     */
    public FragmentFattorePotenzaMotoreBinding(ScrollView root, Button calcolaButton, EditText intensitaEdittext,
            TextView intensitaTextview, EditText potenzaEdittext, TextView potenzaTextview, EditText rendimentoEdittext,
            TextView rendimentoTextview, TextView risultatoTextview, ScrollView scrollview, TableLayout tableLayout,
            EditText tensioneEdittext, TextView tensioneTextview, TipoCorrenteView tipocorrenteView,
            TextView umisuraIntensitaTextview, TypedSpinner umisuraPotenzaSpinner, TextView umisuraRendimentoTextview,
            TextView umisuraTensioneTextview) {
        this.root = root;
        this.calcolaButton = calcolaButton;
        this.intensitaEdittext = intensitaEdittext;
        this.intensitaTextview = intensitaTextview;
        this.potenzaEdittext = potenzaEdittext;
        this.potenzaTextview = potenzaTextview;
        this.rendimentoEdittext = rendimentoEdittext;
        this.rendimentoTextview = rendimentoTextview;
        this.risultatoTextview = risultatoTextview;
        this.scrollview = scrollview;
        this.tableLayout = tableLayout;
        this.tensioneEdittext = tensioneEdittext;
        this.tensioneTextview = tensioneTextview;
        this.tipocorrenteView = tipocorrenteView;
        this.umisuraIntensitaTextview = umisuraIntensitaTextview;
        this.umisuraPotenzaSpinner = umisuraPotenzaSpinner;
        this.umisuraRendimentoTextview = umisuraRendimentoTextview;
        this.umisuraTensioneTextview = umisuraTensioneTextview;
    }

    /**
     * Returns the ScrollView passed as root; no other member exposes it.
     */
    public ScrollView getRoot() {
        return root;
    }
}
