/*
 * Lists types from FusibileDTypeItem.items in a spinner. On calculate it shows every amperage of
 * the chosen type whose colour equals the colour spinner's choice, joined on one line with a unit.
 * onCreateView builds the binding, and onViewCreated sets up the result animator, the type labels
 * and the listeners. updateResult and createPdf then read the views through that binding until
 * onDestroyView clears it. The result goes to firstTextview, which both the animator and the PDF
 * export use.
 */
package it.Bratatix.calcolielettrici.ui.main;

import util.CorrectionFactorCalculator;
import util.CorrectionFactors;

import export.PdfExporter;

import columns.ColumnWidths;

import S0.d_2;

import collections.CollectionUtils;
import collections.ListUtils;

import model.FusibileDTypeItem;
import model.FusibileDTypeSpec;

import databinding.FragmentFusibiliBinding;

import listeners.IsolamentoListener;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ButtonClickListener;

import colors.BandColorSet;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ColoredSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import table.TableBuilder;
import pdfelements.TextCell;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentFusibiliDTypes extends GeneralFragmentCalcolo {

    public static final int defaultValue = 0;
    /**
     * Null outside the span from onCreateView to onDestroyView, and every method re-reads it.
     */
    public FragmentFusibiliBinding binding;
    public ResultAnimator animation;
    /**
     * A reference to FusibileDTypeItem.items in the same order as the type spinner's labels.
     * updateResult indexes it by spinner position.
     */
    public final List types;

    public FragmentFusibiliDTypes() {
        // Only items is used; the Class value is discarded.
        FusibileDTypeItem.Companion.getClass();
        this.types = FusibileDTypeItem.items;
    }

    /* Builds a label with the given value and the value calculated from it, each followed by its unit. */
    public static final String formatResult(FragmentFusibiliDTypes fragment, String str, double d) {
        CorrectionFactors.Companion.getClass();
        // o is the second number in the label, while d is shown as given.
        double o = CorrectionFactorCalculator.getInstance().calculate(d);
        // The six values fill the six %s slots in order, and d and o pass through d_2.formatNumber
        // with the same arguments.
        return String.format("%s%s  %s %s - %s %s", Arrays.copyOf(new Object[]{str, fragment.getString(2131953834), d_2.formatNumber(3, 0, d), fragment.getString(2131954339), d_2.formatNumber(3, 0, o), fragment.getString(2131954290)}, 6));
    }

    @Override
    public final PdfDocument createPdf() {
        Context requireContext = requireContext();
        d_2.P(requireContext, "requireContext()");
        // The section order is header, title, the selection table, the image, the centred
        // dimensions and the result text.
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.addHeader(pdfBuilder, getElemento().title);
        String string = getString(2131952522);
        d_2.P(string, "getString(R.string.fusibile_tipo_d)");
        pdfBuilder.addTitle(string, 15);
        int[] iArr = {50, 50};
        ColumnWidths columnWidths = new ColumnWidths(iArr);
        TableBuilder tableBuilder = new TableBuilder(columnWidths);
        FragmentFusibiliBinding fragmentFusibiliBinding = this.binding;
        d_2.N(fragmentFusibiliBinding);
        FragmentFusibiliBinding fragmentFusibiliBinding2 = this.binding;
        d_2.N(fragmentFusibiliBinding2);
        // In this layout secondTextview labels the type spinner, while firstTextview carries the
        // result added at the end.
        tableBuilder.addRow(fragmentFusibiliBinding.secondTextview, fragmentFusibiliBinding2.spinner);
        FragmentFusibiliBinding fragmentFusibiliBinding3 = this.binding;
        d_2.N(fragmentFusibiliBinding3);
        TextView textView = fragmentFusibiliBinding3.coloreTextview;
        d_2.P(textView, "binding.coloreTextview");
        FragmentFusibiliBinding fragmentFusibiliBinding4 = this.binding;
        d_2.N(fragmentFusibiliBinding4);
        ColoredSpinner spinner = fragmentFusibiliBinding4.coloreSpinner;
        d_2.P(spinner, "binding.coloreSpinner");
        d_2.H(tableBuilder, textView, spinner);
        // Added once both rows are in, so the table is placed complete.
        pdfBuilder.addBlock(tableBuilder, 30);
        FragmentFusibiliBinding fragmentFusibiliBinding5 = this.binding;
        d_2.N(fragmentFusibiliBinding5);
        ImageView imageView = fragmentFusibiliBinding5.fusibileImageview;
        d_2.P(imageView, "binding.fusibileImageview");
        pdfBuilder.addImage(imageView, 30);
        FragmentFusibiliBinding fragmentFusibiliBinding6 = this.binding;
        d_2.N(fragmentFusibiliBinding6);
        TextView textView2 = fragmentFusibiliBinding6.dimensioniTextview;
        d_2.P(textView2, "binding.dimensioniTextview");
        TextCell textCell = new TextCell(textView2);
        // Centred under the image added just before.
        textCell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        pdfBuilder.addBlock(textCell, 30);
        FragmentFusibiliBinding fragmentFusibiliBinding7 = this.binding;
        d_2.N(fragmentFusibiliBinding7);
        TextView textView3 = fragmentFusibiliBinding7.firstTextview;
        // firstTextview holds the amperage line written by updateResult, so the export reflects
        // the last calculation.
        return PdfExporter.addTextAndBuild(textView3, "binding.risultatoTextview", pdfBuilder, textView3, pdfBuilder);
    }

    @Override
    public final boolean onCalculate() {
        // Always returns true, even when updateResult returns early for a missing colour and
        // leaves the old text in place.
        updateResult();
        return true;
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(2131952735);
        // The description is followed by two parameter entries, each a pair of string resources.
        guideContent.parameters = d_2.listOf(new ParametroGuida(2131954163, 2131952750), new ParametroGuida(2131952216, 2131952627));
        return guideContent;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the root is returned to the framework.
        View inflate = inflater.inflate(2131558573, viewGroup, false);
        // i is set to each view's ID before its lookup. A null result falls through every nested
        // if, and the exception below names that ID.
        int i = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362041);
        if (button != null) {
            i = 2131362120;
            ColoredSpinner coloredSpinner = (ColoredSpinner) ViewBindings.findChildViewById(inflate, 2131362120);
            if (coloredSpinner != null) {
                i = 2131362121;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362121);
                if (textView != null) {
                    i = 2131362264;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362264);
                    if (textView2 != null) {
                        i = 2131362602;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362602);
                        if (imageView != null) {
                            i = 2131363481;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363481);
                            if (textView3 != null) {
                                // Here the root is cast before the last two children are found. A
                                // root that is not a ScrollView therefore fails with
                                // ClassCastException before those checks run.
                                ScrollView scrollView = (ScrollView) inflate;
                                i = 2131363780;
                                Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131363780);
                                if (spinner != null) {
                                    i = 2131363783;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363783);
                                    if (textView4 != null) {
                                        // The inflated root appears twice in the arguments, once
                                        // first and once as scrollView.
                                        this.binding = new FragmentFusibiliBinding((ScrollView) inflate, button, coloredSpinner, textView, textView2, imageView, textView3, scrollView, spinner, textView4);
                                        d_2.P(scrollView, "binding.root");
                                        return scrollView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing. The remembered ID becomes a readable
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; the next onCreateView builds fresh ones.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentFusibiliBinding fragmentFusibiliBinding = this.binding;
        d_2.N(fragmentFusibiliBinding);
        // The animator wraps firstTextview, the same view updateResult writes, and is reset before
        // any result exists.
        TextView textView = fragmentFusibiliBinding.firstTextview;
        ResultAnimator resultAnimator = new ResultAnimator(textView);
        this.animation = resultAnimator;
        resultAnimator.reset();
        FragmentFusibiliBinding fragmentFusibiliBinding2 = this.binding;
        d_2.N(fragmentFusibiliBinding2);
        Spinner spinner = fragmentFusibiliBinding2.spinner;
        d_2.P(spinner, "binding.tipoSpinner");
        List list = this.types;
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            // Labels are the item names in list order, so a label's index equals its index in
            // types.
            arrayList.add(((FusibileDTypeItem) it2.next()).name);
        }
        d_2.F0(spinner, arrayList);
        FragmentFusibiliBinding fragmentFusibiliBinding3 = this.binding;
        d_2.N(fragmentFusibiliBinding3);
        Spinner spinner2 = fragmentFusibiliBinding3.spinner;
        d_2.P(spinner2, "binding.tipoSpinner");
        d_2.Q0(spinner2, new IsolamentoListener(this, 20));
        FragmentFusibiliBinding fragmentFusibiliBinding4 = this.binding;
        d_2.N(fragmentFusibiliBinding4);
        fragmentFusibiliBinding4.button.setOnClickListener(new ButtonClickListener(this, 17));
    }

    /**
     * Shows the amperages of the selected type that match the selected colour, then animates the
     * scroll view.
     */
    public final void updateResult() {
        reloadActivity();
        FragmentFusibiliBinding fragmentFusibiliBinding = this.binding;
        d_2.N(fragmentFusibiliBinding);
        // The spinner position indexes types directly.
        FusibileDTypeItem fusibileDTypeItem = (FusibileDTypeItem) this.types.get(fragmentFusibiliBinding.spinner.getSelectedItemPosition());
        FragmentFusibiliBinding fragmentFusibiliBinding2 = this.binding;
        d_2.N(fragmentFusibiliBinding2);
        // When no colour is selected, the method returns here before it touches the text or the
        // animation.
        BandColorSet selectedColor = fragmentFusibiliBinding2.coloreSpinner.getSelectedColor();
        if (selectedColor == null) {
            return;
        }
        Iterable iterableL0 = (Iterable) fusibileDTypeItem.specs;
        ArrayList arrayList = new ArrayList();
        // Keeps only the specs whose colour equals the selected one, compared with areEqual and
        // kept in their stored order.
        for (Object obj : iterableL0) {
            if (d_2.areEqual(((FusibileDTypeSpec) obj).color, selectedColor)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            // Each matching spec adds its amperage, boxed for the join. Equal amperages from
            // different specs are all kept.
            arrayList2.add(Integer.valueOf(((FusibileDTypeSpec) it2.next()).amperage));
        }
        // With " - " passed as the separator, amperages 6, 10 and 16 read "6 - 10 - 16". If
        // nothing matches, the list is empty.
        String strA1 = ListUtils.joinToString(arrayList2, " - ", null, null, null, 62);
        FragmentFusibiliBinding fragmentFusibiliBinding3 = this.binding;
        d_2.N(fragmentFusibiliBinding3);
        // The unit string follows after one space. An empty join still leaves that space in front
        // of the unit.
        String string = String.format("%s %s", Arrays.copyOf(new Object[]{strA1, getString(2131954259)}, 2));
        fragmentFusibiliBinding3.firstTextview.setText(string);
        ResultAnimator resultAnimator = this.animation;
        if (resultAnimator == null) {
            d_2.throwUninitialized("animationRisultati");
            throw null;
        }
        FragmentFusibiliBinding binding = this.binding;
        d_2.N(binding);
        // Plays after the text is set, so the new value is what animates.
        resultAnimator.animateResult(binding.scrollView);
    }
}
