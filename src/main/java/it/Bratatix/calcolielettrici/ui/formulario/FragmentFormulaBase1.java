/*
 * Base for formula screens showing one expression. onCreateView binds the layout's formula view,
 * legend, progress bar and scroll view into binding. createPdf exports a title, that expression
 * and the legend text from the same views. binding exists only between onCreateView and
 * onDestroyView, so createPdf needs the view to be alive.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import utils.Utils;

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

import layouts.FormulaBase1Binding;

import pdf.PdfBuilder;

public abstract class FragmentFormulaBase1 extends GeneralFragmentFormule {

    public FormulaBase1Binding binding;

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        PdfBuilder pdf = new PdfBuilder(context);

        // The title is built by Utils.formatTitle from the element name.
        pdf.addTitle(Utils.formatTitle(this, getElemento().nome), 0);

        // The expression is added with a size argument of 40 and followed by the legend. The
        // collected items are then written into the builder, which returns the finished document.
        PdfLayout layout = new PdfLayout();
        layout.addExpressions(40, (ExpressionView) binding.formulaView);
        PdfLayout.addLegend(layout, (TextView) binding.legendaTextview);

        return FormulaHelper.addItemsAndBuild(pdf, 0, layout.items, pdf);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Uses the inflater parameter without attaching to parent. The layout root must be a
        // RelativeLayout for the cast further down.
        View view = inflater.inflate(2131558533, parent, false);
        // missingId tracks the lookup in progress, so the exception below names the first view
        // that is absent.
        int missingId = 2131362582;
        ExpressionView formulaView = (ExpressionView) ViewBindings.findChildViewById(view, 2131362582);
        if (formulaView != null) {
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
                        binding = new FormulaBase1Binding(root, formulaView, legendaTextview, progressBar, scrollView);
                        return root;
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
        // Releases the destroyed views; any later createPdf call would fail on the null binding.
        binding = null;
    }
}
