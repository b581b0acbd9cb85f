package it.Bratatix.calcolielettrici.ui.main;

import units.CalcoloOption;
import units.CalcoloOptionBaseCompanion;
import units.CalcoloOptionCaricoCompanion;
import units.CalcoloOptionCavoCompanion;
import units.CalcoloOptionConduttureCompanion;
import units.CalcoloOptionFattoreCompanion;
import units.CalcoloOptionIsolanteCompanion;
import units.CalcoloOptionMaterialeCompanion;
import units.CalcoloOptionSezioneCompanion;
import units.CalcoloOptionSistema;
import units.CalcoloOptionUnitaCompanion;
import units.DefaultSettings;
import units.LunghezzaUnit;
import units.PerditeCarico;
import units.PosizioneCaduta;
import units.UnitaCaduta;
import units.UnitaCaricoCorrente;
import units.UnitaCaricoPotenza;
import units.UnitaCaricoTensione;

import defaults.DefaultValues;

import utils.Utils;

import calcoli.CadutaParams;
import calc.CalcoloCorrenteCompanion;
import calcoli.InputValues;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import listeners.IsolamentoListener;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import uicomponents.FragmentCalcoloSezioneBaseCompanion;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.ui.TypedSpinner;
import it.lannono.androidutils.ui.view.PopulatedSpinner;

import java.util.List;

import formatters.SpinnerAdapterFactory;

import widgets.SpinnerItem;

/**
 * Fragment di base con i parametri comuni ai calcoli sui conduttori.
 */
public class FragmentCalcoloSezioneBase extends GeneralFragmentCalcolo {
    public static final FragmentCalcoloSezioneBaseCompanion Companion = new FragmentCalcoloSezioneBaseCompanion();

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
    public DefaultValues defaultValues;
    public SpinnerAdapterFactory tempFormatter;

    /**
     * Popola lo spinner delle unità di misura del carico in base al tipo di corrente.
     */
    public static void setupSpinnerUmisuraCarico(TipoCorrente tipo, TypedSpinner spinner) {
        // The null check on tipo runs before the spinner is touched, so a null current type fails
        // without changing the list. The spinner itself is not checked.
        Utils.checkParameterNotNull(tipo, "tipoCorrente");
        // Direct current gets only the first seven options. Any other current type also gets
        // Isolante, Fattore and Sistema, added after those seven, so the shared options sit at the
        // same positions in both lists.
        List ca = Utils.listOf(tipo == TipoCorrente.CONTINUA ? new CalcoloOption[]{CalcoloOptionCaricoCompanion.getInstance(), CalcoloOptionSezioneCompanion.getInstance(), CalcoloOptionUnitaCompanion.getInstance(), CalcoloOptionBaseCompanion.getInstance(), CalcoloOptionCavoCompanion.getInstance(), CalcoloOptionConduttureCompanion.getInstance(), CalcoloOptionMaterialeCompanion.getInstance()} : new CalcoloOption[]{CalcoloOptionCaricoCompanion.getInstance(), CalcoloOptionSezioneCompanion.getInstance(), CalcoloOptionUnitaCompanion.getInstance(), CalcoloOptionBaseCompanion.getInstance(), CalcoloOptionCavoCompanion.getInstance(), CalcoloOptionConduttureCompanion.getInstance(), CalcoloOptionMaterialeCompanion.getInstance(), CalcoloOptionIsolanteCompanion.getInstance(), CalcoloOptionFattoreCompanion.getInstance(), (CalcoloOptionSistema) CalcoloOptionSistema.lazyInstance.getValue()});
        spinner.setItemsList((List) ca);
    }

    /**
     * Returns the assigned view, or fails through throwUninitialized. The throw null that follows
     * ends the path so the method needs no return value. The other getters below work the same
     * way.
     */
    public final TipoCorrenteView getTipoCorrenteView() {
        TipoCorrenteView tipoCorrenteView = this.tipoCorrenteView;
        if (tipoCorrenteView != null) {
            return tipoCorrenteView;
        }
        Utils.throwUninitialized("tipoCorrenteView");
        throw null;
    }

