package utils

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

/**
 * The documents that govern the PRO version, one line each ("title: link"), shown under the
 * licence screen's plan. The licence screen passes [proKeyValid] true for the free plan and for a
 * lifetime purchase, false when the plan shown may be a subscription (subscriptions only, PRO key,
 * PRO Target): only then are the auto-renewal terms listed.
 */
fun getProPageLinks(context: Context, proKeyValid: Boolean): List<String> {
    val base = "https://www.softwarehouse.example"
    val links = mutableListOf(
        context.getString(R.string.china_consent_privacy_policy) + ": $base/privacy_policy_huawei/",
        context.getString(R.string.china_consent_terms_of_service) + ": $base/terms_of_service_app_huawei/"
    )
    if (!proKeyValid) {
        links += context.getString(R.string.autorenewal_terms_of_service) + ": $base/autorenewal_terms_of_service_huawei/"
    }
    return links
}
