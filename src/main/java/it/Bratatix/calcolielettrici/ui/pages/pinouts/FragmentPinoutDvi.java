/*
 * Builds the DVI pinout page from six entries passed to addPinouts in one call. A general entry
 * comes first, carrying the R.array.dvi table and an image description. Five type entries follow;
 * each passes 0 for the table and differs from the others only by its drawable and its
 * resourceIndex string.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutDvi extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder dvi = new AttributeHolder(R.string.pinout_dvi,
                R.drawable.pinout_dvi,
                R.drawable.pinout_dvi,
                R.array.dvi);
        // resourceIndex takes a string resource id and is set after construction, because none of
        // the constructor calls here accept it.
        dvi.resourceIndex = R.string.dvi_image_description;
        dvi.isImageInDarkBackground = true;
        // Only the first type entry has a title. The next four use the three-argument constructor
        // without one and are named only through resourceIndex.
        AttributeHolder dviISingle = new AttributeHolder(R.string.dvi_types,
                R.drawable.pinout_dvi_i_single,
                R.drawable.pinout_dvi_i_single,
                0);
        dviISingle.resourceIndex = R.string.dvi_i_single;
        dviISingle.isImageInDarkBackground = true;
        AttributeHolder dviIDual = new AttributeHolder(R.drawable.pinout_dvi_i_dual,
                R.drawable.pinout_dvi_i_dual,
                0);
        dviIDual.resourceIndex = R.string.dvi_i_dual;
        dviIDual.isImageInDarkBackground = true;
        AttributeHolder dviDSingle = new AttributeHolder(R.drawable.pinout_dvi_d_single,
                R.drawable.pinout_dvi_d_single,
                0);
        dviDSingle.resourceIndex = R.string.dvi_d_single;
        dviDSingle.isImageInDarkBackground = true;
        AttributeHolder dviDDual = new AttributeHolder(R.drawable.pinout_dvi_d_dual,
                R.drawable.pinout_dvi_d_dual,
                0);
        dviDDual.resourceIndex = R.string.dvi_d_dual;
        dviDDual.isImageInDarkBackground = true;
        AttributeHolder dviA = new AttributeHolder(R.drawable.pinout_dvi_a,
                R.drawable.pinout_dvi_a,
                0);
        dviA.resourceIndex = R.string.dvi_a;
        // Every entry here sets isImageInDarkBackground and passes the same drawable for both image slots.
        dviA.isImageInDarkBackground = true;
        // Entries are handed over in this order: the titled general entry, then the titled
        // dvi_types entry, then the four untitled type entries.
        addPinouts(
                dvi,
                dviISingle,
                dviIDual,
                dviDSingle,
                dviDDual,
                dviA
        );
    }
}
