/*
 * Packs many small deferred actions into one Runnable: kind picks the action, and target and
 * payload are cast to whatever that action needs. Kinds 0 to 2 pair with TaskCompletionListener,
 * which builds them and posts them on its executor. Kind 3 runs a Callable into an api TaskSource.
 * The remaining kinds load privacy pages into web views, drain a bounded dispatcher's queue or
 * report billing timeouts. A wrong pairing of kind and objects fails only when run() executes,
 * with a ClassCastException.
 */
package tasks.impl;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.async.CancellableResult;
import app.async.CompletionValue;
import app.async.ErrorReporter;
import app.async.TaskDispatcher;
import app.billing2.OwnedPurchasesListener;
import app.context.DefaultContext;
import app.dispatch.BoundedDispatcher;
import app.handler.CompletionContext;
import app.path.BillingResponseHandler;
import app.path.BillingResults;
import app.privacy.AccountTokenInfo;
import app.privacy.OaidPrivacyUtil;
import app.privacy.StringListHandler;
import strings.StringFormatter;

import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.huawei.hms.ads.fat.R;
import com.huawei.openalliance.ad.ppskit.lw;
import com.huawei.openalliance.ad.ppskit.s_2;
import com.huawei.openalliance.ad.ppskit.utils.ad;
import com.huawei.openalliance.ad.ppskit.utils.ah;
import com.huawei.openalliance.ad.ppskit.utils.de;
import com.huawei.openalliance.ad.ppskit.utils.dh;
import com.huawei.opendevice.open.AboutOaidActivity;
import com.huawei.opendevice.open.BaseWebActivity;
import com.huawei.opendevice.open.OAIDStatisticPrivacyActivity;
import com.huawei.opendevice.open.PpsAdActivity;
import com.huawei.opendevice.open.WhyThisAdStatementActivity;