    public final double calcolaCorrente(EditText editText, TypedSpinner spinner) {
        try {
            // NessunParametroException viene lanciata senza essere dichiarata
            if (false) {
                throw (NessunParametroException) null;
            }
            InputValues inputCalcoli = buildInputData(editText, spinner);
            double valore = inputCalcoli.valore;
            // Only an exact 0 in valore makes CalcoloCorrenteCompanion compute the current from
            // the whole input. Any other value is returned unchanged.
            if (valore == 0.0d) {
                valore = CalcoloCorrenteCompanion.calcola(inputCalcoli);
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
    public final InputValues buildInputData(EditText caricoEditText, TypedSpinner umisuraCarico) {
        InputValues dati = new InputValues();
        dati.setTipoCorrente(this.getTipoCorrenteView().getSelectedItem());
        dati.setTensione(Utils.parseDouble(getTensioneEditText()));
        // The load is optional here. With a null field or spinner, none of potenza, corrente,
        // tensioneCarico or caduta is set.
        if (caricoEditText != null && umisuraCarico != null) {
            double valoreCarico = Utils.parseDouble(caricoEditText);
            SpinnerItem unitaMisuraCarico = umisuraCarico.getSelectedItem();
            // Only one load field is filled, chosen by the class of the selected unit. An unknown
            // unit class fails and the message shows the spinner's selected text.
            if (unitaMisuraCarico instanceof UnitaCaricoPotenza) {
                dati.setPotenza(((UnitaCaricoPotenza) unitaMisuraCarico).converti(valoreCarico));
            } else {
                // DefaultSettings is tested before UnitaCaricoCorrente, so an item that is both
                // takes the multiplier path.
                if (unitaMisuraCarico instanceof DefaultSettings) {
                    DefaultValues defaultValues = this.defaultValues;
                    if (defaultValues == null) {
                        Utils.throwUninitialized("defaultValues");
                        throw null;
                    }
                    // The current is the configured multiplier times the typed value. For example,
                    // a multiplier of 1000 and an entry of 2.5 give 2500.
                    dati.setCorrente(defaultValues.getSettings().getMoltiplicatore() * valoreCarico);
                } else if (unitaMisuraCarico instanceof UnitaCaricoCorrente) {
                    dati.setCorrente(((UnitaCaricoCorrente) unitaMisuraCarico).converti(valoreCarico));
                } else if (unitaMisuraCarico instanceof UnitaCaricoTensione) {
                    dati.setTensioneCarico(((UnitaCaricoTensione) unitaMisuraCarico).converti(valoreCarico));
                } else if (unitaMisuraCarico instanceof UnitaCaduta) {
                    dati.setCaduta(((UnitaCaduta) unitaMisuraCarico).converti(valoreCarico));
                } else {
                    String unitaCaricoImpostata = umisuraCarico.getSelectedText();
                    throw new IllegalArgumentException("Unita di misura impostata non gestita: " + unitaCaricoImpostata);
                }
            }
        }
        CadutaParams cadutaParams = new CadutaParams();
        PopulatedSpinner spinnerLunghezza = this.lunghezzaSpinner;
        if (spinnerLunghezza == null) {
            Utils.throwUninitialized("lunghezzaSpinner");
            throw null;
        }
        // With no length unit selected, the length stays 0 and the length field is neither checked
        // nor read.
        LunghezzaUnit unitaLunghezza = (LunghezzaUnit) spinnerLunghezza.getSelectedItem();
        double lunghezza = 0.0d;
        if (unitaLunghezza != null) {
            EditText editText = this.lunghezzaEditText;
            if (editText == null) {
                Utils.throwUninitialized("lunghezzaEditText");
                throw null;
            }
            lunghezza = unitaLunghezza.converti(Utils.parseDouble(editText));
        }
        cadutaParams.setLunghezza(lunghezza);
        cadutaParams.setConduttore(this.getConduttoreSpinner().getSelectedConductor());
        dati.cadutaParams = cadutaParams;
        // cosPhi is read for every current type, including direct current.
        dati.setCosPhi(Utils.parseDouble(getCosPhiEditText()));
        return dati;
    }

    @Override
    public final void onAttach(Context context) {
        Utils.checkParameterNotNull(context, "context");
        super.onAttach(context);
        this.defaultValues = new DefaultValues(context, 8);

        Context ctx = this.requireContext();
        Utils.checkExpressionNotNull(ctx, "requireContext()");
        tempFormatter = new SpinnerAdapterFactory(ctx, 4);
    }

    @Override
    public void onStart() {
        super.onStart();
        TipoCorrente tipo = this.getTipoCorrenteView().getSelectedItem();
        TypedSpinner spinner = this.spinnerUmisuraCarico;
        if (spinner != null) {
            setupSpinnerUmisuraCarico(tipo, spinner);
        } else {
            Utils.throwUninitialized("spinnerUmisuraCarico");
            throw null;
        }
    }

    /**
     * This needs all view fields assigned, and it needs onAttach to have run because it uses
     * defaultValues. Any field still unset fails through throwUninitialized.
     */
    public final void initViews() {
        Utils.prepareEditText(this.getCosPhiEditText());
        EditText tensione = this.getTensioneEditText();
        EditText carico = this.caricoEditText;
        if (carico == null) {
            Utils.throwUninitialized("caricoEditText");
            throw null;
        }
        EditText cosPhi = this.getCosPhiEditText();
        EditText lunghezza = this.lunghezzaEditText;
        if (lunghezza == null) {
            Utils.throwUninitialized("lunghezzaEditText");
            throw null;
        }
        Utils.bindEditTexts(this, tensione, carico, cosPhi, lunghezza, this.getMaxCadutaEditText());
        this.getTensioneEditText().requestFocus();
        TipoCorrente tipo = this.getTipoCorrenteView().getSelectedItem();
        TypedSpinner spinner = this.spinnerUmisuraCarico;
        if (spinner == null) {
            Utils.throwUninitialized("spinnerUmisuraCarico");
            throw null;
        }
        setupSpinnerUmisuraCarico(tipo, spinner);
        spinner = this.spinnerUmisuraCaduta;
        if (spinner == null) {
            Utils.throwUninitialized("spinnerUmisuraCaduta");
            throw null;
        }
        PerditeCarico perditeCarico = (PerditeCarico) PerditeCarico.lazyInstance.getValue();
        PosizioneCaduta posizioneCaduta = (PosizioneCaduta) PosizioneCaduta.lazyInstance.getValue();
        // The drop spinner holds only PerditeCarico and PosizioneCaduta. getMaxCadutaPercent
        // rejects any other selection.
        spinner.setItems(perditeCarico, posizioneCaduta);
        // Changes to the current type from here on are handled by IsolamentoListener. onStart only
        // rebuilds the load list.
        this.getTipoCorrenteView().setOnItemSelectedListener(new IsolamentoListener(this, 5));
        DefaultValues defaults = this.defaultValues;
        if (defaults == null) {
            Utils.throwUninitialized("defaultValues");
            throw null;
        }
        LunghezzaSpinner spinnerLunghezza = this.lunghezzaSpinner;
        if (spinnerLunghezza == null) {
            Utils.throwUninitialized("lunghezzaSpinner");
            throw null;
        }
        defaults.setupLunghezza(spinnerLunghezza);
        defaults = this.defaultValues;
        if (defaults == null) {
            Utils.throwUninitialized("defaultValues");
            throw null;
        }
        defaults.bindTipoCorrente(this.getTipoCorrenteView().getSelectedItem(), this.getTensioneEditText(), this.getTensioneEditText());
        defaults = this.defaultValues;
        if (defaults == null) {
            Utils.throwUninitialized("defaultValues");
            throw null;
        }
        tipo = this.getTipoCorrenteView().getSelectedItem();
        TextView cosPhiLabel = this.cosPhiTextView;
        if (cosPhiLabel == null) {
            Utils.throwUninitialized("cosPhiTextView");
            throw null;
        }
        defaults.bindCosPhi(tipo, cosPhiLabel, this.getCosPhiEditText());
        defaults = this.defaultValues;
        if (defaults == null) {
            Utils.throwUninitialized("defaultValues");
            throw null;
        }
        defaults.bindMaxCaduta(this.getMaxCadutaEditText());
    }

    public final ConduttoreSpinner getConduttoreSpinner() {
        ConduttoreSpinner conduttoreSpinner = this.conduttoreSpinner;
        if (conduttoreSpinner != null) {
            return conduttoreSpinner;
        }
        Utils.throwUninitialized("conduttoreSpinner");
        throw null;
    }

    public final EditText getCosPhiEditText() {
        EditText cosPhiEditText = this.cosPhiEditText;
        if (cosPhiEditText != null) {
            return cosPhiEditText;
        }
        Utils.throwUninitialized("cosPhiEditText");
        throw null;
    }

    public final EditText getMaxCadutaEditText() {
        EditText editText = this.maxCadutaEditText;
        if (editText != null) {
            return editText;
        }
        Utils.throwUninitialized("maxCadutaEditText");
        throw null;
    }

    /**
     * Indica la percentuale permessa per la caduta di tensione. Se nello spinner è stata
     * scelta una caduta percentuale, indica il suo valore, altrimenti lo
     * calcola come rapporto tra caduta di tensione e tensione nominale.
     * @return la percentuale della caduta di tensione
     */
    public final double getMaxCadutaPercent() {
        double maxCadutaPercent;
        TypedSpinner spinner = this.spinnerUmisuraCaduta;
        if (spinner == null) {
            Utils.throwUninitialized("spinnerUmisuraCaduta");
            throw null;
        }
        SpinnerItem unitaMaxCaduta = spinner.getSelectedItem();
        // With PerditeCarico, the field already holds a percentage and is used as it is.
        if (unitaMaxCaduta instanceof PerditeCarico) {
            maxCadutaPercent = Utils.parseDouble(getMaxCadutaEditText());
        } else {
            if (!(unitaMaxCaduta instanceof PosizioneCaduta))
                throw new IllegalArgumentException("Posizione spinner max caduta non valida: " + this.spinnerUmisuraCaduta.getSelectedItemPosition());
            double maxCaduta = Utils.parseDouble(getMaxCadutaEditText());
            double tensione = Utils.parseDouble(getTensioneEditText());
            // Otherwise the field holds a voltage drop. For example, 4 V on 230 V gives 4 × 100 /
            // 230 ≈ 1.74 %. A tensione of 0 yields an infinite or NaN result here.
            maxCadutaPercent = maxCaduta * 100 / tensione;
        }
        // The accepted range is 0.1 inclusive to 100 exclusive. The comparisons are negated so
        // that NaN and infinity are also rejected.
        if (!(maxCadutaPercent >= 0.1) || !(maxCadutaPercent < 100.0))
            throw FragmentCalcoloSezioneBase.<RuntimeException>rethrow(new ParametroNonValidoException(2131952104));
        return maxCadutaPercent;
    }

    public final SpinnerAdapterFactory getTempFormatter() {
        SpinnerAdapterFactory tempFormatter = this.tempFormatter;
        if (tempFormatter != null) {
            return tempFormatter;
        }
        Utils.throwUninitialized("tempFormatter");
        throw null;
    }

    public final EditText getTensioneEditText() {
        EditText editText = this.tensioneEditText;
        if (editText != null) {
            return editText;
        }
        Utils.throwUninitialized("tensioneEditText");
        throw null;
    }

    // Rilancia un'eccezione controllata senza doverla dichiarare
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception object is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
