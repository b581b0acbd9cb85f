/*
 * Inflates a motor formula layout, checks that each of its eleven required child views exists, and
 * wraps them in a FormulaMotoreBinding kept in a public field. createPdfDocument reads that
 * binding to lay out title rows and expression rows under a header and hands them to
 * FormulaHelper.buildDocument. It therefore only works between onCreateView, which sets the field,
 * and onDestroyView, which clears it. The class is abstract, so it is used only through a
 * subclass, and that subclass cannot override these three final methods.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import S0.d_2;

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

import binding.FormulaMotoreBinding;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

public abstract class FragmentFormulaLeggeOhmMotore extends GeneralFragmentFormule {

    /**
     * Null before onCreateView runs and again after onDestroyView; every method here that
     * dereferences it assumes the view currently exists.
     */
    public FormulaMotoreBinding binding;

    /**
     * Builds the document in a fixed order: a header from the current element's title, then
     * alternating title rows and expression rows, then the legend. All of these are appended to
     * one PdfLayout, whose element list is passed to FormulaHelper.buildDocument together with the
     * builder.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        pdfBuilder.addHeader(d_2.getString(this, getElemento().titolo), 0);

        PdfLayout layout = new PdfLayout();
        // Rows appear in the order these calls are made, so reordering the calls reorders the
        // exported document.
        layout.addTitles(40, binding.firstTitle, (TextView) binding.thirdTitle);
        layout.addExpressions(15, (ExpressionView) binding.fifthFormula, (ExpressionView) binding.fourthFormula);
        layout.addTitles(40, binding.secondTitle, (TextView) binding.sixthFormula);
        layout.addExpressions(15, (ExpressionView) binding.firstFormula, (ExpressionView) binding.thirdFormula);

        // The legend is added after every formula row, so it always closes the document.
        TextView legenda = (TextView) binding.legenda;
        PdfLayout.addLegend(layout, legenda);

        return FormulaHelper.buildDocument(pdfBuilder,
                0, layout.elements, pdfBuilder);
    }

    /**
     * Inflates without attaching to the container (the third argument is false), then looks up
     * each required child in turn. Each lookup runs only if the previous one found its view. i is
     * reassigned just before each lookup, so at any point it names the view currently being
     * checked.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(2131558560,
                container, false);
        int i = 2131361999;
        TextView correnteAlternataTextView = ViewBindings.findChildViewById(view, i);
        if (correnteAlternataTextView != null) {
            i = 2131362188;
            TextView correnteAvviamentoTextView = ViewBindings.findChildViewById(view, i);
            if (correnteAvviamentoTextView != null) {
                i = 2131362452;
                ExpressionView formulaEspressione1 = ViewBindings.findChildViewById(view, i);
                if (formulaEspressione1 != null) {
                    i = 2131362467;
                    ExpressionView formulaEspressione2 = ViewBindings.findChildViewById(view, i);
                    if (formulaEspressione2 != null) {
                        i = 2131362515;
                        ExpressionView formulaEspressione3 = ViewBindings.findChildViewById(view, i);
                        if (formulaEspressione3 != null) {
                            i = 2131362579;
                            ExpressionView formulaEspressione4 = ViewBindings.findChildViewById(view, i);
                            if (formulaEspressione4 != null) {
                                i = 2131362978;
                                TextView legendaTextView = ViewBindings.findChildViewById(view, i);
                                if (legendaTextView != null) {
                                    i = 2131363076;
                                    TextView resistenzaAvviamentoTextView = ViewBindings.findChildViewById(view, i);
                                    if (resistenzaAvviamentoTextView != null) {
                                        i = 2131363324;
                                        ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                                        if (progressBar != null) {
                                            i = 2131363516;
                                            ScrollView scrollView = ViewBindings.findChildViewById(view, i);
                                            if (scrollView != null) {
                                                i = 2131363836;
                                                TextView tensioneTextView = ViewBindings.findChildViewById(view, i);
                                                if (tensioneTextView != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null; the inflated root is cast to
                                                    // RelativeLayout, so the layout's root view must be
                                                    // one.
                                                    this.binding = new FormulaMotoreBinding((RelativeLayout) view,
                                                            correnteAlternataTextView, correnteAvviamentoTextView, formulaEspressione1,
                                                            formulaEspressione2, formulaEspressione3, formulaEspressione4,
                                                            legendaTextView, resistenzaAvviamentoTextView, progressBar, scrollView, tensioneTextView);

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
        // Falling out of the nested ifs means one lookup failed and i still holds that view's ID.
        // For example, if the first ExpressionView is missing, i is 2131362452 and the message
        // carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(i)));
    }

    /**
     * The binding is dropped after the superclass tears down the view, so the fragment stops
     * referencing the destroyed hierarchy; calling createPdfDocument after this would throw
     * NullPointerException.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
