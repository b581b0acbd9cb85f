/*
 * Shows the two rules for total capacitance and can export them to a PDF. The left formula sums
 * reciprocals and the right sums the capacitances directly. Unlike the other formula fragments,
 * onCreateView builds the binding through FormulaBase3Binding.inflate rather than by manual
 * lookups. The PDF carries only the headings and the two formulas, with no legend.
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

import binding.FormulaBase3Binding;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

import pdflayout.PdfLayout;

import utils.Utils;

/**
 * Formule per trovare la capacità totale partendo da quelle dei condensatori.
 */
public final class FragmentFormulaSommaCondensatori extends GeneralFragmentFormule {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    public FormulaBase3Binding binding;

    /**
     * Two rows are added: the left and right headings, then the matching formulas beneath them in
     * the same order.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdfCreator = new PdfBuilder(context);
        pdfCreator.addTitle(Utils.getPdfTitle(this, getElemento().titolo), 0);
        PdfLayout layout = new PdfLayout();
        layout.addWideRow(30, (TextView) binding.textLeft, (TextView) binding.textRight);
        layout.addRow(10, (ExpressionView) binding.expressionLeft, (ExpressionView) binding.expressionRight);
        return FormulaHelper.buildPdf(pdfCreator, 0, layout.pages, pdfCreator);
    }

    /**
     * The returned root is cast to RelativeLayout, so the inflated layout's root must be one.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormulaBase3Binding.inflate(inflater, container);
        RelativeLayout layout = (RelativeLayout) binding.root;
        return layout;
    }

    /**
     * Clears the binding so the view hierarchy can be released.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * For example, with C1 = C2 = C3 = 3 µF, the reciprocal form gives 1 / (1/3 + 1/3 + 1/3) = 1
     * µF and the direct sum gives 9 µF.
     */
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.expressionLeft).setEspressione(new Expression(new Variable(1, "C", "total"), "=", new Fraction(1, new Sequence(new Fraction(1, new Variable(1, "C", 1)), "+", new Fraction(1, new Variable(1, "C", 2)), "+", new Fraction(1, new Variable(1, "C", 3)), "+ ..."))));
        ((ExpressionView) binding.expressionRight).setEspressione(new Expression(new Variable(1, "C", "total"), "=", new Variable(1, "C", 1), "+", new Variable(1, "C", 2), "+", new Variable(1, "C", 3), "+ C..."));
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
