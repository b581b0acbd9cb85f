/*
 * Shows the power-factor correction formulas and can export them to a PDF. Views are found by hand
 * into a binding in onCreateView. showFormulas fills those views and then swaps the progress bar
 * for the scroll view. createPdfDocument lays the same views out onto PDF pages. The binding
 * exists only between onCreateView and onDestroyView, so both showFormulas and createPdfDocument
 * must run inside that window. Outside it they fail on the null field.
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

import binding.FormulaImpedenzaDaResistenzaEReattanzaBinding;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import utils.Utils;

/**
 * Fattore di potenza e potenza reattiva.
 */
public final class FragmentFormulaRifasamento extends GeneralFragmentFormule {
    /**
     * Set in onCreateView and cleared in onDestroyView. It holds every view the other methods
     * read.
     */
    public FormulaImpedenzaDaResistenzaEReattanzaBinding binding;

    /**
     * Lays the on-screen views out as PDF rows. The title comes from the element's titolo, and
     * rows are added top to bottom in call order.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdfCreator = new PdfBuilder(context);
        pdfCreator.addTitle(Utils.getPdfTitle(this, getElemento().titolo), 0);

        PdfLayout layout = new PdfLayout();
        // In the PDF, the Qr formula comes first. Then come the textY and textH headings in one
        // wide row, with the two Qc formulas below them in the same left-to-right order, so textY
        // sits above expressionQ. The legend comes last.
        layout.addRow(30, binding.expressionQr);
        layout.addWideRow(40, binding.textY, binding.textH);
        layout.addRow(10, binding.expressionQ, binding.expressionQ2);
        PdfLayout.addLegend(layout, binding.legendTextView);

        // The builder and the pages collected by the layout are handed to FormulaHelper.buildPdf,
        // and its result is returned as the document.
        return FormulaHelper.buildPdf(pdfCreator, 0, layout.pages, pdfCreator);
    }

    /**
     * Inflates the layout and checks that each needed child exists before building the binding, so
     * no field of the binding is null afterwards.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the view is returned to the fragment host, which attaches it.
        View view = inflater.inflate(2131558564, container, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131362462;
        ExpressionView expressionQ = (ExpressionView) ViewBindings.findChildViewById(view, 2131362462);
        if (expressionQ != null) {
            missingId = 2131362463;
            ExpressionView expressionQ2 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362463);
            if (expressionQ2 != null) {
                missingId = 2131362529;
                ExpressionView expressionQr = (ExpressionView) ViewBindings.findChildViewById(view, 2131362529);
                if (expressionQr != null) {
                    missingId = 2131362978;
                    TextView legendTextView = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                    if (legendTextView != null) {
                        missingId = 2131363077;
                        TextView textY = (TextView) ViewBindings.findChildViewById(view, 2131363077);
                        if (textY != null) {
                            missingId = 2131363324;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                            if (progressBar != null) {
                                missingId = 2131363516;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                                if (scrollView != null) {
                                    missingId = 2131363835;
                                    TextView textH = (TextView) ViewBindings.findChildViewById(view, 2131363835);
                                    if (textH != null) {
                                        // The layout root must be a RelativeLayout, or this cast
                                        // throws ClassCastException.
                                        RelativeLayout root = (RelativeLayout) view;
                                        binding = new FormulaImpedenzaDaResistenzaEReattanzaBinding(root, expressionQ,
                                                expressionQ2, expressionQr, legendTextView, textY, progressBar,
                                                scrollView, textH, 1);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId was updated just before that lookup,
        // so the message names the missing view. For example, if expressionQ is found but
        // expressionQ2 is not, the id reported is 2131362463.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not kept alive through this fragment.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Requires a live binding. The scroll view is shown only after every expression and the legend
     * are set, with the progress bar hidden at the same time.
     */
    @Override
    public final void showFormulas() {
        binding.expressionQr.setEspressione(new Expression(
                "Qr = P (tan \u03c6 -", new Variable(1, "tan \u03c6", "des"), ")"
        ));
        // textY is formatted from two string resources with " Y" appended, and textH from one
        // resource with " Δ" appended. They head the two Qc formulas, which differ only by the
        // extra "* 3" in the denominator.
        binding.textY.setText(String.format("%s / %s Y", getString(2131953509), getString(2131954243)));
        binding.expressionQ.setEspressione(new Expression(
                new Variable(1, "Q", "c"),
                "=",
                new Fraction(new Variable(1, "Q", "r"),
                             new Sequence("2 * \u03c0 * f *", new Variable(0, "U", 2)))
        ));
        binding.textH.setText(String.format("%s \u0394", getString(2131954243)));
        binding.expressionQ2.setEspressione(new Expression(
                new Variable(1, "Q", "c"),
                "=",
                new Fraction(new Variable(1, "Q", "r"),
                             new Sequence("2 * \u03c0 * f *", new Variable(0, "U", 2), "* 3"))
        ));

        // In the Qc and U entries, the third argument is the result of FormulaHelper.formatLabel,
        // which receives this same builder together with a second symbol and its resource ids.
        DefaultValues valori = new DefaultValues(requireContext(), 9);
        valori.add("Q<sub><small>c</sub></small>", 2131952267,
                          FormulaHelper.formatLabel(2131954368, valori, "Q<sub><small>r</sub></small>", 2131953807, 2131954275));
        valori.add("U", 2131954123, FormulaHelper.formatLabel(2131954314, valori, "P", 2131953801, 2131954366));
        valori.add("f", 2131952491, 2131954286);
        // π is added with literal text rather than a resource id, and with no unit.
        valori.addText("\u03c0", "3.1415926535", null);
        valori.add("\u03c6", 2131953976, null);
        binding.legendTextView.setText(valori.build());

        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }
}
