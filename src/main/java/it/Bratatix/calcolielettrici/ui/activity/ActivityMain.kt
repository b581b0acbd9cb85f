/*
 * Runs the main screen: a navigation drawer, the calculator list pager and, on wide layouts, a
 * detail pane where calculators open beside the lists. onCreate builds the views and restores the
 * last shown entry, then sets up ad consent for non-premium users and shows either the changelog
 * or a rating prompt. After that it opens any entry passed in the launching intent and checks
 * Huawei Mobile Services and app updates. onStart refreshes the drawer header, then either shows
 * the terms consent dialog in China or runs the ad consent check. onDestroy flags the consent
 * manager and the review requester as destroyed, so their late callbacks stop acting.
 */
package it.Bratatix.calcolielettrici.ui.activity

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity
import export.PdfExporter
import M1.AppUpdateCallback
import M1.ChinaConsentManager
import M1.ConsentLinkSpan
import elements.CalculatorEntry
import app.formula.FormulaItem
import app.binding.ActivityMainBinding
import W0.ConsentRequest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBindings
import app.about.StoreSource
import app.changelog.ChangelogDialog
import app.changelog.RatingDialog
import app.fragments.FragmentFactory
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.huawei.hms.ads.HwAds
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.jos.JosApps
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni
import it.lannono.allapplications.ActivityAllApps
import it.Bratatix.calcolielettrici.ui.pages.various.FragmentPagerCalcoli
import kotlin.jvm.internal.Ref
import app.consent.AdConsentManager
import l1.ConsentInfo
import l1.ConsentTask
import o1.ReviewRequester
import calculators.getCurrentCalculatorList
import s1.RegionChecker

class ActivityMain : GeneralActivity() {
    /**
     * Created in onCreate only for non-premium users; while it stays null, requestAdConsent and
     * onDestroy skip it.
     */
    private var adConsentManager: AdConsentManager? = null
    /**
     * Set only when onCreate did not show the changelog; onDestroy flags it so an in-flight
     * review-flow callback does not launch on a finished activity.
     */
    private var reviewRequester: ReviewRequester? = null
    /**
     * Set in onCreate; drawerToggle and header below are set there too and read by later lifecycle
     * callbacks, which all run after onCreate.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private lateinit var header: View
    /** The element shown last (in the detail pane or in ActivityDetail). */
    var selectedEntry: CalculatorEntry? = null
        private set
    /** Whether the layout has the detail pane (wide screens). */
    var isDualPane = false
        private set

    companion object {
        /**
         * These three addresses serve twice: as the href of each anchor in the consent HTML and as
         * the targets of the ConsentLinkSpan objects. The spans are matched to the text by
         * position, so the order privacy, terms, auto-renewal must match in both places.
         */
        private const val PRIVACY_URL = "https://www.softwarehouse.example/privacy_policy_huawei/"
        private const val TERMS_URL = "https://www.softwarehouse.example/terms_of_service_app_huawei/"
        private const val AUTORENEWAL_URL = "https://www.softwarehouse.example/autorenewal_terms_of_service_huawei/"
    }

