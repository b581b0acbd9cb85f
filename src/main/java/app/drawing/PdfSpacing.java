package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Fill style makes the inherited draw paint the block's whole rectangle, not just its outline.
 */
public final class PdfSpacing extends PaintedShape {

    public static final PdfSpacingCompanion Companion = new PdfSpacingCompanion();
    public static final int BACKGROUND_COLOR = Color.parseColor("#EEEEEE");

    public PdfSpacing(int color) {
        super(color);
        ((Paint) paint).setStyle(Paint.Style.FILL);
    }

}
