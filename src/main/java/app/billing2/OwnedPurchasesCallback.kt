/*
 * Holds three untyped values and reuses them for three unrelated callback roles: a critical
 * section, a success handler for an owned-purchases query, and a task continuation. Each method
 * casts the same three fields to the types its own role expects. A holder built for one role must
 * only be called through that role's method, or the casts fail.
 */
package app.billing2

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import java.util.concurrent.atomic.AtomicBoolean

// Shared holder of three values; each implemented interface reads them with its own meaning.
@Suppress("UNCHECKED_CAST")
class OwnedPurchasesCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?
) : e3.f<Any?>, SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?> {

    /**
     * Passes the fields, cast to scheduler, transport context and event, to DefaultScheduler.a and
     * returns whatever it returns.
     */
    override fun execute(): Any? {
        return DefaultScheduler.a(first as DefaultScheduler, second as TransportContext, third as EventInternal)
    }

    /**
     * The caller's list may already hold entries, so this merges the result's in-app purchase data
     * into it instead of replacing it. A null result or an empty data list leaves the list
     * unchanged.
     */
    override fun onSuccess(result: Any?) {
        val purchases = first as ArrayList<String>
        val query = second as PurchaseQuery
        val callback = third as Function2<Any?, Any?, Any?>
        val ownedResult = result as OwnedPurchasesResult?
        if (ownedResult != null) {
            val dataList = ownedResult.inAppPurchaseDataList
            if (dataList != null && !dataList.isEmpty()) {
                purchases.addAll(ownedResult.inAppPurchaseDataList)
            }
        }

        // A non-empty list goes to both the query and the callback; otherwise the query gets an
        // empty list and the callback gets null. For example, an empty list plus a result with two
        // entries sends those two entries.
        if (purchases.isNotEmpty()) {
            query.setOwnedPurchases(purchases)
            callback.invoke(purchases, null)
        } else {
            query.setOwnedPurchases(emptyList<String>())
            callback.invoke(null, null)
        }
    }

    /**
     * Passes the completion source, flag, cancellation source and finished task to
     * CrashlyticsTasks.a and returns its result.
     */
    override fun then(task: Task<Any?>): Any? {
        return CrashlyticsTasks.a(
            first as TaskCompletionSource<Any?>,
            second as AtomicBoolean,
            third as CancellationTokenSource,
            task
        )
    }
}
