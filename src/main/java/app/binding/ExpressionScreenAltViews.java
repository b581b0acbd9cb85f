/*
 * Keeps typed references to the views of one expression layout. These are two header labels,
 * ExpressionView fields numbered one to twenty-seven, and then footer, status, progress, scroll
 * and result views. The single constructor copies each argument into the public final field of the
 * same name, with no checks, so a null argument is stored as null. Each field is declared with the
 * exact type it receives, so callers use the fields without casts.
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
public final class ExpressionScreenAltViews {
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    /**
     * The numbered fields map one-to-one onto the parameters. expressionOne is the fourth argument
     * and expressionTwentySeven the thirtieth, after the RelativeLayout and the two labels. All
     * twenty-seven share the ExpressionView type, so the compiler cannot catch a call site that
     * shifts or swaps them.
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
    /**
     * footerLabel and statusLabel are adjacent TextView parameters. Passing them in the wrong
     * order still compiles and silently exchanges what each field shows.
     */
    public final TextView footerLabel;
    public final TextView statusLabel;
    /**
     * Typed as ProgressBar rather than View, so progress and visibility updates need no cast.
     */
    public final ProgressBar progressBar;
    public final ScrollView contentScroll;
    public final TextView resultLabel;

    /**
     * The fields are final, so this constructor is the only place they are set. Pointing the
     * holder at different views means building a new instance.
     */
    public ExpressionScreenAltViews(RelativeLayout layout, TextView titleLabel, TextView subtitleLabel, ExpressionView expressionOne, ExpressionView expressionTwo, ExpressionView expressionThree, ExpressionView expressionFour, ExpressionView expressionFive, ExpressionView expressionSix, ExpressionView expressionSeven, ExpressionView expressionEight, ExpressionView expressionNine, ExpressionView expressionTen, ExpressionView expressionEleven, ExpressionView expressionTwelve, ExpressionView expressionThirteen, ExpressionView expressionFourteen, ExpressionView expressionFifteen, ExpressionView expressionSixteen, ExpressionView expressionSeventeen, ExpressionView expressionEighteen, ExpressionView expressionNineteen, ExpressionView expressionTwenty, ExpressionView expressionTwentyOne, ExpressionView expressionTwentyTwo, ExpressionView expressionTwentyThree, ExpressionView expressionTwentyFour, ExpressionView expressionTwentyFive, ExpressionView expressionTwentySix, ExpressionView expressionTwentySeven, TextView footerLabel, TextView statusLabel, ProgressBar progressBar, ScrollView contentScroll, TextView resultLabel) {
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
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
        this.footerLabel = footerLabel;
        this.statusLabel = statusLabel;
        this.progressBar = progressBar;
        this.contentScroll = contentScroll;
        this.resultLabel = resultLabel;
    }
}
