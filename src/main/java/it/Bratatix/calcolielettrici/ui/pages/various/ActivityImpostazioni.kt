/*
 * Builds the app's settings screen in code rather than from XML. onCreate makes five categories,
 * fills them with list, switch and clickable rows, and adds them to the screen container in the
 * order general, units, defaults, backup, debug. Rows with a key keep their own choice under that
 * key. Plain rows pass clicks to SettingsClickListener, PreferenceDialogListener or
 * ValueDialogListener along with a number. The ad consent row is kept in a field so that onStart
 * can show or hide it every time the screen becomes visible. onDestroy closes the consent
 * manager's dialog, and picking a language saves it and restarts the main activity.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.preference.PreferenceManager
import app.consent.AdConsentManager
import backup.SettingsBackupManager
import app.binding.PreferenceScreenBinding
import app.defaults.AppSettings
import it.lannono.calcolielettrici.huawei.R
import it.lannono.materialpreferences.ListPreference
import it.lannono.materialpreferences.Preference
import it.lannono.materialpreferences.PreferenceCategory
import it.lannono.materialpreferences.SwitchPreference
import app.ui.listeners.LabelValueItem
import java.util.Locale
import formatting.NumberFormatter
import app.translate.ConfigBase
import app.core.MetricHorsepower
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import app.fragments.PreferenceDialogListener
import app.fragments.SettingsClickListener
import app.fragments.ValueDialogListener
import app.about.TranslatorsProvider
import utils.toHtml
import views.ViewUtils

/**
 * Screen state lives in the rows built in onCreate; the fields hold only what the lifecycle
 * methods after onCreate, or the horsepower default, still need.
 */
class ActivityImpostazioni : GeneralActivity() {
    lateinit var binding: PreferenceScreenBinding
    /**
     * Nullable and created in onCreate; onStart treats null as "hide the consent row", and
     * onDestroy skips its cleanup when it is null.
     */
    var adConsentManager: AdConsentManager? = null

    /**
     * Read only to choose the default index of the horsepower list.
     */
    lateinit var defaultValues: AppSettings
    /**
     * Assigned in onCreate and read in onStart, which Android always calls after onCreate, so the
     * lateinit is set by then.
     */
    lateinit var preferenceAdConsent: Preference
    lateinit var backupManager: SettingsBackupManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreferenceScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adConsentManager = AdConsentManager(this)
        defaultValues = AppSettings(this, 17)
        backupManager = SettingsBackupManager(this)

        // setSupportActionBar returns Unit, so also only sequences the title and up-arrow setup
        // after the toolbar is installed.
        setSupportActionBar(binding.toolbar).also { supportActionBar?.run { setTitle(R.string.impostazioni); setDisplayHomeAsUpEnabled(true) } }

        val categoryGeneral = PreferenceCategory(this, R.string.impostazioni_generali)
        val categoryDefaults = PreferenceCategory(this, R.string.default_values)
        val categoryUnits = PreferenceCategory(this, R.string.unita_di_misura)
        val categoryBackup = PreferenceCategory(this, R.string.backup)
        val categoryDebug = PreferenceCategory(this, R.string.debug)

