/*
 * Converts a magnetic flux density typed by the user between seven units, from microtesla to
 * megagauss. onViewCreated fills the unit spinner from unitaMisure and hooks up the calculate
 * button. performCalculation reads the input and the selected spinner position, and stores the
 * value in the matching TeslaValues field. It then lets converti work out the other fields and
 * shows all seven values beside the same unit names. The spinner list, the switch cases and the
 * result list share one unit order, microtesla first and megagauss last, so adding or moving a
 * unit means changing all three together.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import S0.d_2;

import modelli.TeslaValues;

import listeners.ButtonClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import binding.ConversioneBinding;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.List;

public final class FragmentConversioneGaussTesla extends GeneralFragmentMulticonversione {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Unit names in spinner order. They are assigned only in onViewCreated and read again by
     * performCalculation as the labels for the results.
     */
    public List<String> unitaMisure;

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(new int[]{2131952762});
        // Each guide entry pairs a unit name with its description, in the same seven-unit order as
        // the spinner.
        guideContent.parameters = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(R.string.unit_microtesla, new int[]{2131952802}),
                new ParametroGuida(R.string.unit_millitesla, new int[]{2131952807}),
                new ParametroGuida(R.string.unit_tesla, new int[]{2131952982}),
                new ParametroGuida(R.string.unit_kilotesla, new int[]{2131952778}),
                new ParametroGuida(R.string.unit_gauss, new int[]{2131952737}),
                new ParametroGuida(R.string.unit_kilogauss, new int[]{2131952775}),
                new ParametroGuida(R.string.unit_megagauss, new int[]{2131952799})
                        });
        return guideContent;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The names are resolved here and not in a field initializer because getString needs the
        // fragment to be attached to a context.
        unitaMisure = d_2.asList(new String[]{
                getString(R.string.unit_microtesla),
                getString(R.string.unit_millitesla),
                getString(R.string.unit_tesla),
                getString(R.string.unit_kilotesla),
                getString(R.string.unit_gauss),
                getString(R.string.unit_kilogauss),
                getString(R.string.unit_megagauss)
                });

        ConversioneBinding binding = this.binding;
        d_2.N(binding);
        binding.descrizioneTextview.setText(2131953292);

        Spinner spinner = (Spinner) binding.umisuraSpinner;
        d_2.F0(spinner, unitaMisure);

        ((Button) binding.calcolaButton).setOnClickListener(new ButtonClickListener(this, 6));
    }

    @Override
    public final boolean performCalculation() {
        d_2.y0(this);

        // When shouldShowAction holds, only showAction runs and the method returns false without
        // reading or converting anything.
        if (shouldShowAction()) {
            showAction();
            return false;
        }
        reloadActivity();

        try {
            // Lets the checked exceptions thrown by the Kotlin helpers be caught below
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            TeslaValues valori = new TeslaValues();

            ConversioneBinding binding = this.binding;
            d_2.N(binding);
            double valore = d_2.B0((EditText) binding.inputEdittext);

            int umisuraPosition = ((Spinner) binding.umisuraSpinner).getSelectedItemPosition();
            // Example: position 4 with input 10 sets only valori.gauss to 10 before converti. An
            // index outside 0..6 throws IllegalArgumentException, which neither catch block below
            // handles.
            switch (umisuraPosition) {
                case 0:
                    valori.microtesla = valore;
                    break;
                case 1:
                    valori.millitesla = valore;
                    break;
                case 2:
                    valori.tesla = valore;
                    break;
                case 3:
                    valori.kilotesla = valore;
                    break;
                case 4:
                    valori.gauss = valore;
                    break;
                case 5:
                    valori.kilogauss = valore;
                    break;
                case 6:
                    valori.megagauss = valore;
                    break;
                default:
                    throw new IllegalArgumentException("Posizione umisura spinner non gestita: " + umisuraPosition);
            }

            // Runs after the switch has set exactly one field. The seven fields read next are then
            // formatted in the spinner's unit order.
            valori.converti();

            List<String> risultati = d_2.asList(new String[]{
                    d_2.formatNumber(16, 0, valori.microtesla),
                    d_2.formatNumber(16, 0, valori.millitesla),
                    d_2.formatNumber(16, 0, valori.tesla),
                    d_2.formatNumber(16, 0, valori.kilotesla),
                    d_2.formatNumber(16, 0, valori.gauss),
                    d_2.formatNumber(16, 0, valori.kilogauss),
                    d_2.formatNumber(16, 0, valori.megagauss)
            });
            List<String> unitaMisure = this.unitaMisure;
            // unitaMisure is set only in onViewCreated. If a calculation runs before that,
            // throwUninitialized is called with the field name and the branch ends with a throw.
            if (unitaMisure == null) {
                d_2.throwUninitialized("unitaMisure");
                throw null;
            }
            // The first argument is null, so only the formatted values and the unit names are
            // passed, with no quantity labels.
            showResults(null, risultati, unitaMisure);
            return true;

        } catch (NessunParametroException e) {
            // Both failure paths hide earlier results before reporting, so old values are not left
            // on screen next to an error.
            hideResults();
            showMissingParameter();
        } catch (ParametroNonValidoException e) {
            hideResults();
            showInvalidParameter(e);
        }

        // Reached only through one of the catch blocks; false means nothing was converted.
        return false;
    }
}
