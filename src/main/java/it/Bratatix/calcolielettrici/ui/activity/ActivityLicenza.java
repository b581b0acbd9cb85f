/*
 * Shows one preference screen about the user's licence: current plan, a restore entry, an
 * icon-help entry, an optional icon-state entry, a demo entry and an info block. onCreate checks
 * whether any key package is installed and builds the preferences into fields; onStart and the
 * other methods read those fields, so they must run after onCreate. onStart may first show an
 * error message after two native version checks. It then fills the plan summary from the installed
 * key, from a stored status, or from purchase records read through PurchaseRepository, which
 * become PurchaseItem rows handed to a PurchaseCallback. updatePlan writes the plan summary,
 * refreshes the info block through updateInfo, stores a status in SettingsProvider and toggles the
 * restore entry. onActivityResult updates the icon-state entry when request 1 answers, and shows a
 * restart dialog after requests 2 or 3.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import C1.Messages;

import purchases.PurchaseItem;
import E1.SubscriptionInfo;

import M1.PurchaseRepository;

import S0.Intrinsics;

import T1.n_2;
import T1.x;

import Z0.ClickListener;
import Z0.DialogClickListener;
import Z0.PurchaseCallback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.iap.entity.InAppPurchaseData;

import it.Bratatix.calcolielettrici.R;
import it.lannono.androidutils.jni.AndroidUtilsNativeLib;
import it.lannono.materialpreferences.GeneralPreference;
import it.lannono.materialpreferences.Preference;
import it.lannono.materialpreferences.PreferenceCategory;
import it.lannono.materialpreferences.PreferenceScreen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import k1.Settings;
import k1.SettingsProvider;
import k1.FragmentFusibiliNhBinding;

import org.json.JSONException;

public final class ActivityLicenza extends GeneralActivity {
    public static final int ID = 0;
    /**
     * Icon-state entry, created only below SDK 33; it can therefore stay null, which is why
     * onActivityResult checks it for null before each use.
     */
    public Preference preferenceStatoIcona;
    public Preference preferencePianoCorrente;
    public Preference preferenceRipristinoSottoscrizioni;
    public Preference preferenceInfoVarie;
    /**
     * Created in onCreate and kept because onCreate needs it again later to launch each key
     * package name for a result.
     */
    public FragmentFusibiliNhBinding prokeyUtils;
    /**
     * Set once in onCreate, true when getPackageInfo succeeds for at least one key package name;
     * onStart reads it to decide how the plan summary is filled.
     */
    public boolean isProInstalled;

    /**
     * Refreshes the plan display from a purchase list, or from a fallback text when the list is
     * null. With a list, the summary is built from the list and the info block uses the pro lines
     * only if at least one item is active. With null, str becomes the summary (the free-plan text
     * when str is also null), and updateInfo is called with true.
     */
    public static final void updatePlan(ActivityLicenza activityLicenza, List list, String str) {
        String plans;
        if (list != null) {
            activityLicenza.getClass();
            plans = n_2.A1(list, "\n\n", null, null, new PurchaseCallback(activityLicenza, 3), 30);
            GeneralPreference generalPreference = activityLicenza.preferencePianoCorrente;
            if (generalPreference == null) {
                Intrinsics.throwUninitialized("preferencePianoCorrente");
                throw null;
            }
            generalPreference.setSummary(plans);
            List list2 = list;
            boolean z = false;
            // An empty list leaves z false. Example: with two items where only the second is
            // active, the loop stops at the second item and updateInfo receives true.
            if (!list2.isEmpty()) {
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    if (((PurchaseItem) it.next()).active) {
                        z = true;
                        break;
                    }
                }
            }
            activityLicenza.updateInfo(z);
        } else {
            GeneralPreference generalPreference2 = activityLicenza.preferencePianoCorrente;
            if (generalPreference2 == null) {
                Intrinsics.throwUninitialized("preferencePianoCorrente");
                throw null;
            }
            if (str == null) {
                str = activityLicenza.getString(R.string.butils_piano_free);
                Intrinsics.P(str, "getString(R.string.butils_piano_free)");
            }
            generalPreference2.setSummary(str);
            activityLicenza.updateInfo(true);
        }
        // The stored status depends only on whether the list has items. A non-empty list stores
        // 7954, and a null or empty list stores 5793, whether or not any item is active.
        boolean z2 = list != null && !list.isEmpty();
        Settings.Companion.getClass();
        SettingsProvider.getInstance(activityLicenza).setStatus(z2 ? 7954 : 5793);
        GeneralPreference generalPreference3 = activityLicenza.preferenceRipristinoSottoscrizioni;
        if (generalPreference3 == null) {
            Intrinsics.throwUninitialized("preferenceRipristinoSottoscrizioni");
            throw null;
        }
        // Restore is enabled only while isPremium returns false; this is read after the status
        // write above.
        generalPreference3.setEnabled(!activityLicenza.isPremium());
    }

    /**
     * Rebuilds the info block from SubscriptionInfo.getInfoLines for the given pro flag and sets
     * it as that preference's summary. It throws if onCreate has not yet created
     * preferenceInfoVarie.
     */
    public final void updateInfo(boolean isPro) {
        String summary = n_2.A1(SubscriptionInfo.getInfoLines(this, false, isPro), "\n \u2022 ", " \u2022 ", null, null, 60);
        GeneralPreference generalPreference = this.preferenceInfoVarie;
        if (generalPreference == null) {
            Intrinsics.throwUninitialized("preferenceInfoVarie");
            throw null;
        }
        generalPreference.setSummary(summary);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request 1 is the answer from a key package launched in onCreate. Requests 2 and 3 matter
        // only with RESULT_OK (-1), and then a dialog is shown whose positive button uses
        // DialogClickListener variant 0. Any other request is ignored.
        if (i != 1) {
            if ((i == 2 || i == 3) && i2 == -1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.os_restart_launchers);
                builder.setPositiveButton(17039370, new DialogClickListener(this, 0));
                builder.create().show();
            }
            return;
        }
        if (i2 == -1 && intent != null) {
            // A true key_stato_icona extra gives the hidden title and ClickListener variant 4; a
            // false or missing extra gives the visible title and variant 5. Nothing changes when
            // the result is not OK or no intent is returned.
            if (intent.getBooleanExtra("key_stato_icona", false)) {
                GeneralPreference generalPreference = this.preferenceStatoIcona;
                if (generalPreference != null) {
                    generalPreference.setTitle((int) R.string.licenza_stato_icona_nascosta);
                }
                GeneralPreference generalPreference2 = this.preferenceStatoIcona;
                if (generalPreference2 != null) {
                    generalPreference2.setOnClickListener(new ClickListener(this, 4));
                }
            } else {
                GeneralPreference generalPreference3 = this.preferenceStatoIcona;
                if (generalPreference3 != null) {
                    generalPreference3.setTitle((int) R.string.licenza_stato_icona_visibile);
                }
                GeneralPreference generalPreference4 = this.preferenceStatoIcona;
                if (generalPreference4 != null) {
                    generalPreference4.setOnClickListener(new ClickListener(this, 5));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean z;
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.subscription_title);
        }
        FragmentFusibiliNhBinding utils = new FragmentFusibiliNhBinding((Context) this);
        this.prokeyUtils = utils;
        String[] packageNames = utils.getPackageNames();
        int length = packageNames.length;
        int i = 0;
        // Looks for an installed key app
        while (true) {
            if (i >= length) {
                z = false;
                break;
            }
            String str = packageNames[i];
            Context context = utils.context;
            Intrinsics.checkNotNullParameter(context, "context");
            PackageManager packageManager = context.getPackageManager();
            Intrinsics.P(packageManager, "context.packageManager");
            Intrinsics.checkNotNullParameter(str, "packagename");
            // Any lookup failure, not only a missing package, just moves on to the next name. If
            // every name fails, z stays false.
            try {
                packageManager.getPackageInfo(str, 1);
                z = true;
                break;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                i++;
            } catch (Exception e2) {
                e2.printStackTrace();
                i++;
            }
        }
        this.isProInstalled = z;
        // Entries go into a single category in display order: plan, restore, icon help, icon state
        // (conditional), demo, info block.
        PreferenceScreen preferenceScreen = new PreferenceScreen(this);
        PreferenceCategory preferenceCategory = new PreferenceCategory(this, null);
        this.preferencePianoCorrente = new Preference(this, R.string.your_plan);
        GeneralPreference generalPreference = this.preferencePianoCorrente;
        if (generalPreference == null) {
            Intrinsics.throwUninitialized("preferencePianoCorrente");
            throw null;
        }
        generalPreference.setIcon(R.drawable.le_diamond);
        GeneralPreference generalPreference2 = this.preferencePianoCorrente;
        if (generalPreference2 == null) {
            Intrinsics.throwUninitialized("preferencePianoCorrente");
            throw null;
        }
        generalPreference2.setOnClickListener(new ClickListener(this, 1));
        GeneralPreference generalPreference3 = this.preferencePianoCorrente;
        if (generalPreference3 == null) {
            Intrinsics.throwUninitialized("preferencePianoCorrente");
            throw null;
        }
        preferenceCategory.addView(generalPreference3);
        this.preferenceRipristinoSottoscrizioni = new Preference(this, R.string.subscription_restore_title);
        GeneralPreference generalPreference4 = this.preferenceRipristinoSottoscrizioni;
        if (generalPreference4 == null) {
            Intrinsics.throwUninitialized("preferenceRipristinoSottoscrizioni");
            throw null;
        }
        generalPreference4.setIcon(R.drawable.le_restore);
        GeneralPreference generalPreference5 = this.preferenceRipristinoSottoscrizioni;
        if (generalPreference5 == null) {
            Intrinsics.throwUninitialized("preferenceRipristinoSottoscrizioni");
            throw null;
        }
        generalPreference5.setSummary(R.string.subscription_restore_desc);
        GeneralPreference generalPreference6 = this.preferenceRipristinoSottoscrizioni;
        if (generalPreference6 == null) {
            Intrinsics.throwUninitialized("preferenceRipristinoSottoscrizioni");
            throw null;
        }
        generalPreference6.setOnClickListener(new ClickListener(this, 6));
        GeneralPreference generalPreference7 = this.preferenceRipristinoSottoscrizioni;
        if (generalPreference7 == null) {
            Intrinsics.throwUninitialized("preferenceRipristinoSottoscrizioni");
            throw null;
        }
        preferenceCategory.addView(generalPreference7);
        Preference preference = new Preference(this, R.string.premium_variable_icon_title);
        preference.setIcon(R.drawable.le_account_question);
        preference.setOnClickListener(new ClickListener(this, 0));
        preferenceCategory.addView(preference);
        // The icon-state entry exists only below SDK 33 and is added only when a key package is
        // installed. Each key package is then started with request code 1, and its answer sets
        // this entry's title and listener in onActivityResult.
        if (Build.VERSION.SDK_INT < 33) {
            this.preferenceStatoIcona = new Preference(this, R.string.licenza_stato_icona_visibile);
            this.preferenceStatoIcona.setIcon(R.drawable.le_log_in);
            if (this.isProInstalled) {
                preferenceCategory.addView(this.preferenceStatoIcona);
                FragmentFusibiliNhBinding utils2 = this.prokeyUtils;
                if (utils2 == null) {
                    Intrinsics.throwUninitialized("prokeyUtils");
                    throw null;
                }
                for (String str2 : utils2.getPackageNames()) {
                    utils2.startForResult(1, str2);
                }
            }
        }
        Preference preference2 = new Preference(this, R.string.provademo_title);
        preference2.setIcon(R.drawable.le_terminal);
        preference2.setOnClickListener(new ClickListener(this, 2));
        preferenceCategory.addView(preference2);
        // The info block has no title resource; its text is set only by updateInfo.
        this.preferenceInfoVarie = new Preference(this, null);
        GeneralPreference generalPreference10 = this.preferenceInfoVarie;
        if (generalPreference10 == null) {
            Intrinsics.throwUninitialized("preferenceInfoVarie");
            throw null;
        }
        preferenceCategory.addView(generalPreference10);
        preferenceScreen.addCategory(preferenceCategory);
        setContentView(preferenceScreen);
        GeneralPreference generalPreference11 = this.preferenceRipristinoSottoscrizioni;
        if (generalPreference11 == null) {
            Intrinsics.throwUninitialized("preferenceRipristinoSottoscrizioni");
            throw null;
        }
        // The restore entry's enabled state is set again by updatePlan whenever the plan is
        // refreshed.
        generalPreference11.setEnabled(!isPremium());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // z3 is true when the native value read for this app with the "huawei" argument is below
        // 4.2.
        boolean z3 = AndroidUtilsNativeLib.b874rdFromJNI(this, "huawei") < 4.2f;
        // True when the key is installed but none of the key packages passes the check
        boolean z = false;
        if (this.isProInstalled) {
            // z starts true and turns false as soon as either key package name from resources
            // reaches 4.2 in the native check. Without an installed key it stays false.
            String[] strArr = new String[2];
            strArr[0] = getString(R.string.pkg_eck);
            Intrinsics.P(strArr[0], "context.getString(R.string.pkg_eck)");
            strArr[1] = getString(R.string.pkg_eck_h);
            Intrinsics.P(strArr[1], "context.getString(R.string.pkg_eck_h)");
            z = true;
            for (String str : strArr) {
                if (AndroidUtilsNativeLib.bs2olhFromJNI(this, str, "huawei") >= 4.2f) {
                    z = false;
                    break;
                }
            }
        }
        // When either check holds, an error message is built from resource strings, with the
        // upgrade text appended only when a key is installed, and then shown. The rest of onStart
        // still runs afterwards.
        if (z3 || z) {
            x.N(new S1.g("it.exampledev.calcolielettrici.huawei", "HUAWEI_APP_ID_1"),
                    new S1.g("it.exampledev.calcolielettriciprokey.huawei", "HUAWEI_APP_ID_2"),
                    new S1.g("it.exampledev.calcoliilluminotecnici.huawei", "HUAWEI_APP_ID_3"),
                    new S1.g("it.exampledev.calcoliilluminotecniciprokey.huawei", "HUAWEI_APP_ID_4"),
                    new S1.g("it.exampledev.spesaelettrica.huawei", "HUAWEI_APP_ID_5"),
                    new S1.g("it.exampledev.spesaelettricaprokey.huawei", "HUAWEI_APP_ID_6"),
                    new S1.g("it.exampledev.raspcontroller.huawei", "HUAWEI_APP_ID_7"),
                    new S1.g("it.exampledev.raspcontrollerprokey.huawei", "HUAWEI_APP_ID_8"),
                    new S1.g("it.exampledev.arducontroller.huawei", "HUAWEI_APP_ID_9"),
                    new S1.g("it.exampledev.calcoliinformatici.huawei", "HUAWEI_APP_ID_10"),
                    new S1.g("it.exampledev.calcolifotovoltaici.huawei", "HUAWEI_APP_ID_11"));
            String string2 = getString(R.string.appgallery_nome);
            Intrinsics.P(string2, "if(store == GeneralStore\u2026_gallery) else store.nome");
            StringBuilder sb = new StringBuilder(getString(R.string.app_no_gallery_installed));
            sb.append("\n\n");
            sb.append(getString(R.string.app_no_gallery_install_app, new Object[]{string2}));
            if (this.isProInstalled) {
                sb.append("\n\n");
                sb.append(getString(R.string.download_upgrade));
            }
            String sb2 = sb.toString();
            Intrinsics.P(sb2, "messageBuilder.toString()");
            Messages.showMessage(this, getString(R.string.msg_error), sb2);
        }
        // The donations text is only a default; the branches below may replace it.
        GeneralPreference generalPreference = this.preferencePianoCorrente;
        if (generalPreference == null) {
            Intrinsics.throwUninitialized("preferencePianoCorrente");
            throw null;
        }
        generalPreference.setSummary(R.string.donations);
        // An installed key takes precedence: the summary gets the key text, the info block uses
        // the non-pro lines, and no purchase lookup happens.
        if (this.isProInstalled) {
            GeneralPreference generalPreference2 = this.preferencePianoCorrente;
            if (generalPreference2 == null) {
                Intrinsics.throwUninitialized("preferencePianoCorrente");
                throw null;
            }
            generalPreference2.setSummary(R.string.il_prokey_ti_consente);
            updateInfo(false);
            return;
        }
        Settings.Companion.getClass();
        // A stored status of exactly 7955 shows the fixed "PRO Target" summary and also skips the
        // purchase lookup.
        if (SettingsProvider.getInstance(this).getStatus() == 7955) {
            GeneralPreference generalPreference3 = this.preferencePianoCorrente;
            if (generalPreference3 == null) {
                Intrinsics.throwUninitialized("preferencePianoCorrente");
                throw null;
            }
            generalPreference3.setSummary("PRO Target");
            updateInfo(false);
            return;
        }
        PurchaseCallback purchaseCallback = new PurchaseCallback(this, 2);
        // Each stored string is parsed into InAppPurchaseData, and a string that fails to parse is
        // skipped, so the parsed list can be shorter than the source. A null source keeps both
        // derived lists null.
        Iterable purchaseDataList = new PurchaseRepository(this).getPurchaseDataList();
        ArrayList arrayList2;
        if (purchaseDataList != null) {
            ArrayList arrayList = new ArrayList();
            Iterator it = purchaseDataList.iterator();
            while (it.hasNext()) {
                String signedPurchaseData = (String) it.next();
                try {
                    arrayList.add(new InAppPurchaseData(signedPurchaseData));
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }
            arrayList2 = arrayList;
        } else {
            arrayList2 = null;
        }
        ArrayList arrayList4;
        // Keeps only the records that isSubValid accepts, in their stored order.
        if (arrayList2 != null) {
            ArrayList arrayList3 = new ArrayList();
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (((InAppPurchaseData) next).isSubValid()) {
                    arrayList3.add(next);
                }
            }
            arrayList4 = arrayList3;
        } else {
            arrayList4 = null;
        }
        // Takes the first record with kind 1 and purchase state 0; later matches are ignored, so
        // at most one such item is added.
        InAppPurchaseData inAppPurchaseData = null;
        if (arrayList2 != null) {
            Iterator it3 = arrayList2.iterator();
            while (it3.hasNext()) {
                InAppPurchaseData inAppPurchaseData4 = (InAppPurchaseData) it3.next();
                if (inAppPurchaseData4.getKind() == 1 && inAppPurchaseData4.getPurchaseState() == 0) {
                    inAppPurchaseData = inAppPurchaseData4;
                    break;
                }
            }
        }
        // Valid subscriptions come first, followed by that one item, and each becomes a
        // PurchaseItem row. If both are empty or null, the callback receives null instead of an
        // empty list.
        if (!(arrayList4 == null || arrayList4.isEmpty()) || inAppPurchaseData != null) {
            ArrayList arrayList5 = new ArrayList();
            if (arrayList4 != null) {
                arrayList5.addAll(arrayList4);
            }
            if (inAppPurchaseData != null) {
                arrayList5.add(inAppPurchaseData);
            }
            ArrayList arrayList6 = new ArrayList();
            Iterator it4 = arrayList5.iterator();
            while (it4.hasNext()) {
                InAppPurchaseData inAppPurchaseData5 = (InAppPurchaseData) it4.next();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(inAppPurchaseData5.getPurchaseTime());
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(inAppPurchaseData5.getExpirationDate());
                String productName = inAppPurchaseData5.getProductName();
                Intrinsics.P(productName, "it.productName");
                String productId = inAppPurchaseData5.getProductId();
                Intrinsics.P(productId, "it.productId");
                Date time = calendar.getTime();
                Date date;
                // A date is kept only for kind 2, active is true only for kind 1, and trial is any
                // nonzero trial flag. Example: a kind 2 record yields its expiry date and active
                // false.
                if (inAppPurchaseData5.getKind() == 2) {
                    date = calendar2.getTime();
                } else {
                    date = null;
                }
                boolean z4;
                if (inAppPurchaseData5.getKind() == 1) {
                    z4 = true;
                } else {
                    z4 = false;
                }
                boolean z5;
                if (inAppPurchaseData5.getTrialFlag() != 0) {
                    z5 = true;
                } else {
                    z5 = false;
                }
                arrayList6.add(new PurchaseItem(productName, productId, time, date, z4, z5));
            }
            purchaseCallback.invoke(arrayList6);
            return;
        }
        purchaseCallback.invoke(null);
    }
}
