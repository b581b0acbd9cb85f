/*
 * Shows a full-screen promotion for another app, described by an InterstitialEntry passed in the
 * intent, and sends the user to that app's store page when any part of it is tapped. onCreate
 * binds the views, picks the store from the package name, and schedules a CountdownTask for this
 * activity on a Timer. The close button starts disabled. onClick routes the six content views to
 * the store and the close button to finish.
 */
package it.Bratatix.firebaseutilsx

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import interstitial.CountdownTask
import app.ui2.InterstitialEntry
import it.lannono.calcolielettrici.huawei.R
import app.changelog.MarketLauncher
import app.changelog.StoreType
import java.util.Timer

class ActivityInternalInterstitial : AppCompatActivity(), View.OnClickListener {
    lateinit var storeManager: GoogleStoreManager

    lateinit var bannerImageView: ImageView
    lateinit var iconImageView: ImageView
    lateinit var appNameTextView: TextView
    lateinit var appDescriptionTextView: TextView

    lateinit var fabLayout: LinearLayout
    lateinit var fab: FloatingActionButton

    lateinit var closeButton: Button

    /**
     * Starts at 5. It is a public var, so code holding this activity can read and change it.
     */
    var secondsRemaining: Int = 5
    /**
     * Null when the intent carries no InterstitialEntry under the INTERNAL_INTERSTITIAL key.
     */
    var interstitialInfo: InterstitialEntry? = null

    /**
     * A MarketLauncher whose default store is always GOOGLE, whatever store type is passed to the
     * constructor.
     */
    class GoogleStoreManager(context: Context, storeType: StoreType) :
        MarketLauncher(context, storeType) {

        override fun getDefaultStore(): StoreType {
            return StoreType.GOOGLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internal_interstitial)

        bannerImageView = findViewById(R.id.banner_imageview)
        iconImageView = findViewById(R.id.icon_imageview)
        appNameTextView = findViewById(R.id.appname_textview)
        appDescriptionTextView = findViewById(R.id.description_textview)
        closeButton = findViewById(R.id.close_button)

        fab = findViewById(R.id.install_fab)
        fabLayout = findViewById(R.id.fab_layout)

        interstitialInfo = intent.getSerializableExtra("INTERNAL_INTERSTITIAL") as? InterstitialEntry

        // A package name ending in .huawei selects the Huawei store. Any other name, or no entry
        // at all, falls back to Google.
        val storeType = interstitialInfo?.let {
            if (it.packageName.endsWith(".huawei"))
                StoreType.HUAWEI
            else
                StoreType.GOOGLE
        } ?: StoreType.GOOGLE

        storeManager = GoogleStoreManager(this@ActivityInternalInterstitial, storeType)

        // Without an entry, the views keep the defaults from the layout.
        interstitialInfo?.let {
            bannerImageView.setImageResource(it.bannerRes)
            iconImageView.setImageResource(it.iconRes)
            appNameTextView.setText(it.nameRes)
            appDescriptionTextView.setText(it.descriptionRes)
        }

        // The close button starts disabled, so it cannot be used until something enables it.
        closeButton.isEnabled = false

        bannerImageView.setOnClickListener(this)
        iconImageView.setOnClickListener(this)
        appNameTextView.setOnClickListener(this)
        appDescriptionTextView.setOnClickListener(this)
        fabLayout.setOnClickListener(this)
        fab.setOnClickListener(this)
        closeButton.setOnClickListener(this)

        // Runs CountdownTask right away and then every 1000 ms on the Timer's own background
        // thread.
        Timer().schedule(CountdownTask(this), 0, 1000)
    }

    override fun onClick(view: View) {
        when (view.id) {
            bannerImageView.id, iconImageView.id,
            appNameTextView.id, appDescriptionTextView.id,
            fabLayout.id, fab.id -> interstitialInfo?.packageName?.let {
                storeManager.openStorePage(it)
                finish()
            }

            closeButton.id -> finish()

            else -> {}
        }
    }
}
