/*
 * Implements many single-method callback interfaces from Firebase, okhttp, AndroidX, Material and
 * Google Play services tasks in one class, so one instance can be registered wherever any of them
 * is needed. The mode chosen at construction matters only to apply, extract and the two then
 * overloads, where it picks which static helper runs. The remaining methods either forward their
 * argument to a fixed helper or have fixed behaviour. Callers must pair the mode with the
 * interface they register the instance under, since each branch casts its argument.
 */
package callbacks

import android.content.Context
import android.text.Editable

import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen

import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseAppLifecycleListener
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.FirebaseOptions
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider
import com.google.firebase.appcheck.internal.AppCheckTokenResponse
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.huawei.agconnect.common.api.HaBridge
import com.huawei.hmf.tasks.Task
import com.revenuecat.purchases.PurchasesOrchestrator

import java.net.InetAddress

import okhttp3.Authenticator
import okhttp3.Dns
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class MultiCallback(val mode: Int) : LibraryVersionComponent.VersionExtractor<Context>,
    TextInputLayout.LengthCounter, OnFailureListener, Transformer<Any, Any>, e3.d<Any?>, z0.u_2,
    SuccessContinuation<Any?, Any?>, ComponentRegistrarProcessor, ActivityResultCallback<Any>, Authenticator, Dns,
    SplashScreen.KeepOnScreenCondition, Continuation<Any?, Any?>, FirebaseInstanceIdInternal.NewTokenListener,
    FirebaseAppLifecycleListener {

    /** Il primo argomento non viene usato. */
    constructor(owner: Any?, mode: Int) : this(mode)

    /**
     * Mode 6 passes a Crashlytics report to DataTransportCrashlyticsReportSender; every other mode
     * treats the argument as a MessagingClientEventExtension and returns its bytes.
     */
    override fun apply(report: Any): Any {
        when (mode) {
            6 -> return DataTransportCrashlyticsReportSender.a(report as CrashlyticsReport)
            else -> return (report as MessagingClientEventExtension).toByteArray()
        }
    }

    /**
     * Both okhttp hooks ignore mode and forward to fixed helpers.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return okhttp3.a_2.a(route, response)
    }

    /**
     * Modes 0, 1 and 2 each call a different FirebaseCommonRegistrar helper, and any other mode
     * falls back to a().
     */
    override fun extract(context: Context): String {
        when (mode) {
            0 -> return FirebaseCommonRegistrar.c(context)
            1 -> return FirebaseCommonRegistrar.b(context)
            2 -> return FirebaseCommonRegistrar.d(context)
            else -> return FirebaseCommonRegistrar.a(context)
        }
    }

    override fun countLength(text: Editable?): Int {
        // A null text counts as length 0.
        return text?.length ?: 0
    }

    override fun lookup(hostname: String): List<InetAddress> {
        return okhttp3.b_2.a(hostname)
    }

    override fun onActivityResult(result: Any) {
        // Il risultato non viene usato
    }

    override fun onComplete(task: Task<Any?>) {
        // The HMF task is cast to f3.f before it is forwarded.
        HaBridge.a(task as f3.f<*>)
    }

    override fun onFailure(exception: Exception) {
        FirebaseCrashlytics.a(exception)
    }

    override fun onPurchasesUpdated(billingResult: z0.k, purchases: List<*>?) {
        PurchasesOrchestrator.a(billingResult, purchases)
    }

    /**
     * Returns the registrar's components unchanged, with nothing added or filtered.
     */
    override fun processRegistrar(componentRegistrar: ComponentRegistrar): List<Component<*>> {
        return componentRegistrar.components
    }

    override fun shouldKeepOnScreen(): Boolean {
        // La splash screen resta sempre visibile
        return true
    }

    /**
     * Mode 9 hands the token response to DebugAppCheckProvider, and any other mode uses
     * PlayIntegrityAppCheckProvider.
     */
    override fun then(jwtResult: Any?): com.google.android.gms.tasks.Task<Any?> {
        val response = jwtResult as AppCheckTokenResponse
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            9 -> return DebugAppCheckProvider.c(response) as com.google.android.gms.tasks.Task<Any?>
            else -> return PlayIntegrityAppCheckProvider.b(response) as com.google.android.gms.tasks.Task<Any?>
        }
    }

    /**
     * Mode 16 uses FcmBroadcastProcessor.d, and any other mode uses c.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        when (mode) {
            16 -> return FcmBroadcastProcessor.d(task)
            else -> return FcmBroadcastProcessor.c(task)
        }
    }

    /**
     * Token updates and app deletion are accepted and ignored.
     */
    override fun onNewToken(token: String) {
    }

    override fun onDeleted(firebaseAppName: String, options: FirebaseOptions) {
    }

}
