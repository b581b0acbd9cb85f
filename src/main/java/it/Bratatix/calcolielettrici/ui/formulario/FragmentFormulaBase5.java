/*
 * Base for formula screens with five expressions, a legend, a progress bar and a scroll view.
 * onCreateView inflates the layout and looks up the eight required children one after another. It
 * builds the binding only when all are present; otherwise it throws with the resource name of the
 * missing one. createPdfDocument, the only method here not marked final, renders the title, two
 * formula pairs, the fifth formula on its own row and the legend from that binding, so it needs a
 * live view.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import S0.d_2;

import binding.CodiceResistoriSmdBinding;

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

public abstract class FragmentFormulaBase5 extends GeneralFragmentFormule {

    /**
     * Null before onCreateView and after onDestroyView; createPdfDocument dereferences it without
     * a check.
     */
    public CodiceResistoriSmdBinding binding;

    @Override
    public PdfDocument createPdfDocument() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        pdfBuilder.addTitle(d_2.getString(this, getElemento().title), 0);

        PdfLayout pdfLayout = new PdfLayout();
        pdfLayout.addFormulas(40, (ExpressionView) binding.formula1, (ExpressionView) binding.formula2);
        pdfLayout.addFormulas(30, (ExpressionView) binding.formula3, (ExpressionView) binding.formula4);
        // With an odd number of formulas, the fifth is added alone through addFormula rather than
        // in a pair, with the same 30 as the row above.
        pdfLayout.addFormula(30, (ExpressionView) binding.formula5);
        PdfLayout.addLegenda(pdfLayout, binding.legendaTextview);
        return FormulaHelper.createPdf(pdfBuilder, 0, pdfLayout.elements, pdfBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A different layout from the four-formula base, but the child ids searched below are the
        // same ones plus one more for formula5.
        View view = inflater.inflate(2131558537, container, false);
        // id dell'ultima vista cercata, usato nel messaggio d'errore
        int id = 2131362432;
        ExpressionView formula1 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362432);
        if (formula1 != null) {
            id = 2131362433;
            ExpressionView formula2 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362433);
            if (formula2 != null) {
                id = 2131362434;
                ExpressionView formula3 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362434);
                if (formula3 != null) {
                    id = 2131362435;
                    ExpressionView formula4 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362435);
                    if (formula4 != null) {
                        // If the layout lacks the fifth formula, the exception names this id and
                        // the four views already found are dropped.
                        id = 2131362436;
                        ExpressionView formula5 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362436);
                        if (formula5 != null) {
                            id = 2131362978;
                            TextView legendaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                            if (legendaTextview != null) {
                                id = 2131363324;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                                if (progressBar != null) {
                                    id = 2131363516;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                                    if (scrollView != null) {
                                        // The root must be a RelativeLayout; any other root type
                                        // makes this cast throw ClassCastException.
                                        RelativeLayout layout = (RelativeLayout) view;
                                        binding = new CodiceResistoriSmdBinding(layout, formula1, formula2, formula3,
                                                formula4, formula5, legendaTextview, progressBar, scrollView);
                                        return layout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; id then holds the lookup that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
