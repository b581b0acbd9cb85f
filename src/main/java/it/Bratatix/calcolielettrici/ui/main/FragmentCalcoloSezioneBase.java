/*
 * Sets up the shared inputs of the conductor calculations and turns them into a
 * DatiCalcoloSezione. onAttach creates defaultValues and tempFormatter. initViews then wires the
 * edit texts, fills both unit spinners, applies the defaults, and resets voltage, cos phi and load
 * units whenever the current type changes. buildInputData reads voltage, load, length, conductor
 * and cos phi, converting the load by its selected unit. calcolaCorrente and getMaxCadutaPercent
 * build on those readings. The view fields must be assigned before initViews, onStart or any
 * calculation, or the uninitialized-field check ends the call with an exception.
 */
package it.Bratatix.calcolielettrici.ui.main;

import app.core.Ampere;
import app.core.ApparentPowerScale;
import app.core.ConduttoreLunghezzaUnita;
import app.core.Horsepower;
import app.core.ImperialHorsepower;
import app.core.Kiloampere;
import app.core.KilovoltAmpere;
import app.core.Kilowatt;
import app.core.LengthUnit;
import app.core.MechanicalPowerScale;
import app.core.Megawatt;
import app.core.MegavoltAmpere;
import app.core.Milliampere;
import app.core.Percent;
import app.core.ReactivePowerScale;
import app.core.Volt;
import app.core.VoltAmpere;
import app.core.Watt;

import app.defaults.AppSettings;
import app.privacy.TempFormatter;

import utils.AppUtils;
import utils.FragmentUtils;
import views.ViewUtils;

import electrical.CableSizing;
import electrical.CalcoliIntensita;
import electrical.DatiCalcoloSezione;
import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.ui.TypedSpinner;
import it.lannono.androidutils.ui.view.PopulatedSpinner;

import java.util.List;

import widgets.SpinnerItem;

/**
 * Fragment di base con i parametri comuni ai calcoli sui conduttori.
 */
public class FragmentCalcoloSezioneBase extends GeneralFragmentCalcolo {
    /**
     * These public view fields start null. Each getter and each direct read below stops with an
     * exception through AppUtils.throwUninitialized followed by throw null, so the fields must be
     * assigned before they are used.
     */
    public TipoCorrenteView tipoCorrenteView;
    public EditText tensioneEditText;
    public EditText caricoEditText;
    public EditText cosPhiEditText;
    public TextView cosPhiTextView;
    public EditText lunghezzaEditText;
    public LunghezzaSpinner lunghezzaSpinner;
    public ConduttoreSpinner conduttoreSpinner;
    public EditText maxCadutaEditText;
    public TypedSpinner spinnerUmisuraCarico;
    public TypedSpinner spinnerUmisuraCaduta;
    /**
     * Created in onAttach. Horsepower loads, initViews and the current-type listener all read it,
     * so none of them may run before attachment.
     */
    public AppSettings defaultValues;
    /**
     * Also created in onAttach, from requireContext, and read through getTempFormatter.
     */
    public TempFormatter tempFormatter;

    /**
     * Popola lo spinner delle unità di misura del carico in base al tipo di corrente.
     */
    public static void setupSpinnerUmisuraCarico(TipoCorrente tipo, TypedSpinner spinner) {
        // Only tipo is checked for null. A null spinner fails at setItems.
        AppUtils.checkParameterNotNull(tipo, "tipoCorrente");
        // Direct current gets seven units: watt, kilowatt, ampere, imperial horsepower, megawatt,
        // milliampere and kiloampere. Any other type gets the same seven followed by VA, kVA and
        // MVA, which makes ten. Apparent-power units are therefore offered only when the current
        // type is not CONTINUA.
        List<SpinnerItem> ca = AppUtils.toList(tipo == TipoCorrente.CONTINUA ? new SpinnerItem[]{Watt.getInstance(), Kilowatt.Companion.getInstance(), Ampere.Companion.getInstance(), ImperialHorsepower.Companion.getInstance(), Megawatt.Companion.getInstance(), Milliampere.Companion.getInstance(), Kiloampere.Companion.getInstance()} : new SpinnerItem[]{Watt.getInstance(), Kilowatt.Companion.getInstance(), Ampere.Companion.getInstance(), ImperialHorsepower.Companion.getInstance(), Megawatt.Companion.getInstance(), Milliampere.Companion.getInstance(), Kiloampere.Companion.getInstance(), VoltAmpere.Companion.getInstance(), KilovoltAmpere.Companion.getInstance(), MegavoltAmpere.Companion.getInstance()});
        spinner.setItems(ca);
    }

