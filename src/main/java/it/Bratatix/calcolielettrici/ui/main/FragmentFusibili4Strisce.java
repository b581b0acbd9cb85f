/*
 * Turns the four color bands of a fuse marking into a time value and shows it with one of two
 * labels, R.string.veloce or R.string.ritardato. Each of the four colored spinners is paired with
 * a band image and wired through setSpinnerListener. calculateTime reads the digits and multiplier
 * index from the state inherited from GeneralFragmentRetma, and the fourth spinner's position
 * picks the label. onCreate fixes the state's mode, onCreateView builds the binding, and
 * onViewCreated wires the spinners, palettes and button. createPdfDocument exports the band table,
 * the band image strip and the current result.
 */
package it.Bratatix.calcolielettrici.ui.main;

import formatting.NumberFormatter;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import model.IconSettings;
import calcoli.TypeSwitchMap;

import binding.FragmentPotenzaMotoreBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ButtonClickListener;
import fragments.FusibiliCompanion;

import colors.BandColorSet;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.view.ColoredSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import pdfelements.LayoutView;
import table.TableBuilder;

import v0.ComponentTypeMapper;

import pdf.PdfBuilder;

import animation.ResultAnimator;

/**
 * The state fields mode, tens, units and multiplierIndex, plus the palettes, come from
 * GeneralFragmentRetma. This class sets mode in onCreate, resets the second band's palette, and
 * otherwise only reads the state.
 */
public final class FragmentFusibili4Strisce extends GeneralFragmentRetma {
    public static final FusibiliCompanion Companion = new FusibiliCompanion();
    /**
     * Valid only between onCreateView and onDestroyView. Every access re-reads this field and
     * checks it with Utils.checkNotNull.
     */
    public FragmentPotenzaMotoreBinding binding;
    /**
     * Created in onViewCreated. calculateTime throws if it is still null.
     */
    public ResultAnimator animationRisultati;

    /**
     * Always returns true, because calculateTime has no rejected-input path. The menu action
     * therefore counts as handled unless an exception escapes.
     */
    @Override
    public final boolean calculateFromMenu() {
        calculateTime();
        return true;
    }

