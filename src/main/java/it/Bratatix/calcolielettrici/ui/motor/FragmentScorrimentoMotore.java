/*
 * Computes a motor's slip from the synchronous and rotor speeds the user types, and shows it with
 * the absolute slip in an animated result text. onCreateView looks up each required child view and
 * builds the binding. onViewCreated then wires that binding to numeric validators, the result
 * animator and the calculate button listener. computeSlipResult reads both fields and runs the two
 * CalcoloScorrimentoCarico formulas. It either shows the result or hides it after reporting a
 * missing or invalid parameter. PDF export first reruns that computation, then lays the two inputs
 * out in a three-column table above the result.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import calc.CalcoloScorrimentoCarico;

import binding.FragmentScorrimentoMotoreBinding;

import guide.GuideContent;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ClickListener3;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentScorrimentoMotore extends GeneralFragmentCalcolo {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set by onCreateView and cleared to null by onDestroyView, so every method that reads it must
     * run while the fragment's view exists.
     */
    public FragmentScorrimentoMotoreBinding binding;
    /**
     * Built in onViewCreated over the result text view; computeSlipResult shows it on success and
     * hides it on any reported input error.
     */
    public ResultAnimator animationRisultati;

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.setTitle(pdfBuilder, getElemento().titolo);
        // Columns take 50, 30 and 20 parts of the width for the label, the typed value and the
        // unit, matching the three views given to each addRow.
        ColumnWidths columnWidths = new ColumnWidths(new int[]{50, 30, 20});
        TableBuilder tableBuilder = new TableBuilder(columnWidths);
        tableBuilder.addRow(binding.velocitaSincronaTextview, binding.velocitaSincronaEdittext, binding.velocitaSincronaUnitaTextview);
        tableBuilder.addRow(binding.velocitaRotoreTextview, binding.velocitaRotoreEdittext, binding.velocitaRotoreUnitaTextview);
        pdfBuilder.addTable(tableBuilder, 30);
        TextView risultatoTextview = binding.risultatoTextview;
        return PdfExporter.exportToPdf(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    @Override
    public final boolean isPdfExportEnabled() {
        // Export is allowed only when the computation succeeds, and as a side effect the result
        // text is recomputed and shown, or hidden with a message, before any PDF is built.
        return computeSlipResult();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952924});
        guideContent.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131954427, new int[]{2131953009}), new ParametroGuida(2131954426, new int[]{2131953008})});
        return guideContent;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558613, container, false);
        // missingId always holds the ID of the view about to be looked up, so when a lookup
        // returns null the exception after the nested checks names exactly that view.
        int missingId = 2131362041;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            missingId = 2131363481;
            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
            if (risultatoTextview != null) {
                // The inflated root is itself the ScrollView, passed to the binding both as its
                // root and as the scroll view that the result animation uses.
                ScrollView rootView = (ScrollView) view;
                missingId = 2131363942;
                TextView velocitaRotoreUnitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363942);
                if (velocitaRotoreUnitaTextview != null) {
                    missingId = 2131363943;
                    TextView velocitaSincronaUnitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363943);
                    if (velocitaSincronaUnitaTextview != null) {
                        missingId = 2131363975;
                        EditText velocitaRotoreEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363975);
                        if (velocitaRotoreEdittext != null) {
                            missingId = 2131363976;
                            TextView velocitaRotoreTextview = (TextView) ViewBindings.findChildViewById(view, 2131363976);
                            if (velocitaRotoreTextview != null) {
                                missingId = 2131363977;
                                EditText velocitaSincronaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363977);
                                if (velocitaSincronaEdittext != null) {
                                    missingId = 2131363978;
                                    TextView velocitaSincronaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363978);
                                    if (velocitaSincronaTextview != null) {
                                        this.binding = new FragmentScorrimentoMotoreBinding(rootView, calcolaButton, risultatoTextview, rootView, velocitaRotoreUnitaTextview, velocitaSincronaUnitaTextview, velocitaRotoreEdittext, velocitaRotoreTextview, velocitaSincronaEdittext, velocitaSincronaTextview);
                                        return rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; the resource name makes the failure
        // readable instead of a bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, binding is null until the next onCreateView, and onViewCreated builds a new
        // animator over the new result view.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after super.onViewCreated and after onCreateView has set binding, since the
        // animator needs the result text view.
        this.animationRisultati = new ResultAnimator(binding.risultatoTextview);
        this.animationRisultati.init();
        Utils.addNumericValidators(this, binding.velocitaSincronaEdittext, binding.velocitaRotoreEdittext);
        binding.calcolaButton.setOnClickListener(new ClickListener3(this, 25));
    }

    public final boolean computeSlipResult() {
        Utils.checkAttached(this);
        // When shouldShowAction reports true, showAction runs instead and the method returns false
        // without reading any field, so no result is shown and export is refused.
        if (shouldShowAction()) {
            showAction();
            return false;
        }
        reloadActivity();

        try {
            double velocitaSincrona = Utils.getDoubleValue(binding.velocitaSincronaEdittext);
            double velocitaRotore = Utils.getDoubleValue(binding.velocitaRotoreEdittext);
            // Both values come from the same two speeds; either read can throw
            // NessunParametroException or ParametroNonValidoException, and the result is left
            // untouched if it does.
            double scorrimento = CalcoloScorrimentoCarico.calcolaScorrimento(velocitaSincrona, velocitaRotore);
            double scorrimentoAssoluto = CalcoloScorrimentoCarico.calcolaScorrimentoAssoluto(velocitaSincrona, velocitaRotore);
            // Each value is formatted by Utils.formatNumber with arguments 2 and 0, followed by
            // its unit string, and the two lines are joined by a newline into one result text.
            String scorrimentoText = String.format("%s %s", Arrays.copyOf(new Object[]{Utils.formatNumber(2, 0, scorrimento), getString(2131953839)}, 2));
            String scorrimentoAssolutoText = String.format("%s %s", Arrays.copyOf(new Object[]{Utils.formatNumber(2, 0, scorrimentoAssoluto), getString(2131954358)}, 2));
            binding.risultatoTextview.setText(String.format("%s\n%s", Arrays.copyOf(new Object[]{scorrimentoText, scorrimentoAssolutoText}, 2)));
            animationRisultati.show(binding.scrollView);
            return true;
        } catch (NessunParametroException e) {
            showMissingParameterMessage();
            animationRisultati.hide();
        } catch (ParametroNonValidoException e) {
            showInvalidParameterMessage(e);
            animationRisultati.hide();
        }

        return false;
    }
}
