/*
 * Builds the HDMI pinout page from six entries passed to addPinouts at once. A general entry comes
 * first, with the R.array.hdmi table and a description string. Then come one entry per connector
 * type, A to E; each passes 0 for the table and is told apart by its drawable and resourceIndex.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutHdmi extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // The general entry reuses pinout_hdmi_a, the same drawable as the type A entry below, in
        // both of its image slots.
        AttributeHolder hdmi = new AttributeHolder(R.string.pinout_hdmi,
                R.drawable.pinout_hdmi_a,
                R.drawable.pinout_hdmi_a,
                R.array.hdmi);
        hdmi.resourceIndex = R.string.hdmi_description;
        hdmi.isImageInDarkBackground = true;
        // hdmiA is the only type entry with a title. B to E use the constructor without one and
        // are named only by resourceIndex.
        AttributeHolder hdmiA = new AttributeHolder(R.string.hdmi_types,
                R.drawable.pinout_hdmi_a,
                R.drawable.pinout_hdmi_a,
                0);
        // hdmiA carries two strings: R.string.hdmi_types in the constructor and R.string.hdmi_a in
        // resourceIndex.
        hdmiA.resourceIndex = R.string.hdmi_a;
        hdmiA.isImageInDarkBackground = true;
        AttributeHolder hdmiB = new AttributeHolder(R.drawable.pinout_hdmi_b,
                R.drawable.pinout_hdmi_b,
                0);
        hdmiB.resourceIndex = R.string.hdmi_b;
        hdmiB.isImageInDarkBackground = true;
        AttributeHolder hdmiC = new AttributeHolder(R.drawable.pinout_hdmi_c,
                R.drawable.pinout_hdmi_c,
                0);
        hdmiC.resourceIndex = R.string.hdmi_c;
        hdmiC.isImageInDarkBackground = true;
        AttributeHolder hdmiD = new AttributeHolder(R.drawable.pinout_hdmi_d,
                R.drawable.pinout_hdmi_d,
                0);
        hdmiD.resourceIndex = R.string.hdmi_d;
        hdmiD.isImageInDarkBackground = true;
        // hdmiE is the last entry built. A new type would be built the same way and added to the
        // addPinouts call.
        AttributeHolder hdmiE = new AttributeHolder(R.drawable.pinout_hdmi_e,
                R.drawable.pinout_hdmi_e,
                0);
        hdmiE.resourceIndex = R.string.hdmi_e;
        hdmiE.isImageInDarkBackground = true;
        // All six set isImageInDarkBackground and pass one drawable to both image slots.
        addPinouts(
                hdmi,
                hdmiA,
                hdmiB,
                hdmiC,
                hdmiD,
                hdmiE
        );
    }
}
