/*
 * Converts a data-size value entered in one of six units into all six units and lists them.
 * onViewCreated builds the unit labels and fills the spinner with them; performCalculation puts
 * the parsed input into the UnitConversionValues field chosen by the spinner, calls calculateAll,
 * then formats every field for showResults. The label list, the switch positions and the result
 * list all use the same order, from bits to terabytes, so each result lines up with its unit.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import utils.Utils;

import conversion.UnitConversionValues;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.math.BigDecimal;
import java.util.List;

import guide.GuideContent;

import listeners.ButtonClickListener;

public final class FragmentConversioneByte extends GeneralFragmentMulticonversione {

    public static final int defaultIndex = 0;

    /**
     * Built in onViewCreated; its order must match both the switch in performCalculation and the
     * values list, since they are passed to showResults side by side.
     */
    public List<String> unitaMisure;

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guide = new GuideContent();
        guide.descrizione = new DescrizioneGuida(new int[]{2131952639});
        guide.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954265, new int[]{2131952570}),
                new ParametroGuida(2131954268, new int[]{2131952575}),
                new ParametroGuida(2131954299, new int[]{2131952774}),
                new ParametroGuida(2131954318, new int[]{2131952798}),
                new ParametroGuida(2131954281, new int[]{2131952738}),
                new ParametroGuida(2131954364, new int[]{2131952978})
        });
        return guide;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        unitaMisure = Utils.asList(new String[]{
                getString(2131954265),
                getString(2131954268),
                getString(2131954299),
                getString(2131954318),
                getString(2131954281),
                getString(2131954364)
        });

        // This converter shows no extra note, so the info text is cleared.
        viewBinding.infoTextview.setText(null);
        Utils.setSpinnerValues((Spinner) viewBinding.umisuraSpinner, unitaMisure);

        ((Button) viewBinding.calcolaButton).setOnClickListener(new ButtonClickListener(this, 4));
    }

    /**
     * Returns true once all six values are shown; missing, invalid or unparseable input hides the
     * results and returns false.
     */
    @Override
    public final boolean performCalculation() {
        Utils.hideKeyboard(this);
        // If shouldShowAction is true, the method shows the input error and stops; otherwise it
        // reloads the activity and goes on to parse.
        if (!shouldShowAction()) {
            reloadActivity();
        } else {
            showInputError();
            return false;
        }

        try {
            UnitConversionValues uservalues = new UnitConversionValues();
            BigDecimal valoreInserito = Utils.parseBigDecimal((EditText) viewBinding.inputEdittext);

            // Only the field for the chosen unit is set from the input; the other five are read
            // back after calculateAll runs.
            switch (((Spinner) viewBinding.umisuraSpinner).getSelectedItemPosition()) {
                case 0:
                    uservalues.bits = valoreInserito;
                    break;
                case 1:
                    uservalues.bytes = valoreInserito;
                    break;
                case 2:
                    uservalues.kilobytes = valoreInserito;
                    break;
                case 3:
                    uservalues.megabytes = valoreInserito;
                    break;
                case 4:
                    uservalues.gigabytes = valoreInserito;
                    break;
                case 5:
                    uservalues.terabytes = valoreInserito;
                    break;
                default:
                    throw new IllegalArgumentException("Posizione umisura spinner non gestita: " + ((Spinner) viewBinding.umisuraSpinner).getSelectedItemPosition());
            }

            uservalues.calculateAll();

            // Each value is formatted with the argument 16, in the same order as unitaMisure.
            List<String> values = Utils.asList(new String[]{
                    Utils.formatBigDecimal(uservalues.bits, 16),
                    Utils.formatBigDecimal(uservalues.bytes, 16),
                    Utils.formatBigDecimal(uservalues.kilobytes, 16),
                    Utils.formatBigDecimal(uservalues.megabytes, 16),
                    Utils.formatBigDecimal(uservalues.gigabytes, 16),
                    Utils.formatBigDecimal(uservalues.terabytes, 16)
            });

            showResults(null, values, unitaMisure);
            return true;
        } catch (NessunParametroException e) {
            hideResults();
            showMissingParameterError();
        } catch (ParametroNonValidoException e) {
            hideResults();
            showInvalidParameterError(e);
        } catch (NumberFormatException e) {
            hideResults();
        }
        return false;
    }
}
