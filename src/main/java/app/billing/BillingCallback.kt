/*
 * Routes billing, upload, messaging and search callbacks through one class. `kind` picks the
 * branch, and `target` and `callback` hold the objects that branch casts and uses. On success, the
 * paywall branches append store results to the list in `target` and pass it to the function in
 * `callback`. On failure, an IapApiException status is mapped to a BillingError and delivered to a
 * ViewCallback, after the sign-in resolution is started when the user is not signed in. Every
 * member casts `target` and `callback` unchecked, so an instance must be built with the types that
 * member expects or the call throws ClassCastException.
 */
package app.billing

import android.content.Intent
import android.content.IntentSender
import androidx.appcompat.widget.SearchView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.privacysandbox.ads.adservices.java.internal.a
import app.billing2.BillingError
import app.billing2.PaywallUpdateAction
import app.billing2.ViewCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.EnhancedIntentService
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoResult
import it.lannono.huaweiutils.ActivityPaywallHuawei
import kotlinx.coroutines.Deferred
import tasks.api.OnFailureListener2
import tasks.api.OnSuccessListener

/**
 * Shared callback; [kind] selects what [execute] and [onSuccess] do with [target] and [callback].
 */
class BillingCallback(
    val kind: Int,
    val target: Any?,
    val callback: Any?
) : CallbackToFutureAdapter.Resolver<Any?>, SynchronizationGuard.CriticalSection<Any?>,
    OnSuccessListener<Any?>, OnFailureListener2, OnCompleteListener<Any?>, SearchView.OnCloseListener {

    /**
     * Ignores `kind`; casts `target` to a Deferred, hands it with `callback` and the completer to
     * `a`, and returns that call's result unchanged.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val coroutine = target as Deferred<Any?>
        return a(coroutine, callback, completer)
    }

    override fun execute(): Any? {
        val store = target as Uploader
        // Kind 4 treats `callback` as an iterable; every other kind treats it as a String-to-Int
        // HashMap. Both pass the Uploader in `target` to a static helper and return its result.
        return when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val events = callback as Iterable<Any?>
                Uploader.e(store, events)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val transport = callback as HashMap<String, Int>
                Uploader.h(store, transport)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Ignores `kind`; passes the service in `target`, the intent in `callback` and the
        // finished task to a static helper.
        EnhancedIntentService.b(target as EnhancedIntentService, callback as Intent, task)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 1 expects `target` to be the caller's list of purchase data and `result` to be
            // an OwnedPurchasesResult or null.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val owned = target as ArrayList<String>
                val action = callback as PaywallUpdateAction
                val reply = result as OwnedPurchasesResult?
                val list = reply?.inAppPurchaseDataList
                // Entries are appended to the existing list, so anything it already held stays.
                // Example: if `target` holds 2 entries and the reply is null or empty, the action
                // still gets the 2-entry list.
                if (list != null && list.isNotEmpty()) {
                    val purchaseList = reply!!.inAppPurchaseDataList
                    owned.addAll(purchaseList)
                }
                // An empty list is reported as null, and the error argument is always null on this
                // path.
                action.invoke(if (owned.isEmpty()) null else owned, null)
            }
            else -> {
                // Any kind other than 1 needs a non-null ProductInfoResult; a null `result` fails
                // the cast on the line that reads it.
                @Suppress("UNCHECKED_CAST")
                val out = target as ArrayList<ProductInfo>
                @Suppress("UNCHECKED_CAST")
                val sink = callback as Function2<ArrayList<ProductInfo>, BillingError?, Unit>
                val reply = result as ProductInfoResult
                val infoList = reply.productInfoList
                out.addAll(infoList)
                sink.invoke(out, null)
            }
        }
    }

    override fun onFailure(e: Exception) {
        // `target` must be the paywall activity that receives the resolution result, and
        // `callback` must be the ViewCallback that gets the error.
        val activity = target as ActivityPaywallHuawei
        val sink = callback as ViewCallback
        val huawei = e as? IapApiException
        if (huawei != null) {
            val status = huawei.status
            // 60050: the user is not signed in; let the status start its sign-in flow.
            if (status.statusCode == 60050) {
                // Resolution starts only when the status offers one. If sending the intent fails,
                // the exception is printed and the error is still reported below.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(activity, 8966)
                    } catch (ex: IntentSender.SendIntentException) {
                        ex.printStackTrace()
                    }
                }
            } else {
                status.statusCode
            }
        }
        // Non-IAP exceptions become UNKNOWN. Example: code 60051 yields PRODUCT_OWNED, 60007 and
        // 60054 both yield AREA_NOT_SUPPORTED, and any unlisted code yields UNKNOWN.
        val failure = if (huawei != null) {
            val code = huawei.statusCode
            val resolved = when (code) {
                6003 -> BillingError.INVALID_SIGNATURE
                60004 -> BillingError.CALLS_FREQUENT
                60005 -> BillingError.NETWORK
                60007 -> BillingError.AREA_NOT_SUPPORTED
                60050 -> BillingError.NOT_LOGIN
                60051 -> BillingError.PRODUCT_OWNED
                60054 -> BillingError.AREA_NOT_SUPPORTED
                60057 -> BillingError.PENDING
                else -> BillingError.UNKNOWN
            }
            // The exception's status is attached to the chosen error so the receiver can read it.
            resolved.status = huawei.status
            resolved
        } else {
            BillingError.UNKNOWN
        }
        // Reached on every path, so the sink is invoked exactly once per failure, after any
        // sign-in resolution has been started.
        sink.invoke(failure)
    }

    /**
     * Returning false keeps SearchView's default close behaviour.
     */
    override fun onClose(): Boolean = false
}
