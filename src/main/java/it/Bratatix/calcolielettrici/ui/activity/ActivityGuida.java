/*
 * Shows a help page built from intent extras. TITOLO becomes the action bar title. DESCRIZIONE
 * fills a description card, or the card is hidden when that extra is missing. Each ParametroGuida
 * in PARAMETRI is inflated into its own row inside the parameter layout. Every time the activity
 * resumes, it asks the base activity to show an interstitial.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import S0.d_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import it.Bratatix.calcolielettrici.R;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.Iterator;

public final class ActivityGuida extends GeneralActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_guida);
        // If the extra is missing, the title is null and is passed to setTitle unchanged.
        String title = getIntent().getStringExtra("TITOLO");
        ActionBar bar = getSupportActionBar();
        if (bar != null)
            bar.setTitle(title);

        // The result is cast directly, so an extra of another Parcelable type would throw
        // ClassCastException.
        DescrizioneGuida descrizione = (DescrizioneGuida) getIntent().getParcelableExtra("DESCRIZIONE");
        // Without a DESCRIZIONE extra the description card is hidden entirely.
        if (descrizione == null)
            findViewById(R.id.costante_descrizione_card).setVisibility(View.GONE);
        TextView descrizioneTextView = findViewById(R.id.costante_descrizione_textview);
        String descrizioneString = null;
        if (descrizione != null) {
            // Resource ids take priority over plain strings, and entries are joined one per line (a 0
            // entry is an empty line); if neither is set, the text is empty but the card stays visible.
            int[] descrizioneInt = descrizione.getDescrizioniResId();
            if (descrizioneInt != null) {
                descrizioneString = Arrays.stream(descrizioneInt).mapToObj(r -> r == 0 ? "" : getString(r)).collect(Collectors.joining("\n"));
            } else {
                String[] descrizioneStrings = descrizione.getSections();
                descrizioneString = descrizioneStrings != null ?
                        String.join("\n", descrizioneStrings) : "";
            }
        }
        // When there is no description, null is set on the text view, which leaves it empty; the
        // card is hidden anyway.
        descrizioneTextView.setText(descrizioneString);
        TextView parametriTitleTextView = findViewById(R.id.costante_parametri_title_textview);
        // The title text is set even when it is hidden below because PARAMETRI is missing.
        parametriTitleTextView.setText(R.string.parametri);
        ArrayList<ParametroGuida> parametri = getIntent()
                .getParcelableArrayListExtra("PARAMETRI");
        // Without PARAMETRI no rows are inflated, and only the parameter title is hidden.
        if (parametri != null) {
            LinearLayout linear = findViewById(R.id.costante_parametri_layout);
            Iterator iterator = parametri.iterator();
            String parametriString = null;
            int[] parametriInt = null;
            while (iterator.hasNext()) {
                ParametroGuida next = (ParametroGuida) iterator.next();
                // The row is inflated with the layout as parent so it gets its layout params, but
                // it is not attached; addView at the end of the loop attaches it.
                View inflater = getLayoutInflater().inflate(R.layout.singolo_parametro,
                        (ViewGroup) linear, false);
                TextView textView = inflater.findViewById(R.id.descrizione_parametro_textview);
                Integer id = next.getNomeResId();
                // A name resource id takes priority over the plain name; a null plain name becomes
                // the empty string.
                if (id != null) {
                    parametriString = d_2.getString(id, this);
                } else {
                    parametriString = next.getNome();
                    if (parametriString == null) parametriString = "";
                }
                textView.setText(parametriString);
                TextView textView2 = inflater.findViewById(R.id.descrizione_textview);
                // A parameter's description follows the same rule as the main description:
                // resource ids are joined one per line with 0 as an empty line, otherwise the
                // string args are joined, otherwise the text is empty.
                parametriInt = next.getDescrizioniResId();
                if (parametriInt != null) {
                    parametriString = Arrays.stream(parametriInt).mapToObj(r -> r == 0 ? "" : getString(r)).collect(Collectors.joining("\n"));
                } else {
                    String[] parametriStrings = next.getStringArgs();
                    parametriString = parametriStrings != null ?
                            String.join("\n", parametriStrings) : "";
                }
                textView2.setText(parametriString);
                linear.addView(inflater);
            }
        } else {
            TextView parametriTitleTextView2 = findViewById(R.id.costante_parametri_title_textview);
            parametriTitleTextView2.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Because this is in onResume, the interstitial is requested on every return to this
        // screen, not just on the first launch.
        showInterstitial();
    }
}
