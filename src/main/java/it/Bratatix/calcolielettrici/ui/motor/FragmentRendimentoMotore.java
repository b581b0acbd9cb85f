/*
 * Computes a motor's efficiency from current type, voltage, active power, current and power
 * factor, and shows it as a percentage. onAttach creates the AppSettings that onViewCreated uses
 * to fill field defaults for the selected current type. onCreateView builds the view binding that
 * every other method reads. A tap on the calculate button, or a call to isImperialMetricFragment,
 * runs calculateAndShow: it reads the fields into a DatiLeggeOhm, converts power to watts using
 * the unit spinner, passes the data to CableData.computeEfficiency and animates the result in.
 * createPdfDocument copies the same inputs and the shown result into a PDF table.
 */
package it.Bratatix.calcolielettrici.ui.motor;


import app.defaults.AppSettings;

import columns.ColumnWidths;

import utils.FragmentUtils;
import utils.ListUtils2;
import views.ViewUtils;
import formatting.NumberFormatter;
import java.util.Objects;
import kotlin.Unit;

import calc.CableData;
import electrical.DatiLeggeOhm;
import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import app.binding.FragmentRendimentoMotoreBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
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

import java.util.Arrays;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;

/**
 * Screen fragment for the motor efficiency calculation. It depends on lifecycle order:
 * defaultValues must exist from onAttach, and binding and resultAnimation must exist from
 * onCreateView and onViewCreated, before calculateAndShow or createPdfDocument run.
 */
public final class FragmentRendimentoMotore extends GeneralFragmentCalcolo {

    public static final int DEFAULT_STATE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView. Every use re-reads it through
     * Objects.requireNonNull, so calling createPdfDocument or calculateAndShow while no view exists
     * fails at that check.
     */
    public FragmentRendimentoMotoreBinding binding;
    /**
     * Built in onViewCreated around the result text view. If it is still null when
     * calculateAndShow needs to show or hide the result, that method throws IllegalStateException.
     */
    public ResultAnimator resultAnimation;
    /**
     * Created in onAttach, which the fragment lifecycle runs before onCreateView and
     * onViewCreated, so the default filling in onViewCreated can read it. The horsepower branch of
     * calculateAndShow also reads its conversion factor from here.
     */
    public AppSettings defaultValues;

