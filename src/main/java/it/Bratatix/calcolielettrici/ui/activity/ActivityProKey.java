/*
 * Shows the key screen from its layout, titles the action bar with the key message, and attaches
 * ButtonClickListener variant 1 to the close button.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import listeners.ButtonClickListener;

import android.os.Bundle;
import android.widget.Button;

import it.Bratatix.calcolielettrici.R;

public final class ActivityProKey extends GeneralActivity {
    public static final int ID = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_prokey);
        setActionBarTitle(R.string.prokey_msg);
        ((Button) findViewById(R.id.close_button)).setOnClickListener(new ButtonClickListener(this, 1));
    }
}
