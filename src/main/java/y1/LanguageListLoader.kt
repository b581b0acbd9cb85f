package y1

import android.content.Context
import android.widget.ArrayAdapter
import app.about.TranslatorsProvider
import it.lannono.calcolielettrici.huawei.R
import it.lannono.translatortool.activity.ActivityTranslatorMain

/**
 * Fills the translator's "translate into" spinner: the languages the app is translated into, in
 * their list order, then the entry for a new language (always last). The language chosen last
 * ("ultima_lingua_impostata") is selected again. The translation archives of each language come
 * from the maker's translation server, which this build has no address for, so the screen's
 * zipFiles stay unset and its button only saves the translator's details.
 */
class LanguageListLoader(private val context: Context, private val callback: Callback) {

    /** The translator screen that shows the list. */
    interface Callback

    fun execute() {
        val main = callback as ActivityTranslatorMain
        val languages = TranslatorsProvider(context).translators.map { it.key } + context.getString(R.string.tr_nuova_lingua)
        main.linguaSpinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, languages)
        val last = main.preferences.getString("ultima_lingua_impostata", null)
        val index = if (last == "nuova_lingua") languages.size - 1 else languages.indexOf(last)
        if (index >= 0) main.linguaSpinner.setSelection(index)
    }
}
