package it.lannono.androidutils.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import it.lannono.calcolielettrici.huawei.R
import links.UrlOpener
import views.createUrl
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates

class TopAboutView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    // region Variabili
    final val iconaImageView: ImageView
    final val appTextView: TextView
    final val creatoDaTextView: TextView
    final val copyrightTextView: TextView
    final val logoImageView: ImageView
    final val sitoTextView: TextView
    /**
     * Looked up without !!, so the layout may omit it; primaryColor then skips it through the safe
     * call.
     */
    final val separatore1: SeparatoreSfumato?
    final val separatore2: SeparatoreSfumato
    var on7thTouchLogoListener: Runnable? = null
    // endregion

    // region Proprietà
    var resIdIcona: Int by Delegates.observable(0) { _, _, value ->
        if (value != 0)
            // Zero is the "no resource" default from getResourceId, so the current image is kept.
            iconaImageView.setImageResource(value)
    }
    var appName: String? by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        val versioneName: String = context.packageManager.run {
            try {
                getPackageInfo(context.packageName, 0).versionName
            } catch (ex: PackageManager.NameNotFoundException) {
                ""
            }
        } ?: ""

        appTextView.text = String.format(
            "%s v%s",
            newValue.orEmpty(),
            versioneName
        )
    }

    var creatoDaText: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        creatoDaTextView.apply {
            // A null value clears the text; otherwise a fixed author name is appended after the
            // given prefix.
            text =
                if (newValue != null)
                    String.format(
                        "%s %s",
                        newValue,
                        "Jane Doe"
                    )
                else
                    null
        }
    }

    /**
     * valore dell'anno che comparirà nel copyright
     */
    @set:SuppressLint("SetTextI18n")
    var copyrightYear: Int by Delegates.observable(0) { _, _, value ->
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        // A value below the current year becomes a range ending at the current year, like ©Y-now;
        // the current year or a later one shows only ©Y.
        val testoIntervalloAnni =
            if (value < currentYear)
                "©$value-$currentYear"
            else
                "©$value"

        val copyrightText =
            "$testoIntervalloAnni Copyright Acme Soft di Jane Doe.\nAll rights reserved."

        copyrightTextView.apply { text = copyrightText }
    }

    /**
     * Colore che verrà usato nei separatori e nel nome app
     */
    var primaryColor: Int by Delegates.observable(Color.RED) { _, _, value ->
        separatore1?.color = value
        separatore2.color = value
        appTextView.setTextColor(value)
    }

    /**
     * Colore del link al sito
     */
    var linkColor: Int by Delegates.observable(Color.RED) { _, _, value ->
        sitoTextView.apply {
            // Both plain and link text colors are set, so clickable spans in this TextView share
            // the same color.
            setTextColor(value)
            setLinkTextColor(value)
        }
    }
    // endregion

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.top_about_view, this, false)

        // region Assegnazione
        iconaImageView = view.findViewById<ImageView>(R.id.icona_imageview)!!
        // These fields must be bound before the properties below are assigned, because each
        // observer writes into them; !! turns a missing id into an immediate NullPointerException.
        appTextView = view.findViewById<TextView>(R.id.app_textview)!!
        creatoDaTextView = view.findViewById<TextView>(R.id.creato_da_textview)!!
        copyrightTextView = view.findViewById<TextView>(R.id.copyright_textview)!!
        logoImageView = view.findViewById<ImageView>(R.id.logo_imageview)!!
        sitoTextView = view.findViewById<TextView>(R.id.sito_textview)!!
        separatore1 = view.findViewById<SeparatoreSfumato>(R.id.separatore1)
        separatore2 = view.findViewById<SeparatoreSfumato>(R.id.separatore2)!!
        // endregion

        var typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TopAboutView, 0, 0
        )

        // Each assignment runs the observable setter, so attribute values reach the child views;
        // unset attributes fall back to 0, null or Color.RED.
        resIdIcona = typedArray.getResourceId(R.styleable.TopAboutView_androidUtils_topAbout_icon, 0)
        appName = typedArray.getString(R.styleable.TopAboutView_androidUtils_topAbout_appName)
        creatoDaText = typedArray.getString(R.styleable.TopAboutView_androidUtils_topAbout_createdBy)
        copyrightYear = typedArray.getInt(R.styleable.TopAboutView_androidUtils_topAbout_copyrightYear, 0)
        primaryColor = typedArray.getColor(R.styleable.TopAboutView_androidUtils_topAbout_primaryColor, Color.RED)
        linkColor = typedArray.getColor(R.styleable.TopAboutView_androidUtils_topAbout_linkColor, Color.RED)

        typedArray.recycle()

        sitoTextView.createUrl("www.softwarehouse.example", UrlOpener(3))

        // easter egg
        logoImageView.setOnClickListener(::onLogoImageClicked)

        addView(view)
    }

    private var clickCountEasterEgg = 0

    private fun onLogoImageClicked(view: View) {
        // Every tap starts its own Timer that clears the count five seconds later, so seven taps
        // must land before the earliest pending reset fires.
        clickCountEasterEgg++
        val timer = Timer()
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // The reset is posted to the view's thread because run executes on the Timer's
                    // own thread; cancel then ends this one-shot Timer.
                    post { clickCountEasterEgg = 0 }
                    timer.cancel()
                }
            },
            1000 * 5 /*5 secondi*/
        )

        if (clickCountEasterEgg == 7) {
            on7thTouchLogoListener?.run { run() }
            clickCountEasterEgg = 0
        }
    }

    companion object {  }
}
