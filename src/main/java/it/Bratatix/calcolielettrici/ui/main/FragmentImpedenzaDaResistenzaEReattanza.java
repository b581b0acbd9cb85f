/*
 * Computes an impedance from a resistance R and a reactance X and shows it in the result text
 * view. A connection spinner picks the formula: position 0 gives the modulus sqrt(R² + X²), and
 * position 1 gives the complex value R·jX/(R+jX) as real and imaginary parts. isValid runs the
 * whole calculation, so validating also refreshes or hides the displayed result. The calcola
 * button gets a ButtonClickListener with tag 19. createPdfDocument exports the chosen connection,
 * both inputs with their units, and whatever the result view currently shows.
 */
package it.Bratatix.calcolielettrici.ui.main;

import columns.ColumnWidths;

import utils.AppUtils;

import strings.StringUtils;

import binding.FragmentBinding;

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
import support.ImpedenzaCompanion;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import guide.GuideContent;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

import export.PdfExporter;

public final class FragmentImpedenzaDaResistenzaEReattanza extends GeneralFragmentCalcolo {
    /**
     * Shared static companion for this fragment type.
     */
    public static final ImpedenzaCompanion Companion = new ImpedenzaCompanion();

    /**
     * Set in onCreateView and nulled in onDestroyView; every use goes through checkNotNull.
     */
    public FragmentBinding binding;

    /**
     * Created in onViewCreated; calculateImpedance throws if it is still null.
     */
    public ResultAnimator animation;