    public final TipoCorrenteView getTipoCorrenteView() {
        TipoCorrenteView tipoCorrenteView = this.tipoCorrenteView;
        if (tipoCorrenteView != null) {
            return tipoCorrenteView;
        }
        AppUtils.throwUninitialized("tipoCorrenteView");
        throw null;
    }

    /**
     * Returns the load current. A current entered directly through the load unit is returned as it
     * is, and otherwise CalcoliIntensita derives one. A NessunParametroException from building the
     * input yields 0, so a caller cannot tell a missing field from a zero current.
     * ParametroNonValidoException still reaches the caller.
     */
    public final double calcolaCorrente(EditText editText, TypedSpinner spinner) throws ParametroNonValidoException {
        try {
            // NessunParametroException viene lanciata senza essere dichiarata
            if (false) {
                throw (NessunParametroException) null;
            }
            DatiCalcoloSezione inputCalcoli = buildInputData(editText, spinner);
            double valore = inputCalcoli.getCurrent();
            // Only an exact 0 in valore makes CalcoliIntensita compute the current from
            // the whole input. Any other value is returned unchanged.
            if (valore == 0.0d) {
                valore = CalcoliIntensita.calculateCurrent(inputCalcoli);
            }
            return valore;
        } catch (NessunParametroException e) {
            return 0.0d;
        }
    }

    /**
     * Crea l'oggetto con i dati che saranno forniti ai motori di calcolo.
     * @return l'oggetto con i dati inseriti dall'utente
     */
    public final DatiCalcoloSezione buildInputData(EditText caricoEditText, TypedSpinner umisuraCarico) throws NessunParametroException, ParametroNonValidoException {
        DatiCalcoloSezione dati = new DatiCalcoloSezione();
        // Voltage and current type are always read, even when no load field is given.
        dati.setType(this.getTipoCorrenteView().getSelectedItem());
        dati.setVoltage(ViewUtils.parseDouble(getTensioneEditText()));
        // The load is optional here. With a null field or spinner, none of the powers or the
        // current is set.
        if (caricoEditText != null && umisuraCarico != null) {
            double valoreCarico = ViewUtils.parseDouble(caricoEditText);
            SpinnerItem unitaMisuraCarico = umisuraCarico.getSelectedItem();
            // A mechanical-power unit other than Horsepower converts the entered value into active
            // power itself. Horsepower is excluded here so that it reaches the settings-based
            // branch below.
            if (unitaMisuraCarico instanceof MechanicalPowerScale && !(unitaMisuraCarico instanceof Horsepower)) {
                dati.setActivePower(((MechanicalPowerScale) unitaMisuraCarico).convert(valoreCarico));
            } else {
                // Horsepower takes the multiplier of the settings, not its own.
                if (unitaMisuraCarico instanceof Horsepower) {
                    AppSettings defaultValues = this.defaultValues;
                    if (defaultValues == null) {
                        AppUtils.throwUninitialized("defaultValues");
                        throw null;
                    }
                    // For example, a settings factor of 700 and an entered value of 2 set an
                    // active power of 1400.
                    dati.setActivePower(defaultValues.getDefaultHorsepower().getFactor() * valoreCarico);
                } else if (unitaMisuraCarico instanceof ConduttoreLunghezzaUnita) {
                    // A ConduttoreLunghezzaUnita unit sets the current rather than a power. A
                    // nonzero value set here is what calcolaCorrente returns without calling
                    // CalcoliIntensita.
                    dati.setCurrent(((ConduttoreLunghezzaUnita) unitaMisuraCarico).convert(valoreCarico));
                } else if (unitaMisuraCarico instanceof ApparentPowerScale) {
                    dati.setApparentPower(((ApparentPowerScale) unitaMisuraCarico).convert(valoreCarico));
                } else if (unitaMisuraCarico instanceof ReactivePowerScale) {
                    dati.setReactivePower(((ReactivePowerScale) unitaMisuraCarico).convert(valoreCarico));
                } else {
                    // Reached by a selected unit that matches none of the types above. That
                    // includes a null selection, since instanceof is false for null.
                    String unitaCaricoImpostata = umisuraCarico.getSelectedText();
                    throw new IllegalArgumentException("Unita di misura impostata non gestita: " + unitaCaricoImpostata);
                }
            }
        }
        CableSizing cadutaParams = new CableSizing();
        PopulatedSpinner spinnerLunghezza = this.lunghezzaSpinner;
        if (spinnerLunghezza == null) {
            AppUtils.throwUninitialized("lunghezzaSpinner");
            throw null;
        }
        // With no length unit selected, the length field is not read at all and the cable length
        // stays 0.
        LengthUnit unitaLunghezza = (LengthUnit) spinnerLunghezza.getSelectedItem();
        double lunghezza = 0.0d;
        if (unitaLunghezza != null) {
            EditText editText = this.lunghezzaEditText;
            if (editText == null) {
                AppUtils.throwUninitialized("lunghezzaEditText");
                throw null;
            }
            // The typed length passes through the unit's convert, so the stored length depends on
            // the selected unit.
            lunghezza = unitaLunghezza.convert(ViewUtils.parseDouble(editText));
        }
        cadutaParams.setCableLength(lunghezza);
        // The conductor spinner getter fails when the field is unset, so the conductor is required
        // even when no load is given.
        cadutaParams.setConductorMaterial(this.getConduttoreSpinner().getSelectedConductor());
        dati.setSizing(cadutaParams);
        // Fields are parsed in the order voltage, load, length, cos phi. The first failing field
        // in that order decides which exception the caller sees, and cos phi is checked last.
        dati.setCosphi(ViewUtils.parseDouble(getCosPhiEditText()));
        return dati;
    }

