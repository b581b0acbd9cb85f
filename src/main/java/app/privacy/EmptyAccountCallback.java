package app.privacy;

import com.huawei.hms.account.sdk.callback.CloudAccountInnerCallback;

// Sign-in results are not handled.
public final class EmptyAccountCallback implements CloudAccountInnerCallback {
}
