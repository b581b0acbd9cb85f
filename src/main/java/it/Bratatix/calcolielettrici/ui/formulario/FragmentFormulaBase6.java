/*
 * Base for formula screens with six expressions shown as three pairs, plus a legend, a progress
 * bar and a scroll view. onCreateView inflates the layout and searches nine children in a fixed
 * order, nesting each lookup in the previous null check. Only when every one is found is the
 * binding built and the root returned; otherwise a NullPointerException names the missing
 * resource. createPdfDocument turns the same binding into a PDF and onDestroyView clears it, so
 * PDF creation must happen while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import S0.d_2;

import binding.FragmentConversioneTensioneBinding;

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

public abstract class FragmentFormulaBase6 extends GeneralFragmentFormule {

    /**
     * Owned by the current view; reset to null in onDestroyView so the views are not kept after
     * it.
     */
    public FragmentConversioneTensioneBinding binding;

    @Override
    public final PdfDocument createPdfDocument() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        pdfBuilder.addTitle(d_2.getString(this, getElemento().title), 0);

        PdfLayout pdfLayout = new PdfLayout();

        // Three pair rows in call order: 40 for the first, 30 for the two that follow, then the
        // legend last.
        pdfLayout.addFormulas(40, (ExpressionView) binding.formula1, (ExpressionView) binding.formula2);
        pdfLayout.addFormulas(30, (ExpressionView) binding.formula3, (ExpressionView) binding.formula4);
        pdfLayout.addFormulas(30, (ExpressionView) binding.formula5, (ExpressionView) binding.formula6);
        PdfLayout.addLegenda(pdfLayout, binding.legendaTextview);
        return FormulaHelper.createPdf(pdfBuilder, 0, pdfLayout.elements, pdfBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the host adds the returned view.
        View view = inflater.inflate(2131558538, container, false);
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
                        id = 2131362436;
                        ExpressionView formula5 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362436);
                        if (formula5 != null) {
                            // formula6 uses the id right after formula5's, extending the sequence
                            // shared with the smaller bases.
                            id = 2131362437;
                            ExpressionView formula6 = (ExpressionView) ViewBindings.findChildViewById(view, 2131362437);
                            if (formula6 != null) {
                                id = 2131362978;
                                TextView legendaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                                if (legendaTextview != null) {
                                    id = 2131363324;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                                    if (progressBar != null) {
                                        id = 2131363516;
                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                                        if (scrollView != null) {
                                            // All nine lookups succeeded; the root is expected to
                                            // be a RelativeLayout, and the constructor takes the
                                            // views in the same order they were found.
                                            RelativeLayout layout = (RelativeLayout) view;
                                            binding = new FragmentConversioneTensioneBinding(layout, formula1, formula2,
                                                    formula3, formula4, formula5, formula6, legendaTextview,
                                                    progressBar, scrollView);
                                            return layout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup gets here; getResourceName turns the numeric id into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after the superclass call, so later createPdfDocument calls fail on null instead
        // of using stale views.
        binding = null;
    }
}
