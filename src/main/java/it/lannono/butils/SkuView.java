/*
 * Builds a card showing one purchasable item with name, price, struck-through original price,
 * description, and sale and selected icons, all found in an inflated layout. The constructor adds
 * the inflated layout before looking up its children, so every view field is set once the
 * constructor returns. Each setter stores the string in a field and copies it into the matching
 * TextView. The click listener is kept in a field so that setEnabled can detach it from the inner
 * layout when disabled and reattach it when enabled again. setEnabled also switches text colours,
 * elevation and alpha together.
 */
package it.lannono.butils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import it.lannono.calcolielettrici.huawei.R;

import theme.ThemeColors;

import checks.NullChecks;

import dimens.ElevationUtils;

/**
 * Card that forwards clicks to its inner RelativeLayout rather than handling them on the card
 * itself.
 */
public final class SkuView extends CardView {

    public final TextView nomeSkuView;
    public final TextView prezzoSkuView;
    public final TextView prezzoOriginaleView;
    public final TextView descrizioneSkuView;
    public final ImageView saleImageView;
    public final ImageView selectedImageView;
    public final LinearLayout loadingLayout;
    public final RelativeLayout skuRelativeLayout;

    /**
     * Backing values for the text getters; each setter writes one of them together with its
     * TextView, so a getter returns what was last set, not what the view may show.
     */
    public String nomeSku;
    public String prezzoSku;
    public String prezzoOriginaleSku;
    public String descrizioneSku;

    /**
     * Last listener given to setOnClickListener, reapplied to the inner layout each time the card
     * is enabled.
     */
    public View.OnClickListener clickListener;

    /**
     * Accent colour is looked up from the current theme on each call, so icons and price follow
     * whatever theme the context carries.
     */
    private int getAccentColor() {
        Context context = getContext();
        NullChecks.checkNotNullExpressionValue(context, "context");
        return ThemeColors.resolveThemeColor(android.R.attr.colorAccent, context);
    }

    public SkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NullChecks.checkNotNullParameter(context, "context");
        // The layout is inflated without a parent, so it gets explicit match-parent params before
        // being added as the card's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sku, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(view);

        // Child lookups only succeed after addView above, because findViewById searches this
        // card's descendants.
        View findViewById = findViewById(R.id.prezzo_originale_sku_textview);
        NullChecks.checkNotNullExpressionValue(findViewById, "findViewById(R.id.prezzo_originale_sku_textview)");
        prezzoOriginaleView = (TextView) findViewById;

