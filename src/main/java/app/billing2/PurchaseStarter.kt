/*
 * Wraps a purchase request as a no-argument function; ClickActionListener kind 0 invokes it, and
 * it asks the paywall activity to start buying the captured product by id and price type, along
 * with the SKU view and launchers.
 */
package app.billing2

import com.huawei.hms.iap.entity.ProductInfo
import it.lannono.butils.ui.SkuView
import it.lannono.huaweiutils.ActivityPaywallHuawei

class PurchaseStarter(
    private val activity: ActivityPaywallHuawei,
    private val productInfo: ProductInfo,
    private val skuView: SkuView,
    private val iapLaunchers: List<IapLauncher>,
) : () -> Unit {
    override fun invoke() {
        activity.startPurchase(
            productInfo.productId,
            productInfo.priceType,
            skuView,
            iapLaunchers,
        )
    }
}
