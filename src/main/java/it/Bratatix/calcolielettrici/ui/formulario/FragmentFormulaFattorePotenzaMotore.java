/*
 * Shows the motor power-factor formula, cos φ as P over U·I·η, in single-phase, two-phase and
 * three-phase form, and exports the same content to a PDF. onCreateView inflates the layout and
 * binds its views by hand into a FragmentFormulaFattorePotenzaMotoreBinding kept in the binding
 * field. showFormulas fills the three expressions and the legend, then swaps the progress bar for
 * the scroll view, and createPdf lays those same views out on a page. Both showFormulas and
 * createPdf dereference binding, so they must be called after onCreateView and before
 * onDestroyView clears it.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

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

import defaults.DefaultValues;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

public final class FragmentFormulaFattorePotenzaMotore extends GeneralFragmentFormule {

    /**
     * Set only in onCreateView and reset to null in onDestroyView, so it is null outside the
     * view's lifetime.
     */
    public FragmentFormulaFattorePotenzaMotoreBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned unattached and the fragment
        // framework adds it to container itself.
        View v = inflater.inflate(2131558553, container, false);
        // id of the view being looked up, reported if it is missing
        int i = 2131361999;
        // Each lookup is nested inside the previous null check, and i is updated just before each
        // lookup. The first null therefore stops the chain with i holding that view's id. For
        // example, a missing legendaTextview leaves i at 2131362978 and falls through to the
        // throw.
        TextView bifaseTextview = (TextView) ViewBindings.findChildViewById(v, 2131361999);
        if (bifaseTextview != null) {
            i = 2131362452;
            ExpressionView bifaseExpression = (ExpressionView) ViewBindings.findChildViewById(v, 2131362452);
            if (bifaseExpression != null) {
                i = 2131362515;
                ExpressionView monofaseExpression = (ExpressionView) ViewBindings.findChildViewById(v, 2131362515);
                if (monofaseExpression != null) {
                    i = 2131362579;
                    ExpressionView trifaseExpression = (ExpressionView) ViewBindings.findChildViewById(v, 2131362579);
                    if (trifaseExpression != null) {
                        i = 2131362978;
                        TextView legendaTextview = (TextView) ViewBindings.findChildViewById(v, 2131362978);
                        if (legendaTextview != null) {
                            i = 2131363076;
                            TextView monofaseTextview = (TextView) ViewBindings.findChildViewById(v, 2131363076);
                            if (monofaseTextview != null) {
                                i = 2131363324;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(v, 2131363324);
                                if (progressBar != null) {
                                    i = 2131363516;
                                    ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(v, 2131363516);
                                    if (scrollview != null) {
                                        i = 2131363836;
                                        TextView trifaseTextview = (TextView) ViewBindings.findChildViewById(v, 2131363836);
                                        if (trifaseTextview != null) {
                                            // The cast assumes the inflated layout's root is a
                                            // RelativeLayout; any other root type throws
                                            // ClassCastException here. It is reached only after
                                            // all nine child views were found.
                                            RelativeLayout root = (RelativeLayout) v;
                                            binding = new FragmentFormulaFattorePotenzaMotoreBinding(root,
                                                    bifaseTextview, bifaseExpression, monofaseExpression,
                                                    trifaseExpression, legendaTextview, monofaseTextview, progressBar,
                                                    scrollview, trifaseTextview, 1);
                                            // Returning from the innermost branch is the only
                                            // normal exit; every other path ends at the throw
                                            // below.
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
        // getResourceName turns the saved id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }
	
    @Override
	public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy. Any later showFormulas or createPdf
        // call would then throw a NullPointerException.
        this.binding = null;
    }

    /**
     * Each denominator carries an η factor. The single-phase one uses Variable(1, "U", 0),
     * matching the U0 [L-N] legend entry, the two-phase one uses plain U, and the three-phase one
     * adds a PowerTerm(3) factor.
     */
    @Override
    public final void showFormulas() {

        ((ExpressionView)binding.monofaseExpression)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", new Sequence(new Variable(1, "U", 0), "* I * η"))));
        
        ((ExpressionView)binding.bifaseExpression)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", "U * I * η")));
        
        ((ExpressionView)binding.trifaseExpression)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", new Sequence(new PowerTerm(3), "* U * I * η"))));
        
        // Legend entries: symbol, description string resource, unit string resource
        DefaultValues vd = new DefaultValues(requireContext(), 9);
        // cos φ gets null as its third argument, while the other entries pass a value there.
        vd.addEntry("cos φ", 2131952461, null);
        vd.addEntry("P", 2131953799, 2131954369);
        vd.addTextEntry("U<sub><small>0</sub></small>", d_2.getString(this, 2131954123) + " [L-N]", 2131954366);
        vd.addTextEntry("U", d_2.getString(this, 2131954123) + " [L-L]", 2131954366);
        vd.addEntry("η", 2131953887,
                FormulaHelper.addLegendEntry(2131954259, vd, "I", 2131952341, 2131953839));
        binding.legendaTextview.setText(vd.build());
        
        // No casts are needed because the binding fields are typed. The switch comes last, so the
        // content appears only once it is filled.
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollview.setVisibility(View.VISIBLE);        
    }

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder pdf = new PdfBuilder(requireContext());
        // The title comes from the titleRes of the inherited getFormula() result, resolved through
        // d_2.getString.
        pdf.addTitle(d_2.getString(this, getFormula().titleRes), 0);
        PdfLayout layout = new PdfLayout();
        // Headers and expressions are passed in the same monofase, bifase, trifase order, so each
        // header sits over its own formula.
        layout.addTextRow(40, binding.monofaseTextview, binding.bifaseTextview, binding.trifaseTextview);
        layout.addExpressionRow(15, binding.monofaseExpression, binding.bifaseExpression, binding.trifaseExpression);
        TextView legendaTextview = binding.legendaTextview;
        // The legend is taken from the same text view that showFormulas fills.
        PdfLayout.addLegend(layout, legendaTextview);
        // Returns the document produced from the builder and the layout items collected above.
        return FormulaHelper.createDocument(pdf, 0, layout.items, pdf);
    }
}
