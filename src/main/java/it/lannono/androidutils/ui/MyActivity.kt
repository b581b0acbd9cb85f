/*
 * A base activity that can take its theme from the launching intent and reads the default
 * preferences.
 */
package it.lannono.androidutils.ui

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

abstract class MyActivity : AppCompatActivity() {

    val defaultPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The value is 0 when the extra is absent, which keeps the manifest theme. setTheme runs
        // before super.onCreate so the new theme is in place before views are built.
        val idStyle = intent.getIntExtra(EXTRA_IDSTYLE, 0)
        if (idStyle != 0) {
            setTheme(idStyle)
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val EXTRA_IDSTYLE = "res_id_theme"
    }
}