    public FragmentRendimentoMotore() {}

    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        Objects.requireNonNull(requireContext, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(requireContext);
        pdfBuilder.setTitle(requireElement().getTitle());
        // Three column widths give each row a label, a value and a unit cell, for example the
        // voltage label, the typed volts and the unit text. The power row uses the unit spinner as
        // its third cell.
        final int[] iArr = {50, 30, 20};
        final ColumnWidths columnWidths = new ColumnWidths(iArr);
        final PdfTable tableBuilder = new PdfTable(columnWidths);
        final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding);
        final TipoCorrenteView tipocorrenteView = fragmentPotenzaMotoreBinding.tipocorrenteView;
        Objects.requireNonNull(tipocorrenteView, "binding.tipocorrenteView");
        // The current-type selector is added before any numeric row, so it heads the table.
        tableBuilder.addTipoCorrente(tipocorrenteView);
        final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding2 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding2);
        final EditText tensioneEdittext = fragmentPotenzaMotoreBinding2.tensioneEdittext;
        final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding3 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding3);
        tableBuilder.addRow(fragmentPotenzaMotoreBinding3.tensioneTextview, tensioneEdittext, fragmentPotenzaMotoreBinding3.tensioneUnitTextview);
        final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding4 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding4);
        final EditText potenzaEdittext = fragmentPotenzaMotoreBinding4.potenzaEdittext;
        final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding5 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding5);
        tableBuilder.addRow(fragmentPotenzaMotoreBinding5.potenzaTextview, potenzaEdittext, fragmentPotenzaMotoreBinding5.umisuraPotenzaSpinner);
        final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding6 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding6);
        final EditText intensitaEdittext = fragmentPotenzaMotoreBinding6.intensitaEdittext;
        final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding7 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding7);
        tableBuilder.addRow(fragmentPotenzaMotoreBinding7.intensitaTextview, intensitaEdittext, fragmentPotenzaMotoreBinding7.intensitaUnitTextview);
        final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding8 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding8);
        // The power-factor row is added only while its label is enabled. Unlike the other rows, it
        // has just a label cell and a value cell, with no unit.
        if (fragmentPotenzaMotoreBinding8.cosphiTextview.isEnabled()) {
            final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding9 = this.binding;
            Objects.requireNonNull(fragmentPotenzaMotoreBinding9);
            final EditText cosphiEdittext = fragmentPotenzaMotoreBinding9.cosphiEdittext;
            final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding10 = this.binding;
            Objects.requireNonNull(fragmentPotenzaMotoreBinding10);
            tableBuilder.addRow(fragmentPotenzaMotoreBinding10.cosphiTextview, cosphiEdittext);
        }
        pdfBuilder.addTable(tableBuilder, 30);
        final FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding11 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding11);
        final TextView risultatoTextview = fragmentPotenzaMotoreBinding11.risultatoTextview;
        // The result is copied from risultatoTextview as it stands, so before any successful
        // calculation the PDF gets whatever that view holds.
        pdfBuilder.addResult(risultatoTextview);
        pdfBuilder.addFooter();
        return pdfBuilder.build();
    }

    /**
     * Delegates straight to calculateAndShow, so any call runs a full calculation with all its
     * side effects (keyboard hidden, possible billing screen or interstitial ad). It returns
     * whether a result was shown.
     */
    @Override
    public final boolean isImperialMetricFragment() {
        return this.calculateAndShow();
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guideContent = new GuideContent();
        guideContent.setDescription(new DescrizioneGuida(new int[]{R.string.guida_rendimento_motore}));
        guideContent.setParameters(ListUtils2.listOf(new ParametroGuida[]{new ParametroGuida(R.string.tensione, new int[]{R.string.guida_tensione, R.string.guida_inserimento_tensione}),
                new ParametroGuida(R.string.corrente, new int[]{R.string.guida_corrente_motore}),
                new ParametroGuida(R.string.potenza_attiva, new int[]{R.string.guida_potenza_attiva}),
                new ParametroGuida(R.string.fattore_potenza, new int[]{R.string.guida_fattore_potenza_motore})}));
        return guideContent;
    }

    @Override
    public final void onAttach(Context context) {
        Objects.requireNonNull(context, "context");
        super.onAttach(context);
        this.defaultValues = new AppSettings(context, 17);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Objects.requireNonNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_rendimento_motore, viewGroup, false);
        int i = R.id.calcola_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.calcola_button);
        if (button != null) {
            i = R.id.cosphi_edittext;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.cosphi_edittext);
            if (editText != null) {
                i = R.id.cosphi_textview;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.cosphi_textview);
                if (textView != null) {
                    i = R.id.intensita_edittext;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.intensita_edittext);
                    if (editText2 != null) {
                        i = R.id.intensita_textview;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.intensita_textview);
                        if (textView2 != null) {
                            i = R.id.potenza_edittext;
                            EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, R.id.potenza_edittext);
                            if (editText3 != null) {
                                i = R.id.potenza_textview;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.potenza_textview);
                                if (textView3 != null) {
                                    i = R.id.risultato_textview;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.risultato_textview);
                                    if (textView4 != null) {
                                        // The layout root is cast to ScrollView and passed to the
                                        // binding twice: once as the root and once as the
                                        // scrollView field that calculateAndShow hands to the
                                        // result animation.
                                        ScrollView scrollView = (ScrollView) inflate;
                                        i = R.id.tableLayout;
                                        TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(inflate, R.id.tableLayout);
                                        if (tableLayout != null) {
                                            i = R.id.tensione_edittext;
                                            EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, R.id.tensione_edittext);
                                            if (editText4 != null) {
                                                i = R.id.tensione_textview;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tensione_textview);
                                                if (textView5 != null) {
                                                    i = R.id.tipocorrente_view;
                                                    TipoCorrenteView tipoCorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(inflate, R.id.tipocorrente_view);
                                                    if (tipoCorrenteView != null) {
                                                        i = R.id.umisura_intensita_textview;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.umisura_intensita_textview);
                                                        if (textView6 != null) {
                                                            i = R.id.umisura_potenza_spinner;
                                                            Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, R.id.umisura_potenza_spinner);
                                                            if (spinner != null) {
                                                                i = R.id.umisura_tensione_textview;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.umisura_tensione_textview);
                                                                if (textView7 != null) {
                                                                    FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding = new FragmentRendimentoMotoreBinding(scrollView, button, editText, textView, editText2, textView2, editText3, textView3, textView4, scrollView, tableLayout, editText4, textView5, tipoCorrenteView, textView6, spinner, textView7);
                                                                    this.binding = fragmentPotenzaMotoreBinding;
                                                                    ScrollView root = fragmentPotenzaMotoreBinding.getRoot();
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
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Objects.requireNonNull(view, "view");
        super.onViewCreated(view, bundle);
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding);
        TextView risultatoTextview = fragmentPotenzaMotoreBinding.risultatoTextview;
        ResultAnimator resultAnimator = new ResultAnimator(risultatoTextview);
        this.resultAnimation = resultAnimator;
        // The animator is reset before any calculation runs, so the result view starts from the
        // animator's initial state.
        resultAnimator.reset();
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding2 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding2);
        EditText tensioneEdittext = fragmentPotenzaMotoreBinding2.tensioneEdittext;
        Objects.requireNonNull(tensioneEdittext, "binding.tensioneEdittext");
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding3 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding3);
        EditText potenzaEdittext = fragmentPotenzaMotoreBinding3.potenzaEdittext;
        Objects.requireNonNull(potenzaEdittext, "binding.potenzaEdittext");
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding4 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding4);
        EditText intensitaEdittext = fragmentPotenzaMotoreBinding4.intensitaEdittext;
        Objects.requireNonNull(intensitaEdittext, "binding.intensitaEdittext");
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding5 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding5);
        EditText cosphiEdittext = fragmentPotenzaMotoreBinding5.cosphiEdittext;
        Objects.requireNonNull(cosphiEdittext, "binding.cosphiEdittext");
        // Registers the four numeric fields with FragmentUtils.setupInputs. The spinner and the
        // current-type selector are wired separately.
        FragmentUtils.setupInputs(this, tensioneEdittext, potenzaEdittext, intensitaEdittext, cosphiEdittext);
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding6 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding6);
        // On each current-type change, passes the new type with the voltage and current fields to
        // applyCurrentForVoltageDefault, then the power-factor label and field to
        // applyCosPhiDefault. The lambda returns Unit.INSTANCE to satisfy the Kotlin function type
        // it implements.
        fragmentPotenzaMotoreBinding6.tipocorrenteView.setOnItemSelectedListener(tipo -> {
            defaultValues.applyCurrentForVoltageDefault(tipo, binding.tensioneEdittext, binding.intensitaEdittext);
            defaultValues.applyCosPhiDefault(tipo, binding.cosphiTextview, binding.cosphiEdittext);
            return Unit.INSTANCE;
        });
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding7 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding7);
        EditText cosphiEdittext2 = fragmentPotenzaMotoreBinding7.cosphiEdittext;
        Objects.requireNonNull(cosphiEdittext2, "binding.cosphiEdittext");
        ViewUtils.configureCosPhiEditText(cosphiEdittext2);
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding8 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding8);
        Spinner umisuraPotenzaSpinner = fragmentPotenzaMotoreBinding8.umisuraPotenzaSpinner;
        Objects.requireNonNull(umisuraPotenzaSpinner, "binding.umisuraPotenzaSpinner");
        // The item order fixes the positions calculateAndShow switches on: 0 is watts, 1 is
        // kilowatts and 2 is horsepower. Reordering these items means changing that switch as
        // well.
        ViewUtils.setItemsRes(umisuraPotenzaSpinner, R.string.unit_watt, R.string.unit_kilowatt, R.string.unit_horsepower);
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding9 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding9);
        // The button ignores the boolean that calculateAndShow returns.
        fragmentPotenzaMotoreBinding9.calcolaButton.setOnClickListener(v -> calculateAndShow());
        // Defaults are also applied once here for the type selected at creation, without waiting
        // for a selection event. A null defaultValues here means onAttach did not run first.
        AppSettings defaultValues = this.defaultValues;
        if (defaultValues == null) {
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        }
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding10 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding10);
        TipoCorrente selectedItem = fragmentPotenzaMotoreBinding10.tipocorrenteView.getSelectedItem();
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding11 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding11);
        EditText tensioneEdittext2 = fragmentPotenzaMotoreBinding11.tensioneEdittext;
        Objects.requireNonNull(tensioneEdittext2, "binding.tensioneEdittext");
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding12 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding12);
        defaultValues.applyCurrentForVoltageDefault(selectedItem, tensioneEdittext2, fragmentPotenzaMotoreBinding12.potenzaEdittext);
        AppSettings defaultValues2 = this.defaultValues;
        if (defaultValues2 == null) {
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        }
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding13 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding13);
        TipoCorrente selectedItem2 = fragmentPotenzaMotoreBinding13.tipocorrenteView.getSelectedItem();
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding14 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding14);
        TextView cosphiTextview = fragmentPotenzaMotoreBinding14.cosphiTextview;
        Objects.requireNonNull(cosphiTextview, "binding.cosphiTextview");
        FragmentRendimentoMotoreBinding fragmentPotenzaMotoreBinding15 = this.binding;
        Objects.requireNonNull(fragmentPotenzaMotoreBinding15);
        EditText cosphiEdittext3 = fragmentPotenzaMotoreBinding15.cosphiEdittext;
        Objects.requireNonNull(cosphiEdittext3, "binding.cosphiEdittext");
        defaultValues2.applyCosPhiDefault(selectedItem2, cosphiTextview, cosphiEdittext3);
    }

    /**
     * Returns true only when an efficiency was computed and shown. When isCalculationEnabled() is
     * true, it opens the billing screen and returns false before reading anything. Otherwise it
     * shows an interstitial ad, then fills a DatiLeggeOhm in this order: type, voltage, power in
     * watts, current and power factor.
     */
    public final boolean calculateAndShow() {
        FragmentUtils.hideKeyboard(this);
        if (isCalculationEnabled()) {
            openBillingActivity();
            return false;
        }
        showInterstitialAd();
        final DatiLeggeOhm values = new DatiLeggeOhm();
        try {
            // Keeps the catch clauses below valid for checked exceptions
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            final FragmentRendimentoMotoreBinding binding = this.binding;
            Objects.requireNonNull(binding);
            values.setTipoCorrente(binding.tipocorrenteView.getSelectedItem());

            final FragmentRendimentoMotoreBinding binding2 = this.binding;
            Objects.requireNonNull(binding2);
            final EditText tensioneEdittext = binding2.tensioneEdittext;
            Objects.requireNonNull(tensioneEdittext, "binding.tensioneEdittext");
            // Voltage is stored as read. Only the power value below is scaled by a unit.
            values.setTensione(ViewUtils.readDouble(tensioneEdittext));
            final FragmentRendimentoMotoreBinding binding3 = this.binding;
            Objects.requireNonNull(binding3);
            // Scales the power value by the selected unit
            switch (binding3.umisuraPotenzaSpinner.getSelectedItemPosition()) {
                case 0: {
                    final FragmentRendimentoMotoreBinding binding4 = this.binding;
                    Objects.requireNonNull(binding4);
                    final EditText potenzaEdittext = binding4.potenzaEdittext;
                    Objects.requireNonNull(potenzaEdittext, "binding.potenzaEdittext");
                    values.setPotenzaAttiva(ViewUtils.readDouble(potenzaEdittext));
                    break;
                }
                // Kilowatts to watts: an entry of 2.5 becomes 2.5 × 1000 = 2500 W.
                case 1: {
                    final FragmentRendimentoMotoreBinding binding5 = this.binding;
                    Objects.requireNonNull(binding5);
                    final EditText potenzaEdittext2 = binding5.potenzaEdittext;
                    Objects.requireNonNull(potenzaEdittext2, "binding.potenzaEdittext");
                    values.setPotenzaAttiva(ViewUtils.readDouble(potenzaEdittext2) * 1000.0);
                    break;
                }
                // Horsepower uses the factor from defaultValues.getDefaultHorsepower(), so the
                // watts per horsepower follow the app settings. With a factor f, an entry of 3
                // becomes 3·f W.
                case 2: {
                    final FragmentRendimentoMotoreBinding binding6 = this.binding;
                    Objects.requireNonNull(binding6);
                    final EditText potenzaEdittext3 = binding6.potenzaEdittext;
                    Objects.requireNonNull(potenzaEdittext3, "binding.potenzaEdittext");
                    final double potenza = ViewUtils.readDouble(potenzaEdittext3);
                    final AppSettings defaultValues = this.defaultValues;
                    if (defaultValues != null) {
                        values.setPotenzaAttiva(defaultValues.getDefaultHorsepower().getFactor() * potenza);
                        break;
                    }
                    throw new IllegalStateException("lateinit property defaultValues has not been initialized");
                }
                // Any position outside the three spinner items throws IllegalArgumentException.
                // The catch clauses below do not handle it, so it leaves this method.
                default: {
                    final FragmentRendimentoMotoreBinding binding7 = this.binding;
                    Objects.requireNonNull(binding7);
                    throw new IllegalArgumentException("Posizione spinner umisura potenza non valida: "
                            + binding7.umisuraPotenzaSpinner.getSelectedItemPosition());
                }
            }
            final FragmentRendimentoMotoreBinding binding8 = this.binding;
            Objects.requireNonNull(binding8);
            final EditText intensitaEdittext = binding8.intensitaEdittext;
            Objects.requireNonNull(intensitaEdittext, "binding.intensitaEdittext");
            // Current and power factor are also stored as read, with no unit conversion.
            values.setCorrente(ViewUtils.readDouble(intensitaEdittext));
            final FragmentRendimentoMotoreBinding binding9 = this.binding;
            Objects.requireNonNull(binding9);
            final EditText cosphiEdittext = binding9.cosphiEdittext;
            Objects.requireNonNull(cosphiEdittext, "binding.cosphiEdittext");
            values.setPhi(ViewUtils.readDouble(cosphiEdittext));
            // computeEfficiency works on the whole DatiLeggeOhm, so every setter above must run
            // before this call.
            final double efficiency = CableData.computeEfficiency(values);
            final FragmentRendimentoMotoreBinding binding10 = this.binding;
            Objects.requireNonNull(binding10);
            // The text is the formatted efficiency, a space, then the R.string.punt_percent text.
            // For example, an efficiency that formats as 87.5 shows as 87.5 followed by that
            // string.
            binding10.risultatoTextview.setText(String.format("%s %s", Arrays.copyOf(new Object[]{NumberFormatter.format(2, 0, efficiency), this.getString(R.string.punt_percent)}, 2)));
            final ResultAnimator resultAnimation = this.resultAnimation;
            if (resultAnimation == null) {
                throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
            }
            final FragmentRendimentoMotoreBinding binding11 = this.binding;
            Objects.requireNonNull(binding11);
            // The scroll view is passed to show along with the animator's own result view.
            resultAnimation.show(binding11.scrollView);
            return true;
        } catch (NessunParametroException ex) {
            showMissingParametersMessage();
            final ResultAnimator resultAnimation2 = this.resultAnimation;
            if (resultAnimation2 != null) {
                resultAnimation2.hide();
                return false;
            }
            throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
        } catch (ParametroNonValidoException ex2) {
            showInvalidParameterDialog(ex2);
            final ResultAnimator resultAnimation3 = this.resultAnimation;
            if (resultAnimation3 != null) {
                resultAnimation3.hide();
                return false;
            }
            throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
        }
    }
}
