/*
 * Inflates a scrolling layout, gathers its eight text views and six image views into the binding
 * field, and on request copies their texts and pictures into a PDF. The binding field is shared
 * state with a strict order. onCreateView fills it, createDocument reads it before every view it
 * touches, and onDestroyView sets it back to null. A document can therefore only be built while
 * the fragment's view exists. The PDF is built from a title, plain texts, centred text cells and
 * two-column rows that pair either two labels or two images, and then the page is finished and the
 * document built.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import columns.ColumnWidths;

import S0.d_2;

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

public final class FragmentSchemaMotoreTrifase6Morsetti extends GeneralFragmentCalcolo {
    /**
     * Assigned only by onCreateView and cleared by onDestroyView, so it is null outside that
     * window. Anything that reads it, createDocument included, must run while the view is alive.
     */
    public FragmentSchemaMotoreTrifase12MorsetiBinding binding;

    /**
     * Wraps whatever drawable the image view shows at call time, so the PDF gets the picture
     * currently on screen; the two trailing constructor arguments are left null. It then sets a
     * vertical padding of 0.2 and a border colour. Every image in createDocument goes through this
     * method, so changing these values restyles all of them together.
     */
    public static final ImageElement imageStyle(ImageView view) {
        ImageElement imageElement = new ImageElement(view.getDrawable(), null, null);
        imageElement.verticalPadding = 0.2d;
        imageElement.borderColor = -16777216;
        return imageElement;
    }

    /**
     * Builds a PDF cell directly from the text view, with padding 4 and centred alignment. Both
     * standalone cells and the label pairs inside two-column rows use it, so they share one look.
     */
    public static final TextCell textStyle(TextView view) {
        TextCell textCell = new TextCell(view);
        textCell.setPadding(4);
        textCell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        return textCell;
    }

    /**
     * Adds items to the builder strictly in call order: title, an opening text, one centred cell,
     * an image pair, then two sections that each consist of a text, a label row and an image pair.
     * The binding is re-read before each view and only exists between onCreateView and
     * onDestroyView.
     */
    @Override
    public final PdfDocument createDocument() {
        // requireContext throws if the fragment is not attached, so printing from a detached
        // fragment fails here before any builder exists.
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        // The title comes from the element held by the base class, not from any view in this
        // layout.
        PdfBuilder.addTitle(pdfBuilder, getElemento().title);
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding);
        CharSequence text = ((TextView) fragmentSchemaMotoreTrifase12MorsetiBinding.avvolgimentoSingoloTextview).getText();
        d_2.P(text, "binding.avvolgimentoSingoloTextview.text");
        // The view's current string is added as plain text. The numeric argument varies by
        // position: 15 for this opening text, 40 for the two later section texts, and 10 for every
        // element.
        pdfBuilder.addText(text, 15);
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding2 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding2);
        TextView velocitaUnicaTextview = fragmentSchemaMotoreTrifase12MorsetiBinding2.velocitaUnicaTextview;
        d_2.P(velocitaUnicaTextview, "binding.velocitaUnicaTextview");
        // This view is added as a styled cell built from the view itself rather than as plain
        // text, so it gets textStyle's padding and centring.
        pdfBuilder.addElement(textStyle(velocitaUnicaTextview), 10);
        // Each ImageDrawer row gets two column widths of 50 and receives exactly two items below
        // it.
        ImageDrawer imageDrawer = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding3 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding3);
        ImageView imageview1 = fragmentSchemaMotoreTrifase12MorsetiBinding3.imageview1;
        d_2.P(imageview1, "binding.imageview1");
        imageDrawer.add(imageStyle(imageview1));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding4 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding4);
        ImageView imageview2 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding4.imageview2;
        d_2.P(imageview2, "binding.imageview2");
        imageDrawer.add(imageStyle(imageview2));
        pdfBuilder.addElement(imageDrawer, 10);
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding5 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding5);
        CharSequence text2 = fragmentSchemaMotoreTrifase12MorsetiBinding5.avvolgimentoSingolo2Textview.getText();
        d_2.P(text2, "binding.avvolgimentoSingolo2Textview.text");
        pdfBuilder.addText(text2, 40);
        // This row holds two text cells instead of images. It is added immediately before the
        // image pair built next, using the same widths, so the label columns line up with the
        // picture columns.
        ImageDrawer imageDrawer2 = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding6 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding6);
        TextView altaVelocita1Textview = fragmentSchemaMotoreTrifase12MorsetiBinding6.altaVelocita1Textview;
        d_2.P(altaVelocita1Textview, "binding.altaVelocita1Textview");
        imageDrawer2.add(textStyle(altaVelocita1Textview));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding7 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding7);
        TextView bassaVelocita1Textview = (TextView) fragmentSchemaMotoreTrifase12MorsetiBinding7.bassaVelocita1Textview;
        d_2.P(bassaVelocita1Textview, "binding.bassaVelocita1Textview");
        imageDrawer2.add(textStyle(bassaVelocita1Textview));
        pdfBuilder.addElement(imageDrawer2, 10);
        // Image pair that follows the first label row, with the same 50/50 widths.
        ImageDrawer imageDrawer3 = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding8 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding8);
        ImageView imageview3 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding8.imageview3;
        d_2.P(imageview3, "binding.imageview3");
        imageDrawer3.add(imageStyle(imageview3));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding9 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding9);
        ImageView imageview4 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding9.imageview4;
        d_2.P(imageview4, "binding.imageview4");
        imageDrawer3.add(imageStyle(imageview4));
        pdfBuilder.addElement(imageDrawer3, 10);
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding10 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding10);
        CharSequence text3 = fragmentSchemaMotoreTrifase12MorsetiBinding10.avvolgimentoDoppioTextview.getText();
        d_2.P(text3, "binding.avvolgimentoDoppioTextview.text");
        // Second section text, also with 40. The label row and image pair after it repeat the
        // pattern of the previous section.
        pdfBuilder.addText(text3, 40);
        ImageDrawer imageDrawer4 = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding11 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding11);
        TextView altaVelocita2Textview = fragmentSchemaMotoreTrifase12MorsetiBinding11.altaVelocita2Textview;
        d_2.P(altaVelocita2Textview, "binding.altaVelocita2Textview");
        imageDrawer4.add(textStyle(altaVelocita2Textview));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding12 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding12);
        TextView bassaVelocita2Textview = (TextView) fragmentSchemaMotoreTrifase12MorsetiBinding12.bassaVelocita2Textview;
        d_2.P(bassaVelocita2Textview, "binding.bassaVelocita2Textview");
        imageDrawer4.add(textStyle(bassaVelocita2Textview));
        pdfBuilder.addElement(imageDrawer4, 10);
        ImageDrawer imageDrawer5 = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding13 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding13);
        ImageView imageview5 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding13.imageview5;
        d_2.P(imageview5, "binding.imageview5");
        imageDrawer5.add(imageStyle(imageview5));
        FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding14 = this.binding;
        d_2.N(fragmentSchemaMotoreTrifase12MorsetiBinding14);
        ImageView imageview6 = (ImageView) fragmentSchemaMotoreTrifase12MorsetiBinding14.imageview6;
        d_2.P(imageview6, "binding.imageview6");
        imageDrawer5.add(imageStyle(imageview6));
        pdfBuilder.addElement(imageDrawer5, 10);
        // Closes the page so that build can return the finished PdfDocument to the caller.
        PdfBuilder.finishPage(pdfBuilder);
        return pdfBuilder.build();
    }

    /**
     * Returns true unconditionally, so any base-class logic that checks this flag always treats
     * this fragment as printable.
     */
    @Override
    public final boolean isPrintable() {
        return true;
    }

    /**
     * Inflates the layout and then checks each required child in a fixed order. Any missing view
     * falls out of the nested ifs to the throw at the end. Only when all fourteen are found is the
     * binding built, stored and its root returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        // Passing false keeps the inflated tree detached from viewGroup; the method returns it
        // rather than adding it there itself.
        View inflate = inflater.inflate(2131558611, viewGroup, false);
        // Holds the id of the view being looked up, reported if it is missing
        int i = 2131361904;
        // i is updated before every lookup, so after a failed lookup it still holds the ID that
        // was not found. For example, if the first two text views exist but the third does not,
        // the throw below names the third one.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131361904);
        if (textView != null) {
            i = 2131361905;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131361905);
            if (textView2 != null) {
                i = 2131361973;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131361973);
                if (textView3 != null) {
                    i = 2131361974;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131361974);
                    if (textView4 != null) {
                        i = 2131361975;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131361975);
                        if (textView5 != null) {
                            i = 2131361987;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131361987);
                            if (textView6 != null) {
                                i = 2131361988;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131361988);
                                if (textView7 != null) {
                                    i = 2131362851;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362851);
                                    if (imageView != null) {
                                        i = 2131362852;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362852);
                                        if (imageView2 != null) {
                                            i = 2131362853;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362853);
                                            if (imageView3 != null) {
                                                i = 2131362854;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362854);
                                                if (imageView4 != null) {
                                                    i = 2131362855;
                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362855);
                                                    if (imageView5 != null) {
                                                        i = 2131362856;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362856);
                                                        if (imageView6 != null) {
                                                            i = 2131363979;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131363979);
                                                            if (textView8 != null) {
                                                                // The top-level element of the layout must be a
                                                                // ScrollView, or this cast throws
                                                                // ClassCastException.
                                                                ScrollView root = (ScrollView) inflate;
                                                                // The constructor takes the views positionally, in
                                                                // lookup order. Reordering either the lookups or
                                                                // these arguments would attach views to the wrong
                                                                // binding fields without any error.
                                                                FragmentSchemaMotoreTrifase12MorsetiBinding fragmentSchemaMotoreTrifase12MorsetiBinding = new FragmentSchemaMotoreTrifase12MorsetiBinding(root, textView, textView2, textView3, textView4, textView5, textView6, textView7, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, textView8);
                                                                this.binding = fragmentSchemaMotoreTrifase12MorsetiBinding;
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
        // Reached only when a lookup returned null. The stored ID is turned into its resource name
        // so the exception says which view is missing.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Drops the binding after the view is destroyed so the fragment no longer holds the old views.
     * createDocument reads this field, so it must not run after this point.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Runs after the base resume handling, on every resume rather than only the first.
     */
    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }
}
