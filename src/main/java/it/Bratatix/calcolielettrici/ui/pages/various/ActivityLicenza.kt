/*
 * Builds a license screen as one preference category. Each time the activity starts, it fills in
 * the current plan from one of three sources: an installed pro key, a stored license code, or the
 * purchase records returned by PurchaseQuery. onCreate must run before onStart and the two update
 * methods, because it sets up keyHelper and the lateinit preferences that they write to. onStart
 * either calls updateInfoVarie directly or routes parsed purchases into updatePurchases.
 * updatePurchases formats each item through LicenseCallback, stores a new license code in
 * ProManager and then recomputes whether the restore entry is enabled.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.os.Build
import android.os.Bundle
import android.view.View
import com.huawei.hms.iap.entity.InAppPurchaseData
import app.about.PaidVersionLink
import app.about.ProManager
import app.billing2.PurchaseQuery
import app.changelog.StoreType
import app.fragments.LicenseCallback
import app.fragments.LicenseClickListener
import app.binding.PreferenceScreenBinding
import dialogs.DialogUtils
import it.lannono.androidutils.jni.AndroidUtilsNativeLib
import it.lannono.calcolielettrici.huawei.R
import it.lannono.materialpreferences.Preference
import it.lannono.materialpreferences.PreferenceCategory
import org.json.JSONException
import purchases.PurchaseItem
import utils.getProPageLinks
import utils.setupToolbar
import views.ViewUtils
import java.util.Calendar

class ActivityLicenza : GeneralActivity() {
    companion object {
        const val defaultValue = 0
    }

    private lateinit var binding: PreferenceScreenBinding
    internal lateinit var keyHelper: PaidVersionLink

    private lateinit var preferencePianoCorrente: Preference
    private lateinit var preferenceUserId: Preference
    internal lateinit var preferenceRipristinoSottoscrizioni: Preference

    /**
     * Stays null on API 33 and above, because it is only created below TIRAMISU; even then it is
     * added to the screen only when a pro key is installed.
     */
    internal var preferenceShowProKeyIcon: Preference? = null
    private lateinit var preferenceInfoVarie: Preference

    /**
     * Set once in onCreate from findInstalledProKey(). onStart reads it to choose between the
     * pro-key path and the purchase path, and nothing here refreshes it afterwards.
     */
    private var proKeyPresent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PreferenceScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        keyHelper = PaidVersionLink(this)
        proKeyPresent = keyHelper.findInstalledProKey() != null

        setupToolbar(this, binding.toolbar, R.string.licenza)

        val preferenceCategory = PreferenceCategory(this, null)

        preferencePianoCorrente = Preference(this,
            R.string.butils_piano_corrente).apply {
            setIcon(R.drawable.pref_subscriptions)
            setOnClickListener(LicenseClickListener(this@ActivityLicenza, 0))
        }
        preferenceCategory.addPreference(preferencePianoCorrente)

        preferenceUserId = Preference(this,
            R.string.butils_user_id).apply {
            setIcon(R.drawable.pref_utente)
            // Its summary can be selected and copied, but onStart hides the whole entry on every
            // start.
            summaryTextView.setTextIsSelectable(true)
        }
        preferenceCategory.addPreference(preferenceUserId)

        preferenceRipristinoSottoscrizioni = Preference(this,
            R.string.butils_ripristina_sottoscrizione).apply {
            setIcon(R.drawable.pref_ripristina_acquisti)
            setSummary(R.string.butils_ripristina_sottoscrizione_descrizione)
            setOnClickListener(LicenseClickListener(this@ActivityLicenza, 3))
        }
        preferenceCategory.addPreference(preferenceRipristinoSottoscrizioni)

        val preferenceGestisciSottoscrizioni = Preference(this,
            R.string.butils_gestisci_sottoscrizioni).apply {
            setIcon(R.drawable.pref_configura)
            setOnClickListener(LicenseClickListener(this@ActivityLicenza, 2))
        }
        preferenceCategory.addPreference(preferenceGestisciSottoscrizioni)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            preferenceShowProKeyIcon = Preference(this,
                R.string.mostra_icona_prokey).apply {
                setIcon(R.drawable.pref_mostra_key)
            }

            // The key check and its LicenseCallback are only started when a key is installed, so
            // no callback is registered otherwise.
            if (proKeyPresent) {
                preferenceCategory.addPreference(preferenceShowProKeyIcon!!)

                keyHelper.checkProKey(1, LicenseCallback(this, 2))
            }
        }

        val preferenceFaq = Preference(this, R.string.faq).apply {
            setIcon(R.drawable.pref_faq)
            setOnClickListener(LicenseClickListener(this@ActivityLicenza, 4))
        }
        preferenceCategory.addPreference(preferenceFaq)

        val preferenceTerminiServizio = Preference(this,
            R.string.butils_termini_servizio).apply {
            setIcon(R.drawable.pref_terms_of_service)
            setOnClickListener(LicenseClickListener(this@ActivityLicenza, 1))
        }
        preferenceCategory.addPreference(preferenceTerminiServizio)

        // Created without a title; updateInfoVarie fills its summary with a bulleted list of
        // links.
        preferenceInfoVarie = Preference(this, null)
        preferenceCategory.addPreference(preferenceInfoVarie)

        binding.preferenceScreen.container.addView(preferenceCategory)

        ViewUtils.applyInsetsPadding(binding.toolbar, 7, true)
        ViewUtils.applyInsetsPadding(binding.preferenceScreen, 13, true)

        // Initial state comes from the stored premium flag; updatePurchases recomputes it after
        // writing a new license code.
        preferenceRipristinoSottoscrizioni.isEnabled =
            !isPremium()
    }

    override fun onStart() {
        super.onStart()

        // The native call returns a float that is compared with 4.2; any value below it sets
        // huaweiOld.
        val huaweiOld = AndroidUtilsNativeLib.b874rdFromJNI(
            this, "huawei"
        ) < 4.2f

        // True only when a pro key is installed and neither listed package reports 4.2 or more.
        // With no key, && short-circuits, so no native call is made.
        val proOld = proKeyPresent && listOf(
            "it.Exampledev.calcolielettriciPRO",
            "it.exampledev.calcolielettriciprokey.huawei"
        ).none { proKeyPackage ->
            AndroidUtilsNativeLib.bs2olhFromJNI(
                this, proKeyPackage, "huawei"
            ) >= 4.2f
        }

        // Either condition shows the warning dialog on every onStart, since nothing records that
        // it was already shown.
        if (huaweiOld || proOld) {
            val appsAndClientIds = listOf(
                "it.exampledev.calcolielettrici.huawei" to "APP_ID_1",
                "it.exampledev.calcolielettriciprokey.huawei" to "APP_ID_2",
                "it.exampledev.calcoliilluminotecnici.huawei" to "APP_ID_3",
                "it.exampledev.calcoliilluminotecniciprokey.huawei" to "APP_ID_4",
                "it.exampledev.spesaelettrica.huawei" to "APP_ID_5",
                "it.exampledev.spesaelettricaprokey.huawei" to "APP_ID_6",
                "it.exampledev.raspcontroller.huawei" to "APP_ID_7",
                "it.exampledev.raspcontrollerprokey.huawei" to "APP_ID_8",
                "it.exampledev.arducontroller.huawei" to "APP_ID_9",
                "it.exampledev.calcoliinformatici.huawei" to "APP_ID_10",
                "it.exampledev.calcolifotovoltaici.huawei" to "APP_ID_11",
            )

            val storeType = StoreType.GOOGLE
            val storeName = getString(R.string.huawei_app_gallery)

            // Part two is formatted with the store name, and part three is appended only when a
            // pro key is present; a blank line separates each part.
            var message = getString(R.string.butils_store_non_consentito_part1) +
                    "\n\n" + getString(R.string.butils_store_non_consentito_part2, storeName)

            if (proKeyPresent) {
                message += "\n\n${
                    getString(R.string.butils_store_non_consentito_part3)
                }"
            }

            DialogUtils.showMessageDialog(
                this,
                getString(R.string.attenzione),
                message,
            )
        }

        // Every branch below sets a new summary before onStart returns, so this loading text is
        // always replaced.
        preferencePianoCorrente.setSummary(R.string.butils_caricamento)
        if (proKeyPresent) {
            preferencePianoCorrente.setSummary(R.string.butils_pro_key)
            // An installed key always passes proKeyValid = false here, whatever the key check
            // later reports.
            updateInfoVarie(proKeyValid = false)
        } else {
            val proManager = ProManager.proManager(this)

            // A stored code of 7955 skips the purchase query entirely.
            if (proManager.licenseCode() == 7955) {
                // Pro Target
                preferencePianoCorrente.setSummary("PRO Target")

                updateInfoVarie(proKeyValid = false)
            } else {
                val purchaseQuery = PurchaseQuery(this)

                // Entries that fail to parse are logged and dropped by mapNotNull, so one bad
                // record does not hide the rest. A null list keeps purchases null and leads to the
                // free plan.
                val purchases = purchaseQuery.getPurchaseDataList()?.mapNotNull {
                    try {
                        InAppPurchaseData(it)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                }

                // Every valid subscription is kept, but find returns only the first purchase with
                // kind 1 and purchaseState 0, so at most one one-time purchase is shown.
                val subscriptions = purchases?.filter {
                    it.isSubValid
                }
                val oneTimePurchase = purchases?.find {
                    it.kind == 1 &&
                            it.purchaseState == 0
                }

                if (subscriptions.isNullOrEmpty() && oneTimePurchase == null) {
                    updatePurchases(null, null)
                } else {
                    // Subscriptions come first, then the one-time purchase; for example, two valid
                    // subscriptions plus one purchase give three items in that order.
                    val allPurchases = (subscriptions ?: emptyList()) +
                            listOfNotNull(oneTimePurchase)

                    val purchaseItems = allPurchases.map { purchase ->
                        val purchaseDate = Calendar.getInstance().apply {
                            timeInMillis = purchase.purchaseTime
                        }

                        val expirationDate = Calendar.getInstance().apply {
                            timeInMillis = purchase.expirationDate
                        }

                        PurchaseItem(
                            productName = purchase.productName,
                            productId = purchase.productId,
                            purchaseDate = purchaseDate.time,
                            expirationDate = if (purchase.kind == 2) {
                                expirationDate.time
                            } else {
                                null
                            },
                            isValid = purchase.kind == 1,
                            isTrialling = purchase.trialFlag != 0,
                        )
                    }

                    updatePurchases(null, purchaseItems)
                }
            }
        }

        // Hidden on every start, after the plan summary has been set.
        preferenceUserId.visibility = View.GONE
    }

    internal fun updateInfoVarie(proKeyValid: Boolean) {
        // Each link gets a bullet prefix; links A and B become " • A", a line break, then " • B".
        val text = getProPageLinks(this, proKeyValid)
            .joinToString("\n \u2022 ", prefix = " \u2022 ")

        preferenceInfoVarie.setSummary(text)
    }

    /**
     * With null items, summary is shown, or the free-plan string when summary is null too, and
     * links are built with proKeyValid = true.
     */
    internal fun updatePurchases(summary: String?,
                                 purchaseItems: List<PurchaseItem>?) {
        if (purchaseItems != null) {
            // Each item is turned into text by invoking a LicenseCallback and casting its result
            // to String; items are separated by a blank line.
            val text = purchaseItems.joinToString(
                separator = "\n\n") { purchaseItem ->
                LicenseCallback(this@ActivityLicenza, 4)(purchaseItem) as String
            }

            preferencePianoCorrente.setSummary(text)

            // Only kind-1 items are valid, so a single one-time purchase makes this true even when
            // subscriptions are also listed.
            val hasProVersion = purchaseItems.any { it.isValid }
            updateInfoVarie(proKeyValid = hasProVersion)
        } else {
            preferencePianoCorrente.setSummary(
                summary ?: getString(R.string.butils_piano_free)
            )

            updateInfoVarie(proKeyValid = true)
        }

        // An empty list counts as not premium, the same as null; for example, one subscription
        // stores 7954 and no items store 5793.
        val hasPremium = purchaseItems?.isNotEmpty() == true
        ProManager.proManager(this).setLicenseCode(
            if (hasPremium) { 7954 }
            else { 5793 }
        )

        // isPremium() is read after the new code is stored, so a premium code written just above
        // disables the restore entry at once.
        preferenceRipristinoSottoscrizioni.isEnabled = !isPremium()
    }
}
