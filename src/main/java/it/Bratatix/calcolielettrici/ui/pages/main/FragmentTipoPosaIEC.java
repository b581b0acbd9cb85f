package it.Bratatix.calcolielettrici.ui.pages.main;

import electrical.PosaIec;

import java.util.List;

import app.enums.PosaIecCompanion;

public final class FragmentTipoPosaIEC extends FragmentTipoPosaBase {
    public static final PosaIecCompanion Companion = new PosaIecCompanion();

    @Override
    public List getPosaTypes() {
        // Returns PosaIec.POSA_TYPES itself, so every caller shares that one list.
        return PosaIec.POSA_TYPES;
    }
}
