/*
 * Shows the series and parallel resistance formulas and exports them to a PDF. onCreateView
 * inflates a FormulaBase3Binding and keeps it in the binding field until onDestroyView clears it.
 * showFormulas and createPdfDocument can therefore only reach views between those two callbacks.
 * showFormulas fills the two expression views and then swaps the progress bar for the scroll view.
 * createPdfDocument reads the same two text views and two expression views back into a PdfLayout.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import S0.d_2;

import binding.FormulaBase3Binding;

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

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

public final class FragmentFormulaSommaResistenze extends GeneralFragmentFormule {

    /**
     * Set by onCreateView and reset to null by onDestroyView, so it is null whenever no view
     * exists.
     */
    public FormulaBase3Binding binding;

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);

        // The title text is looked up from the element's titleRes and added to the builder before
        // any layout content is collected.
        pdfBuilder.addTitle(d_2.getString(this, getElement().titleRes), 0);

        PdfLayout pdfLayout = new PdfLayout();
        FormulaBase3Binding binding = this.binding;
        d_2.N(binding);
        // The text views are added before the expression views, so the layout items keep that
        // order.
        pdfLayout.addTextViews(30, (TextView) binding.firstTextView, (TextView) binding.secondTextView);

        FormulaBase3Binding binding2 = this.binding;
        d_2.N(binding2);
        pdfLayout.addExpressionViews(10, (ExpressionView) binding2.firstExpressionView, (ExpressionView) binding2.secondExpressionView);

        // The collected layout items go to FormulaHelper.createPdf together with the builder that
        // already holds the title.
        return FormulaHelper.createPdf(pdfBuilder, 0, pdfLayout.items, pdfBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        binding = FormulaBase3Binding.inflate(inflater, container);
        RelativeLayout root;
        // Every layout variant of this binding has a RelativeLayout root.
        switch (binding.variant) {
            case 2:
                root = (RelativeLayout) binding.root;
                break;
            default:
                root = (RelativeLayout) binding.root;
                break;
        }
        d_2.P(root, "binding.root");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference stops this fragment from keeping the destroyed views reachable;
        // later showFormulas or createPdfDocument calls find the field null.
        binding = null;
    }

    @Override
    public final void showFormulas() {
        FormulaBase3Binding binding = this.binding;
        d_2.N(binding);

        // The first expression is the series sum, so 10, 20 and 30 ohms give R total = 60. The
        // second is the reciprocal rule for parallel resistors: 1 / (1/10 + 1/20 + 1/30) = 1 /
        // 0.1833 ≈ 5.45.
        String pedice = "total";
        ((ExpressionView) binding.firstExpressionView).setEspressione(new Expression(
                new Variable(1, "R", pedice), "=",
                new Variable(1, "R", 1), "+",
                new Variable(1, "R", 2), "+",
                new Variable(1, "R", 3), "+ R..."));

        ((ExpressionView) binding.secondExpressionView).setEspressione(new Expression(
                new Variable(1, "R", "total"), "=",
                new Fraction(1, new Sequence(
                        new Fraction(1, new Variable(1, "R", 1)), "+",
                        new Fraction(1, new Variable(1, "R", 2)), "+",
                        new Fraction(1, new Variable(1, "R", 3)), "+ ..."))));

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
