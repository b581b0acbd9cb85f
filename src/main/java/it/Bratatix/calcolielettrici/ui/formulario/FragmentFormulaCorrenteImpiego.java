/*
 * Renders six formulas for the operating current I_b, plus S from P and Q, with a legend and a PDF
 * export. Each I_b formula has F_c·P or F_c·S as its numerator. The first pair divides by U_0
 * (line-to-neutral in the legend), the second by U (line-to-line), and the third by U with a
 * PowerTerm(3) factor. onCreateView resolves eleven child views into a FormulaImpiegoBinding,
 * showFormulas fills the expressions and legend, and generaPdf groups each pair under a title row.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import S0.d_2;

import binding.FormulaImpiegoBinding;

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
 * E' la formula della corrente di impiego monofase e trifase.
 */
public final class FragmentFormulaCorrenteImpiego extends GeneralFragmentFormule {

    /**
     * binding exists only between onCreateView and onDestroyView; showFormulas and generaPdf
     * dereference its fields without a null check.
     */
    public FormulaImpiegoBinding binding;

    /*
     * Layout.
     */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558548, container, false);
        // Just before each lookup, missingId takes that view's ID. The chain checks the first
        // title, seven formula views, legend, second title, progress bar, scroll view and third
        // title in that order, and the first null lookup decides which ID the exception reports.
        int missingId = 2131361999;
        TextView firstTitle = (TextView) ViewBindings.findChildViewById(view, 2131361999);
        if (firstTitle != null) {
            missingId = 2131362443;
            ExpressionView firstFormula = (ExpressionView) ViewBindings.findChildViewById(view, 2131362443);
            if (firstFormula != null) {
                missingId = 2131362444;
                ExpressionView secondFormula = (ExpressionView) ViewBindings.findChildViewById(view, 2131362444);
                if (secondFormula != null) {
                    missingId = 2131362506;
                    ExpressionView thirdFormula = (ExpressionView) ViewBindings.findChildViewById(view, 2131362506);
                    if (thirdFormula != null) {
                        missingId = 2131362507;
                        ExpressionView fourthFormula = (ExpressionView) ViewBindings.findChildViewById(view, 2131362507);
                        if (fourthFormula != null) {
                            missingId = 2131362528;
                            ExpressionView fifthFormula = (ExpressionView) ViewBindings.findChildViewById(view, 2131362528);
                            if (fifthFormula != null) {
                                missingId = 2131362570;
                                ExpressionView sixthFormula = (ExpressionView) ViewBindings.findChildViewById(view,
                                        2131362570);
                                if (sixthFormula != null) {
                                    missingId = 2131362571;
                                    ExpressionView seventhFormula = (ExpressionView) ViewBindings.findChildViewById(view,
                                            2131362571);
                                    if (seventhFormula != null) {
                                        missingId = 2131362978;
                                        TextView legendaTextview = (TextView) ViewBindings.findChildViewById(view,
                                                2131362978);
                                        if (legendaTextview != null) {
                                            missingId = 2131363076;
                                            TextView secondTitle = (TextView) ViewBindings.findChildViewById(view,
                                                    2131363076);
                                            if (secondTitle != null) {
                                                missingId = 2131363324;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view,
                                                        2131363324);
                                                if (progressBar != null) {
                                                    missingId = 2131363516;
                                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view,
                                                            2131363516);
                                                    if (scrollView != null) {
                                                        missingId = 2131363836;
                                                        TextView thirdTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                2131363836);
                                                        if (thirdTitle != null) {
                                                            // The cast needs the layout's root to be a
                                                            // RelativeLayout. The binding receives the views in
                                                            // lookup order.
                                                            RelativeLayout root = (RelativeLayout) view;
                                                            binding = new FormulaImpiegoBinding(root, firstTitle,
                                                                    firstFormula, secondFormula, thirdFormula,
                                                                    fourthFormula, fifthFormula, sixthFormula,
                                                                    seventhFormula, legendaTextview, secondTitle,
                                                                    progressBar, scrollView, thirdTitle);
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
        // For example, if every view down to the scroll view exists but the third title is absent,
        // missingId holds that title's ID and the message ends with its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Nothing else in this class fills these seven views, so generaPdf exports what this method
     * set.
     */
    @Override
    public final void showFormulas() {
        // In each pair, cos φ appears in the denominator only when the numerator uses P. For
        // example, F_c = 1, P = 2300, U_0 = 230 and cos φ = 0.8 give I_b = 2300 / (230 · 0.8) =
        // 12.5.
        binding.monofasePNeutro.setEspressione(new Expression(
                new Variable(1, "I", "b"),
                "=",
                new Fraction(
                        new Sequence(new Variable(1, "F", "c"), "* P"),
                        new Sequence(new Variable(1, "U", 0), "* cos φ")
                )
        ));

        binding.monofaseSNeutro.setEspressione(new Expression(
                new Variable(1, "I", "b"),
                "=",
                new Fraction(
                        new Sequence(new Variable(1, "F", "c"), "* S"),
                        new Variable(1, "U", 0)
                )
        ));

        // The same two forms with plain U in place of U_0, written as string fragments rather than
        // as a Variable.
        binding.monofasePLinearCos.setEspressione(new Expression(
                new Variable(1, "I", "b"),
                "=",
                new Fraction(
                        new Sequence(new Variable(1, "F", "c"), "* P"),
                        "U * cos φ"
                )
        ));

        binding.monofaseSLinear.setEspressione(new Expression(
                new Variable(1, "I", "b"),
                "=",
                new Fraction(
                        new Sequence(new Variable(1, "F", "c"), "* S"),
                        "U"
                )
        ));

        // The three-phase pair puts the PowerTerm(3) factor before U in the denominator.
        binding.trifasePCos.setEspressione(new Expression(
                new Variable(1, "I", "b"),
                "=",
                new Fraction(
                        new Sequence(new Variable(1, "F", "c"), "* P"),
                        new Sequence(
                                new PowerTerm(3),
                                "* U * cos φ"
                        )
                )
        ));

        binding.trifaseS.setEspressione(new Expression(
                new Variable(1, "I", "b"),
                "=",
                new Fraction(
                        new Sequence(new Variable(1, "F", "c"), "* S"),
                        new Sequence(
                                new PowerTerm(3),
                                "* U"
                        )
                )
        ));

        // S wraps in a PowerTerm the sum of P and Q, each as Variable(0, ..., 2). This is the only
        // expression without F_c and I_b.
        binding.apparentPower.setEspressione(new Expression(
                "S = ",
                new PowerTerm(
                        new Sequence(
                                new Variable(0, "P", 2),
                                "+",
                                new Variable(0, "Q", 2)
                        )
                )
        ));

        Context context = requireContext();
        DefaultValues legenda = new DefaultValues(context, 9);
        // The label repeats the formula's subscript with HTML sub and small tags.
        legenda.add("I<sub><small>b</sub></small>", 2131952344, 2131954259);
        // F_c, and cos φ below, pass null where the other entries pass a unit resource.
        legenda.add("F<sub><small>c</sub></small>", 2131952460, null);
        // P's third argument comes from FormulaHelper.formatWithDefaults, which also receives the
        // legend itself and the symbol S; S has no add call of its own.
        legenda.add(
                "P",
                2131953801,
                FormulaHelper.formatWithDefaults(2131954367, legenda, "S", 2131953800, 2131954369)
        );
        legenda.add("Q", 2131953807, 2131954368);
        // U_0 and U share one description resource and one unit resource. Only the appended "
        // [L-N]" or " [L-L]" tells apart the voltage used in the first pair from the one used in
        // the others.
        legenda.aggiungiConUnita(
                "U<sub><small>0</sub></small>",
                d_2.getString(this, 2131954123) + " [L-N]",
                2131954366
        );
        legenda.aggiungiConUnita(
                "U",
                d_2.getString(this, 2131954123) + " [L-L]",
                2131954366
        );
        legenda.add("cos φ", 2131952461, null);
        binding.legendaTextview.setText(legenda.build());

        // The content is revealed only after every expression and the legend have been set.
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed views; a later showFormulas or generaPdf call would throw
        // NullPointerException until onCreateView runs again.
        binding = null;
    }

    /*
     * PDF.
     */

    @Override
    public final PdfDocument generaPdf() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        pdfBuilder.setHeader(d_2.getString(this, getElemento().titolo), 0);

        PdfLayout pdfLayout = new PdfLayout();
        // Each title row is followed by its two formulas, in the same order as in showFormulas.
        // This class never writes to the title views, so they keep the layout's text.
        pdfLayout.addTitleRow(30, binding.headerNeutro);
        pdfLayout.addRow(
                15,
                binding.monofasePNeutro,
                binding.monofaseSNeutro
        );

        pdfLayout.addTitleRow(30, binding.headerLinear);
        pdfLayout.addRow(
                15,
                binding.monofasePLinearCos,
                binding.monofaseSLinear
        );

        pdfLayout.addTitleRow(30, binding.headerTrifase);
        pdfLayout.addRow(
                15,
                binding.trifasePCos,
                binding.trifaseS
        );

        // The apparent power formula gets its own row after the three groups, under no title.
        pdfLayout.addRow(
                40,
                binding.apparentPower
        );

        PdfLayout.addLegend(pdfLayout, binding.legendaTextview);

        // buildDocument receives the rows accumulated in righeTabella by the calls above, with the
        // legend last.
        return FormulaHelper.buildDocument(pdfBuilder, 0, pdfLayout.righeTabella, pdfBuilder);
    }
}
