/*
 * Handles the positive button of settings and component-sum dialogs, reading the number typed in
 * the EditText. The kind decides how target and owner are cast. For the voltage and voltage-drop
 * kinds they must be ActivityImpostazioni and a Preference; for any other kind, owner must be
 * FragmentSommaComponentiBase and target a TypedSpinner. Valid settings values are saved to the
 * default shared preferences and shown as the preference summary. Invalid ones bring up a warning
 * message instead.
 */
package app.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.EditText
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentSommaComponentiBase
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.ui.TypedSpinner
import app.core.UnitBase
import it.lannono.calcolielettrici.huawei.R
import it.lannono.materialpreferences.GeneralPreference
import it.lannono.materialpreferences.Preference
import utils.Utils
import views.ViewUtils

class SettingsDialogListener(
    val input: EditText,
    val target: KeyEvent.Callback,
    val owner: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            kindTensione -> positiveClickDialogTensioneContinua(
                target as ActivityImpostazioni,
                input,
                owner as Preference
            )

            kindCaduta -> positiveClickDialogCaduta(
                target as ActivityImpostazioni,
                input,
                owner as Preference
            )

            else -> positiveClickDialogSommaParametri(owner as FragmentSommaComponentiBase, target as TypedSpinner)
        }
    }

    /**
     * This shorter constructor always builds the voltage-drop listener (kindCaduta).
     */
    constructor(settings: ActivityImpostazioni, input: EditText, preference: Preference) :
            this(input, settings, preference, kindCaduta)

    private fun positiveClickDialogSommaParametri(fragment: FragmentSommaComponentiBase, spinner: TypedSpinner) {
        try {
            // The fragment reports missing input and invalid input through different messages;
            // other exceptions propagate.
            val valore = ViewUtils.readDouble(input)
            val tutm = spinner.selectedItem as UnitBase
            // valore stays in the spinner's unit and valoreSi is the converted value; addComponent
            // receives both.
            val valoreSi = fragment.toDisplayUnit(valore, tutm)
            fragment.addComponent(valore, tutm, valoreSi)
        } catch (e: NessunParametroException) {
            fragment.showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            fragment.showInvalidParameterDialog(e)
        }
    }

    private fun positiveClickDialogTensioneContinua(settings: ActivityImpostazioni, input: EditText,
                                                    preference: GeneralPreference) {
        try {
            // A parse failure (NumberFormatException) and the non-positive check both reach the
            // catch below and give the same message.
            val value = input.text.toString().toFloat()
            val voltage = value.toDouble()
            // Zero and negative voltages, e.g. "0" or "-12", are rejected.
            if (voltage <= 0)
                throw ParametroNonValidoException(R.string.tensione_non_valida)

            val preferences = settings.defaultPreferences
            val editor = preferences.edit()
            editor.putFloat("tensione_continua_default", value)
            editor.apply()

            // The summary is the number formatted by Utils.formatNumber followed by the volt unit
            // string.
            preference.setSummary(String.format("%s%s",
                    Utils.formatNumber(3, 0, voltage),
                    settings.getString(R.string.unit_volt)))
        } catch (e: Exception) {
            Utils.showMessage(settings,
                R.string.attenzione, R.string.tensione_non_valida)
        }

    }

    private fun positiveClickDialogCaduta(settings: ActivityImpostazioni, input: EditText,
                                          preference: GeneralPreference) {
        val preferences = settings.defaultPreferences
        val editor = preferences.edit()

        // Nessun valore inserito
        if (input.text.toString().trim().isEmpty()) {
            editor.putFloat("max_caduta", 0f)
            editor.apply()
            preference.setSummary("-")
        } else {
            // Valore inserito
            try {
                val value = input.text.toString().toFloat()
                // A value is accepted only above 0 with an integer part below 100. For example,
                // 0.5 and 99.9 pass (99.9.toInt() is 99), while 0 and 100 fail. NaN fails too,
                // because !(NaN > 0) is true.
                if (!(value > 0) || value.toInt() >= 100)
                    throw ParametroNonValidoException("")

                editor.putFloat("max_caduta", value)
                editor.apply()

                preference.setSummary(String.format("%s%s",
                        Utils.formatNumber(3, 0, value.toDouble()),
                        settings.getString(R.string.punt_percent)))
            } catch (e: Exception) {
                // On any failure the stored value and the summary stay unchanged.
                Utils.showMessage(settings,
                    R.string.attenzione, R.string.caduta_non_valida)
            }

        }
    }

    private companion object {
        private const val kindTensione = 0
        private const val kindCaduta = 1
    }
}
