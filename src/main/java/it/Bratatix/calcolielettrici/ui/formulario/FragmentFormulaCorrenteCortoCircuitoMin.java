/*
 * Renders two formulas for a short-circuit current I_sc and a symbol legend, then exports the same
 * views to a PDF. The first formula is 0.8·U·S_L over 1.5·ρ·2·L; the second adds the PowerTerm(3)
 * factor and the (S_L/S_N + 1) bracket to the denominator. onCreateView resolves seven child views
 * into binding, showFormulas fills the formula and legend views, and generaPdf reads those same
 * views back into PDF rows. binding is non-null only between onCreateView and onDestroyView.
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

import S0.d_2;

import binding.ConversioneBinding;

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

public final class FragmentFormulaCorrenteCortoCircuitoMin extends GeneralFragmentFormule {

    /**
     * Public and mutable; showFormulas and generaPdf dereference it without a null check.
     */
    public ConversioneBinding binding;

    /*
     * Layout.
     */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558546, container, false);
        // missingId takes each view's ID just before that view is looked up, so the exception
        // below names the view whose lookup returned null.
        int missingId = 2131362499;
        ExpressionView firstFormulaView = (ExpressionView) ViewBindings.findChildViewById(view, 2131362499);
        if (firstFormulaView != null) {
            missingId = 2131362500;
            ExpressionView secondFormulaView = (ExpressionView) ViewBindings.findChildViewById(view, 2131362500);
            if (secondFormulaView != null) {
                missingId = 2131362947;
                TextView symbolText = (TextView) ViewBindings.findChildViewById(view, 2131362947);
                if (symbolText != null) {
                    missingId = 2131362948;
                    TextView unitText = (TextView) ViewBindings.findChildViewById(view, 2131362948);
                    if (unitText != null) {
                        missingId = 2131362978;
                        TextView legendaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                        if (legendaTextview != null) {
                            missingId = 2131363324;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                            if (progressBar != null) {
                                missingId = 2131363516;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                                if (scrollView != null) {
                                    // The inflated root must be a RelativeLayout, or this cast
                                    // throws ClassCastException.
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new ConversioneBinding(root, firstFormulaView, secondFormulaView,
                                            symbolText, unitText, legendaTextview, progressBar, scrollView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the second formula view is
        // absent, missingId still holds its ID and the message ends with that view's resource
        // name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * These views are filled here and nowhere else in this class, so generaPdf exports what this
     * method last set.
     */
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.firstFormulaView).setEspressione(
                new Expression(
                        new Variable(1, "I", "sc"),
                        "=",
                        new Fraction(
                                new Sequence("0.8 * U *", new Variable(1, "S", "L")),
                                "1.5 * ρ * 2 * L"
                        )
                )
        );

        ((ExpressionView) binding.secondFormulaView).setEspressione(
                new Expression(
                        new Variable(1, "I", "sc"),
                        "=",
                        new Fraction(
                                new Sequence("0.8 * U *", new Variable(1, "S", "L")),
                                new Sequence(
                                        new PowerTerm(3),
                                        "* 1.5 * ρ * ",
                                        new Brackets(
                                                new Fraction(new Variable(1, "S", "L"), new Variable(1, "S", "N")),
                                                "+ 1"
                                        ),
                                        "* L"
                                )
                        )
                )
        );

        Context context = requireContext();
        DefaultValues legenda = new DefaultValues(context, 9);
        // The label repeats the formula's symbol and subscript as HTML sub and small tags.
        legenda.add(
                "I<sub><small>sc</sub></small>",
                2131952114,
                2131954259
        );
        // The appended " [L-L]" marks U as the line-to-line voltage.
        legenda.aggiungiConUnita(
                "U",
                d_2.getString(this, 2131954127) + " [L-L]",
                2131954366
        );
        legenda.add("S", 2131953970, 2131954343);
        // ρ's value text is joined as "a b / c" from three strings; the second and third are the
        // resources passed below as the units of S and L.
        legenda.aggiungiConValore(
                "ρ",
                2131953899,
                getString(2131954351) + " " + getString(2131954343) + " / "
                        + getString(2131954329)
        );
        legenda.add("L", 2131953427, 2131954329);
        ((TextView) binding.legendaTextview).setText(legenda.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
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

        // This class never writes to symbolText or unitText, so the title row shows the text the
        // layout defines.
        pdfLayout.addTitleRow(
                40,
                binding.symbolText,
                (TextView) binding.unitText
        );
        pdfLayout.addRow(
                15,
                (ExpressionView) binding.firstFormulaView,
                (ExpressionView) binding.secondFormulaView
        );
        PdfLayout.addLegend(pdfLayout, (TextView) binding.legendaTextview);

        // buildDocument receives the rows accumulated in righeTabella by the calls above.
        return FormulaHelper.buildDocument(pdfBuilder, 0, pdfLayout.righeTabella, pdfBuilder);
    }
}
