/*
 * Lets the user add or edit one electrical load and hands the result back to the screen that
 * opened it. onCreate reads the arguments: the required "ACTION", plus an optional "INDICE_CARICO"
 * and "DATI_CARICO". onCreateView builds the view binding by looking up each required view, and
 * onViewCreated fills the spinners and the fields. For a new load it writes a numbered default
 * name; for an edit it writes the stored load's values. onStart reloads the default horsepower
 * unit from the settings and refreshes the unit spinner. The save button rebuilds a load from the
 * fields, posts it as a fragment result and closes the page.
 */
package it.Bratatix.calcolielettrici.ui.main;

import app.core.Horsepower;
import app.core.Kilowatt;
import app.core.MetricHorsepower;
import app.core.UnitBase;
import app.core.Watt;

import app.defaults.AppSettings;

import formatting.NumberFormatter;
import utils.AppUtils;
import utils.FragmentUtils;
import utils.Utils;
import views.ViewUtils;

import electrical.CableInput;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;

import app.enums.CaricoPowerFactorListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.DatiCarico;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment;
import it.lannono.androidutils.ui.TypedSpinner;

import app.binding.FragmentDatiCaricoBinding;

import java.util.Arrays;
import java.util.Locale;

/**
 * E' il fragment in cui vengono inseriti e modificati i dati del carico.
 *
 */
public final class FragmentDatiCarico extends GeneralFragment {

