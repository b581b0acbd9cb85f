package it.Bratatix.calcolielettrici.ui.pages.main;

import java.util.List;

import app.enums.PosaCeiCompanion;
import electrical.PosaCei;

public final class FragmentTipoPosaCEI extends FragmentTipoPosaBase {
    public static final PosaCeiCompanion Companion = new PosaCeiCompanion();

    @Override
    public List getPosaTypes() {
        // Returns PosaCei.POSA_TYPES itself, so every caller shares that one list.
        return PosaCei.POSA_TYPES;
    }
}
