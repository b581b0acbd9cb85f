/*
 * Reacts to spinner selections in one of three ways chosen by mode: it forwards the position to a
 * lambda, shows or hides the new-language name field, or shows a loading dialog and starts a
 * TranslatorThread.
 */
package widgets

import android.view.View
import android.widget.AdapterView

import k5.LoadingDialog

import it.lannono.calcolielettrici.huawei.R
import it.lannono.translatortool.activity.ActivityTranslatorMain
import it.lannono.translatortool.activity.ActivityTranslatorTraduci

import threads.TranslatorThread

class SpinnerSelectionListener(
    val owner: Any?,
    val mode: Int
) : AdapterView.OnItemSelectedListener {
    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (mode) {
            0 -> {
                (owner as (Int) -> Any?).invoke(position)
            }
            1 -> {
                val activity = owner as ActivityTranslatorMain
                // When the new-language entry is selected, the field is pre-filled from the
                // nome_nuova_lingua preference, then shown and focused.
                if (activity.isNewLanguageSelected()) {
                    activity.binding.newLanguageName.setText(activity.translatorPrefs.getString("nome_nuova_lingua", null))
                    activity.binding.newLanguageName.visibility = View.VISIBLE
                    activity.binding.newLanguageName.requestFocus()
                } else {
                    activity.binding.newLanguageName.visibility = View.GONE
                }
            }
            else -> {
                val activity = owner as ActivityTranslatorTraduci
                val message = activity.getString(R.string.tr_caricamento)
                val dialog = LoadingDialog(activity)
                dialog.setTitle(null)
                dialog.setMessage(message)
                dialog.setIndeterminate(false)
                dialog.setCancelable(true)
                dialog.setOnCancelListener(null)
                dialog.show()
                // The dialog is saved on the activity before the thread starts. Because it is
                // cancelable with no cancel listener, cancelling only closes it.
                activity.progressDialog = dialog
                TranslatorThread(activity, 0).start()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
