/*
 * Shows cards for related apps, each opening that app's page in either the Huawei or the Google
 * store. onCreate inflates and binds the layout, reads the store choice from the intent, prepares
 * StoreSource and the toolbar, then wires every card through setupAppCard. isHuawei has to be set
 * before those calls, because each card picks its package when it is wired. The home button closes
 * the screen.
 */
package it.lannono.allapplications

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import databinding.ActivityAllAppsBinding
import formatting.NumberFormatter
import it.lannono.androidutils.ui.MyActivity
import it.lannono.calcolielettrici.huawei.R
import app.changelog.StoreType
import app.about.StoreSource
import views.ViewUtils

class ActivityAllApps : MyActivity() {
    
    private lateinit var binding: ActivityAllAppsBinding
    private lateinit var storeHelper: StoreSource
    private var isHuawei = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme passed in the intent is applied by MyActivity before super.onCreate.
        super.onCreate(savedInstanceState)
        
        NumberFormatter.setupActivity(this)
        val view = layoutInflater.inflate(R.layout.activity_all_apps, null, false)
        
        // Throws with the missing view's resource name instead of letting a null reach the
        // binding.
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        
        val cardArducontroller = requireView<ViewApp>(R.id.card_arducontroller)
        val cardCalcoliElettrici = requireView<ViewApp>(R.id.card_calcoli_elettrici)
        val cardCalcoliFotovoltaici = requireView<ViewApp>(R.id.card_calcoli_fotovoltaici)
        val cardCalcoliIlluminotecnici = requireView<ViewApp>(R.id.card_calcoli_illuminotecnici)
        val cardCalcoliInformatici = requireView<ViewApp>(R.id.card_calcoli_informatici)
        val cardRaspcontroller = requireView<ViewApp>(R.id.card_raspcontroller)
        val cardSpesaElettrica = requireView<ViewApp>(R.id.card_spesa_elettrica)
        val scrollView = requireView<ScrollView>(R.id.scrollView)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
        val root = view as LinearLayout
        binding = ActivityAllAppsBinding(
            root,
            cardArducontroller,
            cardCalcoliElettrici,
            cardCalcoliFotovoltaici,
            cardCalcoliIlluminotecnici,
            cardCalcoliInformatici,
            cardRaspcontroller,
            cardSpesaElettrica,
            scrollView,
            toolbar
        )
        setContentView(root)
        
        // Ottieni il parametro dall'Intent per determinare il link dello store
        isHuawei = intent.getBooleanExtra(EXTRA_STORE_IS_HUAWEI, false)
        // A missing extra reads as false, so the Google store is the default.
        val store = if (isHuawei) StoreType.HUAWEI else StoreType.GOOGLE
        storeHelper = StoreSource(this, store, 1)
        
        val title = getString(R.string.altre_app)
        // If the theme supplies no action bar, the toolbar is installed as the support action bar
        // and then given its title and up arrow. Otherwise the existing bar gets those and also
        // takes the toolbar's elevation.
        if (supportActionBar == null) {
            setSupportActionBar(binding.toolbar).also { supportActionBar?.run { setTitle(title); setDisplayHomeAsUpEnabled(true) } }
        } else supportActionBar?.run {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
            // Inside the nested run the receiver is a Float, which has no elevation property, so
            // elevation resolves to the action bar's and receives the toolbar's value.
            binding.toolbar.elevation.run { elevation = toFloat() }
        }
        
        setupAppCard(binding.cardCalcoliElettrici, "it.sample.calcolielettrici", "it.samplestudio.calcolielettrici.huawei")
        setupAppCard(binding.cardCalcoliIlluminotecnici, "it.sample.calcoliilluminotecnici", "it.samplestudio.calcoliilluminotecnici.huawei")
        setupAppCard(binding.cardSpesaElettrica, "it.sample.spesaelettrica", "it.samplestudio.spesaelettrica.huawei")
        setupAppCard(binding.cardCalcoliInformatici, "it.sample.calcoliinformatici", "it.samplestudio.calcoliinformatici.huawei")
        setupAppCard(binding.cardCalcoliFotovoltaici, "it.samplestudio.calcolifotovoltaici", "it.samplestudio.calcolifotovoltaici.huawei")
        setupAppCard(binding.cardRaspcontroller, "it.sample.raspcontroller", "it.samplestudio.raspcontroller.huawei")
        setupAppCard(binding.cardArducontroller, "it.sample.arducontroller", "it.samplestudio.arducontroller.huawei")
        
        ViewUtils.applyInsets(binding.toolbar, 7, true)
        ViewUtils.applyInsets(binding.scrollView, 13, true)
    }
    
    /**
     * The package is fixed when the card is wired, so a later change to isHuawei does not affect
     * cards already set up. The card must contain clickable_layout, and storeHelper is read only
     * when the card is tapped.
     */
    fun setupAppCard(app: ViewApp, googlePackage: String, huaweiPackage: String) {
        val packageName = if (isHuawei) huaweiPackage else googlePackage
        app.findViewById<View>(R.id.clickable_layout).setOnClickListener { storeHelper.openStorePage(packageName) }
    }
    
    /**
     * Home is the up arrow enabled in onCreate; it finishes the activity and reports the event as
     * consumed, while other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
    
    companion object {
        /**
         * Boolean extra read in onCreate; callers set it to true to get Huawei store links.
         */
        const val EXTRA_STORE_IS_HUAWEI = "store_is_huawei"
    }
    
}
