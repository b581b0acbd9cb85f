/*
 * Acts as a one-argument callback whose behaviour is fixed by the constructor that built it: the
 * three-argument form receives a typed command string, and the two-argument form receives finished
 * device data. For the device-info command, the command instance assembles an AppDebugInfo, starts
 * an owned-purchase query through the HMS in-app purchase client, and passes a two-argument
 * instance, wrapped in ViewCollector, to ActivityImpostazioniBinding. That second instance clears
 * the loading summary the first one set and opens the device info screen with the data.
 */
package app.fragments

import android.content.Intent
import app.about.ConstantsHolder
import app.about.ProManagerProvider
import app.androidutils.showInfoDialog
import app.billing2.PaywallUpdateAction
import app.billing2.PurchaseErrorCallback
import app.billing2.PurchaseQueryCallback
import app.common.showMessageDialog
import app.debuginfo.AppDebugInfo
import app.binding.ActivityImpostazioniBinding
import app.ui.ViewCollector
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.jos.JosApps
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni
import it.lannono.androidutils.jni.AndroidUtilsNativeLib
import it.lannono.calcolielettrici.huawei.R
import it.lannono.debugutils.ActivityInfoDevice
import it.lannono.materialpreferences.Preference

class CommandLineCallback private constructor(
    private val preference: Preference,
    private val activity: ActivityImpostazioni,
    private val mode: Int
) : (Any?) -> Unit {

    // Opens the device info page with the collected application data
    constructor(
        preference: Preference,
        activity: ActivityImpostazioni
    ) : this(preference, activity, 1)

    // Handles a command entered in the command line dialog
    constructor(
        preference: Preference,
        activity: ActivityImpostazioni,
        param: ConstantsHolder
    ) : this(preference, activity, 0)

    override fun invoke(handler: Any?) {
        when (mode) {
            0 -> {
                // The argument must be a non-null String in this mode.
                val cmd = handler as String
                // The input is trimmed before each g7.w.W check against the two accepted
                // spellings, so " getDeviceInfo() " is checked as "getDeviceInfo()".
                if (g7.w.W(cmd.trim(), "getDeviceInfo()") || g7.w.W(
                        cmd.trim(), "getDeviceInfo"
                    )
                ) {
                    // Shows a loading summary that the mode-1 branch later resets to null.
                    preference.setSummary(R.string.butils_caricamento)
                    val creator = activity.bundleDatiApplicazioneGenerator
                    val callback = CommandLineCallback(preference, activity)
                    val dialogCollector = ViewCollector(callback)
                    // creator.activity must be an ActivityImpostazioni, which is the context for
                    // the native calls and the HMS and IAP clients below.
                    val listener = creator.activity as ActivityImpostazioni
                    creator.cancelled = false
                    val args = ArrayList<String>()
                    val proPackages = arrayOf(
                        "com.example.calcolielettriciPRO",
                        "com.example.calcolielettriciprokey.huawei"
                    )
                    // Each package gets one entry, in proPackages order, so proPackagesInfo[i]
                    // belongs to proPackages[i]. A null native result is stored as the text "null"
                    // rather than skipped, which keeps both arrays the same length.
                    for (j in proPackages) {
                        args.add(AndroidUtilsNativeLib.dejcr6FromJNI(listener, j) ?: "null")
                    }
                    val builder = AppDebugInfo()
                    builder.isPremium = listener.isPremium
                    builder.proPackages = arrayOf(
                        "com.example.calcolielettriciPRO",
                        "com.example.calcolielettriciprokey.huawei"
                    )
                    builder.checkProPackages = true
                    builder.store = "huawei"
                    builder.signatureInfo = AndroidUtilsNativeLib.j74fijFromJNI(listener)
                    builder.proPackagesInfo = args.toTypedArray<String>()
                    JosApps.getJosAppsClient(listener)?.init(null)
                    // hasMobileServices is true only when the availability check returns 0.
                    builder.hasMobileServices =
                        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(listener) == 0
                    val rawLicenseType = ProManagerProvider.getInstance(listener).licenseType.toString()
                    val mapProperties = builder.extras
                    // The license type is kept only as text, under the "Lic type" key of the
                    // extras map.
                    mapProperties.put("Lic type", rawLicenseType)
                    // creator, the partly filled data and the collector holding the mode-1
                    // callback are joined here, and the result goes to PaywallUpdateAction.
                    val billingError = ActivityImpostazioniBinding(creator, builder, dialogCollector)
                    val messages = LinkedHashMap<String, String>()
                    messages.put("#####", "#####")
                    val paywallAction =
                        PaywallUpdateAction(messages, listener, billingError, 1)
                    // Two requests with different price types are built: the first starts the
                    // query now, and the second is given to the success callback together with an
                    // empty list.
                    val requestPurchases0 = OwnedPurchasesReq()
                    requestPurchases0.setPriceType(2)
                    val listPurchases = requestPurchases0
                    val requestPurchasesAll = OwnedPurchasesReq()
                    requestPurchasesAll.setPriceType(1)
                    val list = ArrayList<String>()
                    val iapClient = Iap.getIapClient(listener)
                    val startThis = iapClient.obtainOwnedPurchaseRecord(listPurchases)
                    startThis.addOnSuccessListener(
                        PurchaseQueryCallback(list, listener, requestPurchasesAll, paywallAction, 1)
                    )
                    // Success and failure each go to a callback holding the same paywallAction.
                    startThis.addOnFailureListener(PurchaseErrorCallback(paywallAction, 0))
                } else {
                    if (g7.w.W(cmd.trim(), "illuminati2024") || g7.w.W(
                            cmd.trim(), "illuminato2024"
                        )
                    ) {
                        showInfoDialog(
                            activity,
                            "Ciao Illuminato",
                            "Il calcolo \"Protezione del cavo dal cortocircuito\" è già presente. Cercalo nella lista principale dei calcoli."
                        )
                    } else {
                        // Any other input, an empty one included, gets the warning dialog with the
                        // command_line_comando_non_valido message.
                        showMessageDialog(
                            activity, R.string.attenzione, R.string.command_line_comando_non_valido
                        )
                    }
                }
            }

            else -> {
                // This mode expects the finished AppDebugInfo; it and a theme id of 0 reach
                // ActivityInfoDevice as intent extras.
                val appData = handler as AppDebugInfo
                preference.setSummary(null)
                val intent = Intent(activity, ActivityInfoDevice::class.java)
                intent.putExtra("res_id_theme", 0)
                intent.putExtra("bundle_dati_applicazione", appData)
                activity.startActivity(intent)
            }
        }
    }
}
