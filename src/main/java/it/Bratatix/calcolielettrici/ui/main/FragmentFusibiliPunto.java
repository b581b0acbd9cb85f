/*
 * Shows a fuse-selection screen with one spinner choice, a fixed layout and a result line, and
 * exports that screen to a PDF. Nothing is calculated here: isValid always returns true.
 * onCreateView fills binding, onViewCreated wires the spinner and the result animator, and
 * onDestroyView clears binding again. Every method that touches the views goes through
 * checkNotNull(binding), so it only works between onCreateView and onDestroyView.
 * createPdfDocument reads the current spinner choice and result text back out of those same views.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.AppUtils;

import model.IconSettings;

import binding.FormulaBase3Binding;

import listeners.IsolamentoListener;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.ui.view.ColoredSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import pdfelements.LayoutView;
import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentFusibiliPunto extends GeneralFragmentRetma {
    /**
     * Assigned 0 in the static initializer below rather than inline.
     */
    public static final int DEFAULT_POSITION;

    /**
     * Set in onCreateView and nulled in onDestroyView; each access below is wrapped in
     * checkNotNull, so a use outside the view's lifetime fails at once instead of touching stale
     * views.
     */
    public FormulaBase3Binding binding;
    /**
     * Wraps the result text view; it is created in onViewCreated, so it exists only after the view
     * is built.
     */
    public ResultAnimator animation;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first creation, so type is set to 6 only then; on a restore the
        // code leaves whatever type the state already carries.
        if (savedInstanceState == null) {
            IconSettings iconSettings = this.state;
            // Calling getClass() on a null reference throws, so this line acts as a null check on
            // state before the write.
            iconSettings.getClass();
            iconSettings.type = 6;
        }
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{it.Bratatix.calcolielettrici.R.string.guida_fusibile_punto});
        guideContent.parametri = AppUtils.listOf(new ParametroGuida[]{new ParametroGuida(2131952218, new int[]{2131952627})});
        return guideContent;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.addTitle(pdfBuilder, getElemento().title);
        String string = getString(it.Bratatix.calcolielettrici.R.string.fusibile_punto);
        AppUtils.checkNotNullExpressionValue(string, "getString(R.string.fusibile_punto)");
        pdfBuilder.addText(string, 15);
        ColumnWidths columnWidths = new ColumnWidths(new int[]{50, 50});
        TableBuilder tableBuilder = new TableBuilder(columnWidths);
        FormulaBase3Binding formulaBase3Binding = this.binding;
        AppUtils.checkNotNull(formulaBase3Binding);
        TextView textView = (TextView) formulaBase3Binding.puntoTextview;
        AppUtils.checkNotNullExpressionValue(textView, "binding.puntoTextview");
        FormulaBase3Binding formulaBase3Binding2 = this.binding;
        AppUtils.checkNotNull(formulaBase3Binding2);
        ColoredSpinner coloredSpinner = (ColoredSpinner) formulaBase3Binding2.puntoSpinner;
        AppUtils.checkNotNullExpressionValue(coloredSpinner, "binding.puntoSpinner");
        // One row pairs the label text with the spinner's current selection.
        AppUtils.addSpinnerRow(tableBuilder, textView, coloredSpinner);
        pdfBuilder.addElement(tableBuilder, 30);
        FormulaBase3Binding formulaBase3Binding3 = this.binding;
        AppUtils.checkNotNull(formulaBase3Binding3);
        LinearLayout linearLayout = (LinearLayout) formulaBase3Binding3.layoutFusibilePunto;
        AppUtils.checkNotNullExpressionValue(linearLayout, "binding.layoutFusibilePunto");
        // The live layout is embedded through LayoutView, so the PDF shows it as it is currently
        // drawn.
        pdfBuilder.addElement(new LayoutView(linearLayout, 110, 30), 40);
        FormulaBase3Binding formulaBase3Binding4 = this.binding;
        AppUtils.checkNotNull(formulaBase3Binding4);
        TextView textView2 = (TextView) formulaBase3Binding4.risultatoPuntoTextview;
        // The same result text view and builder are passed twice, as the helper's signature
        // requires; the helper adds the result and returns the finished document.
        return PdfExporter.addResultAndBuild(textView2, "binding.risultatoPuntoTextview", pdfBuilder, textView2, pdfBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        AppUtils.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558576, viewGroup, false);
        int i = it.Bratatix.calcolielettrici.R.id.layout_fusibile_punto;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, it.Bratatix.calcolielettrici.R.id.layout_fusibile_punto);
        if (linearLayout != null) {
            i = 2131363335;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363335);
            if (imageView != null) {
                i = 2131363336;
                ColoredSpinner coloredSpinner = (ColoredSpinner) ViewBindings.findChildViewById(view, 2131363336);
                if (coloredSpinner != null) {
                    i = 2131363337;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363337);
                    if (textView != null) {
                        i = 2131363473;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363473);
                        if (textView2 != null) {
                            // The root itself is the ScrollView, and it fills both the root slot
                            // and the scroll slot of the binding.
                            ScrollView scrollView = (ScrollView) view;
                            this.binding = new FormulaBase3Binding(scrollView, linearLayout, imageView, coloredSpinner, textView, textView2, scrollView);
                            AppUtils.checkNotNullExpressionValue(scrollView, "binding.root");
                            return scrollView;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after super.onDestroyView releases the destroyed view hierarchy
        // while the fragment itself stays alive.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppUtils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FormulaBase3Binding formulaBase3Binding = this.binding;
        AppUtils.checkNotNull(formulaBase3Binding);
        TextView textView = (TextView) formulaBase3Binding.risultatoPuntoTextview;
        (this.animation = new ResultAnimator(textView)).setup();
        setLtrLayoutDirection(it.Bratatix.calcolielettrici.R.id.layout_fusibile_punto);
        FormulaBase3Binding formulaBase3Binding2 = this.binding;
        AppUtils.checkNotNull(formulaBase3Binding2);
        ColoredSpinner coloredSpinner = (ColoredSpinner) formulaBase3Binding2.puntoSpinner;
        AppUtils.checkNotNullExpressionValue(coloredSpinner, "binding.puntoSpinner");
        // The listener receives this fragment and the tag 22.
        AppUtils.setOnItemSelected(coloredSpinner, new IsolamentoListener(this, 22));
        FormulaBase3Binding formulaBase3Binding3 = this.binding;
        AppUtils.checkNotNull(formulaBase3Binding3);
        ColoredSpinner coloredSpinner2 = (ColoredSpinner) formulaBase3Binding3.puntoSpinner;
        // The getClass() call only dereferences the companion before the static colors are read.
        IconSettings.Companion.getClass();
        coloredSpinner2.setColors(IconSettings.colors);
    }
}
