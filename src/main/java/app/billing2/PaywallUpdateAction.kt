/*
 * Callback receiving a list and a status, with kind choosing how they are used. Kind 0 fills a
 * Huawei paywall. With products, it shows three SKU views, the trial button when allowed, and a
 * trial or savings banner on the yearly view. With no products, it shows the query error and
 * finishes the activity. Any other kind records either the status or the history list in a
 * settings screen's map. It passes that map on to the debug callback when isModalitaDebug is
 * false.
 */
package app.billing2

import android.view.View
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.ProductInfo
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni
import it.lannono.calcolielettrici.huawei.R
import it.lannono.huaweiutils.ActivityPaywallHuawei
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import app.binding.ActivityImpostazioniBinding
import java.util.Locale

// Shared callback: "kind" selects which of the two actions runs.
@Suppress("UNCHECKED_CAST")
class PaywallUpdateAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val huawei = first as ActivityPaywallHuawei
                // The values are wrapped in Ref holders, so purchases and trialBlocked are read
                // when the callback runs, not when it was built.
                val purchases = second as Ref.ObjectRef<List<InAppPurchaseData>?>
                val trialBlocked = third as Ref.BooleanRef
                val productList = p1 as List<ProductInfo>?
                val status = p2 as IapStatus?
                if (productList != null && !productList.isEmpty()) {
                    huawei.binding.loadingLayout.visibility = View.GONE
                    // Each SKU view gets the first matching product or null. The three-month and
                    // yearly views match on subscription period; the lifetime view matches on
                    // price type 1.
                    huawei.setupSkuView(
                        productList.firstOrNull { it.subPeriod == "P3M" },
                        huawei.binding.skuThreeMonths,
                        purchases.element
                    )
                    huawei.setupSkuView(
                        productList.firstOrNull { it.subPeriod == "P1Y" },
                        huawei.binding.skuOneYear,
                        purchases.element
                    )
                    huawei.setupSkuView(
                        productList.firstOrNull { it.priceType == 1 },
                        huawei.binding.skuLifetime,
                        purchases.element
                    )
                    val blocked = trialBlocked.element
                    val yearlyProduct = productList.firstOrNull { it.subPeriod == "P1Y" }
                    // The trial button appears only if a yearly product has a free-trial period
                    // and trialBlocked is false. Its click runs PaywallLaunchTask kind 0 with that
                    // product.
                    if (yearlyProduct != null && yearlyProduct.subFreeTrialPeriod != null && !blocked) {
                        huawei.binding.trialButton.visibility = View.VISIBLE
                        huawei.binding.trialButton.setDescription(
                            huawei.getString(R.string.butils_start_trial_button_descr, yearlyProduct.price)
                        )
                        huawei.binding.trialButton.setOnButtonClickListener(
                            PaywallLaunchTask(0, huawei, yearlyProduct)
                        )
                    }

                    // A purchase made with a free trial gets the trial banner instead of the savings one
                    val hasTrialPurchase = purchases.element?.any { it.trialFlag != 0 } ?: false
                    // Returning here keeps the trial banner; the savings banner is never computed.
                    if (hasTrialPurchase) {
                        huawei.binding.skuOneYear.setBanner(huawei.getString(R.string.butils_trial))
                        return Unit
                    }

                    val quarterly = productList.firstOrNull { it.subPeriod == "P3M" }
                    val yearly = productList.firstOrNull { it.subPeriod == "P1Y" }
                    if (quarterly != null) {
                        // Yearly cost when paying quarterly, compared with the yearly price
                        val quarterlyPerYear = quarterly.microsPrice / 1000000.0 * 4
                        if (yearly != null) {
                            val yearlyPrice = yearly.microsPrice / 1000000.0
                            // If either price is zero, or the yearly price is not lower, no banner
                            // is set.
                            if (quarterlyPerYear > 0.0 && yearlyPrice > 0.0 && quarterlyPerYear > yearlyPrice) {
                                // Gives the yearly plan's discount in percent against four
                                // quarters. For example, 9.99 against 11.96 gives 100 − 83.53 =
                                // 16.47, shown as 17 after rounding up. Values outside 0 to 100
                                // set a null banner.
                                val saving = 100 - yearlyPrice * 100 / quarterlyPerYear
                                huawei.binding.skuOneYear.setBanner(
                                    if (saving > 0.0 && saving < 100.0) {
                                        huawei.getString(
                                            R.string.butils_risparmio,
                                            String.format(
                                                Locale.getDefault(),
                                                "%d%s",
                                                ceil(saving).toInt(),
                                                huawei.getString(R.string.punt_percent)
                                            )
                                        )
                                    } else {
                                        null
                                    }
                                )
                            }
                            return Unit
                        }
                    }
                    return Unit
                }
                // A null or empty product list counts as a failed query: the error is shown with
                // the status and the paywall closes.
                huawei.showQueryError(status)
                huawei.finish()
                return Unit
            }
            else -> {
                val map = first as LinkedHashMap<String, Any?>
                val activity = second as ActivityImpostazioni
                val binding = third as ActivityImpostazioniBinding
                val historyList = p1 as List<*>?
                val status = p2 as IapStatus?

                status?.let {
                    // A non-null status stores k6.w.t's result under obtainHistory() and ignores
                    // the list. Otherwise the list, or an empty one when null, is stored as a
                    // bracketed, comma-separated string, for example [a, b].
                    map["obtainHistory()"] = k6.w.t(activity, status)
                } ?: run {
                    map["historyP"] = (historyList ?: emptyList<Any?>()).joinToString(", ", "[", "]")
                }

                val debugInfo = binding.debugInfo
                // putAll overwrites any keys debugInfo already has with the same name, before the
                // debug action is invoked with it.
                if (!binding.privacy.isModalitaDebug) {
                    debugInfo.vars.putAll(map)
                    binding.debugCallback.action.invoke(debugInfo)
                }
                return Unit
            }
        }
    }
}
