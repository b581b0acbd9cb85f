/*
 * Passes an account token result on to a listener held only weakly, and drops the result once that
 * listener has been collected.
 */
package app.privacy;

import java.lang.ref.WeakReference;

public final class WeakResultForwarder implements ResultListener {
    public WeakReference listener;

    @Override
    public final void onResult(AccountTokenInfo accountTokenInfo) {
        ResultListener accountResultListener = (ResultListener) this.listener.get();
        if (accountResultListener != null) {
            accountResultListener.onResult(accountTokenInfo);
        }
    }
}
