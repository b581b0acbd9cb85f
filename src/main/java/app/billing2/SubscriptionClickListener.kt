/*
 * Handles a tap on a SKU view in the Huawei paywall. An auto-renewing product on a device whose
 * language check reports Chinese first shows a terms dialog. That dialog is built from the
 * subscription product's period and price, and its positive button hands a GuidaContenuto to
 * DialogButtonListener with kind 0. Every other case calls startPurchase on the activity directly
 * with the product's ID, price type, SKU view and purchases.
 */
package app.billing2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.ProductInfo
import it.lannono.butils.ui.SkuView
import it.lannono.calcolielettrici.huawei.R
import it.lannono.huaweiutils.ActivityPaywallHuawei
import locale.LanguageChecker

/**
 * product decides what is bought and by which price type, while subscriptionProduct supplies the
 * period and price shown in the dialog. They are separate parameters and may differ.
 */
class SubscriptionClickListener(
    val product: ProductInfo,
    val activity: ActivityPaywallHuawei,
    val subscriptionProduct: ProductInfo,
    val skuView: SkuView,
    val purchases: List<InAppPurchaseData>?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Price type 2: auto-renewing subscription
        if (product.priceType == 2) {
            if (LanguageChecker(activity).hasChineseLanguage()) {
                // Auto-renewal terms have to be accepted before the purchase starts
                val subscription = GuidaContenuto(activity, product, skuView, purchases)
                val subscriptionPeriod: String
                val period: String
                // A subscription period other than P3M or P1Y returns at once: no dialog is shown
                // and no purchase starts.
                when (subscriptionProduct.subPeriod) {
                    "P3M" -> {
                        subscriptionPeriod = activity.getString(R.string.butils_mesi3)
                        period = activity.getString(
                            R.string.huawei_auto_renewal_terms_of_service_dialog_auto_renew_3m
                        )
                    }
                    "P1Y" -> {
                        subscriptionPeriod = activity.getString(R.string.butils_anno1)
                        period = activity.getString(
                            R.string.huawei_auto_renewal_terms_of_service_dialog_auto_renew_1y
                        )
                    }
                    else -> return
                }

                // msg1 puts the description, period, price, renewal term and cancellation note on
                // separate lines; msg2 lists how to cancel through each channel.
                val msg1 = "${activity.getString(
                    R.string.huawei_auto_renewal_terms_of_service_dialog_descr
                )}\n${activity.getString(
                    R.string.huawei_auto_renewal_terms_of_service_dialog_period,
                    subscriptionPeriod
                )}\n${activity.getString(
                    R.string.huawei_auto_renewal_terms_of_service_dialog_price, subscriptionProduct.price
                )}\n${period}\n${activity.getString(
                    R.string.huawei_auto_renewal_terms_of_service_dialog_cancel
                )}\n"
                val msg2 = "${activity.getString(
                    R.string.huawei_auto_renewal_terms_of_service_dialog_how_cancel
                )}\n" +
                        "${activity.getString(R.string.huawei_auto_renewal_terms_of_service_dialog_alipay)}" +
                        "\n${activity.getString(R.string.huawei_auto_renewal_terms_of_service_dialog_wechat)}" +
                        "\n${activity.getString(R.string.huawei_auto_renewal_terms_of_service_dialog_more)}" +
                        "\n"
                // Only the positive button continues the purchase, through DialogButtonListener
                // kind 0 with the GuidaContenuto. The negative button has no listener and only
                // dismisses the dialog.
                AlertDialog.Builder(activity)
                    .setTitle(
                        R.string.huawei_auto_renewal_terms_of_service_dialog_title
                    )
                    .setView(
                        LayoutInflater
                            .from(activity)
                            .inflate(
                                R.layout.dialog_subscription_service_agrement,
                                null,
                                false
                            )
                            .apply {
                                // If the layout lacks one of these TextViews, that text is left
                                // unset instead of throwing.
                                findViewById<TextView>(
                                    R.id.description_textview
                                )?.text = msg1

                                findViewById<TextView>(
                                    R.id.cancel_textview
                                )?.text = msg2
                            }
                    )
                    .setPositiveButton(
                        R.string.huawei_auto_renewal_terms_of_service_dialog_continua_acquisto,
                        DialogButtonListener(subscription, 0)
                    )
                    .setNegativeButton(
                        android.R.string.cancel,
                        null
                    )
                    .create()
                    .show()
            } else {
                // Without a Chinese language, an auto-renewing product starts its purchase at
                // once, with no terms dialog.
                activity.startPurchase(product.productId, product.priceType, skuView, purchases)
            }
        } else {
            // Any other price type, such as the 1 used for the lifetime SKU, starts its purchase
            // directly.
            activity.startPurchase(product.productId, product.priceType, skuView, purchases)
        }
    }
}
