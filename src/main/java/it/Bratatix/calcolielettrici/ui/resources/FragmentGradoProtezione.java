/*
 * Drives a protection-rating lookup screen with six pickers: four IP digits, one IK class and one
 * NEMA code. Each picker is just an index into the tables in ClassiProtezioneData, stepped by plus
 * and minus buttons and turned into text by the three update methods. onCreateView builds the
 * binding. onViewCreated then builds the IK labels, restores saved indices, wires the twelve
 * buttons and renders all pickers, and onResume calls refreshScreen. The indices survive
 * recreation through the instance-state Bundle. getPdfData reads the text the update methods left
 * in the views, so the PDF always mirrors what is on screen.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import outline.StringOutline;

import util.KotlinUtils;

import data.ClassiProtezioneData;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import binding.FragmentGradoProtezioneBinding;

import gradoprotezione.GradoProtezioneClickListener;
import gradoprotezione.GradoProtezioneCompanion;

import strings.StringUtils;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;

import guide.GuideContent;

import pdfelements.TextCell;

import pdf.PdfBuilder;

/**
 * Overrides the help, printability and PDF hooks of GeneralFragmentCalcolo. All selectable state
 * lives in the six public index fields, and only updateIpPickers, updateIkPicker and
 * updateNemaPicker turn that state into visible text and button enablement.
 */
public final class FragmentGradoProtezione extends GeneralFragmentCalcolo {
    public static final GradoProtezioneCompanion Companion = new GradoProtezioneCompanion();
    /**
     * Non-null only between onCreateView and onDestroyView. Every later access goes through
     * KotlinUtils.checkNotNull, so any method here that touches a view must run while the view
     * exists.
     */
    public FragmentGradoProtezioneBinding binding;
    /**
     * IK labels, one per entry of ClassiProtezioneData.ENERGIE_IK, so cifre and ENERGIE_IK share
     * indexes. It stays null until onViewCreated fills it, and updateIkPicker refuses to run
     * before that.
     */
    public ArrayList cifre;
    /**
     * indiceIp1 to indiceIp4 each select one position in the matching CIFRE_IPn list and the same
     * position in DESCRIZIONI_IPn. The paired lists are always read with one index, so they must
     * keep equal lengths and order.
     */
    public int indiceIp1;
    public int indiceIp2;
    public int indiceIp3;
    public int indiceIp4;
    /**
     * Index into cifre and ENERGIE_IK. Zero is treated as "no IK class": the result shows "-" and
     * getPdfData omits the IK section.
     */
    public int indiceIk;
    /**
     * Index into both CODICI_NEMA and DESCRIZIONI_NEMA. Unlike IK there is no skipped value, and
     * NEMA is always printed.
     */
    public int indiceNema;

