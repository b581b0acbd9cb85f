/*
 * Keeps typed references to the views of a larger expression layout. These are two header labels,
 * ExpressionView fields numbered one to thirty-six, and then footer, status, progress, scroll and
 * result views. The single constructor copies each argument into the public final field of the
 * same name, in parameter order and without checks, so a null argument is stored as null. Each
 * field has the concrete type it receives, so no casts are needed. Apart from its nine extra
 * ExpressionView fields, it has the same shape as ExpressionScreenAltViews.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import it.lannono.expressions.view.ExpressionView;

/**
 * Local view contract for an expression layout. The constructor takes the views of that layout.
 */
public final class ExpressionScreenViews {
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    /**
     * The parameter positions fix these fields. expressionOne is the fourth argument and
     * expressionThirtySix the thirty-ninth, because the RelativeLayout and the two labels come
     * first. All thirty-six are ExpressionViews, so a call site that drops one argument and adds
     * another elsewhere can still compile while every field in between points at the wrong view.
     */
    public final ExpressionView expressionOne;
    public final ExpressionView expressionTwo;
    public final ExpressionView expressionThree;
    public final ExpressionView expressionFour;
    public final ExpressionView expressionFive;
    public final ExpressionView expressionSix;
    public final ExpressionView expressionSeven;
    public final ExpressionView expressionEight;
    public final ExpressionView expressionNine;
    public final ExpressionView expressionTen;
    public final ExpressionView expressionEleven;
    public final ExpressionView expressionTwelve;
    public final ExpressionView expressionThirteen;
    public final ExpressionView expressionFourteen;
    public final ExpressionView expressionFifteen;
    public final ExpressionView expressionSixteen;
    public final ExpressionView expressionSeventeen;
    public final ExpressionView expressionEighteen;
    public final ExpressionView expressionNineteen;
    public final ExpressionView expressionTwenty;
    public final ExpressionView expressionTwentyOne;
    public final ExpressionView expressionTwentyTwo;
    public final ExpressionView expressionTwentyThree;
    public final ExpressionView expressionTwentyFour;
    public final ExpressionView expressionTwentyFive;
    public final ExpressionView expressionTwentySix;
    public final ExpressionView expressionTwentySeven;
    public final ExpressionView expressionTwentyEight;
    public final ExpressionView expressionTwentyNine;
    public final ExpressionView expressionThirty;
    public final ExpressionView expressionThirtyOne;
    public final ExpressionView expressionThirtyTwo;
    public final ExpressionView expressionThirtyThree;
    public final ExpressionView expressionThirtyFour;
    public final ExpressionView expressionThirtyFive;
    public final ExpressionView expressionThirtySix;
    /**
     * footerLabel, statusLabel and resultLabel are all TextViews. Only their places in the
     * signature keep them apart, so a mix-up compiles.
     */
    public final TextView footerLabel;
    public final TextView statusLabel;
    public final ProgressBar progressBar;
    /**
     * The only ScrollView in the holder. It receives the forty-third argument, between progressBar
     * and resultLabel.
     */
    public final ScrollView contentScroll;
    public final TextView resultLabel;

    /**
     * Takes forty-four arguments: the RelativeLayout, two labels, thirty-six ExpressionViews and
     * five trailing views. Adding a view means adding both a field and a parameter, and every
     * caller must insert the new argument at the same position.
     */
    public ExpressionScreenViews(RelativeLayout layout, TextView titleLabel, TextView subtitleLabel, ExpressionView expressionOne, ExpressionView expressionTwo, ExpressionView expressionThree, ExpressionView expressionFour, ExpressionView expressionFive, ExpressionView expressionSix, ExpressionView expressionSeven, ExpressionView expressionEight, ExpressionView expressionNine, ExpressionView expressionTen, ExpressionView expressionEleven, ExpressionView expressionTwelve, ExpressionView expressionThirteen, ExpressionView expressionFourteen, ExpressionView expressionFifteen, ExpressionView expressionSixteen, ExpressionView expressionSeventeen, ExpressionView expressionEighteen, ExpressionView expressionNineteen, ExpressionView expressionTwenty, ExpressionView expressionTwentyOne, ExpressionView expressionTwentyTwo, ExpressionView expressionTwentyThree, ExpressionView expressionTwentyFour, ExpressionView expressionTwentyFive, ExpressionView expressionTwentySix, ExpressionView expressionTwentySeven, ExpressionView expressionTwentyEight, ExpressionView expressionTwentyNine, ExpressionView expressionThirty, ExpressionView expressionThirtyOne, ExpressionView expressionThirtyTwo, ExpressionView expressionThirtyThree, ExpressionView expressionThirtyFour, ExpressionView expressionThirtyFive, ExpressionView expressionThirtySix, TextView footerLabel, TextView statusLabel, ProgressBar progressBar, ScrollView contentScroll, TextView resultLabel) {
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        // The assignments follow the parameter order, so a missing or duplicated line is easy to
        // spot against the signature. The compiler rejects a final field left unassigned or
        // assigned twice.
        this.expressionOne = expressionOne;
        this.expressionTwo = expressionTwo;
        this.expressionThree = expressionThree;
        this.expressionFour = expressionFour;
        this.expressionFive = expressionFive;
        this.expressionSix = expressionSix;
        this.expressionSeven = expressionSeven;
        this.expressionEight = expressionEight;
        this.expressionNine = expressionNine;
        this.expressionTen = expressionTen;
        this.expressionEleven = expressionEleven;
        this.expressionTwelve = expressionTwelve;
        this.expressionThirteen = expressionThirteen;
        this.expressionFourteen = expressionFourteen;
        this.expressionFifteen = expressionFifteen;
        this.expressionSixteen = expressionSixteen;
        this.expressionSeventeen = expressionSeventeen;
        this.expressionEighteen = expressionEighteen;
        this.expressionNineteen = expressionNineteen;
        this.expressionTwenty = expressionTwenty;
        this.expressionTwentyOne = expressionTwentyOne;
        this.expressionTwentyTwo = expressionTwentyTwo;
        this.expressionTwentyThree = expressionTwentyThree;
        this.expressionTwentyFour = expressionTwentyFour;
        this.expressionTwentyFive = expressionTwentyFive;
        this.expressionTwentySix = expressionTwentySix;
        this.expressionTwentySeven = expressionTwentySeven;
        this.expressionTwentyEight = expressionTwentyEight;
        this.expressionTwentyNine = expressionTwentyNine;
        this.expressionThirty = expressionThirty;
        this.expressionThirtyOne = expressionThirtyOne;
        this.expressionThirtyTwo = expressionThirtyTwo;
        this.expressionThirtyThree = expressionThirtyThree;
        this.expressionThirtyFour = expressionThirtyFour;
        this.expressionThirtyFive = expressionThirtyFive;
        this.expressionThirtySix = expressionThirtySix;
        this.footerLabel = footerLabel;
        this.statusLabel = statusLabel;
        this.progressBar = progressBar;
        this.contentScroll = contentScroll;
        this.resultLabel = resultLabel;
    }
}
