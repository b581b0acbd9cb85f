package providers;

import android.content.Context;

import com.google.firebase.appcheck.internal.StorageHelper;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

/**
 * Provides a storage helper or a heartbeat controller for a context and a name.
 *
 */
public final class ContextualProvider implements Provider {
    /**
     * Selects what get() returns: 0 gives a storage helper, any other value gives a heartbeat
     * controller.
     */
    public final int kind;
    public final Context context;
    public final String name;

    public ContextualProvider(Context context, String name, int kind) {
        this.kind = kind;
        this.context = context;
        this.name = name;
    }

    /**
     * Get the instance selected by the kind.
     *
     * @return A storage helper for kind 0, otherwise a heartbeat controller.
     */
    @Override
    public final Object get() {
        int i = this.kind;
        Context context = this.context;
        String str = this.name;
        // Nothing is cached in this class; every call goes back to the factory method.
        switch (i) {
            case 0:
                return StorageHelper.a(context, str);
            default:
                return DefaultHeartBeatController.b(context, str);
        }
    }
}