        val prefLanguage = ListPreference(
            context = this,
            title = R.string.lingua,
            key = null
        ).apply {
            icon = R.drawable.pref_lingua
            val translatorsProvider = TranslatorsProvider(this@ActivityImpostazioni)
            // The saved tag is read from the default shared preferences under "language", the same
            // key onLanguageChanged writes; null means nothing saved, and the whole lookup below
            // is skipped.
            val lastLanguageTag = PreferenceManager.getDefaultSharedPreferences(translatorsProvider.storage.context)
                .getString("language", null)
            // Cerca la lingua salvata: prima per lingua e paese, poi solo per lingua
            val lastLanguageConfig = lastLanguageTag?.let { lastLanguageTagAssumed ->
                val locale = Locale.forLanguageTag(lastLanguageTagAssumed.replace("_", "-"))
                val translators = translatorsProvider.getTranslators()

                // Example: saved "pt_BR" becomes "pt-BR", so language is "pt" and country "BR".
                // The first search accepts a translation of "pt-BR" or "pt_BR", the second "pt",
                // and the third any entry whose own tag parses to language "pt", such as "pt-PT".
                // With no country saved, the first search compares against "pt-", which needs an
                // exact entry of that form.
                translators.firstOrNull { language -> language.translation == "${locale.language}-${locale.country}" || language.translation == "${locale.language}_${locale.country}" }
                    ?: translators.firstOrNull { language -> language.translation == locale.language }
                    ?: translators.firstOrNull { language -> Locale.forLanguageTag((language.translation ?: "").replace("_", "-")).language == locale.language }
            }
            // If no tag was saved or none of the three searches matched, the row shows
            // ConfigBase.DEFAULT.
            val tmpLanguageConfig = lastLanguageConfig ?: ConfigBase.DEFAULT

            translatorsProvider.getTranslators()
                .sorted()
                .let {
                    // DEFAULT is put ahead of the sorted translators, so it always sits at index
                    // 0; the rest follow the translators' own comparison order.
                    listOf(ConfigBase.DEFAULT) + it
                }.apply {
                    val entries = map { it.translation }.toTypedArray()
                    val values = map { it.key }.toTypedArray()
                    // Each item takes the translation as its first argument and the key as its
                    // second. A null translation becomes an empty string, so indexOfValue below
                    // looks for "" when the chosen config has no translation.
                    setEntries(
                        entries.indices.map { LabelValueItem(entries[it] ?: "", values[it]) }
                    )
                }

            // The selection is looked up by the translation, while the summary shows the key, the
            // second argument used when the items were built.
            selectedIndex = indexOfValue(tmpLanguageConfig.translation ?: "")
            summaryTextView.text = tmpLanguageConfig.key


            setPreferenceChangeListener { onLanguageChanged(it) }
        }

        val prefOrdina = Preference(this, R.string.ordina_calcoli).apply {
            icon = R.drawable.pref_ordina
            // Every SettingsClickListener on this screen gets a different number, from 0 to 6, one
            // per row.
            setOnClickListener(SettingsClickListener(this@ActivityImpostazioni, 1))
        }

        val prefMostraPreferiti = SwitchPreference(this, R.string.preferiti_all_avvio, "mostra_preferiti_all_avvio").apply {
            icon = R.drawable.pref_preferiti
        }

        val prefChangelog = SwitchPreference(this, R.string.changelog_avvio, "changelog_all_avvio").apply {
            icon = R.drawable.pref_changelog
            setSummary(R.string.changelog_avvio_descr)
            // Unlike the favourites switch above, this one starts checked when nothing has been
            // stored under "changelog_all_avvio".
            setDefaultChecked(true)
        }

        val prefTranslatorTool = Preference(this, R.string.tr_translator_tool).apply {
            icon = R.drawable.pref_translator_tool
            setOnClickListener(SettingsClickListener(this@ActivityImpostazioni, 3))
        }

        val prefLicenza = Preference(this, R.string.licenza).apply {
            icon = R.drawable.pref_licenza
            setOnClickListener(SettingsClickListener(this@ActivityImpostazioni, 6))
        }

        val prefResetApp = Preference(this, R.string.reset_app_titolo).apply {
            icon = R.drawable.pref_reset_app
            setOnClickListener(SettingsClickListener(this@ActivityImpostazioni, 5))
        }

        // Stored in a field instead of a local, because onStart changes its visibility later.
        preferenceAdConsent = Preference(this, R.string.consenso_annunci_personalizzati).apply {
            icon = R.drawable.pref_ad
            setSummary(R.string.consenso_annunci_personalizzati_descr)
            setOnClickListener(SettingsClickListener(this@ActivityImpostazioni, 4))
        }

        categoryGeneral.addPreferences(
            prefLanguage,
            prefOrdina,
            prefMostraPreferiti,
            prefChangelog,
            prefLicenza,
            prefTranslatorTool,
            prefResetApp,
            preferenceAdConsent
        )