    @Override
    public final boolean isValid() {
        return calculateImpedance();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{it.Bratatix.calcolielettrici.R.string.guida_impedenza_da_resistenza_reattanza});
        guideContent.parametri = AppUtils.listOf(new ParametroGuida[]{new ParametroGuida(it.Bratatix.calcolielettrici.R.string.resistenza, new int[]{it.Bratatix.calcolielettrici.R.string.guida_resistenza}), new ParametroGuida(it.Bratatix.calcolielettrici.R.string.reattanza, new int[]{it.Bratatix.calcolielettrici.R.string.guida_reattanza})});
        return guideContent;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        AppUtils.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(2131558579, viewGroup, false);
        int i = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(viewInflate, 2131362041);
        if (button != null) {
            i = 2131362118;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(viewInflate, 2131362118);
            if (spinner != null) {
                i = 2131363380;
                EditText editText = (EditText) ViewBindings.findChildViewById(viewInflate, 2131363380);
                if (editText != null) {
                    i = 2131363384;
                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131363384);
                    if (textView != null) {
                        i = 2131363404;
                        EditText editText2 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131363404);
                        if (editText2 != null) {
                            i = 2131363406;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131363406);
                            if (textView2 != null) {
                                i = 2131363481;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131363481);
                                if (textView3 != null) {
                                    // The root is cast only after the first seven lookups succeed;
                                    // it fills both the root slot and the scroll slot.
                                    ScrollView scrollView = (ScrollView) viewInflate;
                                    i = 2131363904;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131363904);
                                    if (textView4 != null) {
                                        i = 2131363909;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131363909);
                                        if (textView5 != null) {
                                            this.binding = new FragmentBinding(scrollView, button, spinner, editText, textView, editText2, textView2, textView3, scrollView, textView4, textView5, 7);
                                            AppUtils.checkNotNullExpressionValue(scrollView, "binding.root");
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
        // Reached only when one of the lookups returned null.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView releases the old view hierarchy while the fragment
        // stays alive.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppUtils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentBinding fragmentBinding = this.binding;
        AppUtils.checkNotNull(fragmentBinding);
        TextView textView = (TextView) fragmentBinding.risultatoTextview;
        (this.animation = new ResultAnimator(textView)).setup();
        FragmentBinding fragmentBinding2 = this.binding;
        AppUtils.checkNotNull(fragmentBinding2);
        EditText editText = (EditText) fragmentBinding2.resistenzaEdittext;
        AppUtils.checkNotNullExpressionValue(editText, "binding.resistenzaEdittext");
        FragmentBinding fragmentBinding3 = this.binding;
        AppUtils.checkNotNull(fragmentBinding3);
        EditText editText2 = (EditText) fragmentBinding3.reattanzaEdittext;
        AppUtils.checkNotNullExpressionValue(editText2, "binding.reattanzaEdittext");
        // Both input fields get the same shared setup.
        AppUtils.setupEditTexts(this, editText, editText2);
        FragmentBinding fragmentBinding4 = this.binding;
        AppUtils.checkNotNull(fragmentBinding4);
        Context context = requireContext();
        AppUtils.checkNotNullExpressionValue(context, "requireContext()");
        // The reactance label is replaced with text built by StringUtils.getLabel instead of the
        // layout's own text.
        String label = StringUtils.getLabel(it.Bratatix.calcolielettrici.R.string.reattanza, context);
        fragmentBinding4.reattanzaTextview.setText(label);
        FragmentBinding fragmentBinding5 = this.binding;
        AppUtils.checkNotNull(fragmentBinding5);
        Spinner spinner = (Spinner) fragmentBinding5.collegamentoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner, "binding.collegamentoSpinner");
        // The two resource entries fill the connection spinner; calculateImpedance handles only
        // positions 0 and 1 of this spinner.
        AppUtils.fillSpinnerFromResources(spinner, 2131954169, 2131954168);
        // The click listener receives this fragment and the tag 19.
        FragmentBinding fragmentBinding6 = this.binding;
        AppUtils.checkNotNull(fragmentBinding6);
        ((Button) fragmentBinding6.calcolaButton).setOnClickListener(new ButtonClickListener(this, 19));
    }

    /**
     * Returns true only when a result was written and animated. If shouldShowAction holds, it
     * shows that action and returns false without reading any input. Otherwise it calls
     * reloadActivity, parses and checks both inputs, and branches on the connection spinner. A
     * missing parameter or an invalid one hides any earlier result, shows the matching error and
     * returns false.
     */
    public final boolean calculateImpedance() {
        AppUtils.hideKeyboard(this);
        // This check comes before any parsing, so nothing is computed or hidden when it returns
        // early.
        if (shouldShowAction()) {
            showAction();
            return false;
        }
        reloadActivity();
        try {
            // Lets the compiler accept the catch below: the parsing helper throws it undeclared.
            if (false) {
                throw (NessunParametroException) null;
            }
            FragmentBinding fragmentBinding = this.binding;
            AppUtils.checkNotNull(fragmentBinding);
            EditText editText = (EditText) fragmentBinding.resistenzaEdittext;
            AppUtils.checkNotNullExpressionValue(editText, "binding.resistenzaEdittext");
            double resistenza = AppUtils.getDouble(editText);
            // Only negatives are rejected, so zero is accepted. For example, R = -1 throws with
            // the value -1 and the resistance label.
            if (resistenza < 0.0d) {
                throw new ParametroNonValidoException(Double.valueOf(resistenza), it.Bratatix.calcolielettrici.R.string.resistenza);
            }
            FragmentBinding fragmentBinding2 = this.binding;
            AppUtils.checkNotNull(fragmentBinding2);
            EditText editText2 = (EditText) fragmentBinding2.reattanzaEdittext;
            AppUtils.checkNotNullExpressionValue(editText2, "binding.reattanzaEdittext");
            double reattanza = AppUtils.getDouble(editText2);
            // The same rule holds for reactance: X = 0 passes, and X = -0.5 throws.
            if (reattanza < 0.0d) {
                throw new ParametroNonValidoException(Double.valueOf(reattanza), it.Bratatix.calcolielettrici.R.string.reattanza);
            }
            String string = getString(it.Bratatix.calcolielettrici.R.string.unit_ohm);
            AppUtils.checkNotNullExpressionValue(string, "getString(R.string.unit_ohm)");
            FragmentBinding fragmentBinding3 = this.binding;
            AppUtils.checkNotNull(fragmentBinding3);
            // Any position other than 0 or 1 throws IllegalArgumentException, which the catch
            // blocks below do not handle, so it leaves this method.
            int selectedItemPosition = ((Spinner) fragmentBinding3.collegamentoSpinner).getSelectedItemPosition();
            if (selectedItemPosition != 0) {
                if (selectedItemPosition != 1) {
                    FragmentBinding fragmentBinding5 = this.binding;
                    AppUtils.checkNotNull(fragmentBinding5);
                    throw new IllegalArgumentException("Posizione spinner collegamento non gestita: " + ((Spinner) fragmentBinding5.collegamentoSpinner).getSelectedItemPosition());
                }
                FragmentBinding fragmentBinding4 = this.binding;
                AppUtils.checkNotNull(fragmentBinding4);
                TextView textView = (TextView) fragmentBinding4.risultatoTextview;
                Context requireContext = requireContext();
                AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
                String unit = requireContext.getString(it.Bratatix.calcolielettrici.R.string.unit_ohm);
                AppUtils.checkNotNullExpressionValue(unit, "context.getString(R.string.unit_ohm)");
                // The real and imaginary parts of R·jX/(R+jX), formatted the same way as the
                // modulus, with the unit after each part. For example, R = 3 and X = 4 give
                // 1.92 Ω + j1.44 Ω.
                double denominatore = Math.pow(resistenza, 2.0d) + Math.pow(reattanza, 2.0d);
                // When R and X are both 0 the denominator is 0, and both parts are set to 0
                // instead of computing 0/0, which would give NaN. With R = 0 and X = 5, the
                // denominator is 25 and both parts still come out 0.
                double parteReale = denominatore == 0.0d ? 0.0d : resistenza * Math.pow(reattanza, 2.0d) / denominatore;
                double parteImmaginaria = denominatore == 0.0d ? 0.0d : Math.pow(resistenza, 2.0d) * reattanza / denominatore;
                String realPart = String.format("%s %s", Arrays.copyOf(new Object[]{AppUtils.formatNumber(2, 0, parteReale), unit}, 2));
                String imaginaryPart = String.format("j%s %s", Arrays.copyOf(new Object[]{AppUtils.formatNumber(2, 0, parteImmaginaria), unit}, 2));
                // Joins the two formatted parts as "a + jb".
                String complexResult = String.format("%s + %s", Arrays.copyOf(new Object[]{realPart, imaginaryPart}, 2));
                textView.setText(complexResult);
            } else {
                double pow = Math.pow(resistenza, 2.0d);
                // The modulus of R + jX: R = 3 and X = 4 give sqrt(9 + 16) = 5, shown as the
                // formatted 5 followed by the ohm unit string.
                double sqrt = Math.sqrt(Math.pow(reattanza, 2.0d) + pow);
                FragmentBinding fragmentBinding6 = this.binding;
                AppUtils.checkNotNull(fragmentBinding6);
                TextView textView2 = (TextView) fragmentBinding6.risultatoTextview;
                String modulusResult = String.format("%s %s", Arrays.copyOf(new Object[]{AppUtils.formatNumber(2, 0, sqrt), string}, 2));
                textView2.setText(modulusResult);
            }
            ResultAnimator resultAnimator = this.animation;
            // An unset animator raises an uninitialized-property error; the throw null after it is
            // never reached but ends the branch for the compiler.
            if (resultAnimator == null) {
                AppUtils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            FragmentBinding fragmentBinding7 = this.binding;
            AppUtils.checkNotNull(fragmentBinding7);
            // The animation is given the scroll view so the newly written result can be revealed.
            resultAnimator.animateResult((ScrollView) fragmentBinding7.scrollView);
            return true;
        } catch (NessunParametroException e) {
            ResultAnimator resultAnimator3 = this.animation;
            if (resultAnimator3 == null) {
                AppUtils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            resultAnimator3.hideResult();
            showNoParameterError();
        } catch (ParametroNonValidoException e) {
            ResultAnimator resultAnimator4 = this.animation;
            if (resultAnimator4 == null) {
                AppUtils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            resultAnimator4.hideResult();
            showInvalidParameterError(e);
        }
        // Reached only after one of the two handled errors.
        return false;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.addTitle(pdfBuilder, getElemento().title);
        FragmentBinding fragmentBinding = this.binding;
        AppUtils.checkNotNull(fragmentBinding);
        pdfBuilder.addText(((Spinner) fragmentBinding.collegamentoSpinner).getSelectedItem().toString(), 10);
        ColumnWidths columnWidths = new ColumnWidths(new int[]{50, 30, 20});
        TableBuilder tableBuilder = new TableBuilder(columnWidths);
        FragmentBinding fragmentBinding2 = this.binding;
        AppUtils.checkNotNull(fragmentBinding2);
        TextView textView = (TextView) fragmentBinding2.resistenzaTextview;
        FragmentBinding fragmentBinding3 = this.binding;
        AppUtils.checkNotNull(fragmentBinding3);
        EditText editText = (EditText) fragmentBinding3.resistenzaEdittext;
        FragmentBinding fragmentBinding4 = this.binding;
        AppUtils.checkNotNull(fragmentBinding4);
        // Each row pairs the label, the entered value and the unit text for one input.
        tableBuilder.addRow(textView, editText, (TextView) fragmentBinding4.resistenzaUnitTextview);
        FragmentBinding fragmentBinding5 = this.binding;
        AppUtils.checkNotNull(fragmentBinding5);
        FragmentBinding fragmentBinding6 = this.binding;
        AppUtils.checkNotNull(fragmentBinding6);
        EditText editText2 = (EditText) fragmentBinding6.reattanzaEdittext;
        FragmentBinding fragmentBinding7 = this.binding;
        AppUtils.checkNotNull(fragmentBinding7);
        TextView textView4 = (TextView) fragmentBinding7.reattanzaUnitTextview;
        // The reactance label is passed straight from the binding; it carries the text set in
        // onViewCreated.
        tableBuilder.addRow(fragmentBinding5.reattanzaTextview, editText2, textView4);
        pdfBuilder.addElement(tableBuilder, 30);
        FragmentBinding fragmentBinding8 = this.binding;
        AppUtils.checkNotNull(fragmentBinding8);
        TextView textView5 = (TextView) fragmentBinding8.risultatoTextview;
        // The result text view and builder are passed twice, as the helper's signature requires;
        // the helper returns the finished document.
        return PdfExporter.addResultAndBuild(textView5, "binding.risultatoTextview", pdfBuilder, textView5, pdfBuilder);
    }
}
