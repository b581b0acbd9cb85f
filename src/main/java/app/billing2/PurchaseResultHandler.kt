/*
 * A two-argument callback whose mode picks one of six unrelated behaviours: evaluating owned
 * purchases for the paywall, setting up the trial button, opening legal pages, finding the
 * earliest delimiter in text, or checking a flow's collection context. Each branch casts owner and
 * both arguments to the types it expects. All branches return Unit except the delimiter search,
 * which returns an index and length pair or null, and the last branch, which returns an updated
 * count.
 */
package app.billing2

import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.ProductInfo

import it.lannono.calcolielettrici.huawei.R
import it.lannono.huaweiutils.ActivityPaywallHuawei
import it.lannono.huaweiutils.ActivityStartTrialHuawei
import it.lannono.translatortool.activity.ActivityTranslatorMain

import j7.a1_2
import j7.t0

import legal.LegalLink

import links.LegalLinkOpener

import org.json.JSONException

/**
 * Callback a due argomenti il cui comportamento dipende da [mode].
 */
class PurchaseResultHandler(
    val owner: Any?,
    val mode: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (mode) {
            0 -> {
                // Controlla quali acquisti sono validi e in base a quello aggiorna lo stato premium
                val activity = owner as ActivityPaywallHuawei
                val purchases = arg1 as List<String>?
                val error = arg2 as IapError?
                if (error == null) {
                    // Both stay false and null when the list is null or empty, so the premium flag
                    // is left unchanged and the update action receives no purchases.
                    var hasValidPurchases = false
                    var validPurchases: List<InAppPurchaseData>? = null
                    if (!purchases.isNullOrEmpty()) {
                        val purchaseDataList = ArrayList<InAppPurchaseData>()
                        for (json in purchases) {
                            // A string that fails to parse is logged and skipped instead of
                            // aborting the whole check.
                            val data = try {
                                InAppPurchaseData(json)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                null
                            }
                            if (data != null) {
                                purchaseDataList.add(data)
                            }
                        }
                        // Abbonamenti validi o prodotti non consumabili acquistati
                        val valid = purchaseDataList.filter {
                            // A purchase counts if it is kind 2 with isSubValid set, or kind 1
                            // with purchaseState 0; && binds tighter than ||, so these are two
                            // separate alternatives.
                            it.kind == 2 && it.isSubValid || it.kind == 1 && it.purchaseState == 0
                        }
                        validPurchases = valid
                        hasValidPurchases = valid.isNotEmpty()
                        activity.setHasValidPurchases(hasValidPurchases)
                        if (hasValidPurchases) {
                            // setPremium(true, false) runs only on a change to premium, while
                            // having no valid purchases always calls setPremium(false, false).
                            if (!activity.isPremium()) {
                                activity.setPremium(true, false)
                            }
                        } else {
                            activity.setPremium(false, false)
                        }
                        // Only a kind 1 purchase in state 0 closes the activity; a valid kind 2
                        // purchase alone keeps it open.
                        if (valid.any { it.kind == 1 && it.purchaseState == 0 }) {
                            activity.finish()
                        }
                    }
                    // This runs after a possible finish() and also when the list was empty,
                    // passing whatever validPurchases and hasValidPurchases hold at this point.
                    o6.f.o(activity, activity.binding.container,
                        PaywallUpdateAction(activity, validPurchases, hasValidPurchases, 0))
                } else {
                    activity.showError(error)
                    activity.finish()
                }
                return Unit
            }
            1 -> {
                val activity = owner as ActivityStartTrialHuawei
                val products = arg1 as List<ProductInfo>?
                val error = arg2 as IapError?
                activity.binding.trialButton.setLoading(false)
                // Only the first product is used; a null or empty list falls through to the error
                // message built from error.
                val product = products?.firstOrNull()
                if (product != null) {
                    activity.binding.trialButton.setDescription(
                        activity.getString(R.string.butils_start_trial_button_descr, product.price))
                    activity.binding.trialButton.setOnButtonClickListener(PurchaseClickListener(1, activity, product))
                } else {
                    activity.showError(k6.w.t(activity, error), false)
                }
                return Unit
            }
            2 -> {
                val context = owner as ActivityTranslatorMain
                val pageOpener = arg1 as LegalLinkOpener
                pageOpener.openLegalPage(context.getString(R.string.tr_pagina_traduzione))
                return Unit
            }
            3 -> {
                // Cerca il primo delimitatore a partire dall'indice indicato e ne restituisce posizione e lunghezza
                val delimiters = owner as List<String>
                val sequence = arg1 as CharSequence
                val startIndex = arg2 as Int
                var match: Pair<Int, String>? = null
                // A single delimiter uses indexOf directly. With several, each position from
                // startIndex (clamped at 0) is tested against every delimiter in list order, and
                // the first match wins, so at one index an earlier entry beats a later one.
                if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, startIndex)
                    if (index >= 0) {
                        match = Pair(index, delimiter)
                    }
                } else {
                    // Example: with delimiters ["ab", "c"], sequence "xxcab" and startIndex 0,
                    // indices 0 and 1 match nothing; at index 2 "ab" fails and "c" matches, so the
                    // result is (2, 1).
                    val range: IntProgression = IntRange(startIndex.coerceAtLeast(0), sequence.length)
                    if (sequence is String) {
                        for (index in range) {
                            val delimiter = delimiters.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, false)
                            }
                            if (delimiter != null) {
                                match = Pair(index, delimiter)
                                break
                            }
                        }
                    } else {
                        for (index in range) {
                            val delimiter = delimiters.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, false)
                            }
                            if (delimiter != null) {
                                match = Pair(index, delimiter)
                                break
                            }
                        }
                    }
                }
                // Returns the match index and the delimiter's length, or null.
                return match?.let { Pair(it.first, it.second.length) }
            }
            4 -> {
                val link = owner as LegalLink
                val pageOpener = arg1 as LegalLinkOpener
                pageOpener.openLegalPage(link.url)
                return Unit
            }
            else -> {
                // Shaped as a fold step: it takes the running count and one context element and
                // returns the new count.
                val collector = owner as n7.g
                var count = arg1 as Int
                val element = arg2 as o6.g
                val key: o6.h = element.key
                val collectElement = collector.b.get(key)
                // For the element under key j7.u_2.b, the emitting job's ancestry is checked
                // instead of a direct comparison.
                if (key === j7.u_2.b) {
                    // Risale i genitori del job che emette fino al job che raccoglie
                    val collectJob = collectElement as t0?
                    var job = element as t0?
                    var emissionParent: t0? = null
                    while (job != null) {
                        // The walk climbs parents while the job is an o7.r and not the collecting
                        // job. The first job that is either one ends it, and a null parent ends it
                        // with null.
                        if (job === collectJob || job !is o7.r) {
                            emissionParent = job
                            break
                        }
                        val parentHandle = a1_2.b.get(job) as j7.k?
                        job = parentHandle?.parent
                    }
                    // Emission is accepted only when the walk ends exactly at the collecting job,
                    // or when both are null.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any other element that differs from the one collector.b holds for the same
                    // key forces Int.MIN_VALUE, and later increments keep the count negative; for
                    // example, a mismatch followed by two matches gives Int.MIN_VALUE + 2.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
        }
    }

}
