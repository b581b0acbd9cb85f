package it.Bratatix.calcolielettrici.ui.pages.main;

import electrical.PosaIec;

import java.util.List;

import app.enums.TipoPosaCompanion;

public final class FragmentTipoPosaIEC extends FragmentTipoPosaBase {
    public static final TipoPosaCompanion Companion = new TipoPosaCompanion(FragmentTipoPosaIEC::new);

    @Override
    public List getPosaTypes() {
        // Returns PosaIec.pose itself, so every caller shares that one list.
        return PosaIec.pose;
    }
}
