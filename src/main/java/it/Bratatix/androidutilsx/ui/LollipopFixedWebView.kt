package it.Bratatix.androidutilsx.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView che sulle versioni precedenti a Marshmallow usa un contesto
 * creato con una configurazione vuota.
 */
class LollipopFixedWebView : WebView {

    constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs)

    companion object {
        private fun getFixedContext(context: Context): Context {
            // Below API 23 the WebView gets a context built from an empty Configuration instead of
            // the caller's. From API 23 on, the given context is used unchanged.
            return if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
