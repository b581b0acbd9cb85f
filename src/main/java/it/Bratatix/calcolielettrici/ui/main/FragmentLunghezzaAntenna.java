/*
 * Computes antenna lengths from a frequency and a velocity factor, and shows the full, half and
 * quarter wavelength in centimetres and in the unit labelled inch. onCreateView builds the view
 * binding by hand. onViewCreated then creates the result animator, fills in defaults and wires the
 * button. calculate reads the fields, checks them and writes the result text. The binding field is
 * the shared state that every method reads: it exists only between onCreateView and onDestroyView,
 * and calculate also needs resultAnimation, which only onViewCreated assigns. createPdfDocument
 * and getCalculationSpecs reuse the same views and parameters for export and help.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import S0.d_2;

import binding.FragmentLunghezzaAntennaBinding;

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

import utils.FragmentUtils;
import views.ViewUtils;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import guide.GuideContent;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

import physics.Wavelength;

import animation.ResultAnimator;

/**
 * Calculator page whose locking, ad, billing, dialog and export hooks are inherited from
 * GeneralFragmentCalcolo; this class supplies the views, the formula and the help content.
 */
public final class FragmentLunghezzaAntenna extends GeneralFragmentCalcolo {
    /**
     * Set in onCreateView and set back to null in onDestroyView, so no method here may read it
     * outside that span.
     */
    public FragmentLunghezzaAntennaBinding binding;
    /**
     * Shows or hides the result text. It is created only in onViewCreated, and calculate raises
     * the uninitialized error if it is still null.
     */
    public ResultAnimator resultAnimation;

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(context);
        PdfDocumentBuilder.addTitle(pdfBuilder, getElement().getTitle());
        // Three column widths, one per cell of the frequency row; the velocity-factor row fills
        // only the first two.
        ColumnWidths columnWidths = new ColumnWidths(new int[]{50, 30, 20});
        PdfTable tableBuilder = new PdfTable(columnWidths);
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding = this.binding;
        d_2.N(codiceResistoriSmdBinding);
        TextView textView = codiceResistoriSmdBinding.frequenzaTextview;
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding2 = this.binding;
        d_2.N(codiceResistoriSmdBinding2);
        EditText editText = codiceResistoriSmdBinding2.frequenzaEdittext;
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding3 = this.binding;
        d_2.N(codiceResistoriSmdBinding3);
        tableBuilder.addRow(textView, editText, codiceResistoriSmdBinding3.umisuraFrequenzaSpinner);
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding4 = this.binding;
        d_2.N(codiceResistoriSmdBinding4);
        TextView textView2 = codiceResistoriSmdBinding4.fattoreVelocitaTextview;
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding5 = this.binding;
        d_2.N(codiceResistoriSmdBinding5);
        tableBuilder.addRow(textView2, codiceResistoriSmdBinding5.fattoreVelocitaEdittext);
        pdfBuilder.addTable(tableBuilder, 30);
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding6 = this.binding;
        d_2.N(codiceResistoriSmdBinding6);
        TextView textView3 = codiceResistoriSmdBinding6.risultatoTextview;
        return PdfExporter.exportResult(textView3, "binding.risultatoTextview", pdfBuilder, textView3, pdfBuilder);
    }

    @Override
    public final boolean doCalculate() {
        return calculate();
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guideContent = new GuideContent();
        guideContent.setDescription(new DescrizioneGuida(new int[]{R.string.guida_lunghezza_antenna}));
        guideContent.setParameters(d_2.listOf(new ParametroGuida[]{new ParametroGuida(R.string.frequenza, new int[]{R.string.guida_frequenza_antenna}),
                new ParametroGuida(R.string.fattore_velocita, new int[]{R.string.guida_fattore_velocita})}));
        return guideContent;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_lunghezza_antenna, viewGroup, false);
        int i = R.id.calcola_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.calcola_button);
        if (button != null) {
            i = R.id.fattore_velocita_edittext;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.fattore_velocita_edittext);
            if (editText != null) {
                i = R.id.fattore_velocita_textview;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.fattore_velocita_textview);
                if (textView != null) {
                    i = R.id.frequenza_edittext;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.frequenza_edittext);
                    if (editText2 != null) {
                        i = R.id.frequenza_textview;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.frequenza_textview);
                        if (textView2 != null) {
                            i = R.id.risultato_textview;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.risultato_textview);
                            if (textView3 != null) {
                                // The inflated root must itself be a ScrollView. It is passed both
                                // as the binding root and as the scrollview field that calculate
                                // hands to the result animator.
                                ScrollView scrollView = (ScrollView) inflate;
                                i = R.id.umisura_frequenza_spinner;
                                Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, R.id.umisura_frequenza_spinner);
                                if (spinner != null) {
                                    this.binding = new FragmentLunghezzaAntennaBinding(scrollView, button, editText, textView, editText2, textView2, textView3, scrollView, spinner);
                                    d_2.P(scrollView, "binding.root");
                                    return scrollView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views was not found.
        String str = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding = this.binding;
        d_2.N(codiceResistoriSmdBinding);
        TextView textView = codiceResistoriSmdBinding.risultatoTextview;
        this.resultAnimation = new ResultAnimator(textView);
        this.resultAnimation.reset();
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding2 = this.binding;
        d_2.N(codiceResistoriSmdBinding2);
        // Focus starts on the frequency field.
        codiceResistoriSmdBinding2.frequenzaEdittext.requestFocus();
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding3 = this.binding;
        d_2.N(codiceResistoriSmdBinding3);
        EditText editText = codiceResistoriSmdBinding3.frequenzaEdittext;
        d_2.P(editText, "binding.frequenzaEdittext");
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding4 = this.binding;
        d_2.N(codiceResistoriSmdBinding4);
        EditText editText2 = codiceResistoriSmdBinding4.fattoreVelocitaEdittext;
        d_2.P(editText2, "binding.fattoreVelocitaEdittext");
        FragmentUtils.setupEditTexts(this, editText, editText2);
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding5 = this.binding;
        d_2.N(codiceResistoriSmdBinding5);
        Spinner spinner = codiceResistoriSmdBinding5.umisuraFrequenzaSpinner;
        d_2.P(spinner, "binding.umisuraFrequenzaSpinner");
        // Spinner position 0 is kilohertz and position 1 is megahertz; calculate depends on this
        // order when it scales the frequency.
        ViewUtils.setItemsRes(spinner, R.string.unit_kilohertz, R.string.unit_megahertz);
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding6 = this.binding;
        d_2.N(codiceResistoriSmdBinding6);
        // Pre-fills a velocity factor of 0.95, which lies inside the (0, 1] range calculate
        // accepts, then moves the cursor after it.
        codiceResistoriSmdBinding6.fattoreVelocitaEdittext.setText(formatting.NumberFormatter.format(0.95d));
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding7 = this.binding;
        d_2.N(codiceResistoriSmdBinding7);
        EditText editText3 = codiceResistoriSmdBinding7.fattoreVelocitaEdittext;
        d_2.P(editText3, "binding.fattoreVelocitaEdittext");
        ViewUtils.moveCursorToEnd(editText3);
        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding8 = this.binding;
        d_2.N(codiceResistoriSmdBinding8);
        // The click handler ignores calculate's return value.
        codiceResistoriSmdBinding8.calcolaButton.setOnClickListener(v -> calculate());
    }

    /**
     * Returns true only when the three result lines are shown. A locked calculation opens billing
     * instead and returns false. Missing or invalid input hides any earlier result, shows a
     * message and returns false.
     */
    public final boolean calculate() {
        double d;
        FragmentUtils.hideKeyboard(this);
        if (isCalculationLocked()) {
            openBillingActivity();
            return false;
        } else {
            // The ad is shown before the inputs are read, so it appears even when the input then
            // turns out to be invalid.
            showInterstitialAd();
            try {
                // Never runs; keeps the NessunParametroException handler below valid for the compiler.
                if (false) {
                    throw (NessunParametroException) null;
                }
                FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding = this.binding;
                d_2.N(codiceResistoriSmdBinding);
                // Frequency is normalised to kilohertz: position 0 keeps the typed value and
                // position 1 multiplies it by 1000, so 145 MHz becomes 145000 kHz. Any other
                // position is treated as a programming error and is not caught here.
                int selectedItemPosition = codiceResistoriSmdBinding.umisuraFrequenzaSpinner.getSelectedItemPosition();
                if (selectedItemPosition == 0) {
                    FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding2 = this.binding;
                    d_2.N(codiceResistoriSmdBinding2);
                    EditText editText = codiceResistoriSmdBinding2.frequenzaEdittext;
                    d_2.P(editText, "binding.frequenzaEdittext");
                    d = ViewUtils.getDoubleValue(editText);
                } else if (selectedItemPosition == 1) {
                    FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding3 = this.binding;
                    d_2.N(codiceResistoriSmdBinding3);
                    EditText editText2 = codiceResistoriSmdBinding3.frequenzaEdittext;
                    d_2.P(editText2, "binding.frequenzaEdittext");
                    d = ViewUtils.getDoubleValue(editText2) * 1000.0d;
                } else {
                    throw new IllegalArgumentException("Posizione spinner u.misura frequenza non valida: " + selectedItemPosition);
                }
                // Zero and negative frequencies are rejected as invalid input, which also keeps
                // the division below away from zero.
                if (d <= 0.0d) {
                    throw new ParametroNonValidoException(R.string.frequenza_non_valida);
                } else if (!(d == 0.0d)) {
                    FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding4 = this.binding;
                    d_2.N(codiceResistoriSmdBinding4);
                    EditText editText3 = codiceResistoriSmdBinding4.fattoreVelocitaEdittext;
                    d_2.P(editText3, "binding.fattoreVelocitaEdittext");
                    double fattoreVelocita = ViewUtils.getDoubleValue(editText3);
                    // The velocity factor must lie in (0, 1]: 0.95 and 1 pass, while 0 and 1.2 are
                    // rejected with their own message.
                    if (fattoreVelocita <= 0.0d || fattoreVelocita > 1.0d) {
                        throw new ParametroNonValidoException(R.string.fattore_velocita_non_valido);
                    }
                    // Wavelength from the speed of light scaled by the velocity factor
                    double d2 = ((fattoreVelocita * 299792.458d) / d) * 100.0d;
                    Wavelength wavelength = new Wavelength(d2);
                    // Each line pairs the centimetre value with the Wavelength value shown beside
                    // the inch label. λ/2 and λ/4 divide both values, so 196.42 cm gives about
                    // 98.21 cm and 49.10 cm.
                    String format = String.format("%s: %s %s  -  %s %s", Arrays.copyOf(new Object[]{"λ", d_2.formatNumber(2, 0, d2), getString(R.string.unit_centimeter), d_2.formatNumber(2, 0, wavelength.getConvertedLength()), getString(R.string.unit_inch)}, 5));
                    String format2 = String.format("%s/2: %s %s  -  %s %s", Arrays.copyOf(new Object[]{"λ", d_2.formatNumber(2, 0, d2 / ((double) 2)), getString(R.string.unit_centimeter), d_2.formatNumber(2, 0, wavelength.getConvertedLength() / ((double) 2)), getString(R.string.unit_inch)}, 5));
                    String format3 = String.format("%s/4: %s %s  -  %s %s", Arrays.copyOf(new Object[]{"λ", d_2.formatNumber(2, 0, d2 / ((double) 4)), getString(R.string.unit_centimeter), d_2.formatNumber(2, 0, wavelength.getConvertedLength() / ((double) 4)), getString(R.string.unit_inch)}, 5));
                    FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding5 = this.binding;
                    d_2.N(codiceResistoriSmdBinding5);
                    TextView textView = codiceResistoriSmdBinding5.risultatoTextview;
                    textView.setText(String.format("%s\n%s\n%s", Arrays.copyOf(new Object[]{format, format2, format3}, 3)));
                    // A null animator here means onViewCreated never ran, which is treated as a
                    // fatal uninitialized state rather than a silent skip.
                    ResultAnimator resultAnimator = this.resultAnimation;
                    if (resultAnimator != null) {
                        FragmentLunghezzaAntennaBinding codiceResistoriSmdBinding6 = this.binding;
                        d_2.N(codiceResistoriSmdBinding6);
                        ScrollView scrollView = codiceResistoriSmdBinding6.scrollview;
                        resultAnimator.show(scrollView);
                        return true;
                    }
                    d_2.throwUninitialized("animationRisultati");
                    throw null;
                } else {
                    throw new IllegalArgumentException("Frequenza non impostata");
                }
            } catch (NessunParametroException e) {
                // For missing input, the previous result is hidden so no stale value stays on
                // screen next to the message.
                ResultAnimator resultAnimator2 = this.resultAnimation;
                if (resultAnimator2 != null) {
                    resultAnimator2.hide();
                    showMissingParametersMessage();
                } else {
                    d_2.throwUninitialized("animationRisultati");
                    throw null;
                }
            } catch (ParametroNonValidoException e) {
                // For invalid input, such as a non-positive frequency or an out-of-range factor,
                // the result is hidden. The exception, which carries its string resource, is
                // passed to the dialog.
                ResultAnimator resultAnimator3 = this.resultAnimation;
                if (resultAnimator3 != null) {
                    resultAnimator3.hide();
                    showInvalidParameterDialog(e);
                } else {
                    d_2.throwUninitialized("animationRisultati");
                    throw null;
                }
            }
            // Reached only after one of the two handled input exceptions.
            return false;
        }
    }
}
