/*
 * Computes the resonant frequency of an inductance and a capacitance entered by the user, and
 * shows the result in an animated result area. onCreateView inflates the layout and builds the
 * binding. onViewCreated then wires the result animator, the decimal input fields, the unit
 * spinners and the calculate button. calculate reads both values, scales each by its selected
 * unit, rejects values that are not positive, and writes the formatted frequency. The binding
 * exists only between onCreateView and onDestroyView, and both calculate and createPdfDocument
 * read it, so they must run while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.FormatterRisultato;
import formatting.NumberFormatter;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import binding.FragmentConversioneTensioneBinding;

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
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ButtonClickListener;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

/**
 * Builds on GeneralFragmentCalcolo, which supplies shouldShowAction, reloadActivity, getElemento
 * and the error display methods used by calculate and createPdfDocument.
 */
public final class FragmentFrequenzaRisonanza extends GeneralFragmentCalcolo {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView. Every method re-reads this field and
     * passes it to Utils.checkNotNull before each use, instead of keeping a local copy across
     * steps.
     */
    public FragmentConversioneTensioneBinding binding;
    /**
     * Created in onViewCreated around the result text view. calculate reports a null value here as
     * an uninitialized property and throws, so calculate may only run after the view has been
     * created.
     */
    public ResultAnimator animationRisultati;

    /**
     * Menu entry point that returns calculate's result, which is true only when a frequency was
     * shown.
     */
    @Override
    public final boolean calculateFromMenu() {
        return calculate();
    }

