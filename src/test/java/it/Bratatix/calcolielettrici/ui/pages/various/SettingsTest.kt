/*
 * Tests the settings screen, opened from ActivityMain's drawer, by clicking its rows and reading
 * what lands in shared preferences. Rows are GeneralPreference views found by title; input rows
 * open an AlertDialog, and enter types into it, confirms it and runs the main looper, so saves and
 * summaries are done before the test reads them. Saved defaults reach other screens. Language and
 * sorting restart ActivityMain. backupManager writes a zip of the settings and restores only a zip
 * whose manifest belongs to this app.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.Bratatix.calcolielettrici.ui.activity.openFromDrawer
import it.lannono.calcolielettrici.huawei.R
import it.lannono.materialpreferences.GeneralPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.openScreen

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Getters, so every access reads the application and default preferences of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun open() = openFromDrawer(R.id.item_impostazioni, ActivityImpostazioni::class.java)

    /** The settings row titled [title]. */
    private fun ActivityImpostazioni.row(title: String): GeneralPreference {
        // Depth-first over the preference screen; the first row whose title text matches wins, and
        // the caller's !! fails when none does.
        fun find(v: View): GeneralPreference? = if (v is GeneralPreference && v.titleTextView.text.toString() == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(binding.preferenceScreen)!!
    }

    /**
     * Always the dialog shown last, so after a rejected value it is the error dialog, not the
     * input one.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types [value] in the row's input dialog and confirms it. */
    private fun ActivityImpostazioni.enter(title: String, value: String): GeneralPreference {
        val row = row(title)
        // The click opens the row's input dialog, which dialog() then returns for both the field
        // and the button.
        row.performClick()
        dialog().findViewById<EditText>(R.id.input_edittext)!!.setText(value)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the confirm button, so the saved value and the row summary are
        // updated before returning.
        shadowOf(Looper.getMainLooper()).idle()
        return row
    }

    @Test
    fun aDefaultVoltageSetHereFillsTheCalculators() {
        val settings = open()
        // "230" is stored as the int 230 and shown with the unit appended: "230V".
        val row = settings.enter("Tensione monofase predefinita", "230")
        assertEquals("230V", row.summaryTextView.text.toString())
        assertEquals(230, prefs.getInt("tensione_monofase_default", 0))
        // A calculator opened afterwards starts with the saved voltage in its first field.
        val screen = openScreen("calcolo_potenza_attiva")
        assertEquals("230", screen.findViewById<EditText>(R.id.input1_edittext).text.toString())
    }

    @Test
    fun badValuesShowTheirMessagesAndAreNotSaved() {
        val settings = open()
        // Zero is refused, and the dialog shown last is now the one carrying the rejection
        // message.
        settings.enter("Tensione trifase predefinita", "0")
        assertEquals(app.getString(R.string.tensione_non_valida), dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        settings.enter("cos φ monofase predefinito", "1.5")
        assertEquals(app.getString(R.string.cosphi_non_valido), dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Neither refused value reached preferences: both keys still read as the defaults passed
        // here.
        assertEquals(0, prefs.getInt("tensione_trifase_default", 0))
        assertEquals(0.9f, prefs.getFloat("cos_phi_monofase_default", 0.9f))
        // An empty voltage drop is allowed: none is applied.
        assertEquals("-", settings.enter(app.getString(R.string.max_caduta_tensione), "").summaryTextView.text.toString())
    }

    @Test
    fun listsSwitchesAndLanguageAreSaved() {
        val settings = open()
        settings.row("Unità di misura della lunghezza").performClick()
        // Position 1 of the unit list is stored as "ft".
        dialog().listView.performItemClick(null, 1, 1)
        assertEquals("ft", prefs.getString("unita_misura_lunghezza", null))
        settings.row("Mostra i preferiti all'avvio").performClick()
        // One click on the switch row turns the stored flag on from its false default.
        assertTrue(prefs.getBoolean("mostra_preferiti_all_avvio", false))
        settings.row("Lingua").performClick()
        val items = dialog().listView.adapter
        // Found by the label shown in the list rather than a fixed position; first throws if no
        // "Italian" entry exists.
        val italian = (0 until items.count).first { items.getItem(it) == "Italian" }
        dialog().listView.performItemClick(null, italian, italian.toLong())
        assertEquals("it", prefs.getString("language", null))
        // Choosing a language starts ActivityMain again.
        assertEquals(ActivityMain::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun licenceAndTranslatorRowsOpenTheirScreens() {
        val settings = open()
        settings.row("Licenza").performClick()
        assertEquals(ActivityLicenza::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.row("Strumento di traduzione").performClick()
        // The translator row opens the translator tool's main activity.
        assertEquals(it.lannono.translatortool.activity.ActivityTranslatorMain::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun sortingPutsEachListInAlphabeticalOrder() {
        val settings = open()
        settings.row("Ordina i calcoli").performClick()
        // Confirming sorts the lists and saves each order as a JSON array of element ids.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val saved = org.json.JSONArray(app.getSharedPreferences("ordine_elementi_schede", Context.MODE_PRIVATE).getString("conversioni", null))
        // Each saved id is resolved back to its title string, in the saved order.
        val titles = (0 until saved.length()).map { id -> app.getString(i1.ElementResolver.fromId(saved.getString(id))!!.title) }
        // Collator orders by the current locale's rules, so the saved order must already equal its
        // own collated sort.
        assertEquals(titles.sortedWith(java.text.Collator.getInstance()), titles)
        assertEquals(ActivityMain::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun backupHoldsTheSettingsAndOnlyThisAppsBackupRestores() {
        val settings = open()
        // Set and committed before saving, so the backup holds a changed value.
        prefs.edit().putInt("tensione_trifase_default", 400).commit()
        val resolver = shadowOf(app.contentResolver)
        val out = java.io.ByteArrayOutputStream()
        // The shadow resolver sends whatever is written to this URI into out, so the zip can be
        // read back.
        resolver.registerOutputStream(Uri.parse("content://docs/backup.zip"), out)
        assertTrue(settings.backupManager.save(Uri.parse("content://docs/backup.zip")))
        // Reads entry names until nextEntry returns null at the end of the archive.
        val names = java.util.zip.ZipInputStream(out.toByteArray().inputStream()).use { zip -> generateSequence { zip.nextEntry?.name }.toList() }
        // The archive holds a manifest and the app's default preferences file.
        assertTrue("manifest.json" in names && "shared_prefs/${app.packageName}_preferences.xml" in names)
        resolver.registerInputStream(Uri.parse("content://docs/backup.zip"), out.toByteArray().inputStream())
        // Restoring the archive just written succeeds.
        assertTrue(settings.backupManager.restore(Uri.parse("content://docs/backup.zip")))
        val other = java.io.ByteArrayOutputStream()
        // A zip whose manifest names another package; restoring it returns false.
        java.util.zip.ZipOutputStream(other).use { it.putNextEntry(java.util.zip.ZipEntry("manifest.json")); it.write("{\"Package\":\"x\"}".toByteArray()) }
        resolver.registerInputStream(Uri.parse("content://docs/other.zip"), other.toByteArray().inputStream())
        assertEquals(false, settings.backupManager.restore(Uri.parse("content://docs/other.zip")))
    }
}
