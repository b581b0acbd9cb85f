/*
 * Displays the inductive and capacitive reactance formulas and exports them to PDF. onCreateView
 * inflates the layout, collects every child view into a FormulaReattanzaBinding, and stores it in
 * the binding field. showFormulas fills the expression views and the legend, then swaps the
 * progress bar for the scroll view. createPdf copies the same views into a PdfLayout. Both methods
 * read the binding field, which onDestroyView sets back to null, so they have to run after
 * onCreateView and before onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import S0.d_2;

import binding.FormulaReattanzaBinding;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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

public final class FragmentFormulaReattanza extends GeneralFragmentFormule {

    /**
     * Holds the inflated root plus thirteen child views (seven expression views, four text views,
     * a progress bar and a scroll view). It is null until onCreateView succeeds and again after
     * onDestroyView.
     */
    public FormulaReattanzaBinding binding;

    @Override
    public final void showFormulas() {
        FormulaReattanzaBinding binding = this.binding;
        d_2.N(binding);

        // Inductive reactance X_L = ωL. For example, at 50 Hz ω is about 314.16 rad/s, so L = 0.1
        // H gives X_L ≈ 31.4 Ω. Variable(1, "X", "L") is paired with the legend's subscripted X_L
        // entry.
        binding.inductiveReactanceFormula.setEspressione(new Expression(new Variable(1, "X", "L"), "= ω * L"));

        // Rearranges X_L = 2πfL for frequency: 31.4 / (2π · 0.1) ≈ 50 Hz.
        binding.inductiveFrequencyFormula.setEspressione(new Expression("f =", new Fraction(new Variable(1, "X", "L"), "2 * π * L")));

        // Inductance obtained from X_L = ωL: 31.4 / 314.16 ≈ 0.1 H.
        binding.inductanceFormula.setEspressione(new Expression("L =", new Fraction(new Variable(1, "X", "L"), "ω")));

        // Capacitive reactance X_C = 1/(ωC). For example, C = 100 µF at 50 Hz gives ωC ≈ 0.0314
        // and X_C ≈ 31.8 Ω.
        binding.capacitiveReactanceFormula.setEspressione(new Expression(new Variable(1, "X", "C"), "=", new Fraction(1, "ω * C")));

        // The denominator is a Sequence so that the subscripted X_C variable can sit beside plain
        // text below the fraction bar.
        binding.capacitiveFrequencyFormula.setEspressione(new Expression("f =", new Fraction(1, new Sequence("2 * π * C *", new Variable(1, "X", "C")))));

        // Capacitance from X_C: 1 / (314.16 · 31.8) ≈ 100 µF, reversing the example above.
        binding.capacitanceFormula.setEspressione(new Expression("C =", new Fraction(1, new Sequence("ω *", new Variable(1, "X", "C")))));

        // Shown as a separate formula because both groups above use ω.
        binding.angularFrequencyFormula.setEspressione(new Expression("ω = 2 * π * f"));

        // Each addItem pairs a legend symbol, with HTML sub/small tags for subscripts, with two
        // numeric ids. π is added through addValue with a literal value instead.
        DefaultValues valoriDefault = new DefaultValues(requireContext(), 9);
        valoriDefault.addItem("X<sub><small>L</sub></small>", 2131953886, 2131954351);
        valoriDefault.addItem("X<sub><small>C</sub></small>", 2131953885, 2131954351);
        valoriDefault.addItem("L", 2131953291, 2131954285);
        valoriDefault.addItem("C", 2131952131, 2131954275);
        valoriDefault.addItem("f", 2131952491, 2131954286);
        valoriDefault.addItem("ω", 2131952493, 2131954356);
        valoriDefault.addValue("π", "3.1415926535", null);

        // build() turns the collected rows into one styled string, which is the text of the legend
        // view.
        SpannableStringBuilder testo = valoriDefault.build();
        binding.legendaTextview.setText(testo);

        // Content is revealed only after every formula and the legend are set, so the scroll view
        // is never shown half-filled.
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());

        // The PDF title comes from the title resource of this screen's element, not from a view.
        pdfBuilder.setTitle(d_2.getString(this, getElement().titleRes), 0);

        // The calls below add, in turn, the inductive, capacitive and angular-frequency sections,
        // each a title followed by its formula views, and finally the legend text. The PDF content
        // therefore follows the on-screen views.
        PdfLayout pdfLayout = new PdfLayout();
        FormulaReattanzaBinding binding1 = this.binding;
        d_2.N(binding1);
        pdfLayout.addTitle(40, binding1.inductiveTitle);
        FormulaReattanzaBinding binding = this.binding;
        d_2.N(binding);
        FormulaReattanzaBinding binding2 = this.binding;
        d_2.N(binding2);
        FormulaReattanzaBinding binding3 = this.binding;
        d_2.N(binding3);
        pdfLayout.addViews(15,
                binding.inductiveReactanceFormula, binding2.inductiveFrequencyFormula, binding3.inductanceFormula);

        FormulaReattanzaBinding binding21 = this.binding;
        d_2.N(binding21);
        pdfLayout.addTitle(40, binding21.capacitiveTitle);
        FormulaReattanzaBinding binding4 = this.binding;
        d_2.N(binding4);
        FormulaReattanzaBinding binding5 = this.binding;
        d_2.N(binding5);
        FormulaReattanzaBinding binding6 = this.binding;
        d_2.N(binding6);
        pdfLayout.addViews(15,
                binding4.capacitiveReactanceFormula, binding5.capacitiveFrequencyFormula, binding6.capacitanceFormula);

        FormulaReattanzaBinding binding12 = this.binding;
        d_2.N(binding12);
        pdfLayout.addTitle(40, binding12.angularFrequencyTitle);
        FormulaReattanzaBinding binding7 = this.binding;
        d_2.N(binding7);
        pdfLayout.addViews(15, binding7.angularFrequencyFormula);

        FormulaReattanzaBinding binding8 = this.binding;
        d_2.N(binding8);
        PdfLayout.appendText(pdfLayout, binding8.legendaTextview);

        // FormulaHelper.buildPdf takes the builder and the accumulated pdfLayout.items to produce
        // the finished document.
        return FormulaHelper.buildPdf(pdfBuilder, 0, pdfLayout.items, pdfBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false: the container supplies only layout parameters, and the fragment
        // framework attaches the returned view itself.
        View inflate = layoutInflater.inflate(2131558563, viewGroup, false);
        int i = 2131362453;
        ExpressionView expressionView = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362453);
        if (expressionView != null) {
            i = 2131362484;
            ExpressionView expressionView2 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362484);
            if (expressionView2 != null) {
                i = 2131362485;
                ExpressionView expressionView3 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362485);
                if (expressionView3 != null) {
                    i = 2131362486;
                    ExpressionView expressionView4 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362486);
                    if (expressionView4 != null) {
                        i = 2131362495;
                        ExpressionView expressionView5 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362495);
                        if (expressionView5 != null) {
                            i = 2131362541;
                            ExpressionView expressionView6 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362541);
                            if (expressionView6 != null) {
                                i = 2131362542;
                                ExpressionView expressionView7 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362542);
                                if (expressionView7 != null) {
                                    i = 2131362593;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362593);
                                    if (textView != null) {
                                        i = 2131362978;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362978);
                                        if (textView2 != null) {
                                            i = 2131363324;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131363324);
                                            if (progressBar != null) {
                                                i = 2131363379;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363379);
                                                if (textView3 != null) {
                                                    i = 2131363381;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363381);
                                                    if (textView4 != null) {
                                                        i = 2131363516;
                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, 2131363516);
                                                        if (scrollView != null) {
                                                            // The inflated root must be a RelativeLayout because
                                                            // the binding's constructor takes one; any other
                                                            // root type fails this cast.
                                                            RelativeLayout root = (RelativeLayout) inflate;
                                                            this.binding = new FormulaReattanzaBinding(root, expressionView, expressionView2, expressionView3, expressionView4, expressionView5, expressionView6, expressionView7, textView, textView2, progressBar, textView3, textView4, scrollView);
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
        // Reached only when one of the lookups above returned null; getResourceName turns the id
        // held in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
                .getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the field drops the references to the destroyed views; after this, showFormulas
        // or createPdf would find binding null.
        binding = null;
    }
}
