package app.about;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.promo.KeyHelper;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import kotlin.jvm.functions.Function1;

public final class PaidVersionLink extends KeyHelper {
    /**
     * Fixed package name of the PRO app, identical for every instance.
     */
    public final String packageName = "com.example.calcolielettriciPRO";
    public static final PaidVersionLinkCompanion Companion = new PaidVersionLinkCompanion();

    private final GeneralActivity activity;
    private final ActivityResultLauncher<Intent> launcher;
    private int pendingAction;
    private Function1<Object, Object> pendingCallback;

    /** Made in the activity's onCreate: the key app's answers come back through [launcher]. */
    public PaidVersionLink(GeneralActivity activity) {
        super(activity);
        this.activity = activity;
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Function1<Object, Object> callback = pendingCallback;
            pendingCallback = null;
            if (callback == null) return;
            Intent data = result.getData();
            if (pendingAction == 1) {
                // The icon state the key app reports; null when it reports none.
                callback.invoke(data != null && data.hasExtra("key_stato_icona") ? data.getBooleanExtra("key_stato_icona", false) : null);
            } else if (result.getResultCode() == -1) {
                callback.invoke(null);
            }
        });
    }

    /** The package of the first installed key app, or null when none is installed. */
    public String findInstalledProKey() {
        for (String name : getPackageNames()) {
            try {
                activity.getPackageManager().getPackageInfo(name, 0);
                return name;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return null;
    }

    /** Asks the installed key app (action 1) whether its launcher icon is hidden. */
    public void checkProKey(int action, Function1<Object, Object> callback) {
        runAction(action, callback);
    }

    /**
     * Opens the installed key app for [action] (1 icon state, 2 hide, 3 show the icon); [callback]
     * gets its answer. Nothing happens when no key app is installed.
     */
    public void runAction(int action, Function1<Object, Object> callback) {
        String installed = findInstalledProKey();
        if (installed == null) return;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(installed, getPackageNames()[0] + ".MainActivityPro"));
        intent.putExtra("exampledevapp", "HelloWorld");
        pendingAction = action;
        pendingCallback = callback;
        launcher.launch(intent);
    }
}
