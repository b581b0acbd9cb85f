/*
 * A Spinner that lists an array of BandColorSet values through a ColorSpinnerAdapter and maps the
 * selected position back to that array. setColors must be called before getSelectedColor can
 * return a color; until then the selection lookup yields null.
 */
package it.Bratatix.calcolielettrici.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import colors.BandColorSet;
import q4.ColorSpinnerAdapter;

import helpers.KotlinHelpers;

/**
 * Spinner di selezione colori
 */
public final class ColoredSpinner extends Spinner {
    /**
     * Stays null until setColors runs; getSelectedColor relies on it matching the adapter's
     * contents position by position.
     */
    public BandColorSet[] colors;

    public ColoredSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setColors(BandColorSet[] colori) {
        KotlinHelpers.checkNotNullParameter(colori, "colori");
        colors = colori;
        Context context = getContext();
        KotlinHelpers.checkNotNullExpressionValue(context, "context");
        // The same array feeds the adapter, so adapter position n and colors[n] always refer to
        // the same color.
        ColorSpinnerAdapter colorSpinnerAdapter = new ColorSpinnerAdapter(context, 2131558802, colori);
        colorSpinnerAdapter.setDropDownViewResource(2131558804);
        setAdapter(colorSpinnerAdapter);
        // Called after setAdapter so the spinner redraws with the new list.
        KotlinHelpers.notifyDataChanged(this);
    }

    public final BandColorSet getSelectedColor() {
        BandColorSet[] colori = this.colors;
        if (colori != null) {
            // Indexing by the selected position works because setColors built the adapter from
            // this same array.
            return colori[getSelectedItemPosition()];
        }
        return null;
    }
}
