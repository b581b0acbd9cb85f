/*
 * Asks the account kit's "PPS" API to sign in in the background, requesting an access token,
 * country code and uid. It also adds account-list and device-list scopes, both read from string
 * resources. The request is built from the core client's app ID and package name, and the result
 * is sent to an EmptyAccountCallback, which does not handle it.
 */
package app.privacy;

import android.content.Context;

import com.huawei.hms.account.sdk.AccountKitInnerApi;
import com.huawei.hms.account.sdk.entity.SignInBackendReq;
import com.huawei.hms.account.sdk.entity.SignInOptions;
import com.huawei.hms.account.sdk.internal.AccountKitInnerApiHelper;
import com.huawei.hms.ads.fat.R;
import com.huawei.hms.core.common.CoreApiClient;
import com.huawei.openalliance.ad.ppskit.beans.server.OaidPortraitReq;
import com.huawei.openalliance.ad.ppskit.kd;
import com.huawei.openalliance.ad.ppskit.lw;

import java.util.Set;

public final class OaidPortraitFetcher {

    public Context context;

    public OaidPortraitReq request;

    public kd callback;

    public final void requestAccessToken2() {
        // context must be set before the call, because the scope strings are read from it; a null
        // context throws inside the try and ends in the logged error.
        Context context = this.context;
        try {
            AccountKitInnerApi instance = AccountKitInnerApiHelper.getApi(CoreApiClient.getInstance().getContext(), "PPS");
            SignInOptions build = new SignInOptions.Builder().requestAccessToken().requestCountryCode().requestUid().build();
            Set scopes = build.getScopes();
            scopes.add(context.getString(R.string.hiad_account_list_scope));
            scopes.add(context.getString(R.string.hiad_device_list_scope));
            SignInBackendReq signInBackendReq = new SignInBackendReq(CoreApiClient.getInstance().getAppID(), CoreApiClient.getInstance().getPackageName(), build);
            instance.signInBackend(signInBackendReq, new EmptyAccountCallback());
        } catch (Throwable th) {
            // Every failure, whether the API lookup, the builder or signInBackend, is logged and
            // swallowed, so the caller gets no signal that nothing was sent.
            lw.c("OaidPortraitRequester", "load access token error.");
        }
    }
}