        val prefMetodoCalcoloPredefinito = ListPreference(
            context = this,
            title = R.string.normativa_predefinita,
            key = "metodo_calcolo_sezione_predefinito"
        ).apply {
            icon = R.drawable.pref_normativa
            // These items have no second argument, unlike the section and unit lists below, which
            // pass a descriptive text as the second argument.
            setEntries(listOf(
                LabelValueItem("IEC", null),
                LabelValueItem("CEI", null),
                LabelValueItem("NEC", null),
                LabelValueItem("CEC", null),
            ))
            setDefaultIndex(0)
            updateSummary()
        }

        val prefTensioneContinua = Preference(this, R.string.tensione_continua_default).apply {
            icon = R.drawable.pref_tensione
            // The three PreferenceDialogListener rows on this screen pass 0, 1 and 2, one each;
            // this one reads its value as a float, not an int.
            setOnClickListener(PreferenceDialogListener(this@ActivityImpostazioni, this, 2))
            // The summary is built once, here in onCreate, from the stored float, with 0 when
            // nothing is stored, and followed by the volt unit string.
            setSummary(
                "%s%s".format(
                    NumberFormatter.format(3, 0, defaultPreferences.getFloat("tensione_continua_default", 0f)),
                    getString(R.string.unit_volt)
                )
            )
        }

        val prefTensioneMonofase = Preference(this, R.string.tensione_monofase_default).apply {
            icon = R.drawable.pref_tensione
            // The voltage rows read ints and pass 0 as the last argument, while the cos phi rows
            // read floats and pass 1.
            setOnClickListener(ValueDialogListener(this@ActivityImpostazioni, R.string.tensione_monofase_default, "tensione_monofase_default", this, 0))
            // Locale.ENGLISH keeps %d in plain ASCII digits whatever the device locale; for
            // example, a stored 230 gives "230" followed by the volt unit.
            setSummary("%d%s".format(Locale.ENGLISH, defaultPreferences.getInt("tensione_monofase_default", 0), getString(R.string.unit_volt)))
        }

        val prefTensioneBifase = Preference(this, R.string.tensione_bifase_default).apply {
            icon = R.drawable.pref_tensione
            setOnClickListener(ValueDialogListener(this@ActivityImpostazioni, R.string.tensione_bifase_default, "tensione_bifase_default", this, 0))
            setSummary("%d%s".format(Locale.ENGLISH, defaultPreferences.getInt("tensione_bifase_default", 0), getString(R.string.unit_volt)))
        }

        val prefTensioneTrifase = Preference(this, R.string.tensione_trifase_default).apply {
            icon = R.drawable.pref_tensione
            setOnClickListener(ValueDialogListener(this@ActivityImpostazioni, R.string.tensione_trifase_default, "tensione_trifase_default", this, 0))
            setSummary("%d%s".format(Locale.ENGLISH, defaultPreferences.getInt("tensione_trifase_default", 0), getString(R.string.unit_volt)))
        }

        val prefCosphiMonofase = Preference(this, R.string.cosphi_monofase_default).apply {
            icon = R.drawable.pref_cos_phi
            setOnClickListener(ValueDialogListener(this@ActivityImpostazioni, R.string.cosphi_monofase_default, "cos_phi_monofase_default", this, 1))
            // When nothing is stored, the summary falls back to 0.9 here and to 0.8 for
            // three-phase, not to 0 as the voltages do.
            setSummary(NumberFormatter.format(3, 0, defaultPreferences.getFloat("cos_phi_monofase_default", 0.9f)))
        }

        val prefCosphiTrifase = Preference(this,
            R.string.cosphi_trifase_default
        ).apply {
            icon = R.drawable.pref_cos_phi
            setOnClickListener(ValueDialogListener(this@ActivityImpostazioni, R.string.cosphi_trifase_default, "cos_phi_trifase_default", this, 1))
            setSummary(NumberFormatter.format(3, 0, defaultPreferences.getFloat("cos_phi_trifase_default", 0.8f)))
        }

