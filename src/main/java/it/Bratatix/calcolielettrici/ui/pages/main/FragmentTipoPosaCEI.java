package it.Bratatix.calcolielettrici.ui.pages.main;

import java.util.List;

import app.enums.TipoPosaCompanion;
import electrical.PosaCei;

public final class FragmentTipoPosaCEI extends FragmentTipoPosaBase {
    public static final TipoPosaCompanion Companion = new TipoPosaCompanion(FragmentTipoPosaCEI::new);

    @Override
    public List getPosaTypes() {
        // Returns PosaCei.pose itself, so every caller shares that one list.
        return PosaCei.pose;
    }
}
