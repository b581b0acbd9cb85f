/*
 * Shows the basic Ohm's-law relations for resistance and impedance. onCreateView inflates the
 * layout, verifies eleven required children and binds them. showFormulas then fills six
 * ExpressionViews, writes a legend built with DefaultValues, and swaps the progress bar for the
 * scroll view. createPdfDocument reuses the same binding to export one title row, three rows of
 * formula pairs and the legend. Both methods read the binding field, so they depend on
 * onCreateView having run and on onDestroyView not having cleared it yet.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import expression.Expression;
import expression.Fraction;

import S0.d_2;

import binding.FormulaMotoreBinding;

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

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

public final class FragmentFormulaLeggeOhmPrima extends GeneralFragmentFormule {

    /**
     * Set by onCreateView and cleared by onDestroyView; null outside that window.
     */
    public FormulaMotoreBinding binding;

    /**
     * Document content follows the order of the add calls. The two titles come first, then the
     * formula pairs (first, second), (third, fourth) and (fifth, sixth), and finally the legend,
     * each taken straight from the bound views.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        pdfBuilder.addHeader(d_2.getString(this, getElemento().titolo), 0);

        PdfLayout layout = new PdfLayout();
        layout.addTitles(30, binding.firstTitle, binding.secondTitle);
        layout.addExpressions(20, (ExpressionView) binding.firstFormula, (ExpressionView) binding.secondFormula);
        layout.addExpressions(20, (ExpressionView) binding.thirdFormula, (ExpressionView) binding.fourthFormula);
        layout.addExpressions(20, (ExpressionView) binding.fifthFormula, (ExpressionView) binding.sixthFormula);

        TextView legenda = (TextView) binding.legenda;
        PdfLayout.addLegend(layout, legenda);

        return FormulaHelper.buildDocument(pdfBuilder,
                0, layout.elements, pdfBuilder);
    }

    /**
     * Inflates without attaching, then checks the eleven required children one after another. Each
     * lookup runs only if the previous one succeeded, and i is updated before each lookup so it
     * always holds the ID under test.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View view = inflater.inflate(2131558561, container, false);
        int i = 2131361907;
        TextView correnteAlternataTextView = ViewBindings.findChildViewById(view, i);
        if (correnteAlternataTextView != null) {
            i = 2131362188;
            TextView correnteContinuaTextView = ViewBindings.findChildViewById(view, i);
            if (correnteContinuaTextView != null) {
                i = 2131362492;
                ExpressionView formulaEspressione1 = ViewBindings.findChildViewById(view, i);
                if (formulaEspressione1 != null) {
                    i = 2131362496;
                    ExpressionView formulaEspressione2 = ViewBindings.findChildViewById(view, i);
                    if (formulaEspressione2 != null) {
                        i = 2131362497;
                        ExpressionView formulaEspressione3 = ViewBindings.findChildViewById(view, i);
                        if (formulaEspressione3 != null) {
                            i = 2131362548;
                            ExpressionView formulaEspressione4 = ViewBindings.findChildViewById(view, i);
                            if (formulaEspressione4 != null) {
                                i = 2131362561;
                                ExpressionView formulaEspressione5 = ViewBindings.findChildViewById(view, i);
                                if (formulaEspressione5 != null) {
                                    i = 2131362562;
                                    ExpressionView formulaEspressione6 = ViewBindings.findChildViewById(view, i);
                                    if (formulaEspressione6 != null) {
                                        i = 2131362978;
                                        TextView legendaTextView = ViewBindings.findChildViewById(view, i);
                                        if (legendaTextView != null) {
                                            i = 2131363324;
                                            ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                                            if (progressBar != null) {
                                                i = 2131363516;
                                                ScrollView scrollView = ViewBindings.findChildViewById(view, i);
                                                if (scrollView != null) {
                                                    // Only reached when every lookup succeeded; the root
                                                    // must be a RelativeLayout for this cast to hold.
                                                    this.binding = new FormulaMotoreBinding((RelativeLayout) view,
                                                            correnteAlternataTextView, correnteContinuaTextView, formulaEspressione1,
                                                            formulaEspressione2, formulaEspressione3, formulaEspressione4, formulaEspressione5,
                                                            formulaEspressione6, legendaTextView, progressBar, scrollView);

                                                    return binding.getRoot();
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
        // The nested checks stop at the first null and leave its ID in i. For example, a missing
        // legend leaves i at 2131362978, and the exception names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Once the binding is dropped here, a later call to showFormulas or createPdfDocument fails
     * with NullPointerException.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.firstFormula).setEspressione(new Expression("I = ", new Fraction("U", "R")));
        ((ExpressionView) binding.secondFormula).setEspressione(new Expression("I = ", new Fraction("U", "Z")));

        ((ExpressionView) binding.thirdFormula).setEspressione(new Expression("U = R * I"));
        ((ExpressionView) binding.fourthFormula).setEspressione(new Expression("U = Z * I"));

        ((ExpressionView) binding.fifthFormula).setEspressione(new Expression("R = ", new Fraction("U", "I")));

        ((ExpressionView) binding.sixthFormula).setEspressione(new Expression("Z = ", new Fraction("U", "I")));

        // requireContext throws if the fragment is not attached, so this method must run while it
        // is.
        Context context = requireContext();

        // Each nested addAndReturnUnit call is evaluated before the outer addVariable runs. So
        // whatever it adds to defaultValues for R happens before Z is added, and its return value
        // becomes Z's unit argument. The same holds for U before I.
        DefaultValues defaultValues = new DefaultValues(context, 9);
        defaultValues.addVariable("Z", 2131953279,
                FormulaHelper.addAndReturnUnit(2131954351, defaultValues, "R", 2131953891, 2131954351));
        defaultValues.addVariable("I", 2131952341,
                FormulaHelper.addAndReturnUnit(2131954366, defaultValues, "U", 2131954123, 2131954259));

        // The legend text is built only after every symbol has been registered. The loading
        // indicator is hidden and the content shown only once both formulas and legend are in
        // place.
        TextView legenda = (TextView) binding.legenda;
        legenda.setText(defaultValues.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }

}
