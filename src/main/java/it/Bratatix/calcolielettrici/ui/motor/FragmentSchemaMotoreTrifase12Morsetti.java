/*
 * Shows the wiring diagrams for a three-phase motor with twelve terminals and exports them to a
 * PDF. onCreateView binds six text views and eight images. createPdfDocument walks them in a fixed
 * order: the single-polarity heading and single-speed caption with two rows of two images, then
 * the double-polarity heading, the double-winding caption, the low-speed caption with two images
 * and the high-speed caption with two images. The two static helpers give every image a thin
 * border and every caption padding and centred alignment. calculate has nothing to compute, and
 * onResume calls resetView on each resume.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import columns.ColumnWidths;

import helpers.Helpers;

import databinding.FragmentSchemaMotoreTrifase12MorsetiBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;

import u1.ImageDrawer;
import u1.ImageElement;
import pdfelements.TextCell;

import pdf.PdfBuilder;

/**
 * The only field is the binding, so the PDF content depends entirely on what the layout's views
 * hold when createPdfDocument runs.
 */
public final class FragmentSchemaMotoreTrifase12Morsetti extends GeneralFragmentCalcolo {

    /**
     * Set in onCreateView and cleared in onDestroyView. createPdfDocument fails at
     * Helpers.checkNotNull if it is called while this is null.
     */
    public FragmentSchemaMotoreTrifase12MorsetiBinding binding;

    public FragmentSchemaMotoreTrifase12Morsetti() {}

    /**
     * Wraps the drawable the image view currently shows in an ImageElement, passing null for the
     * other two constructor arguments, then sets a 0.2 border width and a fixed border color. The
     * drawable is taken at call time, so the PDF uses whatever the view displays then.
     */
    public static final ImageElement createImageStyle(ImageView view) {
        ImageElement imageElement = new ImageElement(view.getDrawable(), null, null);
        imageElement.borderWidth = 0.2;
        imageElement.borderColor = -16777216;
        return imageElement;
    }

