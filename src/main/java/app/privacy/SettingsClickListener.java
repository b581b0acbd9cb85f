/*
 * Handles clicks for two settings screens, with the screen type fixed by the kind given at
 * construction. Kind 0 expects an OAIDMoreSettingActivity and opens PpsAdActivity only when the
 * clicked view is opendevice_view_ad_ll. Every other kind expects an OAIDSettingActivity and logs
 * the click. The reset row then shows a confirmation dialog whose positive button goes to
 * ResetOaidClickListener and whose negative button goes to CancelClickListener. The more row opens
 * OAIDMoreSettingActivity. Clicks on any other view id do nothing.
 */
package app.privacy;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.huawei.hms.ads.fat.R;
import com.huawei.openalliance.ad.ppskit.activity.SafeActivity;
import com.huawei.openalliance.ad.ppskit.lw;
import com.huawei.opendevice.open.BaseSettingActivity;
import com.huawei.opendevice.open.OAIDMoreSettingActivity;
import com.huawei.opendevice.open.OAIDSettingActivity;
import com.huawei.opendevice.open.PpsAdActivity;

public final class SettingsClickListener implements View.OnClickListener{
    public final BaseSettingActivity activity;
    public final int kind;

    public SettingsClickListener(BaseSettingActivity baseSettingActivity, int i) {
        this.kind = i;
        this.activity = baseSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        BaseSettingActivity baseSettingActivity = this.activity;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if kind 0 was paired with a different
                // activity type.
                SafeActivity moreSettingActivity = (OAIDMoreSettingActivity) baseSettingActivity;
                if (view.getId() == R.id.opendevice_view_ad_ll) {
                    moreSettingActivity.startActivity(new Intent(moreSettingActivity, PpsAdActivity.class));
                    return;
                }
                return;
            default:
                OAIDSettingActivity oaidActivity = (OAIDSettingActivity) baseSettingActivity;
                lw.a("OAIDSettingActivity", "onclick");
                if (view.getId() == R.id.opendevice_oaid_reset_rl) {
                    String string = oaidActivity.getString(R.string.opendevice_dlg_title_reset_ad);
                    String string2 = oaidActivity.getString(R.string.opendevice_dlg_msg_ad_reset);
                    // getButton(-1) is the positive (Reset) button, so focus starts on it; it is
                    // called after show() because the dialog's buttons exist only once it is
                    // shown.
                    new AlertDialog.Builder(oaidActivity).setTitle(string).setMessage(string2).setPositiveButton(oaidActivity.getString(R.string.opendevice_bt_reset), new ResetOaidClickListener(oaidActivity)).setNegativeButton(oaidActivity.getString(R.string.opendevice_bt_cancel), new CancelClickListener()).show().getButton(-1).requestFocus();
                    return;
                } else if (view.getId() == R.id.opendevice_oaid_more_rl) {
                    oaidActivity.startActivity(new Intent(oaidActivity, OAIDMoreSettingActivity.class));
                    return;
                } else {
                    return;
                }
        }
    }
}
