/*
 * Shows a dialog, titled with titleRes, for editing one numeric preference named by key: mode 0
 * handles an integer value, and any other mode handles a decimal one with the unit label cleared.
 * Each dialog prefills the field from the activity's default preferences, skipping the prefill
 * when the stored value is 0. It then hands the field, key and preference to a
 * PreferenceInputListener that runs on OK.
 */
package app.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import utils.formatNumber
import views.ViewUtils.moveCursorToEnd
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni
import it.lannono.calcolielettrici.huawei.R
import it.lannono.materialpreferences.Preference
import java.util.Locale

class ValueDialogListener(
    private val activity: ActivityImpostazioni,
    private val titleRes: Int,
    private val key: String,
    private val preference: Preference,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val alertDialog = AlertDialog.Builder(activity)
                alertDialog.setTitle(titleRes)
                val dialogView =
                    LayoutInflater.from(activity).inflate(R.layout.input_tensione_default, null)
                val inputEditText = dialogView.findViewById<EditText>(R.id.input_edittext)
                // The key must hold an int here, because SharedPreferences.getInt throws
                // ClassCastException for a value stored as another type.
                val defaultValue = activity.defaultPreferences.getInt(key, 0)
                if (defaultValue != 0) {
                    // With Locale.ENGLISH the digits stay plain, so 1500 becomes "1500" whatever
                    // the device language.
                    val formattedValue = String.format(
                        Locale.ENGLISH, "%d", defaultValue
                    )
                    inputEditText.setText(formattedValue)
                    moveCursorToEnd(inputEditText)
                }
                alertDialog.setView(dialogView)
                alertDialog.setPositiveButton(
                    android.R.string.ok, PreferenceInputListener(inputEditText, activity, key, preference)
                )
                alertDialog.setNegativeButton(android.R.string.cancel, null)
                val alertDialog2 = alertDialog.create()
                val window = alertDialog2.window
                if (window != null) {
                    window.setSoftInputMode(4)
                }
                alertDialog2.show()
            }

            else -> {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(titleRes)
                val viewInflater = LayoutInflater.from(activity)
                val dialogView = viewInflater.inflate(R.layout.input_tensione_default, null)
                val inputEditText = dialogView.findViewById<EditText>(R.id.input_edittext)
                inputEditText.inputType = 8194
                val unitTextView = dialogView.findViewById<TextView>(R.id.umisuraTextView)
                unitTextView.text = null
                // Only the two cos phi keys have nonzero defaults, so an unset
                // cos_phi_monofase_default prefills 0.9 and an unset cos_phi_trifase_default
                // prefills 0.8. Any other unset key leaves the field unfilled.
                val defaultValue = if (key == "cos_phi_monofase_default") {
                    0.9f
                } else if (key == "cos_phi_trifase_default") {
                    0.8f
                } else {
                    0f
                }
                val savedValue = activity.defaultPreferences.getFloat(key, defaultValue)
                if (savedValue != 0f) {
                    inputEditText.setText(formatNumber(3, 0, savedValue.toDouble()))
                    moveCursorToEnd(inputEditText)
                }
                builder.setView(dialogView)
                builder.setPositiveButton(
                    android.R.string.ok, PreferenceInputListener(activity, inputEditText, key, preference)
                )
                builder.setNegativeButton(android.R.string.cancel, null)
                val alertDialog = builder.create()
                val window = alertDialog.window
                // As in mode 0, the soft input mode is set only when the dialog has a window.
                if (window != null) {
                    window.setSoftInputMode(4)
                }
                alertDialog.show()
            }
        }
    }
}
