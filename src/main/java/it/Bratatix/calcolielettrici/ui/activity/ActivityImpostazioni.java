/*
 * Builds the settings screen in code and handles backup and restore of the app's preferences.
 * onCreate creates the helpers first: the consent manager, the data bundle generator and the app
 * settings. It then builds preference rows into five categories and sets the assembled screen as
 * the content view. Rows for default calculation values read their saved values from the prefs
 * returned by consentManagerPrefs to show summaries, and hand editing to
 * PreferenceVoltageListener. Save and load arrive through onActivityResult, keyed by the two
 * request codes: saving packs preference XML files and chosen keys into a GuidaConfig written to
 * the picked URI, and loading checks the zip's manifest before asking for confirmation.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import dati.BundleDatiApplicazioneGenerator;
import app.defaults.AppSettings;

import utils.TemperatureConverter;
import utils.Utils;

import collections.ListUtils;

import impostazioni.ActivityImpostazioniCompanion;
import listeners.IsolamentoListener;
import impostazioni.PreferenceClickListener;
import impostazioni.ExportPreferenceClickListener;
import impostazioni.LanguageChangeListener;
import impostazioni.PreferenceVoltageListener;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import codifica.Caratteri;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.utils.Lingue;
import it.lannono.materialpreferences.ListPreference;
import it.lannono.materialpreferences.Preference;
import it.lannono.materialpreferences.PreferenceCategory;
import it.lannono.materialpreferences.PreferenceScreen;
import it.lannono.materialpreferences.SwitchPreference;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import backup.GuidaConfig;
import backup.ImportConfirmListener;

import testo.Stringhe;

import misure.SistemaMetrico;

import consenso.ConsentManager;

import org.json.JSONException;
import org.json.JSONObject;

import pdf.PdfDocumentBuilder;

/**
 * La schermata delle opzioni/impostazioni
 */
public final class ActivityImpostazioni extends GeneralActivity {
    /**
     * Request codes compared in onActivityResult; a result carrying any other code reaches only
     * the superclass and is otherwise ignored here.
     */
    private static final int CODICE_SALVATAGGIO = 58;
    private static final int CODICE_CARICAMENTO = 59;

    /**
     * Static, so one instance is shared by every instance of this activity.
     */
    public static final ActivityImpostazioniCompanion Companion = new ActivityImpostazioniCompanion();
    /**
     * Stored values shared by the neutral and PE list preferences and matched to their labels by
     * position: index 0 "1/2L" pairs with the "½ L" label and index 1 "L" with the full-section
     * label, so reordering either array changes what gets saved.
     */
    public static final String[] sezioneNeutroValues = {"1/2L", "L"};

