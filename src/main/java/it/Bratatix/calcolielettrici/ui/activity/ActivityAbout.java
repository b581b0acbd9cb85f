/*
 * Shows the static about screen: after the base activity setup it inflates the about layout and
 * sets the action bar title.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import android.os.Bundle;

import it.Bratatix.calcolielettrici.R;

public final class ActivityAbout extends GeneralActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        setActionBarTitle(R.string.about_title);
    }

}
