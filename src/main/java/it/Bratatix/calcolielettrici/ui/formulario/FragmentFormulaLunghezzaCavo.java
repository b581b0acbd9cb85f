/*
 * Inflates the cable-length layout, checks nine required children and binds them. showFormulas
 * then replaces the second title with two joined strings, sets three expressions for L max and
 * writes a legend. createPdfDocument exports three title-and-formula pairs plus the legend from
 * the same binding. All of these methods read the binding field, which is non-null only between
 * onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import expression.Expression;
import expression.ExpressionFraction;
import expression.FormulaVariable;
import expression.Product;
import expressions.CoefficientTerm;

import S0.d_2;

import binding.FragmentFormulaFattorePotenzaMotoreBinding;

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

/**
 * Maximum cable length for a given voltage drop ΔU, in three variants: R only, R with reactance X,
 * and a variant whose factor is built from CoefficientTerm(3) instead of 2.
 */
public final class FragmentFormulaLunghezzaCavo extends GeneralFragmentFormule {

    /**
     * Holds the views found in onCreateView; null before that call and after onDestroyView.
     */
    public FragmentFormulaFattorePotenzaMotoreBinding binding;

    /**
     * Each title row is immediately followed by its own formula row, so the document pairs the
     * first title with the first formula, and so on. The legend is appended last.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        pdfBuilder.addHeader(d_2.getString(this, getElemento().titolo), 0);

        PdfLayout layout = new PdfLayout();
        layout.addTitles(30, binding.titleView);
        layout.addExpressions(15, binding.formulaView);
        layout.addTitles(40, binding.secondTitleView);
        layout.addExpressions(15, binding.secondFormulaView);
        layout.addTitles(40, binding.thirdTitleView);
        layout.addExpressions(15, binding.thirdFormulaView);

        TextView legenda = binding.legendaView;
        PdfLayout.addLegend(layout, legenda);

        return FormulaHelper.buildDocument(pdfBuilder,
                0, layout.elements, pdfBuilder);
    }

    /**
     * Inflates without attaching, then looks up nine required children in sequence. Each lookup
     * runs only if the previous one succeeded, and i is reassigned first so it always names the
     * view being checked.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View view = inflater.inflate(2131558562,
                container, false);
        int i = 2131362188;
        TextView cdtPercentualeTextView = ViewBindings.findChildViewById(view, i);
        if (cdtPercentualeTextView != null) {
            i = 2131362467;
            ExpressionView formulaEspressione1 = ViewBindings.findChildViewById(view, i);
            if (formulaEspressione1 != null) {
                i = 2131362515;
                ExpressionView formulaEspressione2 = ViewBindings.findChildViewById(view, i);
                if (formulaEspressione2 != null) {
                    i = 2131362579;
                    ExpressionView formulaEspressione3 = ViewBindings.findChildViewById(view, i);
                    if (formulaEspressione3 != null) {
                        i = 2131362978;
                        TextView legendaTextView = ViewBindings.findChildViewById(view, i);
                        if (legendaTextView != null) {
                            i = 2131363075;
                            TextView lavoroMimaTextView = ViewBindings.findChildViewById(view, i);
                            if (lavoroMimaTextView != null) {
                                i = 2131363324;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                                if (progressBar != null) {
                                    i = 2131363516;
                                    ScrollView scrollView = ViewBindings.findChildViewById(view, i);
                                    if (scrollView != null) {
                                        i = 2131363836;
                                        TextView titoloQuartoTextView = ViewBindings.findChildViewById(view, i);
                                        if (titoloQuartoTextView != null) {
                                            // Built only when all nine lookups succeeded. The root
                                            // must be a RelativeLayout for the cast to hold, and
                                            // the trailing 2 is passed straight to the
                                            // constructor.
                                            this.binding = new FragmentFormulaFattorePotenzaMotoreBinding(
                                                    (RelativeLayout) view, cdtPercentualeTextView, formulaEspressione1,
                                                    formulaEspressione2, formulaEspressione3, legendaTextView,
                                                    lavoroMimaTextView, progressBar, scrollView, titoloQuartoTextView,
                                                    2);

                                            // Returns the inflated view itself, which is the same
                                            // object handed to the binding as its root.
                                            return view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the first lookup that returned null. For example, if the legend is
        // missing, i is 2131362978 and that resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * After this the binding is null, so showFormulas or createPdfDocument would throw
     * NullPointerException if called.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Each block builds its own local Object array, so the three expressions share nothing. Each
     * array places an L max FormulaVariable and " = " before a ΔU-over-denominator fraction.
     */
    @Override
    public final void showFormulas() {
        {
            // The second title is set at run time from two resource strings joined as "a / b",
            // replacing whatever text the layout gave it.
            String titolo = String.format("%s / %s",
                    getString(2131953860),
                    getString(2131953858));
            binding.secondTitleView.setText(titolo);
        }
        {
            // First variant: the denominator is 2·I·R, with no reactance term.
            Object[] obj = new Object[]{
                    new FormulaVariable(1, "L", "max"),
                    " = ",
                    new ExpressionFraction("ΔU", "2 * I * R")};
            Expression espressione = new Expression(obj);
            binding.formulaView.setEspressione(espressione);
        }

        {
            // Second variant adds the reactance through the bracket R·cos φ + X·sin φ.
            Object[] obj = new Object[]{
                    new FormulaVariable(1, "L", "max"),
                    " = ",
                    new ExpressionFraction("ΔU", "2 * I * (R * cos φ + X * sin φ)")};
            Expression espressione = new Expression(obj);
            binding.secondFormulaView.setEspressione(espressione);
        }

        {
            // Third variant keeps the same bracket but builds the denominator as a Product that
            // starts with a CoefficientTerm(3) and continues as text, instead of the plain strings
            // used above.
            Object[] obj = new Object[]{
                    new FormulaVariable(1, "L", "max"),
                    " = ",
                    new ExpressionFraction("ΔU", new Product(new CoefficientTerm(3), "* I * (R * cos φ + X * sin φ)"))};
            Expression espressione = new Expression(obj);
            binding.thirdFormulaView.setEspressione(espressione);
        }


        // requireContext throws if the fragment is detached, so this must run while it is
        // attached.
        Context context = requireContext();

        DefaultValues defaultValues = new DefaultValues(context, 9);
        defaultValues.addVariable("I", 2131952341,
                FormulaHelper.addAndReturnUnit(2131954366, defaultValues, "ΔU", 2131952105,
                        2131954259));

        // R and X are both added as formulas with this one unit string, built as "a / b" from two
        // resources.
        String impedenzaSpecifica = getString(2131954351) + " / " + getString(2131954307);
        defaultValues.addFormula("R", 2131953891, impedenzaSpecifica);
        defaultValues.addFormula("X", 2131953884, impedenzaSpecifica);

        // This key embeds HTML tags around max, unlike the plain keys used for the other symbols.
        defaultValues.addVariable("L<sub><small>max</sub></small>",
                2131953429, 2131954307);
        // φ is given a null unit argument.
        defaultValues.addVariable("φ", 2131953976, null);

        TextView legenda = binding.legendaView;
        legenda.setText(defaultValues.build());

        // The content is revealed only after the formulas and the legend have been set.
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

}