    /**
     * Supplies three guide parameters labelled IP, IK and NEMA, in that order, each pointing at a
     * single string resource id.
     */
    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.parametri = KotlinUtils.listOf(new ParametroGuida[]{new ParametroGuida("IP", new int[]{2131952746}), new ParametroGuida("IK", new int[]{2131952745}), new ParametroGuida("NEMA", new int[]{2131952747})});
        return guideContent;
    }

    /**
     * Reports that this screen can be exported, with getPdfData supplying the document.
     */
    @Override
    public final boolean getIsPrintable() {
        return true;
    }

    /**
     * Inflates the layout and looks up the required child views one by one, nesting each lookup
     * inside the previous null check. Only when every one is found does it build the binding and
     * return the root; otherwise control falls through to the exception at the end.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinUtils.checkParameterNotNull(inflater, "inflater");
        View view = inflater.inflate(2131558577, container, false);
        // i always holds the id of the lookup being attempted, so that when a lookup returns null
        // the exception below names exactly that view.
        int i = 2131362836;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362836);
        if (textView != null) {
            i = 2131362837;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362837);
            if (imageButton != null) {
                i = 2131362838;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, 2131362838);
                if (imageButton2 != null) {
                    i = 2131362887;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362887);
                    if (linearLayout != null) {
                        i = 2131362923;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362923);
                        if (textView2 != null) {
                            i = 2131362924;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362924);
                            if (textView3 != null) {
                                i = 2131362925;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362925);
                                if (textView4 != null) {
                                    i = 2131362926;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362926);
                                    if (textView5 != null) {
                                        i = 2131362927;
                                        ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, 2131362927);
                                        if (imageButton3 != null) {
                                            i = 2131362928;
                                            ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, 2131362928);
                                            if (imageButton4 != null) {
                                                i = 2131362929;
                                                ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(view, 2131362929);
                                                if (imageButton5 != null) {
                                                    i = 2131362930;
                                                    ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(view, 2131362930);
                                                    if (imageButton6 != null) {
                                                        i = 2131362931;
                                                        ImageButton imageButton7 = (ImageButton) ViewBindings.findChildViewById(view, 2131362931);
                                                        if (imageButton7 != null) {
                                                            i = 2131362932;
                                                            ImageButton imageButton8 = (ImageButton) ViewBindings.findChildViewById(view, 2131362932);
                                                            if (imageButton8 != null) {
                                                                i = 2131362933;
                                                                ImageButton imageButton9 = (ImageButton) ViewBindings.findChildViewById(view, 2131362933);
                                                                if (imageButton9 != null) {
                                                                    i = 2131362934;
                                                                    ImageButton imageButton10 = (ImageButton) ViewBindings.findChildViewById(view, 2131362934);
                                                                    if (imageButton10 != null) {
                                                                        i = 2131363129;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131363129);
                                                                        if (textView6 != null) {
                                                                            i = 2131363130;
                                                                            ImageButton imageButton11 = (ImageButton) ViewBindings.findChildViewById(view, 2131363130);
                                                                            if (imageButton11 != null) {
                                                                                i = 2131363132;
                                                                                ImageButton imageButton12 = (ImageButton) ViewBindings.findChildViewById(view, 2131363132);
                                                                                if (imageButton12 != null) {
                                                                                    i = 2131363463;
                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131363463);
                                                                                    if (textView7 != null) {
                                                                                        i = 2131363465;
                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131363465);
                                                                                        if (textView8 != null) {
                                                                                            i = 2131363469;
                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131363469);
                                                                                            if (textView9 != null) {
                                                                                                // The inflated root itself is the ScrollView, so it
                                                                                                // is cast here rather than looked up.
                                                                                                ScrollView scrollView = (ScrollView) view;
                                                                                                // The root ScrollView is passed twice, first as the
                                                                                                // binding root and last as the scroll-view field, so
                                                                                                // both refer to the same object.
                                                                                                this.binding = new FragmentGradoProtezioneBinding(scrollView, textView, imageButton, imageButton2, linearLayout, textView2, textView3, textView4, textView5, imageButton3, imageButton4, imageButton5, imageButton6, imageButton7, imageButton8, imageButton9, imageButton10, textView6, imageButton11, imageButton12, textView7, textView8, textView9, scrollView);
                                                                                                KotlinUtils.checkExpressionNotNull(scrollView, "binding.root");
                                                                                                return scrollView;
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
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last attempted id in
        // i into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Drops the binding after the superclass tears down the view so the fragment holds no views
     * past their lifetime. Any update method called after this fails its checkNotNull.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Calls refreshScreen each time the fragment returns to the foreground, after the superclass
     * has resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshScreen();
    }

    /**
     * Stores all six indices under keys that must match exactly those read back in onViewCreated.
     * A renamed key would restore silently as 0 on the next recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        KotlinUtils.checkParameterNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putInt("picker_ip1", this.indiceIp1);
        outState.putInt("picker_ip2", this.indiceIp2);
        outState.putInt("picker_ip3", this.indiceIp3);
        outState.putInt("picker_ip4", this.indiceIp4);
        outState.putInt("picker_ik", this.indiceIk);
        outState.putInt("picker_nema", this.indiceNema);
    }

    /**
     * Setup has to follow this order: cifre before any rendering, indices restored before
     * rendering, listeners attached to the bound buttons, and finally the three update calls that
     * draw the initial state.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinUtils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Builds one label per ENERGIE_IK entry. Only the entry count is used; the energy values
        // themselves are read later in updateIkPicker.
        ArrayList arrayList = new ArrayList(ClassiProtezioneData.ENERGIE_IK.length);
        int i = 0;
        for (double d : ClassiProtezioneData.ENERGIE_IK) {
            int i2 = i + 1;
            // Indices below ten get a "0" prefix via StringOutline.concat and the rest use
            // String.valueOf. For example, index 0 gives "00", the label getPdfData checks to skip
            // IK, and index 12 gives "12".
            arrayList.add(i < 10 ? StringOutline.concat("0", i) : String.valueOf(i));
            i = i2;
        }
        this.cifre = arrayList;
        // On a first creation there is no Bundle, so the indices keep their field defaults of 0.
        // After recreation they come back from the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.indiceIp1 = savedInstanceState.getInt("picker_ip1");
            this.indiceIp2 = savedInstanceState.getInt("picker_ip2");
            this.indiceIp3 = savedInstanceState.getInt("picker_ip3");
            this.indiceIp4 = savedInstanceState.getInt("picker_ip4");
            this.indiceIk = savedInstanceState.getInt("picker_ik");
            this.indiceNema = savedInstanceState.getInt("picker_nema");
        }
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding);
        LinearLayout inputIpLayout = (LinearLayout) fragmentGradoProtezioneBinding.inputIpLayout;
        KotlinUtils.checkExpressionNotNull(inputIpLayout, "binding.inputIpLayout");
        // 0 is View.LAYOUT_DIRECTION_LTR, so the row of IP digit pickers keeps left-to-right order
        // even under a right-to-left locale.
        inputIpLayout.setLayoutDirection(0);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding2 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding2);
        // Each of the twelve buttons gets its own GradoProtezioneClickListener bound to this
        // fragment and a distinct integer from 0 to 11. The integer is the only thing that tells
        // the listeners apart, so codes must not be reused across buttons.
        fragmentGradoProtezioneBinding2.ip1IncreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 0));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding3 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding3);
        fragmentGradoProtezioneBinding3.ip1DecreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 3));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding4 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding4);
        fragmentGradoProtezioneBinding4.ip2IncreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 4));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding5 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding5);
        fragmentGradoProtezioneBinding5.ip3IncreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 5));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding6 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding6);
        fragmentGradoProtezioneBinding6.ip4IncreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 6));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding7 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding7);
        fragmentGradoProtezioneBinding7.ip2DecreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 7));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding8 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding8);
        fragmentGradoProtezioneBinding8.ip3DecreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 8));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding9 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding9);
        fragmentGradoProtezioneBinding9.ip4DecreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 9));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding10 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding10);
        fragmentGradoProtezioneBinding10.ikIncreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 10));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding11 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding11);
        fragmentGradoProtezioneBinding11.ikDecreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 11));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding12 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding12);
        fragmentGradoProtezioneBinding12.nemaIncreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 1));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding13 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding13);
        fragmentGradoProtezioneBinding13.nemaDecreaseButton.setOnClickListener(new GradoProtezioneClickListener(this, 2));
        // Renders all three groups once from the restored or default indices, so the screen is
        // filled before any click.
        updateIpPickers();
        updateIkPicker();
        updateNemaPicker();
    }

    /**
     * Shows the IK label for indiceIk and sets the plus and minus buttons from the index bounds.
     * It then writes either "-" for index 0 or a sentence built from the matching ENERGIE_IK
     * value.
     */
    public final void updateIkPicker() {
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding);
        ArrayList arrayList = this.cifre;
        // Stops with an uninitialized-property error if this runs before onViewCreated has built
        // cifre.
        if (arrayList == null) {
            KotlinUtils.throwUninitializedProperty("cifreIk");
            throw null;
        }
        fragmentGradoProtezioneBinding.cifraIkTextview.setText((CharSequence) arrayList.get(this.indiceIk));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding2 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding2);
        int i = this.indiceIk;
        ArrayList arrayList2 = this.cifre;
        if (arrayList2 == null) {
            KotlinUtils.throwUninitializedProperty("cifreIk");
            throw null;
        }
        // Increase stays enabled only below the last index. With five labels, indices 0 to 3 allow
        // stepping up and index 4 disables it. Decrease is disabled only at 0.
        fragmentGradoProtezioneBinding2.ikIncreaseButton.setEnabled(i < arrayList2.size() - 1);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding3 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding3);
        fragmentGradoProtezioneBinding3.ikDecreaseButton.setEnabled(this.indiceIk > 0);
        // Index 0 returns early, so ENERGIE_IK[0] is never formatted or shown.
        if (this.indiceIk == 0) {
            FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding4 = this.binding;
            KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding4);
            fragmentGradoProtezioneBinding4.risultatoIkTextview.setText("-");
            return;
        }
        double d = ClassiProtezioneData.ENERGIE_IK[this.indiceIk];
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding5 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding5);
        // Joins three parts with single spaces: a string resource, the energy value formatted
        // through KotlinUtils.formatNumber(2, 0, d), and a second string resource. Arrays.copyOf
        // simply yields the three-element varargs array.
        String s = String.format("%s %s %s", Arrays.copyOf(new Object[]{getString(2131953277), KotlinUtils.formatNumber(2, 0, d), getString(2131954293)}, 3));
        fragmentGradoProtezioneBinding5.risultatoIkTextview.setText(s);
    }

    /**
     * Sets the four IP digit labels and their eight buttons from the four indices, then builds a
     * bulleted description list from the descriptions selected by the same indices.
     */
    public final void updateIpPickers() {
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding);
        fragmentGradoProtezioneBinding.cifraIp1Textview.setText((CharSequence) ClassiProtezioneData.CIFRE_IP1.get(this.indiceIp1));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding2 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding2);
        fragmentGradoProtezioneBinding2.cifraIp2Textview.setText((CharSequence) ClassiProtezioneData.CIFRE_IP2.get(this.indiceIp2));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding3 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding3);
        fragmentGradoProtezioneBinding3.cifraIp3Textview.setText((CharSequence) ClassiProtezioneData.CIFRE_IP3.get(this.indiceIp3));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding4 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding4);
        fragmentGradoProtezioneBinding4.cifraIp4Textview.setText((CharSequence) ClassiProtezioneData.CIFRE_IP4.get(this.indiceIp4));
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding5 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding5);
        // Same bound rule as IK for each digit: increase is enabled while the index is below size
        // minus one, and decrease while it is above 0.
        fragmentGradoProtezioneBinding5.ip1IncreaseButton.setEnabled(this.indiceIp1 < ClassiProtezioneData.CIFRE_IP1.size() - 1);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding6 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding6);
        fragmentGradoProtezioneBinding6.ip1DecreaseButton.setEnabled(this.indiceIp1 > 0);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding7 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding7);
        fragmentGradoProtezioneBinding7.ip2IncreaseButton.setEnabled(this.indiceIp2 < ClassiProtezioneData.CIFRE_IP2.size() - 1);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding8 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding8);
        fragmentGradoProtezioneBinding8.ip2DecreaseButton.setEnabled(this.indiceIp2 > 0);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding9 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding9);
        fragmentGradoProtezioneBinding9.ip3IncreaseButton.setEnabled(this.indiceIp3 < ClassiProtezioneData.CIFRE_IP3.size() - 1);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding10 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding10);
        fragmentGradoProtezioneBinding10.ip3DecreaseButton.setEnabled(this.indiceIp3 > 0);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding11 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding11);
        fragmentGradoProtezioneBinding11.ip4IncreaseButton.setEnabled(this.indiceIp4 < ClassiProtezioneData.CIFRE_IP4.size() - 1);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding12 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding12);
        fragmentGradoProtezioneBinding12.ip4DecreaseButton.setEnabled(this.indiceIp4 > 0);
        // The first description kept gets "• " and every later one gets "\n• ", so kept lines are
        // separated by newlines without a blank line between them.
        StringBuilder sb = new StringBuilder();
        // DESCRIZIONI_IPn holds string resource ids as Numbers, resolved here through getString.
        String string = getString(((Number) ClassiProtezioneData.DESCRIZIONI_IP1.get(this.indiceIp1)).intValue());
        KotlinUtils.checkExpressionNotNull(string, "getString(ClassiProtezio\u2026RA1_CODICE_IP[indiceIp1])");
        // A description whose text is exactly "-" is left out entirely. If all four are "-", the
        // result text is empty.
        if (!KotlinUtils.areEqual(string, "-")) {
            sb.append("• ").append(string);
        }
        String string2 = getString(((Number) ClassiProtezioneData.DESCRIZIONI_IP2.get(this.indiceIp2)).intValue());
        KotlinUtils.checkExpressionNotNull(string2, "getString(ClassiProtezio\u2026RA2_CODICE_IP[indiceIp2])");
        if (!KotlinUtils.areEqual(string2, "-")) {
            // When the first description was skipped, the builder starts with "\n•". For example,
            // skipping digit one and keeping digit two yields "\n• text" before trimming.
            sb.append("\n• ").append(string2);
        }
        String string3 = getString(((Number) ClassiProtezioneData.DESCRIZIONI_IP3.get(this.indiceIp3)).intValue());
        KotlinUtils.checkExpressionNotNull(string3, "getString(ClassiProtezio\u2026RA3_CODICE_IP[indiceIp3])");
        if (!KotlinUtils.areEqual(string3, "-")) {
            sb.append("\n• ").append(string3);
        }
        String string4 = getString(((Number) ClassiProtezioneData.DESCRIZIONI_IP4.get(this.indiceIp4)).intValue());
        KotlinUtils.checkExpressionNotNull(string4, "getString(ClassiProtezio\u2026RA4_CODICE_IP[indiceIp4])");
        if (!KotlinUtils.areEqual(string4, "-")) {
            sb.append("\n• ").append(string4);
        }
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding13 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding13);
        String string5 = sb.toString();
        KotlinUtils.checkExpressionNotNull(string5, "sb.toString()");
        // The built text goes through StringUtils.trim before display, which handles the leading
        // newline left when earlier descriptions were skipped.
        fragmentGradoProtezioneBinding13.risultatoIpTextview.setText(StringUtils.trim(string5).toString());
    }

    /**
     * Shows the NEMA code and its description for indiceNema and enables the buttons by the bounds
     * of CODICI_NEMA. There is no empty case, so a description is always displayed.
     */
    public final void updateNemaPicker() {
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding);
        // CODICI_NEMA is read as an array while DESCRIZIONI_NEMA is read as a list. Both are
        // indexed by indiceNema, so their lengths must match.
        fragmentGradoProtezioneBinding.cifraNemaTextview.setText(ClassiProtezioneData.CODICI_NEMA[this.indiceNema]);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding2 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding2);
        fragmentGradoProtezioneBinding2.nemaIncreaseButton.setEnabled(this.indiceNema < ClassiProtezioneData.CODICI_NEMA.length - 1);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding3 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding3);
        fragmentGradoProtezioneBinding3.nemaDecreaseButton.setEnabled(this.indiceNema > 0);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding4 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding4);
        fragmentGradoProtezioneBinding4.risultatoNemaTextview.setText(getString(((Number) ClassiProtezioneData.DESCRIZIONI_NEMA.get(this.indiceNema)).intValue()));
    }

    /**
     * Builds the export from the current view text, not from the indices, so it needs a live
     * binding and reflects whatever the update methods last wrote. Sections appear in a fixed
     * order: title, optional IP, optional IK, always NEMA, then the footer.
     */
    @Override
    public final PdfDocument getPdfData() {
        Context contextRequireContext = requireContext();
        KotlinUtils.checkExpressionNotNull(contextRequireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(contextRequireContext);
        // The title comes from the element exposed by the superclass through getElemento.
        PdfBuilder.addTitle(pdfBuilder, getElemento().titolo);
        // The IP section is left out only when all four IP digits are unset
        boolean ipNonImpostato = false;
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding);
        if (KotlinUtils.areEqual(fragmentGradoProtezioneBinding.cifraIp1Textview.getText(), "-")) {
            FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding2 = this.binding;
            KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding2);
            if (KotlinUtils.areEqual(fragmentGradoProtezioneBinding2.cifraIp2Textview.getText(), "-")) {
                FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding3 = this.binding;
                KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding3);
                if (KotlinUtils.areEqual(fragmentGradoProtezioneBinding3.cifraIp3Textview.getText(), "-")) {
                    FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding4 = this.binding;
                    KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding4);
                    if (KotlinUtils.areEqual(fragmentGradoProtezioneBinding4.cifraIp4Textview.getText(), "-")) {
                        ipNonImpostato = true;
                    }
                }
            }
        }
        // The heading joins "IP" with the four displayed digit labels in order. With labels a, b,
        // c and d it reads "IPabcd", and any digit showing "-" appears as "-" inside the heading.
        if (!ipNonImpostato) {
            StringBuilder sb = new StringBuilder("IP");
            FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding5 = this.binding;
            KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding5);
            StringBuilder sb2 = sb.append((Object) fragmentGradoProtezioneBinding5.cifraIp1Textview.getText());
            FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding6 = this.binding;
            KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding6);
            StringBuilder sb3 = sb2.append((Object) fragmentGradoProtezioneBinding6.cifraIp2Textview.getText());
            FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding7 = this.binding;
            KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding7);
            StringBuilder sb4 = sb3.append((Object) fragmentGradoProtezioneBinding7.cifraIp3Textview.getText());
            FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding8 = this.binding;
            KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding8);
            String string = sb4.append((Object) fragmentGradoProtezioneBinding8.cifraIp4Textview.getText()).toString();
            pdfBuilder.addHeading(string, 30);
            FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding9 = this.binding;
            KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding9);
            TextView risultatoIpTextview = fragmentGradoProtezioneBinding9.risultatoIpTextview;
            KotlinUtils.checkExpressionNotNull(risultatoIpTextview, "binding.risultatoIpTextview");
            // The IP section body is a TextCell made from the result TextView, so it carries the
            // same bulleted description list shown on screen.
            pdfBuilder.addCell(new TextCell(risultatoIpTextview), 10);
        }
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding10 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding10);
        // "00" is the label of IK index 0, the same case in which updateIkPicker writes "-", so
        // the IK section appears only for a real selection.
        if (!KotlinUtils.areEqual(fragmentGradoProtezioneBinding10.cifraIkTextview.getText(), "00")) {
            FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding11 = this.binding;
            KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding11);
            // For example, at indiceIk 7 the label is "07" and the heading reads "IK07".
            String str = "IK" + ((Object) fragmentGradoProtezioneBinding11.cifraIkTextview.getText());
            pdfBuilder.addHeading(str, 40);
            FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding12 = this.binding;
            KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding12);
            TextView risultatoIkTextview = fragmentGradoProtezioneBinding12.risultatoIkTextview;
            KotlinUtils.checkExpressionNotNull(risultatoIkTextview, "binding.risultatoIkTextview");
            pdfBuilder.addCell(new TextCell(risultatoIkTextview), 10);
        }
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding13 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding13);
        // NEMA has no skip test and is always added. The heading is "NEMA " followed by the
        // displayed code, with a space that the IP and IK headings do not have.
        String str2 = "NEMA " + ((Object) fragmentGradoProtezioneBinding13.cifraNemaTextview.getText());
        pdfBuilder.addHeading(str2, 40);
        FragmentGradoProtezioneBinding fragmentGradoProtezioneBinding14 = this.binding;
        KotlinUtils.checkNotNull(fragmentGradoProtezioneBinding14);
        TextView risultatoNemaTextview = fragmentGradoProtezioneBinding14.risultatoNemaTextview;
        KotlinUtils.checkExpressionNotNull(risultatoNemaTextview, "binding.risultatoNemaTextview");
        pdfBuilder.addCell(new TextCell(risultatoNemaTextview), 10);
        // The footer is added last, after every section, and build then produces the finished
        // PdfDocument returned to the caller.
        PdfBuilder.addFooter(pdfBuilder);
        return pdfBuilder.build();
    }
}