    /**
     * Created in onCreate and read later by refreshAdPlatformView and onDestroy, so it is null
     * only before onCreate runs.
     */
    public ConsentManager consentManager;
    public BundleDatiApplicazioneGenerator bundleDatiApplicazioneGenerator;
    public AppSettings defaultValues;
    /**
     * Kept as a field rather than a local because refreshAdPlatformView changes its visibility on
     * every onStart, after onCreate has built it.
     */
    public Preference preferenceAdConsent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar is null when the theme provides none, and the title is set only when
            // one exists.
            actionBar.setTitle(2131953288);
        }

        consentManager = new ConsentManager(this);

        bundleDatiApplicazioneGenerator = new BundleDatiApplicazioneGenerator();
        // The generator gets a back-reference to this activity; onDestroy later sets its cancelled
        // flag.
        bundleDatiApplicazioneGenerator.activity = this;

        defaultValues = new AppSettings(this, 8);

        Intent intent = getIntent();
        // Generation starts only when the launching intent carries a non-null "kbisdi" extra;
        // without it the generator is created but never run.
        if (intent.getStringExtra("kbisdi") != null) {
            bundleDatiApplicazioneGenerator.generate(new IsolamentoListener(this,0));
        }

        // The screen is assembled in memory and attached only by the final setContentView; the
        // order categories appear in follows the addCategory calls at the end, not the order they
        // are created here.
        PreferenceScreen preferenceScreen = new PreferenceScreen(this);

        PreferenceCategory categoriaSistemaMisura = new PreferenceCategory(this, 2131952384);
        PreferenceCategory categoriaDefaultCalcoli = new PreferenceCategory(this, 2131952386);
        PreferenceCategory categoriaUnitaMisura = new PreferenceCategory(this, 2131954372);
        PreferenceCategory categoriaPromemoria = new PreferenceCategory(this, 2131951997);
        PreferenceCategory categoriaDiversi = new PreferenceCategory(this, 2131953289);

        ListPreference listPreferenceLingua = new ListPreference(this, 2131953422, "language");
        listPreferenceLingua.setIcon(2131231794);

        // Labels and stored values for the language list both come from the builder over
        // Lingue.LISTA, and the current value is the selected language's code, so the list opens
        // on the language in use.
        List listaLingue = Lingue.LISTA;
        PdfDocumentBuilder builderLingue = new PdfDocumentBuilder(this, listaLingue);
        listPreferenceLingua.setEntries(builderLingue.entries);
        listPreferenceLingua.setEntryValues(builderLingue.entryValues);
        listPreferenceLingua.setValue(builderLingue.getLinguaSelezionata().codice);
        listPreferenceLingua.setPreferenceChangeListener(new LanguageChangeListener(this,0));

        // refresh comes after entries, values and current value are set, the same order every list
        // preference on this screen follows.
        listPreferenceLingua.refresh();

        categoriaDiversi.addView(listPreferenceLingua);

        Preference preferenceGuida = new Preference(this, 2131953711);
        preferenceGuida.setIcon(2131231798);
        // PreferenceClickListener takes an integer that selects its action; across this screen the
        // values 0 to 6 are each used exactly once, so a new row needs a value the listener
        // handles.
        preferenceGuida.setOnClickListener(new PreferenceClickListener(this,2));

        categoriaDiversi.addView(preferenceGuida);

        SwitchPreference preferenceMostraPreferitiAvvio = new SwitchPreference(this, 2131953815,
                "mostra_preferiti_all_avvio");
        preferenceMostraPreferitiAvvio.setIcon(2131231799);

        categoriaDiversi.addView(preferenceMostraPreferitiAvvio);

        SwitchPreference preferenceVisualizzaNovita = new SwitchPreference(this, 2131952146, "changelog_all_avvio");
        preferenceVisualizzaNovita.setIcon(2131231788);
        preferenceVisualizzaNovita.setSummary(2131952147);
        // Checked by default, so the changelog option is on until the user turns it off.
        preferenceVisualizzaNovita.setDefaultChecked(true);

        categoriaDiversi.addView(preferenceVisualizzaNovita);

        Preference preferenceValoriDefault = new Preference(this, 2131953416);
        preferenceValoriDefault.setIcon(2131231793);
        preferenceValoriDefault.setOnClickListener(new PreferenceClickListener(this,3));

        categoriaDiversi.addView(preferenceValoriDefault);

        Preference preferenceNodiPreferenza = new Preference(this, 2131954229);
        preferenceNodiPreferenza.setIcon(2131231807);
        preferenceNodiPreferenza.setOnClickListener(new PreferenceClickListener(this,5));

        categoriaDiversi.addView(preferenceNodiPreferenza);

        Preference preferenzaNodiVisitati = new Preference(this, 2131953890);
        preferenzaNodiVisitati.setIcon(2131231800);
        preferenzaNodiVisitati.setOnClickListener(new PreferenceClickListener(this, 0));

        categoriaDiversi.addView(preferenzaNodiVisitati);

        // Assigned to the field instead of a local so its visibility can be toggled in
        // refreshAdPlatformView.
        preferenceAdConsent = new Preference(this, 2131952304);
        preferenceAdConsent.setIcon(2131231784);
        preferenceAdConsent.setSummary(2131952305);
        preferenceAdConsent.setOnClickListener(new PreferenceClickListener(this,6));
        categoriaDiversi.addView(preferenceAdConsent);

        ListPreference preferenceMetodoDefault = new ListPreference(this, 2131953624,
                "metodo_calcolo_sezione_predefinito");
        preferenceMetodoDefault.setIcon(2131231797);
        // Only labels are set for this list, and default index 0 selects "IEC".
        String[] valoriMetodi = {"IEC", "NEC", "CEC"};
        preferenceMetodoDefault.setEntries(valoriMetodi);
        preferenceMetodoDefault.setDefaultIndex(0);
        preferenceMetodoDefault.refresh();

        categoriaDefaultCalcoli.addView(preferenceMetodoDefault);

        Preference preferenceTensioneCC = new Preference(this, 2131954129);
        preferenceTensioneCC.setIcon(2131231806);
        // The listener gets the title resource, the preference key, this preference so it can
        // update the summary, and an integer mode: 2 here, 1 for the AC voltages, 3 for the power
        // factors and 0 for the maximum voltage drop.
        preferenceTensioneCC.setOnClickListener(new PreferenceVoltageListener(this,2131954129,"tensione_continua_default",
                preferenceTensioneCC,2));

        // DC voltage is stored as a float with default 0; the summary is the value from
        // Utils.roundToDecimals followed by the unit string.
        float valoreTensioneCCDefault = consentManagerPrefs()
                .getFloat("tensione_continua_default", 0);
        String tensioneCCPreferenze = String.format("%s%s",
                Utils.roundToDecimals(3, 0, valoreTensioneCCDefault),
                getString(2131954366));
        preferenceTensioneCC.setSummary(tensioneCCPreferenze);

        categoriaDefaultCalcoli.addView(preferenceTensioneCC);

        Preference preferenceTensioneMonofase = new Preference(this, 2131954136);
        preferenceTensioneMonofase.setIcon(2131231806);
        preferenceTensioneMonofase.setOnClickListener(new PreferenceVoltageListener(this,2131954136,"tensione_monofase_default",
                preferenceTensioneMonofase,1));

        // AC voltages are stored as ints with default 0 and formatted with Locale.ENGLISH, so "%d"
        // gives ASCII digits on any device locale; a stored 230 shows as "230" followed by the
        // unit string.
        int valoreTensioneMonofaseDefault = consentManagerPrefs().getInt("tensione_monofase_default", 0);
        String tensioneMonofasePreferenze = String.format(Locale.ENGLISH, "%d%s",
                valoreTensioneMonofaseDefault, getString(2131954366));
        preferenceTensioneMonofase.setSummary(tensioneMonofasePreferenze);

        categoriaDefaultCalcoli.addView(preferenceTensioneMonofase);

        Preference preferenceTensioneBifase = new Preference(this, 2131954125);
        preferenceTensioneBifase.setIcon(2131231806);
        preferenceTensioneBifase.setOnClickListener(new PreferenceVoltageListener(this, 2131954125,"tensione_bifase_default",
                preferenceTensioneBifase,1));

        int valoreTensioneBifaseDefault = consentManagerPrefs()
                .getInt("tensione_bifase_default", 0);
        String tensioneBifasePreferenze = String.format(Locale.ENGLISH, "%d%s",
                valoreTensioneBifaseDefault, getString(2131954366));
        preferenceTensioneBifase.setSummary(tensioneBifasePreferenze);

        categoriaDefaultCalcoli.addView(preferenceTensioneBifase);

        Preference preferenceTensioneTrifase = new Preference(this, 2131954146);
        preferenceTensioneTrifase.setIcon(2131231806);
        preferenceTensioneTrifase.setOnClickListener(new PreferenceVoltageListener(this,2131954146,"tensione_trifase_default",
                preferenceTensioneTrifase,1));

        int valoreTensioneTrifaseDefault = consentManagerPrefs().getInt("tensione_trifase_default", 0);
        String tensioneTrifasePreferenze = String.format(Locale.ENGLISH, "%d%s",
                valoreTensioneTrifaseDefault, getString(2131954366));
        preferenceTensioneTrifase.setSummary(tensioneTrifasePreferenze);

        categoriaDefaultCalcoli.addView(preferenceTensioneTrifase);

        Preference preferenceCosPhiMonofase = new Preference(this, 2131952359);
        preferenceCosPhiMonofase.setIcon(2131231790);
        preferenceCosPhiMonofase.setOnClickListener(new PreferenceVoltageListener(this,2131952359,"cos_phi_monofase_default",
                preferenceCosPhiMonofase,3));

        // A missing value shows as 0.9 here and as 0.8 for the three-phase row; unlike the
        // voltages, these summaries carry no unit.
        float valoreCosPhiMonofaseDefault = consentManagerPrefs()
                .getFloat("cos_phi_monofase_default", 0.9f);
        preferenceCosPhiMonofase.setSummary(Utils.roundToDecimals(3, 0, valoreCosPhiMonofaseDefault));

        categoriaDefaultCalcoli.addView(preferenceCosPhiMonofase);

        Preference preferenceCosPhiTrifase = new Preference(this, 2131952361);
        preferenceCosPhiTrifase.setIcon(2131231790);
        preferenceCosPhiTrifase.setOnClickListener(new PreferenceVoltageListener(this,2131952361,"cos_phi_trifase_default",
                preferenceCosPhiTrifase,3));

        float valoreCosPhiTrifaseDefault = consentManagerPrefs()
                .getFloat("cos_phi_trifase_default", 0.8f);
        preferenceCosPhiTrifase.setSummary(Utils.roundToDecimals(3, 0, valoreCosPhiTrifaseDefault));

        categoriaDefaultCalcoli.addView(preferenceCosPhiTrifase);

        String miglioreApprossimazione = getString(2131953477);
        // The label goes through TemperatureConverter.toLabel and is passed as a String title,
        // while the listener still receives the raw resource ID.
        String etichettaHTML = TemperatureConverter.toLabel(miglioreApprossimazione);
        Preference preferenceCadutaMassima = new Preference(this, etichettaHTML);
        preferenceCadutaMassima.setIcon(2131231786);
        preferenceCadutaMassima.setOnClickListener(new PreferenceVoltageListener(this, 2131953477,"max_caduta",
                preferenceCadutaMassima,0));

        // A missing value shows as 4, followed by the unit string from the second getString.
        float valoreCadutaMassima = consentManagerPrefs()
                .getFloat("max_caduta", 4f);
        String cadutaMassimaPreferenze = String.format("%s%s",
                Utils.roundToDecimals(3, 0, valoreCadutaMassima),
                getString(2131953839));
        preferenceCadutaMassima.setSummary(cadutaMassimaPreferenze);

        categoriaDefaultCalcoli.addView(preferenceCadutaMassima);

        String sezioneNeutro = getString(2131953974);
        String etichettaNeutro = TemperatureConverter.toLabel(sezioneNeutro);
        // This constructor takes the converted String label and the key, with null as its fourth
        // argument.
        ListPreference preferenceSezioneNeutro = new ListPreference(this, etichettaNeutro, "sezione_neutro", null);
        preferenceSezioneNeutro.setIcon(2131231803);
        // Only the first label combines fixed text with a localized suffix; the second is fixed
        // text.
        String primoSezioneNeutro = String.format("%s %s",
                "N = ½ L", getString(2131953847));
        String secondoSezioneNeutro = "N = L";
        String[] preferenzeNeutroValori = {primoSezioneNeutro, secondoSezioneNeutro};
        preferenceSezioneNeutro.setEntries(preferenzeNeutroValori);
        preferenceSezioneNeutro.setEntryValues(sezioneNeutroValues);
        preferenceSezioneNeutro.setDefaultIndex(0);
        preferenceSezioneNeutro.refresh();

        categoriaDefaultCalcoli.addView(preferenceSezioneNeutro);

        String sezioneProtezione = getString(2131953975);
        String etichettaProtezioneHTML = TemperatureConverter.toLabel(sezioneProtezione);
        ListPreference preferenceSezioneProtezione = new ListPreference(this,
                etichettaProtezioneHTML,"sezione_pe", null);
        preferenceSezioneProtezione.setIcon(2131231803);
        String primoSezioneProtezione = String.format("%s %s",
                "PE = ½ L", getString(2131953847));
        String secondoSezioneProtezione = "PE = L";
        String[] preferenzeProtezioneValori = {primoSezioneProtezione, secondoSezioneProtezione};
        preferenceSezioneProtezione.setEntries(preferenzeProtezioneValori);
        // Reuses sezioneNeutroValues, so the PE choice is stored with the same "1/2L" or "L"
        // values as the neutral choice.
        preferenceSezioneProtezione.setEntryValues(sezioneNeutroValues);
        preferenceSezioneProtezione.setDefaultIndex(0);
        preferenceSezioneProtezione.refresh();

        categoriaDefaultCalcoli.addView(preferenceSezioneProtezione);

        ListPreference preferenceUnitaMisuraConduttori = new ListPreference(this, 2131954374,
                "unita_misura_sezione");
        preferenceUnitaMisuraConduttori.setIcon(2131231803);
        String[] umConduttoriEtichette = new String[]{getString(2131954343), getString(2131954263)};
        // Stored values pair with the labels by position: the first label saves "mm", the second
        // "awg".
        String[] umConduttoreValori = new String[]{"mm", "awg"};
        preferenceUnitaMisuraConduttori.setEntries(umConduttoriEtichette);
        preferenceUnitaMisuraConduttori.setEntryValues(umConduttoreValori);
        preferenceUnitaMisuraConduttori.setDefaultIndex(0);
        preferenceUnitaMisuraConduttori.refresh();

        categoriaUnitaMisura.addView(preferenceUnitaMisuraConduttori); // U.M. sezioni conduttori

        ListPreference preferenceUnitaMisuraLunghezza = new ListPreference(this, 2131954373, "unita_misura_lunghezza");
        preferenceUnitaMisuraLunghezza.setIcon(2131231795);
        String[] etichetteUMLunghezza = new String[]{getString(2131954329),
                getString(2131954277), getString(2131954371)};
        String[] valoriUNLunghezza = new String[]{"m", "ft", "yd"};
        preferenceUnitaMisuraLunghezza.setEntries(etichetteUMLunghezza);
        preferenceUnitaMisuraLunghezza.setEntryValues(valoriUNLunghezza);
        preferenceUnitaMisuraLunghezza.setDefaultIndex(0);
        preferenceUnitaMisuraLunghezza.refresh();

        categoriaUnitaMisura.addView(preferenceUnitaMisuraLunghezza);

        // Shares the title resource and icon with the previous row but has its own key and only
        // the "cm" and "in" options.
        ListPreference preferenceUnitaMisuraLunghezza2 = new ListPreference(this, 2131954373,
                "unita_misura_lunghezza2");
        preferenceUnitaMisuraLunghezza2.setIcon(2131231795);
        String[] etichetteUMLunghezza2 = new String[]{getString(2131954270),
                getString(2131954290)
        };
        String[] valoriUNLunghezza2 = new String[]{"cm", "in"};
        preferenceUnitaMisuraLunghezza2.setEntries(etichetteUMLunghezza2);
        preferenceUnitaMisuraLunghezza2.setEntryValues(valoriUNLunghezza2);
        preferenceUnitaMisuraLunghezza2.setDefaultIndex(0);
        preferenceUnitaMisuraLunghezza2.refresh();

        categoriaUnitaMisura.addView(preferenceUnitaMisuraLunghezza2);

        ListPreference preferenceUnitaMisuraTemperatura = new ListPreference(this, 2131954375,
                "umisura_temperatura");
        preferenceUnitaMisuraTemperatura.setIcon(2131231805);
        // Labels only, and default index 0 selects "°C".
        String[] etichetteUMTemperatura = new String[]{"°C", "°F"};
        preferenceUnitaMisuraTemperatura.setEntries(etichetteUMTemperatura);
        preferenceUnitaMisuraTemperatura.setDefaultIndex(0);
        preferenceUnitaMisuraTemperatura.refresh();

        categoriaUnitaMisura.addView(preferenceUnitaMisuraTemperatura);

        String etichettaCavalli = getString(2131952136);
        String etichettaCavalliHTML = TemperatureConverter.toLabel(etichettaCavalli);
        ListPreference preferenceUnitaMisuraCavalli = new ListPreference(this,
                etichettaCavalliHTML,"cavalli", null);
        preferenceUnitaMisuraCavalli.setIcon(2131231787);
        String[] etichetteCavalli = {getString(2131952443), getString(2131952014)};
        String[] valoriCavalli = {"euro", "brit"};
        preferenceUnitaMisuraCavalli.setEntries(etichetteCavalli);
        preferenceUnitaMisuraCavalli.setEntryValues(valoriCavalli);
        // The default follows the measurement system from AppSettings: a SistemaMetrico gives
        // index 0 ("euro"), any other system index 1 ("brit").
        if (defaultValues.getSistemaMisura() instanceof SistemaMetrico)
            preferenceUnitaMisuraCavalli.setDefaultIndex(0);
        else
            preferenceUnitaMisuraCavalli.setDefaultIndex(1);
        preferenceUnitaMisuraCavalli.refresh();

        categoriaUnitaMisura.addView(preferenceUnitaMisuraCavalli);

        Preference preferenzaManualeUtente = new Preference(this, 2131952421);
        preferenzaManualeUtente.setIcon(2131231785);
        preferenzaManualeUtente.setOnClickListener(new PreferenceClickListener(this,4));

        categoriaPromemoria.addView(preferenzaManualeUtente);

        Preference preferenzaSalvaCarica = new Preference(this, 2131953910);
        preferenzaSalvaCarica.setIcon(2131231802);
        preferenzaSalvaCarica.setOnClickListener(new PreferenceClickListener(this,1));

        categoriaPromemoria.addView(preferenzaSalvaCarica);

        Preference preferenzaEsporta = new Preference(this, 2131952245);
        preferenzaEsporta.setIcon(2131231791);
        // Export uses its own listener, which gets mode 0, the preference itself and this
        // activity, and is the only row in categoriaSistemaMisura.
        preferenzaEsporta.setOnClickListener(new ExportPreferenceClickListener(0, preferenzaEsporta, this));

        categoriaSistemaMisura.addView(preferenzaEsporta);

        // This call order sets the on-screen order of the categories.
        preferenceScreen.addCategory(categoriaDiversi);
        preferenceScreen.addCategory(categoriaUnitaMisura);
        preferenceScreen.addCategory(categoriaDefaultCalcoli);
        preferenceScreen.addCategory(categoriaPromemoria);
        preferenceScreen.addCategory(categoriaSistemaMisura);

        setContentView(preferenceScreen);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Rimuove voci non necessarie per questa schermata
        super.onCreateOptionsMenu(menu);
        // Removed after super.onCreateOptionsMenu has populated the menu; returning true keeps the
        // rest of the menu shown.
        menu.removeItem(R.id.item_menu_cerca);

        return true;
    }

    /**
     * Fills a GuidaConfig with the preference XML files that exist and the specific keys to keep,
     * then writes it to the chosen URI.
     */
    private void nuovoSalvataggio(Uri uri) {
        GuidaConfig guidaConfig = new GuidaConfig(this);
        Context context = guidaConfig.context;

        String[] files = {
                context.getPackageName() + "_preferences",
                "appirater_prefs",
                "review_in_app_prefs",
                "TranslateTool",
                "ordine_elementi_schede"
        };

        for (String nomeFile : files) {
            // Each base name gets ".xml" appended and is resolved in the GuidaConfig directory; a
            // missing file is only logged, so the backup goes on with the files that exist.
            File file = new File(guidaConfig.directory, Stringhe.concat(nomeFile, ".xml"));
            if (file.exists()) {
                guidaConfig.files.add(file);
            } else {
                Log.w("c", "File \"" + file.getAbsolutePath() + "\" non trovato!");
            }
        }

        // Aggiunge le chiavi specifiche da salvare per il file delle preferenze
        String prefsFile = context.getPackageName() + "_preferences";
        // These keys are merged into any set already registered for the main preferences file. The
        // existing set is copied to a mutable set, so its entries stay and duplicates collapse. If
        // none exists, a LinkedHashSet keeps insertion order; for example, an existing {"a"}
        // becomes {"a", "vf", "vfk", "SETTINGS"}.
        String[] nodi_preferenze = {"vf", "vfk", "SETTINGS"};
        HashMap chiaviSpecifiche = guidaConfig.chiaviSpecifiche;
        Set<String> nodi_chiave_preferenze = null;
        Set<String> chiaviEsistenti = (Set<String>) chiaviSpecifiche.get(prefsFile);
        if (chiaviEsistenti != null) {
            nodi_chiave_preferenze = ListUtils.toMutableSet(chiaviEsistenti);
        }
        if (nodi_chiave_preferenze == null) {
            nodi_chiave_preferenze = new LinkedHashSet<>();
        }
        Collections.addAll(nodi_chiave_preferenze, nodi_preferenze);
        chiaviSpecifiche.put(prefsFile, nodi_chiave_preferenze);

        // A null URI and a failure to open the output stream show the same message.
        if (uri == null) {
            Toast.makeText(context, 2131952432, Toast.LENGTH_LONG).show();
        } else {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                // GuidaConfig does the writing to the opened stream.
                guidaConfig.writeStream(outputStream);
            } catch (FileNotFoundException e) {
                Toast.makeText(context, 2131952432, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Restore runs in two passes over the URI: one stream is read to find and parse the zip's
     * manifest, and a second, fresh stream is what the confirmed import consumes.
     */
    private void nuovoCaricamento(Uri uri) {
        GuidaConfig guidaConfig = new GuidaConfig(this);
        Context context = guidaConfig.context;

        if (uri == null) {
            Toast.makeText(context, 2131952433, Toast.LENGTH_LONG).show();
            return;
        }

        InputStream inputStream;
        try {
            // Any failure to open the URI shows the load-error message and stops before any zip
            // reading.
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            Toast.makeText(context, 2131952433, Toast.LENGTH_LONG).show();
            return;
        }

        // Legge il manifest contenuto nel file zip
        JSONObject manifest = null;
        // openInputStream can return null; manifest then stays null and control falls through to
        // the error branch below.
        if (inputStream != null) {
            ZipInputStream zipInputStream = null;
            try {
                zipInputStream = new ZipInputStream(inputStream);
                ZipEntry entry;
                // Every entry is scanned, and the path is normalized before the suffix test. If
                // several entries end in "manifest.json", the last one parsed wins.
                while ((entry = zipInputStream.getNextEntry()) != null) {
                    if (GuidaConfig.normalizePath(entry.getName()).endsWith("manifest.json")) {
                        StringBuilder builder = new StringBuilder();
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = zipInputStream.read(buffer)) != -1) {
                            builder.append(new String(buffer, 0, read, Caratteri.CHARSET));
                        }
                        manifest = new JSONObject(builder.toString());
                    }
                    zipInputStream.closeEntry();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (zipInputStream != null) {
                    try {
                        zipInputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // A second stream is opened because the first was consumed by the zip scan and the import
        // must read from the start; if opening fails it stays null and the error branch is taken.
        InputStream inputStreamImportazione = null;
        try {
            inputStreamImportazione = context.getContentResolver().openInputStream(uri);
        } catch (Exception ignored) {
        }

        if (manifest != null && inputStreamImportazione != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            try {
                // The manifest's "Package" must equal this app's package name; any other package
                // is rejected with the load-error message.
                if (Utils.areEqual(manifest.getString("Package"), context.getPackageName())) {
                    // Every field read here throws JSONException when absent or of the wrong type,
                    // which lands in the catch below. "Date" is read as milliseconds and formatted
                    // with the device's default date-time style.
                    builder.setMessage("\nPackage:  " + manifest.getString("Package")
                            + "\nManifest version:  " + manifest.getInt("Manifest version")
                            + "\nApp version:  " + manifest.getString("App version")
                            + "\nApp build:  " + manifest.getInt("App build")
                            + "\nDate:  " + DateFormat.getDateTimeInstance().format(manifest.getLong("Date"))
                            + "\n");
                    builder.setTitle(2131953910);
                    // Ownership of the open stream passes to ImportConfirmListener on confirm,
                    // while cancel and dismissal close it, so each dialog outcome disposes of it
                    // once.
                    builder.setPositiveButton(2131953909, new ImportConfirmListener(0, guidaConfig, inputStreamImportazione));
                    // A final copy is needed for the lambdas because inputStreamImportazione is
                    // assigned twice and is not effectively final.
                    final InputStream streamImportazione = inputStreamImportazione;
                    builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> chiudiStream(streamImportazione));
                    builder.setOnCancelListener(dialog -> chiudiStream(streamImportazione));
                    builder.create().show();
                } else {
                    chiudiStream(inputStreamImportazione);
                    Toast.makeText(context, 2131952433, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                chiudiStream(inputStreamImportazione);
                Toast.makeText(context, 2131952433, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            chiudiStream(inputStreamImportazione);
            Toast.makeText(context, 2131952433, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Null-safe close that swallows any error from close.
     */
    private static void chiudiStream(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent dati) {
        super.onActivityResult(requestCode, resultCode, dati);

        switch (requestCode) {
            case CODICE_SALVATAGGIO:
                // Only RESULT_OK with a non-null Intent goes on; getData may still return null,
                // which both handlers turn into an error message.
                if (resultCode == RESULT_OK && dati != null) {
                    Uri uri = dati.getData();
                    nuovoSalvataggio(uri);
                }
                break;
            case CODICE_CARICAMENTO:
                if (resultCode == RESULT_OK && dati != null) {
                    Uri uri = dati.getData();
                    nuovoCaricamento(uri);
                }
                break;
            default:
        }
    }

    /**
     * Mostra la preferenza del consenso pubblicitario solo se l'app non è premium
     * e l'utente risulta nell'area EEA.
     */
    private void refreshAdPlatformView() {
        if (isPremium()) {
            preferenceAdConsent.setVisibility(View.GONE);
        } else {
            // With no stored "is_EEA" value the row is shown, because the default is true; with a
            // null consentManager it stays hidden.
            boolean mostraPreferenza = consentManager != null && consentManager.prefs.getBoolean("is_EEA", true);
            preferenceAdConsent.setVisibility(mostraPreferenza ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has built preferenceAdConsent, so the row's
        // visibility is checked again whenever the screen becomes visible.
        refreshAdPlatformView();
    }

    @Override
    public final void onDestroy() {
        // Marks the consent manager as destroyed and dismisses any dialog it still has open, so
        // the dialog is not left attached to a finished activity.
        if (consentManager != null) {
            consentManager.destroyed = true;
            if (consentManager.dialog != null)
                consentManager.dialog.dismiss();
        }

        // Sets the cancelled flag on the generator built in onCreate.
        bundleDatiApplicazioneGenerator.cancelled = true;

        super.onDestroy();
    }
}
