/*
 * Shows short-circuit current formulas and exports them as a PDF. onCreateView inflates the
 * layout, resolves thirteen child views into binding and returns the root. showFormulas fills the
 * six ExpressionViews and the legend, then swaps the progress bar for the scroll view. createPdf
 * reads those same views back into a PdfLayout, so it carries only what has been written into
 * them. binding is set in onCreateView and set to null in onDestroyView, so the other two methods
 * depend on running between those two calls.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import legend.LegendBuilder;
import pdflayout.PdfLayout;

import expression.Brackets;
import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import S0.d_2;

import databinding.FormulaImpiantoDiTerraBinding;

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

public final class FragmentFormulaCorrenteCortoCircuito extends GeneralFragmentFormule {
    /**
     * Public and nullable: it holds the inflated views from onCreateView until onDestroyView, and
     * every method re-reads it instead of keeping a copy across calls.
     */
    public FormulaImpiantoDiTerraBinding binding;

    /**
     * The PDF is assembled from the live views, not rebuilt from formulas. Elements go into layout
     * in call order: the Isc and Zsc pair, the first title and description, the three-phase and
     * two-phase pair, the second title and description, the phase-neutral and phase-earth pair,
     * then the legend. Moving a call reorders the document.
     */
    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        // The title comes from the formula item supplied by GeneralFragmentFormule, not from
        // anything in this binding.
        pdfBuilder.addTitle(d_2.getString(this, getFormulaItem().titleRes), 0);
        PdfLayout layout = new PdfLayout();
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding);
        ExpressionView expressionView = (ExpressionView) formulaImpiantoDiTerraBinding.correnteCortoCircuito;
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding2 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding2);
        layout.addExpressions(40, expressionView, (ExpressionView) formulaImpiantoDiTerraBinding2.impedenzaCortoCircuito);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding3 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding3);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding4 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding4);
        TextView descrizione = formulaImpiantoDiTerraBinding4.descrizioneTextview;
        // Title and description text views are passed as one pair, just as the formula views are
        // passed in pairs.
        layout.addTexts(40, formulaImpiantoDiTerraBinding3.titoloTextview, descrizione);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding5 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding5);
        ExpressionView expressionView2 = (ExpressionView) formulaImpiantoDiTerraBinding5.cortoCircuitoTrifase;
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding6 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding6);
        layout.addExpressions(15, expressionView2, (ExpressionView) formulaImpiantoDiTerraBinding6.cortoCircuitoBifase);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding7 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding7);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding8 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding8);
        TextView descrizione2 = (TextView) formulaImpiantoDiTerraBinding8.descrizioneTextview2;
        layout.addTexts(40, formulaImpiantoDiTerraBinding7.titoloTextview2, descrizione2);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding9 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding9);
        ExpressionView expressionView3 = (ExpressionView) formulaImpiantoDiTerraBinding9.cortoCircuitoFaseNeutro;
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding10 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding10);
        layout.addExpressions(15, expressionView3, (ExpressionView) formulaImpiantoDiTerraBinding10.cortoCircuitoFaseTerra);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding11 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding11);
        TextView legendaTextview = (TextView) formulaImpiantoDiTerraBinding11.legendaTextview;
        d_2.P(legendaTextview, "binding.legendaTextview");
        // The legend text view is read as it stands, so it holds the legend only if showFormulas
        // has already run.
        PdfLayout.addLegend(layout, legendaTextview);
        // layout.elements carries everything collected above into the document that pdfBuilder,
        // already holding the title, produces.
        return FormulaHelper.createDocument(pdfBuilder, 0, layout.elements, pdfBuilder);
    }

    /**
     * Each lookup first stores its id in id. When a findChildViewById returns null, control falls
     * out of the nesting with id naming that view, and the NullPointerException at the end reports
     * its resource name; binding stays unassigned in that case.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the returned root is attached by the fragment machinery;
        // attaching here as well would give it a parent twice.
        View inflate = inflater.inflate(2131558545, viewGroup, false);
        int id = 2131362487;
        ExpressionView expressionView = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362487);
        if (expressionView != null) {
            id = 2131362498;
            ExpressionView expressionView2 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362498);
            if (expressionView2 != null) {
                id = 2131362499;
                ExpressionView expressionView3 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362499);
                if (expressionView3 != null) {
                    id = 2131362500;
                    ExpressionView expressionView4 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362500);
                    if (expressionView4 != null) {
                        id = 2131362501;
                        ExpressionView expressionView5 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362501);
                        if (expressionView5 != null) {
                            id = 2131362583;
                            ExpressionView expressionView6 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362583);
                            if (expressionView6 != null) {
                                id = 2131362943;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362943);
                                if (textView != null) {
                                    id = 2131362947;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362947);
                                    if (textView2 != null) {
                                        id = 2131362948;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362948);
                                        if (textView3 != null) {
                                            id = 2131362949;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131362949);
                                            if (textView4 != null) {
                                                id = 2131362978;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131362978);
                                                if (textView5 != null) {
                                                    id = 2131363324;
                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131363324);
                                                    if (progressBar != null) {
                                                        id = 2131363516;
                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, 2131363516);
                                                        if (scrollView != null) {
                                                            RelativeLayout root;
                                                            // Argument order must match the binding constructor:
                                                            // root, the six ExpressionViews, the five TextViews,
                                                            // the progress bar and the scroll view, in the order
                                                            // they were looked up.
                                                            this.binding = new FormulaImpiantoDiTerraBinding(root = (RelativeLayout) inflate, expressionView, expressionView2, expressionView3, expressionView4, expressionView5, expressionView6, textView, textView2, textView3, textView4, textView5, progressBar, scrollView);
                                                            switch (5) {
                                                                default:
                                                                    d_2.P(root, "binding.root");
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
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; id still holds that view's id.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy; any later showFormulas or createPdf call before a
        // new onCreateView finds binding null.
        this.binding = null;
    }

    @Override
    public final void showFormulas() {
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding);
        ExpressionView expressionView = (ExpressionView) formulaImpiantoDiTerraBinding.correnteCortoCircuito;
        // Isc = c·U/(√3·Zsc): with c = 1.05, U = 400 V and Zsc = 0.05 Ω, 420/(1.732 × 0.05) gives
        // about 4850 A.
        Object[] exprArr = {new Variable(1, "I", "sc"), "=", new Fraction("c * U", new Sequence(new Object[]{new PowerTerm(3), "*", new Variable(1, "Z", "sc")}))};
        Expression espressione = new Expression(exprArr);
        expressionView.setEspressione(espressione);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding2 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding2);
        ExpressionView expressionView2 = (ExpressionView) formulaImpiantoDiTerraBinding2.impedenzaCortoCircuito;
        // Zsc is the root of the squared summed resistances plus the squared summed reactances,
        // each Brackets pair raised by the Variable around it: R₀ + R_L = 0.03 Ω and X₀ + X_L =
        // 0.04 Ω give Zsc = 0.05 Ω.
        Object[] exprArr2 = {new Variable(1, "Z", "sc"), "=", new PowerTerm(new Sequence(new Object[]{new Variable(0, new Brackets(new Object[]{new Variable(1, "R", 0), "+", new Variable(1, "R", "L")}), 2), "+", new Variable(0, new Brackets(new Object[]{new Variable(1, "X", 0), "+", new Variable(1, "X", "L")}), 2)}))};
        Expression espressione2 = new Expression(exprArr2);
        expressionView2.setEspressione(espressione2);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding3 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding3);
        ExpressionView expressionView3 = (ExpressionView) formulaImpiantoDiTerraBinding3.cortoCircuitoTrifase;
        // Same form as the general Isc, but with the line impedance Z_L in place of Zsc.
        Object[] exprArr3 = {new Variable(1, "I", "sc"), "=", new Fraction("c * U", new Sequence(new Object[]{new PowerTerm(3), "*", new Variable(1, "Z", "L")}))};
        Expression espressione3 = new Expression(exprArr3);
        expressionView3.setEspressione(espressione3);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding4 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding4);
        ExpressionView expressionView4 = (ExpressionView) formulaImpiantoDiTerraBinding4.cortoCircuitoBifase;
        // Two lines in series across U, so the denominator is 2·Z_L with no √3: with c·U = 420 V
        // and Z_L = 0.1 Ω, 2100 A against 2425 A for the three-phase row, a ratio of about 0.87.
        Expression espressione4 = new Expression(new Object[]{new Variable(1, "I", "sc"), "=", new Fraction("c * U", new Sequence(new Object[]{"2 *", new Variable(1, "Z", "L")}))});
        expressionView4.setEspressione(espressione4);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding5 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding5);
        ExpressionView expressionView5 = (ExpressionView) formulaImpiantoDiTerraBinding5.cortoCircuitoFaseNeutro;
        // The fault loop runs through line and neutral, so Z_N is added to Z_L inside Brackets:
        // Z_L = Z_N = 0.1 Ω with c·U = 420 V gives 420/(1.732 × 0.2), about 1212 A.
        Expression espressione5 = new Expression(new Object[]{new Variable(1, "I", "sc"), "=", new Fraction("c * U", new Sequence(new Object[]{new PowerTerm(3), "*", new Brackets(new Object[]{new Variable(1, "Z", "L"), "+", new Variable(1, "Z", "N")})}))});
        expressionView5.setEspressione(espressione5);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding6 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding6);
        ExpressionView expressionView6 = (ExpressionView) formulaImpiantoDiTerraBinding6.cortoCircuitoFaseTerra;
        // Same as the phase-neutral row, with the protective conductor Z_PE in place of Z_N.
        Expression espressione6 = new Expression(new Object[]{new Variable(1, "I", "sc"), "=", new Fraction("c * U", new Sequence(new Object[]{new PowerTerm(3), "*", new Brackets(new Object[]{new Variable(1, "Z", "L"), "+", new Variable(1, "Z", "PE")})}))});
        expressionView6.setEspressione(espressione6);
        // Legenda delle grandezze usate nelle formule
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        LegendBuilder legenda = new LegendBuilder(context, 9);
        legenda.add("I<sub><small>sc</sub></small>", 2131952112, 2131954259);
        // The value 1.05 is only text appended to the description, and the unit argument is null;
        // no formula here uses it as a number.
        legenda.addDescriptionWithUnit("c", getString(2131952465) + " = 1.05", null);
        // Tagged [L-L] because every formula in this screen uses the line-to-line U.
        legenda.addDescription("U", d_2.getString(this, 2131954127).concat(" [L-L]"), 2131954366);
        // Arguments are evaluated first, so the nested addEntry for Z_L runs before the outer add
        // for Z_N, and likewise Z_PE before R on the next line.
        legenda.add("Z<sub><small>N</sub></small>", 2131953283, FormulaHelper.addEntry(2131954351, legenda, "Z<sub><small>L</sub></small>", 2131953282, 2131954351));
        legenda.add("R", 2131953891, FormulaHelper.addEntry(2131954351, legenda, "Z<sub><small>PE</sub></small>", 2131953285, 2131954351));
        legenda.add("X", 2131953884, 2131954351);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding7 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding7);
        ((TextView) formulaImpiantoDiTerraBinding7.legendaTextview).setText(legenda.build());
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding8 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding8);
        ((ProgressBar) formulaImpiantoDiTerraBinding8.progressBar).setVisibility(8);
        FormulaImpiantoDiTerraBinding formulaImpiantoDiTerraBinding9 = this.binding;
        d_2.N(formulaImpiantoDiTerraBinding9);
        formulaImpiantoDiTerraBinding9.scrollView.setVisibility(0);
    }
}
