/*
 * Shows a spinner of items from FusibileAutoItem.items and a colour spinner. On calculate it looks
 * up the number stored for the chosen item and colour, formats it into the result view and
 * animates the scroll view. onCreateView builds the binding, and onViewCreated then creates the
 * formatter and animator, fills the item spinner and wires the listeners. updateResult and
 * createPdf read the views through that binding until onDestroyView clears it, so they need
 * onViewCreated to have run and the view to still exist.
 */
package it.Bratatix.calcolielettrici.ui.main;

import util.CorrectionFactorCalculator;
import util.CorrectionFactors;
import units.FormatterRisultato;
import formatting.NumberFormatter;

import export.PdfExporter;

import columns.ColumnWidths;

import S0.d_2;

import collections.CollectionUtils;

import model.FusibileAutoItem;
import model.FusibileAutoValue;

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
import support.FusibiliAutoCompanion;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ColoredSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import table.TableBuilder;
import pdfelements.TextCell;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentFusibiliAuto extends GeneralFragmentCalcolo {

    public static final FusibiliAutoCompanion Companion = new FusibiliAutoCompanion();
    /**
     * Null before onCreateView and again after onDestroyView, and every method reads it fresh. Any
     * call that touches it outside that span finds null.
     */
    public FragmentFusibiliBinding binding;
    /**
     * Assigned only in onViewCreated. updateResult checks it and stops with throwUninitialized if
     * it is still null.
     */
    public NumberFormatter formatter;
    public ResultAnimator animation;
    /**
     * Holds a reference to FusibileAutoItem.items, not a copy. Its order must match the item
     * spinner's labels, because updateResult indexes it with the spinner position.
     */
    public final List fuses;

    public FragmentFusibiliAuto() {
        // The Class value is thrown away, and only items is read afterwards.
        FusibileAutoItem.Companion.getClass();
        this.fuses = FusibileAutoItem.items;
    }

    /* Builds a label with the given value and the value calculated from it, each followed by its unit. */
    public static final String formatResult(FragmentFusibiliAuto fragment, String str, double d) {
        CorrectionFactors.Companion.getClass();
        // The calculator derives the second number shown from d. d itself appears unchanged as the
        // first number.
        double o = CorrectionFactorCalculator.getInstance().calculate(d);
        // The six array elements fill the six %s slots in order. Both numbers, d and the
        // calculated o, go through d_2.formatNumber with the same arguments. copyOf to length 6 keeps the
        // array as it is.
        return String.format("%s%s  %s %s - %s %s", Arrays.copyOf(new Object[]{str, fragment.getString(2131953834), d_2.formatNumber(3, 0, d), fragment.getString(2131954339), d_2.formatNumber(3, 0, o), fragment.getString(2131954290)}, 6));
    }

    @Override
    public final PdfDocument createPdf() {
        Context requireContext = requireContext();
        d_2.P(requireContext, "requireContext()");
        // Builds the export in a fixed top-to-bottom order: the page header with the element
        // title, the title string, a table of labels and spinners, the fuse image, the centred
        // dimensions text and finally the result text.
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.addHeader(pdfBuilder, getElemento().title);
        String string = getString(2131952510);
        d_2.P(string, "getString(R.string.fusibile_auto)");
        pdfBuilder.addTitle(string, 15);
        // Two equal columns of 50, so each label sits beside its control.
        int[] iArr = {50, 50};
        ColumnWidths columnWidths = new ColumnWidths(iArr);
        TableBuilder tableBuilder = new TableBuilder(columnWidths);
        FragmentFusibiliBinding fragmentFusibiliBinding = this.binding;
        d_2.N(fragmentFusibiliBinding);
        FragmentFusibiliBinding fragmentFusibiliBinding2 = this.binding;
        d_2.N(fragmentFusibiliBinding2);
        // In this layout firstTextview labels the item spinner. The result lives in
        // secondTextview, which is appended last.
        tableBuilder.addRow(fragmentFusibiliBinding.firstTextview, fragmentFusibiliBinding2.spinner);
        FragmentFusibiliBinding fragmentFusibiliBinding3 = this.binding;
        d_2.N(fragmentFusibiliBinding3);
        TextView textView = fragmentFusibiliBinding3.coloreTextview;
        d_2.P(textView, "binding.coloreTextview");
        FragmentFusibiliBinding fragmentFusibiliBinding4 = this.binding;
        d_2.N(fragmentFusibiliBinding4);
        ColoredSpinner spinner = fragmentFusibiliBinding4.coloreSpinner;
        d_2.P(spinner, "binding.coloreSpinner");
        d_2.H(tableBuilder, textView, spinner);
        // The table is added only after both rows are in it, so the block is placed complete.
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
        // Centring keeps the dimensions line aligned under the image added just before.
        textCell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        pdfBuilder.addBlock(textCell, 30);
        FragmentFusibiliBinding fragmentFusibiliBinding7 = this.binding;
        d_2.N(fragmentFusibiliBinding7);
        TextView textView3 = fragmentFusibiliBinding7.secondTextview;
        // secondTextview is the same view updateResult writes the formatted value into, so the PDF
        // carries whatever was last calculated, or the view's current text if nothing has been.
        return PdfExporter.addTextAndBuild(textView3, "binding.risultatoTextview", pdfBuilder, textView3, pdfBuilder);
    }

    @Override
    public final boolean onCalculate() {
        // Recomputes at once and always reports success to the caller.
        updateResult();
        return true;
    }

    @Override
    public final GuideContent getHelpPage() {
        // The description is followed by two parameter entries, each a pair of string resources.
        GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(2131952725);
        guideContent.parameters = d_2.listOf(new ParametroGuida(2131952543, 2131952571), new ParametroGuida(2131952216, 2131952627));
        return guideContent;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the parent, because the fragment hands the root back
        // itself.
        View inflate = inflater.inflate(2131558572, viewGroup, false);
        // i is set to each view's ID just before that view is looked up. If a lookup returns null,
        // the nested ifs all fall through, and the exception below names exactly that missing
        // view.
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
                            i = 2131362618;
                            Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131362618);
                            if (spinner != null) {
                                i = 2131362619;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362619);
                                if (textView3 != null) {
                                    i = 2131363481;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363481);
                                    if (textView4 != null) {
                                        // The inflated root is cast to ScrollView and passed both
                                        // as the first argument and as the last, the scrollView
                                        // field that updateResult animates.
                                        ScrollView scrollView = (ScrollView) inflate;
                                        this.binding = new FragmentFusibiliBinding((ScrollView) inflate, button, coloredSpinner, textView, textView2, imageView, spinner, textView3, textView4, scrollView);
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
        // Reached only when a required child is missing. getResourceName turns the remembered ID
        // into a readable name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the old view tree go; the next onCreateView builds a new one.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context requireContext = requireContext();
        d_2.P(requireContext, "requireContext()");
        // The formatter needs a context, so it is made here and not in the constructor.
        this.formatter = new NumberFormatter(requireContext, 1);
        FragmentFusibiliBinding fragmentFusibiliBinding = this.binding;
        d_2.N(fragmentFusibiliBinding);
        TextView textView = fragmentFusibiliBinding.secondTextview;
        // The animator wraps secondTextview, the result view. reset is called before any result
        // has been written.
        ResultAnimator resultAnimator = new ResultAnimator(textView);
        this.animation = resultAnimator;
        resultAnimator.reset();
        FragmentFusibiliBinding fragmentFusibiliBinding2 = this.binding;
        d_2.N(fragmentFusibiliBinding2);
        Spinner spinner = fragmentFusibiliBinding2.spinner;
        d_2.P(spinner, "binding.grandezzaSpinner");
        List list = this.fuses;
        // Builds one label per fuse, in list order, so a label's index equals its index in fuses.
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            FusibileAutoItem fusibileAutoItem = (FusibileAutoItem) it2.next();
            // Each label is the localised name, two spaces and the code in parentheses; a name "X"
            // with code "Y" gives "X  (Y)".
            arrayList.add(getString(fusibileAutoItem.nameRes) + "  (" + fusibileAutoItem.code + ')');
        }
        d_2.F0(spinner, arrayList);
        FragmentFusibiliBinding fragmentFusibiliBinding3 = this.binding;
        d_2.N(fragmentFusibiliBinding3);
        Spinner spinner2 = fragmentFusibiliBinding3.spinner;
        d_2.P(spinner2, "binding.grandezzaSpinner");
        d_2.Q0(spinner2, new IsolamentoListener(this, 19));
        FragmentFusibiliBinding fragmentFusibiliBinding4 = this.binding;
        d_2.N(fragmentFusibiliBinding4);
        // Starts on position 4, the fifth label, which exists only when fuses has at least five
        // entries.
        fragmentFusibiliBinding4.spinner.setSelection(4);
        FragmentFusibiliBinding fragmentFusibiliBinding5 = this.binding;
        d_2.N(fragmentFusibiliBinding5);
        fragmentFusibiliBinding5.button.setOnClickListener(new ButtonClickListener(this, 16));
    }

    public final void updateResult() {
        // Reads both spinner positions, takes the value stored for that pair and shows it
        // formatted.
        reloadActivity();
        FragmentFusibiliBinding fragmentFusibiliBinding = this.binding;
        d_2.N(fragmentFusibiliBinding);
        int selectedItemPosition = fragmentFusibiliBinding.spinner.getSelectedItemPosition();
        // The item spinner's position indexes fuses directly, which relies on the label order
        // built in onViewCreated.
        List list = ((FusibileAutoItem) this.fuses.get(selectedItemPosition)).values;
        FragmentFusibiliBinding fragmentFusibiliBinding2 = this.binding;
        d_2.N(fragmentFusibiliBinding2);
        // The colour spinner's position then indexes that item's values list. For item position 4
        // and colour position 2 it reads fuses[4].values[2], so the colour spinner must offer no
        // more positions than the chosen item has values.
        double d = ((FusibileAutoValue) list.get(fragmentFusibiliBinding2.coloreSpinner.getSelectedItemPosition())).value;
        FragmentFusibiliBinding fragmentFusibiliBinding3 = this.binding;
        d_2.N(fragmentFusibiliBinding3);
        FormatterRisultato formatterRisultato = this.formatter;
        // If throwUninitialized were to return, throw null still ends the method with a
        // NullPointerException, so the view is never updated without a formatter.
        if (formatterRisultato == null) {
            d_2.throwUninitialized("currentFormatter");
            throw null;
        }
        String strA = formatterRisultato.format(d, 3);
        fragmentFusibiliBinding3.secondTextview.setText(strA);
        ResultAnimator resultAnimator = this.animation;
        if (resultAnimator == null) {
            d_2.throwUninitialized("animationRisultati");
            throw null;
        }
        FragmentFusibiliBinding binding = this.binding;
        d_2.N(binding);
        // Runs after setText, so the animation plays over the new value.
        resultAnimator.animateResult(binding.scrollView);
    }
}
