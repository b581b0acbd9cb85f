/*
 * Shows the conditions used to choose a minimum conductor section and can export them to a PDF.
 * There are three current inequalities against Iz and a voltage-drop limit. onCreateView looks up
 * each child view and builds the binding. showFormulas fills the expressions and legend and then
 * reveals the scroll view. createPdfDocument arranges the same views into PDF rows. All three read
 * the binding, which is valid only until onDestroyView clears it.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import binding.FragmentConversioneTensioneBinding;

import expression.Expression;
import expression.FormulaVariable;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import utils.Utils;

/**
 * Formula di calcolo della sezione minima dei conduttori.
 */
public final class FragmentFormulaSezione extends GeneralFragmentFormule {

    /**
     * Created in onCreateView and cleared in onDestroyView. Every other method dereferences it.
     */
    public FragmentConversioneTensioneBinding binding;

    /**
     * Builds a titled PDF from the same views shown on screen.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdfCreator = new PdfBuilder(context);
        pdfCreator.addTitle(Utils.getPdfTitle(this, getElemento().titolo), 0);

        // Rows are added top to bottom: the heading texts, then the three current inequalities
        // side by side, then the voltage-drop inequality, and finally the legend.
        PdfLayout layout = new PdfLayout();
        layout.addWideRow(40, binding.textD, (TextView) binding.textC, (TextView) binding.textC);
        layout.addRow(15, (ExpressionView) binding.expressionB, (ExpressionView) binding.expressionI,
                (ExpressionView) binding.expressionH);
        layout.addRow(50, (ExpressionView) binding.expressionG);
        PdfLayout.addLegend(layout, (TextView) binding.legendTextView);

        // The pages collected by the layout and the builder go to FormulaHelper.buildPdf, which
        // produces the returned document.
        return FormulaHelper.buildPdf(pdfCreator, 0, layout.pages, pdfCreator);
    }

    /**
     * Each lookup sets missingId to its own id first. If the lookup returns null, control falls
     * out of the nested ifs to the throw with that id. The binding is built only when all nine
     * views are found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment host attaches the returned view.
        View view = inflater.inflate(2131558565, container, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131362040;
        ExpressionView firstExpression = (ExpressionView) ViewBindings.findChildViewById(view, 2131362040);
        if (firstExpression != null) {
            missingId = 2131362831;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131362831);
            if (firstText != null) {
                missingId = 2131362832;
                ExpressionView secondExpression = (ExpressionView) ViewBindings.findChildViewById(view, 2131362832);
                if (secondExpression != null) {
                    missingId = 2131362978;
                    TextView legendTextView = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                    if (legendTextView != null) {
                        missingId = 2131363122;
                        TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131363122);
                        if (secondText != null) {
                            missingId = 2131363123;
                            ExpressionView thirdExpression = (ExpressionView) ViewBindings.findChildViewById(view, 2131363123);
                            if (thirdExpression != null) {
                                missingId = 2131363124;
                                ExpressionView fourthExpression = (ExpressionView) ViewBindings.findChildViewById(view, 2131363124);
                                if (fourthExpression != null) {
                                    missingId = 2131363324;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                                    if (progressBar != null) {
                                        missingId = 2131363516;
                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                                        if (scrollView != null) {
                                            // The layout root must be a RelativeLayout for this
                                            // cast to succeed.
                                            RelativeLayout root = (RelativeLayout) view;
                                            binding = new FragmentConversioneTensioneBinding(root, firstExpression,
                                                    firstText, secondExpression, legendTextView, secondText,
                                                    thirdExpression, fourthExpression, progressBar, scrollView);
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
        // For example, if every view up to legendTextView is found but secondText is missing,
        // missingId is 2131363122 and its resource name appears in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Releases the binding so the destroyed views are not kept alive.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The three current conditions compare against Iz. The third scales the continuous current by
     * 1.25, so with Icont = 20 A the left side is 25 A, which must stay below Iz.
     */
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.expressionB).setEspressione(new Expression(new FormulaVariable(1, "I", "b"), "<", new FormulaVariable(1, "I", "z")));
        ((ExpressionView) binding.expressionI).setEspressione(new Expression(new FormulaVariable(1, "I", "non-cont"), "<", new FormulaVariable(1, "I", "z")));
        ((ExpressionView) binding.expressionH).setEspressione(new Expression("1.25", new FormulaVariable(1, "I", "cont"), "<", new FormulaVariable(1, "I", "z")));
        ((ExpressionView) binding.expressionG).setEspressione(new Expression("\u0394U <", new FormulaVariable(1, "\u0394U", "max")));
        // Two entries get a unit argument built by FormulaHelper.formatLabel, which receives this
        // builder and a second symbol, so each legend line can involve two symbols.
        DefaultValues valori = new DefaultValues(requireContext(), 9);
        valori.add("I<sub><small>non-cont</sub></small>", 2131952133, FormulaHelper.formatLabel(2131954259, valori, "I<sub><small>b</sub></small>", 2131952344, 2131954259));
        valori.add("I<sub><small>z</sub></small>", 2131953788, FormulaHelper.formatLabel(2131954259, valori, "I<sub><small>cont</sub></small>", 2131952132, 2131954259));
        valori.add("\u0394U<sub><small>max</sub></small>", 2131953477, FormulaHelper.formatLabel(2131954366, valori, "\u0394U", 2131952105, 2131954366));
        ((TextView) binding.legendTextView).setText(valori.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        // Shown last, after the expressions and legend are set, so the content never appears
        // half-filled.
        binding.scrollView.setVisibility(View.VISIBLE);
    }
}
