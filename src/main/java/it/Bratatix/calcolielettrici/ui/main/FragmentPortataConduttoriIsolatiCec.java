/*
 * Computes a current value, shown in amperes, from a set of CEC table selections, displays it with
 * an animation, and can export the inputs and result as a PDF. onCreateView inflates the layout
 * and gathers its views into a CalcoloBinding. onViewCreated fills the spinners and wires the posa
 * spinner and the calculate button. computeAndShow reads the selections into a ParametriSezioneCEC
 * and writes the formatted result. The binding field is the state every method shares, and it
 * exists only between onCreateView and onDestroyView, while tempFormatter and resultAnimation are
 * created in onViewCreated and must exist before temperatures are formatted or a result is shown.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import views.ViewUtils;

import electrical.ParametriSezioneCEC;

import binding.CalcoloBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;


import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import formatting.NumberFormatter;

import app.privacy.TempFormatter;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;

public final class FragmentPortataConduttoriIsolatiCec extends GeneralFragmentCalcolo {
    public static final int DEFAULT_POSITION;
    /**
     * Views of the inflated layout, built in onCreateView and set back to null in onDestroyView.
     * Most reads below fetch it again from this field rather than keeping an earlier copy, so they
     * use whatever hierarchy is current.
     */
    public CalcoloBinding binding;

    /**
     * Built in onViewCreated from the fragment context. formatTemperatures uses it to turn the
     * integer temperature tables into spinner labels, so it must exist before those spinners are
     * filled.
     */
    public TempFormatter tempFormatter;
    /**
     * Created in onViewCreated around the result text view. computeAndShow shows it on success and
     * hides it on failure, and goes through throwUninitialized if it is still null.
     */
    public ResultAnimator resultAnimation;

    /**
     * Builds the export PDF: a header from the element title, the text "CEC" with the argument 10,
     * then a table with one row per form input pairing its label view with its input view, and
     * finally the result view handed to PdfExporter.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = this.requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");

        var pdf = new PdfDocumentBuilder(context);

        pdf.addTitle(utils.FragmentUtils.createHeader(this.getElement().getTitle(), this));
        pdf.addText("CEC", 10);

        // Column widths as percentages, 50, 30 and 20, which add up to 100.
        int[] percentuali = {50, 30, 20};
        var larghezzaColonne = new ColumnWidths(percentuali);
        var tabella = new PdfTable(larghezzaColonne);

        CalcoloBinding binding = this.binding;
        Utils.checkNotNull(binding);
        CalcoloBinding binding2 = this.binding;
        Utils.checkNotNull(binding2);
        // Rows go in the order posa, sezione, conductor temperature, conduttore, ambient
        // temperature, number of conductors, parallel conductors and the switch option.
        tabella.addRow(binding.posaTextview, binding2.posaSpinner);

        CalcoloBinding binding3 = this.binding;
        Utils.checkNotNull(binding3);
        TextView sezioneLabel = binding3.sezioneTextview;
        CalcoloBinding binding4 = this.binding;
        Utils.checkNotNull(binding4);
        tabella.addRow(sezioneLabel, binding4.sezioneSpinner);

        CalcoloBinding binding5 = this.binding;
        Utils.checkNotNull(binding5);
        TextView temperaturaConduttoreLabel = binding5.temperaturaConduttoreTextview;
        CalcoloBinding binding6 = this.binding;
        Utils.checkNotNull(binding6);
        tabella.addRow(temperaturaConduttoreLabel, binding6.temperaturaConduttoreSpinner);

        CalcoloBinding binding7 = this.binding;
        Utils.checkNotNull(binding7);
        CalcoloBinding binding8 = this.binding;
        Utils.checkNotNull(binding8);
        tabella.addRow(binding7.conduttoreTextview, binding8.conduttoreSpinner);

        CalcoloBinding binding9 = this.binding;
        Utils.checkNotNull(binding9);
        TextView temperaturaAmbienteLabel = binding9.temperaturaAmbienteTextview;
        CalcoloBinding binding10 = this.binding;
        Utils.checkNotNull(binding10);
        tabella.addRow(temperaturaAmbienteLabel, binding10.temperaturaAmbienteSpinner);

        CalcoloBinding binding11 = this.binding;
        Utils.checkNotNull(binding11);
        CalcoloBinding binding12 = this.binding;
        Utils.checkNotNull(binding12);
        tabella.addRow(binding11.numeroConduttoriTextview, binding12.numeroConduttoriSpinner);

        CalcoloBinding binding13 = this.binding;
        Utils.checkNotNull(binding13);
        CalcoloBinding binding14 = this.binding;
        Utils.checkNotNull(binding14);
        tabella.addRow(binding13.conduttoriParalleloTextview,
                binding14.conduttoriParalleloSpinner);

        CalcoloBinding binding15 = this.binding;
        Utils.checkNotNull(binding15);
        TextView opzioneLabel = binding15.opzioneTextview;
        CalcoloBinding binding16 = this.binding;
        Utils.checkNotNull(binding16);
        tabella.addRow(opzioneLabel, binding16.opzioneSwitch);

        pdf.addTable(tabella, 30);

        CalcoloBinding binding17 = this.binding;
        Utils.checkNotNull(binding17);
        TextView risultatoTextView = binding17.risultatoTextview;

        // PdfExporter receives the result text view and the builder, and its return value is the
        // document this method returns.
        return PdfExporter.exportResult(risultatoTextView, "binding.risultatoTextview", pdf, risultatoTextView, pdf);
    }

    /**
     * Calculation entry point declared by the base class. The calculate button also reaches it,
     * and it returns computeAndShow's success flag unchanged.
     */
    @Override
    public final boolean doCalculate() {
        return computeAndShow();
    }

    /**
     * Guide text for this screen: two description strings and seven parameter entries, one for
     * each spinner input in the form. The switch option has no entry of its own.
     */
    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guideContent;

        guideContent = new GuideContent();

        guideContent.setDescription(new DescrizioneGuida(new int[]{R.string.guida_portata_conduttori_isolati, R.string.guida_portata_conduttori_isolati_cec_tabelle}));

        guideContent.setParameters(Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(R.string.posa, new int[]{R.string.guida_posa_cec}),
                new ParametroGuida(R.string.sezione, new int[]{R.string.guida_sezione}),
                new ParametroGuida(R.string.temperature_rating_conductor, new int[]{R.string.guida_temperatura_nominale_conduttore}),
                new ParametroGuida(R.string.conduttore, new int[]{R.string.guida_conduttore}),
                new ParametroGuida(R.string.temperatura_ambiente, new int[]{R.string.guida_temperatura_ambiente, R.string.guida_temperatura_colonne_cec}),
                new ParametroGuida(R.string.numero_conduttori, new int[]{R.string.guida_num_conduttori_cec}),
                new ParametroGuida(R.string.conduttori_di_fase_in_parallelo_label, new int[]{R.string.guida_conduttori_in_parallelo})}));

        return guideContent;
    }

    /**
     * Inflates the layout and looks up each required child in a fixed chain. Only when every
     * lookup succeeds is the binding built and the root returned. Any child that is not found
     * drops out of the nesting to the exception at the end.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to the container itself.
        View v = inflater.inflate(R.layout.fragment_portata_conduttori_isolati_cec, container, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.calcola_button;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(v, R.id.calcola_button);
        if (calcolaButton != null) {
            id = R.id.conduttore_spinner;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(v, R.id.conduttore_spinner);
            if (conduttoreSpinner != null) {
                id = R.id.conduttore_textview;
                TextView conduttoreTextview = (TextView) ViewBindings.findChildViewById(v, R.id.conduttore_textview);
                if (conduttoreTextview != null) {
                    id = R.id.conduttori_in_parallelo_spinner;
                    ConduttoriParalleloSpinner conduttoriParalleloSpinner =
                            (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(v, R.id.conduttori_in_parallelo_spinner);
                    if (conduttoriParalleloSpinner != null) {
                        id = R.id.conduttori_in_parallelo_textview;
                        TextView conduttoriParalleloTextview = (TextView) ViewBindings.findChildViewById(v, R.id.conduttori_in_parallelo_textview);
                        if (conduttoriParalleloTextview != null) {
                            id = R.id.numero_conduttori_spinner;
                            Spinner numeroConduttoriSpinner = (Spinner) ViewBindings.findChildViewById(v, R.id.numero_conduttori_spinner);
                            if (numeroConduttoriSpinner != null) {
                                id = R.id.numero_conduttori_textview;
                                TextView numeroConduttoriTextview = (TextView) ViewBindings.findChildViewById(v, R.id.numero_conduttori_textview);
                                if (numeroConduttoriTextview != null) {
                                    id = R.id.posa_spinner;
                                    Spinner posaSpinner = (Spinner) ViewBindings.findChildViewById(v, R.id.posa_spinner);
                                    if (posaSpinner != null) {
                                        id = R.id.posa_textview;
                                        TextView posaTextview = (TextView) ViewBindings.findChildViewById(v, R.id.posa_textview);
                                        if (posaTextview != null) {
                                            id = R.id.cavi_parallelo_stesso_condotto_switch;
                                            SwitchCompat opzioneSwitch = (SwitchCompat) ViewBindings.findChildViewById(v,
                                                    R.id.cavi_parallelo_stesso_condotto_switch);
                                            if (opzioneSwitch != null) {
                                                id = R.id.cavi_parallelo_stesso_condotto_textview;
                                                TextView opzioneTextview = (TextView) ViewBindings.findChildViewById(v,
                                                        R.id.cavi_parallelo_stesso_condotto_textview);
                                                if (opzioneTextview != null) {
                                                    id = R.id.risultato_textview;
                                                    TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(v,
                                                            R.id.risultato_textview);
                                                    if (risultatoTextview != null) {
                                                        // The inflated root itself must be a ScrollView. A
                                                        // different root type fails here with
                                                        // ClassCastException rather than with the
                                                        // missing-view message.
                                                        ScrollView root = (ScrollView) v;
                                                        id = R.id.sezione_spinner;
                                                        Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(v,
                                                                R.id.sezione_spinner);
                                                        if (sezioneSpinner != null) {
                                                            id = R.id.sezione_textview;
                                                            TextView sezioneTextview = (TextView) ViewBindings.findChildViewById(v,
                                                                    R.id.sezione_textview);
                                                            if (sezioneTextview != null) {
                                                                id = R.id.temperatura_ambiente_cavi_spinner;
                                                                Spinner temperaturaAmbienteSpinner =
                                                                        (Spinner) ViewBindings.findChildViewById(v, R.id.temperatura_ambiente_cavi_spinner);
                                                                if (temperaturaAmbienteSpinner != null) {
                                                                    id = R.id.temperatura_ambiente_textview;
                                                                    TextView temperaturaAmbienteTextview =
                                                                            (TextView) ViewBindings.findChildViewById(v, R.id.temperatura_ambiente_textview);
                                                                    if (temperaturaAmbienteTextview != null) {
                                                                        id = R.id.temperatura_conduttore_spinner;
                                                                        Spinner temperaturaConduttoreSpinner =
                                                                                (Spinner) ViewBindings.findChildViewById(v, R.id.temperatura_conduttore_spinner);
                                                                        if (temperaturaConduttoreSpinner != null) {
                                                                            id = R.id.temperatura_conduttore_textview;
                                                                            TextView temperaturaConduttoreTextview =
                                                                                    (TextView) ViewBindings.findChildViewById(v, R.id.temperatura_conduttore_textview);
                                                                            if (temperaturaConduttoreTextview != null) {
                                                                                // root fills two constructor slots, and both hold
                                                                                // the same ScrollView.
                                                                                binding = new CalcoloBinding(root, calcolaButton,
                                                                                        conduttoreSpinner, conduttoreTextview,
                                                                                        conduttoriParalleloSpinner,
                                                                                        conduttoriParalleloTextview,
                                                                                        numeroConduttoriSpinner,
                                                                                        numeroConduttoriTextview, posaSpinner,
                                                                                        posaTextview, opzioneSwitch,
                                                                                        opzioneTextview, risultatoTextview, root,
                                                                                        sezioneSpinner, sezioneTextview,
                                                                                        temperaturaAmbienteSpinner,
                                                                                        temperaturaAmbienteTextview,
                                                                                        temperaturaConduttoreSpinner,
                                                                                        temperaturaConduttoreTextview);
                                                                                Utils.checkNotNullExpressionValue(root, "binding.root");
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
            }
        }
        // id still holds the value set just before the failed lookup. For example, if
        // sezione_spinner is absent, the chain stops with id equal to R.id.sezione_spinner, and
        // the message ends with that resource's full name in the package:type/entry form that
        // getResourceName returns.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Drops the binding once the view is destroyed, so the fragment holds no views past this
     * point. Until the next onCreateView, any method here that reads binding meets null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Fills every list-based spinner and wires the listeners. It relies on onCreateView having
     * already set binding, and it creates tempFormatter before the two temperature spinners that
     * are formatted with it.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Context context = this.requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        this.tempFormatter = new TempFormatter(context, false);

        CalcoloBinding binding = this.binding;
        Utils.checkNotNull(binding);
        TextView risultatoTextView = binding.risultatoTextview;
        resultAnimation = new ResultAnimator(risultatoTextView);
        // initialize runs right after construction, before any show or hide call in
        // computeAndShow.
        this.resultAnimation.initialize();

        CalcoloBinding binding2 = this.binding;
        Utils.checkNotNull(binding2);
        Spinner sezioneSpinner = binding2.sezioneSpinner;
        Utils.checkNotNullExpressionValue(sezioneSpinner, "binding.sezioneSpinner");
        String[] sezioni = ParametriSezioneCEC.sezioni;
        // A copy of the array is passed, so the spinner never holds ParametriSezioneCEC.sezioni
        // itself. The copy keeps the same order, which the position-based reads below depend on.
        ViewUtils.setSpinnerItems(sezioneSpinner, (Object[]) Arrays.copyOf(sezioni, sezioni.length));

        CalcoloBinding binding3 = this.binding;
        Utils.checkNotNull(binding3);
        Spinner posaSpinner = binding3.posaSpinner;
        Utils.checkNotNullExpressionValue(posaSpinner, "binding.posaSpinner");
        // Position 0 is posa_canaletta_cavo and position 1 is posa_aria_libera. The posa listener
        // and ParametriSezioneCEC both read this choice as a position, so the order of these two
        // items matters.
        ViewUtils.setItemsRes(posaSpinner, R.string.posa_canaletta_cavo, R.string.posa_aria_libera);

        CalcoloBinding binding4 = this.binding;
        Utils.checkNotNull(binding4);
        Spinner temperaturaConduttoreSpinner = binding4.temperaturaConduttoreSpinner;
        Utils.checkNotNullExpressionValue(temperaturaConduttoreSpinner, "binding.temperaturaConduttoreSpinner");
        TempFormatter formatter = this.tempFormatter;
        // Labels follow ParametriSezioneCEC.temperatureCavo in array order, so the selected
        // position is also an index into that array.
        ViewUtils.setSpinnerItems(temperaturaConduttoreSpinner, formatTemperatures(formatter, ParametriSezioneCEC.temperatureCavo));

        CalcoloBinding binding5 = this.binding;
        Utils.checkNotNull(binding5);
        Spinner temperaturaAmbienteSpinner = binding5.temperaturaAmbienteSpinner;
        Utils.checkNotNullExpressionValue(temperaturaAmbienteSpinner, "binding.temperaturaAmbienteSpinner");
        TempFormatter formatter2 = this.tempFormatter;
        ViewUtils.setSpinnerItems(temperaturaAmbienteSpinner, formatTemperatures(formatter2, ParametriSezioneCEC.temperatureAmbiente));
        CalcoloBinding binding6 = this.binding;
        Utils.checkNotNull(binding6);
        // Preselects index 4, the fifth entry of temperatureAmbiente, as the default ambient
        // temperature.
        binding6.temperaturaAmbienteSpinner.setSelection(4);

        CalcoloBinding binding7 = this.binding;
        Utils.checkNotNull(binding7);
        Spinner numeroConduttoriSpinner = binding7.numeroConduttoriSpinner;
        Utils.checkNotNullExpressionValue(numeroConduttoriSpinner, "binding.numeroConduttoriSpinner");
        // Starts with numeriConduttori, the list that matches posa position 0, which is the posa
        // spinner's first entry.
        ViewUtils.setSpinnerItems(numeroConduttoriSpinner, (Object[]) ParametriSezioneCEC.numeriConduttori);

        CalcoloBinding binding8 = this.binding;
        Utils.checkNotNull(binding8);
        Spinner posaSpinner2 = binding8.posaSpinner;
        Utils.checkNotNullExpressionValue(posaSpinner2, "binding.posaSpinner");
        // In a raceway or cable the count of conductors picks the Table 5C factor; in free air
        // single conductors take the Table 5B rows.
        ViewUtils.setOnItemSelected(posaSpinner2, posa -> {
            // The lambda keeps the spinner reference taken when the view was created, not the
            // binding field. It replaces that spinner's items on each posa selection: position 0
            // gives numeriConduttori, and any other position gives numeriConduttoriAriaLibera.
            ViewUtils.setSpinnerItems(numeroConduttoriSpinner,
                    (Object[]) (posa == 0 ? ParametriSezioneCEC.numeriConduttori : ParametriSezioneCEC.numeriConduttoriAriaLibera));
            // The callback type must return a value, and null carries nothing.
            return null;
        });

        CalcoloBinding binding9 = this.binding;
        Utils.checkNotNull(binding9);
        Button calcolaButton = binding9.calcolaButton;
        // Clicks go through doCalculate, and the listener discards its boolean result.
        calcolaButton.setOnClickListener(v -> doCalculate());
    }

    /**
     * Runs one calculation. When calculation is locked, it opens billing and returns false without
     * touching the result. Otherwise it shows an interstitial ad first, then reads the inputs,
     * computes the value and displays it. Returns true only when the result was written and shown.
     */
    public final boolean computeAndShow() {
        if (isCalculationLocked()) {
            openBillingActivity();
            return false;
        } else {
            // The ad is requested before the try, so it appears even when the calculation then
            // fails.
            this.showInterstitialAd();
        }

        try {
            ParametriSezioneCEC cableParams = new ParametriSezioneCEC();
            CalcoloBinding binding = this.binding;
            Utils.checkNotNull(binding);
            // Every spinner value is passed as a position, not as the displayed value, so
            // ParametriSezioneCEC reads it as an index into the same table that filled that spinner.
            // Reordering a list here or in ParametriSezioneCEC without the other silently changes
            // the result.
            cableParams.setPosa(binding.posaSpinner.getSelectedItemPosition());

            CalcoloBinding binding2 = this.binding;
            Utils.checkNotNull(binding2);
            cableParams.setSezione(binding2.sezioneSpinner.getSelectedItemPosition());

            CalcoloBinding binding3 = this.binding;
            Utils.checkNotNull(binding3);
            cableParams.setTemperaturaConduttore(binding3.temperaturaConduttoreSpinner.getSelectedItemPosition());

            CalcoloBinding binding4 = this.binding;
            Utils.checkNotNull(binding4);

            ConduttoreSpinner conduttoreSpinner = binding4.conduttoreSpinner;
            // The conductor and the parallel count come from the custom spinners' own getters, not
            // from a selected position like the other inputs.
            cableParams.setConduttore(conduttoreSpinner.getSelectedConductor());

            CalcoloBinding binding5 = this.binding;
            Utils.checkNotNull(binding5);
            cableParams.setTemperaturaAmbiente(binding5.temperaturaAmbienteSpinner.getSelectedItemPosition());

            CalcoloBinding binding6 = this.binding;
            Utils.checkNotNull(binding6);
            cableParams.setNumeroConduttori(binding6.numeroConduttoriSpinner.getSelectedItemPosition());

            CalcoloBinding binding7 = this.binding;
            Utils.checkNotNull(binding7);

            ConduttoriParalleloSpinner spinner = binding7.conduttoriParalleloSpinner;
            cableParams.setConduttoriInParallelo(spinner.getSelectedNumberOfConductors());

            CalcoloBinding binding8 = this.binding;
            Utils.checkNotNull(binding8);
            // The switch state is passed as a boolean rather than a position.
            cableParams.setCaviInParalleloStessoCondotto(binding8.opzioneSwitch.isChecked());

            double portata = cableParams.calcolaPortata();

            CalcoloBinding binding9 = this.binding;
            Utils.checkNotNull(binding9);
            TextView risultatoTextView = binding9.risultatoTextview;

            String stringaPortata;
            // A result of exactly 0.0 is shown as the not-available string instead of a number.
            // Any other value is formatted by NumberFormatter with the arguments 2 and 0, then
            // followed by a space and the ampere unit string.
            if (portata == 0.0) stringaPortata = getString(R.string.valore_non_disponibile);
            else {
                // requireContext throws IllegalStateException if the fragment is detached, and the
                // catch below turns that into a hidden result and false. The context itself is not
                // used further.
                Context context = this.requireContext();
                Utils.checkNotNullExpressionValue(context, "requireContext()");
                stringaPortata = NumberFormatter.format(2, 0, portata) + " " + getString(it.lannono.calcolielettrici.huawei.R.string.unit_ampere);
            }
            risultatoTextView.setText(stringaPortata);
            ResultAnimator animator = this.resultAnimation;
            // throwUninitialized always throws, so throw null never runs. It only ends the branch,
            // so the code after the if runs with a non-null animator.
            if (animator == null) {
                throwUninitialized("animationRisultati");
                throw null;
            }
            CalcoloBinding binding10 = this.binding;
            Utils.checkNotNull(binding10);
            // The animation is shown on the root view only after the new text is in place.
            animator.show(binding10.root);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ResultAnimator animator = this.resultAnimation;
            if (animator == null) {
                throwUninitialized("animationRisultati");
                throw null;
            }
            animator.hide();
            return false;
        }
    }

    /** Temperatures in °C as the spinners show them. */
    private static java.util.List<String> formatTemperatures(TempFormatter formatter, int[] temperatures) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int t : temperatures) out.add(formatter.format(t));
        return out;
    }

    /**
     * Always throws IllegalStateException naming the given property. It is called where
     * resultAnimation is read while still null.
     */
    private static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    static {
        // DEFAULT_POSITION is fixed at 0 here, once, when the class is initialized.
        DEFAULT_POSITION = 0;
    }
}