    /**
     * Reads consent_status, which defaults to 0 when absent, and decides whether ConsentTask must
     * run. If the stored status is 0, a JSON string saved under "consent_string" in the
     * "mobileads_consent" preferences is parsed with Gson and passed to PdfExporter.saveConsent.
     * Any parse or save exception is swallowed, and the check goes on.
     */
    private fun requestAdConsent() {
        val consentManager = this.adConsentManager
        if (consentManager != null && !consentManager.isDestroyed) {
            // An IntRef so that the same mutable status cell is handed to ConsentRequest below,
            // instead of a copied Int.
            val consentStatus = Ref.IntRef()
            val prefs = consentManager.preferences
            consentStatus.element = prefs.getInt("consent_status", 0)
            if (consentStatus.element == 0) {
                val sharedPreferences = consentManager.activity.getSharedPreferences("mobileads_consent", 0)
                val json = sharedPreferences.getString("consent_string", null)
                if (json != null) {
                    try {
                        PdfExporter.saveConsent(Gson().fromJson(json, ConsentInfo::class.java))
                    } catch (e: Exception) {
                    }
                }
            }
            val status = consentStatus.element
            // Status 2 ends here. Status 1 ends here only while the time since consent_time is at
            // most 15778800000 ms. A missing consent_time defaults to now, giving 0 elapsed, so it
            // also ends here. Every other status, including 0, runs the task.
            if (status != 2) {
                if (status == 1) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - prefs.getLong("consent_time", currentTimeMillis) <= 15778800000L) {
                        return
                    }
                }
                val consentTask = ConsentTask(ConsentRequest(consentManager, consentStatus, null))
                consentTask.mode = 1
                // Runs the task in mode 1 with an empty varargs array, since it takes no input
                // values.
                consentTask.execute(*arrayOfNulls<Void>(0))
            }
        }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the drawer indicator of the toggle in step with the new configuration.
        this.drawerToggle.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSupportActionBar()?.setTitle(R.string.app_name)
        val layoutInflater = this.getLayoutInflater()
        // The layout is inflated by hand and its two required children are looked up by id. A
        // missing one throws at once, with the resource name in the message, instead of failing
        // later. The root DrawerLayout is passed to the binding twice, as root and as
        // drawerLayout.
        val viewInflateRes = layoutInflater.inflate(R.layout.activity_main, null as ViewGroup?, false)
        val viewInflateRes2 = viewInflateRes as DrawerLayout
        val viewInflateRes3 = ViewBindings.findChildViewById<FrameLayout>(viewInflateRes, R.id.frameLayout) ?: throw NullPointerException("Missing required view with ID: ".plus(viewInflateRes.getResources().getResourceName(R.id.frameLayout)))
        val viewInflateRes4 = ViewBindings.findChildViewById<NavigationView>(viewInflateRes, R.id.nav_view) ?: throw NullPointerException("Missing required view with ID: ".plus(viewInflateRes.getResources().getResourceName(R.id.nav_view)))
        this.binding = ActivityMainBinding(viewInflateRes2, viewInflateRes2, viewInflateRes3, viewInflateRes4)
        this.setContentView(viewInflateRes2)
        // Registration must happen during onCreate, before the activity is started. The callback
        // is empty, so a denial is simply ignored.
        val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, notifications need a runtime permission; a value of 0 means it
            // is already granted, and then nothing is asked.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                notificationPermission.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
        // Two-pane mode depends only on whether the inflated layout variant contains the detail
        // container.
        this.isDualPane = this.findViewById<View>(R.id.element_detail_container_fragment) != null
        // In two-pane mode the elements open in the detail pane, beside the lists.
        if (this.isDualPane) this.navigation.containerId = R.id.element_detail_container_fragment
        // From API 33 the type-checked getter is used. Older versions use the untyped getter with
        // a safe cast, so a value of another type becomes null.
        val savedElement = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (savedInstanceState != null) BundleCompat.getSerializable(savedInstanceState, "LAST_ELEMENT_SHOWED", CalculatorEntry::class.java) else null
        } else {
            (if (savedInstanceState != null) savedInstanceState.getSerializable("LAST_ELEMENT_SHOWED") else null) as? CalculatorEntry
        }
        this.selectedEntry = savedElement
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val actionBar2 = supportActionBar
        actionBar2?.setHomeButtonEnabled(true)
        // The action bar loses its shadow only in single-pane mode.
        if (!this.isDualPane) supportActionBar?.setElevation(0.0f)
        val drawerLayout = this.binding.drawerLayout
        // app_name serves as both the open and the close description of the drawer.
        val drawerToggleLocal = ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name)
        this.drawerToggle = drawerToggleLocal
        this.binding.drawerLayout.addDrawerListener(drawerToggleLocal)
        this.binding.navigationView.setNavigationItemSelectedListener { item -> onDrawerItemSelected(item) }
        this.header = binding.navigationView.getHeaderView(0)
        // The header layout must contain lblconsigliatore, otherwise !! throws.
        val view = header.findViewById<TextView>(R.id.lblconsigliatore)!!
        try {
            view.text = String.format("v%s", getPackageManager().getPackageInfo(getPackageName(), 0).versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            // the version label is left as it is
        }
        // Only on the first creation: after a recreation the fragment manager restores the pager,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, FragmentPagerCalcoli()).commit()
        }
        var showChangelog = false
        if (!isPremium()) {
            val list = listOf("Petal Ads")
            // The provider list is set on AdConsentManager before the instance is built.
            AdConsentManager.providers = list
            this.adConsentManager = AdConsentManager(this)
            HwAds.init(this)
        }
        val changelogManager = ChangelogDialog(this)
        val currentVersion = changelogManager.versionName
        val changelogPrefs = changelogManager.preferences
        val lastSeenVersion = changelogPrefs.getString("changelog_last_version", null)
        // On the first run the current version is only recorded and nothing is shown. Later, the
        // changelog shows when the stored version differs, ignoring case, and
        // "changelog_all_avvio" is true, which is its default. For example, stored "2.1" and
        // current "2.2" gives true.
        if (lastSeenVersion == null) {
            val editor = changelogPrefs.edit()
            editor.putString("changelog_last_version", changelogManager.versionName)
            editor.apply()
        } else {
            val equalsIgnoreCase = currentVersion.equals(lastSeenVersion, true)
            showChangelog = !equalsIgnoreCase && defaultPreferences.getBoolean("changelog_all_avvio", true)
        }
        if (showChangelog) {
            val build = changelogManager.createDialog(false)
            build?.show()
        }
        // The rating prompt is tried only when the changelog was not shown, so one onCreate never
        // opens both.
        if (!showChangelog) {
            val reviewCallback = StoreSource(this, null, 0)
            val requester = ReviewRequester(this, reviewCallback)
            requester.forceShow = false
            val activity = requester.activity
            // In-app review path: each launch adds one to launch_count, and the first launch time
            // is stored once. The review flow is requested once both minLaunches and minDays are
            // reached. For example, minDays 3 gives 3 × 86400 × 1000 = 259,200,000 ms after the
            // first launch.
            if (requester.useInAppReview) {
                val prefs = requester.prefs
                val editor = prefs.edit()
                val launchCount = prefs.getLong("launch_count", 0L) + 1L
                editor.putLong("launch_count", launchCount)
                var firstLaunch = prefs.getLong("date_firstlaunch", 0L)
                if (firstLaunch == 0L) {
                    firstLaunch = System.currentTimeMillis()
                    editor.putLong("date_firstlaunch", firstLaunch)
                }
                val minInterval = requester.minDays * 86400 * 1000L
                if (launchCount >= requester.minLaunches && System.currentTimeMillis() >= firstLaunch + minInterval && !requester.isDestroyed) {
                    val reviewManager = ReviewManagerFactory.create(activity)
                    val task = reviewManager.requestReviewFlow()
                    // This callback arrives asynchronously, so isDestroyed is checked again before
                    // launching.
                    task.addOnCompleteListener { result ->
                        if (result.isSuccessful && !requester.isDestroyed) reviewManager.launchReviewFlow(activity, result.result)
                    }
                }
                // Applied whether or not a review was requested, so the counters always persist.
                editor.apply()
            } else {
                val rateDialog = RatingDialog(this, requester.storeLauncher)
                rateDialog.forceShow = requester.forceShow
                val forceShow = rateDialog.forceShow
                val dialogPrefs = rateDialog.prefs
                // The dialog path is skipped entirely once "dontshow" or "rateclicked" is stored,
                // unless forceShow is set.
                if (forceShow || !dialogPrefs.getBoolean("dontshow", false) && !dialogPrefs.getBoolean("rateclicked", false)) {
                    val editor = dialogPrefs.edit()
                    if (rateDialog.forceShow) {
                        rateDialog.showRatingDialog()
                    } else {
                        var launchCount = dialogPrefs.getLong("launch_count", 0L)
                        var eventCount = dialogPrefs.getLong("event_count", 0L)
                        var firstLaunch = dialogPrefs.getLong("date_firstlaunch", 0L)
                        val reminderPressed = dialogPrefs.getLong("date_reminder_pressed", 0L)
                        // counters start over when the installed version changes
                        try {
                            val packageManager = activity.packageManager
                            // Stays -1 if the package info cannot be read; that value is then
                            // compared and stored like any other.
                            var versionCode = -1
                            try {
                                versionCode = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(activity.packageName, 0)).toInt()
                            } catch (e: PackageManager.NameNotFoundException) {
                            }
                            // For example, stored 41 and installed 42: both counts drop to 0, so
                            // this launch counts as 1. date_firstlaunch is kept.
                            if (dialogPrefs.getInt("versioncode", 0) != versionCode) {
                                eventCount = 0L
                                launchCount = 0L
                                editor.putLong("event_count", 0L)
                            }
                            editor.putInt("versioncode", versionCode)
                        } catch (e: Exception) {
                        }
                        val newLaunchCount = launchCount + 1L
                        editor.putLong("launch_count", newLaunchCount)
                        if (firstLaunch == 0L) {
                            firstLaunch = System.currentTimeMillis()
                            editor.putLong("date_firstlaunch", firstLaunch)
                        }
                        // Prompting needs the launch threshold and either the day threshold or the
                        // event threshold, all read from integer resources. If the reminder was
                        // never pressed the dialog shows at once. Otherwise it shows only after
                        // days_before_reminding days have passed since the press.
                        if (newLaunchCount >= activity.resources.getInteger(R.integer.appirater_launches_until_prompt)) {
                            val untilPrompt = activity.resources.getInteger(R.integer.appirater_days_until_prompt) * 86400 * 1000L
                            if (System.currentTimeMillis() >= firstLaunch + untilPrompt
                                || eventCount >= activity.resources.getInteger(R.integer.appirater_events_until_prompt)) {
                                if (reminderPressed == 0L) {
                                    rateDialog.showRatingDialog()
                                } else {
                                    val remindInterval = activity.resources.getInteger(R.integer.appirater_days_before_reminding) * 86400 * 1000L
                                    if (System.currentTimeMillis() >= remindInterval + reminderPressed) {
                                        rateDialog.showRatingDialog()
                                    }
                                }
                            }
                        }
                        editor.apply()
                    }
                }
            }
            this.reviewRequester = requester
        }
        // Read the same way as the saved state: typed on API 33 and up, otherwise a safe cast.
        val intentElement = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentCompat.getSerializableExtra(getIntent(), "BUNDLE_KEY_ELEMENT", CalculatorEntry::class.java)
        } else {
            (getIntent().getSerializableExtra("BUNDLE_KEY_ELEMENT")) as? CalculatorEntry
        }
        // This runs after isDualPane and selectedEntry are set, because openCalculator depends on both.
        if (intentElement != null) {
            this.openCalculator(intentElement)
        }
        JosApps.getJosAppsClient(this).init(null)
        val reviewCallback2 = StoreSource(this, null, 0)
        var servicesAvailable = false
        // A non-zero status shows a dialog whose OK button opens the store page for
        // "com.huawei.hwid". The update check runs only when the status is 0.
        val status = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this)
        if (status != 0) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Huawei Mobile Services are not available on this device, please install them to use the app correctly.")
            builder.setPositiveButton(android.R.string.ok) { _, _ -> reviewCallback2.openStorePage("com.huawei.hwid") }
            builder.setNegativeButton(android.R.string.cancel, null as DialogInterface.OnClickListener?)
            builder.create().show()
        }
        if (status == 0) {
            servicesAvailable = true
        }
        if (servicesAvailable) {
            JosApps.getAppUpdateClient(this).checkAppUpdate(this, AppUpdateCallback(this))
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true so the menu can show, but inflates nothing into it.
        return true
    }

    public override fun onDestroy() {
        // Both flags are set before super.onDestroy so that pending dialogs and callbacks see
        // them. The consent dialog is also dismissed so the window does not leak.
        val consentManager = this.adConsentManager
        if (consentManager != null) {
            consentManager.isDestroyed = true
            consentManager.dialog?.dismiss()
        }
        val requesterVar = this.reviewRequester
        if (requesterVar != null) {
            requesterVar.isDestroyed = true
        }
        super.onDestroy()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle gets the first chance, so the home button opens and closes the drawer.
        return this.drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Called after restoration so the indicator matches the restored open or closed state of
        // the drawer.
        this.drawerToggle.syncState()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored under the same key in onCreate. putSerializable accepts it, so CalculatorEntry
        // must be Serializable.
        outState.putSerializable("LAST_ELEMENT_SHOWED", this.selectedEntry)
    }

    public override fun onStart() {
        val appTitle: String
        super.onStart()
        // Tags crash reports with the premium state on every start.
        FirebaseCrashlytics.getInstance().setCustomKey("App is PRO", isPremium())
        if (isPremium()) {
            appTitle = String.format("%s %s", this.getString(R.string.app_name), this.getString(R.string.pro))
        } else {
            appTitle = this.getString(R.string.app_name)
        }
        val view = this.header.findViewById<TextView>(R.id.lblAppName)!!
        view.text = appTitle
        // The item to download the pro version is hidden for premium users.
        this.binding.navigationView.menu.findItem(R.id.item_download_pro).isVisible = isPremium().not()
        // In China the terms dialog appears on each start until acceptance is stored, and
        // requestAdConsent is not called. Elsewhere only the ad consent check runs.
        if (RegionChecker.isChina(this)) {
            val chinaConsentManager = ChinaConsentManager(this)
            // Refused terms close the app.
            val consentListener: (Boolean) -> Unit = { accepted -> if (!accepted) finish() }
            if (!chinaConsentManager.prefs.getBoolean("china_consent_accepted", false)) {
                val dialogBuilder = AlertDialog.Builder(chinaConsentManager.context)
                dialogBuilder.setTitle(R.string.china_consent_terms_of_service)
                val viewInflateRes = LayoutInflater.from(dialogBuilder.context).inflate(R.layout.dialog_large_text, null as ViewGroup?, false)
                val lblConsentString = viewInflateRes.findViewById<TextView>(R.id.lbl_html_content)!!
                val mdlabels = dialogBuilder.context.getString(R.string.china_consent_privacy_policy)
                val mdlabels2 = dialogBuilder.context.getString(R.string.autorenewal_terms_of_service)
                val mdlabels3 = dialogBuilder.context.getString(R.string.china_consent_terms_of_service)
                // The format string receives three anchors in the order privacy, terms,
                // auto-renewal; where each falls in the text is set by the string resource.
                val mdlabels4 = dialogBuilder.context.getString(
                    R.string.paypal_user_agreement_html,
                    "<a href=\"$PRIVACY_URL\">" + mdlabels + "</a>",
                    "<a href=\"$TERMS_URL\">" + mdlabels3 + "</a>",
                    "<a href=\"$AUTORENEWAL_URL\">" + mdlabels2 + "</a>"
                )
                val chinaconsentmanagerClick1Class = ConsentLinkSpan(dialogBuilder.context, PRIVACY_URL)
                val chinaconsentmanagerClick2Class = ConsentLinkSpan(dialogBuilder.context, TERMS_URL)
                val chinaconsentmanagerClick3Class = ConsentLinkSpan(dialogBuilder.context, AUTORENEWAL_URL)
                // Needed for link spans in the text to react to taps.
                lblConsentString.movementMethod = LinkMovementMethod.getInstance()
                val arrayOf2 = arrayOf(chinaconsentmanagerClick1Class, chinaconsentmanagerClick2Class, chinaconsentmanagerClick3Class)
                // Newlines become <br/> because HTML parsing collapses plain newlines.
                val fromHtml = HtmlCompat.fromHtml(mdlabels4.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                val spannable = SpannableStringBuilder(fromHtml)
                // the three links of the text get the click spans in order
                val spans = spannable.getSpans(0, spannable.length, UnderlineSpan::class.java)
                for (index in spans.indices) {
                    val urlSpan = spans[index]
                    val start = spannable.getSpanStart(urlSpan)
                    val end = spannable.getSpanEnd(urlSpan)
                    val flags = spannable.getSpanFlags(urlSpan)
                    // A span is replaced only when exactly three spans of this kind exist. With
                    // any other count the text keeps its plain spans and nothing becomes
                    // clickable. By position, the spans get the privacy, terms and auto-renewal
                    // links.
                    if (3 == spans.size) {
                        spannable.setSpan(arrayOf2[index], start, end, flags)
                    }
                }
                // The same replacement is repeated for typeface and background spans, each group
                // needing exactly three members. Setting an already attached span again moves it.
                // So the last group with three members decides where each link sits.
                val spans2 = spannable.getSpans(0, spannable.length, TypefaceSpan::class.java)
                for (index in spans2.indices) {
                    val typefaceSpan = spans2[index]
                    val start = spannable.getSpanStart(typefaceSpan)
                    val end = spannable.getSpanEnd(typefaceSpan)
                    val flags = spannable.getSpanFlags(typefaceSpan)
                    if (3 == spans2.size) {
                        spannable.setSpan(arrayOf2[index], start, end, flags)
                    }
                }
                val spans3 = spannable.getSpans(0, spannable.length, BackgroundColorSpan::class.java)
                for (index in spans3.indices) {
                    val backgroundSpan = spans3[index]
                    val start = spannable.getSpanStart(backgroundSpan)
                    val end = spannable.getSpanEnd(backgroundSpan)
                    val flags = spannable.getSpanFlags(backgroundSpan)
                    if (3 == spans3.size) {
                        spannable.setSpan(arrayOf2[index], start, end, flags)
                    }
                }
                lblConsentString.text = spannable
                dialogBuilder.setView(viewInflateRes)
                // Acceptance is stored before the listener runs, so later starts skip the dialog.
                // A refusal stores nothing, and the next start asks again.
                dialogBuilder.setPositiveButton(R.string.accetta) { _, _ ->
                    chinaConsentManager.prefs.edit().putBoolean("china_consent_accepted", true).apply()
                    consentListener(true)
                }
                dialogBuilder.setNegativeButton(R.string.rifiuta_e_chiudi) { _, _ -> consentListener(false) }
                dialogBuilder.create().show()
            } else {
                // Already accepted: the listener runs with true, which does nothing.
                consentListener.invoke(true)
            }
        } else {
            // Outside China the ad consent check runs on every start; it returns early when
            // consent needs no refresh.
            requestAdConsent()
        }
    }

    /**
     * Shows an entry by layout. In two-pane mode, an entry equal to selectedEntry is not opened
     * again. Otherwise a formula or element fragment is built and passed to navigation, together
     * with whether an entry was already shown. In single-pane mode ActivityDetail always starts,
     * even for the same entry, with ACTION_SHOW_FORMULA set for a FormulaItem. selectedEntry is
     * updated in both modes, even when no fragment was built.
     */
    fun openCalculator(element: CalculatorEntry) {
        val isFormula = element is FormulaItem
        if (this.isDualPane) {
            if (element != this.selectedEntry) {
                val fragmentVar = if (isFormula) FragmentFactory.createFormulaFragment(element) else FragmentFactory.createElementFragment(element)
                if (fragmentVar != null) {
                    this.navigation.showFragment(fragmentVar, this.selectedEntry != null, false)
                }
            }
        } else {
            val intent = Intent(this, ActivityDetail::class.java)
            intent.putExtra("BUNDLE_KEY_ELEMENT", element)
            if (isFormula) {
                intent.action = "ACTION_SHOW_FORMULA"
            }
            this.startActivity(intent)
        }
        this.selectedEntry = element
    }

    /** The drawer's items; the drawer closes after a choice. */
    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        // The drawer closes for every item, including ones that are not handled and return false.
        this.binding.drawerLayout.closeDrawers()
        when (item.itemId) {
            R.id.item_download_pro -> startBillingActivity()
            R.id.item_impostazioni -> startActivity(Intent(this, ActivityImpostazioni::class.java))
            // The extra tells ActivityAllApps to use the Huawei store.
            R.id.item_altre_app -> startActivity(Intent(this, ActivityAllApps::class.java).putExtra(ActivityAllApps.EXTRA_STORE_IS_HUAWEI, true))
            R.id.item_faq -> startActivity(Intent(this, ActivityFaq::class.java))
            R.id.item_about -> startActivity(Intent(this, ActivityAbout::class.java))
            else -> return false
        }
        return true
    }

    /**
     * Lets the user pick a calculator to add to a list: every calculator, less, with
     * [excludeNamed], those named in [names] (the ones the list already holds). The pick goes to
     * [onSelected].
     */
    fun showCalculatorSelector(names: List<String>, excludeNamed: Boolean, onSelected: (CalculatorEntry) -> Unit) {
        // Titles are compared as localized strings, so names must use the current locale. For
        // example, names ["Ohm"] with excludeNamed true drops the entry titled "Ohm". With
        // excludeNamed false, names is ignored. The labels are mapped from entries in the same
        // order, so the index which picks the matching entry.
        val entries = getCurrentCalculatorList().filter { !excludeNamed || getString(it.title) !in names }
        AlertDialog.Builder(this)
            .setTitle(R.string.preferiti)
            .setItems(entries.map { getString(it.title) }.toTypedArray()) { _, which -> onSelected(entries[which]) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