import tasks.api.OnCompleteListener2;
import tasks.api.OnFailureListener2;
import tasks.api.OnSuccessListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class DispatchRunnable
		implements Runnable {
	/**
	 * Selects the branch of run(). Values 0 to 20 each have their own branch, and any other value
	 * takes the final billing-timeout branch.
	 */
	public final int kind;
	public final Object target;
	/**
	 * Not final because kind 13 replaces it with each task it polls, so a rescheduled runnable
	 * resumes with the next pending task.
	 */
	public Object payload;

	public DispatchRunnable(int kind, Object target, Object payload) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	/**
	 * The flag is unused.
	 */
	public DispatchRunnable(Object payload, Object target, int kind, boolean flag) {
		// Same fields as the other constructor, but this one takes payload before target. Swapping
		// the two orders swaps the casts made in run().
		this.kind = kind;
		this.payload = payload;
		this.target = target;
	}

	private final void notifyFailureListener() {
		TaskCompletionListener owner = (TaskCompletionListener) this.target;
		// Holding the owner's lock while calling the listener means clearListener, which takes the
		// same lock, waits for a callback in progress and blocks callbacks that run later.
		synchronized (owner.lock) {
			OnFailureListener2 listener = (OnFailureListener2) owner.listener;
			if (listener != null) {
				// The payload must be a tasks.impl TaskSource; its exception is read only when
				// this runnable executes, not when it was posted.
				listener.onFailure(((TaskSource) this.payload).getException());
			}
		}
	}

	private final void notifySuccessListener() {
		TaskCompletionListener owner = (TaskCompletionListener) this.target;
		synchronized (owner.lock) {
			OnSuccessListener listener = (OnSuccessListener) owner.listener;
			if (listener != null) {
				listener.onSuccess(((TaskSource) this.payload).getResult());
			}
		}
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				TaskCompletionListener owner = (TaskCompletionListener) this.target;
				// Same locking as the failure and success paths, but the completed source itself
				// is handed to the listener.
				synchronized (owner.lock) {
					OnCompleteListener2 listener = (OnCompleteListener2) owner.listener;
					if (listener != null) {
						listener.onComplete((TaskSource) this.payload);
					}
				}
				return;
			}
			case 1: {
				notifyFailureListener();
				return;
			}
			case 2: {
				notifySuccessListener();
				return;
			}
			case 3: {
				tasks.api.TaskSource source = (tasks.api.TaskSource) this.payload;
				try {
					// Only Exception is caught. An Error from the callable escapes run(), and
					// neither setResult nor setException is called.
					source.setResult(((Callable) this.target).call());
				} catch (Exception exception) {
					source.setException(exception);
				}
				return;
			}
			case 4: {
				BaseWebActivity baseWebActivity = (BaseWebActivity) this.target;
				// The clicked view decides the action. The privacy_set_network view goes to dh.r.
				// Any other view loads the URL in field e0 into web view Z, but only when
				// ah.e(activity) is true and Z is set.
				if (((View) this.payload).getId() == R.id.privacy_set_network) {
					dh.r(baseWebActivity);
				} else if (ah.e(baseWebActivity)) {
					WebView webView = baseWebActivity.Z;
					if (webView != null) {
						webView.loadUrl(baseWebActivity.e0);
					}
				}
				return;
			}
			case 5: {
				// When the web view is null, the URL is dropped.
				WebView webView = ((BaseWebActivity) this.target).Z;
				if (webView != null) {
					webView.loadUrl((String) this.payload);
				}
				return;
			}
			case 6: {
				((StringListHandler) this.target).handle(Arrays.asList(new String[]{(String) this.payload}));
				return;
			}
			case 7: {
				PpsAdActivity activity = (PpsAdActivity) this.payload;
				boolean isChina = s_2.a(activity).c();
				lw.b("PrivacyUrlUtil", "config ad info url, isChina: %s.", Boolean.valueOf(isChina));
				String countryCode = OaidPrivacyUtil.getCountryCode(activity, isChina);
				AccountTokenInfo params = OaidPrivacyUtil.buildPrivacyParams(countryCode);
				String localUrl = OaidPrivacyUtil.getLocalH5Url(activity, countryCode);
				// Region rule: on the isChina path the country code itself is used. Otherwise the
				// region is "NOSERVICE" when ad.b, ad.c and ad.d all reject the code, and
				// "OVERSEA" when any one accepts it. For example, a non-China code accepted only
				// by ad.c gives "OVERSEA".
				String region = isChina ? countryCode
						: !ad.b(countryCode, null) && !ad.c(countryCode, null) && !ad.d(countryCode, null)
								? "NOSERVICE" : "OVERSEA";
				String path = de.a(activity, "hiad_adInfoPath") + region;
				String url = StringFormatter.join(localUrl, path);
				// A non-empty base from getH5BaseUrl replaces the local H5 URL and keeps the same
				// path; an empty or null base leaves the local URL in place.
				String grsUrl = OaidPrivacyUtil.getH5BaseUrl(activity, countryCode);
				if (TextUtils.isEmpty(grsUrl)) {
					lw.b("PrivacyUrlUtil", "configAdInfoUrl grs url return null or empty, use local defalut url.");
				} else {
					url = StringFormatter.join(grsUrl, path);
				}
				// setStatementVersion receives params and runs before appendParams reads them and
				// before the page loads. The version string chosen depends on isChina.
				OaidPrivacyUtil.setStatementVersion(activity, params, isChina ? "20221030" : "20221216");
				OaidPrivacyUtil.loadUrl(OaidPrivacyUtil.appendParams(url, params), (BaseWebActivity) this.target, params);
				return;
			}
			case 8: {
				AboutOaidActivity activity = (AboutOaidActivity) this.payload;
				boolean isChina = s_2.a(activity).c();
				lw.b("PrivacyUrlUtil", "config aboutOaid url, isChina: %s", Boolean.valueOf(isChina));
				String countryCode = OaidPrivacyUtil.getCountryCode(activity, isChina);
				AccountTokenInfo params = OaidPrivacyUtil.buildPrivacyParams(countryCode);
				String path = de.a(activity, "hiad_oaidPath") + "COMMON";
				String url = StringFormatter.join(OaidPrivacyUtil.getLocalH5Url(activity, countryCode), path);
				// Same fallback as the ad-info branch, but the path ends in the fixed suffix
				// COMMON instead of a region.
				String grsUrl = OaidPrivacyUtil.getH5BaseUrl(activity, countryCode);
				if (TextUtils.isEmpty(grsUrl)) {
					lw.b("PrivacyUrlUtil", "configAboutOaidUrl grs url return null or empty, use local defalut url.");
				} else {
					url = StringFormatter.join(grsUrl, path);
				}
				OaidPrivacyUtil.setStatementVersion(activity, params, "20201031");
				OaidPrivacyUtil.loadUrl(OaidPrivacyUtil.appendParams(url, params), (BaseWebActivity) this.target, params);
				return;
			}
			case 9: {
				OAIDStatisticPrivacyActivity activity = (OAIDStatisticPrivacyActivity) this.payload;
				boolean isChina = s_2.a(activity).c();
				lw.b("PrivacyUrlUtil", "config oaid statistics url, isChina: %s", Boolean.valueOf(isChina));
				String countryCode = OaidPrivacyUtil.getCountryCode(activity, isChina);
				AccountTokenInfo params = OaidPrivacyUtil.buildPrivacyParams(countryCode);
				String region;
				// The China path still produces region CN after the message, so the page is loaded
				// rather than abandoned.
				if (isChina) {
					lw.c("PrivacyUrlUtil", "should never enter here, oaid statistics not available for china rom.");
					region = "CN";
				} else {
					region = "OVERSEA";
				}
				String path = de.a(activity, "hiad_statisticsPath") + region;
				// netStatHost is a static cache. It is filled from de.a when empty and reused by
				// later runs while it stays non-empty.
				if (TextUtils.isEmpty(OaidPrivacyUtil.netStatHost)) {
					OaidPrivacyUtil.netStatHost = de.a(activity, "hiad_privacyServer_host");
				}
				String url = StringFormatter.join(OaidPrivacyUtil.netStatHost, path);
				// Unlike the other page branches, the override base comes from getPrivacyBaseUrl,
				// and the local fallback is the cached host rather than the local H5 URL.
				String grsUrl = OaidPrivacyUtil.getPrivacyBaseUrl(activity, countryCode);
				if (TextUtils.isEmpty(grsUrl)) {
					lw.b("PrivacyUrlUtil", "configOAIDStatisticsUrl grs url return null or empty, use local defalut url.");
				} else {
					url = StringFormatter.join(grsUrl, path);
				}
				OaidPrivacyUtil.setStatementVersion(activity, params, "20221229");
				OaidPrivacyUtil.loadUrl(OaidPrivacyUtil.appendStatementParams(url, params), (BaseWebActivity) this.target, params);
				return;
			}
			case 10: {
				WhyThisAdStatementActivity activity = (WhyThisAdStatementActivity) this.payload;
				boolean isChina = s_2.a(activity).c();
				lw.b("PrivacyUrlUtil", "config whyThisAdStatement url, isChina: %s", Boolean.valueOf(isChina));
				String countryCode = OaidPrivacyUtil.getCountryCode(activity, isChina);
				AccountTokenInfo params = OaidPrivacyUtil.buildPrivacyParams(countryCode);
				// The country query is joined onto the de.a value: CN on the isChina path, OVERSEA
				// otherwise, with no NOSERVICE case here.
				String path = StringFormatter.join(de.a(activity, "haid_third_ad_info"),
						isChina ? "country=CN" : "country=OVERSEA");
				String url = StringFormatter.join(OaidPrivacyUtil.getLocalH5Url(activity, countryCode), path);
				String grsUrl = OaidPrivacyUtil.getH5BaseUrl(activity, countryCode);
				if (TextUtils.isEmpty(grsUrl)) {
					lw.b("PrivacyUrlUtil", "configWhyThisAdStatementUrl grs url return null or empty, use local defalut url.");
				} else {
					url = StringFormatter.join(grsUrl, path);
				}
				OaidPrivacyUtil.setStatementVersion(activity, params, "20221229");
				OaidPrivacyUtil.loadUrl(OaidPrivacyUtil.appendStatementParams(url, params), (BaseWebActivity) this.target, params);
				return;
			}
			case 11: {
				// Kinds 11 and 12 both call finishWith, but with their roles reversed. Here target
				// is the result and payload the value; in kind 12, payload is the result and
				// target the context.
				CancellableResult cancellableResult = (CancellableResult) this.target;
				cancellableResult.finishWith((CompletionValue) this.payload);
				return;
			}
			case 12: {
				CancellableResult cancellableResult = (CancellableResult) this.payload;
				cancellableResult.finishWith((CompletionContext) this.target);
				return;
			}
			case 13: {
				BoundedDispatcher boundedDispatcher = (BoundedDispatcher) this.target;
				TaskDispatcher dispatcher = boundedDispatcher.dispatcher;
				// Example: with 20 tasks queued and needsDispatch true throughout, tasks 1 to 16
				// run, task 17 is polled into payload, and the runnable schedules itself. Its next
				// run starts with task 17, so no task is lost.
				int count = 0;
				// Runs queued tasks; after 16 of them it hands itself back to the dispatcher if a dispatch is needed.
				do {
					try {
						((Runnable) this.payload).run();
					} catch (Throwable throwable) {
						// A throwing task is reported and the loop moves on, so one failure does
						// not stall the queue.
						ErrorReporter.report(throwable, DefaultContext.INSTANCE);
					}
					Runnable next = boundedDispatcher.pollTask();
					// An empty queue ends the loop without rescheduling, so a later enqueue must
					// start a new run.
					if (next == null) {
						return;
					}
					this.payload = next;
				} while (++count < 16 || !dispatcher.needsDispatch(boundedDispatcher));
				dispatcher.schedule(boundedDispatcher, this);
				return;
			}
			case 14: {
				((WebView) this.payload).loadUrl((String) this.target);
				return;
			}
			case 15: {
				com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
				OwnedPurchasesListener listener = (OwnedPurchasesListener) this.target;
				BillingResponseHandler result = BillingResults.TIMEOUT;
				// Kinds 15, 17, 18, 20 and the default share one shape. The client gets E(24, n,
				// TIMEOUT) with an n specific to the branch, then the listener receives TIMEOUT
				// and no real data.
				client.E(24, 9, result);
				listener.onResult(result, zzco.zzl());
				return;
			}
			case 16: {
				Future future = (Future) this.payload;
				// Only a future that is still running is cancelled, with interruption. onTimeout
				// runs after the cancel and may be null.
				if (!future.isDone() && !future.isCancelled()) {
					Runnable onTimeout = (Runnable) this.target;
					future.cancel(true);
					zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
					if (onTimeout != null) {
						onTimeout.run();
					}
				}
				return;
			}
			case 17: {
				com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
				com.revenuecat.purchases.google.usecase.d listener = (com.revenuecat.purchases.google.usecase.d) this.target;
				BillingResponseHandler result = BillingResults.TIMEOUT;
				client.E(24, 11, result);
				listener.a(result, null);
				return;
			}
			case 18: {
				com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
				com.revenuecat.purchases.google.usecase.c listener = (com.revenuecat.purchases.google.usecase.c) this.target;
				BillingResponseHandler result = BillingResults.TIMEOUT;
				client.E(24, 7, result);
				listener.b(result, new ArrayList<>());
				return;
			}
			case 19: {
				com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
				BillingResponseHandler result = (BillingResponseHandler) this.target;
				// The stored result goes to client.e.b's onPurchasesUpdated with null purchases.
				// When that listener is absent, only zze.zzl is called.
				if (client.e.b != null) {
					client.e.b.onPurchasesUpdated(result, null);
				} else {
					zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
				}
				return;
			}
			case 20: {
				com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
				com.revenuecat.purchases.google.usecase.a_2 listener = (com.revenuecat.purchases.google.usecase.a_2) this.target;
				BillingResponseHandler result = BillingResults.TIMEOUT;
				client.E(24, 3, result);
				listener.c(result);
				return;
			}
			default: {
				com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
				com.revenuecat.purchases.google.usecase.b_2 listener = (com.revenuecat.purchases.google.usecase.b_2) this.target;
				BillingResponseHandler result = BillingResults.TIMEOUT;
				client.E(24, 13, result);
				listener.a(result, null);
				return;
			}
		}
	}
}
