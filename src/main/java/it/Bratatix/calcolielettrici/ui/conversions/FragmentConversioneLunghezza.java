/*
 * Converts a length typed by the user between ten units, from kilometres to nautical miles.
 * onViewCreated builds the unit names, fills the spinner with them and preselects the second
 * entry. performCalculation reads the input as a BigDecimal and stores it in the LengthValues
 * field that matches the selected position. It then lets converti fill the rest and shows every
 * value with a quantity label and its unit. Values stay BigDecimal until they are turned into
 * text.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import S0.d_2;

import modelli.LengthValues;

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

import java.math.BigDecimal;
import java.util.List;

public final class FragmentConversioneLunghezza extends GeneralFragmentMulticonversione {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Unit names in spinner order, kilometre first and nautical mile last. They are set in
     * onViewCreated and used as the unit labels of the results.
     */
    public List<String> umisure;

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(new int[]{2131952643});
        // Guide entries follow the same ten-unit order as the spinner.
        guideContent.parameters = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(R.string.unit_kilometer, new int[]{2131952777}),
                new ParametroGuida(R.string.unit_meter, new int[]{2131952801}),
                new ParametroGuida(R.string.unit_centimeter, new int[]{2131952604}),
                new ParametroGuida(R.string.unit_millimeter, new int[]{2131952806}),
                new ParametroGuida(R.string.unit_foot, new int[]{2131952847}),
                new ParametroGuida(R.string.unit_inch, new int[]{2131952851}),
                new ParametroGuida(R.string.unit_mil, new int[]{2131952805}),
                new ParametroGuida(R.string.unit_yard, new int[]{2131952753}),
                new ParametroGuida(R.string.unit_miles, new int[]{2131952804}),
                new ParametroGuida(R.string.unit_nautical_miles, new int[]{2131952803})
                        });
        return guideContent;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        umisure = d_2.asList(new String[]{
                getString(R.string.unit_kilometer),
                getString(R.string.unit_meter),
                getString(R.string.unit_centimeter),
                getString(R.string.unit_millimeter),
                getString(R.string.unit_foot),
                getString(R.string.unit_inch),
                getString(R.string.unit_mil),
                getString(R.string.unit_yard),
                getString(R.string.unit_miles),
                getString(R.string.unit_nautical_miles)
                });

        ConversioneBinding binding = this.binding;
        d_2.N(binding);
        binding.descrizioneTextview.setText(2131953427);
        Spinner spinner = (Spinner) binding.umisuraSpinner;
        d_2.F0(spinner, umisure);
        // Position 1 is the metre entry of umisure, so the screen starts on metres instead of on
        // kilometres at position 0.
        spinner.setSelection(1);
        ((Button) binding.calcolaButton).setOnClickListener(new ButtonClickListener(this, 7));
    }

    @Override
    public final boolean performCalculation() {
        d_2.y0(this);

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
            LengthValues valori = new LengthValues();

            ConversioneBinding binding = this.binding;
            d_2.N(binding);
            // A BigDecimal keeps the typed decimal exact; for example, 0.1 stays 0.1 and does not
            // become the nearest binary fraction, as a double would.
            BigDecimal valore = d_2.A0((EditText) binding.inputEdittext);

            ConversioneBinding binding1 = this.binding;
            d_2.N(binding1);
            int umisura = ((Spinner) binding1.umisuraSpinner).getSelectedItemPosition();

            // Example: position 4 with input 3 stores 3 in valori.piede only. Positions outside
            // 0..9 throw IllegalArgumentException, which neither catch block below handles.
            switch (umisura) {
                case 0: // chilometri
                    valori.kilometro = valore;
                    break;
                case 1: // metri
                    valori.metro = valore;
                    break;
                case 2: // centimetri
                    valori.centimetro = valore;
                    break;
                case 3: // millimetri
                    valori.millimetro = valore;
                    break;
                case 4: // piede
                    valori.piede = valore;
                    break;
                case 5: // pollici
                    valori.pollice = valore;
                    break;
                case 6: // mil
                    valori.mil = valore;
                    break;
                case 7: // yarda
                    valori.yarda = valore;
                    break;
                case 8: // miglia terrestri
                    valori.migliaTerrestri = valore;
                    break;
                case 9: // miglia nautiche
                    valori.migliaNautiche = valore;
                    break;
                default:
                    throw new IllegalArgumentException("Posizione spinner umisura lunghezza non gestita: " + umisura);
            }

            // Called once, after the switch has set exactly one field as the source value.
            valori.converti();

            // One label string per result. Like risultati below, the list must keep umisure's
            // order, from kilometre to nautical mile.
            List<String> quantita = d_2.asList(new String[]{
                    getString(2131953616),
                    getString(2131953617),
                    getString(2131953613),
                    getString(2131953618),
                    getString(2131953614),
                    getString(2131953615),
                    getString(2131953619),
                    getString(2131953622),
                    getString(2131953621),
                    getString(2131953620)
            });
            // The second argument differs by unit: 3 for kilometres and mil, 8 for both kinds of
            // mile, and 6 for the other six units.
            List<String> risultati = d_2.asList(new String[]{
                    d_2.M(valori.kilometro, 3),
                    d_2.M(valori.metro, 6),
                    d_2.M(valori.centimetro, 6),
                    d_2.M(valori.millimetro, 6),
                    d_2.M(valori.piede, 6),
                    d_2.M(valori.pollice, 6),
                    d_2.M(valori.mil, 3),
                    d_2.M(valori.yarda, 6),
                    d_2.M(valori.migliaTerrestri, 8),
                    d_2.M(valori.migliaNautiche, 8)
            });

            List<String> unitaMisure = this.umisure;
            // umisure is set only in onViewCreated. A calculation run before that calls
            // throwUninitialized with the field name and ends with a throw.
            if (unitaMisure == null) {
                d_2.throwUninitialized("umisure");
                throw null;
            }
            // quantita is passed as the first argument, so each value gets a label, unlike the
            // null passed by the conversions that show unit names only.
            showResults(quantita, risultati, unitaMisure);

            return true;

        } catch (NessunParametroException e) {
            // Both failure paths hide earlier results before reporting the problem.
            hideResults();
            showMissingParameter();
        } catch (ParametroNonValidoException e) {
            hideResults();
            showInvalidParameter(e);
        }

        // Reached only through a catch block; false means no result was shown.
        return false;
    }
}
