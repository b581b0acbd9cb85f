/*
 * Displays protection-device current relations as expression views grouped in three column pairs
 * labelled IEC, NEC and CEC, fills a symbol legend, and can export the same views to a PDF.
 * onCreateView inflates the layout, resolves every required child view and stores them in the
 * binding field. showFormulas then fills those views and swaps the progress bar for the scroll
 * view. createPdfDocument reads the same views back into one page per label. Because onDestroyView
 * clears the binding, both showFormulas and createPdfDocument need a live view, between
 * onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import expression.Expression;

import expression.Variable;

import S0.d_2;

import binding.FormulaDispositivoProtezioneBinding;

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

public final class FragmentFormulaDispositivoProtezione extends GeneralFragmentFormule {

    /**
     * Set in onCreateView and nulled in onDestroyView; the other methods dereference it without a
     * null check, so calling them outside the view's lifetime throws a NullPointerException.
     */
    public FormulaDispositivoProtezioneBinding binding;

    @Override
    public final PdfDocument createPdfDocument() {
        // Builds three pages in the order IEC, NEC, CEC. Each page's PdfLayout has a title row of
        // the two column headers, followed by rows that pair a left view with a right view.
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        // The document title comes from the title resource of the current formula item.
        pdfBuilder.setTitle(d_2.getString(this, getFormulaItem().titleRes), 0);

        // Each addPage call is followed by the layout built for it, so this sequence decides which
        // layout content goes with which page.
        pdfBuilder.addPage("IEC", 30);
        PdfLayout pdfLayoutIec = new PdfLayout();
        pdfLayoutIec.addTitle(20,
                binding.iecColumn1TitleTextView, binding.iecColumn2TitleTextView);
        pdfLayoutIec.addRow(15,
                binding.iecColumn1ExpressionView, binding.iecColumn2Expression1View);
        // The IEC table has one left-hand expression against three right-hand ones, so the extra
        // rows pass null for the left column.
        pdfLayoutIec.addRow(15,
                null, binding.iecColumn2Expression2View);
        pdfLayoutIec.addRow(15,
                null, binding.iecColumn2Expression3View);

        pdfBuilder.addLayout(0, pdfLayoutIec.content);

        pdfBuilder.addPage("NEC", 30);
        PdfLayout pdfLayoutNec = new PdfLayout();
        pdfLayoutNec.addTitle(20,
                binding.necColumn1TitleTextView, binding.necColumn2TitleTextView);
        pdfLayoutNec.addRow(15,
                binding.necColumn1Expression1View, binding.necColumn2Expression1View);
        // The NEC and CEC tables use 15 for their first row and 20 for the later rows, while the
        // IEC rows all use 15.
        pdfLayoutNec.addRow(20,
                binding.necColumn1Expression2View, binding.necColumn2Expression2View);

        pdfBuilder.addLayout(0, pdfLayoutNec.content);

        pdfBuilder.addPage("CEC", 30);
        PdfLayout pdfLayoutCec = new PdfLayout();
        pdfLayoutCec.addTitle(20,
                binding.cecColumn1TitleTextView, binding.cecColumn2TitleTextView);
        pdfLayoutCec.addRow(15,
                binding.cecColumn1Expression1View, binding.cecColumn2Expression1View);
        pdfLayoutCec.addRow(20,
                binding.cecColumn1Expression2View, binding.cecColumn2Expression2View);
        pdfLayoutCec.addRow(20,
                binding.cecColumn1Expression3View, binding.cecColumn2Expression3View);
        // Only the CEC layout, the last of the three, gets the legend text view.
        PdfLayout.addLegend(pdfLayoutCec, binding.legendaTextview);

        // Unlike the IEC and NEC content, the CEC content is not passed to addLayout here. It goes
        // to FormulaHelper.build together with the builder, and that call's result is the returned
        // document.
        return FormulaHelper.build(pdfBuilder, 0,
                pdfLayoutCec.content, pdfBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflated without attaching to the container. The root is later cast to RelativeLayout,
        // so the layout's root element must be one or the cast throws ClassCastException.
        View view = inflater.inflate(2131558551, container, false);
        // Holds the identifier of the lookup in progress, so that after a break the exception
        // below can name exactly the view that was not found.
        int id;
        // Every required child view is looked up in turn; a missing one leaves the block and is reported below
        missingView:
        {
            id = 2131362076;
            TextView cecColumn2TitleTextView = ViewBindings.findChildViewById(view, id);
            if (cecColumn2TitleTextView == null) {
                break missingView;
            }
            id = 2131362077;
            TextView cecColumn1TitleTextView = ViewBindings.findChildViewById(view, id);
            if (cecColumn1TitleTextView == null) {
                break missingView;
            }
            id = 2131362078;
            // This view is only checked for presence and is not kept. It is one of three such
            // lookups whose views never reach the binding constructor.
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362454;
            ExpressionView cecColumn2Expression1View = ViewBindings.findChildViewById(view, id);
            if (cecColumn2Expression1View == null) {
                break missingView;
            }
            id = 2131362455;
            ExpressionView cecColumn2Expression2View = ViewBindings.findChildViewById(view, id);
            if (cecColumn2Expression2View == null) {
                break missingView;
            }
            id = 2131362456;
            ExpressionView cecColumn2Expression3View = ViewBindings.findChildViewById(view, id);
            if (cecColumn2Expression3View == null) {
                break missingView;
            }
            id = 2131362457;
            ExpressionView cecColumn1Expression1View = ViewBindings.findChildViewById(view, id);
            if (cecColumn1Expression1View == null) {
                break missingView;
            }
            id = 2131362458;
            ExpressionView cecColumn1Expression2View = ViewBindings.findChildViewById(view, id);
            if (cecColumn1Expression2View == null) {
                break missingView;
            }
            id = 2131362459;
            ExpressionView cecColumn1Expression3View = ViewBindings.findChildViewById(view, id);
            if (cecColumn1Expression3View == null) {
                break missingView;
            }
            id = 2131362488;
            ExpressionView iecColumn2Expression1View = ViewBindings.findChildViewById(view, id);
            if (iecColumn2Expression1View == null) {
                break missingView;
            }
            id = 2131362489;
            ExpressionView iecColumn2Expression2View = ViewBindings.findChildViewById(view, id);
            if (iecColumn2Expression2View == null) {
                break missingView;
            }
            id = 2131362490;
            ExpressionView iecColumn2Expression3View = ViewBindings.findChildViewById(view, id);
            if (iecColumn2Expression3View == null) {
                break missingView;
            }
            id = 2131362491;
            ExpressionView iecColumn1ExpressionView = ViewBindings.findChildViewById(view, id);
            if (iecColumn1ExpressionView == null) {
                break missingView;
            }
            id = 2131362517;
            ExpressionView necColumn2Expression1View = ViewBindings.findChildViewById(view, id);
            if (necColumn2Expression1View == null) {
                break missingView;
            }
            id = 2131362518;
            ExpressionView necColumn2Expression2View = ViewBindings.findChildViewById(view, id);
            if (necColumn2Expression2View == null) {
                break missingView;
            }
            id = 2131362519;
            ExpressionView necColumn1Expression1View = ViewBindings.findChildViewById(view, id);
            if (necColumn1Expression1View == null) {
                break missingView;
            }
            id = 2131362520;
            ExpressionView necColumn1Expression2View = ViewBindings.findChildViewById(view, id);
            if (necColumn1Expression2View == null) {
                break missingView;
            }
            id = 2131362829;
            TextView iecColumn2TitleTextView = ViewBindings.findChildViewById(view, id);
            if (iecColumn2TitleTextView == null) {
                break missingView;
            }
            id = 2131362830;
            TextView iecColumn1TitleTextView = ViewBindings.findChildViewById(view, id);
            if (iecColumn1TitleTextView == null) {
                break missingView;
            }
            id = 2131362831;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362978;
            TextView legendaTextview = ViewBindings.findChildViewById(view, id);
            if (legendaTextview == null) {
                break missingView;
            }
            id = 2131363125;
            TextView necColumn2TitleTextView = ViewBindings.findChildViewById(view, id);
            if (necColumn2TitleTextView == null) {
                break missingView;
            }
            id = 2131363126;
            TextView necColumn1TitleTextView = ViewBindings.findChildViewById(view, id);
            if (necColumn1TitleTextView == null) {
                break missingView;
            }
            id = 2131363127;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131363324;
            // The progress bar and scroll view are bound so that showFormulas can switch
            // visibility once all content is set.
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingView;
            }
            id = 2131363516;
            ScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingView;
            }
            // All lookups succeeded, so the inflated view becomes the binding's root and is
            // returned to the fragment.
            RelativeLayout root = (RelativeLayout) view;
            // Arguments must follow the constructor's parameter order, which is not the order of
            // the lookups above. For example, the CEC right-column views come before the
            // left-column ones.
            binding = new FormulaDispositivoProtezioneBinding(root,
                    cecColumn2TitleTextView, cecColumn1TitleTextView,
                    cecColumn2Expression1View, cecColumn2Expression2View, cecColumn2Expression3View,
                    cecColumn1Expression1View, cecColumn1Expression2View, cecColumn1Expression3View,
                    iecColumn2Expression1View, iecColumn2Expression2View, iecColumn2Expression3View,
                    iecColumn1ExpressionView,
                    necColumn2Expression1View, necColumn2Expression2View,
                    necColumn1Expression1View, necColumn1Expression2View,
                    iecColumn2TitleTextView, iecColumn1TitleTextView,
                    legendaTextview,
                    necColumn2TitleTextView, necColumn1TitleTextView,
                    progressBar, scrollView);
            return root;
        }
        // Reached only through a break, with id still holding the failed lookup's identifier. The
        // message therefore carries that resource's entry name rather than a bare number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the references to views that are being destroyed. Any later access to binding
        // fails until onCreateView runs again.
        binding = null;
    }

    @Override
    public final void showFormulas() {
        binding.iecColumn1ExpressionView.setEspressione(new Expression(
                new Variable(1, "I", "b"), "<",
                new Variable(1, "I", "n"), "<",
                new Variable(1, "I", "z")));

        binding.iecColumn2Expression1View.setEspressione(new Expression(
                new Variable(1, "I", "b"), "<",
                new Variable(1, "I", "n"), "< 0.906",
                new Variable(1, "I", "z")));

        binding.iecColumn2Expression2View.setEspressione(new Expression(
                new Variable(1, "I", "f"), "= 1.6",
                new Variable(1, "I", "n")));

        binding.iecColumn2Expression3View.setEspressione(new Expression(
                new Variable(1, "I", "f"), "≤ 1.45",
                new Variable(1, "I", "z")));

        // Each NEC column title is built as "first / second" on one line and a parenthesised third
        // string on the next. Only the third resource differs between the two NEC columns.
        binding.necColumn1TitleTextView.setText(String.format(
                "%s / %s\n(%s)",
                getString(2131953832),
                getString(2131953830),
                getString(2131953876)
        ));

        binding.necColumn1Expression1View.setEspressione(new Expression(
                new Variable(1, "I", "z"), "≥ 1.25",
                new Variable(1, "I", "cont")
        ));

        binding.necColumn1Expression2View.setEspressione(new Expression(
                new Variable(1, "I", "n"),
                "<", new Variable(1, "I", "z")
        ));

        binding.necColumn2TitleTextView.setText(String.format(
                "%s / %s\n(%s)",
                getString(2131953832),
                getString(2131953830),
                getString(2131953875)
        ));

        binding.necColumn2Expression1View.setEspressione(new Expression(
                new Variable(1, "I", "z"), "≥",
                new Variable(1, "I", "cont")
        ));

        binding.necColumn2Expression2View.setEspressione(new Expression(
                new Variable(1, "I", "n"), "<",
                new Variable(1, "I", "z")
        ));

        // The CEC titles copy the NEC titles' current text, so these copies must run after the NEC
        // titles are set; run earlier, they would copy whatever text the layout started with.
        binding.cecColumn1TitleTextView.setText(binding.necColumn1TitleTextView.getText());

        // Percentages such as 70% and 80% are only displayed as text in the operator string;
        // nothing is computed from them.
        binding.cecColumn1Expression1View.setEspressione(new Expression(
                new Variable(1, "I", "cont"), "≤ 70%",
                new Variable(1, "I", "z")
        ));

        binding.cecColumn1Expression2View.setEspressione(new Expression(
                new Variable(1, "I", "n"), "≥ 80%",
                new Variable(1, "I", "cont")
        ));

        binding.cecColumn1Expression3View.setEspressione(new Expression(
                new Variable(1, "I", "n"), "≤",
                new Variable(1, "I", "z")
        ));

        binding.cecColumn2TitleTextView.setText(binding.necColumn2TitleTextView.getText());

        binding.cecColumn2Expression1View.setEspressione(new Expression(
                new Variable(1, "I", "cont"), "≤ 80%",
                new Variable(1, "I", "z")
        ));

        binding.cecColumn2Expression2View.setEspressione(new Expression(
                new Variable(1, "I", "n"), "≥",
                new Variable(1, "I", "cont")
        ));

        binding.cecColumn2Expression3View.setEspressione(new Expression(
                new Variable(1, "I", "n"), "≤",
                new Variable(1, "I", "z")
        ));

        // The legend gets one entry per current symbol (b, cont, n, z, f), written with HTML sub
        // and small tags. All five entries share the same last resource argument.
        DefaultValues defaultValues = new DefaultValues(requireContext(), 9);
        defaultValues.add("I<sub><small>b</sub></small>",
                2131952344, 2131954259);
        defaultValues.add("I<sub><small>cont</sub></small>",
                2131952132, 2131954259);
        defaultValues.add("I<sub><small>n</sub></small>",
                2131952351,
                2131954259);
        defaultValues.add("I<sub><small>z</sub></small>",
                2131953788,
                2131954259);
        defaultValues.add("I<sub><small>f</sub></small>",
                2131952352,
                2131954259);
        binding.legendaTextview.setText(defaultValues.build());

        // Visibility is switched last, so the scroll view appears only after every expression,
        // title and the legend has been filled.
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }
}
