/*
 * Holds the three views of the motor connection screen: the root, a picture and a LinearLayout for
 * the rows. The constructor only stores them, and getRoot returns root.
 */
package it.lannono.calcolielettrici.huawei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** Views of fragment_connessione_motore: the wiring picture and the rows of its configurations. */
public final class FragmentConnessioneMotoreBinding {
    public final ScrollView root;
    public final ImageView imageview;
    public final LinearLayout layoutConnessioni;

    public FragmentConnessioneMotoreBinding(ScrollView root, ImageView imageview, LinearLayout layoutConnessioni) {
        this.root = root;
        this.imageview = imageview;
        this.layoutConnessioni = layoutConnessioni;
    }

    public View getRoot() {
        return root;
    }
}
