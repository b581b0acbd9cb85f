// Stand-in for the translation editor of the maker's translator tool (it.lannono.translatortool),
// which is not in the files. The main translator screen opens it only with a loaded translation
// archive, which needs the maker's translation server; it closes at once.
package it.lannono.translatortool.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ActivityTranslatorTraduci : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
