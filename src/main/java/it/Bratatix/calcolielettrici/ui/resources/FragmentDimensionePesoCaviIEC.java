/*
 * Shows the conductor diameter, cable diameter and weight of a cable picked from the IEC tables in
 * CableTables.tables, and exports the selections and results as a PDF. onViewCreated fills the
 * type spinner from those tables in list order, so a type-spinner position is an index into the
 * same list, and updateResults uses it together with the size-spinner position to pick one
 * CableType. The conductor diameter comes from a fixed table keyed on the section, while cable
 * diameter and weight are read from the CableType itself. The binding is set in onCreateView and
 * cleared in onDestroyView, and the methods that read it expect a live view.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import export.PdfExporter;

import columns.ColumnWidths;

import S0.d_2;

import collections.CollectionUtils;

import W0.CableCatalogs;
import data.CableTables;
import app.ui.adapters.CableType;

import binding.FormulaMotoreBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import f1.IecCompanion;
import f1.IecItemSelectedListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import tasks.DelayedAction;

import guide.GuideContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import table.TableBuilder;

import pdf.PdfBuilder;

public final class FragmentDimensionePesoCaviIEC extends GeneralFragmentCalcolo {

    public static final IecCompanion Companion = new IecCompanion();
    /**
     * Holds the views found in onCreateView; it is null before that call and again after
     * onDestroyView.
     */
    public FormulaMotoreBinding binding;

    /**
     * Writes the three result views from the current selections. It is static, takes the fragment
     * as an argument, and needs the view to exist because it reads both spinners and writes
     * through the binding.
     */
    public static final void updateResults(FragmentDimensionePesoCaviIEC fragment) {
        // Dereferencing fragment here makes a null argument fail with NullPointerException before
        // any other work is done.
        fragment.getClass();
        List tabelleCavi = CableTables.tables;
        FormulaMotoreBinding binding = fragment.binding;
        d_2.checkNotNull(binding);
        // A position of -1 from getSelectedItemPosition, or a size position past the end of the
        // chosen table's sizes list, throws here or in the next lookup.
        List sezioni = ((CableCatalogs) tabelleCavi.get(((Spinner) binding.tipoCavoSpinner).getSelectedItemPosition())).sizes;
        FormulaMotoreBinding binding1 = fragment.binding;
        d_2.checkNotNull(binding1);
        CableType cavo = (CableType) sezioni.get(((Spinner) binding1.sezioneSpinner).getSelectedItemPosition());
        FormulaMotoreBinding binding2 = fragment.binding;
        d_2.checkNotNull(binding2);

        // Conductor diameter for each standard cross-section
        float diametroEsterno;
        // Matching uses exact float equality; every listed section is a whole or half number and
        // so exact in float, and it matches only when the stored section is exactly that value. A
        // section of 16.0 gives 5.7, while an unlisted value such as 0.75 falls through to 0.0.
        if (cavo.section == 1.0f) {
            diametroEsterno = 1.3f;
        } else {
            diametroEsterno = (cavo.section == 1.5f) ? 1.6f
                    : (cavo.section == 2.5f) ? 2.0f
                    : (cavo.section == 4.0f) ? 2.6f
                    : (cavo.section == 6.0f) ? 3.4f
                    : (cavo.section == 10.0f) ? 4.4f
                    : (cavo.section == 16.0f) ? 5.7f
                    : (cavo.section == 25.0f) ? 6.9f
                    : (cavo.section == 35.0f) ? 8.1f
                    : (cavo.section == 50.0f) ? 9.8f
                    : (cavo.section == 70.0f) ? 11.6f
                    : (cavo.section == 95.0f) ? 13.3f
                    : (cavo.section == 120.0f) ? 15.1f
                    : (cavo.section == 150.0f) ? 16.8f
                    : (cavo.section == 185.0f) ? 18.6f
                    : (cavo.section == 240.0f) ? 21.4f
                    : (cavo.section == 300.0f) ? 23.9f
                    : (cavo.section == 400.0f) ? 27.5f
                    : (cavo.section == 500.0f) ? 28.5f
                    : 0.0f;
        }

        // The looked-up value goes to the conductor-diameter view, and cavo.diameter below goes to
        // the cable-diameter view, both with the same unit label.
        Object[] argsDiametroEsterno = {d_2.formatNumber(2, 0, diametroEsterno), fragment.getString(2131954339)};
        String strDiametroEsterno = String.format("%s %s", Arrays.copyOf(argsDiametroEsterno, 2));
        binding2.diametroConduttoreTextView.setText(strDiametroEsterno);

        FormulaMotoreBinding binding4 = fragment.binding;
        d_2.checkNotNull(binding4);
        Object[] argsDiametroInterno = {d_2.formatNumber(2, 0, cavo.diameter), fragment.getString(2131954339)};
        String strDiametroInterno = String.format("%s %s", Arrays.copyOf(argsDiametroInterno, 2));
        binding4.diametroCavoTextView.setText(strDiametroInterno);

        FormulaMotoreBinding binding6 = fragment.binding;
        d_2.checkNotNull(binding6);
        // The weight is shown exactly as stored, with one unit label and no conversion.
        Object[] argsPeso = {d_2.formatNumber(2, 0, cavo.weight), fragment.getString(2131954303)};
        String peso = String.format("%s %s", Arrays.copyOf(argsPeso, 2));
        TextView pesoTextView = (TextView) binding6.pesoTextView;
        pesoTextView.setText(peso);
    }

    /**
     * Builds the PDF in a fixed order: element title, an IEC subtitle, a two-column table of the
     * two selections, then a table of the three results in the order conductor diameter, cable
     * diameter, weight. Every label and value comes from the binding, so this must run while the
     * view exists.
     */
    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        d_2.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addHeader(pdfBuilder, this.getElemento().titolo);

        pdfBuilder.addSubtitle("IEC", 10);
        TableBuilder selezioniTable = new TableBuilder(new ColumnWidths(new int[]{50, 50}));

        FormulaMotoreBinding binding = this.binding;
        d_2.checkNotNull(binding);
        TextView materialeText = (TextView) binding.tipoCavoLabelTextView;
        FormulaMotoreBinding binding2 = this.binding;
        d_2.checkNotNull(binding2);
        selezioniTable.addRow(materialeText, (Spinner) binding2.tipoCavoSpinner);

        FormulaMotoreBinding binding3 = this.binding;
        d_2.checkNotNull(binding3);
        TextView sezioneText = (TextView) binding3.sezioneLabelTextView;
        FormulaMotoreBinding binding4 = this.binding;
        d_2.checkNotNull(binding4);
        selezioniTable.addRow(sezioneText, (Spinner) binding4.sezioneSpinner);

        pdfBuilder.addTable(selezioniTable, 30);

        TableBuilder risultatiTable = new TableBuilder(new ColumnWidths(new int[]{50, 50}));
        FormulaMotoreBinding binding5 = this.binding;
        d_2.checkNotNull(binding5);
        TextView diametroEsternoTextView = (TextView) binding5.diametroConduttoreLabelTextView;
        FormulaMotoreBinding binding6 = this.binding;
        d_2.checkNotNull(binding6);
        risultatiTable.addRow(diametroEsternoTextView, binding6.diametroConduttoreTextView);

        FormulaMotoreBinding binding7 = this.binding;
        d_2.checkNotNull(binding7);
        TextView diametroTextViewPdf = (TextView) binding7.diametroCavoLabelTextView;
        FormulaMotoreBinding binding8 = this.binding;
        d_2.checkNotNull(binding8);
        risultatiTable.addRow(diametroTextViewPdf, binding8.diametroCavoTextView);

        FormulaMotoreBinding binding9 = this.binding;
        d_2.checkNotNull(binding9);
        TextView pesoTextViewPdf = (TextView) binding9.pesoLabelTextView;
        FormulaMotoreBinding binding10 = this.binding;
        d_2.checkNotNull(binding10);
        risultatiTable.addRow(pesoTextViewPdf, (TextView) binding10.pesoTextView);
        // The results table goes in through PdfExporter.addTableAndBuild, and the document it
        // returns is what this method hands back.
        return PdfExporter.addTableAndBuild(pdfBuilder, risultatiTable, 35, pdfBuilder);
    }

    @Override
    public final boolean hasPdfExport() {
        return true;
    }

    /**
     * Builds the help content from one description and five parameter entries; the first entry
     * carries eight text entries, one of them 0, while each of the others carries one.
     */
    @Override
    public final GuideContent getGuida() {
        GuideContent guida = new GuideContent();
        guida.descrizione = new DescrizioneGuida(new int[]{2131952589});
        guida.parametri = d_2.toList(new ParametroGuida[]{new ParametroGuida(2131954166,
                new int[]{2131952849, 0, 2131952602, 2131952603, 2131952599, 2131952598, 2131952600, 2131952601}),
                new ParametroGuida(2131953970, new int[]{2131952930}),
                new ParametroGuida(2131952393, new int[]{2131952673}),
                new ParametroGuida(2131952394, new int[]{2131952675}),
                new ParametroGuida(2131953738, new int[]{2131952844})});
        return guida;
    }

    /**
     * Inflates the layout and looks up eleven required children in a fixed order. id tracks the
     * lookup in progress, so if any view is missing, control falls out of the nested ifs and the
     * exception names that exact resource.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558525, container, false);
        int id = 2131362257;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, 2131362257);
        if (firstTextView != null) {
            id = 2131362259;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131362259);
            if (secondTextView != null) {
                id = 2131362332;
                TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, 2131362332);
                if (thirdTextView != null) {
                    id = 2131362333;
                    TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, 2131362333);
                    if (fourthTextView != null) {
                        id = 2131362342;
                        TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, 2131362342);
                        if (fifthTextView != null) {
                            id = 2131363254;
                            TextView sixthTextView = (TextView) ViewBindings.findChildViewById(view, 2131363254);
                            if (sixthTextView != null) {
                                id = 2131363446;
                                TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, 2131363446);
                                if (tableLayout != null) {
                                    id = 2131363559;
                                    Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363559);
                                    if (sezioneSpinner != null) {
                                        id = 2131363560;
                                        TextView sezioneTextView = (TextView) ViewBindings.findChildViewById(view, 2131363560);
                                        if (sezioneTextView != null) {
                                            id = 2131363771;
                                            Spinner tipoCavoSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                    2131363771);
                                            if (tipoCavoSpinner != null) {
                                                id = 2131363772;
                                                TextView tipoCavoTextView = (TextView) ViewBindings.findChildViewById(view,
                                                        2131363772);
                                                if (tipoCavoTextView != null) {
                                                    // The layout root must be a ScrollView or this cast
                                                    // throws, and the arguments must follow the
                                                    // FormulaMotoreBinding constructor's parameter
                                                    // order.
                                                    ScrollView rootView = (ScrollView) view;
                                                    binding = new FormulaMotoreBinding(rootView, firstTextView, secondTextView,
                                                            thirdTextView, fourthTextView, fifthTextView, sixthTextView,
                                                            tableLayout, sezioneSpinner, sezioneTextView, tipoCavoSpinner,
                                                            tipoCavoTextView);
                                                    d_2.checkNotNullExpressionValue(rootView, "binding.root");
                                                    return rootView;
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
        // Reached only when a lookup returned null; getResourceName turns the last id tried into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Dropping the binding after the view is gone stops the fragment from holding destroyed views;
     * any later call that reads the binding then finds null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume through the inherited refreshView.
        refreshView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        d_2.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);

        // getView() is null when state is saved after the view was destroyed, and the guard keeps
        // the binding from being read then; only the size-spinner position is stored, under
        // WIRE_SIZE_SPINNER_POSITION.
        if (getView() != null) {
            FormulaMotoreBinding binding = this.binding;
            d_2.checkNotNull(binding);
            outState.putInt(
                    "WIRE_SIZE_SPINNER_POSITION",
                    ((Spinner) binding.sezioneSpinner).getSelectedItemPosition()
            );
        }
    }

    /**
     * Fills the type spinner and attaches a listener to each spinner; the binding is already set
     * because onCreateView runs before this method.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FormulaMotoreBinding binding = this.binding;
        d_2.checkNotNull(binding);

        Spinner spinnerMateriale = (Spinner) binding.tipoCavoSpinner;
        d_2.checkNotNullExpressionValue(spinnerMateriale, "binding.tipoCavoSpinner");

        Iterable tabelle = (Iterable) CableTables.tables;
        // The value from sizeOrDefault only sets the list's initial capacity; the list grows as
        // needed, so the item count is unaffected.
        List<String> items = new ArrayList<>(CollectionUtils.sizeOrDefault(tabelle, 10));

        // Each item reads as the table's localized name followed by its code in brackets, built in
        // list order so that spinner positions line up with CableTables.tables as updateResults
        // expects.
        for (CableCatalogs tabella : (Iterable<CableCatalogs>) tabelle) {
            Object[] args = {this.getString(tabella.nameRes), tabella.code};
            String iEcItemSpinner = String.format("%s (%s)", Arrays.copyOf(args, 2));
            items.add(iEcItemSpinner);
        }

        d_2.setSpinnerItems(spinnerMateriale, items);

        FormulaMotoreBinding binding1 = this.binding;
        d_2.checkNotNull(binding1);
        Spinner spinnerMateriale_1 = (Spinner) binding1.tipoCavoSpinner;
        d_2.checkNotNullExpressionValue(spinnerMateriale_1, "binding.tipoCavoSpinner");
        // Each spinner gets its own listener instance, told apart by the second argument: 0 for
        // the type spinner and 1 for the size spinner.
        d_2.setOnItemSelectedListener(spinnerMateriale_1, new IecItemSelectedListener(this, 0));

        FormulaMotoreBinding binding2 = this.binding;
        d_2.checkNotNull(binding2);
        Spinner spinnerSezione = (Spinner) binding2.sezioneSpinner;
        d_2.checkNotNullExpressionValue(spinnerSezione, "binding.sezioneSpinner");
        d_2.setOnItemSelectedListener(spinnerSezione, new IecItemSelectedListener(this, 1));

        // On recreation the saved bundle goes to a DelayedAction posted on the main thread, which
        // runs at least 500 ms later, after this method and the spinner setup above have returned.
        if (savedInstanceState != null) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedAction(26, this, savedInstanceState),
                    500L
            );
        }
    }
}
