/*
 * Holds the views of the amplitude conversion screen as final fields, so code reaches each one
 * directly instead of by id lookup. The constructor only stores the references it is given; it
 * looks nothing up and checks nothing, so whoever builds the binding decides which view lands in
 * which field.
 */
package it.lannono.calcolielettrici.huawei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

/** Views of fragment_amplitude (voltage amplitude conversion), as its screen binds them. */
public final class FragmentAmplitudeBinding {
    /**
     * root is the view getRoot hands back; scrollView is a separate field of the same type, and
     * nothing here ties the two together.
     */
    public final ScrollView root;
    public final ImageView amplitudeImageView;
    public final Button calcolaButton;
    public final TextView descrizioneTextView;
    public final EditText inputEditText;
    public final TextView inputTextView;
    public final TableLayout risultatiTableLayout;
    public final ScrollView scrollView;
    public final Spinner umisuraSpinner;

    public FragmentAmplitudeBinding(ScrollView root, ImageView amplitudeImageView, Button calcolaButton,
            TextView descrizioneTextView, EditText inputEditText, TextView inputTextView,
            TableLayout risultatiTableLayout, ScrollView scrollView, Spinner umisuraSpinner) {
        this.root = root;
        this.amplitudeImageView = amplitudeImageView;
        this.calcolaButton = calcolaButton;
        this.descrizioneTextView = descrizioneTextView;
        this.inputEditText = inputEditText;
        this.inputTextView = inputTextView;
        this.risultatiTableLayout = risultatiTableLayout;
        this.scrollView = scrollView;
        this.umisuraSpinner = umisuraSpinner;
    }

    public View getRoot() {
        return root;
    }
}
