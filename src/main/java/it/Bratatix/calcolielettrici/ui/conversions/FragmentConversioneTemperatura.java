/*
 * Converts a temperature typed in one of three scales into the other two and shows all three
 * values. onViewCreated builds the unit list, fills the unit spinner with it and sets up the input
 * and button. calcolaConversione reads the spinner position and the input, and fills the other two
 * scales. It then passes titles, formatted values and the same unit list to mostraRisultati. On an
 * input error it hides the results and shows the matching error message instead.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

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

import java.util.List;

import listeners.ButtonClickListener;

import utils.TemperatureConverter;
import utils.Utils;

public final class FragmentConversioneTemperatura extends GeneralFragmentMulticonversione {
    /**
     * Unit labels built in onViewCreated and shared by the spinner and the result display; it
     * stays null until onViewCreated has run.
     */
    public List<String> unitaMisure;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String gradiC = getString(2131954282);
        String gradiF = getString(2131954283);
        String kelvin = getString(2131954284);
        // The order of this list fixes the spinner positions that the switch in calcolaConversione
        // relies on: position 0 goes through the Celsius formulas, 1 through the Fahrenheit
        // formula and 2 through the Kelvin one.
        unitaMisure = Utils.asList(new String[]{gradiC, gradiF, kelvin});
        binding.titoloTextview.setText(2131954111);
        Utils.setSpinnerList((Spinner) binding.umisuraSpinner, unitaMisure);
        Utils.setupNumericInput((EditText) binding.inputEdittext);
        ((Button) binding.calcolaButton).setOnClickListener(new ButtonClickListener(this, 14));
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent contenuto = new GuideContent();
        contenuto.descrizione = new DescrizioneGuida(new int[]{2131952647});
        contenuto.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954282, new int[]{2131952742}),
                new ParametroGuida(2131954283, new int[]{2131952744}),
                new ParametroGuida(2131954284, new int[]{2131952772})
        });
        return contenuto;
    }

    @Override
    public final boolean calcolaConversione() {
        Utils.hideKeyboard(this);
        // While calculation is blocked nothing is read, and the method falls through to return
        // false.
        if (isCalcoloBloccato())
            mostraCalcoloBloccato();
        else {
            iniziaCalcolo();
            try {
                double value = Utils.getDoubleValue((EditText) binding.inputEdittext);
                // The entry for the input unit itself is left at 0
                double c = 0.0;
                double f;
                double k;
                switch (((Spinner) binding.umisuraSpinner).getSelectedItemPosition()) {
                    case 0:
                        f = TemperatureConverter.celsiusToFahrenheit(value);
                        k = TemperatureConverter.celsiusToKelvin(value);
                        break;
                    case 1:
                        // Fahrenheit is turned into Celsius first, and Kelvin is derived from that
                        // Celsius value; for example 212 gives 180 / 1.8 = 100.
                        c = (value - 32d) / 1.8d;
                        // For example, -500 gives -532 / 1.8 ≈ -295.56, which is below -273.15, so
                        // the error path below runs and no results are shown.
                        if (c < -273.15d)
                            throw new ParametroNonValidoException(2131954117);
                        f = 0.0;
                        k = TemperatureConverter.celsiusToKelvin(c);
                        break;
                    case 2:
                        c = TemperatureConverter.kelvinToCelsius(value);
                        f = TemperatureConverter.celsiusToFahrenheit(c);
                        k = 0.0;
                        break;
                    default:
                        throw new IllegalArgumentException("Posizione spinner umisura non gestita: " + ((Spinner) binding.umisuraSpinner).getSelectedItemPosition());
                }

                List<String> titoli = Utils.asList(new String[]{getString(2131952144), getString(2131952449), getString(2131953398)});
                // Values must stay in the same order as titoli and unitaMisure, since
                // mostraRisultati receives the three lists side by side.
                List<String> risultati = Utils.asList(new String[]{Utils.formatNumber(2, 0, c), Utils.formatNumber(2, 0, f), Utils.formatNumber(2, 0, k)});

                mostraRisultati(titoli, risultati, unitaMisure);
                return true;
            } catch (NessunParametroException e) {
                nascondiRisultati();
                mostraErroreNessunParametro();
            } catch (ParametroNonValidoException e) {
                nascondiRisultati();
                mostraErroreParametro(e);
            }
        }
        // Reached when calculation is blocked or an input error was caught; true is returned only
        // after results were shown.
        return false;
    }
}
