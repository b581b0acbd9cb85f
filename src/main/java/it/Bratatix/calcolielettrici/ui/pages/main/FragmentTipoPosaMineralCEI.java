package it.Bratatix.calcolielettrici.ui.pages.main;

import it.Bratatix.calcolielettrici.calcoli.PosaMineralCei;

import java.util.List;

import app.enums.PosaMineralCeiCompanion;

public final class FragmentTipoPosaMineralCEI extends FragmentTipoPosaBase {
    public static final PosaMineralCeiCompanion Companion = new PosaMineralCeiCompanion();

    @Override
    public List getPosaTypes() {
        // Returns PosaMineralCei.POSA_TYPES itself, so every caller shares that one list.
        return PosaMineralCei.POSA_TYPES;
    }
}
