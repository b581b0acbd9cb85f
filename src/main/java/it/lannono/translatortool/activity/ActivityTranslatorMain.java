/*
 * Collects the translator's name, email, country and target language, keeps them in the
 * "TranslateTool" SharedPreferences, and opens ActivityTranslatorTraduci. onCreate fills the form
 * from the stored values and runs a LanguageListLoader, with this activity as its callback. The
 * reload menu item runs the loader again. The spinner listener shows or hides the field for a new
 * language name. The send listener checks the inputs, saves them and starts the next screen with
 * request code 0, which onActivityResult matches in order to close this screen as well.
 */
package it.lannono.translatortool.activity;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import it.lannono.calcolielettrici.huawei.R;

import java.util.List;
import java.util.Locale;

import dialogs.DialogUtils;

import y1.LanguageListLoader;

public class ActivityTranslatorMain extends GeneralActivityTraduzioni
        implements LanguageListLoader.Callback {

    public SharedPreferences preferences;

    public Spinner linguaSpinner;
    public EditText nuovaLinguaEditText;
    public EditText nomeEditText;
    public EditText mailEditText;
    public EditText nazioneEditText;
    public Button avantiButton;

    /**
     * The send listener only navigates when this list is non-null. It is read by spinner position,
     * so entry i gives the zip for spinner item i.
     */
    public List<String> zipFiles;

    public SpinnerSelectionListener spinnerSelectionListener = new SpinnerSelectionListener();
    public SendButtonClickListener sendButtonClickListener = new SendButtonClickListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tr_activity_main_translator);
        setActionBarTitle(R.string.tr_translator_tool);

        preferences = getSharedPreferences("TranslateTool", MODE_PRIVATE);

        linguaSpinner = findViewById(R.id.traduciInSpinner);
        avantiButton = findViewById(R.id.avantiButton);
        nuovaLinguaEditText = findViewById(R.id.nuovaLinguaEditText);
        nomeEditText = findViewById(R.id.nomeEditText);
        mailEditText = findViewById(R.id.mailEditText);
        nazioneEditText = findViewById(R.id.countryEditText);
        TextView commentoTextView = findViewById(R.id.commentoTextView);
        linguaSpinner.setOnItemSelectedListener(spinnerSelectionListener);
        avantiButton.setOnClickListener(sendButtonClickListener);

        // In right-to-left layouts the three free-text fields are right-aligned so typed text
        // starts on the reading side.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            nomeEditText.setGravity(Gravity.RIGHT);
            mailEditText.setGravity(Gravity.RIGHT);
            nazioneEditText.setGravity(Gravity.RIGHT);
        }

        // With a null default, nothing is shown on first use; otherwise the values saved by the
        // last successful send are restored.
        nomeEditText.setText(preferences.getString("nome_traduttore", null));
        mailEditText.setText(preferences.getString("mail_traduttore", null));
        nazioneEditText.setText(preferences.getString("paese_traduttore", null));

        DialogUtils.prepareEditTexts(nomeEditText, mailEditText, nazioneEditText);

        if ((!nomeEditText.getText().toString().isEmpty() &&
                !mailEditText.getText().toString().isEmpty() &&
                !nazioneEditText.getText().toString().isEmpty())) {
            // The soft keyboard is kept hidden only when all three identity fields are already
            // filled.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // the comment is shown for four days after a new language has been sent
        long dataInvioNuovaLingua = preferences.getLong("data_invio_nuova_lingua", 0);
        // The span is 4*24*60*60*1000 = 345,600,000 ms. With the default of 0 (never sent), the
        // difference is the whole current epoch time, far above that span, so the comment stays
        // hidden.
        boolean mostraCommento = System.currentTimeMillis() - dataInvioNuovaLingua < 4 * 24 * 60 * 60 * 1000;
        commentoTextView.setVisibility(mostraCommento ? View.VISIBLE : View.GONE);

        TextView traduciPcTextView = findViewById(R.id.traduciPcTextView);
        traduciPcTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds an HTML anchor whose target is the tr_pagina_traduzione string and whose label is
        // tr_traduci_pc. LinkMovementMethod makes that anchor clickable.
        String linkText = String.format(Locale.ENGLISH, "<a href=\"%s\">%s</a>",
                getString(R.string.tr_pagina_traduzione), getString(R.string.tr_traduci_pc));
        traduciPcTextView.setText(HtmlCompat.fromHtml(linkText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // In television UI mode the link to the translation page is removed from the layout.
        boolean siamoSuAndroidTV = (((UiModeManager) getSystemService(Context.UI_MODE_SERVICE))
                .getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
        if (siamoSuAndroidTV) traduciPcTextView.setVisibility(View.GONE);

        // The activity is passed as both constructor arguments, and it implements
        // LanguageListLoader.Callback.
        new LanguageListLoader(this, this)
                .execute();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when starting ActivityTranslatorTraduci. A RESULT_OK from
        // it closes this screen too. Any other result leaves it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tr_general_menu, menu);
        getMenuInflater().inflate(R.menu.tr_menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Reloads the language list on demand by running a fresh loader, the same way onCreate
        // does.
        if (id == R.id.ricaricaListaLingue) {
            new LanguageListLoader(this, this)
                    .execute();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // the last item of the spinner is the entry for a new language
    public final boolean isNewLanguageSelected() {
        // For an adapter with 5 items, position 4 counts as the new-language entry.
        return linguaSpinner.getSelectedItemPosition() == linguaSpinner.getAdapter().getCount() - 1;
    }

    private class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (isNewLanguageSelected()) {
                // Prefills the last new language name that was sent, so it can be reused or
                // edited.
                nuovaLinguaEditText.setText(preferences.getString("nome_nuova_lingua", null));
                nuovaLinguaEditText.setVisibility(View.VISIBLE);
                nuovaLinguaEditText.requestFocus();
            } else {
                nuovaLinguaEditText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    private class SendButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Slashes become underscores, so "pt/BR" turns into "pt_BR". The result is checked
            // only when the new-language entry is selected, and it is reused further down.
            String nomeLingua = nuovaLinguaEditText.getText().toString().trim().replace("/", "_");
            if (isNewLanguageSelected() && nomeLingua.isEmpty()) {
                showMessageDialog(R.string.tr_attenzione, R.string.tr_nome_lingua_non_valido);
                return;
            }

            String nome = nomeEditText.getText().toString().trim();
            if (nome.isEmpty()) {
                showMessageDialog(R.string.tr_attenzione, R.string.tr_nome_non_valido);
                return;
            }

            String mail = mailEditText.getText().toString().trim();
            if (mail.isEmpty() || !mail.matches(".+@.+\\..+")) {
                showMessageDialog(R.string.tr_attenzione, R.string.tr_mail_non_valida);
                return;
            }

            String nazione = nazioneEditText.getText().toString().trim();
            if (nazione.isEmpty()) {
                showMessageDialog(R.string.tr_attenzione, R.string.tr_paese_non_valido);
                return;
            }

            // Saving happens only after all checks have passed, so invalid input never overwrites
            // the stored values.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("nome_traduttore", nome);
            editor.putString("mail_traduttore", mail);
            editor.putString("paese_traduttore", nazione);
            if (isNewLanguageSelected()) {
                editor.putString("nome_nuova_lingua", nomeLingua);
                // A fixed marker is stored instead of a name when the last spinner entry was
                // chosen. The real name goes under nome_nuova_lingua.
                editor.putString("ultima_lingua_impostata", "nuova_lingua");
            } else {
                String nomeLinguaSelezionata = (String) linguaSpinner.getSelectedItem();
                if (nomeLinguaSelezionata != null)
                    editor.putString("ultima_lingua_impostata", nomeLinguaSelezionata);
            }
            editor.apply();

            if (zipFiles != null) {
                Intent intent = new Intent(ActivityTranslatorMain.this, ActivityTranslatorTraduci.class);
                // Passes on the theme extra this activity received, or 0 if it had none.
                intent.putExtra("res_id_theme", getIntent().getIntExtra("res_id_theme", 0));
                // A new language gets only its name. An existing one also gets the zip entry at
                // the spinner's position.
                if (isNewLanguageSelected()) {
                    intent.putExtra("nome_lingua", nomeLingua);
                } else {
                    intent.putExtra("nome_lingua", linguaSpinner.getSelectedItem().toString());
                    intent.putExtra("zip_traduzione", zipFiles.get(linguaSpinner.getSelectedItemPosition()));
                }
                startActivityForResult(intent, 0);
            }
        }
    }
}
