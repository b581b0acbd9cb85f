/*
 * Runs one of several deferred jobs chosen by kind, using three untyped slots whose expected types
 * depend on that kind. Kinds 0 and 1 size a toolbar, and kind 2 sends a reset-OAID statistics
 * request. Kind 3 copies the OAID and limit-tracking values into global settings, and kind 4
 * rejects a billing query as unsupported. Kinds 5, 6 and all others hand the slots to a
 * BillingConnection. A wrong object in a slot fails with ClassCastException only when run()
 * executes, not at construction.
 */
package app.privacy;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toolbar;

import com.android.billingclient.api.a_2;
import com.huawei.openalliance.ad.ppskit.activity.SafeActivity;
import com.huawei.openalliance.ad.ppskit.beans.client.ApiStatisticsReq;
import com.huawei.openalliance.ad.ppskit.lw;
import com.huawei.openalliance.ad.ppskit.utils.dp;
import com.huawei.opendevice.open.BaseSettingActivity;
import com.huawei.opendevice.open.BaseWebActivity;
import com.huawei.opendevice.open.OAIDSettingActivity;

import app.defaults.AppSettings;
import app.path.BillingConnection;
import app.path.BillingResponseHandler;
import app.path.BillingResponses;
import app.path.QueryRequest;
import strings.StringFormatter;

public final class TaskRunnable implements Runnable {
    /**
     * What each slot holds is fixed per kind; each case in run() shows the types it casts them to.
     */
    public final Object first;
    public final Object second;
    public final Object target;
    public final int kind;

    public TaskRunnable(Object first, Object second, Object target, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.target = target;
    }
    /**
     * Stores the activity as target, so callers of this overload pass (target, first, second)
     * rather than (first, second, target).
     */
    public TaskRunnable(SafeActivity safeActivity, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = safeActivity;
        this.first = first;
        this.second = second;
    }
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object second = this.second;
        Object first = this.first;

