/*
 * Converts a pressure entered in one of fourteen units into all fourteen and shows them as a list.
 * onViewCreated resolves the fourteen unit labels into unitaMisure, fills the spinner with them
 * and wires the calculate button. performCalculation maps the selected spinner position onto a
 * PressioneConverter field, runs convert() and formats the values back in the same order. Three of
 * the units have no field of their own: they are written to and read from the pascal field with a
 * fixed power-of-ten factor. Spinner order, help entries, the switch and the results list must
 * stay in step.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import utils.Utils;

import converters.PressioneConverter;

import listeners.ButtonClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;

import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.List;

public final class FragmentConversionePressione extends GeneralFragmentMulticonversione {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Set in onViewCreated; both the spinner and the result rows depend on it, and
     * performCalculation fails through Utils if the view was never created.
     */
    public List unitaMisure;

    @Override
    public final GuideContent getHelpPage() {
        GuideContent output = new GuideContent();
        output.descrizione = new DescrizioneGuida(new int[]{2131952644});
        // Help entries use the same unit order as the labels built in onViewCreated.
        output.parametri = Utils.asList(new ParametroGuida[]{new ParametroGuida(R.string.unit_bar, new int[]{2131952567}),
                new ParametroGuida(R.string.unit_pascal, new int[]{2131952834}),
                new ParametroGuida(R.string.unit_ettopascal, new int[]{2131952752}),
                new ParametroGuida(R.string.unit_kilopascal, new int[]{2131952781}),
                new ParametroGuida(R.string.unit_megapascal, new int[]{2131952815}),
                new ParametroGuida(R.string.unit_atmosphere, new int[]{2131952565}),
                new ParametroGuida(R.string.unit_newton_cm2, new int[]{2131952819}),
                new ParametroGuida(R.string.unit_pound_inch2, new int[]{2131952878}),
                new ParametroGuida(R.string.unit_pound_foot2, new int[]{2131952877}),
                new ParametroGuida(R.string.unit_mmh2o, new int[]{2131952809}),
                new ParametroGuida(R.string.unit_inh2o, new int[]{2131952763}),
                new ParametroGuida(R.string.unit_kilogram_centimetre2, new int[]{2131952773}),
                new ParametroGuida(R.string.unit_mmhg, new int[]{2131952810}),
                new ParametroGuida(R.string.unit_inhg, new int[]{2131952764})});
        return output;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // One slot per unit; the index written below is the spinner position that the switch in
        // performCalculation later tests.
        String[] tmpArray = new String[14];

        String s;

        int i = 0;
        s = this.getString(R.string.unit_bar);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_bar)");
        tmpArray[i] = s;

        int i1 = 1;
        s = this.getString(R.string.unit_pascal);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_pascal)");
        tmpArray[i1] = s;

        int i2 = 2;
        s = this.getString(R.string.unit_ettopascal);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_ettopascal)");
        tmpArray[i2] = s;

        int i3 = 3;
        s = this.getString(R.string.unit_kilopascal);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_kilopascal)");
        tmpArray[i3] = s;

        int i4 = 4;
        s = this.getString(R.string.unit_megapascal);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_megapascal)");
        tmpArray[i4] = s;

        int i5 = 5;
        s = this.getString(R.string.unit_atmosphere);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_atmosphere)");
        tmpArray[i5] = s;

        int i6 = 6;
        s = this.getString(R.string.unit_newton_cm2);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_newton_cm2)");
        tmpArray[i6] = s;

        int i7 = 7;
        s = this.getString(R.string.unit_pound_inch2);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_pound_inch2)");
        tmpArray[i7] = s;

        int i8 = 8;
        s = this.getString(R.string.unit_pound_foot2);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_pound_foot2)");
        tmpArray[i8] = s;

        int i9 = 9;
        s = this.getString(R.string.unit_mmh2o);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_mmh2o)");
        tmpArray[i9] = s;

        int i10 = 10;
        s = this.getString(R.string.unit_inh2o);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_inh2o)");
        tmpArray[i10] = s;

        int i11 = 11;
        s = this.getString(R.string.unit_kilogram_centimetre2);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_kilogram_centimetre2)");
        tmpArray[i11] = s;

        int i12 = 12;
        s = this.getString(R.string.unit_mmhg);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_mmhg)");
        tmpArray[i12] = s;

        int i13 = 13;
        s = this.getString(R.string.unit_inhg);
        Utils.checkNotNullExpressionValue(s, "getString(R.string.unit_inhg)");
        tmpArray[i13] = s;


        // Every slot from 0 to 13 has been assigned above, so the list has exactly fourteen labels
        // in spinner order.
        this.unitaMisure = Utils.listOf(tmpArray);
        binding.label.setText(2131953823);

        Spinner pressioneSpinner = (Spinner) binding.umisuraSpinner;
        Utils.checkNotNullExpressionValue(pressioneSpinner, "binding.umisuraSpinner");
        List unitaMisure = this.unitaMisure;
        // The field was assigned just above, so this check only guards against it being unset
        // before the spinner is filled.
        if (unitaMisure == null) {
            Utils.throwUninitializedPropertyAccessException("unitaMisure");
            throw null;
        }
        Utils.fillSpinner(pressioneSpinner, unitaMisure);

        ((Button) binding.calculateButton).setOnClickListener(new ButtonClickListener(this, 11));
    }

    @Override
    public final boolean performCalculation() {
        Utils.hideKeyboard(this);

        if (isCalculationBlocked()) {
            onCalculationBlocked();
            return false;
        }

        prepareCalculation();
        try {
            // Declares the checked exceptions handled below
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            // The converter takes no constructor arguments here, so this fragment needs no setup
            // at attach time.
            PressioneConverter converter = new PressioneConverter();
            EditText pressioneEditText = (EditText) binding.inputEdittext;
            Utils.checkNotNullExpressionValue(pressioneEditText, "binding.inputEdittext");
            double pressione = Utils.getDouble(pressioneEditText);

            Spinner sUnitaMisuraPressione = (Spinner) binding.umisuraSpinner;
            int pos = sUnitaMisuraPressione.getSelectedItemPosition();
            // Exactly one input is set before convert(). Positions 2, 3 and 4 are scaled into
            // pascal: for example 3 at position 3 stores 3 * 1000 = 3000 in pascal. Any position
            // outside 0 to 13, including -1 when nothing is selected, throws an
            // IllegalArgumentException that the catches below do not handle.
            switch (pos) {
                case 0:
                    converter.bar = pressione;
                    break;
                case 1:
                    converter.pascal = pressione;
                    break;
                case 2:
                    converter.pascal = pressione * 100;
                    break;
                case 3:
                    converter.pascal = pressione * 1000;
                    break;
                case 4:
                    // Each multiplier here must equal the divisor in the matching results row, or
                    // that row stops giving back the entered value.
                    converter.pascal = pressione * 1000000;
                    break;
                case 5:
                    converter.atmosphere = pressione;
                    break;
                case 6:
                    converter.newtonPerCm2 = pressione;
                    break;
                case 7:
                    converter.poundPerInch2 = pressione;
                    break;
                case 8:
                    converter.poundPerFoot2 = pressione;
                    break;
                case 9:
                    converter.mmH2o = pressione;
                    break;
                case 10:
                    converter.inH2o = pressione;
                    break;
                case 11:
                    converter.kgfPerCm2 = pressione;
                    break;
                case 12:
                    converter.mmHg = pressione;
                    break;
                case 13:
                    converter.inHg = pressione;
                    break;
                default:
                    throw new IllegalArgumentException("Posizione spinner umisura pressione non valida: " + pos);
            }

            converter.convert();

            // Rows 2 to 4 are derived from pascal by the same factors used on input, so in the
            // earlier example row 3 shows 3000 / 1000 = 3. Every value goes through formatValue
            // with the argument 8.
            List risultati = Utils.listOf(new String[]{
                    Utils.formatValue(converter.bar, 8),
                    Utils.formatValue(converter.pascal, 8),
                    Utils.formatValue(converter.pascal / 100, 8),
                    Utils.formatValue(converter.pascal / 1000, 8),
                    Utils.formatValue(converter.pascal / 1000000, 8),
                    Utils.formatValue(converter.atmosphere, 8),
                    Utils.formatValue(converter.newtonPerCm2, 8),
                    Utils.formatValue(converter.poundPerInch2, 8),
                    Utils.formatValue(converter.poundPerFoot2, 8),
                    Utils.formatValue(converter.mmH2o, 8),
                    Utils.formatValue(converter.inH2o, 8),
                    Utils.formatValue(converter.kgfPerCm2, 8),
                    Utils.formatValue(converter.mmHg, 8),
                    Utils.formatValue(converter.inHg, 8)
            });

            // Requires onViewCreated to have run; these labels pair with risultati by index.
            List unitaMisure = this.unitaMisure;
            if (unitaMisure == null) {
                Utils.throwUninitializedPropertyAccessException("unitaMisure");
                throw null;
            }
            this.showResults(null, risultati, unitaMisure);
            return true;
        } catch (NessunParametroException e) {
            hideResults();
            showNoParametersError();
        } catch (ParametroNonValidoException e) {
            hideResults();
            showInvalidParameterError(e);
        }
        return false;
    }
}
