/*
 * Converts a power value entered in one unit into the five units listed on the spinner and shows
 * them all. onAttach creates the DefaultValues whose settings are passed to PotenzaConverter.
 * onViewCreated fills the spinner with the five unit labels and wires the calculate button back to
 * this fragment. performCalculation reads the input and sets the one converter field chosen by the
 * spinner position. It then runs convert() and shows the five fields formatted in the same order,
 * so the label ids, help entries, switch cases and results list must stay aligned.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import units.DefaultSettings;

import defaults.DefaultValues;

import utils.Utils;

import collections.CollectionUtils;

import converters.PotenzaConverter;

import listeners.ButtonClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import guide.GuideContent;

import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FragmentConversionePotenza extends GeneralFragmentMulticonversione {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Created in onAttach; performCalculation reads it and fails through Utils if the fragment was
     * never attached.
     */
    public DefaultValues defaultValues;
    /**
     * Unit labels resolved in onViewCreated; the label at index i belongs both to spinner position
     * i and to result row i.
     */
    public ArrayList unitaMisure;

    @Override
    public final GuideContent getHelpPage() {
        GuideContent output = new GuideContent();
        output.descrizione = new DescrizioneGuida(new int[]{2131952864});
        output.parametri = Utils.asList(new ParametroGuida[]{
            new ParametroGuida(2131954369, new int[]{2131953011}),
            new ParametroGuida(2131954314, new int[]{2131952779}),
            new ParametroGuida(2131954287, new int[]{2131952751}),
            new ParametroGuida(2131954267, new int[]{2131952574}),
            new ParametroGuida(2131954294, new int[]{2131952769})
        });
        return output;
    }

    @Override
    public final void onAttach(Context context) {
        Utils.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The settings built from this object feed a new PotenzaConverter on every calculation, so
        // it must exist before the first button press.
        defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        List tmpUniMisura = Utils.listOf(new Integer[]{
                2131954369,
                2131954314,
                2131954287,
                2131954267,
                2131954294
        });

        // Each string resource id is resolved to text in list order, so the first id becomes
        // spinner position 0, which the switch in performCalculation stores in watts.
        ArrayList list = new ArrayList(CollectionUtils.collectionSizeOrDefault(tmpUniMisura, 10));
        Iterator iterator = ((Iterable)tmpUniMisura).iterator();

        while(iterator.hasNext()) {
            int i = ((Number)iterator.next()).intValue();
            list.add(this.getString(i));
        }
        this.unitaMisure = list;

        binding.label.setText(2131953799);
        Spinner potenzaSpinner = (Spinner) binding.umisuraSpinner;
        Utils.checkNotNullExpressionValue(potenzaSpinner, "binding.umisuraSpinner");
        Utils.fillSpinner(potenzaSpinner, unitaMisure);

        Button bCalcola = (Button) binding.calculateButton;
        bCalcola.setOnClickListener(new ButtonClickListener(this, 10));
    }

    @Override
    public final boolean performCalculation() {
        Utils.hideKeyboard(this);

        // While calculation is blocked, the input is not read, no results change and false is
        // returned.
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
            DefaultValues dv = this.defaultValues;
            if (dv == null) {
                Utils.throwUninitializedPropertyAccessException("defaultValues");
                throw null;
            }

            DefaultSettings settings = dv.getDefaultSettings();
            PotenzaConverter converter = new PotenzaConverter(settings);
            EditText potenzaEditText = (EditText) binding.inputEdittext;
            Utils.checkNotNullExpressionValue(potenzaEditText, "binding.inputEdittext");
            double potenza = Utils.getDouble(potenzaEditText);

            Spinner sUnitaMisura = (Spinner) binding.umisuraSpinner;
            int pos = sUnitaMisura.getSelectedItemPosition();
            // Exactly one field is set from the input: for example position 2 with input 5 sets
            // megawatts to 5 and leaves the other four as the new converter holds them before
            // convert(). A position of -1, which Spinner returns when nothing is selected, or any
            // value above 4 reaches default and throws an IllegalArgumentException that neither
            // catch below handles.
            switch (pos) {
                case 0:
                    converter.watts = potenza;
                    break;
                case 1:
                    converter.kilowatts = potenza;
                    break;
                case 2:
                    converter.megawatts = potenza;
                    break;
                case 3:
                    converter.cv = potenza;
                    break;
                case 4:
                    converter.hp = potenza;
                    break;
                default:
                    throw new IllegalArgumentException("Posizione spinner umisura potenza non gestita: " + pos);
            }

            converter.convert();

            // Values are read back in spinner order, so each formatted value lines up with its
            // label in unitaMisure.
            List risultati = Utils.listOf(new String[]{
                    Utils.doubleToString(3, 0, converter.watts),
                    Utils.doubleToString(3, 0, converter.kilowatts),
                    Utils.doubleToString(3, 0, converter.megawatts),
                    Utils.doubleToString(3, 0, converter.cv),
                    Utils.doubleToString(3, 0, converter.hp)
            });

            showResults(null, risultati, this.unitaMisure);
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
