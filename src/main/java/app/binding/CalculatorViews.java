/*
 * Holds direct references to the views of calculator layouts, so screen code can reach them
 * through fields instead of looking them up. Three constructors each accept the views of a
 * differently shaped layout and copy every argument into the public final field of the same name,
 * with no checks or conversion. Fields whose concrete class changes between layouts are declared
 * as View or TextView, so one holder type serves all three. Code that needs a narrower type must
 * know which constructor built the instance, or test the object's class before casting.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner;
import it.lannono.expressions.view.ExpressionView;

/**
 * Local view contract for a calculator layout. Each constructor takes the views of one layout.
 */
public final class CalculatorViews {
    /**
     * Receives a TextView in every constructor, so it can be used as a TextView without a cast.
     */
    public final TextView titleLabel;
    public final View actionButton;
    /**
     * Declared as View because it receives a plain View, a ConduttoreSpinner or an ExpressionView,
     * depending on the constructor. Cast it only after an instanceof check, for example to
     * ConduttoreSpinner when the second constructor built the instance.
     */
    public final View conductorSpinner;
    public final View sectionView;
    /**
     * Every constructor passes a ScrollView here, so scrolling code works whichever layout built
     * the holder; the same holds for the TextView in resultLabel.
     */
    public final ScrollView contentScroll;
    public final TextView subtitleLabel;
    public final TextView valueLabel;
    public final View sectionTwoView;
    public final View sectionThreeView;
    public final TextView resultLabel;
    public final View sectionFourView;
    public final View sectionFiveView;
    public final View sectionSixView;
    /**
     * Holds a plain View from the first constructor, a LinearLayout from the second and an
     * ExpressionView from the third. Child-adding calls that need a ViewGroup apply only to the
     * second case.
     */
    public final View layoutView;
    public final View sectionSevenView;
    public final View sectionEightView;
    public final View sectionNineView;
    public final View sectionTenView;
    public final View sectionElevenView;
    public final View sectionTwelveView;
    public final View sectionThirteenView;
    public final View sectionFourteenView;
    public final View sectionFifteenView;
    public final View sectionSixteenView;
    public final View sectionSeventeenView;
    public final View sectionEighteenView;
    public final View sectionNineteenView;
    public final View groupView;
    public final View spinnerGroupView;
    /**
     * Gets a TextView from the first constructor, a View from the second and a ProgressBar from
     * the third. Progress updates must first confirm the object is a ProgressBar.
     */
    public final View footerView;

    /**
     * Takes the views of a layout in which sectionEighteenView is a Spinner and sectionView,
     * sectionSevenView, sectionNineteenView, groupView and spinnerGroupView are ViewGroups, all
     * stored under wider field types. The argument order does not follow the field order. Here
     * sectionTwoView comes before valueLabel, while the second constructor takes it after
     * resultLabel, so each call site must follow its own signature.
     */
    public CalculatorViews(ScrollView contentScroll, Button actionButton, View conductorSpinner, TextView titleLabel, ViewGroup sectionView, TextView subtitleLabel, View sectionTwoView, TextView valueLabel, View sectionThreeView, TextView resultLabel, View sectionFourView, TextView sectionFiveView, TextView sectionSixView, View layoutView, ViewGroup sectionSevenView, TextView sectionEightView, TextView sectionNineView, View sectionTenView, View sectionElevenView, TextView sectionTwelveView, View sectionThirteenView, View sectionFourteenView, TextView sectionFifteenView, View sectionSixteenView, View sectionSeventeenView, Spinner sectionEighteenView, ViewGroup sectionNineteenView, ViewGroup groupView, ViewGroup spinnerGroupView, TextView footerView) {
        // Java requires each final field to be assigned exactly once in every constructor, or the
        // class does not compile. A new field therefore needs an assignment in all three
        // constructors.
        this.contentScroll = contentScroll;
        this.actionButton = actionButton;
        this.conductorSpinner = conductorSpinner;
        this.titleLabel = titleLabel;
        this.sectionView = sectionView;
        this.subtitleLabel = subtitleLabel;
        this.sectionTwoView = sectionTwoView;
        this.valueLabel = valueLabel;
        this.sectionThreeView = sectionThreeView;
        this.resultLabel = resultLabel;
        this.sectionFourView = sectionFourView;
        this.sectionFiveView = sectionFiveView;
        this.sectionSixView = sectionSixView;
        this.layoutView = layoutView;
        this.sectionSevenView = sectionSevenView;
        this.sectionEightView = sectionEightView;
        this.sectionNineView = sectionNineView;
        this.sectionTenView = sectionTenView;
        this.sectionElevenView = sectionElevenView;
        this.sectionTwelveView = sectionTwelveView;
        this.sectionThirteenView = sectionThirteenView;
        this.sectionFourteenView = sectionFourteenView;
        this.sectionFifteenView = sectionFifteenView;
        this.sectionSixteenView = sectionSixteenView;
        this.sectionSeventeenView = sectionSeventeenView;
        this.sectionEighteenView = sectionEighteenView;
        this.sectionNineteenView = sectionNineteenView;
        this.groupView = groupView;
        this.spinnerGroupView = spinnerGroupView;
        this.footerView = footerView;
    }