    /**
     * Holds the required "ACTION" argument. onViewCreated picks the add or edit branch from it,
     * and salvaCarico sends it back so the receiver can tell a new load from an edited one.
     */
    public String action;
    /**
     * Set in onCreateView and cleared in onDestroyView. aggiornaCampoPotenza, salvaCarico and
     * getTipoCorrente read it, so they only work while the view exists.
     */
    public FragmentDatiCaricoBinding binding;
    /**
     * The load passed under "DATI_CARICO". It is null when that argument is absent or of another
     * type, and then the edit branch leaves the fields unfilled.
     */
    public DatiCarico datiCarico;
    public AppSettings defaultValues;
    /**
     * Stays -1 when "INDICE_CARICO" is not passed, and is returned unchanged in the result bundle.
     */
    public int indiceCarico = -1;
    /**
     * The third unit offered by the power spinner. It starts as the metric horsepower instance,
     * and onStart replaces it with the one in the settings.
     */
    public Horsepower selectedValues = MetricHorsepower.Companion.getInstance();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created here because it needs the Context; onStart relies on it being set before the
        // view is shown.
        defaultValues = new AppSettings(context, 17);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing action stops the fragment with an IllegalArgumentException, since every later
        // branch depends on it.
        String action = requireArguments().getString("ACTION");
        if (action != null) {
            this.action = action;
        } else {
            throw new IllegalArgumentException("Action non passata come parametro");
        }
        indiceCarico = requireArguments().getInt("INDICE_CARICO", -1);
        Parcelable datiCarico = requireArguments().getParcelable("DATI_CARICO");
        // The instanceof check also turns a missing argument into null.
        this.datiCarico = (datiCarico instanceof DatiCarico) ? (DatiCarico) datiCarico : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_dati_carico, container, false);
        // a ogni passo viene annotato l'id cercato, per segnalare la view mancante
        int missingId = R.id.fattore_potenza_edittext;
        EditText fattorePotenzaEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.fattore_potenza_edittext);
        if (fattorePotenzaEdittext != null) {
            missingId = R.id.fattore_potenza_textview;
            TextView labelTextview = (TextView) ViewBindings.findChildViewById(view, R.id.fattore_potenza_textview);
            if (labelTextview != null) {
                missingId = R.id.nome_carico_editext;
                EditText nomeCaricoEditext = (EditText) ViewBindings.findChildViewById(view, R.id.nome_carico_editext);
                if (nomeCaricoEditext != null) {
                    missingId = R.id.ok_fab;
                    FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view,
                            R.id.ok_fab);
                    if (fab != null) {
                        missingId = R.id.potenza_edittext;
                        EditText potenzaEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.potenza_edittext);
                        if (potenzaEdittext != null) {
                            missingId = R.id.quantita_edittext;
                            EditText quantitaEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.quantita_edittext);
                            if (quantitaEdittext != null) {
                                missingId = R.id.rendimento_edittext;
                                EditText rendimentoEdittext = (EditText) ViewBindings.findChildViewById(view,
                                        R.id.rendimento_edittext);
                                if (rendimentoEdittext != null) {
                                    missingId = R.id.scrollview;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view,
                                            R.id.scrollview);
                                    if (scrollView != null) {
                                        missingId = R.id.tipo_corrente_spinner;
                                        Spinner tipoCorrenteSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                R.id.tipo_corrente_spinner);
                                        if (tipoCorrenteSpinner != null) {
                                            missingId = R.id.umisura_potenza_spinner;
                                            TypedSpinner umisuraSpinner = (TypedSpinner) ViewBindings
                                                    .findChildViewById(view, R.id.umisura_potenza_spinner);
                                            if (umisuraSpinner != null) {
                                                // The root is cast to CoordinatorLayout, and the
                                                // binding is stored in the field before its root is
                                                // returned.
                                                return (binding = new FragmentDatiCaricoBinding((CoordinatorLayout) view,
                                                        fattorePotenzaEdittext, labelTextview, nomeCaricoEditext, fab,
                                                        potenzaEdittext, quantitaEdittext, rendimentoEdittext,
                                                        scrollView, tipoCorrenteSpinner, umisuraSpinner)).getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id recorded, which is the first view not found. For example,
        // with no scroll view the message names R.id.scrollview.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; any later access to binding then fails.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // carico le impostazioni predefinite
        AppSettings defaultValues = this.defaultValues;
        if (defaultValues != null) {
            // Read again on every start, so a horsepower unit changed in the settings shows up
            // when the user comes back to this page.
            selectedValues = defaultValues.getDefaultHorsepower();
        } else {
            AppUtils.throwUninitialized("defaultValues");
        }

        // aggiorno il TypedSpinner con le impostazioni caricate
        aggiornaCampoPotenza();
    }

    /** Offers the power units of the load (W, kW and the horsepower of the settings). */
    public final void aggiornaCampoPotenza() {
        // Fixes the spinner positions: 0 is W, 1 is kW, 2 is the horsepower from the settings. The
        // unit index restored when editing refers to this order.
        binding.umisuraSpinner.setItems(Watt.getInstance(),
                Kilowatt.Companion.getInstance(), selectedValues);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Draws the save button above its sibling views so the scroll content does not cover it.
        binding.fab.bringToFront();
        binding.fab.setOnClickListener(v -> salvaCarico());
        EditText nomeCaricoEditText = binding.nomeCaricoEditext;
        Utils.checkNotNullExpressionValue(nomeCaricoEditText, "binding.nomeCaricoEditext");
        EditText potenzaEditText = binding.potenzaEdittext;
        Utils.checkNotNullExpressionValue(potenzaEditText, "binding.potenzaEdittext");
        EditText fattorePotenzaEditText = binding.fattorePotenzaEdittext;
        Utils.checkNotNullExpressionValue(fattorePotenzaEditText, "binding.fattorePotenzaEdittext");
        EditText rendimentoEditText = binding.rendimentoEdittext;
        Utils.checkNotNullExpressionValue(rendimentoEditText, "binding.rendimentoEdittext");
        EditText quantitaEditText = binding.quantitaEdittext;
        Utils.checkNotNullExpressionValue(quantitaEditText, "binding.quantitaEdittext");
        FragmentUtils.setupEditTexts(this, nomeCaricoEditText, potenzaEditText, fattorePotenzaEditText, rendimentoEditText, quantitaEditText);

        Spinner tipoCorrenteSpinner = binding.tipoCorrenteSpinner;
        Utils.checkNotNullExpressionValue(tipoCorrenteSpinner, "binding.tipoCorrenteSpinner");
        // Positions 0, 1 and 2 are single-, two- and three-phase; getTipoCorrente and the edit
        // branch both depend on this order.
        ViewUtils.setItemsRes(tipoCorrenteSpinner,
                R.string.monofase, R.string.bifase, R.string.trifase);
        // The listener is installed only after the items exist, so it sees the final list.
        ViewUtils.setOnItemSelectedListener(tipoCorrenteSpinner, new CaricoPowerFactorListener(this, 0));

        aggiornaCampoPotenza();

        String action = this.action;
        if (action == null) {
            AppUtils.throwUninitialized("action");
        }
        // Any action other than the two handled leaves every field as the layout defines it.
        if (action.equals("ACTION_ADD")) {
            setActionBarTitleRes(R.string.aggiungi_carico);

            Locale locale = Locale.ENGLISH;
            String nomeCarico = getString(R.string.carico);
            DatiCarico.Companion.getClass();
            // The shared counter is pre-incremented, so each opened add page uses a new number
            // even if it is never saved. For example, a counter of 2 gives the name text followed
            // by " #3". The English locale keeps the digits plain.
            binding.nomeCaricoEditext.setText(String.format(locale, "%s #%d",
                    Arrays.copyOf(new Object[]{nomeCarico, ++DatiCarico.counter}, 2)));
        } else if (action.equals("ACTION_EDIT")) {
            setActionBarTitleRes(R.string.modifica_carico);

            DatiCarico datiCarico = this.datiCarico;
            if (datiCarico != null) {
                binding.nomeCaricoEditext.setText(datiCarico.getDescription());
                CableInput datiIngresso = datiCarico.getLoadValues();
                // Maps the current type's ordinal to a spinner position: 1 gives 0, 2 gives 1 and
                // 3 gives 2. Ordinal 0, or any other value, throws.
                switch (datiIngresso.getType().ordinal()) {
                    case 1 -> binding.tipoCorrenteSpinner.setSelection(0);
                    case 2 -> binding.tipoCorrenteSpinner.setSelection(1);
                    case 3 -> binding.tipoCorrenteSpinner.setSelection(2);
                    default -> throw new IllegalArgumentException("Tipo corrente non valida: " + datiIngresso.getType().name());
                }

                // The quantity is shown as a whole number, while the other values go through
                // NumberFormatter.
                binding.quantitaEdittext.setText(String.valueOf(datiCarico.getQuantity()));
                binding.potenzaEdittext.setText(NumberFormatter.format(datiCarico.getInputValue()));
                // Restores the unit chosen when the load was saved, as a position in the list set
                // by aggiornaCampoPotenza.
                binding.umisuraSpinner.setSelection(datiCarico.getUnitIndex());
                binding.fattorePotenzaEdittext.setText(NumberFormatter.format(datiIngresso.getCosPhi()));
                // The efficiency field shows the load's base value; salvaCarico stores it back
                // with setBaseValue.
                binding.rendimentoEdittext.setText(NumberFormatter.format(datiCarico.getBaseValue()));
            }
        }

        EditText nomeCaricoEditext = binding.nomeCaricoEditext;
        Utils.checkNotNullExpressionValue(nomeCaricoEditext, "binding.nomeCaricoEditext");
        // Puts each cursor after the text that may have been prefilled above, so typing appends to
        // it.
        ViewUtils.moveCursorToEnd(nomeCaricoEditext);

        EditText potenzaEdittext = binding.potenzaEdittext;
        Utils.checkNotNullExpressionValue(potenzaEdittext, "binding.potenzaEdittext");
        ViewUtils.moveCursorToEnd(potenzaEdittext);

        EditText fattorePotenzaEdittext = binding.fattorePotenzaEdittext;
        Utils.checkNotNullExpressionValue(fattorePotenzaEdittext, "binding.fattorePotenzaEdittext");
        ViewUtils.moveCursorToEnd(fattorePotenzaEdittext);

        EditText rendimentoEdittext = binding.rendimentoEdittext;
        Utils.checkNotNullExpressionValue(rendimentoEdittext, "binding.rendimentoEdittext");
        ViewUtils.moveCursorToEnd(rendimentoEdittext);

        EditText quantitaEdittext = binding.quantitaEdittext;
        Utils.checkNotNullExpressionValue(quantitaEdittext, "binding.quantitaEdittext");
        ViewUtils.moveCursorToEnd(quantitaEdittext);

    }

    /**
     * Reads the fields into a load and hands it back to the working-current screen under
     * "REQUEST_KEY_DATI_CALCOLO" (with the action and, when editing, the load's index), then closes.
     */
    public final void salvaCarico() {
        try {
            // A new load is built on every save, so an edit comes back as a replacement at
            // indiceCarico and the passed object is never changed.
            DatiCarico carico = new DatiCarico();
            carico.setDescription(binding.nomeCaricoEditext.getText().toString());
            carico.getLoadValues().setType(getTipoCorrente());
            // The quantity is truncated toward zero, so 2.7 becomes 2.
            carico.setQuantity((int) ViewUtils.readDouble(binding.quantitaEdittext));
            // The number is stored together with the unit selected in the spinner; DatiCarico
            // receives both.
            carico.setLoadValue(ViewUtils.readDouble(binding.potenzaEdittext), (UnitBase) binding.umisuraSpinner.getSelectedItem());
            carico.getLoadValues().setCosPhi(ViewUtils.readDouble(binding.fattorePotenzaEdittext));
            carico.setBaseValue(ViewUtils.readDouble(binding.rendimentoEdittext));
            Bundle result = new Bundle();
            result.putString("ACTION", action);
            result.putParcelable("DATI_CARICO", carico);
            result.putInt("INDICE_CARICO", indiceCarico);
            // Posted on the parent fragment manager under this key, then the page is popped. The
            // result goes out only after every field has been read without an exception.
            getParentFragmentManager().setFragmentResult("REQUEST_KEY_DATI_CALCOLO", result);
            getParentFragmentManager().popBackStack();
        } catch (NessunParametroException e) {
            showMissingParametersMessage();
        } catch (ParametroNonValidoException e) {
            showInvalidParameterDialog(e);
        }
    }

    /**
     * Ricava il tipo di corrente inserito dall'utente.
     */
    public final TipoCorrente getTipoCorrente() {
        // Maps the position back to the type, in the order set in onViewCreated. Any other
        // position, such as -1 when nothing is selected, throws.
        return switch (binding.tipoCorrenteSpinner.getSelectedItemPosition()) {
            case 0 -> TipoCorrente.MONOFASE;
            case 1 -> TipoCorrente.BIFASE;
            case 2 -> TipoCorrente.TRIFASE;
            default -> throw new IllegalArgumentException(
                    "Indice tipo corrente non valido: " + binding.tipoCorrenteSpinner.getSelectedItemPosition());
        };
    }
}