        switch (kind) {
            case 0: {
                // first is the reference view and second the Toolbar; before layout the view's
                // height is 0, so only the action-bar size counts then.
                Context context = (BaseSettingActivity) target;
                try {
                    TypedValue typedValue = new TypedValue();
                    // Example: an actionBarSize of 56dp at density 3.0 gives 168 px. A 200 px view
                    // then yields 200 and an unlaid view yields 168. With no attribute and an
                    // unlaid view the result is 0 and the toolbar is left alone.
                    int actionBarHeight = context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
                            ? TypedValue.complexToDimensionPixelSize(typedValue.data,
                            context.getResources().getDisplayMetrics()) : 0;
                    int height = Math.max(((View) first).getHeight(), actionBarHeight);
                    if (height > 0) {
                        ((Toolbar) second).setMinimumHeight(height);
                    }
                } catch (Throwable th) {
                    // Any failure is only logged, so a failed resize never reaches the caller.
                    lw.c("BaseSettingActivity", "set toolBar min height error.");
                }
                break;
            }
            case 1: {
                // Same sizing as kind 0, but for a BaseWebActivity and logged under its own tag.
                Context context = (BaseWebActivity) target;
                try {
                    TypedValue typedValue = new TypedValue();
                    int actionBarHeight = context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
                            ? TypedValue.complexToDimensionPixelSize(typedValue.data,
                            context.getResources().getDisplayMetrics()) : 0;
                    int height = Math.max(((View) first).getHeight(), actionBarHeight);
                    if (height > 0) {
                        ((Toolbar) second).setMinimumHeight(height);
                    }
                } catch (Throwable th) {
                    lw.c("BaseWebActivity", "set toolBar min height error.");
                }
                break;
            }
            case 2: {
                // first and second must be Strings and are passed through d and e, alongside the
                // fixed "resetOaid" and "ppskit" values and the current time. The request then
                // goes to the activity's d0 with code 2, followed by d0.a().
                ApiStatisticsReq req = new ApiStatisticsReq();
                req.b("resetOaid");
                req.a("ppskit");
                req.a(System.currentTimeMillis());
                req.d((String) first);
                req.e((String) second);
                BaseSettingActivity activity = (OAIDSettingActivity) target;
                activity.d0.a(2, req);
                activity.d0.a();
                break;
            }
            case 3: {
                // second is the source AppSettings, first the Context, and target a Boolean asking
                // for a change notification; a null context skips the whole job.
                AppSettings settings = (AppSettings) second;
                Context context = (Context) first;
                if (context != null) {
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        if (contentResolver != null) {
                            String oaid = settings.getOaid();
                            String limitTracking = String.valueOf(settings.getLimitTracking());
                            if (!TextUtils.isEmpty(oaid) && !TextUtils.isEmpty(limitTracking)) {
                                String storedOaid = Settings.Global.getString(contentResolver, "pps_oaid");
                                String storedLimit = Settings.Global.getString(contentResolver, "pps_track_limit");
                                // Both digest keys are cleared whenever the values are non-empty,
                                // even when the stored values already match and nothing is
                                // rewritten.
                                OaidSettingsUtil.clearSetting(contentResolver, "pps_oaid_digest");
                                OaidSettingsUtil.clearSetting(contentResolver, "pps_oaid_digest_pss");
                                // Writes only on a difference, but then writes both keys, so a
                                // change in the limit alone still rewrites the OAID too.
                                if (!TextUtils.equals(oaid, storedOaid) || !TextUtils.equals(limitTracking, storedLimit)) {
                                    if (lw.a()) {
                                        lw.a("OaidSettingsUtil", "rewrite oaid: %s limit: %s", dp.a(oaid), limitTracking);
                                    }
                                    Settings.Global.putString(contentResolver, "pps_oaid", oaid);
                                    Settings.Global.putString(contentResolver, "pps_track_limit", limitTracking);
                                }
                                // Only a true Boolean triggers the notification; null or false
                                // skips it.
                                Boolean notify = (Boolean) target;
                                if (notify != null && notify) {
                                    OaidSettingsUtil.notifyOaidChanged(context);
                                }
                            } else {
                                lw.b("OaidSettingsUtil", "oaid or limitTracking is empty");
                            }
                        }
                    } catch (Throwable th) {
                        // Failures, such as a SecurityException from writing global settings, are
                        // logged here instead of thrown.
                        StringFormatter.logException("exception happen ", "OaidSettingsUtil", th);
                    }
                }
                break;
            }
            case 4: {
                // Fails the query at once: FEATURE_NOT_SUPPORTED is passed with 24 and 4 to the
                // billing object's E, then with params.payload to the callback's d.
                final a_2 billingClient = (a_2) first;
                final com.revenuecat.purchases.google.usecase.a_2 callback = (com.revenuecat.purchases.google.usecase.a_2) second;
                QueryParams params = (QueryParams) target;
                final BillingResponseHandler isUnsupported = BillingResponses.FEATURE_NOT_SUPPORTED;
                billingClient.E(24, 4, isUnsupported);
                callback.d(isUnsupported, params.payload);
                break;
            }
            // Kinds 5, 6 and the default only unpack the slots and delegate to the
            // BillingConnection held in first.
            case 5:
                BillingConnection connection = (BillingConnection) first;
                connection.handleUpdate((QueryRequest) second, (com.revenuecat.purchases.google.usecase.c) target);
                break;
            case 6:
                ((BillingConnection) first).handleQuery((com.revenuecat.purchases.google.usecase.a_2) target, (QueryParams) second);
                break;
            // Any kind outside 0 to 6 lands here, so it must carry a BillingConnection,
            // QueryParams and use case in that slot order.
            default:
                BillingConnection queryConnection = (BillingConnection) first;
                QueryParams params = (QueryParams) second;
                com.revenuecat.purchases.google.usecase.a_2 useCase = (com.revenuecat.purchases.google.usecase.a_2) target;
                queryConnection.dispatchQuery(useCase, params);
                break;
        }
    }
}
