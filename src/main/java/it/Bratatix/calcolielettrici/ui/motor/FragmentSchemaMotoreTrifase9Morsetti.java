/*
 * Inflates a scrolling layout, collects its eleven text views and eight image views into the
 * binding field, and copies their texts and pictures into a PDF on request. onCreateView writes
 * the binding and onDestroyView nulls it. createDocument reads it before every view it uses, so a
 * document can only be built while the view exists. The PDF is split into two halves, each opened
 * by a text added with 15. Subsections are headed by texts added with 20 and followed by centred
 * label cells, with images placed either in two-column rows or on their own. onResume calls
 * reloadActivity each time the fragment resumes.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import columns.ColumnWidths;

import S0.d_2;

import binding.CalcoloBinding;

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

public final class FragmentSchemaMotoreTrifase9Morsetti extends GeneralFragmentCalcolo {
    /**
     * Non-null only between onCreateView and onDestroyView. createDocument relies on that window,
     * since it reads every view through this field.
     */
    public CalcoloBinding binding;

    /**
     * Captures the image view's drawable at the moment of the call, so the PDF shows what the view
     * currently displays. The two trailing arguments stay null, and padding and border colour are
     * fixed here for every image in the document.
     */
    public static final ImageElement imageStyle(ImageView view) {
        ImageElement imageElement = new ImageElement(view.getDrawable(), null, null);
        imageElement.verticalPadding = 0.2d;
        imageElement.borderColor = -16777216;
        return imageElement;
    }

    /**
     * Makes a centred TextCell with padding 4 from the view. createDocument uses it for every
     * label, whether the label stands alone or shares a row.
     */
    public static final TextCell textStyle(TextView view) {
        TextCell textCell = new TextCell(view);
        textCell.setPadding(4);
        textCell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        return textCell;
    }

    /**
     * Items reach the builder in call order. The first half has a 15 text, then a 20 text, a
     * label, an image pair, a label and a single image, and then a second 20 text with the same
     * label, pair, label and single-image pattern. The second half has a 15 text, a 20 text, one
     * two-label row and a final image pair.
     */
    @Override
    public final PdfDocument createDocument() {
        // requireContext throws when the fragment is detached, so nothing is built in that case.
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        // The title is taken from the base class's element, not from the layout.
        PdfBuilder.addTitle(pdfBuilder, getElemento().title);
        CalcoloBinding calcoloBinding = this.binding;
        d_2.N(calcoloBinding);
        CharSequence text = ((TextView) calcoloBinding.tensioneSingolaTextview).getText();
        d_2.P(text, "binding.tensioneSingolaTextview.text");
        // Texts added with 15 open the two halves of the document, while those added with 20 head
        // the subsections inside them.
        pdfBuilder.addText(text, 15);
        CalcoloBinding calcoloBinding2 = this.binding;
        d_2.N(calcoloBinding2);
        CharSequence text2 = ((TextView) calcoloBinding2.avvolgimentoSingoloTextview).getText();
        d_2.P(text2, "binding.avvolgimentoSingoloTextview.text");
        pdfBuilder.addText(text2, 20);
        CalcoloBinding calcoloBinding3 = this.binding;
        d_2.N(calcoloBinding3);
        TextView bassaVelocita1Textview = (TextView) calcoloBinding3.bassaVelocita1Textview;
        d_2.P(bassaVelocita1Textview, "binding.bassaVelocita1Textview");
        // A standalone centred cell placed just before the image pair that follows it.
        pdfBuilder.addElement(textStyle(bassaVelocita1Textview), 10);
        // Two columns of width 50; exactly two images are added before the row goes to the
        // builder.
        ImageDrawer imageDrawer = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
        CalcoloBinding calcoloBinding4 = this.binding;
        d_2.N(calcoloBinding4);
        ImageView imageView1 = (ImageView) calcoloBinding4.imageView1;
        d_2.P(imageView1, "binding.imageView1");
        imageDrawer.add(imageStyle(imageView1));
        CalcoloBinding calcoloBinding5 = this.binding;
        d_2.N(calcoloBinding5);
        ImageView imageView2 = (ImageView) calcoloBinding5.imageView2;
        d_2.P(imageView2, "binding.imageView2");
        imageDrawer.add(imageStyle(imageView2));
        pdfBuilder.addElement(imageDrawer, 10);
        CalcoloBinding calcoloBinding6 = this.binding;
        d_2.N(calcoloBinding6);
        TextView altaVelocita1Textview = calcoloBinding6.altaVelocita1Textview;
        d_2.P(altaVelocita1Textview, "binding.altaVelocita1Textview");
        // Another standalone label, this time followed by a single image instead of a pair.
        pdfBuilder.addElement(textStyle(altaVelocita1Textview), 10);
        CalcoloBinding calcoloBinding7 = this.binding;
        d_2.N(calcoloBinding7);
        ImageView imageView3 = (ImageView) calcoloBinding7.imageView3;
        d_2.P(imageView3, "binding.imageView3");
        // Unlike the pairs, this image goes straight to the builder rather than into an
        // ImageDrawer, so it shares its entry with no second picture.
        pdfBuilder.addElement(imageStyle(imageView3), 10);
        CalcoloBinding calcoloBinding8 = this.binding;
        d_2.N(calcoloBinding8);
        CharSequence text3 = ((TextView) calcoloBinding8.avvolgimentoDoppioTextview).getText();
        d_2.P(text3, "binding.avvolgimentoDoppioTextview.text");
        // Second subsection of the first half: label, image pair (imageView4 and imageView5),
        // label, then the single imageView6.
        pdfBuilder.addText(text3, 20);
        CalcoloBinding calcoloBinding9 = this.binding;
        d_2.N(calcoloBinding9);
        TextView bassaVelocita2Textview = (TextView) calcoloBinding9.bassaVelocita2Textview;
        d_2.P(bassaVelocita2Textview, "binding.bassaVelocita2Textview");
        pdfBuilder.addElement(textStyle(bassaVelocita2Textview), 10);
        ImageDrawer imageDrawer2 = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
        CalcoloBinding calcoloBinding10 = this.binding;
        d_2.N(calcoloBinding10);
        ImageView imageView4 = (ImageView) calcoloBinding10.imageView4;
        d_2.P(imageView4, "binding.imageView4");
        imageDrawer2.add(imageStyle(imageView4));
        CalcoloBinding calcoloBinding11 = this.binding;
        d_2.N(calcoloBinding11);
        ImageView imageView5 = (ImageView) calcoloBinding11.imageView5;
        d_2.P(imageView5, "binding.imageView5");
        imageDrawer2.add(imageStyle(imageView5));
        pdfBuilder.addElement(imageDrawer2, 10);
        CalcoloBinding calcoloBinding12 = this.binding;
        d_2.N(calcoloBinding12);
        TextView altaVelocita2Textview = calcoloBinding12.altaVelocita2Textview;
        d_2.P(altaVelocita2Textview, "binding.altaVelocita2Textview");
        pdfBuilder.addElement(textStyle(altaVelocita2Textview), 10);
        CalcoloBinding calcoloBinding13 = this.binding;
        d_2.N(calcoloBinding13);
        ImageView imageView6 = (ImageView) calcoloBinding13.imageView6;
        d_2.P(imageView6, "binding.imageView6");
        // Single image closing the first half, added directly like imageView3.
        pdfBuilder.addElement(imageStyle(imageView6), 10);
        CalcoloBinding calcoloBinding14 = this.binding;
        d_2.N(calcoloBinding14);
        CharSequence text4 = ((TextView) calcoloBinding14.tensioneDoppiaTextview).getText();
        d_2.P(text4, "binding.tensioneDoppiaTextview.text");
        // Opens the second half with the same 15 used for the document's first text.
        pdfBuilder.addText(text4, 15);
        CalcoloBinding calcoloBinding15 = this.binding;
        d_2.N(calcoloBinding15);
        CharSequence text5 = calcoloBinding15.avvolgimentoDoppio2Textview.getText();
        d_2.P(text5, "binding.avvolgimentoDoppio2Textview.text");
        pdfBuilder.addText(text5, 20);
        // In this half the two labels share one two-column row instead of being separate cells.
        // The image pair built next uses the same 50/50 widths, so the columns line up.
        ImageDrawer imageDrawer3 = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
        CalcoloBinding calcoloBinding16 = this.binding;
        d_2.N(calcoloBinding16);
        TextView bassaTensioneTextview = (TextView) calcoloBinding16.bassaTensioneTextview;
        d_2.P(bassaTensioneTextview, "binding.bassaTensioneTextview");
        imageDrawer3.add(textStyle(bassaTensioneTextview));
        CalcoloBinding calcoloBinding17 = this.binding;
        d_2.N(calcoloBinding17);
        TextView altaTensioneTextview = calcoloBinding17.altaTensioneTextview;
        d_2.P(altaTensioneTextview, "binding.altaTensioneTextview");
        imageDrawer3.add(textStyle(altaTensioneTextview));
        pdfBuilder.addElement(imageDrawer3, 10);
        ImageDrawer imageDrawer4 = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
        CalcoloBinding calcoloBinding18 = this.binding;
        d_2.N(calcoloBinding18);
        ImageView imageView7 = (ImageView) calcoloBinding18.imageView7;
        d_2.P(imageView7, "binding.imageView7");
        imageDrawer4.add(imageStyle(imageView7));
        CalcoloBinding calcoloBinding19 = this.binding;
        d_2.N(calcoloBinding19);
        ImageView imageView8 = (ImageView) calcoloBinding19.imageView8;
        d_2.P(imageView8, "binding.imageView8");
        imageDrawer4.add(imageStyle(imageView8));
        pdfBuilder.addElement(imageDrawer4, 10);
        // Ends the page so that build can hand the completed PdfDocument to the caller.
        PdfBuilder.finishPage(pdfBuilder);
        return pdfBuilder.build();
    }

    /**
     * Always true, so any base-class check of this flag finds the fragment printable.
     */
    @Override
    public final boolean isPrintable() {
        return true;
    }

    /**
     * Inflates the layout and checks its nineteen required children one at a time. The nested ifs
     * fall through to the throw on the first null. The binding is created and stored only after
     * every lookup succeeds, and its root is then returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        // With attachToRoot false the inflated tree is not added to viewGroup here; it is returned
        // for the fragment to show.
        View inflate = inflater.inflate(2131558612, viewGroup, false);
        // Holds the id of the view being looked up, reported if it is missing
        int i = 2131361903;
        // i is set before each lookup and left unchanged on failure. For example, if all eleven
        // text views are found but the first image view is missing, i holds that image view's ID
        // when control reaches the throw.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131361903);
        if (textView != null) {
            i = 2131361904;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131361904);
            if (textView2 != null) {
                i = 2131361905;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131361905);
                if (textView3 != null) {
                    i = 2131361972;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131361972);
                    if (textView4 != null) {
                        i = 2131361973;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131361973);
                        if (textView5 != null) {
                            i = 2131361975;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131361975);
                            if (textView6 != null) {
                                i = 2131361986;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131361986);
                                if (textView7 != null) {
                                    i = 2131361987;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131361987);
                                    if (textView8 != null) {
                                        i = 2131361988;
                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131361988);
                                        if (textView9 != null) {
                                            i = 2131362841;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362841);
                                            if (imageView != null) {
                                                i = 2131362842;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362842);
                                                if (imageView2 != null) {
                                                    i = 2131362843;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362843);
                                                    if (imageView3 != null) {
                                                        i = 2131362844;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362844);
                                                        if (imageView4 != null) {
                                                            i = 2131362845;
                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362845);
                                                            if (imageView5 != null) {
                                                                i = 2131362846;
                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362846);
                                                                if (imageView6 != null) {
                                                                    i = 2131362847;
                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362847);
                                                                    if (imageView7 != null) {
                                                                        i = 2131362848;
                                                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362848);
                                                                        if (imageView8 != null) {
                                                                            i = 2131363700;
                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, 2131363700);
                                                                            if (textView10 != null) {
                                                                                i = 2131363721;
                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, 2131363721);
                                                                                if (textView11 != null) {
                                                                                    // Requires the layout's top-level element to be a
                                                                                    // ScrollView; any other root type makes this cast
                                                                                    // throw ClassCastException.
                                                                                    ScrollView root = (ScrollView) inflate;
                                                                                    // Arguments are positional and follow the lookup
                                                                                    // order. Moving one lookup or argument would
                                                                                    // silently bind a view to the wrong field, and
                                                                                    // createDocument would then print the wrong text or
                                                                                    // picture.
                                                                                    CalcoloBinding calcoloBinding = new CalcoloBinding(root, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, textView10, textView11);
                                                                                    this.binding = calcoloBinding;
                                                                                    d_2.P(root, "binding.root");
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
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup. The stored ID is resolved to its resource name so
        // the error states which view was absent.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears the binding when the view is destroyed so the old views are released. createDocument
     * must not run after this.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Calls reloadActivity after the base handling, every time the fragment resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }
}
