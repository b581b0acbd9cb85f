/*
 * Converts an energy value entered in one of ten units (joules, watt-hours, Btu and calories with
 * their multiples) into all ten. performCalculation stores the input in one of four base
 * variables, turns that into joules, derives kilowatt-hours, then gets every output from joules or
 * kilowatt-hours. Where the input is already in Btu or calories, that figure is reused directly
 * instead of being converted back from joules. The label list from onViewCreated and the result
 * list share one order, which the switch positions follow.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import utils.Utils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.List;

import guide.GuideContent;

import listeners.ButtonClickListener;

public final class FragmentConversioneEnergia extends GeneralFragmentMulticonversione {

    public static final int defaultIndex = 0;

    /**
     * Its order must match the switch cases in performCalculation and the values list passed next
     * to it to showResults.
     */
    public List<String> unitaMisure;

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guide = new GuideContent();
        guide.descrizione = new DescrizioneGuida(new int[]{2131952640});
        guide.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954293, new int[]{2131952768}),
                new ParametroGuida(2131954306, new int[]{2131952780}),
                new ParametroGuida(2131954322, new int[]{2131952808}),
                new ParametroGuida(2131954370, new int[]{2131953012}),
                new ParametroGuida(2131954315, new int[]{2131952782}),
                new ParametroGuida(2131954328, new int[]{2131952816}),
                new ParametroGuida(2131954266, new int[]{2131952573}),
                new ParametroGuida(2131954269, new int[]{2131952583}),
                new ParametroGuida(2131954300, new int[]{2131952770}),
                new ParametroGuida(2131954319, new int[]{2131952797})
        });
        return guide;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        unitaMisure = Utils.asList(new String[]{
                getString(2131954293),
                getString(2131954306),
                getString(2131954322),
                getString(2131954370),
                getString(2131954315),
                getString(2131954328),
                getString(2131954266),
                getString(2131954269),
                getString(2131954300),
                getString(2131954319)
        });

        viewBinding.infoTextview.setText(2131952426);
        Utils.setSpinnerValues((Spinner) viewBinding.umisuraSpinner, unitaMisure);

        ((Button) viewBinding.calcolaButton).setOnClickListener(new ButtonClickListener(this, 5));
    }

    /**
     * Returns true after all ten values are shown; missing or invalid input hides the results and
     * returns false.
     */
    @Override
    public final boolean performCalculation() {
        Utils.hideKeyboard(this);
        if (!shouldShowAction()) {
            reloadActivity();
        } else {
            showInputError();
            return false;
        }

        try {
            double J, kWh, btu, caloria, rJ, rWh, rkWh, rMWh, rkJ, rMJ, rBtu, rCaloria, rKCaloria, rMCaloria;
            // The four bases start at 0, and the chain below treats 0 as not set. So an input of 0
            // leaves J at 0 and every output becomes 0.
            J = kWh = btu = caloria = 0.0;

            double valoreInserito = Utils.parseDouble((EditText) viewBinding.inputEdittext);
            // Joule units fill J and watt-hour units fill kWh, each scaled by its multiple. Btu
            // goes to btu, and the calorie units fill caloria.
            switch (((Spinner) viewBinding.umisuraSpinner).getSelectedItemPosition()) {
                case 0: // J
                    J = valoreInserito;
                    break;
                case 1: // kJ
                    J = valoreInserito * 1000;
                    break;
                case 2: // MJ
                    J = valoreInserito * 1000000;
                    break;
                case 3: // Wh
                    kWh = valoreInserito / 1000;
                    break;
                case 4: // kWh
                    kWh = valoreInserito;
                    break;
                case 5: // MWh
                    kWh = valoreInserito * 1000;
                    break;
                case 6: // Btu
                    btu = valoreInserito;
                    break;
                case 7: // Cal
                    caloria = valoreInserito;
                    break;
                case 8: // kCal
                    caloria = valoreInserito * 1000;
                    break;
                case 9: // MCal
                    caloria = valoreInserito * 1000000;
                    break;
                default:
                    throw new IllegalArgumentException("Posizione spinner umisura non gestita: " + ((Spinner) viewBinding.umisuraSpinner).getSelectedItemPosition());
            }

            // At most one base is non-zero after the switch, so this picks which one becomes
            // joules. When J was set directly, none apply and J is kept.
            if (btu != 0) {
                J = btu * 1055.06;
            } else if (kWh != 0) {
                J = kWh *  3600000;
            } else if (caloria != 0) {
                J = caloria * 4.18679;
            }

            // Joule-based, Btu and calorie inputs reach kWh only through J. Example: 7200 J gives
            // 7200 / 3600000 = 0.002 kWh.
            if (kWh == 0) {
                kWh = J / 3600000;
            }

            rJ = J;
            rkJ = J / 1000.0;
            rMJ = J / 1000000.0;
            // Example for an input of 2 Wh: kWh = 0.002, so J = 7200. That gives 2 Wh, 0.002 kWh,
            // 0.000002 MWh, 7200 J, 7.2 kJ and 0.0072 MJ.
            rWh = kWh * 1000;
            rkWh = kWh;
            rMWh = kWh / 1000.0;
            // Reuses the entered Btu or calorie figure when there is one, which avoids a round
            // trip through joules. Otherwise it divides J, so 7200 J gives about 6.824 Btu and
            // about 1719.69 cal.
            rBtu = btu != 0 ? btu : (J / 1055.06);
            rCaloria = caloria != 0 ? caloria : (J / 4.18679);
            rKCaloria = rCaloria / 1000.0;
            rMCaloria = rCaloria / 1000000.0;

            // Each value is formatted with the argument 10, in the same order as unitaMisure.
            List<String> values = Utils.asList(new String[]{
                    Utils.formatValue(rJ, 10),
                    Utils.formatValue(rkJ, 10),
                    Utils.formatValue(rMJ, 10),
                    Utils.formatValue(rWh, 10),
                    Utils.formatValue(rkWh, 10),
                    Utils.formatValue(rMWh, 10),
                    Utils.formatValue(rBtu, 10),
                    Utils.formatValue(rCaloria, 10),
                    Utils.formatValue(rKCaloria, 10),
                    Utils.formatValue(rMCaloria, 10)
            });

            showResults(null, values, unitaMisure);
            return true;
        } catch (NessunParametroException e) {
            hideResults();
            showMissingParameterError();
        } catch (ParametroNonValidoException e) {
            hideResults();
            showInvalidParameterError(e);
        }
        return false;
    }
}