    /**
     * Turns a caption view into a PDF text cell with padding of 4 and centred text, so every
     * caption exported through here shares one style.
     */
    public static final TextCell createTextStyle(TextView view) {
        TextCell textCell = new TextCell(view);
        textCell.setPadding(4);
        textCell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        return textCell;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        Helpers.checkNotNullExpressionValue(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.addTitle(pdfBuilder, getElemento().title);
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding);
        // The two polarity headings go in as plain text through addText. The other captions go
        // through createTextStyle, so only those get padding and centring.
        CharSequence text = ((TextView) fragmentSchemaMotoreTrifase12MorsetiBinding.unicaPolaritaTextview).getText();
        Helpers.checkNotNullExpressionValue(text, "binding.unicaPolaritaTextview.text");
        pdfBuilder.addText(text, 15);
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding2 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding2);
        final TextView unicaVelocitaTextview = fragmentSchemaMotoreTrifase12MorsetiBinding2.unicaVelocitaTextview;
        Helpers.checkNotNullExpressionValue(unicaVelocitaTextview, "binding.unicaVelocitaTextview");
        pdfBuilder.addElement(createTextStyle(unicaVelocitaTextview), 10);
        // Each ImageDrawer gets two equal widths of 50, placing its two images side by side:
        // images 1 and 2 here, then 3 and 4 in the next drawer.
        final int[] iArr = {50, 50};
        final ColumnWidths columnWidths = new ColumnWidths(iArr);
        final ImageDrawer imageDrawer = new ImageDrawer(columnWidths);
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding3 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding3);
        final ImageView imageView1 = fragmentSchemaMotoreTrifase12MorsetiBinding3.imageView1;
        Helpers.checkNotNullExpressionValue(imageView1, "binding.imageView1");
        imageDrawer.addCell(createImageStyle(imageView1));
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding4 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding4);
        final ImageView imageView2 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding4.imageView2;
        Helpers.checkNotNullExpressionValue(imageView2, "binding.imageView2");
        imageDrawer.addCell(createImageStyle(imageView2));
        pdfBuilder.addElement(imageDrawer, 10);
        final int[] iArr2 = {50, 50};
        final ColumnWidths columnWidths2 = new ColumnWidths(iArr2);
        final ImageDrawer imageDrawer2 = new ImageDrawer(columnWidths2);
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding5 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding5);
        final ImageView imageView3 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding5.imageView3;
        Helpers.checkNotNullExpressionValue(imageView3, "binding.imageView3");
        imageDrawer2.addCell(createImageStyle(imageView3));
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding6 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding6);
        final ImageView imageView4 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding6.imageView4;
        Helpers.checkNotNullExpressionValue(imageView4, "binding.imageView4");
        imageDrawer2.addCell(createImageStyle(imageView4));
        pdfBuilder.addElement(imageDrawer2, 10);
        // Second half of the report: the double-polarity heading, then the double-winding caption
        // ahead of the low-speed and high-speed diagram pairs.
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding7 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding7);
        CharSequence text2 = fragmentSchemaMotoreTrifase12MorsetiBinding7.doppiaPolaritaTextview.getText();
        Helpers.checkNotNullExpressionValue(text2, "binding.doppiaPolaritaTextview.text");
        pdfBuilder.addText(text2, 15);
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding8 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding8);
        final TextView doppioAvvolgimentoTextview = fragmentSchemaMotoreTrifase12MorsetiBinding8.doppioAvvolgimentoTextview;
        Helpers.checkNotNullExpressionValue(doppioAvvolgimentoTextview, "binding.doppioAvvolgimentoTextview");
        pdfBuilder.addElement(createTextStyle(doppioAvvolgimentoTextview), 10);
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding9 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding9);
        final TextView bassaVelocitaTextview = fragmentSchemaMotoreTrifase12MorsetiBinding9.bassaVelocitaTextview;
        Helpers.checkNotNullExpressionValue(bassaVelocitaTextview, "binding.bassaVelocitaTextview");
        pdfBuilder.addElement(createTextStyle(bassaVelocitaTextview), 10);
        final int[] iArr3 = {50, 50};
        final ColumnWidths columnWidths3 = new ColumnWidths(iArr3);
        // Low-speed pair, images 5 and 6, placed right after the low-speed caption.
        final ImageDrawer imageDrawer3 = new ImageDrawer(columnWidths3);
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding10 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding10);
        final ImageView imageView5 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding10.imageView5;
        Helpers.checkNotNullExpressionValue(imageView5, "binding.imageView5");
        imageDrawer3.addCell(createImageStyle(imageView5));
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding11 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding11);
        final ImageView imageView6 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding11.imageView6;
        Helpers.checkNotNullExpressionValue(imageView6, "binding.imageView6");
        imageDrawer3.addCell(createImageStyle(imageView6));
        pdfBuilder.addElement(imageDrawer3, 10);
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding12 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding12);
        final TextView altaVelocitaTextview = fragmentSchemaMotoreTrifase12MorsetiBinding12.altaVelocitaTextview;
        Helpers.checkNotNullExpressionValue(altaVelocitaTextview, "binding.altaVelocitaTextview");
        pdfBuilder.addElement(createTextStyle(altaVelocitaTextview), 10);
        final int[] iArr4 = {50, 50};
        final ColumnWidths columnWidths4 = new ColumnWidths(iArr4);
        // High-speed pair, images 7 and 8, placed after the high-speed caption and before the
        // footer.
        final ImageDrawer imageDrawer4 = new ImageDrawer(columnWidths4);
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding13 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding13);
        final ImageView imageView7 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding13.imageView7;
        Helpers.checkNotNullExpressionValue(imageView7, "binding.imageView7");
        imageDrawer4.addCell(createImageStyle(imageView7));
        final FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding14 = this.binding;
        Helpers.checkNotNull(fragmentSchemaMotoreTrifase12MorsetiBinding14);
        final ImageView imageView8 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding14.imageView8;
        Helpers.checkNotNullExpressionValue(imageView8, "binding.imageView8");
        imageDrawer4.addCell(createImageStyle(imageView8));
        pdfBuilder.addElement(imageDrawer4, 10);
        PdfBuilder.addFooter(pdfBuilder);
        return pdfBuilder.build();
    }

    @Override
    public final boolean calculate() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Helpers.checkNotNullParameter(layoutInflater, "inflater");
        final View inflate = layoutInflater.inflate(2131558610, viewGroup, false);
        int i = 2131361906;
        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131361906);
        if (textView != null) {
            i = 2131361989;
            final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131361989);
            if (textView2 != null) {
                i = 2131362280;
                final TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362280);
                if (textView3 != null) {
                    i = 2131362281;
                    final TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131362281);
                    if (textView4 != null) {
                        i = 2131362841;
                        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362841);
                        if (imageView != null) {
                            i = 2131362842;
                            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362842);
                            if (imageView2 != null) {
                                i = 2131362843;
                                final ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362843);
                                if (imageView3 != null) {
                                    i = 2131362844;
                                    final ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362844);
                                    if (imageView4 != null) {
                                        i = 2131362845;
                                        final ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362845);
                                        if (imageView5 != null) {
                                            i = 2131362846;
                                            final ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362846);
                                            if (imageView6 != null) {
                                                i = 2131362847;
                                                final ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362847);
                                                if (imageView7 != null) {
                                                    i = 2131362848;
                                                    final ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362848);
                                                    if (imageView8 != null) {
                                                        i = 2131363947;
                                                        final TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363947);
                                                        if (textView5 != null) {
                                                            i = 2131363948;
                                                            final TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131363948);
                                                            if (textView6 != null) {
                                                                // The inflated root is cast to ScrollView, so the
                                                                // layout's top view must be one, or this cast
                                                                // throws.
                                                                final ScrollView root = (ScrollView) inflate;
                                                                this.binding = new FragmentSchemaMotoreTrifase12MorsetiBinding(root, textView, textView2, textView3, textView4, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, textView5, textView6);
                                                                Helpers.checkNotNullExpressionValue(root, "binding.root");
                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resetView();
    }
}
