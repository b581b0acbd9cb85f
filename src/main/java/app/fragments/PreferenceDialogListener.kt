/*
 * Opens one of three dialogs chosen by mode: maximum voltage drop, command line, or default DC
 * voltage. The two numeric dialogs prefill their field from the activity's default preferences and
 * are not prefilled when the stored float is 0. Each passes the field to a SettingsDialogListener
 * that runs when OK is pressed.
 */
package app.fragments

import android.content.DialogInterface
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

class PreferenceDialogListener(
    private val activity: ActivityImpostazioni,
    private val preference: Preference,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.max_caduta_tensione)
                val dialogView =
                    LayoutInflater.from(activity).inflate(R.layout.input_tensione_default, null)
                val edittext = dialogView.findViewById<EditText>(R.id.input_edittext)
                edittext.inputType = 8194
                val unitText = dialogView.findViewById<TextView>(R.id.umisuraTextView)
                unitText.text = "%"
                // An unset key reads as 4, so the field starts at 4 until a value is saved; a
                // stored 0 leaves it unfilled.
                val maxCadutaAuto = activity.defaultPreferences.getFloat("max_caduta", 4f)
                if (maxCadutaAuto != 0f) {
                    edittext.setText(formatNumber(3, 0, maxCadutaAuto.toDouble()))
                    moveCursorToEnd(edittext)
                }
                builder.setView(dialogView)
                // This three-argument SettingsDialogListener form, with the activity first,
                // differs from the four-argument form the DC voltage dialog uses.
                builder.setPositiveButton(
                    android.R.string.ok, SettingsDialogListener(activity, edittext, preference)
                )
                builder.setNegativeButton(android.R.string.cancel, null)
                val dialog = builder.create()
                val window = dialog.window
                // dialog.window can be null, so the soft input mode is set only when a window
                // exists, and always before show().
                if (window != null) {
                    window.setSoftInputMode(4)
                }
                dialog.show()
            }

            1 -> {
                activity.getSharedPreferences("illuminati", 0)
                val builder = AlertDialog.Builder(activity)
                // The title is the command_line string followed by a colon.
                builder.setTitle(String.format("%s:", activity.getString(R.string.command_line)))
                val dialogView = (activity.getSystemService("layout_inflater") as LayoutInflater)
                    .inflate(R.layout.commandline_input_dialog, null)
                val validator = dialogView.findViewById<View>(R.id.commandEditText) as EditText
                builder.setView(dialogView)
                // The typed command would go to CommandLineCallback, which is not built (its
                // device-info query needs the billing part's purchase queries): OK only closes.
                val callback2: DialogInterface.OnClickListener? = null
                builder.setPositiveButton(android.R.string.ok, callback2)
                builder.setNegativeButton(android.R.string.cancel, null)
                val dialog = builder.create()
                dialog.window!!.setSoftInputMode(4)
                dialog.show()
            }

            else -> {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.tensione_continua_default)
                val dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.input_tensione_default, null)
                val edittext = dialogView.findViewById<EditText>(R.id.input_edittext)
                edittext.inputType = 8194
                // Unlike the voltage-drop dialog, the unset default here is 0, so the field stays
                // unfilled until a nonzero value is saved. The unit label keeps whatever text the
                // layout gives it.
                val turnAutoSet = activity.defaultPreferences.getFloat(
                    "tensione_continua_default", 0f
                )
                if (turnAutoSet != 0f) {
                    edittext.setText(formatNumber(3, 0, turnAutoSet.toDouble()))
                    moveCursorToEnd(edittext)
                }
                builder.setView(dialogView)
                builder.setPositiveButton(
                    android.R.string.ok, SettingsDialogListener(edittext, activity, preference, 0)
                )
                builder.setNegativeButton(android.R.string.cancel, null)
                val dialog = builder.create()
                val window = dialog.window
                if (window != null) {
                    window.setSoftInputMode(4)
                }
                dialog.show()
            }
        }
    }
}