        val prefCaduta = Preference(
            context = this,
            title = getString(R.string.max_caduta_tensione)
                .toHtml()
        ).apply {
            icon = R.drawable.pref_caduta
            setOnClickListener(PreferenceDialogListener(this@ActivityImpostazioni, this, 0))
            // With nothing stored, the summary shows 4 followed by the percent string.
            setSummary("%s%s".format(NumberFormatter.format(3, 0, defaultPreferences.getFloat("max_caduta", 4f)), getString(R.string.punt_percent)))
        }

        val prefSezioneNeutro = ListPreference(
            context = this,
            title = getString(R.string.sezione_neutro)
                .toHtml(),
            key = "sezione_neutro"
        ).apply {
            icon = R.drawable.pref_sezione

            // The first item's second argument joins this label and the localized helper text with
            // a space; the second item uses the plain "N = L".
            val entryLabel = "N = ½ L"
            val helperText = getString(R.string.quando_possibile)
            setEntries(listOf(
                LabelValueItem("1/2L", "$entryLabel $helperText"),
                LabelValueItem("L", "N = L"),
            ))
            // "1/2L" at index 0 is the default, and the PE list below repeats this pattern under
            // its own key.
            setDefaultIndex(0)

            updateSummary()
        }

        val prefSezioneTerra = ListPreference(
            context = this,
            title = getString(R.string.sezione_pe)
                .toHtml(),
            key = "sezione_pe"
        ).apply {
            icon = R.drawable.pref_sezione

            val entryLabel = "PE = ½ L"
            val helperText = getString(R.string.quando_possibile)
            setEntries(listOf(
                LabelValueItem("1/2L", "$entryLabel $helperText"),
                LabelValueItem("L", "PE = L"),
            ))
            setDefaultIndex(0)

            updateSummary()
        }



        // Defaults are built before units but added to the screen after them; the order of
        // listCategories below decides what is shown on screen.
        categoryDefaults.addPreferences(
            prefMetodoCalcoloPredefinito,
            prefTensioneContinua,
            prefTensioneMonofase,
            prefTensioneBifase,
            prefTensioneTrifase,
            prefCosphiMonofase,
            prefCosphiTrifase,
            prefCaduta,
            prefSezioneNeutro,
            prefSezioneTerra,
        )



        val prefUmSezione = ListPreference(
            context = this,
            title = R.string.unita_misura_sezione,
            key = "unita_misura_sezione"
        ).apply {
            icon = R.drawable.pref_sezione
            setEntries(listOf(
                LabelValueItem("mm", getString(R.string.unit_mm2)),
                LabelValueItem("awg", getString(R.string.unit_awg)),
            ))
            // Index 0 makes "mm" the default cross-section unit, metres the default length and °C
            // the default temperature in the two lists that follow.
            setDefaultIndex(0)
            updateSummary()
        }

        val prefUmLunghezza = ListPreference(
            context = this,
            title = R.string.unita_misura_lunghezza,
            key = "unita_misura_lunghezza"
        ).apply {
            icon = R.drawable.pref_lunghezza
            setEntries(listOf(
                LabelValueItem("m", getString(R.string.sistema_metrico)),
                LabelValueItem("ft", getString(R.string.sistema_imperiale)),
            ))
            setDefaultIndex(0)
            updateSummary()
        }

        val prefTemperatura = ListPreference(
            context = this,
            title = R.string.unita_misura_temperatura,
            key = "umisura_temperatura"
        ).apply {
            icon = R.drawable.pref_temperatura
            setEntries(listOf(
                LabelValueItem("°C", null),
                LabelValueItem("°F", null),
            ))
            setDefaultIndex(0)
            updateSummary()
        }

        val prefHorsePower = ListPreference(
            context = this,
            title = getString(R.string.cavalli)
                .toHtml(),
            key = "cavalli"
        ).apply {
            icon = R.drawable.pref_cavalli
            setEntries(listOf(
                LabelValueItem("euro", getString(R.string.european_horsepower)),
                LabelValueItem("brit", getString(R.string.british_horsepower)),
            ))
            // The horsepower default depends on the region: metric horsepower gives index 0,
            // "euro"; imperial gives index 1, "brit".
            if (defaultValues.getDefaultHorsepower() is MetricHorsepower) {
                setDefaultIndex(0)
            } else {
                setDefaultIndex(1)
            }
            updateSummary()
        }

