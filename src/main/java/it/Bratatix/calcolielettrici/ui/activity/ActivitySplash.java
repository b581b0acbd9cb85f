/*
 * Startup screen that decides where the user goes. A notification action can open the store or
 * billing page directly; otherwise it looks for an installed key app, then checks that app's
 * version. Without a key app, it uses the first-launch flow or the stored purchases. A key app
 * answers request 0 in onActivityResult, which calls openMain with one of two licence codes.
 * openMain stores the code and its validity, then starts ActivityMain. SplashCallback variant 1
 * receives the purchase outcome as an empty string or null.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import app.about.ProManager;
import app.billing2.PurchaseQuery;
import app.fragments.SplashCallback;
import app.promo.KeyHelper;

import elements.CalculatorEntry;

import U1.FirstLaunchHelper;

import Z0.DialogClickListener;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.preference.PreferenceManager;

import com.huawei.hms.iap.entity.InAppPurchaseData;

import i1.ElementResolver;

import it.Bratatix.calcolielettrici.MyFirebaseMessagingService;
import it.Bratatix.calcolielettrici.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

public final class ActivitySplash extends GeneralActivity {
    public static final int ID = 0;

    /**
     * Stores the given licence code in ProManager, saves its validity under SETTINGS, then starts
     * ActivityMain and finishes this screen. When the launching intent's id_element resolves
     * through ElementResolver, that element is forwarded and extra flags are set on the intent.
     */
    public final void openMain(int i) {
        ProManager settings = ProManager.Companion.proManager(this);
        settings.setLicenseCode(i);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("SETTINGS", settings.isLicenseValid()).apply();
        getSharedPreferences("widgetSettings", 0);
        AppWidgetManager.getInstance(this);
        CalculatorEntry element = ElementResolver.fromId(getIntent().getStringExtra("id_element"));
        Intent intent2 = new Intent(this, ActivityMain.class);
        if (element != null) {
            intent2.putExtra("BUNDLE_KEY_ELEMENT", element);
            intent2.setFlags(268468224);
        }
        startActivity(intent2);
        finish();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The extra under the kprofixedDialogVal key is saved as vfk on every call, as 0 when
        // absent or when no intent is returned. This happens before the result is examined.
        int intExtra = intent != null ? intent.getIntExtra(getString(R.string.kprofixedDialogVal), 0) : 0;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("vfk", intExtra).apply();
        // Only request 0 leads anywhere. RESULT_OK opens main with 6017, and RESULT_CANCELED with
        // a returned intent opens it with 1579. A cancel without an intent leaves the splash open.
        if (i2 == -1 && i == 0) {
            openMain(6017);
        } else if (i2 == 0 && i == 0 && intent != null) {
            openMain(1579);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = Build.VERSION.SDK_INT;
        setContentView((int) R.layout.activity_splash);
        getWindow().getDecorView().setSystemUiVisibility(3846);
        MyFirebaseMessagingService myFirebaseMessagingService = new MyFirebaseMessagingService();
        // The notification channel is created on every start, before any of the early exits below.
        myFirebaseMessagingService.createNotificationChannel(this);
        String stringExtra = getIntent().getStringExtra("azione");
        try {
            // The azione extra can divert to the store or billing page; each diverted path
            // finishes the splash without any licence checks.
            if ("store".equals(stringExtra)) {
                startActivity(myFirebaseMessagingService.getStoreManager(this).createStoreIntent(getPackageName()));
                finish();
                return;
            } else if ("billing_page".equals(stringExtra)) {
                startBillingActivity();
                finish();
                return;
            }
        } catch (ActivityNotFoundException e) {
            // Falls back to the normal startup
        }
        KeyHelper f = new KeyHelper((Context) this);
        String[] packagenames = f.getPackageNames();
        int length = packagenames.length;
        // f2 starts at one marker value and is reset to it on failure. It becomes the other value
        // after a successful launch or lookup, and the loop stops at the first success. The check
        // after the loop (f2 above 13.6) tells which value is left.
        float f2 = 12.987f;
        int i2 = 0;
        // Tries to reach the key app; a successful launch answers through onActivityResult
        while (true) {
            if (i2 >= length) {
                break;
            }
            String str = packagenames[i2];
            // With an Activity context, each name is launched through a component built from that
            // name and from the first name plus .MainActivityPro. Otherwise, only the package's
            // presence is checked.
            if (f.context instanceof Activity) {
                String str2 = f.getPackageNames()[0];
                ComponentName componentName = new ComponentName(str, str2 + ".MainActivityPro");
                Intent intent2 = new Intent();
                intent2.setComponent(componentName);
                intent2.putExtra("exampledevapp", "HelloWorld");
                try {
                    ((Activity) f.context).startActivityForResult(intent2, 0);
                    f2 = 14.863476f;
                } catch (ActivityNotFoundException | IllegalArgumentException | NullPointerException unused) {
                    f2 = 12.987f;
                }
            } else {
                Context context = f.context;
                PackageManager packageManager = context.getPackageManager();
                try {
                    packageManager.getPackageInfo(str, 1);
                    f2 = 14.863476f;
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                    f2 = 12.987f;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    f2 = 12.987f;
                }
            }
            if (f2 == 14.863476f) {
                break;
            }
            i2++;
        }
        // Reached only after a key app was found. The loop returns from onCreate when the first
        // readable key package has version code 18 or more. A lower version, or no readable
        // version at all, falls through: each key package is started with request 3 and a dialog
        // is shown whose buttons use DialogClickListener variants 1 and 2.
        if (!(f2 <= 13.6f)) {
            String[] packagenames2 = f.getPackageNames();
            int length2 = packagenames2.length;
            // The first installed key app decides whether its version is recent enough
            for (int i3 = 0; i3 < length2; i3++) {
                String str3 = packagenames2[i3];
                // -1 marks a package whose info could not be read, so the loop moves on to the
                // next name.
                int versionCode = -1;
                try {
                    Context context2 = f.context;
                    PackageManager packageManager2 = context2.getPackageManager();
                    versionCode = (int) PackageInfoCompat.getLongVersionCode(packageManager2.getPackageInfo(str3, 0));
                } catch (PackageManager.NameNotFoundException unused2) {
                }
                if (versionCode == -1) {
                    continue;
                }
                if (versionCode >= 18) {
                    return;
                }
                break;
            }
            for (String pkgName : f.getPackageNames()) {
                f.startForResult(3, pkgName);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.app_no_the_reference_app_v3_18);
            builder.setPositiveButton(17039370, new DialogClickListener(f, 1));
            builder.setNegativeButton(17039360, new DialogClickListener(this, 2));
            builder.create().show();
            return;
        }
        // No key app was found, so purchases decide. On first launch FirstLaunchHelper is shown
        // with the callback; on later launches the stored purchases are checked directly.
        SharedPreferences sharedPreferences = getSharedPreferences("primo_avvio", 0);
        if (sharedPreferences.getBoolean("primo_avvio", true)) {
            FirstLaunchHelper.show(this, new SplashCallback(this, 1));
        } else {
            SplashCallback resultCallback2 = new SplashCallback(this, 1);
            Iterable itemsList = new PurchaseQuery(this).getPurchaseDataList();
            ArrayList<InAppPurchaseData> inAppPurchaseDataList = null;
            if (itemsList != null) {
                ArrayList<InAppPurchaseData> arrayList = new ArrayList<>();
                Iterator it = itemsList.iterator();
                while (it.hasNext()) {
                    String itemStr = (String) it.next();
                    try {
                        arrayList.add(new InAppPurchaseData(itemStr));
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                }
                inAppPurchaseDataList = arrayList;
            }
            // A subscription counts only if isSubValid accepts it and its expiry lies after now.
            // An owned item needs kind 1 and purchase state 0.
            long currentTimeMillis = System.currentTimeMillis();
            Boolean hasValidSubscription = null;
            if (inAppPurchaseDataList != null) {
                hasValidSubscription = false;
                for (InAppPurchaseData purchase2 : inAppPurchaseDataList) {
                    if (purchase2.isSubValid() && purchase2.getExpirationDate() > currentTimeMillis) {
                        hasValidSubscription = true;
                        break;
                    }
                }
            }
            Boolean hasOwnedItem = null;
            if (inAppPurchaseDataList != null) {
                hasOwnedItem = false;
                for (InAppPurchaseData purchase3 : inAppPurchaseDataList) {
                    if (purchase3.getKind() == 1 && purchase3.getPurchaseState() == 0) {
                        hasOwnedItem = true;
                        break;
                    }
                }
            }
            // The callback gets an empty string when neither kind is found, including when there
            // is no purchase data at all, and null otherwise. Example: one valid subscription
            // expiring tomorrow sets hasValidSubscription to true, so null is passed.
            if (!Boolean.TRUE.equals(hasValidSubscription) && !Boolean.TRUE.equals(hasOwnedItem)) {
                resultCallback2.invoke("");
            } else {
                resultCallback2.invoke(null);
            }
        }
        // The flag is cleared after both branches, so this path does not show FirstLaunchHelper
        // again on later launches.
        sharedPreferences.edit().putBoolean("primo_avvio", false).apply();
    }
}
