/*
 * Shows a list of app cards, each opening a store page for either the Google or the Huawei store.
 * attachBaseContext first wraps the base context with a language list fetched by reflection.
 * onCreate then reads the store flag from the intent, builds a StoreHelper, and runs setupCard for
 * each card. setupCard reads isHuawei, so the flag must be set before any card is configured. The
 * Eureka card also gets a visibility check based on the current locale's language.
 */
package it.Bratatix.allapplicationx

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import appstore.AppLinkClickListener
import appstore.StoreHelper
import it.Bratatix.androidutilsx.lang.Lingua
import it.Bratatix.androidutilsx.ui.MyActivity
import it.lannono.calcolielettrici.huawei.R
import localization.LanguageContextWrapper
import q2.f_2
import app.changelog.StoreType
import java.util.Locale

class ActivityAllApps : MyActivity() {

    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storeHelper: StoreHelper
    /**
     * Chosen in onCreate from the "store_is_huawei" extra (default false) and read by setupCard to
     * pick the package name.
     */
    @JvmField
    var isHuawei = false

    override fun attachBaseContext(newBase: Context) {
        var context = newBase
        try {
            // Looks up the class named package name plus ".Lingue" and calls its static getValues.
            // A missing class or method, or a failed cast, lands in the catch and leaves the
            // unwrapped context in use.
            val clazz = Class.forName(context.packageName + ".Lingue")
            val method = clazz.getMethod("getValues")
            @Suppress("UNCHECKED_CAST")
            val lingue = method.invoke(null) as List<Lingua>
            context = LanguageContextWrapper(context, lingue).wrap()
        } catch (e: Exception) {
            Log.w("ActivityAllApps", "Impossibile cambiare la lingua!")
            e.printStackTrace()
        }
        // Reached on both the success and the failure path, so the activity always receives a base
        // context.
        super.attachBaseContext(context)
    }

    fun setupCard(
        viewApp: ViewApp, googleStorePackageName: String?,
        huaweiStorePackageName: String?
    ) {
        // For example, with isHuawei true and a null Huawei package, the card is hidden instead of
        // getting a click listener.
        val appStorePackageName: String? = if (isHuawei) huaweiStorePackageName else googleStorePackageName

        if (appStorePackageName != null) {
            val clickableLayout: View = viewApp.findViewById(R.id.clickable_layout)
            val clickListener = AppLinkClickListener(this, appStorePackageName, 0)
            clickableLayout.setOnClickListener(clickListener)
        } else {
            // setupCard only ever hides a card; it never makes one visible, so visibility set
            // earlier is kept when a package exists.
            viewApp.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_apps)
        setActivityTitle(R.string.altre_app)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must precede the setupCard calls below, which choose the package from this flag.
        isHuawei = intent.getBooleanExtra("store_is_huawei", false)

        val storeType = if (isHuawei) StoreType.HUAWEI else StoreType.GOOGLE
        storeHelper = StoreHelper(this, storeType)

        // Calcoli Elettrici
        setupCard(
            findViewById(R.id.card_calcoli_elettrici),
            "com.example.calcolielettrici",
            "com.example.calcolielettrici.huawei"
        )

        // Calcoli Illuminotecnici
        setupCard(
            findViewById(R.id.card_calcoli_illuminotecnici),
            "com.example.calcoliilluminotecnici",
            "com.example.calcoliilluminotecnici.huawei"
        )

        // Spesa Elettrica
        setupCard(
            findViewById(R.id.card_spesa_elettrica),
            "com.example.spesaelettrica",
            "com.example.spesaelettrica.huawei"
        )

        // Eureka
        findViewById<ViewApp>(R.id.card_eureka).apply {
            // Configuration.locales exists from Android N; older versions fall back to the
            // deprecated single locale field.
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this@ActivityAllApps.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                this@ActivityAllApps.resources.configuration.locale
            }
            val isCurrentLangItalian = f_2.x(locale.language, "it")
            visibility = if (isCurrentLangItalian) View.VISIBLE else View.GONE
        }
        // Eureka has no Huawei package, so on the Huawei store setupCard hides it whatever the
        // language. On Google it keeps the visibility chosen above.
        setupCard(
            findViewById(R.id.card_eureka),
            "com.example.videocorsiEureka",
            null
        )

        // Calcoli Informatici
        setupCard(
            findViewById(R.id.card_calcoli_informatici),
            "com.example.calcoliinformatici",
            "com.example.calcoliinformatici.huawei"
        )

        // RaspController
        setupCard(
            findViewById(R.id.card_raspcontroller),
            "com.example.raspcontroller",
            "com.example.raspcontroller.huawei"
        )

        // Arducontroller
        setupCard(
            findViewById(R.id.card_arducontroller),
            "com.example.arducontroller",
            "com.example.arducontroller.huawei"
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's Up arrow closes this screen instead of navigating elsewhere.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object
}
