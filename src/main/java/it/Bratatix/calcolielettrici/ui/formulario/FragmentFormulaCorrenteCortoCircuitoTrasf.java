/*
 * Renders the three-phase short-circuit current I_k3F as c·U_2n over PowerTerm(3)·Z_Tk, with a
 * legend, and exports the formulas to a PDF. Z_Tk is built from R_Tk and X_Tk, and each of those
 * is a sum of four contributions. onCreateView resolves seven child views into a
 * FormulaZenerBinding, showFormulas fills the four expression views and the legend, and generaPdf
 * reads them back into PDF rows. binding is set only between onCreateView and onDestroyView, which
 * is when the other two methods can run.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import expression.Brackets;
import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import binding.FormulaZenerBinding;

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

import S0.d_2;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

public final class FragmentFormulaCorrenteCortoCircuitoTrasf extends GeneralFragmentFormule {

    /**
     * showFormulas and generaPdf use its fields formulaIk3F, formulaZTk, formulaRTk and formulaXTk
     * without a null check.
     */
    public FormulaZenerBinding binding;

    /*
     * Layout.
     */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558547, container, false);
        // Just before each lookup, missingId takes that view's ID. The four formula views are
        // checked first, then the legend, progress bar and scroll view. The first lookup that
        // returns null decides which ID the exception reports.
        int missingId = 2131362487;
        ExpressionView firstFormula = (ExpressionView) ViewBindings.findChildViewById(view, 2131362487);
        if (firstFormula != null) {
            missingId = 2131362492;
            ExpressionView secondFormula = (ExpressionView) ViewBindings.findChildViewById(view, 2131362492);
            if (secondFormula != null) {
                missingId = 2131362543;
                ExpressionView thirdFormula = (ExpressionView) ViewBindings.findChildViewById(view, 2131362543);
                if (thirdFormula != null) {
                    missingId = 2131362548;
                    ExpressionView fourthFormula = (ExpressionView) ViewBindings.findChildViewById(view, 2131362548);
                    if (fourthFormula != null) {
                        missingId = 2131362978;
                        TextView legendaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                        if (legendaTextview != null) {
                            missingId = 2131363324;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                            if (progressBar != null) {
                                missingId = 2131363516;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                                if (scrollView != null) {
                                    // The four formula views go to the binding in lookup order,
                                    // followed by the legend, progress bar, scroll view and an
                                    // extra argument 4. The returned root is read back from the
                                    // binding.
                                    binding = new FormulaZenerBinding((RelativeLayout) view, firstFormula,
                                            secondFormula, thirdFormula, fourthFormula, legendaTextview, progressBar,
                                            scrollView, 4);
                                    RelativeLayout root = binding.getRoot();
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; for example, a layout without the third formula view
        // leaves missingId on that view's ID, and its resource name ends the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void showFormulas() {
        // c and U_2n form the numerator and PowerTerm(3)·Z_Tk the denominator. The fixed value 1.1
        // for c is stated only in the legend, not in this expression.
        binding.formulaIk3F.setEspressione(
                new Expression(
                        new Variable(1, "I", "k3F"),
                        "=",
                        new Fraction(
                                new Sequence("c *", new Variable(1, "U", "2n")),
                                new Sequence(
                                        new PowerTerm(3),
                                        "*",
                                        new Variable(1, "Z", "Tk")
                                )
                        )
                )
        );

        // Z_Tk wraps in a PowerTerm the bracketed sum of R_Tk and X_Tk, each placed inside an
        // outer Variable(0, ..., 2).
        binding.formulaZTk.setEspressione(
                new Expression(
                        new Variable(1, "Z", "Tk"),
                        "=",
                        new PowerTerm(
                                new Brackets(
                                        new Variable(0, new Variable(1, "R", "Tk"), 2),
                                        "+",
                                        new Variable(0, new Variable(1, "X", "Tk"), 2)
                                )
                        )
                )
        );

        // R_Tk and X_Tk are built term for term alike (knet, CableMV, Tr, CableLV), so the two
        // sums stay parallel only if they are edited together.
        binding.formulaRTk.setEspressione(
                new Expression(
                        new Variable(1, "R", "Tk"),
                        "=",
                        new Variable(1, "R", "knet"),
                        "+",
                        new Variable(1, "R", "CableMV"),
                        "+",
                        new Variable(1, "R", "Tr"),
                        "+",
                        new Variable(1, "R", "CableLV")
                )
        );

        binding.formulaXTk.setEspressione(
                new Expression(
                        new Variable(1, "X", "Tk"),
                        "=",
                        new Variable(1, "X", "knet"),
                        "+",
                        new Variable(1, "X", "CableMV"),
                        "+",
                        new Variable(1, "X", "Tr"),
                        "+",
                        new Variable(1, "X", "CableLV")
                )
        );

        Context context = requireContext();
        DefaultValues legenda = new DefaultValues(context, 9);
        legenda.add(
                "I<sub><small>k3F</sub></small>",
                2131952112,
                2131954259
        );
        // c's text is a string resource followed by the literal " = 1.1", and null is passed as
        // the third argument.
        legenda.aggiungiTesto("c", getString(2131952465) + " = 1.1", null);
        // The third argument comes from FormulaHelper.formatWithDefaults, which also receives the
        // legend itself and the U_2n symbol; U_2n has no add call of its own.
        legenda.add(
                "Z<sub><small>Tk</sub></small>",
                2131953280,
                FormulaHelper.formatWithDefaults(
                        2131954366,
                        legenda,
                        "U<sub><small>2n</sub></small>",
                        2131954144,
                        2131954351
                )
        );
        // The legend has one plain "X" entry, with "R" passed through formatWithDefaults, rather
        // than an entry for each subscripted R and X term in the formulas.
        legenda.add(
                "X",
                2131953884,
                FormulaHelper.formatWithDefaults(2131954351, legenda, "R", 2131953891, 2131954351)
        );
        binding.legendaTextview.setText(legenda.build());

        // The content is revealed only after every expression and the legend have been set.
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed views; a later showFormulas or generaPdf call would throw
        // NullPointerException until the next onCreateView.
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

        // I_k3F has a row to itself, and the three formulas it depends on share the next row; this
        // page has no title row.
        pdfLayout.addRow(40, binding.formulaIk3F);
        pdfLayout.addRow(40, binding.formulaZTk, binding.formulaRTk, binding.formulaXTk);
        PdfLayout.addLegend(pdfLayout, binding.legendaTextview);

        // buildDocument receives the rows accumulated in righeTabella by the calls above.
        return FormulaHelper.buildDocument(pdfBuilder, 0, pdfLayout.righeTabella, pdfBuilder);
    }
}
