package it.Bratatix.androidutilsx.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import it.lannono.calcolielettrici.huawei.R
import listeners.LogoClickListener
import H0.HtmlUtils
import java.util.Calendar

class TopAboutView : FrameLayout {

    val iconaImageView: ImageView
    val appTextView: TextView
    val creatoDaTextView: TextView
    val copyrightTextView: TextView
    val logoImageView: ImageView
    val sitoTextView: TextView
    /**
     * Nullable because the layout may not contain it; primaryColor updates it with a safe call.
     */
    val separatore1: SeparatoreSfumato?
    val separatore2: SeparatoreSfumato

    @DrawableRes
    var resIdIcona = 0
        set(value) {
            // A value of 0 keeps whatever image the layout already shows.
            if(value != 0)
                iconaImageView.setImageResource(value)
            field = value
        }

    var appName: String? = null
        set(value) {
            val unknownVersion = ""

            // If the package lookup fails, the version is empty, so the text reads "Name v".
            val version: String? = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                unknownVersion
            }
            appTextView.text =
                String.format("%s v%s", value, version)
            field = value
        }

    var creatoDaText: String? = null
        set(value) {
            // A non-null value gets a fixed author name appended; null clears the text.
            if(value != null)
                creatoDaTextView.text = String.format(
                    "%s %s",
                    value, "Mario Rossi"
                )
            else
                creatoDaTextView.text = null
            field = value
        }

    var copyrightYear: Int = 0
        @SuppressLint("SetTextI18n")
        set(value) {
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            // For example, 2015 with a later current year gives "©2015-" plus that year; the
            // current year or later gives just "©2015".
            val copyrightYearText: String = if(value < currentYear)
                "©" + value + "-" + currentYear
            else
                "©" + value

            copyrightTextView.text = "$copyrightYearText " +
                    "Copyright Studio Esempio di Mario Rossi.\nAll rights reserved."
            field = value
        }

    @ColorInt
    var primaryColor = 0
        set(value) {
            separatore1?.color = value
            separatore2.color = value
            appTextView.setTextColor(value)
            field = value
        }

    @ColorInt
    var linkColor = 0
        set(value) {
            sitoTextView.setTextColor(value)
            sitoTextView.setLinkTextColor(value)
            field = value
        }

    private var placeholderInt: Int = 0

    /** Runnable eseguito quando l'utente preme sul logo per la settima volta */
    var on7thTouchLogoListener: Runnable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.top_about_view, this, false)

        iconaImageView = view.findViewById(R.id.icona_imageview)
        appTextView = view.findViewById(R.id.app_textview)
        creatoDaTextView = view.findViewById(R.id.creato_da_textview)
        copyrightTextView = view.findViewById(R.id.copyright_textview)
        logoImageView = view.findViewById(R.id.logo_imageview)
        sitoTextView = view.findViewById(R.id.sito_textview)
        separatore1 = view.findViewById(R.id.separatore1)
        separatore2 = view.findViewById(R.id.separatore2)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TopAboutView,
            0,
            0
        )
        // The styleable is read by index, 0 to 5, rather than by generated constant. These setters
        // touch the views found above, so this block must follow the lookups.
        resIdIcona = typedArray.getResourceId(3, 0)
        appName = typedArray.getString(0)
        creatoDaText = typedArray.getString(2)
        copyrightYear = typedArray.getInt(1, 0)
        // Both colors fall back to red when the attribute is missing.
        primaryColor = typedArray.getColor(5, Color.RED)
        linkColor = typedArray.getColor(4, Color.RED)

        typedArray.recycle()

        // Abilita il collegamento al sito web
        sitoTextView.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod, set above, is what makes the parsed anchor clickable.
        sitoTextView.text = HtmlUtils.fromHtml(
            "<a href=\"https://www.autore.example\">www.autore.example</a>"
        )

        logoImageView.setOnClickListener(LogoClickListener(this, 0))

        // The view was inflated with attachToRoot false, so it is added here, after all setup.
        addView(view)
    }


    companion object
}