    /**
     * Builds a PDF with the fragment title, then a three-column table (widths 50, 30, 20), then
     * the current result text. The table has one row per input, holding its label, its entered
     * text and its unit spinner. Everything is read from the live views, so the export mirrors
     * whatever the result view currently shows, even if calculate has not succeeded since the last
     * edit.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.setTitle(pdfBuilder, getElemento().titolo);
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding);
        TextView textView = (TextView) fragmentConversioneTensioneBinding.induttanzaLabel;
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding2 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding2);
        EditText editText = (EditText) fragmentConversioneTensioneBinding2.induttanzaEdittext;
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding3 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding3);
        // The first row holds the inductance label, its text field and its unit spinner.
        tableBuilder.addRow(textView, editText, (Spinner) fragmentConversioneTensioneBinding3.umisuraInduttanzaSpinner);
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding4 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding4);
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding5 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding5);
        EditText editText2 = (EditText) fragmentConversioneTensioneBinding5.capacitanzaEdittext;
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding6 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding6);
        Spinner spinner = (Spinner) fragmentConversioneTensioneBinding6.umisuraCapacitanzaSpinner;
        // The second row has the same layout for capacitance.
        tableBuilder.addRow(fragmentConversioneTensioneBinding4.capacitanzaLabel, editText2, spinner);
        pdfBuilder.add(tableBuilder, 30);
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding7 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding7);
        TextView risultatoTextview = (TextView) fragmentConversioneTensioneBinding7.risultatoTextview;
        return PdfExporter.createDocument(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    /**
     * The help page has one description resource and two parameter entries, each pairing a
     * parameter-name resource with its explanation resources. These parameter ids are the same
     * ones calculate passes to ParametroNonValidoException.
     */
    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952721});
        guideContent.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131953291, new int[]{2131952758}),
                new ParametroGuida(2131952131, new int[]{2131952588})});
        return guideContent;
    }

    /**
     * Returns true only when a frequency was computed and shown. Missing or invalid input hides
     * the result, shows an error and returns false. An unexpected spinner position throws
     * IllegalArgumentException, which neither catch clause handles, so it propagates to the
     * caller.
     */
    public final boolean calculate() {
        Utils.hideKeyboard(this);
        // When shouldShowAction returns true, the form error is shown and nothing is read or
        // computed.
        if (shouldShowAction()) {
            showFormError();
            return false;
        }
        reloadActivity();
        try {
            // The input readers throw this exception without declaring it; this keeps the catch clause valid.
            if (false) {
                throw (NessunParametroException) null;
            }
            FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding = this.binding;
            Utils.checkNotNull(fragmentConversioneTensioneBinding);
            // The inductance spinner has three entries, set in onViewCreated. Positions 0, 1 and 2
            // divide the entered number by 1,000,000, 1,000 and 1. Example: 470 at position 1
            // gives 0.47.
            int posizioneInduttanza = ((Spinner) fragmentConversioneTensioneBinding.umisuraInduttanzaSpinner).getSelectedItemPosition();
            double induttanza;
            if (posizioneInduttanza == 0) {
                FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding2 = this.binding;
                Utils.checkNotNull(fragmentConversioneTensioneBinding2);
                EditText editText = (EditText) fragmentConversioneTensioneBinding2.induttanzaEdittext;
                Utils.checkNotNullExpressionValue(editText, "binding.induttanzaEdittext");
                induttanza = Utils.getDoubleValue(editText) / 1000000.0;
            } else if (posizioneInduttanza == 1) {
                FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding2 = this.binding;
                Utils.checkNotNull(fragmentConversioneTensioneBinding2);
                EditText editText = (EditText) fragmentConversioneTensioneBinding2.induttanzaEdittext;
                Utils.checkNotNullExpressionValue(editText, "binding.induttanzaEdittext");
                induttanza = Utils.getDoubleValue(editText) / 1000.0;
            } else if (posizioneInduttanza == 2) {
                FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding2 = this.binding;
                Utils.checkNotNull(fragmentConversioneTensioneBinding2);
                EditText editText = (EditText) fragmentConversioneTensioneBinding2.induttanzaEdittext;
                Utils.checkNotNullExpressionValue(editText, "binding.induttanzaEdittext");
                induttanza = Utils.getDoubleValue(editText);
            } else {
                throw new IllegalArgumentException("Posizione spinner umisura induttanza non valida: " + posizioneInduttanza);
            }
            FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding3 = this.binding;
            Utils.checkNotNull(fragmentConversioneTensioneBinding3);
            // The capacitance spinner has four entries. Positions 0 to 3 divide the entered number
            // by 10^12, 10^9, 10^6 and 1. Example: 100 at position 0 gives 1e-10.
            int posizioneCapacitanza = ((Spinner) fragmentConversioneTensioneBinding3.umisuraCapacitanzaSpinner).getSelectedItemPosition();
            double capacitanza;
            if (posizioneCapacitanza == 0) {
                FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding4 = this.binding;
                Utils.checkNotNull(fragmentConversioneTensioneBinding4);
                EditText editText2 = (EditText) fragmentConversioneTensioneBinding4.capacitanzaEdittext;
                Utils.checkNotNullExpressionValue(editText2, "binding.capacitanzaEdittext");
                capacitanza = Utils.getDoubleValue(editText2) / 1000000000000.0;
            } else if (posizioneCapacitanza == 1) {
                FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding4 = this.binding;
                Utils.checkNotNull(fragmentConversioneTensioneBinding4);
                EditText editText2 = (EditText) fragmentConversioneTensioneBinding4.capacitanzaEdittext;
                Utils.checkNotNullExpressionValue(editText2, "binding.capacitanzaEdittext");
                capacitanza = Utils.getDoubleValue(editText2) / 1000000000.0;
            } else if (posizioneCapacitanza == 2) {
                FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding4 = this.binding;
                Utils.checkNotNull(fragmentConversioneTensioneBinding4);
                EditText editText2 = (EditText) fragmentConversioneTensioneBinding4.capacitanzaEdittext;
                Utils.checkNotNullExpressionValue(editText2, "binding.capacitanzaEdittext");
                capacitanza = Utils.getDoubleValue(editText2) / 1000000.0;
            } else if (posizioneCapacitanza == 3) {
                FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding4 = this.binding;
                Utils.checkNotNull(fragmentConversioneTensioneBinding4);
                EditText editText2 = (EditText) fragmentConversioneTensioneBinding4.capacitanzaEdittext;
                Utils.checkNotNullExpressionValue(editText2, "binding.capacitanzaEdittext");
                capacitanza = Utils.getDoubleValue(editText2);
            } else {
                throw new IllegalArgumentException("Posizione spinner umisura capacitanza non valida: " + posizioneCapacitanza);
            }
            // Zero and negative values are rejected with the offending value and the matching
            // parameter resource id, and the catch below turns this into an invalid-parameter
            // message.
            if (induttanza <= 0.0) {
                throw new ParametroNonValidoException(Double.valueOf(induttanza), 2131953291);
            }
            if (capacitanza <= 0.0) {
                throw new ParametroNonValidoException(Double.valueOf(capacitanza), 2131952131);
            }
            if (induttanza == 0.0 || capacitanza == 0.0) {
                throw new IllegalArgumentException("Parametri non impostati correttamente");
            }
            // f = 1 / (2π·√(L·C))
            double frequenza = 1 / Math.sqrt(induttanza * capacitanza) / 6.283185307179586;
            Context context = requireContext();
            Utils.checkNotNullExpressionValue(context, "requireContext()");
            // Worked example with the default units: 1 in the inductance field at position 1 gives
            // 0.001, and 1 in the capacitance field at position 2 gives 0.000001. Their product is
            // 1e-9, its square root is about 3.162e-5, and its reciprocal is about 31,623.
            // Dividing by 2π gives a frequency of about 5,033, which is what gets formatted here.
            FormatterRisultato formatter = new NumberFormatter(context, 2);
            FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding5 = this.binding;
            Utils.checkNotNull(fragmentConversioneTensioneBinding5);
            ((TextView) fragmentConversioneTensioneBinding5.risultatoTextview).setText(formatter.format(frequenza, 3));
            // A null animator means onViewCreated has not run. The helper reports it as an
            // uninitialized property, and the throw null after it ends the branch if that call
            // ever returns.
            ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding6 = this.binding;
            Utils.checkNotNull(fragmentConversioneTensioneBinding6);
            // This runs only after the new text is set, so the reveal shows the fresh value.
            resultAnimator.showResult((ScrollView) fragmentConversioneTensioneBinding6.scrollView);
            return true;
        } catch (NessunParametroException e) {
            ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            resultAnimator.hideResult();
            showMissingParameterError();
        } catch (ParametroNonValidoException e) {
            ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            resultAnimator.hideResult();
            showInvalidParameterError(e);
        }
        return false;
    }

    /**
     * Inflates the layout and looks up each required child view in turn. i always holds the id of
     * the view being looked up, so when a lookup returns null the NullPointerException names that
     * first missing view. The root is cast to ScrollView and passed twice: once as the root and
     * once as the scrollView field that calculate animates.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_frequenza_risonanza, container, false);
        int i = R.id.calcola_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.calcola_button);
        if (button != null) {
            i = R.id.capacitanza_edittext;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.capacitanza_edittext);
            if (editText != null) {
                i = R.id.capacitanza_label;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.capacitanza_label);
                if (textView != null) {
                    i = R.id.induttanza_edittext;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.induttanza_edittext);
                    if (editText2 != null) {
                        i = R.id.induttanza_label;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.induttanza_label);
                        if (textView2 != null) {
                            i = R.id.risultato_textview;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.risultato_textview);
                            if (textView3 != null) {
                                ScrollView scrollView = (ScrollView) inflate;
                                i = R.id.umisura_capacitanza_spinner;
                                Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, R.id.umisura_capacitanza_spinner);
                                if (spinner != null) {
                                    i = R.id.umisura_induttanza_spinner;
                                    Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.umisura_induttanza_spinner);
                                    if (spinner2 != null) {
                                        this.binding = new FragmentConversioneTensioneBinding(scrollView, button, editText, textView, editText2, textView2, textView3, scrollView, spinner, spinner2);
                                        Utils.checkNotNullExpressionValue(scrollView, "binding.root");
                                        return scrollView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Drops the binding when the view is destroyed, so any method that reads it afterwards finds
     * null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Wires the view in order. The result animator comes first because calculate needs it. Then
     * decimal input is set on both fields, each spinner gets its entries before its default
     * selection, and the calculate button is wired last.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding);
        TextView textView = (TextView) fragmentConversioneTensioneBinding.risultatoTextview;
        ResultAnimator resultAnimator = new ResultAnimator(textView);
        this.animationRisultati = resultAnimator;
        resultAnimator.setup();
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding2 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding2);
        EditText editText = (EditText) fragmentConversioneTensioneBinding2.induttanzaEdittext;
        Utils.checkNotNullExpressionValue(editText, "binding.induttanzaEdittext");
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding3 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding3);
        EditText editText2 = (EditText) fragmentConversioneTensioneBinding3.capacitanzaEdittext;
        Utils.checkNotNullExpressionValue(editText2, "binding.capacitanzaEdittext");
        Utils.setupDecimalFields(this, editText, editText2);
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding4 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding4);
        Spinner spinner = (Spinner) fragmentConversioneTensioneBinding4.umisuraInduttanzaSpinner;
        Utils.checkNotNullExpressionValue(spinner, "binding.umisuraInduttanzaSpinner");
        // These three entries match the three positions calculate accepts. Selection 1 makes the
        // default inductance factor 1/1,000.
        Utils.setSpinnerEntries(spinner, 2131954332, 2131954338, 2131954285);
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding5 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding5);
        ((Spinner) fragmentConversioneTensioneBinding5.umisuraInduttanzaSpinner).setSelection(1);
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding6 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding6);
        Spinner spinner2 = (Spinner) fragmentConversioneTensioneBinding6.umisuraCapacitanzaSpinner;
        Utils.checkNotNullExpressionValue(spinner2, "binding.umisuraCapacitanzaSpinner");
        // These four entries match the four capacitance positions. Selection 2 makes the default
        // factor 1/1,000,000.
        Utils.setSpinnerEntries(spinner2, 2131954353, 2131954346, 2131954331, 2131954275);
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding7 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding7);
        ((Spinner) fragmentConversioneTensioneBinding7.umisuraCapacitanzaSpinner).setSelection(2);
        FragmentConversioneTensioneBinding fragmentConversioneTensioneBinding8 = this.binding;
        Utils.checkNotNull(fragmentConversioneTensioneBinding8);
        ((Button) fragmentConversioneTensioneBinding8.calcolaButton).setOnClickListener(new ButtonClickListener(this, 14));
    }
}
