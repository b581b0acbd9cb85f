/*
 * Shows a title and description inside a vertical strip whose initial text can come from XML
 * attributes read in the constructor. setTitle and setDescription store the text and update the
 * TextView, with overloads that load a string resource first. setVisibleAnimated either just makes
 * the strip visible or sets its layout height to zero and runs a 500 ms height animation.
 * Per-frame height updates go to HeightAnimationListener and visibility changes to
 * VisibilityAnimatorListener.
 */
package it.lannono.butils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.lannono.calcolielettrici.huawei.R;

import topbilling.TopBillingStyleable;
import topbilling.HeightAnimationListener;
import topbilling.VisibilityAnimatorListener;

import checks.NullChecks;

public final class TopBillingView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;

    public final TextView descriptionView;
    public final TextView titleView;
    public String descriptionText;
    public String titleText;

    public TopBillingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NullChecks.checkNotNullParameter(context, "context");

        // The layout is inflated without a parent and given match-width, wrap-height params, so
        // the strip's height follows its text.
        View view = LayoutInflater.from(context).inflate(R.layout.view_top_billing, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(view);

        View findViewById = findViewById(R.id.title_textview);
        NullChecks.checkNotNullExpressionValue(findViewById, "findViewById(R.id.title_textview)");
        this.titleView = (TextView) findViewById;

        View findViewById2 = findViewById(R.id.description_textview);
        NullChecks.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.description_textview)");
        this.descriptionView = (TextView) findViewById2;

        // Attributes are read through TopBillingStyleable.attrs with no default style; the
        // TypedArray must be recycled once read.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, TopBillingStyleable.attrs, 0, 0);
        NullChecks.checkNotNullExpressionValue(array, "context.theme.obtainStyl\u2026ble.TopBillingView, 0, 0)");

        // Index 1 of the styleable array supplies the title and index 0 the description; an
        // attribute missing from XML yields null text.
        setTitle(array.getString(1));
        setDescription(array.getString(0));

        array.recycle();
    }

    public final String getDescription() {
        return this.descriptionText;
    }

    public final String getTitle() {
        return this.titleText;
    }

    public final void setDescription(String value) {
        this.descriptionText = value;
        this.descriptionView.setText(value);
    }

    /**
     * Without animation the view only becomes visible. With animation, its layout height is set to
     * zero before it becomes visible, so it starts collapsed.
     */
    public final void setVisibleAnimated(boolean animated) {
        if (animated) {
            measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int[] values = new int[2];
            // Measured height taken before the layout height is set to zero; it becomes the
            // animation's end value and is also passed to the update listener.
            int targetHeight = getMeasuredHeight();

            getLayoutParams().height = 0;
            setVisibility(View.VISIBLE);

            values[0] = getMeasuredHeight();
            values[1] = targetHeight;
            ValueAnimator animator = ValueAnimator.ofInt(values);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(500L);
            // Each animated value goes to HeightAnimationListener along with the target height and
            // this view, and animator lifecycle events go to VisibilityAnimatorListener.
            animator.addUpdateListener(new HeightAnimationListener(targetHeight, this));
            animator.addListener(new VisibilityAnimatorListener(this));
            animator.start();
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public final void setTitle(String value) {
        this.titleText = value;
        this.titleView.setText(value);
    }

    /**
     * Resource overload: resolves the string through the view's context, then stores and shows it
     * like the String version.
     */
    public final void setDescription(int resId) {
        setDescription(getContext().getString(resId));
    }

    public final void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }
}
