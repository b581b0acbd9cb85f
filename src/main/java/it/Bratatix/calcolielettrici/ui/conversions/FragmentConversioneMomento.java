/*
 * Converts a torque between four units, newton metre, kilogram metre, foot pound and inch pound,
 * using four local doubles and no model class. The entered value goes into the variable for the
 * selected spinner position. Newton metres are then derived from whichever variable is non-zero,
 * and the other units are derived from newton metres. The results follow the same order as
 * unitaMisure and the switch cases.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import S0.d_2;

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

public final class FragmentConversioneMomento extends GeneralFragmentMulticonversione {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Unit names in spinner order, set in onViewCreated and used as result labels.
     */
    public List<String> unitaMisure;

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(new int[]{2131952812});
        guideContent.parameters = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(R.string.unit_newton_metre, new int[]{2131952820}),
                new ParametroGuida(R.string.unit_kilogram_metre, new int[]{2131952776}),
                new ParametroGuida(R.string.unit_ft_lb, new int[]{2131952722}),
                new ParametroGuida(R.string.unit_in_lb, new int[]{2131952757})
        });
        return guideContent;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        unitaMisure = d_2.asList(new String[]{
                getString(R.string.unit_newton_metre),
                getString(R.string.unit_kilogram_metre),
                getString(R.string.unit_ft_lb),
                getString(R.string.unit_in_lb)
                });

        ConversioneBinding binding = this.binding;
        d_2.N(binding);
        binding.descrizioneTextview.setText(2131953507);

        Spinner spinner = (Spinner) binding.umisuraSpinner;
        d_2.F0(spinner, unitaMisure);

        ((Button) binding.calcolaButton).setOnClickListener(new ButtonClickListener(this, 8));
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
            ConversioneBinding binding = this.binding;
            d_2.N(binding);
            double valore = d_2.B0((EditText) binding.inputEdittext);
            // All four start at zero, and the steps below use zero to tell which unit was entered.
            // With an input of 0, every result is 0.
            double nm = 0;
            double kgm = 0;
            double ftlb = 0;
            double inlb = 0;

            int posizione = ((Spinner) binding.umisuraSpinner).getSelectedItemPosition();

            // Positions outside 0..3 throw IllegalArgumentException, which neither catch block
            // below handles.
            switch (posizione) {
                case 0: // Newton metro
                    nm = valore;
                    break;
                case 1: // Chilogrammo metro
                    kgm = valore;
                    break;
                case 2: // Piede libbra
                    ftlb = valore;
                    break;
                case 3: // Pollice libbra
                    inlb = valore;
                    break;
                default:
                    throw new IllegalArgumentException("Posizione umisura spinner momento non gestista: " + posizione);
            }

            // Only the entered unit can be non-zero, so at most one branch sets nm: kg·m times
            // 9.80665, ft·lb divided by 0.7375621483695506, or in·lb divided by 8.850745454036.
            // For a newton-metre input no branch applies, and nm keeps the value set by the
            // switch.
            if (kgm == 0) {
                if (ftlb == 0) {
                    if (inlb != 0)
                        nm = inlb / 8.850745454036;
                } else
                    nm = ftlb / 0.7375621483695506;
            } else
                nm = kgm * 9.80665;

            // Only units still at zero are filled from nm, so the entered unit keeps its typed
            // value exactly. Example: 2 kg·m gives nm 19.6133, ft·lb about 14.466 and in·lb about
            // 173.59.
            if (kgm == 0)
                kgm = nm / 9.80665;
            if (ftlb == 0)
                ftlb = nm * 0.7375621483695506;
            if (inlb == 0)
                inlb = nm * 8.850745454036;

            // Every value uses the same second argument, 5, in the order Nm, kg·m, ft·lb, in·lb.
            List<String> risultati = d_2.asList(new String[]{
                    d_2.g0(nm, 5),
                    d_2.g0(kgm, 5),
                    d_2.g0(ftlb, 5),
                    d_2.g0(inlb, 5)
            });
            List<String> unitaMisure = this.unitaMisure;
            // unitaMisure is set only in onViewCreated, so a calculation run earlier stops here
            // with a throw.
            if (unitaMisure == null) {
                d_2.throwUninitialized("unitaMisure");
                throw null;
            }
            showResults(null, risultati, unitaMisure);
            return true;

        } catch (NessunParametroException e) {
            // Both failure paths hide earlier results before reporting, and the method then
            // returns false.
            hideResults();
            showMissingParameter();
        } catch (ParametroNonValidoException e) {
            hideResults();
            showInvalidParameter(e);
        }

        return false;
    }
}
