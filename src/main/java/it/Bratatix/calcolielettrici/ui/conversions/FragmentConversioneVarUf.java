/*
 * Converts between reactive power and capacitance. The user enters either a reactive power in VAr
 * or kVAr or a capacitance in µF, together with a voltage and a frequency, and the fragment shows
 * the other quantity. onCreateView binds the layout's views by hand into binding. onViewCreated
 * prepares the inputs, the unit spinner, the result animator and the button listener. calculate
 * delegates to computeResult, which reads the fields into an ElectricalParams and writes a
 * formatted result. createPdf reads the same bound views, so every method depends on binding being
 * set between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import calc.ElectricalParams;

import databinding.ConversioneVarUfBinding;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

import listeners.ButtonClickListener;

public final class FragmentConversioneVarUf extends GeneralFragmentCalcolo {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every other method dereferences it, so
     * they must only run while the view exists.
     */
    public ConversioneVarUfBinding binding;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created in onViewCreated. computeResult uses it to show or hide the result card, so it must
     * exist before the first calculation.
     */
    public ResultAnimator animationRisultati;

    @Override
    public final GuideContent getHelpPage() {
        // Help content is assembled from resource ids only: one description and three parameter
        // entries, each pairing a title string with one or more explanation strings.
        GuideContent guide = new GuideContent();

        guide.descrizioneGuida = new DescrizioneGuida(new int[]{2131952650});
        guide.parametriGuida = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131953799, new int[]{2131952873}),
                new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}),
                new ParametroGuida(2131952491, new int[]{2131952716})
        });

        return guide;
    }

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder pdf = new PdfBuilder(requireContext());

        PdfBuilder.addDefaultTitle(pdf, getElemento().nome);

        // Three columns with relative widths 50, 30 and 20 hold the label, the entered value and
        // the unit. Each row below follows that order, and the spinner supplies the chosen power
        // unit in the first row.
        TableBuilder tabella = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        tabella.addRow(binding.potenzaLabel, binding.potenzaEdittext, binding.umisuraPotenzaSpinner);
        tabella.addRow(binding.tensioneLabel, (EditText) binding.tensioneEdittext, (TextView) binding.tensioneUnitLabel);
        tabella.addRow(binding.frequenzaLabel, binding.frequenzaEdittext, (TextView) binding.frequenzaUnitLabel);
        pdf.addTable(tabella, 30);

        TextView risultato = binding.risultatoTextview;
        // The PDF takes its result from the result text view rather than recomputing, so it
        // carries whatever the last calculation wrote there.
        return PdfExporter.addResultAndBuild(risultato, "binding.risultatoTextview", pdf, risultato, pdf);
    }

    @Override
    public final boolean calculate() {
        // True only when computeResult displayed a result.
        return computeResult();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater, not the inflater parameter, and does not
        // attach to parent. The layout root must be a ScrollView for the cast below.
        View view = getLayoutInflater().inflate(2131558507, parent, false);
        // missingId always holds the id currently being looked up, so when a lookup returns null
        // the exception after the nested checks names exactly that view.
        int missingId = 2131362041;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            missingId = 2131362596;
            EditText frequenzaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362596);
            if (frequenzaEdittext != null) {
                missingId = 2131362598;
                TextView frequenzaLabel = (TextView) ViewBindings.findChildViewById(view, 2131362598);
                if (frequenzaLabel != null) {
                    missingId = 2131363288;
                    EditText potenzaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363288);
                    if (potenzaEdittext != null) {
                        missingId = 2131363290;
                        TextView potenzaLabel = (TextView) ViewBindings.findChildViewById(view, 2131363290);
                        if (potenzaLabel != null) {
                            missingId = 2131363481;
                            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                            if (risultatoTextview != null) {
                                ScrollView root = (ScrollView) view;
                                missingId = 2131363701;
                                EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363701);
                                if (tensioneEdittext != null) {
                                    missingId = 2131363722;
                                    TextView tensioneLabel = (TextView) ViewBindings.findChildViewById(view, 2131363722);
                                    if (tensioneLabel != null) {
                                        missingId = 2131363861;
                                        TextView frequenzaUnitLabel = (TextView) ViewBindings.findChildViewById(view, 2131363861);
                                        if (frequenzaUnitLabel != null) {
                                            missingId = 2131363892;
                                            Spinner umisuraPotenzaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363892);
                                            if (umisuraPotenzaSpinner != null) {
                                                missingId = 2131363938;
                                                TextView tensioneUnitLabel = (TextView) ViewBindings.findChildViewById(view,
                                                        2131363938);
                                                if (tensioneUnitLabel != null) {
                                                    binding = new ConversioneVarUfBinding(root, calcolaButton, frequenzaEdittext,
                                                            frequenzaLabel, potenzaEdittext, potenzaLabel, risultatoTextview, root,
                                                            tensioneEdittext, tensioneLabel, frequenzaUnitLabel, umisuraPotenzaSpinner,
                                                            tensioneUnitLabel);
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
        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the reference lets the destroyed
        // hierarchy be collected.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animator wraps the result text view, and init runs before any calculation can call
        // showResult or hideResult.
        ResultAnimator resultAnimator = new ResultAnimator(binding.risultatoTextview);
        animationRisultati = resultAnimator;
        resultAnimator.init();

        Utils.setupEditTexts(this, binding.potenzaEdittext, (EditText) binding.tensioneEdittext, binding.frequenzaEdittext);
        // The spinner gets three entries, and computeResult treats positions 0, 1 and 2 as VAr,
        // kVAr and µF.
        Utils.fillSpinner(binding.umisuraPotenzaSpinner, 2131954368, 2131954313, 2131954331);

        // Registered last, after the animator and the inputs are ready.
        binding.calcolaButton.setOnClickListener(new ButtonClickListener(this, 17));
    }

    public final boolean computeResult() {
        Utils.hideKeyboard(this);

        // A blocked calculation returns false before any input is read, leaving the previous
        // result as it was.
        if (isCalculationBlocked()) {
            showBlockedMessage();
            return false;
        }

        reloadActivity();

        try {
            ElectricalParams parametri = new ElectricalParams();

            double potenza = Utils.readDouble(binding.potenzaEdittext);
            int posizioneInput = binding.umisuraPotenzaSpinner.getSelectedItemPosition();
            // One number is interpreted by spinner position. VAr is stored as is, kVAr is scaled
            // by 1000 (2 kVAr becomes 2000), and µF goes straight into capacitance.
            switch (posizioneInput) {
                case 0: // VAr
                    parametri.setReactivePower(potenza);
                    break;
                case 1: // kVAr
                    parametri.setReactivePower(potenza * 1_000);
                    break;
                case 2: // µF
                    // Only the µF branch rejects zero or negative values here. An input of 0 µF
                    // ends in the invalid-parameter handler below.
                    if (potenza <= 0)
                        throw new ParametroNonValidoException(2131953806);
                    parametri.capacitance = potenza;
                    break;
                default:
                    // Not one of the caught exception types, so an unhandled position propagates
                    // out of computeResult.
                    throw new IllegalArgumentException("Posizione spinner potenza non gestita: " + posizioneInput);
            }
            parametri.setVoltage(Utils.readDouble((EditText) binding.tensioneEdittext));
            parametri.setFrequency(Utils.readDouble(binding.frequenzaEdittext));

            double risultato;
            String unita;
            // The same spinner decides the direction: a power input yields a capacitance, and a
            // capacitance input yields a reactive power.
            int posizioneRisultato = binding.umisuraPotenzaSpinner.getSelectedItemPosition();
            switch (posizioneRisultato) {
                case 0:
                case 1:
                    // The capacitance comes from ElectricalParams, and its unit label is the same
                    // string as spinner position 2.
                    risultato = parametri.calculateCapacitance(0);
                    unita = getString(2131954331);
                    break;
                // Example: C = 10 µF, f = 50 and U = 230 give 10e-6 · 2π · 50 · 52900 ≈ 166.19,
                // labelled with the string of spinner position 0.
                case 2:
                    // Q = 2π · f · C · U², capacitance given in µF
                    risultato = (parametri.capacitance / 1000000) * 2 * Math.PI * parametri.frequency * Math.pow(parametri.voltage, 2);
                    unita = getString(2131954368);
                    break;
                default:
                    throw new IllegalArgumentException("Posizione spinner potenza non gestita: " + posizioneRisultato);
            }

            // The value is formatted by Utils.formatNumber and joined with the unit as "value
            // unit".
            String risultatoS = Utils.formatNumber(2, 0, risultato);
            binding.risultatoTextview.setText(String.format("%s %s", risultatoS, unita));

            // The card is shown only after the text is set, so it appears already holding the new
            // result.
            animationRisultati.showResult(binding.risultatoCardview);

        } catch (NessunParametroException e) {
            // Both failure paths hide the result card, so an earlier result does not stay visible
            // next to the error message.
            showMissingParameterMessage();
            animationRisultati.hideResult();
            return false;
        } catch (ParametroNonValidoException e) {
            showInvalidParameterMessage(e);
            animationRisultati.hideResult();
            return false;
        }
        // Reached only after a result was written and shown.
        return true;
    }
}
