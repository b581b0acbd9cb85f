/*
 * Applies a saved flag to a settings activity once run, choosing the activity by kind. Kind 0
 * unwraps a GuidaContenuto task and other kinds unwrap an OaidSwitchTask. Both pass the flag to
 * f0.setChecked and then call a(true) on a second member. The OaidSwitchTask path first also hands
 * the flag to the activity's S method.
 */
package app.privacy;

import com.huawei.opendevice.open.OAIDSettingActivity;

public final class DeferredRunnable implements Runnable {
    public final Runnable task;
    public final boolean flag;
    public final int kind;

    public DeferredRunnable(Runnable task, int kind, boolean flag) {
        this.kind = kind;
        this.task = task;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Runnable runnable = this.task;
        switch (kind) {
            case 0:
                GuidaContenuto guidaContenuto = (GuidaContenuto) runnable;
                guidaContenuto.activity.f0.setChecked(flag);
                guidaContenuto.activity.g0.a(true);
                return;
            // Every kind other than 0 lands here, so the task must be an OaidSwitchTask or the
            // cast throws ClassCastException.
            default:
                OaidSwitchTask switchTask = (OaidSwitchTask) runnable;
                OAIDSettingActivity oaidActivity = switchTask.activity;
                oaidActivity.S(flag);
                switchTask.activity.f0.setChecked(flag);
                switchTask.activity.h0.a(true);
                return;
        }
    }
}
