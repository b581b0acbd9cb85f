/*
 * Connects a WebView's Chrome events to a BaseWebActivity. JavaScript console messages are logged
 * when lw.a() returns true. Each progress value, from 0 to 100, goes to the activity's a method.
 */
package app.privacy;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.huawei.openalliance.ad.ppskit.lw;
import com.huawei.opendevice.open.BaseWebActivity;

public final class WebChromeClientImpl extends WebChromeClient {

    public final BaseWebActivity activity;

    public WebChromeClientImpl(BaseWebActivity baseWebActivity) {
        this.activity = baseWebActivity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (lw.a()) {
            lw.a("BaseWebActivity", "logFromJs: %s", consoleMessage.message());
        }
        // Returning the superclass result keeps the default console handling in addition to the
        // log.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        this.activity.a(progress);
        super.onProgressChanged(webView, progress);
    }
}
