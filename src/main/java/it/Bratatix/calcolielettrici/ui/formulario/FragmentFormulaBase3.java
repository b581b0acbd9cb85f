/*
 * Base for formula screens showing three expressions. onCreateView binds the three formula views,
 * the legend, the progress bar and the scroll view into binding. createPdf exports a title, the
 * three expressions and the legend from those views. binding is valid only between onCreateView
 * and onDestroyView, so both the PDF export and any subclass that fills the views need a live
 * view.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import utils.Utils;

import binding.FormulaBase3Binding;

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

public abstract class FragmentFormulaBase3 extends GeneralFragmentFormule {

    public FormulaBase3Binding binding;

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        PdfBuilder pdf = new PdfBuilder(context);

        // The title is built by Utils.formatTitle from the element name.
        pdf.addTitle(Utils.formatTitle(this, getElemento().nome), 0);

        PdfLayout layout = new PdfLayout();
        // The three expressions are added in order with a size argument of 30, lower than the 40
        // used by the one- and two-formula bases. The legend follows.
        layout.addExpressions(30, (ExpressionView) binding.formula1View, (ExpressionView) binding.formula2View,
                (ExpressionView) binding.formula3View);
        PdfLayout.addLegend(layout, (TextView) binding.legendaTextview);

        // The builder receives the collected layout items and returns the finished document.
        return FormulaHelper.addItemsAndBuild(pdf, 0, layout.items, pdf);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Uses the inflater parameter without attaching to parent. The layout root must be a
        // RelativeLayout for the cast below.
        View view = inflater.inflate(2131558535, parent, false);
        // missingId is updated before each lookup, so a null result reports the resource name of
        // that exact view.
        int missingId = 2131362432;
        ExpressionView formula1View = (ExpressionView) ViewBindings.findChildViewById(view, 2131362432);
        if (formula1View != null) {
            missingId = 2131362433;
            ExpressionView formula2View = (ExpressionView) ViewBindings.findChildViewById(view, 2131362433);
            if (formula2View != null) {
                missingId = 2131362434;
                ExpressionView formula3View = (ExpressionView) ViewBindings.findChildViewById(view, 2131362434);
                if (formula3View != null) {
                    missingId = 2131362978;
                    TextView legendaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                    if (legendaTextview != null) {
                        missingId = 2131363324;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                        if (progressBar != null) {
                            missingId = 2131363516;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                            if (scrollView != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                // Every lookup succeeded, so the binding is built from the root
                                // and the six found views.
                                binding = new FormulaBase3Binding(root, formula1View, formula2View, formula3View,
                                        legendaTextview, progressBar, scrollView, 2);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed views; binding stays null until the next onCreateView.
        binding = null;
    }
}
