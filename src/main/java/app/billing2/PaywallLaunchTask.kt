/*
 * Runs one of several actions picked by kind, with first and second cast to that action's inputs.
 * Kinds 0 and 2 decide, on a Huawei or RevenueCat paywall, whether to open the start-trial screen
 * or show an already-purchased message. Kinds 1 and 3 start the trial purchase from that screen
 * through Huawei IAP or RevenueCat. Kinds 4 to 6 build and return an object from a name and a
 * serializer, and any other kind returns a map from suggested names to element indexes. Callers
 * must pair each kind with the argument types its branch casts to.
 */
package app.billing2

import android.content.Intent
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.purchaseWith
import dialogs.DialogUtils
import iap.PurchaseState
import it.lannono.butils.ui.ActivityPaywall
import it.lannono.butils.ui.ActivityStartTrial
import it.lannono.calcolielettrici.huawei.R
import it.lannono.huaweiutils.ActivityPaywallHuawei
import it.lannono.huaweiutils.ActivityStartTrialHuawei
import kotlinx.serialization.json.internal.JsonException
import trial.StartTrialCallback
import x7.q0_2

// Shared task: "kind" selects which of the actions runs.
@Suppress("UNCHECKED_CAST")
class PaywallLaunchTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any?> {
    /**
     * Every branch returns. The purchase and dialog branches return Unit, so only kind 4 and above
     * give the caller a usable value.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val huawei = first as ActivityPaywallHuawei
                val info = second as ProductInfo
                huawei.prepareLaunch()
                // Only an offerUsedStatus of 0 opens the trial screen; any other value shows the
                // already-purchased message.
                if (info.offerUsedStatus == 0) {
                    val intent = Intent(huawei, ActivityStartTrialHuawei::class.java).apply {
                        huawei.prepareLaunch()
                        putExtra("res_id_theme", 0)
                        putExtra("PRODUCT_ID", info.productId)
                        putExtra("PAYMENT_PUBLIC_KEY", huawei.paywallData.paymentPublicKey)
                    }

                    huawei.billingResultLauncher.launch(intent)
                } else {
                    // The dialog is skipped once the activity is destroyed, so no window is
                    // attached to a finished activity.
                    if (!huawei.isDestroyed) {
                        DialogUtils.showMessage(
                            huawei,
                            huawei.getString(R.string.butils_start_trial_button),
                            huawei.getString(
                                R.string.butils_acquisto_gia_effettuato
                            )
                        )
                    }
                }
                return Unit
            }
            1 -> {
                val trial: ActivityStartTrial = first as ActivityStartTrialHuawei
                val info = second as ProductInfo
                // The button is disabled and shows loading before the asynchronous request starts,
                // so further taps cannot create a second purchase intent while this one runs.
                trial.binding.trialButton.isEnabled = false
                trial.binding.trialButton.setLoading(true)
                val productId = info.productId
                val resultCallback = PurchaseCallback(trial, 1)
                // Clears the shared completed flag before the new request starts.
                PurchaseState.completed = false
                val req = PurchaseIntentReq()
                req.productId = productId
                // Price type 2: auto-renewing subscription
                req.priceType = 2
                // The purchase intent is created asynchronously. Both listeners share one
                // PurchaseCallback of kind 1, and the success listener also receives the trial
                // activity and false.
                val task = Iap.getIapClient(trial).createPurchaseIntent(req)
                task.addOnSuccessListener(PurchaseIntentSuccessListener(resultCallback, trial, false))
                task.addOnFailureListener(PurchaseIntentFailureListener(resultCallback, 0))
                return Unit
            }
            2 -> {
                val paywall = first as ActivityPaywall
                val info = second as CustomerInfo
                paywall.prepareLaunch()
                // Only a customer with no purchased product IDs at all is sent to the trial
                // screen; anyone with a purchase gets the message instead.
                if (info.allPurchasedProductIds.isEmpty()) {
                    val intent = Intent(paywall, ActivityStartTrial::class.java)
                    paywall.prepareLaunch()
                    intent.putExtra("res_id_theme", 0)
                    paywall.prepareLaunch()
                    intent.putExtra("ENTITLEMENT", "")
                    paywall.billingResultLauncher.launch(intent)
                } else if (!paywall.isDestroyed) {
                    DialogUtils.showMessage(
                        paywall,
                        paywall.getString(R.string.butils_start_trial_button),
                        paywall.getString(R.string.butils_acquisto_gia_effettuato)
                    )
                }
                return Unit
            }
            3 -> {
                val rcPackage = first as com.revenuecat.purchases.Package
                val trial = second as ActivityStartTrial
                // Only a free-trial option can be bought here. A product with no subscription
                // options, or with options but no free trial, shows the cannot-complete message
                // and leaves the button untouched.
                val option: SubscriptionOption? = rcPackage.product.subscriptionOptions?.freeTrial
                if (option == null) {
                    trial.showResult(trial.getString(R.string.butils_impossibile_completare_acquisto), false)
                } else {
                    trial.binding.trialButton.isEnabled = false
                    trial.binding.trialButton.setLoading(true)
                    // In purchaseWith, the second argument handles errors and the third handles
                    // success. Here that is StartTrialCallback kind 1 for errors and kind 2 for
                    // success.
                    Purchases.sharedInstance.purchaseWith(
                        PurchaseParams.Builder(trial, option).build(),
                        StartTrialCallback(trial, 1),
                        StartTrialCallback(trial, 2)
                    )
                }
                return Unit
            }
            4 -> {
                val serialName = first as String
                val serializer = second as t7.c<*>
                val typeParameters = arrayOf<v7.e>()
                // Kind 4 wraps the serializer as t7.b_2 with 0 and hands it, with the name,
                // v7.b_2.c and no type parameters, to d8.b_2.m.
                val builder = t7.b_2(serializer, 0)
                return d8.b_2.m(serialName, v7.b_2.c, typeParameters, builder)
            }
            5 -> {
                val serializer = first as x7.v<*>
                val serialName = second as String
                // Reuses the serializer's c value when it is set. Otherwise it builds an x7.u_2
                // sized to the constant count and registers each constant's name with k in array
                // order. For example, constants A and B give size 2, then k("A") and k("B").
                var descriptor: q0_2? = serializer.c as x7.u_2?
                if (descriptor == null) {
                    // No descriptor given: build one from the enum constants
                    val values = serializer.b as Array<Enum<*>>
                    val length = values.size
                    descriptor = x7.u_2(serialName, length)
                    for (value in values) {
                        descriptor.k(value.name, false)
                    }
                }
                return descriptor
            }
            6 -> {
                val serialName = first as String
                val serializer = second as x7.v<*>
                // Kind 6 follows kind 4's pattern, with v7.i.f and the serializer wrapped as
                // r7.b_2 with 5.
                return d8.b_2.m(serialName, v7.i.f, arrayOf<v7.e>(), r7.b_2(serializer, 5))
            }
            else -> {
                val descriptor = first as v7.e
                val json = second as y7.c
                // The LinkedHashMap keeps names in the order they are found, and each name maps to
                // the index of the element that declared it.
                val names = LinkedHashMap<String, Int>()
                val configuration = json.a
                z7.k.n(descriptor, json)
                val count = descriptor.e()
                for (index in 0 until count) {
                    val annotations = descriptor.g(index) as Iterable<*>
                    val jsonNamesList = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is y7.u_2) {
                            jsonNamesList.add(annotation)
                        }
                    }
                    // Only an element with exactly one y7.u_2 annotation contributes names;
                    // elements with none or several contribute nothing.
                    val jsonNames = (if (jsonNamesList.size == 1) jsonNamesList[0] else null) as y7.u_2?
                    if (jsonNames != null) {
                        val suggestedNames: Array<String>? = jsonNames.names
                        if (suggestedNames != null) {
                            for (name in suggestedNames) {
                                // The error text calls the element an enum value or a property,
                                // depending on whether descriptor.d() is v7.h.c.
                                val entity = if (descriptor.d() == v7.h.c) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // Any repeated name throws JsonException naming both elements,
                                // whether the repeat comes from another element or from the same
                                // one. For example, if elements 0 and 2 both suggest "id", it
                                // fails at element 2.
                                if (names.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + entity + " " +
                                            descriptor.f(index) + " is already one of the names for " + entity +
                                            " " + descriptor.f(names.getValue(name)) + " in " + descriptor
                                    throw JsonException(message)
                                }
                                names[name] = index
                            }
                        }
                    }
                }
                // When no names were collected, returns a shared empty map instead of the empty
                // LinkedHashMap.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
        }
    }
}
