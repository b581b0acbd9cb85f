/*
 * Shared base for the cable temperature fragments: it reads the supply and load inputs into a
 * DatiInput and shows a final temperature computed from a maximum and a nominal current. onAttach
 * creates the defaults and formatter objects, setupViews wires the result animator, listeners and
 * initial defaults onto view fields that must already be assigned, and updateResult then formats
 * the value, animates it and colours it against the insulation temperature. getDatiInput converts
 * the load field according to the unit spinner position.
 */
package it.Bratatix.calcolielettrici.ui.main;

import defaults.DefaultValues;

import utils.TemperatureConverter;
import S0.d_2;

import calcoli.CadutaParams;
import model.DatiInput;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.a;
import androidx.core.content.ContextCompat;

import f1.SpinnerListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;

import formatters.PrefixFormatter;

import animation.ResultAnimator;

public abstract class FragmentTemperaturaCavoBase extends GeneralFragmentCalcolo {

    public static final int DEFAULT_INDEX = 0;

    /**
     * No method here assigns these views; setupViews, updateResult and getDatiInput dereference
     * them, so they must be set before those calls.
     */
    public TipoCorrenteView tipoCorrenteView;
    public TextView cosPhiTextView;
    public EditText tensioneEditText;
    public Spinner umisuraCaricoSpinner;
    public EditText caricoEditText;
    public EditText cosPhiEditText;
    public ConduttoreSpinner conduttoreSpinner;
    public TextView risultatoTextView;
    public ScrollView scrollView;

    public DefaultValues defaultValues;
    public PrefixFormatter tempFormatter;

    public ResultAnimator animationRisultati;

    /**
     * Final temperature = (Imax/In)^2 x (Tinsulation - Tambient) + Tambient, so the rise above
     * ambient scales with the square of the current ratio. Example: Imax 20, In 25, insulation 70,
     * ambient 30 gives 0.64 x 40 + 30 = 55.6, below 70; Imax equal to In gives exactly the
     * insulation temperature.
     */
    public final void updateResult(double correnteMassima, double correnteNominale,
                                   int temperaturaIsolante,
                                   int temperaturaAmbiente) throws ParametroNonValidoException {
        double temperaturaFinale;

        // A negative maximum current is rejected, while a zero or negative nominal current or
        // insulation temperature yields NaN, which is still formatted and shown.
        if (correnteMassima < 0) {
            throw new ParametroNonValidoException(2131953806);
        } else if (correnteNominale <= 0 || temperaturaIsolante <= 0) {
            temperaturaFinale = Double.NaN;
        } else {
            double rapportoIMax_Inenn = correnteMassima / correnteNominale;

            temperaturaFinale = Math.pow(rapportoIMax_Inenn, 2)
                    * ((double) temperaturaIsolante - temperaturaAmbiente)
                    + temperaturaAmbiente;
        }

        double temperaturaFinaleF = TemperatureConverter.convert(temperaturaFinale);
        risultatoTextView.setText(String.format("%s %s  /  %s %s",
                d_2.formatNumber(1, 0, temperaturaFinale),
                getString(2131954282),
                d_2.formatNumber(1, 0, temperaturaFinaleF),
                getString(2131954283)));

        animationRisultati.start(scrollView);

        // The result is highlighted when it reaches the insulation temperature
        if (temperaturaFinale >= temperaturaIsolante) {
            risultatoTextView.setTextColor(ContextCompat.getColor(requireContext(), 2131099715));
        } else {
            // Also reached for NaN, since any comparison with NaN is false.
            risultatoTextView.setTextColor(ContextCompat.getColor(requireContext(), 2131099716));
        }
    }

    public final void stopAnimation() {
        animationRisultati.stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach so the defaults exist before setupViews applies them.
        defaultValues = new DefaultValues(context, 8);
        tempFormatter = new PrefixFormatter(requireContext(), 4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts to the main looper, so the task runs on a later message after onResume has
        // returned.
        new Handler(Looper.getMainLooper()).post(new a(this, 14));
    }

    /**
     * Must run before updateResult and stopAnimation, which use the animator created here; the
     * defaults are applied last so they match the current type already selected.
     */
    public final void setupViews() {
        animationRisultati = new ResultAnimator(risultatoTextView);
        animationRisultati.initialize();

        d_2.L(this,
                getTensioneEditText(),
                getCaricoEditText(),
                getCosPhiEditText());
        d_2.G0(umisuraCaricoSpinner,
                2131954369,
                2131954314,
                2131954259,
                2131954287);
        // Both listeners share one class and differ only in the integer passed along with this
        // fragment.
        tipoCorrenteView.setOnItemSelectedListener(new SpinnerListener(this, 0));
        d_2.Q0(umisuraCaricoSpinner, new SpinnerListener(this, 1));

        defaultValues.applyLoadDefaults(tipoCorrenteView.getSelectedItem(),
                getTensioneEditText(),
                getCaricoEditText());
        defaultValues.applyCosPhiDefaults(tipoCorrenteView.getSelectedItem(),
                getCosPhiTextView(),
                getCosPhiEditText());
    }

    public final DatiInput getDatiInput() {
        DatiInput datiInput = new DatiInput();

        datiInput.setTipoCorrente(tipoCorrenteView.getSelectedItem());
        datiInput.setTensione(d_2.B0(getTensioneEditText()));

        double caricoInput = d_2.B0(getCaricoEditText());

        // Positions follow the unit order set in setupViews()
        switch (umisuraCaricoSpinner.getSelectedItemPosition()) {
            case 0:
                datiInput.setPotenza(caricoInput);
                break;
            case 1:
                // Position 1 multiplies by 1,000: an input of 2.5 is stored as 2500.
                datiInput.setPotenza(1_000 * caricoInput);
                break;
            case 2:
                datiInput.setPotenzaApparente(caricoInput);
                break;
            case 3:
                // Position 3 is horsepower: the input is scaled by the default horsepower factor.
                datiInput.setPotenza(defaultValues.getDefaultHorsepower().getFactor()
                        * caricoInput);
                break;
            // Also hit when nothing is selected, since getSelectedItemPosition then returns -1.
            default:
                throw new IllegalArgumentException("Posizione spinner umisura carico non " +
                        "gestita: " + umisuraCaricoSpinner.getSelectedItemPosition());
        }

        // The selected conductor travels inside a fresh CadutaParams attached to the input.
        CadutaParams params = new CadutaParams();
        params.setConductor(getConduttoreSpinner().getSelectedConductor());
        datiInput.parametriCaduta = params;

        datiInput.setCosPhi(d_2.B0(getCosPhiEditText()));

        return datiInput;
    }

    public final TextView getCosPhiTextView() {
        return cosPhiTextView;
    }

    public final EditText getTensioneEditText() {
        return tensioneEditText;
    }

    public final EditText getCaricoEditText() {
        return caricoEditText;
    }

    public final EditText getCosPhiEditText() {
        return cosPhiEditText;
    }

    public final ConduttoreSpinner getConduttoreSpinner() {
        return conduttoreSpinner;
    }

    public final PrefixFormatter getTempFormatter() {
        return tempFormatter;
    }

    public final DefaultValues getDefaultValues() {
        return defaultValues;
    }
}
