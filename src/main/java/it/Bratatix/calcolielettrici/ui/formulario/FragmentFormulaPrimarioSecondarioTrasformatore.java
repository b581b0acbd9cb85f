/*
 * Shows the transformer ratio formula and its four rearrangements, one solving for each of the
 * primary and secondary voltages and turns. It can also export the same expressions and legend to
 * a PDF. createPdfDocument reads the very views that showFormulas fills, so the export reflects
 * what showFormulas last rendered. Both methods work through the inherited binding field.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import S0.d_2;

import binding.CodiceResistoriSmdBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.widget.ProgressBar;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

public final class FragmentFormulaPrimarioSecondarioTrasformatore extends FragmentFormulaBase5 {
    /**
     * Builds the PDF from the on-screen expression views and legend text rather than rebuilding
     * the expressions. It therefore depends on showFormulas having run first.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        d_2.P(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        // The header text comes from the titleResId of getPdfInfo().
        pdfBuilder.setHeader(d_2.getString(this, getPdfInfo().titleResId), 0);
        PdfLayout pdfLayout = new PdfLayout();
        CodiceResistoriSmdBinding binding = this.binding;
        d_2.N(binding);
        // The ratio is added on its own with argument 40. The voltage and turns formulas are then
        // added two at a time, primary next to secondary, with argument 30.
        pdfLayout.addElements(40, (ExpressionView) binding.ratioExpressionView);
        CodiceResistoriSmdBinding binding2 = this.binding;
        d_2.N(binding2);
        ExpressionView expressionView = (ExpressionView) binding2.primaryVoltageExpressionView;
        CodiceResistoriSmdBinding binding3 = this.binding;
        d_2.N(binding3);
        pdfLayout.addElements(30, expressionView, (ExpressionView) binding3.secondaryVoltageExpressionView);
        CodiceResistoriSmdBinding binding4 = this.binding;
        d_2.N(binding4);
        ExpressionView expressionView2 = (ExpressionView) binding4.primaryTurnsExpressionView;
        CodiceResistoriSmdBinding binding5 = this.binding;
        d_2.N(binding5);
        pdfLayout.addElements(30, expressionView2, (ExpressionView) binding5.secondaryTurnsExpressionView);
        CodiceResistoriSmdBinding binding6 = this.binding;
        d_2.N(binding6);
        TextView textView = binding6.legendaTextview;
        d_2.P(textView, "binding.legendaTextview");
        // The legend is added after all the formulas, so it is placed after them in
        // pdfLayout.elements.
        PdfLayout.setLegend(pdfLayout, textView);
        // Passes the collected element list to FormulaHelper.buildDocument, with pdfBuilder as
        // both the first and the last argument.
        return FormulaHelper.buildDocument(pdfBuilder, 0, pdfLayout.elements, pdfBuilder);
    }

    /**
     * Sets the ratio U_p/U_s = N_p/N_s and then solves it for each of its four quantities. For
     * example, U_s = 24, N_p = 500 and N_s = 50 give U_p = 24·500/50 = 240.
     */
    @Override
    public final void showFormulas() {
        CodiceResistoriSmdBinding binding = this.binding;
        d_2.N(binding);
        ((ExpressionView) binding.ratioExpressionView).setEspressione(new Expression(new Fraction(new Variable(1, "U", "p"), new Variable(1, "U", "s")), "=", new Fraction(new Variable(1, "N", "p"), new Variable(1, "N", "s"))));
        CodiceResistoriSmdBinding binding2 = this.binding;
        d_2.N(binding2);
        ((ExpressionView) binding2.primaryVoltageExpressionView).setEspressione(new Expression(new Variable(1, "U", "p"), "=", new Fraction(new Sequence(new Variable(1, "U", "s"), "*", new Variable(1, "N", "p")), new Variable(1, "N", "s"))));
        CodiceResistoriSmdBinding binding3 = this.binding;
        d_2.N(binding3);
        ((ExpressionView) binding3.secondaryVoltageExpressionView).setEspressione(new Expression(new Variable(1, "U", "s"), "=", new Fraction(new Sequence(new Variable(1, "U", "p"), "*", new Variable(1, "N", "s")), new Variable(1, "N", "p"))));
        CodiceResistoriSmdBinding binding4 = this.binding;
        d_2.N(binding4);
        ((ExpressionView) binding4.primaryTurnsExpressionView).setEspressione(new Expression(new Variable(1, "N", "p"), "=", new Fraction(new Sequence(new Variable(1, "U", "p"), "*", new Variable(1, "N", "s")), new Variable(1, "U", "s"))));
        CodiceResistoriSmdBinding binding5 = this.binding;
        d_2.N(binding5);
        ((ExpressionView) binding5.secondaryTurnsExpressionView).setEspressione(new Expression(new Variable(1, "N", "s"), "=", new Fraction(new Sequence(new Variable(1, "N", "p"), "*", new Variable(1, "U", "s")), new Variable(1, "U", "p"))));
        // Legend of the symbols used in the formulas
        DefaultValues build = new DefaultValues(requireContext(), 9);
        // The two voltages share one legend entry through formatSymbol. The turn counts each get
        // their own entry with no paired symbol.
        build.add("U<sub><small>s</sub></small>", 2131954144, FormulaHelper.formatSymbol(2131954366, build, "U<sub><small>p</sub></small>", 2131954142, 2131954366));
        build.add("N<sub><small>p</sub></small>", 2131954084, (String) null);
        build.add("N<sub><small>s</sub></small>", 2131954085, (String) null);
        CodiceResistoriSmdBinding binding6 = this.binding;
        d_2.N(binding6);
        binding6.legendaTextview.setText(build.build());
        CodiceResistoriSmdBinding binding7 = this.binding;
        d_2.N(binding7);
        ((ProgressBar) binding7.progressBar).setVisibility(8);
        // After the progress bar is hidden with View.GONE (8), the content is shown with
        // View.VISIBLE (0).
        CodiceResistoriSmdBinding binding8 = this.binding;
        d_2.N(binding8);
        binding8.contentView.setVisibility(0);
    }
}
