/*
 * Handles the confirm button of a settings dialog that edits one preference from typed text. The
 * constructor's argument order picks the mode. Activity first gives kind 0, a power factor stored
 * as a float. EditText first gives kind 1, a voltage stored as an int. Each mode writes the value
 * under the key in the activity's default SharedPreferences and updates the preference summary, or
 * shows a warning dialog when the input is rejected.
 */
package app.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.widget.EditText;

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente;
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.calcolielettrici.huawei.R;
import it.lannono.materialpreferences.Preference;

import java.util.Arrays;
import java.util.Locale;

import formatting.NumberFormatter;

public final class PreferenceInputListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EditText input;
    public final ActivityImpostazioni activity;
    public final String key;
    public final Preference preference;

    /**
     * Activity-first order builds the power-factor listener (kind 0).
     */
    public PreferenceInputListener(ActivityImpostazioni activityImpostazioni, EditText editText, String str, Preference preference) {
        this.kind = 0;
        this.activity = activityImpostazioni;
        this.input = editText;
        this.key = str;
        this.preference = preference;
    }

    /**
     * EditText-first order builds the voltage listener (kind 1).
     */
    public PreferenceInputListener(EditText editText, ActivityImpostazioni activityImpostazioni, String str, Preference preference) {
        this.kind = 1;
        this.input = editText;
        this.activity = activityImpostazioni;
        this.key = str;
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityImpostazioni activityImpostazioni;
        EditText editText;
        String prefKey;
        switch (this.kind) {
            case 0:
                activityImpostazioni = this.activity;
                editText = this.input;
                prefKey = this.key;
                Preference preference = this.preference;
                SharedPreferences.Editor edit = activityImpostazioni.getDefaultPreferences().edit();
                // Blank or whitespace-only input is not rejected. It stores 0.0 and shows "-" as
                // the summary.
                if (editText.getText().toString().trim().length() == 0) {
                    edit.putFloat(prefKey, 0.0f);
                    edit.apply();
                    preference.setSummary("-");
                    return;
                }
                try {
                    float parseFloat = Float.parseFloat(editText.getText().toString());
                    // Accepts only values with 0 < value <= 1, so 0.85 passes while 0 or 1.2 is
                    // rejected. NaN fails both comparisons, so "NaN" is rejected too.
                    if (!(parseFloat > 0.0f) || !(parseFloat <= 1.0f)) {
                        throw new ParametroNonValidoException("");
                    }
                    edit.putFloat(prefKey, parseFloat);
                    edit.apply();
                    preference.setSummary(NumberFormatter.formatDecimal(3, 0, parseFloat));
                    return;
                } catch (Exception e) {
                    NumberFormatter.showMessageDialog(activityImpostazioni, R.string.attenzione, R.string.cosphi_non_valido);
                    return;
                }
            default:
                activityImpostazioni = this.activity;
                editText = this.input;
                prefKey = this.key;
                Preference preference2 = this.preference;
                try {
                    String obj = editText.getText().toString();
                    // Integer.parseInt accepts no decimals, blanks or surrounding spaces, so
                    // "230.5" or " 230" goes to the catch.
                    int parseInt = Integer.parseInt(obj);
                    Math.sqrt(3.0d);
                    Parcelable.Creator<DatiCorrente.TipoCorrente> creator = DatiCorrente.TipoCorrente.CREATOR;
                    // Zero and negative voltages are rejected, and any positive int is accepted.
                    if (((double) parseInt) <= 0.0d) {
                        throw new ParametroNonValidoException(R.string.tensione_non_valida);
                    }
                    // The editor is opened only after validation, so a rejected value leaves the
                    // stored preference untouched.
                    SharedPreferences.Editor edit2 = activityImpostazioni.getDefaultPreferences().edit();
                    edit2.putInt(prefKey, parseInt);
                    edit2.apply();
                    // Locale.ENGLISH keeps the digits ASCII. For example, 230 shows as "230"
                    // followed directly by the unit_volt string, with no space.
                    preference2.setSummary(String.format(Locale.ENGLISH, "%d%s", Arrays.copyOf(new Object[]{Integer.valueOf(parseInt), activityImpostazioni.getString(R.string.unit_volt)}, 2)));
                    return;
                } catch (Exception e2) {
                    // Number-format and range errors both end here with the tensione_non_valida
                    // warning.
                    NumberFormatter.showMessageDialog(activityImpostazioni, R.string.attenzione, R.string.tensione_non_valida);
                    return;
                }
        }
    }
}
