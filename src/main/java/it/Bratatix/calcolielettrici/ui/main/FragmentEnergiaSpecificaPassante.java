/*
 * Computes the specific let-through energy as the square of the section times the square of a k
 * factor, and shows it in an animated result view. The k factor is read from EnergiaTable using
 * the conductor, tipo and isolamento spinner positions. onAttach prepares the default values,
 * onCreateView builds the binding by looking up each required child, and onViewCreated fills the
 * spinners, wires the listeners, applies the default section unit and restores the saved section
 * selection. The section spinner state is saved and restored under one shared key. calculate reads
 * only spinner positions, and createPdfDocument and getHelpPage export those inputs and build the
 * help text.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calcoli.CadutaParams;
import calc.EnergiaTable;

import databinding.FormulaImpiantoDiTerraBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ButtonClickListener;
import uisupport.ConduttoreListener;
import uisupport.EnergiaCompanion;

import spinners.SezioneSpinnerListener;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.UmisuraSezioneSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentEnergiaSpecificaPassante extends GeneralFragmentCalcolo {
    public static final EnergiaCompanion Companion = new EnergiaCompanion();

    public FormulaImpiantoDiTerraBinding binding;
    public ResultAnimator resultAnimation;
    /**
     * Created in onAttach from the context; onAttach runs before onViewCreated, so it is ready
     * when applyDefaultUnit is called there.
     */
    public DefaultValues defaultValues;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558531, container, false);
        // id of the view being looked up, reported if it is missing from the layout
        int id = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (button != null) {
            id = 2131362150;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(view, 2131362150);
            if (conduttoreSpinner != null) {
                id = 2131362151;
                TextView conduttoreTextView = (TextView) ViewBindings.findChildViewById(view, 2131362151);
                if (conduttoreTextView != null) {
                    id = 2131362935;
                    Spinner isolamentoSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131362935);
                    if (isolamentoSpinner != null) {
                        id = 2131362936;
                        TextView isolamentoTextView = (TextView) ViewBindings.findChildViewById(view, 2131362936);
                        if (isolamentoTextView != null) {
                            id = 2131363481;
                            TextView risultatoTextView = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                            if (risultatoTextView != null) {
                                id = 2131363488;
                                LinearLayout risultatoLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363488);
                                if (risultatoLayout != null) {
                                    // The layout root must be a ScrollView or this cast throws;
                                    // the same object is passed twice to the binding constructor.
                                    ScrollView scrollView = (ScrollView) view;
                                    id = 2131363559;
                                    Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363559);
                                    if (sezioneSpinner != null) {
                                        id = 2131363560;
                                        TextView sezioneTextView = (TextView) ViewBindings.findChildViewById(view, 2131363560);
                                        if (sezioneTextView != null) {
                                            id = 2131363780;
                                            Spinner tipoSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                    2131363780);
                                            if (tipoSpinner != null) {
                                                id = 2131363783;
                                                TextView tipoTextView = (TextView) ViewBindings.findChildViewById(view,
                                                        2131363783);
                                                if (tipoTextView != null) {
                                                    id = 2131363920;
                                                    UmisuraSezioneSpinner umisuraSezioneSpinner = (UmisuraSezioneSpinner) ViewBindings.findChildViewById(view,
                                                            2131363920);
                                                    if (umisuraSezioneSpinner != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view.
                                                        binding = new FormulaImpiantoDiTerraBinding(scrollView, button,
                                                                conduttoreSpinner, conduttoreTextView, isolamentoSpinner,
                                                                isolamentoTextView, risultatoTextView, risultatoLayout,
                                                                scrollView, sezioneSpinner, sezioneTextView, tipoSpinner,
                                                                tipoTextView, umisuraSezioneSpinner);
                                                        return scrollView;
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
        // Reached only when a lookup returned null; id was set just before that lookup, so the
        // message names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, binding stays null until the next onCreateView, and any access in between
        // throws NullPointerException.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getView() is null when there is no view, which is when binding may already be null, so
        // saving is skipped then. The key must match the one passed to restoreSpinnerState in
        // onViewCreated.
        if (getView() != null) {
            saveSpinnerState(outState, (Spinner) binding.input1OrSezioneView,
                    (UmisuraSezioneSpinner) binding.unitaTempoOrUmisuraSezioneView, "_spinner_sezione_default");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animator wraps the view that calculate writes the result into, and it is prepared
        // before any showResult call.
        resultAnimation = new ResultAnimator(binding.tempoLabelOrRisultatoTextView);
        resultAnimation.prepare();

        UmisuraSezioneSpinner umisuraSezioneSpinner = (UmisuraSezioneSpinner) binding.unitaTempoOrUmisuraSezioneView;
        // Changes to the section unit spinner go to a SezioneSpinnerListener that also receives
        // the section spinner.
        umisuraSezioneSpinner.setOnItemSelectedListener(
                new SezioneSpinnerListener((Spinner) binding.input1OrSezioneView, 3, umisuraSezioneSpinner));

        // This spinner gets three fixed options, and calculate uses its position as the tipoPosa
        // index into EnergiaTable.kValues.
        Utils.setAdapterAndSelectZeroAsDefault((Spinner) binding.tempoOrTipoView,
                2131952287,
                2131952289,
                2131952288);

        // The full isolamento list has four entries, and the reduced list below is the same list
        // without its last entry; both are handed to the ConduttoreListener.
        String[] tipoIsolamentoOptions = {
                getString(2131953388),
                "G2",
                getString(2131953389),
                getString(2131952290)
        };
        String[] tipoIsolamentoOptionsRidotte = {
                getString(2131953388),
                "G2",
                getString(2131953389)
        };

        // The full list is shown at start. Its position becomes the last index of the k table, so
        // every list shown here must fit within that dimension.
        Utils.setAdapterAndSelectZeroAsDefault((Spinner) binding.input1OrIsolamentoSpinner, tipoIsolamentoOptions);

        ((ConduttoreSpinner) binding.correnteOrConduttoreView).setOnConductorSelectedListener(
                new ConduttoreListener(this, tipoIsolamentoOptions,
                        tipoIsolamentoOptionsRidotte, 0));

        ((Button) binding.resetButton).setOnClickListener(new ButtonClickListener(this, 13));

        // The default unit is applied before the saved state is restored, so a saved selection,
        // when present, is applied after the default.
        defaultValues.applyDefaultUnit((UmisuraSezioneSpinner) binding.unitaTempoOrUmisuraSezioneView);

        restoreSpinnerState(savedInstanceState, (Spinner) binding.input1OrSezioneView,
                (UmisuraSezioneSpinner) binding.unitaTempoOrUmisuraSezioneView, "_spinner_sezione_default");
    }

    @Override
    public final boolean calcola() {
        return calculate();
    }

    /**
     * Every value here comes from a spinner position, so there is no text parsing and no try
     * block, unlike the text-based calculators.
     */
    public final boolean calculate() {
        Utils.hideSoftKeyboard(this);

        if (!shouldSkipCalculation()) {
            reloadActivity();

            CadutaParams params = new CadutaParams();
            // CadutaParams receives the section position and the selected unit, and getSezione
            // returns the section as a number for the formula.
            params.setSezione(((Spinner) binding.input1OrSezioneView).getSelectedItemPosition(),
                    ((UmisuraSezioneSpinner) binding.unitaTempoOrUmisuraSezioneView).getSelectedItem());
            double sezione = params.getSezione();

            int tipoConduttoreIndex = ((ConduttoreSpinner) binding.correnteOrConduttoreView).getSelectedItemPosition();
            int tipoIsolamento = ((Spinner) binding.input1OrIsolamentoSpinner).getSelectedItemPosition();
            int tipoPosa = ((Spinner) binding.tempoOrTipoView).getSelectedItemPosition();

            // specific let-through energy: k² · S²
            double k = EnergiaTable.kValues[tipoConduttoreIndex][tipoPosa][tipoIsolamento];
            // For example, a section of 10 and a k of 115 give 100 × 13225 = 1,322,500 before
            // formatting.
            double energia = Math.pow(sezione, 2.0) * Math.pow(k, 2.0);

            String risultato = String.format("%s %s", Utils.formatValue(2, 0, energia),
                    getString(2131954260));

            // The result goes into tempoLabelOrRisultatoTextView, the same view the animator
            // wraps, and only then is the result shown.
            binding.tempoLabelOrRisultatoTextView.setText(risultato);
            resultAnimation.showResult((ScrollView) binding.scrollview);
            return true;
        } else {
            // When the calculation is skipped, no inputs are read and false is returned.
            onCalculationSkipped();
            return false;
        }
    }

    @Override
    public final PdfDocument createPdfDocument() {
        PdfBuilder pdf = new PdfBuilder(requireContext());

        PdfBuilder.addTitle(pdf, getElemento().titoloId);

        // Three columns with relative widths 50, 30 and 20.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));

        // The section row has a label, the section spinner and the unit spinner; the other three
        // rows have only a label and a spinner.
        tableBuilder.addRow((TextView) binding.unitaCorrenteOrSezioneLabel, (Spinner) binding.input1OrSezioneView,
                (UmisuraSezioneSpinner) binding.unitaTempoOrUmisuraSezioneView);
        tableBuilder.addRow(binding.correnteOrConduttoreLabel, (ConduttoreSpinner) binding.correnteOrConduttoreView);
        tableBuilder.addRow(binding.risultatoOrIsolamentoTextView, (Spinner) binding.input1OrIsolamentoSpinner);
        tableBuilder.addRow((TextView) binding.unitaInput1OrTipoLabel, (Spinner) binding.tempoOrTipoView);
        pdf.addTable(tableBuilder, 30);

        TextView risultato = binding.tempoLabelOrRisultatoTextView;
        // The document is assembled by PdfExporter from the result view and the builder holding
        // the title and the input table.
        return PdfExporter.createDocument(risultato, "binding.risultatoTextview", pdf, risultato, pdf);
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        // The description uses two texts, followed by four parameter entries with one text each.
        guideContent.descrizione = new DescrizioneGuida(2131952699, 2131952700);
        guideContent.parametri = Utils.arrayAsList(new ParametroGuida[]{
                new ParametroGuida(2131953970, new int[]{2131952930}),
                new ParametroGuida(2131952286, new int[]{2131952631}),
                new ParametroGuida(2131953390, new int[]{2131952767}),
                new ParametroGuida(2131954163, new int[]{2131952992})
        });
        return guideContent;
    }
}