    /**
     * Builds a PDF with the title, a heading line, a two-column table (widths 50 and 50), the band
     * image strip and then the current result text. The table has one row per band, holding its
     * label and its colored spinner. Everything is read from the live views, so the export mirrors
     * what is currently on screen.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.setTitle(pdfBuilder, getElemento().titolo);
        String string = getString(R.string.fusibile_4_strisce);
        Utils.checkNotNullExpressionValue(string, "getString(R.string.fusibile_4_strisce)");
        pdfBuilder.addText(string, 15);
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 50}));
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding);
        TextView textView = fragmentPotenzaMotoreBinding.fascia1Textview;
        Utils.checkNotNullExpressionValue(textView, "binding.fascia1Textview");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding2 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding2);
        ColoredSpinner coloredSpinner = (ColoredSpinner) fragmentPotenzaMotoreBinding2.fascia1Spinner;
        Utils.checkNotNullExpressionValue(coloredSpinner, "binding.fascia1Spinner");
        // Rows are added in band order 1 to 4, the same order as the image strip added below.
        Utils.addColoredRow(tableBuilder, textView, coloredSpinner);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding3 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding3);
        TextView textView2 = fragmentPotenzaMotoreBinding3.fascia2Textview;
        Utils.checkNotNullExpressionValue(textView2, "binding.fascia2Textview");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding4 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding4);
        ColoredSpinner coloredSpinner2 = (ColoredSpinner) fragmentPotenzaMotoreBinding4.fascia2Spinner;
        Utils.checkNotNullExpressionValue(coloredSpinner2, "binding.fascia2Spinner");
        Utils.addColoredRow(tableBuilder, textView2, coloredSpinner2);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding5 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding5);
        TextView textView3 = fragmentPotenzaMotoreBinding5.fascia3Textview;
        Utils.checkNotNullExpressionValue(textView3, "binding.fascia3Textview");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding6 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding6);
        ColoredSpinner coloredSpinner3 = (ColoredSpinner) fragmentPotenzaMotoreBinding6.fascia3Spinner;
        Utils.checkNotNullExpressionValue(coloredSpinner3, "binding.fascia3Spinner");
        Utils.addColoredRow(tableBuilder, textView3, coloredSpinner3);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding7 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding7);
        TextView textView4 = fragmentPotenzaMotoreBinding7.fascia4Textview;
        Utils.checkNotNullExpressionValue(textView4, "binding.fascia4Textview");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding8 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding8);
        ColoredSpinner coloredSpinner4 = (ColoredSpinner) fragmentPotenzaMotoreBinding8.fascia4Spinner;
        Utils.checkNotNullExpressionValue(coloredSpinner4, "binding.fascia4Spinner");
        Utils.addColoredRow(tableBuilder, textView4, coloredSpinner4);
        pdfBuilder.add(tableBuilder, 30);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding9 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding9);
        LinearLayout linearLayout = (LinearLayout) fragmentPotenzaMotoreBinding9.layoutFusibileFasce;
        Utils.checkNotNullExpressionValue(linearLayout, "binding.layoutFusibileFasce");
        // The strip is captured from layoutFusibileFasce with the sizes 200 and 30. onViewCreated
        // applies setLtrLayoutDirection to this layout.
        pdfBuilder.add(new LayoutView(linearLayout, 200, 30), 40);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding10 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding10);
        TextView risultatoTextview = fragmentPotenzaMotoreBinding10.risultatoTextview;
        return PdfExporter.createDocument(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    /**
     * The help page has a description plus four parameter entries. The first two entries share the
     * same explanation resource, while the other two each have their own.
     */
    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952724});
        guideContent.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131953824, new int[]{2131952605}),
                new ParametroGuida(2131953962, new int[]{2131952605}),
                new ParametroGuida(2131954156, new int[]{2131952811}),
                new ParametroGuida(2131953852, new int[]{2131953004})});
        return guideContent;
    }

    /**
     * Sets the state's mode to 6 only on a fresh start. When a saved instance exists, the
     * assignment is skipped and mode is left untouched here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            this.state.mode = 6;
        }
    }

    /**
     * Inflates the layout and looks up fifteen child views: the button, an image, spinner and
     * label for each of the four bands, the band layout and the result view. i holds the id of the
     * view being looked up, so the NullPointerException names the first one that is missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_fusibili_4_strisce, container, false);
        int i = R.id.calcola_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.calcola_button);
        if (button != null) {
            i = R.id.fascia_1_imageview;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.fascia_1_imageview);
            if (imageView != null) {
                i = R.id.fascia_1_spinner;
                ColoredSpinner coloredSpinner = (ColoredSpinner) ViewBindings.findChildViewById(inflate, R.id.fascia_1_spinner);
                if (coloredSpinner != null) {
                    i = R.id.fascia_1_textview;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.fascia_1_textview);
                    if (textView != null) {
                        i = R.id.fascia_2_imageview;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.fascia_2_imageview);
                        if (imageView2 != null) {
                            i = R.id.fascia_2_spinner;
                            ColoredSpinner coloredSpinner2 = (ColoredSpinner) ViewBindings.findChildViewById(inflate, R.id.fascia_2_spinner);
                            if (coloredSpinner2 != null) {
                                i = R.id.fascia_2_textview;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fascia_2_textview);
                                if (textView2 != null) {
                                    i = R.id.fascia_3_imageview;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.fascia_3_imageview);
                                    if (imageView3 != null) {
                                        i = R.id.fascia_3_spinner;
                                        ColoredSpinner coloredSpinner3 = (ColoredSpinner) ViewBindings.findChildViewById(inflate, R.id.fascia_3_spinner);
                                        if (coloredSpinner3 != null) {
                                            i = R.id.fascia_3_textview;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fascia_3_textview);
                                            if (textView3 != null) {
                                                i = R.id.fascia_4_imageview;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.fascia_4_imageview);
                                                if (imageView4 != null) {
                                                    i = R.id.fascia_4_spinner;
                                                    ColoredSpinner coloredSpinner4 = (ColoredSpinner) ViewBindings.findChildViewById(inflate, R.id.fascia_4_spinner);
                                                    if (coloredSpinner4 != null) {
                                                        i = R.id.fascia_4_textview;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fascia_4_textview);
                                                        if (textView4 != null) {
                                                            i = R.id.layout_fusibile_fasce;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_fusibile_fasce);
                                                            if (linearLayout != null) {
                                                                i = R.id.risultato_textview;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.risultato_textview);
                                                                if (textView5 != null) {
                                                                    // The root ScrollView is passed both as the binding
                                                                    // root and as its scrollView field, which
                                                                    // calculateTime animates.
                                                                    FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding = new FragmentPotenzaMotoreBinding((ScrollView) inflate, button, imageView, coloredSpinner, textView, imageView2, coloredSpinner2, textView2, imageView3, coloredSpinner3, textView3, imageView4, coloredSpinner4, textView4, linearLayout, textView5, (ScrollView) inflate);
                                                                    this.binding = fragmentPotenzaMotoreBinding;
                                                                    ScrollView root = fragmentPotenzaMotoreBinding.getRoot();
                                                                    Utils.checkNotNullExpressionValue(root, "binding.root");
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Clears the binding after the view is destroyed, so later reads find null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Wires the view in order: the result animator, left-to-right direction for the band strip,
     * one listener per spinner paired with its image and band number 1 to 4, then each spinner's
     * palette, and finally the calculate button.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding);
        TextView textView = fragmentPotenzaMotoreBinding.risultatoTextview;
        ResultAnimator resultAnimator = new ResultAnimator(textView);
        this.animationRisultati = resultAnimator;
        resultAnimator.setup();
        setLtrLayoutDirection(R.id.layout_fusibile_fasce);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding2 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding2);
        ColoredSpinner coloredSpinner = (ColoredSpinner) fragmentPotenzaMotoreBinding2.fascia1Spinner;
        Utils.checkNotNullExpressionValue(coloredSpinner, "binding.fascia1Spinner");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding3 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding3);
        ImageView imageView = (ImageView) fragmentPotenzaMotoreBinding3.fascia1Imageview;
        Utils.checkNotNullExpressionValue(imageView, "binding.fascia1Imageview");
        // Every band gets the same call shape: its spinner, its image view, its band number and
        // false.
        setSpinnerListener(coloredSpinner, imageView, 1, false);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding4 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding4);
        ColoredSpinner coloredSpinner2 = (ColoredSpinner) fragmentPotenzaMotoreBinding4.fascia2Spinner;
        Utils.checkNotNullExpressionValue(coloredSpinner2, "binding.fascia2Spinner");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding5 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding5);
        ImageView imageView2 = (ImageView) fragmentPotenzaMotoreBinding5.fascia2Imageview;
        Utils.checkNotNullExpressionValue(imageView2, "binding.fascia2Imageview");
        setSpinnerListener(coloredSpinner2, imageView2, 2, false);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding6 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding6);
        ColoredSpinner coloredSpinner3 = (ColoredSpinner) fragmentPotenzaMotoreBinding6.fascia3Spinner;
        Utils.checkNotNullExpressionValue(coloredSpinner3, "binding.fascia3Spinner");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding7 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding7);
        ImageView imageView3 = (ImageView) fragmentPotenzaMotoreBinding7.fascia3Imageview;
        Utils.checkNotNullExpressionValue(imageView3, "binding.fascia3Imageview");
        setSpinnerListener(coloredSpinner3, imageView3, 3, false);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding8 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding8);
        ColoredSpinner coloredSpinner4 = (ColoredSpinner) fragmentPotenzaMotoreBinding8.fascia4Spinner;
        Utils.checkNotNullExpressionValue(coloredSpinner4, "binding.fascia4Spinner");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding9 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding9);
        ImageView imageView4 = (ImageView) fragmentPotenzaMotoreBinding9.fascia4Imageview;
        Utils.checkNotNullExpressionValue(imageView4, "binding.fascia4Imageview");
        setSpinnerListener(coloredSpinner4, imageView4, 4, false);
        // Bands 1, 3 and 4 take their palettes from the state's fascia1Colors, fascia3Colors and
        // fascia4Colors.
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding10 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding10);
        ((ColoredSpinner) fragmentPotenzaMotoreBinding10.fascia1Spinner).setColors(this.state.fascia1Colors());
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding11 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding11);
        ColoredSpinner coloredSpinner5 = (ColoredSpinner) fragmentPotenzaMotoreBinding11.fascia2Spinner;
        // Band 2 is handled differently: its palette is first reset in the state, then the spinner
        // receives IconSettings.DEFAULT_COLORS directly rather than a palette read from the state.
        this.state.resetFascia2Colors();
        coloredSpinner5.setColors(IconSettings.DEFAULT_COLORS);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding12 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding12);
        ((ColoredSpinner) fragmentPotenzaMotoreBinding12.fascia3Spinner).setColors(this.state.fascia3Colors());
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding13 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding13);
        ((ColoredSpinner) fragmentPotenzaMotoreBinding13.fascia4Spinner).setColors(this.state.fascia4Colors());
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding14 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding14);
        ((Button) fragmentPotenzaMotoreBinding14.calcolaButton).setOnClickListener(new ButtonClickListener(this, 15));
    }

    /**
     * Maps a band color to its drawable by comparing it with the ten IconSettings color constants
     * through Utils.areEqual, and the first match wins. Any other color returns 0, which is never
     * a valid resource id. Example: IconSettings.ROSSO returns R.drawable.rosso.
     */
    @Override
    public final int getIconResId(BandColorSet color) {
        if (Utils.areEqual(color, IconSettings.NERO)) {
            return R.drawable.nero;
        }
        if (Utils.areEqual(color, IconSettings.MARRONE)) {
            return R.drawable.marrone;
        }
        if (Utils.areEqual(color, IconSettings.ROSSO)) {
            return R.drawable.rosso;
        }
        if (Utils.areEqual(color, IconSettings.ARANCIO)) {
            return R.drawable.arancio;
        }
        if (Utils.areEqual(color, IconSettings.GIALLO)) {
            return R.drawable.giallo;
        }
        if (Utils.areEqual(color, IconSettings.VERDE)) {
            return R.drawable.verde;
        }
        if (Utils.areEqual(color, IconSettings.BLU)) {
            return R.drawable.blu;
        }
        if (Utils.areEqual(color, IconSettings.VIOLA)) {
            return R.drawable.viola;
        }
        if (Utils.areEqual(color, IconSettings.GRIGIO)) {
            return R.drawable.grigio;
        }
        if (Utils.areEqual(color, IconSettings.BIANCO)) {
            return R.drawable.bianco;
        }
        return 0;
    }

    /**
     * Computes and shows a result every time it is called, because there is no validation step and
     * any state produces some text.
     */
    public final void calculateTime() {
        reloadActivity();
        IconSettings state = this.state;
        int mode = state.mode;
        int time;
        // The mode is translated through ComponentTypeMapper.ordinal and then the
        // TypeSwitchMap.MODES table. Only an entry of 6 computes a time. Every other entry leaves
        // time at 0, and the result is then formatted from 0.
        switch (TypeSwitchMap.MODES[ComponentTypeMapper.ordinal(mode)]) {
            case 6:
                // tens × 10 + units is scaled by the multiplier table entry, all in int
                // arithmetic. Example: tens 4, units 7 and a multiplier entry of 10 give (40 + 7)
                // × 10 = 470.
                time = (state.tens * 10 + state.units) * IconSettings.MULTIPLIERS[state.multiplierIndex];
                break;
            default:
                time = 0;
                break;
        }
        // The label defaults to R.string.veloce and switches to R.string.ritardato only when the
        // fourth band spinner is at position 1. Every other position keeps the default.
        String mString = getString(R.string.veloce);
        Utils.checkNotNullExpressionValue(mString, "getString(R.string.veloce)");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding);
        if (((ColoredSpinner) fragmentPotenzaMotoreBinding.fascia4Spinner).getSelectedItemPosition() == 1) {
            mString = getString(R.string.ritardato);
            Utils.checkNotNullExpressionValue(mString, "getString(R.string.ritardato)");
        }
        // Dividing by the double 1000.0 keeps the fractional part, so 470 becomes 0.47 and 2500
        // becomes 2.5.
        double tempo = time / 1000.0;
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        String mStringTempo = new NumberFormatter(context, 1).format(tempo, 3);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding2 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding2);
        // The result text is the formatted value and the label, joined by two spaces, a hyphen and
        // two spaces.
        fragmentPotenzaMotoreBinding2.risultatoTextview.setText(String.format("%s  -  %s", Arrays.copyOf(new Object[]{mStringTempo, mString}, 2)));
        // This requires onViewCreated to have run. A null animator is reported as an uninitialized
        // property, and the throw null ends the branch.
        ResultAnimator resultAnimator = this.animationRisultati;
        if (resultAnimator == null) {
            Utils.throwUninitializedPropertyAccessException("animationRisultati");
            throw null;
        }
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding3 = this.binding;
        Utils.checkNotNull(fragmentPotenzaMotoreBinding3);
        // The result is revealed only after the new text is set.
        resultAnimator.showResult((ScrollView) fragmentPotenzaMotoreBinding3.scrollView);
    }
}
