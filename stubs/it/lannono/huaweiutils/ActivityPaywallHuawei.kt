// Stand-in for the maker's Huawei paywall (huaweiutils' ActivityPaywallHuawei, built on HMS in-app
// purchases, which can't be had here). It lists the subclass's benefits and, as HMS IAP is absent,
// offers no product: nothing can be bought, so the plan stays what hasActivePlan() says (unpaid).
package it.lannono.huaweiutils

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.billing2.PaywallConfig
import it.lannono.butils.ui.ActivityPaywallBase
import it.lannono.calcolielettrici.huawei.R

abstract class ActivityPaywallHuawei : ActivityPaywallBase() {

    abstract fun hasActivePlan(): Boolean

    /** Sets the plan after a purchase ([reset]: whether pro) ; never called here, nothing is sold. */
    abstract fun startPurchase(reset: Boolean, manuallyTriggered: Boolean)

    abstract val paywallData: PaywallConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (benefit in paywallData.benefits) {
            list.addView(TextView(this).apply { text = "• $benefit" })
        }
        list.addView(TextView(this).apply {
            id = R.id.butils_paywall_status
            setText(if (hasActivePlan()) R.string.butils_piano_attivo else R.string.butils_impossibile_completare_acquisto)
        })
        setContentView(ScrollView(this).apply { addView(list) })
    }
}