        categoryUnits.addPreferences(
            prefUmSezione,
            prefUmLunghezza,
            prefTemperatura,
            prefHorsePower,
        )

        val prefBackupImpostazioni = Preference(this, R.string.effettua_backup_impostazioni).apply {
            icon = R.drawable.pref_backup_impostazioni
            // The backup and restore rows differ only by the number passed to
            // SettingsClickListener, 2 and 0.
            setOnClickListener(SettingsClickListener(this@ActivityImpostazioni, 2))
        }

        val prefRipristinaImpostazioni = Preference(this, R.string.ripristina_backup_impostazioni).apply {
            icon = R.drawable.pref_ripristina_backup
            setOnClickListener(SettingsClickListener(this@ActivityImpostazioni, 0))
        }

        categoryBackup.addPreferences(prefBackupImpostazioni, prefRipristinaImpostazioni)


        val prefCommandLine = Preference(this, R.string.command_line).apply {
            icon = R.drawable.pref_debug
            // This row uses the PreferenceDialogListener number 1, which no other row on the
            // screen uses.
            setOnClickListener(PreferenceDialogListener(this@ActivityImpostazioni, this, 1))
        }

        categoryDebug.addPreferences(prefCommandLine)





        val listCategories = listOf(
            categoryGeneral,
            categoryUnits,
            categoryDefaults,
            categoryBackup,
            categoryDebug,
        )
        // Each category is itself a view, added straight into the screen container, so the order
        // of the list is the order on screen.
        binding.preferenceScreen.apply {
            for (category in listCategories)
                container.addView(category)
        }

        // The toolbar and the preference screen get different inset arguments, 7 and 13.
        ViewUtils.applyInsets(binding.toolbar, 7, true)
        ViewUtils.applyInsets(binding.preferenceScreen, 13, true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // super is called first, since the menu must already hold its items before the settings
        // entry can be removed from it.
        super.onCreateOptionsMenu(menu)
        // Removing the settings entry stops this screen from offering a link to itself; true keeps
        // the rest of the menu shown.
        menu.removeItem(R.id.impostazioni)
        return true
    }

    override fun onDestroy() {
        adConsentManager?.run {
            // The manager is flagged as destroyed before its dialog is dismissed, so no dialog is
            // left attached to an activity that is finishing.
            isDestroyed = true
            dialog?.dismiss()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, not only once, so a change in premium or EEA status is
        // picked up when the user returns to the screen.
        if (isPremium()) {
            preferenceAdConsent.setVisibility(View.GONE)
        } else {
            val consentManager = adConsentManager
            // A missing "is_EEA" value counts as true, so the row stays visible until the consent
            // manager has stored false.
            preferenceAdConsent.setVisibility(if (consentManager != null && consentManager.preferences.getBoolean("is_EEA", true)) View.VISIBLE else View.GONE)
            // Se non è necessario mostrare il consenso, allora non serve nemmeno l'impostazione
        }
    }

    /**
     * A language picked in the list: its code (none for the device's language) is saved under
     * "language" and the main screen starts again, in the new language.
     */
    private fun onLanguageChanged(pref: ListPreference) {
        // The summary is updated at once from the new label, before the save and the restart.
        pref.summaryTextView.setText(pref.selectedLabel)
        val current = pref.selectedValue as CharSequence?
        val language: String? =
            if (current != null && current.length != 0) pref.selectedValue as String else null
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = prefs.edit()
        editor.putString("language", language)
        // apply writes in the background; it does not block the UI thread.
        editor.apply()
        // Restart the main screen so the new language is applied
        val intent = Intent(this, ActivityMain::class.java)
        // With CLEAR_TOP, if ActivityMain is already in the task, the activities above it,
        // including this one, are finished instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    companion object {

    }

}
