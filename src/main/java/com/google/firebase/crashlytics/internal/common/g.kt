/*
 * Runs one of several deferred actions chosen by the integer a, treating b, c and d as that
 * action's three arguments. run() casts each argument to the type its case expects, then forwards
 * them to a static helper or does the UI step inline. A caller must pair each code with arguments
 * of the matching types, or the cast throws ClassCastException. Codes 2 and 3 touch a fragment's
 * views and post follow-up work to the main looper, so they depend on that fragment still having a
 * view.
 */
package com.google.firebase.crashlytics.internal.common

import android.app.Application
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Handler
import android.os.Looper
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import app.path.BillingConnection
import app.binding.DimensionamentoCanaliBinding
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.metadata.a_2
import com.google.firebase.messaging.EnhancedIntentService
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import functions.BillingErrorHandler
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentDimensionamentoCanaliCEI
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentDimensionamentoCanaliIEC
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the three untyped arguments and the case code; nothing is checked until run() casts them.
 */
class g(val b: Any?, val c: Any?, val d: Any?, val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val crashlyticsCore: CrashlyticsCore = b as CrashlyticsCore
                val throwable: Throwable = c as Throwable
                // Only the Map type is checked at run time because generics are erased, so wrong
                // key or value types show up later, inside the callee.
                val map: Map<String, String> = d as Map<String, String>
                CrashlyticsCore.i(crashlyticsCore, throwable, map);
            }
            1 -> {
                val billingConnection: BillingConnection = b as BillingConnection
                val atomicBoolean: AtomicBoolean = c as AtomicBoolean
                val callback: Callback = d as Callback
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(billingConnection, atomicBoolean, callback);
            }
            2 -> {
                val dimensionamentoCanaliCEI: FragmentDimensionamentoCanaliCEI = b as FragmentDimensionamentoCanaliCEI
                // The position and the text are both nullable; a null position leaves the spinner
                // unchanged, but the text is still passed on.
                val num: Int? = c as Int?
                val str: String? = d as String?
                if (dimensionamentoCanaliCEI.view != null) {
                    if (num != null) {
                        // binding!! throws NullPointerException if the binding is null even though
                        // a view exists.
                        val binding: DimensionamentoCanaliBinding = dimensionamentoCanaliCEI.binding!!
                        (binding.spinner as Spinner).setSelection(num)
                    }
                    // Posts an a_2 task built from code 14, the fragment and the text to the main
                    // thread after 300 ms; the view is not checked again at that point.
                    Handler(Looper.getMainLooper()).postDelayed(a_2(14, dimensionamentoCanaliCEI, str), 300L)
                }
            }
            3 -> {
                val dimensionamentoCanaliIEC: FragmentDimensionamentoCanaliIEC = b as FragmentDimensionamentoCanaliIEC
                val num: Int? = c as Int?
                val str: String? = d as String?
                if (dimensionamentoCanaliIEC.view != null) {
                    if (num != null) {
                        val binding: DimensionamentoCanaliBinding = dimensionamentoCanaliIEC.binding!!
                        (binding.spinner as Spinner).setSelection(num)
                    }
                    // Same steps as the CEI case, but with the IEC fragment and code 15.
                    Handler(Looper.getMainLooper()).postDelayed(a_2(15, dimensionamentoCanaliIEC, str), 300L)
                }
            }
            4 -> {
                val generalFragment: GeneralFragment = b as GeneralFragment
                val billingErrorHandler: BillingErrorHandler = c as BillingErrorHandler
                val pdfDocument: PdfDocument = d as PdfDocument
                // A null dialogFragment only skips the dismissal; the handler still receives the
                // PDF document afterwards.
                val dialogFragment: DialogFragment? = generalFragment.dialogFragment
                dialogFragment?.dismiss()
                billingErrorHandler.invoke(pdfDocument)
            }
            5 -> {
                val enhancedIntentService: EnhancedIntentService = b as EnhancedIntentService
                val intent: Intent = c as Intent
                // This cast of the generic task source is unchecked, like the map in case 0.
                val taskCompletionSource: TaskCompletionSource<Void> = d as TaskCompletionSource<Void>
                EnhancedIntentService.a(enhancedIntentService, intent, taskCompletionSource);
            }
            else -> {
                val googleDeviceIdentifiersFetcher: GoogleDeviceIdentifiersFetcher = b as GoogleDeviceIdentifiersFetcher
                val application: Application = c as Application
                val billingErrorHandler: BillingErrorHandler = d as BillingErrorHandler
                GoogleDeviceIdentifiersFetcher.a(googleDeviceIdentifiersFetcher, application, billingErrorHandler);
            }
        }
    }
}
