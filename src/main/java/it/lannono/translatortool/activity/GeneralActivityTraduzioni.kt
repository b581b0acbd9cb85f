/*
 * Base activity for the translator tool's screens, adding shared setup and menu handling. On API
 * 30 to 34, onCreate turns on edge-to-edge with a transparent status bar before the superclass
 * runs, then sets up number formatting for the activity. The options menu closes the screen on Up,
 * or opens the translation page in a browser with an Italian path for Italian locales. After
 * confirmation, it can instead wipe the TranslateTool preference files and the temporary
 * translations folder and restart the translator in a fresh task.
 */
package it.lannono.translatortool.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import formatting.NumberFormatter
import utils.ToastUtils
import it.lannono.androidutils.ui.MyActivity
import it.lannono.calcolielettrici.huawei.R
import java.io.File
import java.util.Locale
import utils.Utils

abstract class GeneralActivityTraduzioni : MyActivity() {

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // VERSION_CODES.R is API 30 and VANILLA_ICE_CREAM is API 35, so this block runs only on
        // API 30 to 34.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            window.statusBarColor = Color.TRANSPARENT
        }

        super.onCreate(savedInstanceState)
        NumberFormatter.setupActivity(this)
    }

    fun setActionBarTitle(resId: Int) {
        // Does nothing when the activity has no action bar.
        supportActionBar?.setTitle(resId)
    }

    fun showMessageDialog(titleRes: Int, messageRes: Int) {
        Utils.showMessage(this, titleRes, messageRes)
    }

    /** Clears the translator's saved data (its preferences and temporary translations) and starts over. */
    private fun clearAllData() {
        val activity = this
        // Preference files live as XML files in the app data directory's shared_prefs folder.
        val dataDir = File(activity.applicationInfo.dataDir, "shared_prefs")
        if (dataDir.exists()) {
            activity.getSharedPreferences("TranslateTool", Activity.MODE_PRIVATE)
                .edit().clear().commit()
            dataDir.listFiles()!!.forEach { file ->
                val name = file.name.replace(".xml", "")
                // Each matching preference set is cleared and committed through the API before its
                // file is removed, so a cached instance in this process does not keep the old
                // values.
                if (name.startsWith("TranslateTool_"))
                    activity.getSharedPreferences(
                        "TranslateTool_${name.replace("TranslateTool_", "")}",
                        Activity.MODE_PRIVATE
                    ).edit().clear().commit()
                if (file.name.startsWith("TranslateTool_") || file.name == "TranslateTool")
                    file.delete()
            }
        }
        // The temporary translations folder is removed whether or not the preferences folder
        // existed.
        val tempTranslationsDir = File(activity.filesDir, "TranslateTool")
        if (tempTranslationsDir.exists()) tempTranslationsDir.deleteRecursively()

        val intent = Intent(activity, ActivityTranslatorMain::class.java)
        // NEW_TASK combined with CLEAR_TASK finishes every activity in the current task, so the
        // translator starts on a fresh back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.vecchiaPaginaTraduzione -> {
                var pageUrl = getString(R.string.tr_pagina_traduzione)

                // Only a page on the site's own host gets localised: for an Italian locale an /it
                // segment is inserted right after the host, and other addresses open unchanged.
                if (pageUrl.contains("https://www.softwarehouse.example")) {
                    // Configuration.locales exists from API 24 (N), and older versions fall back
                    // to the deprecated single locale field.
                    val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        resources.configuration.locales[0]
                    } else {
                        resources.configuration.locale
                    }
                    if (locale.language == "it") {
                        pageUrl = pageUrl.replace("https://www.softwarehouse.example", "https://www.softwarehouse.example/it")
                    }
                }

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.makeText(this, "Browser not found", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    ToastUtils.makeText(this, "Browser error", Toast.LENGTH_SHORT).show()
                }
                return true
            }

            R.id.cancellaTuttiDati -> {
                val builder = AlertDialog.Builder(this).apply {
                    setTitle(R.string.tr_cancella_tutti_dati)
                    setMessage(R.string.tr_cancella_tutti_dati_msg)
                    // clearAllData runs only when the user confirms, and cancel just dismisses the
                    // dialog.
                    setPositiveButton(android.R.string.ok) { _, _ -> clearAllData() }
                    setNegativeButton(android.R.string.cancel, null)
                }
                builder.create().show()
                return true
            }
        }

        // Menu items not handled above go to MyActivity's handling.
        return super.onOptionsItemSelected(item)
    }
}
