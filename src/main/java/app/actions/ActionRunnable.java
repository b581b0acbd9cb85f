/*
 * Defers one of three actions, chosen by kind, to a later run. Kinds 0 and 1 pass the target and
 * the flag to one of two static methods on FirebaseInstallations. Any other kind puts the flag
 * back on a CompoundPreference's button.
 */
package app.actions;

import com.google.firebase.installations.FirebaseInstallations;

import it.lannono.materialpreferences.CompoundPreference;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ActionRunnable(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.enabled = z;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 cast target to FirebaseInstallations. Any other value, negatives included,
        // casts it to CompoundPreference, so a target of the wrong type throws ClassCastException
        // here.
        switch (this.kind) {
            case 0:
                FirebaseInstallations.a((FirebaseInstallations) this.target, this.enabled);
                return;
            case 1:
                FirebaseInstallations.b((FirebaseInstallations) this.target, this.enabled);
                return;
            default:
                CompoundPreference compoundPreference = (CompoundPreference) this.target;
                int marker = CompoundPreference.companionMarker;
                // The checked state is set first, and only then is the preference's own click
                // listener attached to the button.
                compoundPreference.getCompoundButton().setChecked(this.enabled);
                compoundPreference.getCompoundButton().setOnClickListener(compoundPreference.clickListener);
                return;
        }
    }
}
