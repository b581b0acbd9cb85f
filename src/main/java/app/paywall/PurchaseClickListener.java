/*
 * Handles a tap on one paywall product: it checks the purchase against the customer state captured
 * at construction, picks what to buy, marks a single active subscription for replacement, and
 * starts the purchase through the shared Purchases instance. Results arrive through
 * PaywallCallback and PurchaseResultHandler, which both receive the SkuView this method disables
 * and the activity.
 */
package app.paywall;

import android.view.View;

import app.billing2.PaywallCallback;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.ListenerConversionsCommonKt;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PackageType;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.GoogleReplacementMode;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;
import com.revenuecat.purchases.models.Transaction;

import g7.o;

import it.lannono.butils.ui.ActivityPaywall;
import it.lannono.butils.ui.SkuView;
import it.lannono.calcolielettrici.huawei.R;

import java.util.ArrayList;

import k6.i;
import k6.k;

public final class PurchaseClickListener implements View.OnClickListener {

    public final boolean useOption;
    public final ActivityPaywall activity;
    public final SubscriptionOption subscriptionOption;
    public final Package packageItem;
    public final SkuView skuView;
    /**
     * Snapshot passed in at construction; the ownership and subscription checks in onClick read
     * it, not fresh data.
     */
    public final CustomerInfo customerInfo;

    public PurchaseClickListener(boolean option, SubscriptionOption subscriptionOption, ActivityPaywall activity, Package packageItem, SkuView skuView, CustomerInfo customerInfo) {
        this.useOption = option;
        this.subscriptionOption = subscriptionOption;
        this.activity = activity;
        this.packageItem = packageItem;
        this.skuView = skuView;
        this.customerInfo = customerInfo;
    }

    @Override
    public void onClick(View v) {
        SubscriptionOption selectedOption = useOption ? subscriptionOption : null;
        Package pack = packageItem;
        // A lifetime product already bought, matched by product identifier among non-subscription
        // transactions, is refused with a toast; for other packages two or more active
        // subscriptions are refused too, since only exactly one can be named as the product to
        // replace.
        if (pack.getPackageType() == PackageType.LIFETIME) {
            Iterable<Transaction> transactions = customerInfo.getNonSubscriptionTransactions();
            ArrayList<String> transactionsIds = new ArrayList<>(k.A(transactions, 10));
            for (Transaction transaction : transactions) {
                transactionsIds.add(transaction.getProductIdentifier());
            }
            if (transactionsIds.contains(pack.getProduct().getId())) {
                activity.showToast(R.string.butils_impossibile_gestire_acquisti);
                return;
            }
        } else if (customerInfo.getActiveSubscriptions().size() > 1) {
            activity.showToast(R.string.butils_impossibile_gestire_acquisti);
            return;
        }
        // Disabled and set loading only after the checks pass, so a refused tap leaves the view
        // untouched.
        skuView.setEnabled(false);
        skuView.setLoading(true);

        SubscriptionOptions subscriptionOptions = pack.getProduct().getSubscriptionOptions();
        // Products with subscription options and a base plan buy an option: subscriptionOption
        // when useOption is true and it is non-null, otherwise the base plan; products without a
        // base plan buy the package itself.
        SubscriptionOption basePlan = subscriptionOptions != null ? subscriptionOptions.getBasePlan() : null;
        PurchaseParams.Builder paramsBuilder;
        if (basePlan != null) {
            if (selectedOption != null) {
                paramsBuilder = new PurchaseParams.Builder(activity, selectedOption);
            } else {
                paramsBuilder = new PurchaseParams.Builder(activity, basePlan);
            }
        } else {
            paramsBuilder = new PurchaseParams.Builder(activity, pack);
        }

        // A subscription bought while exactly one other is active replaces it
        boolean isUpgrade = false;
        // Example: a monthly package with one active subscription sets isUpgrade; a lifetime
        // package never does, even with one active subscription.
        if (pack.getPackageType() != PackageType.LIFETIME && customerInfo.getActiveSubscriptions().size() == 1) {
            isUpgrade = true;
        }
        if (isUpgrade) {
            String activeSubscription = i.H(customerInfo.getActiveSubscriptions());
            if (o.a0(activeSubscription, ":", false)) {
                activeSubscription = (String) o.m0(activeSubscription, new String[]{":"}).get(0);
            }

            // The single active subscription identifier, split on ':' when it contains one, is
            // named as the product being replaced.
            paramsBuilder.oldProductId(activeSubscription);
            paramsBuilder.googleReplacementMode(GoogleReplacementMode.CHARGE_FULL_PRICE);
        }
        PurchaseParams params = paramsBuilder.build();

        Purchases instance = Purchases.Companion.getSharedInstance();

        PaywallCallback paywallCallback = new PaywallCallback(2, skuView, activity);
        PurchaseResultHandler PurchaseListener = new PurchaseResultHandler(activity, isUpgrade, skuView);
        // purchaseWith takes the error handler before the success handler, so paywallCallback gets
        // failures and PurchaseResultHandler, told whether this purchase replaces a subscription,
        // gets completed purchases.
        ListenerConversionsCommonKt.purchaseWith(instance, params, paywallCallback, PurchaseListener);
    }
}
