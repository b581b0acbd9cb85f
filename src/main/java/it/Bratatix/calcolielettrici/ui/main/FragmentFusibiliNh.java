/*
 * Fills a size spinner with the value of each entry in FusibileNhSize.sizes. It exports the chosen
 * size, the image, the dimensions text and a label/value result row to a PDF. It reuses
 * CodiceResistoriSmdBinding, casting each field to a concrete view type wherever it is read.
 * onCreateView builds the binding, and onViewCreated attaches the result animator to the table
 * layout and a listener to the spinner. onCalculate does no work of its own, while formatResult
 * builds an integer-based label from string resources and the correction factor calculator.
 */
package it.Bratatix.calcolielettrici.ui.main;

import util.CorrectionFactorCalculator;
import util.CorrectionFactors;

import export.PdfExporter;

import columns.ColumnWidths;

import S0.d_2;

import model.FusibileNhSize;

import binding.CodiceResistoriSmdBinding;

import listeners.IsolamentoListener;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import collections.CollectionUtils;

import table.TableBuilder;
import pdfelements.TextCell;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentFusibiliNh extends GeneralFragmentCalcolo {

    public static final int defaultValue = 0;
    /**
     * Null outside the span from onCreateView to onDestroyView, and every method re-reads it
     * before use.
     */
    public CodiceResistoriSmdBinding binding;
    /**
     * Wraps the whole result table; reset is never called on it here.
     */
    public ResultAnimator animation;

    @Override
    public final PdfDocument createPdf() {
        Context requireContext = requireContext();
        d_2.P(requireContext, "requireContext()");
        // The sections come in this order: header with the element title, title, size table,
        // image, centred dimensions, then the result table.
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.addHeader(pdfBuilder, getElemento().title);
        String string = getString(2131952520);
        d_2.P(string, "getString(R.string.fusibile_nh)");
        pdfBuilder.addTitle(string, 15);
        int[] iArr = {50, 50};
        ColumnWidths columnWidths = new ColumnWidths(iArr);
        TableBuilder tableBuilder = new TableBuilder(columnWidths);
        CodiceResistoriSmdBinding codiceResistoriSmdBinding = this.binding;
        d_2.N(codiceResistoriSmdBinding);
        // Each binding field is cast to the view type the table or image call takes, and a cast
        // fails if the layout holds another kind of view.
        TextView textView = (TextView) codiceResistoriSmdBinding.grandezzaTextview;
        CodiceResistoriSmdBinding codiceResistoriSmdBinding2 = this.binding;
        d_2.N(codiceResistoriSmdBinding2);
        tableBuilder.addRow(textView, (Spinner) codiceResistoriSmdBinding2.grandezzaSpinner);
        // This first table holds only the size row.
        pdfBuilder.addBlock(tableBuilder, 30);
        CodiceResistoriSmdBinding codiceResistoriSmdBinding3 = this.binding;
        d_2.N(codiceResistoriSmdBinding3);
        ImageView imageView = (ImageView) codiceResistoriSmdBinding3.fusibileImageview;
        d_2.P(imageView, "binding.fusibileImageview");
        pdfBuilder.addImage(imageView, 30);
        CodiceResistoriSmdBinding codiceResistoriSmdBinding4 = this.binding;
        d_2.N(codiceResistoriSmdBinding4);
        TextView textView2 = codiceResistoriSmdBinding4.dimensioniTextview;
        d_2.P(textView2, "binding.dimensioniTextview");
        TextCell textCell = new TextCell(textView2);
        textCell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        pdfBuilder.addBlock(textCell, 30);
        // The result table splits 60/40 between label and value, unlike the equal split above.
        int[] iArr2 = {60, 40};
        ColumnWidths columnWidths2 = new ColumnWidths(iArr2);
        TableBuilder tableBuilder2 = new TableBuilder(columnWidths2);
        CodiceResistoriSmdBinding codiceResistoriSmdBinding5 = this.binding;
        d_2.N(codiceResistoriSmdBinding5);
        TextView textView3 = (TextView) codiceResistoriSmdBinding5.labelTextview;
        CodiceResistoriSmdBinding codiceResistoriSmdBinding6 = this.binding;
        d_2.N(codiceResistoriSmdBinding6);
        tableBuilder2.addRow(textView3, (TextView) codiceResistoriSmdBinding6.valueTextview);
        // The label/value pair goes in as a table with 35 as its spacing argument. The returned
        // PdfDocument is the finished export.
        return PdfExporter.addTableAndBuild(pdfBuilder, tableBuilder2, 35, pdfBuilder);
    }

    @Override
    public final boolean onCalculate() {
        // Returns true without reading or changing any view.
        return true;
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(2131952736);
        // A single parameter entry, a pair of string resources, follows the description.
        guideContent.parameters = d_2.listOf(new ParametroGuida(2131952543, 2131952750));
        return guideContent;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the fragment returns the root itself.
        View inflate = inflater.inflate(2131558575, viewGroup, false);
        // i is set to each view's ID before its lookup, so a null lookup falls through to the
        // exception naming that ID.
        int i = 2131362264;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362264);
        if (textView != null) {
            i = 2131362340;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362340);
            if (textView2 != null) {
                i = 2131362602;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362602);
                if (imageView != null) {
                    i = 2131362618;
                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131362618);
                    if (spinner != null) {
                        i = 2131362619;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362619);
                        if (textView3 != null) {
                            i = 2131363446;
                            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(inflate, 2131363446);
                            if (tableLayout != null) {
                                // The root is cast before the last lookup, so a root that is not a
                                // ScrollView fails before that child is checked.
                                ScrollView scrollView = (ScrollView) inflate;
                                i = 2131363464;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363464);
                                if (textView4 != null) {
                                    // The inflated root is passed twice, as the first argument and
                                    // as the last.
                                    this.binding = new CodiceResistoriSmdBinding((ScrollView) inflate, textView, textView2, imageView, spinner, textView3, tableLayout, textView4, scrollView);
                                    d_2.P(scrollView, "binding.root");
                                    return scrollView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the remembered ID becomes a readable name
        // for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; the next onCreateView builds new ones.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CodiceResistoriSmdBinding codiceResistoriSmdBinding = this.binding;
        d_2.N(codiceResistoriSmdBinding);
        // The animator targets the whole result table, not a single text view.
        TableLayout tableLayout = (TableLayout) codiceResistoriSmdBinding.risultatoTableLayout;
        this.animation = new ResultAnimator(tableLayout);
        CodiceResistoriSmdBinding codiceResistoriSmdBinding2 = this.binding;
        d_2.N(codiceResistoriSmdBinding2);
        Spinner spinner = (Spinner) codiceResistoriSmdBinding2.grandezzaSpinner;
        d_2.P(spinner, "binding.grandezzaSpinner");
        FusibileNhSize.Companion.getClass();
        Iterable list = (Iterable) FusibileNhSize.sizes;
        // Labels are each size's value in the order of FusibileNhSize.sizes, so a label's index
        // matches the list.
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList.add(((FusibileNhSize) it2.next()).value);
        }
        d_2.F0(spinner, arrayList);
        CodiceResistoriSmdBinding codiceResistoriSmdBinding3 = this.binding;
        d_2.N(codiceResistoriSmdBinding3);
        Spinner spinner2 = (Spinner) codiceResistoriSmdBinding3.grandezzaSpinner;
        d_2.P(spinner2, "binding.grandezzaSpinner");
        d_2.Q0(spinner2, new IsolamentoListener(this, 21));
    }

    /* Builds a label with the given value and the value calculated from it, each followed by its unit. */
    public final String formatResult(int i, String str) {
        CorrectionFactors.Companion.getClass();
        CorrectionFactorCalculator correctionFactorCalculatorA = CorrectionFactorCalculator.getInstance();
        // Widening an int to double is exact, so i reaches calculate unchanged.
        double dO = i;
        double dO2 = correctionFactorCalculatorA.calculate(dO);
        // Only the calculated value is formatted here, while i stays an Integer for the %d slot.
        String strA0 = d_2.formatNumber(3, 0, dO2);
        Object[] objArr = new Object[6];
        objArr[0] = str;
        objArr[1] = getString(2131953834);
        objArr[2] = Integer.valueOf(i);
        objArr[3] = getString(2131954339);
        objArr[4] = strA0;
        objArr[5] = getString(2131954290);
        // i is printed with %d as a plain integer, so 125 gives "125". The calculated value
        // arrives already formatted by d_2.formatNumber and fills a %s slot.
        String string = String.format("%s%s  %d %s - %s %s", Arrays.copyOf(objArr, 6));
        return string;
    }
}
