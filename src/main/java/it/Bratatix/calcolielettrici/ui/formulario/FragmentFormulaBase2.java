/*
 * Base for formula screens showing two expressions, filled by subclasses such as
 * FragmentFormulaAmplitude through the public binding. onCreateView binds both formula views, the
 * legend, the progress bar and the scroll view. createPdf exports a title, both expressions and
 * the legend from those same views. binding is valid only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import utils.Utils;

import binding.FormulaTemperaturaCavoBinding;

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

public abstract class FragmentFormulaBase2 extends GeneralFragmentFormule {

    public FormulaTemperaturaCavoBinding binding;

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        PdfBuilder pdf = new PdfBuilder(context);

        // The title is built by Utils.formatTitle from the element name.
        pdf.addTitle(Utils.formatTitle(this, getElemento().nome), 0);

        PdfLayout layout = new PdfLayout();
        // Both expressions are added in display order with a size argument of 40, then the legend.
        // The builder receives the collected items and returns the document.
        layout.addExpressions(40, (ExpressionView) binding.formula1View, (ExpressionView) binding.formula2View);
        PdfLayout.addLegend(layout, (TextView) binding.legendaTextview);

        return FormulaHelper.addItemsAndBuild(pdf, 0, layout.items, pdf);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Uses the inflater parameter without attaching to parent. The layout root must be a
        // RelativeLayout for the cast below.
        View view = inflater.inflate(2131558534, parent, false);
        // missingId always names the lookup in progress, so a null result reports exactly that
        // view's resource name.
        int missingId = 2131362432;
        ExpressionView formula1View = (ExpressionView) ViewBindings.findChildViewById(view, 2131362432);
        if (formula1View != null) {
            missingId = 2131362433;
            ExpressionView formula2View = (ExpressionView) ViewBindings.findChildViewById(view, 2131362433);
            if (formula2View != null) {
                missingId = 2131362978;
                TextView legendaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362978);
                if (legendaTextview != null) {
                    missingId = 2131363324;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363324);
                    if (progressBar != null) {
                        missingId = 2131363516;
                        ScrollView formulaScrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363516);
                        if (formulaScrollView != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            // The binding class is named FormulaTemperaturaCavoBinding but holds
                            // the six views found here.
                            binding = new FormulaTemperaturaCavoBinding(root, formula1View, formula2View, legendaTextview,
                                    progressBar, formulaScrollView);
                            return root;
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
        // Drops the views once destroyed; subclass code touching binding after this point fails.
        binding = null;
    }
}
