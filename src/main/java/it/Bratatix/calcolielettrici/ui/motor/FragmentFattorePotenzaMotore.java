/*
 * Computes a motor's power factor from the current type, voltage, power in a chosen unit, current
 * and efficiency, and shows it in an animated result view. onAttach builds the settings object
 * first. onCreateView binds the required child views. onViewCreated wires the animator, the
 * inputs, the unit spinner, the current-type listener and the button, then fills in the defaults.
 * calculate reads the bound views into a DatiLeggeOhm, picks a power field by unit type, checks
 * efficiency and the range of the result, and turns the two input exceptions into messages.
 * createPdfDocument exports the same views, so it and calculate need a live binding between
 * onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import app.core.Horsepower;
import app.core.ApparentPowerScale;
import app.core.MechanicalPowerScale;
import app.core.KilovoltAmpere;
import app.core.Kilowatt;
import app.core.VoltAmpere;
import app.core.Watt;


import app.defaults.AppSettings;

import columns.ColumnWidths;

import utils.FragmentUtils;
import utils.ListUtils2;
import views.ViewUtils;
import formatting.NumberFormatter;
import java.util.Objects;
import kotlin.Unit;

import electrical.CalcoliIntensita;
import electrical.DatiLeggeOhm;
import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import app.binding.FragmentFattorePotenzaMotoreBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;


import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;
import widgets.SpinnerItem;

public final class FragmentFattorePotenzaMotore extends GeneralFragmentCalcolo {
    /**
     * Set in onCreateView and cleared in onDestroyView; every read goes through requireNonNull, so
     * any use outside the view lifecycle fails with a NullPointerException.
     */
    public FragmentFattorePotenzaMotoreBinding binding;
    /**
     * Created in onViewCreated over the result text view and used by calculate without a null
     * check, so calculate must not run before the view is created.
     */
    public ResultAnimator animationRisultati;
    /**
     * Built in onAttach with the constant 17. It supplies the horsepower factor used by calculate
     * and the voltage and current defaults applied in onViewCreated.
     */
    public AppSettings defaultValues;

    /**
     * Returns true only when a power factor in the range (0, 1] has been shown. Returns false when
     * the billing activity opens or when a missing or invalid parameter is handled. An unknown
     * unit or an uninitialised defaultValues raises an exception that is not caught here and
     * leaves the method.
     */
    public final boolean calculate() {
        FragmentUtils.hideKeyboard(this);
        // When isCalculationEnabled() is true, no input is read: the billing activity opens and
        // the method returns false.
        if (isCalculationEnabled()) {
            openBillingActivity();
            return false;
        } else {
            // The interstitial ad is shown before any input is read, so it appears even when the
            // inputs later turn out to be missing or invalid.
            showInterstitialAd();
            try {
                // The Kotlin helpers throw this checked exception without declaring it
                if (false) {
                    throw (NessunParametroException) null;
                }
                DatiLeggeOhm inputCorrente = new DatiLeggeOhm();

                FragmentFattorePotenzaMotoreBinding currentBinding = this.binding;
                Objects.requireNonNull(currentBinding);
                // The current type is stored first because it later decides whether the power
                // factor is computed or fixed at 1.
                inputCorrente.setTipoCorrente(currentBinding.tipocorrenteView.getSelectedItem());

                currentBinding = this.binding;
                Objects.requireNonNull(currentBinding);
                EditText tensioneEdittext = currentBinding.tensioneEdittext;
                Objects.requireNonNull(tensioneEdittext, "binding.tensioneEdittext");
                inputCorrente.setTensione(ViewUtils.readDouble(tensioneEdittext));

                currentBinding = this.binding;
                Objects.requireNonNull(currentBinding);
                EditText potenzaEdittext = currentBinding.potenzaEdittext;
                Objects.requireNonNull(potenzaEdittext, "binding.potenzaEdittext");
                // The raw number means nothing until the selected unit converts it below.
                double editTextValue = ViewUtils.readDouble(potenzaEdittext);
                currentBinding = this.binding;
                Objects.requireNonNull(currentBinding);
                SpinnerItem selectedItem = currentBinding.umisuraPotenzaSpinner.getSelectedItem();
                double convertedValue;
                // The unit decides both the conversion and which DatiLeggeOhm field is filled.
                // Horsepower and mechanical units set active power; apparent-power units set
                // apparent power. For example, 3 entered in horsepower with a settings factor F
                // becomes an active power of 3·F.
                if (selectedItem instanceof Horsepower) {
                    defaultValues = this.defaultValues;
                    if (defaultValues == null) {
                        throw new IllegalStateException("lateinit property defaultValues has not been initialized");
                    }

                    // The factor comes from the current horsepower setting, not from the spinner
                    // item. The spinner item was also read from the settings when the view was
                    // created.
                    convertedValue = (defaultValues.getDefaultHorsepower().getFactor() * editTextValue);
                    inputCorrente.setPotenzaAttiva(convertedValue);
                } else if (selectedItem instanceof MechanicalPowerScale) {
                    convertedValue = ((MechanicalPowerScale) selectedItem).toWatt(editTextValue);
                    inputCorrente.setPotenzaAttiva(convertedValue);
                } else if (selectedItem instanceof ApparentPowerScale) {
                    convertedValue = (((ApparentPowerScale) selectedItem).toVoltAmpere(editTextValue));
                    inputCorrente.setPotenzaApparente(convertedValue);
                } else {
                    currentBinding = this.binding;
                    Objects.requireNonNull(currentBinding);
                    throw new IllegalArgumentException(
                            "Unita di misura impostata non gestita: " + currentBinding.umisuraPotenzaSpinner.getSelectedItem()
                    );
                }

                currentBinding = this.binding;
                Objects.requireNonNull(currentBinding);
                EditText intensitaEdittext = currentBinding.intensitaEdittext;
                Objects.requireNonNull(intensitaEdittext, "binding.intensitaEdittext");
                inputCorrente.setCorrente(ViewUtils.readDouble(intensitaEdittext));

                currentBinding = this.binding;
                Objects.requireNonNull(currentBinding);
                EditText rendimentoEdittext = currentBinding.rendimentoEdittext;
                Objects.requireNonNull(rendimentoEdittext, "binding.rendimentoEdittext");
                double rendimento = ViewUtils.readDouble(rendimentoEdittext);
                // Efficiency is a percentage and is accepted only from 40 to 100 inclusive. For
                // example, 39.9 raises ParametroNonValidoException carrying the value and the
                // efficiency label, and that becomes the invalid-parameter dialog.
                if (rendimento < 40.0 || rendimento > 100.0) {
                    throw new ParametroNonValidoException(rendimento, R.string.rendimento);
                }

                double fattorePotenza;
                // For direct current the power factor is fixed at 1 without calling
                // calcolaFattorePotenza. Voltage, power and current are still read and checked
                // first, so missing values still produce the message.
                if (inputCorrente.getTipoCorrente() == TipoCorrente.CONTINUA) {
                    fattorePotenza = 1;
                } else {
                    // For other current types, the ratio from calcolaFattorePotenza is divided by
                    // the efficiency as a fraction. For example, a ratio of 0.68 with efficiency
                    // 85 gives 100·0.68/85 = 0.8.
                    fattorePotenza = 100 * CalcoliIntensita.calcolaFattorePotenza(inputCorrente) / rendimento;
                }

                currentBinding = this.binding;
                Objects.requireNonNull(currentBinding);
                // The text is written before the range check, so a rejected value briefly lands in
                // the view, which the catch branch then hides.
                currentBinding.risultatoTextview.setText(NumberFormatter.format(3, 0, fattorePotenza));
                double d = Math.sqrt(3);
                // Only values in (0, 1] are shown. For example, 0.8 is accepted, while 1.05 or 0
                // raises ParametroNonValidoException with the invalid-cos-phi message.
                if (fattorePotenza > 0 && fattorePotenza <= 1 && !Double.isNaN(fattorePotenza)) {
                    animationRisultati.showResult(binding.scrollview);
                    return true;
                } else {
                    throw new ParametroNonValidoException(R.string.cosphi_non_valido);
                }
            } catch (NessunParametroException e) {
                showMissingParametersMessage();
                animationRisultati.hideResult();
            } catch (ParametroNonValidoException e) {
                showInvalidParameterDialog(e);
                animationRisultati.hideResult();
            }
        }
        return false;
    }

    public FragmentFattorePotenzaMotore() {
    }

    /**
     * Help content: one description plus five parameters, in the order voltage, current, active
     * power, apparent power and efficiency. Both power kinds are listed because the selected unit
     * decides which one the entered power stands for.
     */
    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guideContent = new GuideContent();
        guideContent.setDescrizione(new DescrizioneGuida(new int[]{R.string.guida_fattore_potenza_motore}));
        ParametroGuida parametroGuida = new ParametroGuida(R.string.tensione, new int[]{R.string.guida_tensione, R.string.guida_inserimento_tensione});
        ParametroGuida parametroGuida2 = new ParametroGuida(R.string.corrente, new int[]{R.string.guida_corrente_motore});
        ParametroGuida parametroGuida3 = new ParametroGuida(R.string.potenza_attiva, new int[]{R.string.guida_potenza_attiva});
        ParametroGuida parametroGuida4 = new ParametroGuida(R.string.potenza_apparente, new int[]{R.string.guida_potenza_apparente});
        ParametroGuida parametroGuida5 = new ParametroGuida(R.string.rendimento, new int[]{R.string.guida_rendimento_motore});
        guideContent.setParametri(ListUtils2.listOf(new ParametroGuida[]{parametroGuida, parametroGuida2, parametroGuida3, parametroGuida4, parametroGuida5}));
        return guideContent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView and onViewCreated, so defaultValues is ready when the
        // spinner and defaults are set up.
        this.defaultValues = new AppSettings(context, 17);
    }

    /**
     * Each required child is looked up in turn, and id always holds the ID being looked up. If one
     * is missing, the fall-through throws naming the first absent view. The binding is assigned
     * only when all lookups succeed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_fattore_potenza_motore, container, false);
        int id = R.id.calcola_button;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, R.id.calcola_button);
        if (calcolaButton != null) {
            id = R.id.intensita_edittext;
            EditText intensitaEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.intensita_edittext);
            if (intensitaEdittext != null) {
                id = R.id.intensita_textview;
                TextView intensitaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.intensita_textview);
                if (intensitaTextview != null) {
                    id = R.id.potenza_edittext;
                    EditText potenzaEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.potenza_edittext);
                    if (potenzaEdittext != null) {
                        id = R.id.potenza_textview;
                        TextView potenzaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.potenza_textview);
                        if (potenzaTextview != null) {
                            id = R.id.rendimento_edittext;
                            EditText rendimentoEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.rendimento_edittext);
                            if (rendimentoEdittext != null) {
                                id = R.id.rendimento_textview;
                                TextView rendimentoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.rendimento_textview);
                                if (rendimentoTextview != null) {
                                    id = R.id.risultato_textview;
                                    TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.risultato_textview);
                                    if (risultatoTextview != null) {
                                        // The layout root must be a ScrollView, or this cast
                                        // fails. The same object is passed to the binding both as
                                        // root and as the scrollview field that calculate
                                        // animates.
                                        ScrollView scrollview = (ScrollView) view;
                                        id = R.id.tableLayout;
                                        TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view,
                                                R.id.tableLayout);
                                        if (tableLayout != null) {
                                            id = R.id.tensione_edittext;
                                            EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.tensione_edittext);
                                            if (tensioneEdittext != null) {
                                                id = R.id.tensione_textview;
                                                TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tensione_textview);
                                                if (tensioneTextview != null) {
                                                    id = R.id.tipocorrente_view;
                                                    TipoCorrenteView tipocorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(view,
                                                            R.id.tipocorrente_view);
                                                    if (tipocorrenteView != null) {
                                                        id = R.id.umisura_intensita_textview;
                                                        TextView umisuraIntensitaTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.umisura_intensita_textview);
                                                        if (umisuraIntensitaTextview != null) {
                                                            id = R.id.umisura_potenza_spinner;
                                                            TypedSpinner umisuraPotenzaSpinner = (TypedSpinner) ViewBindings.findChildViewById(view,
                                                                    R.id.umisura_potenza_spinner);
                                                            if (umisuraPotenzaSpinner != null) {
                                                                id = R.id.umisura_rendimento_textview;
                                                                TextView umisuraRendimentoTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.umisura_rendimento_textview);
                                                                if (umisuraRendimentoTextview != null) {
                                                                    id = R.id.umisura_tensione_textview;
                                                                    TextView umisuraTensioneTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.umisura_tensione_textview);
                                                                    if (umisuraTensioneTextview != null) {
                                                                        ScrollView root = (binding = new FragmentFattorePotenzaMotoreBinding(scrollview, calcolaButton,
                                                                                intensitaEdittext, intensitaTextview, potenzaEdittext, potenzaTextview,
                                                                                rendimentoEdittext, rendimentoTextview, risultatoTextview, scrollview,
                                                                                tableLayout, tensioneEdittext, tensioneTextview, tipocorrenteView,
                                                                                umisuraIntensitaTextview, umisuraPotenzaSpinner,
                                                                                umisuraRendimentoTextview, umisuraTensioneTextview))
                                                                                .getRoot();
                                                                        Objects.requireNonNull(root, "binding.root");
                                                                        return root;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names that view's resource in the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views. Any later calculate or PDF export then fails on
        // requireNonNull instead of touching destroyed views.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Objects.requireNonNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentFattorePotenzaMotoreBinding currentBinding = this.binding;
        Objects.requireNonNull(currentBinding);
        (animationRisultati = new ResultAnimator(currentBinding.risultatoTextview)).prepare();

        currentBinding = this.binding;
        Objects.requireNonNull(currentBinding);
        EditText tensioneEdittext = currentBinding.tensioneEdittext;
        Objects.requireNonNull(tensioneEdittext, "binding.tensioneEdittext");
        currentBinding = this.binding;
        Objects.requireNonNull(currentBinding);
        EditText potenzaEdittext = currentBinding.potenzaEdittext;
        Objects.requireNonNull(potenzaEdittext, "binding.potenzaEdittext");
        currentBinding = this.binding;
        Objects.requireNonNull(currentBinding);
        EditText intensitaEdittext = currentBinding.intensitaEdittext;
        Objects.requireNonNull(intensitaEdittext, "binding.intensitaEdittext");
        currentBinding = this.binding;
        Objects.requireNonNull(currentBinding);
        EditText rendimentoEdittext = currentBinding.rendimentoEdittext;
        Objects.requireNonNull(rendimentoEdittext, "binding.rendimentoEdittext");
        // All four numeric inputs are configured in one call; the result view is not included.
        FragmentUtils.setupInputs(this, tensioneEdittext, potenzaEdittext, intensitaEdittext, rendimentoEdittext);

        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        // On each current-type change, the settings reapply the voltage and current defaults for
        // the new type. The lambda returns Unit because the listener is a function type expecting
        // a value.
        currentBinding.tipocorrenteView.setOnItemSelectedListener(tipo -> {
            defaultValues.applyCurrentForVoltageDefault(tipo, binding.tensioneEdittext, binding.intensitaEdittext);
            return Unit.INSTANCE;
        });

        currentBinding = this.binding;
        Objects.requireNonNull(currentBinding);
        TypedSpinner unitaMisuraPotenzaSpinner = currentBinding.umisuraPotenzaSpinner;
        Watt unitaWatt = Watt.getInstance();
        Kilowatt unitaKilowatt = Kilowatt.Companion.getInstance();
        // The horsepower unit is read from the settings once, when the view is created, so the
        // spinner item and the factor used in calculate both come from the settings.
        Horsepower unitaCavalli = defaultValues.getDefaultHorsepower();
        VoltAmpere unitaVoltAmpere = VoltAmpere.getInstance();
        // Offered units in order: W, kW, horsepower, VA, kVA. Each of these must be one of the
        // types tested in calculate (Horsepower, MechanicalPowerScale, ApparentPowerScale), or
        // calculate throws.
        unitaMisuraPotenzaSpinner.setItems(unitaWatt, unitaKilowatt, unitaCavalli, unitaVoltAmpere,
                KilovoltAmpere.Companion.getInstance());

        currentBinding = this.binding;
        Objects.requireNonNull(currentBinding);
        // A click runs the full calculate path, and its boolean result is ignored.
        currentBinding.calcolaButton.setOnClickListener(v -> calculate());

        defaultValues = this.defaultValues;
        if (defaultValues == null) {
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        }

        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TipoCorrente tipoCorrente = currentBinding.tipocorrenteView.getSelectedItem();
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        tensioneEdittext = currentBinding.tensioneEdittext;
        Objects.requireNonNull(tensioneEdittext, "binding.tensioneEdittext");
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        // The defaults for the preselected current type are applied last, after the listener and
        // spinner are in place, so the fields start filled before any user input.
        defaultValues.applyCurrentForVoltageDefault(tipoCorrente, tensioneEdittext, currentBinding.intensitaEdittext);
    }

    /**
     * Builds a PDF from whatever the bound views currently show; nothing is recomputed. The table
     * has three columns of relative widths 50, 30 and 20 for label, value and unit. Rows follow
     * the order current type, voltage, power, current, efficiency, then the result text and a
     * footer.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        Objects.requireNonNull(context, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(context);
        pdfBuilder.setTitle(requireElement().getTitle());

        PdfTable tableBuilder = new PdfTable(new ColumnWidths(new int[]{50, 30, 20}));
        FragmentFattorePotenzaMotoreBinding currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TipoCorrenteView tipocorrenteView = currentBinding.tipocorrenteView;
        Objects.requireNonNull(tipocorrenteView, "binding.tipocorrenteView");
        tableBuilder.addTipoCorrente(tipocorrenteView);

        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        EditText editText = currentBinding.tensioneEdittext;
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TextView tensioneScrittaTextview = currentBinding.tensioneTextview;
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TextView unitaMisuraTensioneTextview = currentBinding.umisuraTensioneTextview;
        tableBuilder.addRow(tensioneScrittaTextview, editText, unitaMisuraTensioneTextview);

        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        EditText potenzaEdittext = currentBinding.potenzaEdittext;
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TypedSpinner unitaMisuraPotenzaSpinner = currentBinding.umisuraPotenzaSpinner;
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TextView potenzaScrittaTextview = currentBinding.potenzaTextview;
        // For power, the unit cell is the spinner itself, so the PDF records the unit that was
        // selected.
        tableBuilder.addRow(potenzaScrittaTextview, potenzaEdittext, unitaMisuraPotenzaSpinner);

        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        EditText intensitaEdittext = currentBinding.intensitaEdittext;
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TextView unitaMisuraIntensitaTextview = currentBinding.umisuraIntensitaTextview;
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TextView maxIntensitaScrittaTextview = currentBinding.intensitaTextview;
        tableBuilder.addRow(maxIntensitaScrittaTextview, intensitaEdittext, unitaMisuraIntensitaTextview);

        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        EditText rendimentoEdittext = currentBinding.rendimentoEdittext;
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TextView unitaMisuraRendimentoTextview = currentBinding.umisuraRendimentoTextview;
        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TextView rendimentoScrittaTextview = currentBinding.rendimentoTextview;
        tableBuilder.addRow(rendimentoScrittaTextview, rendimentoEdittext, unitaMisuraRendimentoTextview);

        pdfBuilder.addTable(tableBuilder, 30);

        currentBinding = binding;
        Objects.requireNonNull(currentBinding);
        TextView risultatoTextview = currentBinding.risultatoTextview;
        // The result is copied as text, so it holds whatever the last calculate wrote, which may
        // be stale if inputs changed afterwards.
        pdfBuilder.addResult(risultatoTextview);
        pdfBuilder.addFooter();
        return pdfBuilder.build();
    }

    /**
     * Runs a full calculation and returns its outcome, with all of calculate's effects: keyboard
     * hiding, ads, dialogs and the result animation.
     */
    @Override
    public final boolean isImperialMetricFragment() {
        return calculate();
    }
}
