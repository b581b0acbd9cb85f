package app.tables;

import android.view.View;
import android.widget.TextView;

/** Views of one AWG row (riga_awg), kept in the row's tag by TableAdapter. */
public final class AwgViewHolder {
    public final TextView awgTextView;
    public final TextView mm2TextView;
    public final TextView mmTextView;
    public final TextView inchTextView;
    public final View divider;

    public AwgViewHolder(TextView awgTextView, TextView mm2TextView, TextView mmTextView, TextView inchTextView, View divider) {
        this.awgTextView = awgTextView;
        this.mm2TextView = mm2TextView;
        this.mmTextView = mmTextView;
        this.inchTextView = inchTextView;
        this.divider = divider;
    }
}
