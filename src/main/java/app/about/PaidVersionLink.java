package app.about;

import app.promo.KeyHelper;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;

public final class PaidVersionLink extends KeyHelper {
    /**
     * Fixed package name of the PRO app, identical for every instance.
     */
    public final String packageName = "com.example.calcolielettriciPRO";
    public static final PaidVersionLinkCompanion Companion = new PaidVersionLinkCompanion();

    public PaidVersionLink(GeneralActivity activity) {
        super(activity);
    }
}