    @Override
    public final void onAttach(Context context) {
        AppUtils.checkParameterNotNull(context, "context");
        super.onAttach(context);
        this.defaultValues = new AppSettings(context, 17);

        Context ctx = this.requireContext();
        AppUtils.checkExpressionNotNull(ctx, "requireContext()");
        tempFormatter = new TempFormatter(ctx, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        TipoCorrente tipo = this.getTipoCorrenteView().getSelectedItem();
        TypedSpinner spinner = this.spinnerUmisuraCarico;
        if (spinner != null) {
            setupSpinnerUmisuraCarico(tipo, spinner);
        } else {
            AppUtils.throwUninitialized("spinnerUmisuraCarico");
            throw null;
        }
    }

    /**
     * Sets up the views in order: edit-text preparation, focus on voltage, both unit spinners, the
     * current-type listener, then the defaults. defaultValues must already exist, so onAttach has
     * to run first.
     */
    public final void initViews() {
        ViewUtils.prepareEditText(this.getCosPhiEditText());
        EditText tensione = this.getTensioneEditText();
        EditText carico = this.caricoEditText;
        if (carico == null) {
            AppUtils.throwUninitialized("caricoEditText");
            throw null;
        }
        EditText cosPhi = this.getCosPhiEditText();
        EditText lunghezza = this.lunghezzaEditText;
        if (lunghezza == null) {
            AppUtils.throwUninitialized("lunghezzaEditText");
            throw null;
        }
        // The five numeric fields are prepared together. Caricamento and length are read straight
        // from their fields, and the others come through getters.
        FragmentUtils.setupEditTexts(this, tensione, carico, cosPhi, lunghezza, this.getMaxCadutaEditText());
        this.getTensioneEditText().requestFocus();
        TipoCorrente tipo = this.getTipoCorrenteView().getSelectedItem();
        TypedSpinner spinner = this.spinnerUmisuraCarico;
        if (spinner == null) {
            AppUtils.throwUninitialized("spinnerUmisuraCarico");
            throw null;
        }
        setupSpinnerUmisuraCarico(tipo, spinner);
        spinner = this.spinnerUmisuraCaduta;
        if (spinner == null) {
            AppUtils.throwUninitialized("spinnerUmisuraCaduta");
            throw null;
        }
        Percent perditeCarico = Percent.Companion.getInstance();
        Volt posizioneCaduta = Volt.Companion.getInstance();
        // The drop spinner holds only Percent and Volt. getMaxCadutaPercent
        // rejects any other selection.
        spinner.setItems(perditeCarico, posizioneCaduta);
        // A change of current type resets voltage and cos phi to their defaults and rebuilds the
        // load list.
        this.getTipoCorrenteView().setOnItemSelectedListener(tipoCorrente -> {
            defaultValues.applyCurrentForVoltageDefault(tipoCorrente, getTensioneEditText(), getTensioneEditText());
            defaultValues.applyCosPhiDefault(tipoCorrente, cosPhiTextView, getCosPhiEditText());
            setupSpinnerUmisuraCarico(tipoCorrente, spinnerUmisuraCarico);
            return kotlin.Unit.INSTANCE;
        });
        AppSettings defaults = this.defaultValues;
        if (defaults == null) {
            AppUtils.throwUninitialized("defaultValues");
            throw null;
        }
        LunghezzaSpinner spinnerLunghezza = this.lunghezzaSpinner;
        if (spinnerLunghezza == null) {
            AppUtils.throwUninitialized("lunghezzaSpinner");
            throw null;
        }
        defaults.applyLengthUnitDefault(spinnerLunghezza);
        defaults = this.defaultValues;
        if (defaults == null) {
            AppUtils.throwUninitialized("defaultValues");
            throw null;
        }
        // Unlike the listener, this only fills an empty voltage field, so a value already typed
        // survives initViews but not a later change of current type.
        defaults.applyCurrentForVoltageDefaultIfEmpty(this.getTipoCorrenteView().getSelectedItem(), this.getTensioneEditText(), this.getTensioneEditText());
        defaults = this.defaultValues;
        if (defaults == null) {
            AppUtils.throwUninitialized("defaultValues");
            throw null;
        }
        tipo = this.getTipoCorrenteView().getSelectedItem();
        TextView cosPhiLabel = this.cosPhiTextView;
        if (cosPhiLabel == null) {
            AppUtils.throwUninitialized("cosPhiTextView");
            throw null;
        }
        // cos phi gets the same treatment: its label and field receive the default only when the
        // field is empty.
        defaults.applyCosPhiDefaultIfEmpty(tipo, cosPhiLabel, this.getCosPhiEditText());
        defaults = this.defaultValues;
        if (defaults == null) {
            AppUtils.throwUninitialized("defaultValues");
            throw null;
        }
        defaults.applyMaxVoltageDropDefault(this.getMaxCadutaEditText());
    }

    public final ConduttoreSpinner getConduttoreSpinner() {
        ConduttoreSpinner conduttoreSpinner = this.conduttoreSpinner;
        if (conduttoreSpinner != null) {
            return conduttoreSpinner;
        }
        AppUtils.throwUninitialized("conduttoreSpinner");
        throw null;
    }

    public final EditText getCosPhiEditText() {
        EditText cosPhiEditText = this.cosPhiEditText;
        if (cosPhiEditText != null) {
            return cosPhiEditText;
        }
        AppUtils.throwUninitialized("cosPhiEditText");
        throw null;
    }

    public final EditText getMaxCadutaEditText() {
        EditText editText = this.maxCadutaEditText;
        if (editText != null) {
            return editText;
        }
        AppUtils.throwUninitialized("maxCadutaEditText");
        throw null;
    }

    /**
     * Indica la percentuale permessa per la caduta di tensione. Se nello spinner è stata
     * scelta una caduta percentuale, indica il suo valore, altrimenti lo
     * calcola come rapporto tra caduta di tensione e tensione nominale.
     * @return la percentuale della caduta di tensione
     */
    public final double getMaxCadutaPercent() throws NessunParametroException, ParametroNonValidoException {
        double maxCadutaPercent;
        TypedSpinner spinner = this.spinnerUmisuraCaduta;
        if (spinner == null) {
            AppUtils.throwUninitialized("spinnerUmisuraCaduta");
            throw null;
        }
        SpinnerItem unitaMaxCaduta = spinner.getSelectedItem();
        // With Percent, the field already holds a percentage and is used as it is.
        if (unitaMaxCaduta instanceof Percent) {
            // The Percent branch does not need the voltage. The Volt branch below parses both
            // fields, so an empty voltage field can fail there.
            maxCadutaPercent = ViewUtils.parseDouble(getMaxCadutaEditText());
        } else {
            // Any selection other than Percent or Volt, including none, is reported with the
            // spinner position.
            if (!(unitaMaxCaduta instanceof Volt))
                throw new IllegalArgumentException("Posizione spinner max caduta non valida: " + this.spinnerUmisuraCaduta.getSelectedItemPosition());
            double maxCaduta = ViewUtils.parseDouble(getMaxCadutaEditText());
            double tensione = ViewUtils.parseDouble(getTensioneEditText());
            // For example, an 11.5 V drop at 230 V gives 11.5 × 100 / 230 = 5 %.
            maxCadutaPercent = maxCaduta * 100 / tensione;
        }
        // Accepted values lie in [0.1, 100). The negated comparisons also reject NaN and Infinity.
        // A voltage of 0 gives NaN with a drop of 0 and Infinity with a positive drop, and both
        // are thrown as invalid. A value of 0.05 is rejected as well.
        if (!(maxCadutaPercent >= 0.1) || !(maxCadutaPercent < 100.0))
            throw new ParametroNonValidoException(R.string.caduta_non_valida);
        return maxCadutaPercent;
    }

    public final TempFormatter getTempFormatter() {
        TempFormatter tempFormatter = this.tempFormatter;
        if (tempFormatter != null) {
            return tempFormatter;
        }
        AppUtils.throwUninitialized("tempFormatter");
        throw null;
    }

    public final EditText getTensioneEditText() {
        EditText editText = this.tensioneEditText;
        if (editText != null) {
            return editText;
        }
        AppUtils.throwUninitialized("tensioneEditText");
        throw null;
    }

    // Rilancia un'eccezione controllata senza doverla dichiarare
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
