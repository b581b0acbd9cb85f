/*
 * Abstract paywall screen built on RevenueCat: onCreate lets the base class style the window,
 * builds the layout by hand in initViews, pads the root for system insets and then asks RevenueCat
 * for customer info. initViews must run first, since binding is the lateinit handle that
 * bindSkuView and updateCurrentPlanUi write through. Subclasses supply the benefit list, whether a
 * plan is active and how a purchase starts, and bindSkuView fills one SkuView from an offered
 * Package with name, prices, discount banner, click handler and owned state.
 */
package it.lannono.butils.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.binding.ActivityBillingBinding
import app.enums.ActivityResultCallback2
import app.paywall.LinkHandler
import app.paywall.PaywallCallback
import app.paywall.PurchaseClickListener
import app.paywall.WindowInsetsPadding
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import it.lannono.calcolielettrici.huawei.R
import settings.PaywallSettings
import utils.ToastUtils
import links.setClickableText
import java.util.Locale

abstract class ActivityPaywall: ActivityPaywallBase() {

    /**
     * Assigned only in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBillingBinding

    abstract val benefitsConfig: PaywallSettings
    open val manageSubscriptionsUrl: String = "https://play.google.com/store/account/subscriptions"
    open val privacyPolicyUrl: String = "https://www.softwarehouse.example/privacy-policy/"
    open val termsOfServiceUrl: String = "https://www.softwarehouse.example/terms_of_service_app/"
    open val autoRenewalTermsUrl: String = "https://www.softwarehouse.example/autorenewal_terms_of_service/"
    open val helpUrl: String = "https://support.google.com/googleplay/answer/7018481"

    abstract fun hasActivePlan(): Boolean
    abstract fun startPurchase(onSale: Boolean, isSubscription: Boolean)

    /**
     * Registered as a field initializer, during construction, because AndroidX requires
     * registration before the activity reaches STARTED.
     */
    val billingResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback2(this, 9)
    )

    open fun fetchCustomerInfo() {
        // CACHED_OR_FETCHED answers from the SDK cache when it can and otherwise goes to the
        // network; the first callback handles errors, the second receives the CustomerInfo.
        Purchases.sharedInstance.getCustomerInfoWith(
            CacheFetchPolicy.CACHED_OR_FETCHED,
            PaywallCallback(this, 0),
            PaywallCallback(this, 2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val c = benefitsConfig

        // The base onCreate sets edge-to-edge mode and system bar appearance before any content
        // view exists.
        super.onCreate(savedInstanceState)

        initViews()

        // applicare padding inferiore solo alla view root
        val root = binding.root
        // The layout's own padding is read once, before any insets arrive, and handed to the
        // listener as its base values.
        val paddingLeft = root.paddingLeft
        val paddingRight = root.paddingRight
        val paddingBottom =root.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(root, WindowInsetsPadding(paddingLeft, paddingRight, paddingBottom))

        // Called last, once binding is set.
        fetchCustomerInfo()
    }

    open fun initViews() {
        val view = layoutInflater.inflate(R.layout.activity_billing, null, false)

        // cerca la view figlia, se manca lancia un'eccezione con il nome della risorsa
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val autorenewTermsTextview = requireChild<TextView>(R.id.autorenew_terms_textview)
        val benefitView = requireChild<BenefitView>(R.id.benefit_view)
        val cancelSubscriptionTextview = requireChild<TextView>(R.id.cancel_subscription_textview)
        val closeImageview = requireChild<ImageView>(R.id.close_imageview)
        val contattaTextview = requireChild<TextView>(R.id.contatta_textview)
        val gestisciAbbonamentiTextview = requireChild<TextView>(R.id.gestisci_abbonamenti_textview)
        val infoVarieTextview = requireChild<TextView>(R.id.info_varie_textview)
        val linkAggiuntiviLayout = requireChild<LinearLayout>(R.id.link_aggiuntivi_layout)
        val privacyPolicyTextview = requireChild<TextView>(R.id.privacy_policy_textview)
        val progressLayout = requireChild<LinearLayout>(R.id.progress_layout)
        val skuAnnualeView = requireChild<SkuView>(R.id.sku_annuale_view)
        // sku_layout is only checked for presence; the binding does not keep it.
        requireChild<LinearLayout>(R.id.sku_layout)
        val skuLifetimeView = requireChild<SkuView>(R.id.sku_lifetime_view)
        val skuTrimestraleView = requireChild<SkuView>(R.id.sku_trimestrale_view)
        val sottotitoloTextview = requireChild<TextView>(R.id.sottotitolo_textview)
        val termsTextview = requireChild<TextView>(R.id.terms_textview)
        val titoloTextview = requireChild<TextView>(R.id.titolo_textview)
        val trialButtonView = requireChild<TrialButtonView>(R.id.trial_button_view)

        // The inflated root must be a ScrollView, otherwise this cast throws ClassCastException.
        binding = ActivityBillingBinding(
            view as ScrollView,
            autorenewTermsTextview,
            benefitView,
            cancelSubscriptionTextview,
            closeImageview,
            contattaTextview,
            gestisciAbbonamentiTextview,
            infoVarieTextview,
            linkAggiuntiviLayout,
            privacyPolicyTextview,
            progressLayout,
            skuAnnualeView,
            skuLifetimeView,
            skuTrimestraleView,
            sottotitoloTextview,
            termsTextview,
            titoloTextview,
            trialButtonView
        )
        setContentView(binding.root)

        // Title, subtitle and trial button start from hasActivePlan; later calls to
        // updateCurrentPlanUi can switch them.
        updateCurrentPlanUi(hasActivePlan())

        binding.closeImageview.setOnClickListener(::onCloseImageClicked)

        binding.benefitView.setBenefits(benefitsConfig.benefits)

        // Five legal notes become a single line separated by bullets, in list order.
        binding.infoVarieTextview.text = listOf(
            R.string.butils_rinnovo_automatico,
            R.string.butils_possibilita_cambio_annullamento,
            R.string.butils_annullamento_prelifetime,
            R.string.butils_licenza_legata_playstore,
            R.string.butils_disponibilita_stesso_account_android_play
        ).map { getString(it) }.joinToString(" • ")

        // Each link text gets a LinkHandler with a distinct index, 0 to 5.
        binding.contattaTextview.setClickableText(R.string.butils_contattaci, LinkHandler(this, 0))
        binding.gestisciAbbonamentiTextview.setClickableText(R.string.butils_gestisci_sottoscrizioni, LinkHandler(this, 1))
        binding.privacyPolicyTextview.setClickableText(R.string.butils_privacy_policy, LinkHandler(this, 2))
        binding.termsTextview.setClickableText(R.string.butils_termini_servizio, LinkHandler(this, 3))
        binding.autorenewTermsTextview.setClickableText(R.string.butils_temini_servizio_rinnovo_automatico, LinkHandler(this, 4))
        binding.cancelSubscriptionTextview.setClickableText(R.string.butils_come_annullare_abbonamenti, LinkHandler(this, 5))
    }

    private fun onCloseImageClicked(view: View) {
        // Closing goes through the back dispatcher, so any registered back callbacks run instead
        // of finishing directly.
        onBackPressedDispatcher.onBackPressed()
    }

    fun showToast(@StringRes resId: Int) {
        val message = getString(resId)
        ToastUtils.makeToast(this, message, Toast.LENGTH_LONG).show()
    }

    fun bindSkuView(
        purchasable: Package?,
        sku: SkuView,
        customerInfo: CustomerInfo,
        onSale: Boolean
    ) {
        // A null package changes nothing, so its SkuView keeps whatever visibility and text it
        // already had.
        purchasable?.let { pcsbl ->
            sku.sale = onSale
            sku.visibility = View.VISIBLE

            // Only quarterly, annual and lifetime packages get a name; any other type leaves
            // nomeSku null.
            sku.nomeSku = when(pcsbl.packageType) {
                PackageType.THREE_MONTH -> getString(R.string.butils_mesi3)
                PackageType.ANNUAL -> getString(R.string.butils_anno1)
                PackageType.LIFETIME -> getString(R.string.butils_lifetime)
                else -> null
            }

            val subscriptionOptions = pcsbl.product.subscriptionOptions
            // The sale price comes from the intro phase of the first subscription option tagged
            // "sale"; products without subscription options give null here.
            val saleOption = subscriptionOptions?.withTag("sale")?.firstOrNull()
            // On sale with no tagged option, or an option without an intro phase, price is null
            // and prezzoSku ends up null.
            val price = if (onSale)
                saleOption?.introPhase?.price
            else
                pcsbl.product.price

            sku.prezzoOriginaleSku = if (onSale)
                pcsbl.product.price.formatted
            else
                null
            sku.prezzoSku = price?.formatted

            // Lifetime gets a fixed description; other types pass amountMicros (24,000,000 for a
            // 24.00 price), a month count (annual 12, six-month 6, and so on, unlisted types 0)
            // and the currency code to formatMonthlyPrice.
            sku.descrizioneSku =
                if (pcsbl.packageType == PackageType.LIFETIME)
                    getString(R.string.butils_lifetime_descr)
                else price
                    ?.let {
                        ToastUtils.formatMonthlyPrice(
                            this,
                            it.amountMicros,
                            when (pcsbl.packageType) {
                                PackageType.MONTHLY ->
                                    1

                                PackageType.TWO_MONTH ->
                                    2

                                PackageType.THREE_MONTH ->
                                    3

                                PackageType.SIX_MONTH ->
                                    6

                                PackageType.ANNUAL ->
                                    12

                                else ->
                                    0
                            },
                            it.currencyCode
                        )
                    }

            // Outside a sale the banner is left as it was.
            if (onSale) {
                val fullPrice = pcsbl.product.price.amountMicros.toDouble()
                val salePrice = saleOption?.introPhase?.price?.amountMicros?.toDouble()

                sku.banner =
                    salePrice
                        ?.let {
                            // The discount is the share saved, rounded up: full 20,000,000 and
                            // sale 13,330,000 micros give 100 − 66.65 = 33.35, shown as 34%. A
                            // sale price of zero, or one equal to or above the full price, gives
                            // no banner.
                            val discount = 100.0 - salePrice * 100.0 / fullPrice

                            if (discount <= 0 || discount >= 100)
                                null
                            else
                                getString(
                                    R.string.butils_risparmio,
                                    String.format(
                                        Locale.getDefault(),
                                        "%d%s",
                                        Math.ceil(discount).toInt(),
                                        getString(R.string.punt_percent)
                                    )
                                )
                        }
            }

            sku.setOnClickListener(
                PurchaseClickListener(
                    onSale,
                    saleOption,
                    this,
                    pcsbl,
                    sku,
                    customerInfo
                )
            )

            // A product counts as owned if its id is among the active subscriptions or matches the
            // product of a non-subscription transaction.
            val isActive = pcsbl.product.id in customerInfo.activeSubscriptions
                    || pcsbl.product.id in customerInfo.nonSubscriptionTransactions.map { it.productIdentifier }

            sku.isActive = isActive
            // Owned packages are disabled so they cannot be bought again, and the loading state
            // ends in both cases.
            sku.isEnabled = !isActive
            sku.loading = false
        }
    }

    /**
     * With a plan the trial button hides and the subtitle is shown; without one the subtitle is
     * cleared and hidden and the trial button shown.
     */
    open fun updateCurrentPlanUi(hasPlan: Boolean) {
        when {
            hasPlan -> {
                binding.titoloTextview.setText(R.string.butils_piano_corrente)
                binding.sottotitoloTextview.setText(R.string.butils_gestisci_piano_corrente_msg)
                binding.sottotitoloTextview.visibility = View.VISIBLE
                binding.trialButtonView.visibility = View.GONE
            }

            else -> {
                binding.titoloTextview.setText(R.string.butils_aggiorna_pro)
                binding.sottotitoloTextview.text = null
                binding.sottotitoloTextview.visibility = View.GONE
                binding.trialButtonView.visibility = View.VISIBLE
            }
        }
    }

}
