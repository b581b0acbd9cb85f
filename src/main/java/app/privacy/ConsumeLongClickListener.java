/*
 * Consumes every long click by returning true, so the view treats it as handled.
 */
package app.privacy;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
