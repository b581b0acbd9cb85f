/*
 * Base for formula screens with four expressions, a legend, a progress bar and a scroll view.
 * onCreateView inflates the layout, finds each required child in a fixed order and stores them in
 * binding, or throws naming the first view it could not find. createPdfDocument reads the same
 * binding, so it only works between onCreateView and onDestroyView, which clears it. The PDF holds
 * the title, the formulas in two pairs, then the legend.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import S0.d_2;

import binding.FormulaZenerBinding;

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

public abstract class FragmentFormulaBase4 extends GeneralFragmentFormule {

    /**
     * Set only by onCreateView and cleared by onDestroyView; any use outside that span meets null.
     */
    public FormulaZenerBinding binding;

    @Override
    public final PdfDocument createPdfDocument() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        pdfBuilder.addTitle(d_2.getString(this, getElemento().title), 0);

        PdfLayout pdfLayout = new PdfLayout();

        // Elements are laid out in call order: the first pair gets 40 and the second 30 as the
        // first argument, with the legend last.
        pdfLayout.addFormulas(40, binding.formula1, binding.formula2);
        pdfLayout.addFormulas(30, binding.formula3, binding.formula4);
        PdfLayout.addLegenda(pdfLayout, binding.legendaTextview);
        return FormulaHelper.createPdf(pdfBuilder, 0, pdfLayout.elements, pdfBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here, since the fragment host attaches the
        // returned root itself.
        View view = inflater.inflate(2131558536, container, false);
        // id dell'ultima vista cercata, usato nel messaggio d'errore
        int id = 2131362432;
        // Each lookup runs only if the previous one succeeded, so when a null ends the chain, id
        // names exactly the view that was missing.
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
                        id = 2131362978;
                        TextView legendaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                        if (legendaTextview != null) {
                            id = 2131363324;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                            if (progressBar != null) {
                                id = 2131363516;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                                if (scrollView != null) {
                                    binding = new FormulaZenerBinding((RelativeLayout) view, formula1, formula2,
                                            formula3, formula4, legendaTextview, progressBar, scrollView, 0);
                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; no binding is made in that case.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