        View findViewById2 = findViewById(R.id.selected_imageview);
        NullChecks.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.selected_imageview)");
        selectedImageView = (ImageView) findViewById2;

        View findViewById3 = findViewById(R.id.sale_imageview);
        NullChecks.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.sale_imageview)");
        saleImageView = (ImageView) findViewById3;

        View findViewById4 = findViewById(R.id.nomesku_textview);
        NullChecks.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.nomesku_textview)");
        nomeSkuView = (TextView) findViewById4;

        View findViewById5 = findViewById(R.id.prezzosku_textview);
        NullChecks.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.prezzosku_textview)");
        prezzoSkuView = (TextView) findViewById5;

        View findViewById6 = findViewById(R.id.descrizionesku_textview);
        NullChecks.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.descrizionesku_textview)");
        descrizioneSkuView = (TextView) findViewById6;

        View findViewById7 = findViewById(R.id.relative_layout);
        NullChecks.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.relative_layout)");
        skuRelativeLayout = (RelativeLayout) findViewById7;

        View findViewById8 = findViewById(R.id.loading_layout);
        NullChecks.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.loading_layout)");
        loadingLayout = (LinearLayout) findViewById8;

        // The original price is shown struck through
        prezzoOriginaleView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // SRC_IN keeps each icon's shape but replaces its colours with the accent colour.
        selectedImageView.setColorFilter(getAccentColor(), PorterDuff.Mode.SRC_IN);
        saleImageView.setColorFilter(getAccentColor(), PorterDuff.Mode.SRC_IN);
    }

    public final String getDescrizioneSku() {
        return descrizioneSku;
    }

    public final String getNomeSku() {
        return nomeSku;
    }

    public final String getPrezzoOriginaleSku() {
        return prezzoOriginaleSku;
    }

    public final String getPrezzoSku() {
        return prezzoSku;
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so toggling selection does not shift the
     * rest of the card.
     */
    public final void setActive(boolean active) {
        selectedImageView.setVisibility(active ? VISIBLE : INVISIBLE);
    }

    public final void setDescrizioneSku(String value) {
        descrizioneSku = value;
        descrizioneSkuView.setText(value);
    }

    /**
     * Disabled cards use one fixed colour for all three texts, lose their click listener, and sit
     * lower with slight transparency. Enabled cards use the accent and primary or secondary theme
     * colours and regain the stored listener.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        final TextView descrizioneSkuView = this.descrizioneSkuView;
        final TextView nomeSkuView = this.nomeSkuView;
        final TextView prezzoSkuView = this.prezzoSkuView;

        if (enabled) {
            prezzoSkuView.setTextColor(getAccentColor());
            Context context = getContext();
            NullChecks.checkNotNullExpressionValue(context, "context");
            nomeSkuView.setTextColor(ThemeColors.resolveThemeColor(android.R.attr.textColorPrimary, context));
            Context context2 = getContext();
            NullChecks.checkNotNullExpressionValue(context2, "context");
            descrizioneSkuView.setTextColor(ThemeColors.resolveThemeColor(android.R.attr.textColorSecondary, context2));
        } else {
            int color = ContextCompat.getColor(getContext(), R.color.price_color_sku_disabled);
            prezzoSkuView.setTextColor(color);
            nomeSkuView.setTextColor(color);
            descrizioneSkuView.setTextColor(color);
        }

        final RelativeLayout skuRelativeLayout = this.skuRelativeLayout;

        skuRelativeLayout.setClickable(enabled);
        skuRelativeLayout.setFocusable(enabled);
        skuRelativeLayout.setEnabled(enabled);

        // Passing null removes the listener while disabled; the stored clickListener is untouched,
        // so calling setEnabled(true) restores it.
        skuRelativeLayout.setOnClickListener(enabled ? clickListener : null);

        // Level 2 raises enabled cards above disabled ones at level 1; the actual size comes from
        // ElevationUtils for the current context.
        int elevationLevel = enabled ? 2 : 1;

        setElevation(ElevationUtils.elevationForLevel(getContext(), elevationLevel));
        setAlpha(enabled ? 1f : 0.9f);
    }

    /**
     * While loading, the loading layout takes the description's place; both use GONE so only one
     * of them occupies space.
     */
    public final void setLoading(boolean value) {
        loadingLayout.setVisibility(value ? VISIBLE : GONE);
        descrizioneSkuView.setVisibility(value ? GONE : VISIBLE);
    }

    public final void setNomeSku(String value) {
        nomeSku = value;
        nomeSkuView.setText(value);
    }

    /**
     * Stores the listener for later re-enabling and installs it on the inner layout at once,
     * whatever the current enabled state.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        skuRelativeLayout.setOnClickListener(listener);
    }

    /**
     * A null value hides the original price entirely. Any non-null value, including an empty
     * string, makes it visible.
     */
    public final void setPrezzoOriginaleSku(String value) {
        prezzoOriginaleSku = value;
        prezzoOriginaleView.setText(value);
        prezzoOriginaleView.setVisibility(value != null ? VISIBLE : GONE);
    }

    public final void setPrezzoSku(String value) {
        prezzoSku = value;
        prezzoSkuView.setText(value);
    }

    public final void setSale(boolean sale) {
        saleImageView.setVisibility(sale ? VISIBLE : INVISIBLE);
    }
}