    /**
     * Java picks an overload by the static types of the arguments. This one applies only when the
     * third argument is a ConduttoreSpinner and spinnerGroupView is an UmisuraSezioneSpinner,
     * along with the LinearLayout for layoutView and the other types listed.
     */
    public CalculatorViews(ScrollView contentScroll, Button actionButton, ConduttoreSpinner conductorSpinner, TextView titleLabel, View sectionView, TextView subtitleLabel, TextView valueLabel, TextView resultLabel, View sectionTwoView, TextView sectionThreeView, TextView sectionFourView, TextView sectionFiveView, TextView sectionSixView, LinearLayout layoutView, TextView sectionSevenView, TextView sectionEightView, TextView sectionNineView, View sectionTenView, View sectionElevenView, View sectionTwelveView, TextView sectionThirteenView, View sectionFourteenView, View sectionFifteenView, TextView sectionSixteenView, View sectionSeventeenView, View sectionEighteenView, TextView sectionNineteenView, ViewGroup groupView, UmisuraSezioneSpinner spinnerGroupView, View footerView) {
        this.contentScroll = contentScroll;
        this.actionButton = actionButton;
        this.conductorSpinner = conductorSpinner;
        this.titleLabel = titleLabel;
        this.sectionView = sectionView;
        this.subtitleLabel = subtitleLabel;
        this.valueLabel = valueLabel;
        this.resultLabel = resultLabel;
        this.sectionTwoView = sectionTwoView;
        this.sectionThreeView = sectionThreeView;
        this.sectionFourView = sectionFourView;
        this.sectionFiveView = sectionFiveView;
        this.sectionSixView = sectionSixView;
        this.layoutView = layoutView;
        this.sectionSevenView = sectionSevenView;
        this.sectionEightView = sectionEightView;
        this.sectionNineView = sectionNineView;
        this.sectionTenView = sectionTenView;
        this.sectionElevenView = sectionElevenView;
        this.sectionTwelveView = sectionTwelveView;
        this.sectionThirteenView = sectionThirteenView;
        this.sectionFourteenView = sectionFourteenView;
        this.sectionFifteenView = sectionFifteenView;
        this.sectionSixteenView = sectionSixteenView;
        this.sectionSeventeenView = sectionSeventeenView;
        this.sectionEighteenView = sectionEighteenView;
        this.sectionNineteenView = sectionNineteenView;
        this.groupView = groupView;
        this.spinnerGroupView = spinnerGroupView;
        this.footerView = footerView;
    }

    /**
     * Builds the holder from an expression-style layout, where the section fields, actionButton
     * and conductorSpinner all receive ExpressionViews. The labels stay TextViews and footerView
     * gets a ProgressBar. Because actionButton is not a Button here, code that casts it to Button
     * must check its class first.
     */
    public CalculatorViews(RelativeLayout layout, TextView titleLabel, ExpressionView actionButton, ExpressionView conductorSpinner, ExpressionView sectionView, ExpressionView sectionTwoView, ExpressionView sectionThreeView, ExpressionView sectionFourView, ExpressionView sectionFiveView, ExpressionView sectionSixView, ExpressionView layoutView, ExpressionView sectionSevenView, ExpressionView sectionEightView, ExpressionView sectionNineView, ExpressionView sectionTenView, ExpressionView sectionElevenView, ExpressionView sectionTwelveView, ExpressionView sectionThirteenView, ExpressionView sectionFourteenView, ExpressionView sectionFifteenView, ExpressionView sectionSixteenView, ExpressionView sectionSeventeenView, ExpressionView sectionEighteenView, ExpressionView sectionNineteenView, ExpressionView groupView, ExpressionView spinnerGroupView, TextView subtitleLabel, TextView valueLabel, ProgressBar footerView, ScrollView contentScroll, TextView resultLabel) {
        this.titleLabel = titleLabel;
        // Many of these arguments share the type ExpressionView, so swapping two of them at a call
        // site compiles and only shows up at run time as views in the wrong fields.
        this.actionButton = actionButton;
        this.conductorSpinner = conductorSpinner;
        this.sectionView = sectionView;
        this.sectionTwoView = sectionTwoView;
        this.sectionThreeView = sectionThreeView;
        this.sectionFourView = sectionFourView;
        this.sectionFiveView = sectionFiveView;
        this.sectionSixView = sectionSixView;
        this.layoutView = layoutView;
        this.sectionSevenView = sectionSevenView;
        this.sectionEightView = sectionEightView;
        this.sectionNineView = sectionNineView;
        this.sectionTenView = sectionTenView;
        this.sectionElevenView = sectionElevenView;
        this.sectionTwelveView = sectionTwelveView;
        this.sectionThirteenView = sectionThirteenView;
        this.sectionFourteenView = sectionFourteenView;
        this.sectionFifteenView = sectionFifteenView;
        this.sectionSixteenView = sectionSixteenView;
        this.sectionSeventeenView = sectionSeventeenView;
        this.sectionEighteenView = sectionEighteenView;
        this.sectionNineteenView = sectionNineteenView;
        this.groupView = groupView;
        this.spinnerGroupView = spinnerGroupView;
        this.subtitleLabel = subtitleLabel;
        this.valueLabel = valueLabel;
        this.footerView = footerView;
        this.contentScroll = contentScroll;
        this.resultLabel = resultLabel;
    }
}
