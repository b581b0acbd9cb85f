package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutJack extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // Entries go from two to four contacts (TS, TRS, TRRS). None sets resourceIndex; each sets
        // isImageInDarkBackground and uses one drawable for both image slots.
        AttributeHolder ts = new AttributeHolder(R.string.jack_ts,
                R.drawable.pinout_jack_2_contatti,
                R.drawable.pinout_jack_2_contatti,
                R.array.jack_ts);
        ts.isImageInDarkBackground = true;
        AttributeHolder trs = new AttributeHolder(R.string.jack_trs,
                R.drawable.pinout_jack_3_contatti,
                R.drawable.pinout_jack_3_contatti,
                R.array.jack_trs);
        trs.isImageInDarkBackground = true;
        AttributeHolder trrs = new AttributeHolder(R.string.jack_trrs,
                R.drawable.pinout_jack_4_contatti,
                R.drawable.pinout_jack_4_contatti,
                R.array.jack_trrs);
        trrs.isImageInDarkBackground = true;
        addPinouts(
                ts,
                trs,
                trrs
        );
    }
}
