/*
 * Shows the voltage drop formulas: three expressions for ΔU, each preceded by a text, and a legend
 * of the symbols. onCreateView binds nine views or throws naming the first missing one.
 * showFormulas then fills the second text, the formulas and the legend, and finally swaps the
 * progress bar for the scroll view. createPdfDocument reads the same views and alternates each
 * text with the formula after it, so the formulas carry content only once showFormulas has run.
 * onDestroyView clears the binding.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import expression.Expression;
import expression.PowerTerm;

import S0.d_2;

import binding.FragmentFormulaFattorePotenzaMotoreBinding;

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

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

public final class FragmentFormulaCaduta extends GeneralFragmentFormule {

    /**
     * Binding over the nine views; null outside the view lifetime.
     */
    public FragmentFormulaFattorePotenzaMotoreBinding binding;

    @Override
    public final void showFormulas() {
        // Two strings joined by " / " form the text in textView2, which the PDF places before
        // formula2.
        String percentuale = String.format(
                "%s / %s",
                getString(2131953860),
                getString(2131953858)
        );
        binding.textView2.setText(percentuale);

        // Formule della caduta di tensione
        Expression formulaCaduta1 = new Expression(new Object[]{"ΔU = 2 * I * R * L"});
        // Worked case: I = 10, R = 0.01, L = 50 gives ΔU = 2 * 10 * 0.01 * 50 = 10.
        binding.formula1.setEspressione(formulaCaduta1);

        Expression formulaCaduta2 = new Expression(new Object[]{"ΔU = 2 * I * (R * cos φ + X * sin φ) * L"});
        binding.formula2.setEspressione(formulaCaduta2);

        // Same as formula2, but the leading 2 is replaced by a PowerTerm of 3 placed between the
        // two strings.
        Expression formulaCaduta3 = new Expression(new Object[]{"ΔU = ",
                new PowerTerm(3), "* I * (R * cos φ + X * sin φ) * L"});
        binding.formula3.setEspressione(formulaCaduta3);

        DefaultValues dv = new DefaultValues(requireContext(), 9);
        dv.add("I", 2131952341, FormulaHelper.addEntry(2131954366, dv, "ΔU", 2131952105, 2131954259));
        // R and X share a unit text built from two strings joined by " / ", so they use
        // addWithText instead of passing an id.
        dv.addWithText("R", 2131953891, getString(2131954351) + " / " + getString(2131954307));
        dv.addWithText("X", 2131953884, getString(2131954351) + " / " + getString(2131954307));
        dv.add("L", 2131953429, 2131954307);
        // φ is passed null as its third argument, unlike the other symbols.
        dv.add("φ", 2131953976, null);
        binding.legendaTextview.setText(dv.build());
        // The content is swapped in only after every view is filled, so a partly built screen is
        // never shown.
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public final PdfDocument createPdfDocument() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        pdfBuilder.addTitle(d_2.getString(this, getElemento().title), 0);

        PdfLayout pdfLayout = new PdfLayout();
        // Each text is added with 30 or 40 and the formula after it with 10, so the PDF alternates
        // text and formula in call order.
        pdfLayout.addText(30, binding.textView1);
        pdfLayout.addFormula(10, binding.formula1);
        pdfLayout.addText(40, binding.textView2);
        pdfLayout.addFormula(10, binding.formula2);
        pdfLayout.addText(40, binding.textView3);
        pdfLayout.addFormula(10, binding.formula3);
        PdfLayout.addLegenda(pdfLayout, binding.legendaTextview);
        return FormulaHelper.createPdf(pdfBuilder, 0, pdfLayout.elements, pdfBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(2131558539, container, false);
        // id dell'ultima vista cercata, usato nel messaggio d'errore
        int id = 2131362188;
        // Lookups are nested in order; id tracks the current one so the exception below names
        // exactly the view the layout lacks.
        TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131362188);
        if (textView1 != null) {
            id = 2131362467;
            ExpressionView formula1 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362467);
            if (formula1 != null) {
                id = 2131362515;
                ExpressionView formula2 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362515);
                if (formula2 != null) {
                    id = 2131362579;
                    ExpressionView formula3 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362579);
                    if (formula3 != null) {
                        id = 2131362978;
                        TextView legendaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                        if (legendaTextview != null) {
                            id = 2131363075;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363075);
                            if (textView2 != null) {
                                id = 2131363324;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                                if (progressBar != null) {
                                    id = 2131363516;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                                    if (scrollView != null) {
                                        id = 2131363836;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363836);
                                        if (textView3 != null) {
                                            RelativeLayout layout = (RelativeLayout) view;
                                            // The trailing 0 is passed to the constructor
                                            // unchanged, as in the four-formula base.
                                            binding = new FragmentFormulaFattorePotenzaMotoreBinding(layout, textView1,
                                                    formula1, formula2, formula3, legendaTextview, textView2,
                                                    progressBar, scrollView, textView3, 0);
                                            return layout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
