/*
 * A card that shows one item for sale: its name, price, an optional struck-through original price
 * and a description, plus a selected marker, a sale marker and a loading row. The init block
 * inflates view_sku into the card and caches its child views, so each property setter and toggle
 * below writes straight into those children. Clicks go to the inner relative layout, not to the
 * card itself. setOnClickListener stores the listener so that setEnabled can detach it and later
 * attach it again.
 */
package it.Bratatix.butils

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import it.lannono.calcolielettrici.huawei.R
import dialogs.DialogUtils
import formatting.NumberFormatter

class SkuView(context: Context, attrs: AttributeSet?): CardView(context, attrs) {

    private val prezzoOriginaleView: TextView
    private val selectedImageView: ImageView
    private val saleImageView: ImageView
    private val nomeSkuView: TextView
    private val prezzoSkuView: TextView
    private val descrizioneSkuView: TextView

    private val relativeLayout: RelativeLayout
    private val loadingLayout: LinearLayout

    /**
     * Kept so that setEnabled(true) can attach the listener again after a disable has removed it
     * from relativeLayout.
     */
    private var clickListener: OnClickListener? = null

    var nomeSku: String? = null
        set(value) {
            field = value
            nomeSkuView.text = value
        }
    var prezzoSku: String? = null
        set(value) {
            field = value
            prezzoSkuView.text = value
        }
    var prezzoOriginaleSku: String? = null
        set(value) {
            field = value
            prezzoOriginaleView.text = value
            // A null original price hides the view with GONE, so no empty struck-through row takes
            // space; any non-null value, even an empty one, shows it.
            prezzoOriginaleView.visibility = if (value == null) View.GONE else View.VISIBLE
        }
    var descrizioneSku: String? = null
        set(value) {
            field = value
            descrizioneSkuView.text = value
        }


    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root layout params from the XML are not applied; the
        // MATCH_PARENT params set next make the content fill the card.
        val view = inflater.inflate(R.layout.view_sku, null)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        addView(view)

        // The card's findViewById searches the subtree that was just added, so these lookups must
        // come after addView.
        prezzoOriginaleView = findViewById(R.id.prezzo_originale_sku_textview)
        selectedImageView = findViewById(R.id.selected_imageview)
        saleImageView = findViewById(R.id.sale_imageview)
        nomeSkuView = findViewById(R.id.nomesku_textview)
        prezzoSkuView = findViewById(R.id.prezzosku_textview)
        descrizioneSkuView = findViewById(R.id.descrizionesku_textview)
        relativeLayout = findViewById(R.id.relative_layout)
        loadingLayout = findViewById(R.id.loading_layout)

        // OR-ing the flag keeps any paint flags already set and adds the strike-through.
        prezzoOriginaleView.paintFlags = prezzoOriginaleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Both markers are tinted with the theme accent; SRC_IN keeps each icon's shape and
        // replaces its colour.
        selectedImageView.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        saleImageView.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)

    }

    /**
     * A getter with no backing field, so it reads the theme again on each access and the init
     * block can use it even though it is declared later.
     */
    private val accentColor get() = DialogUtils.getThemeColor(context, android.R.attr.colorAccent)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val elevazioneAttivo = 2
        val elevazioneDisattivo = 1

        // When enabled, the theme colours return: the accent for the price and the primary and
        // secondary text colours for the name and description. When disabled, all three texts use
        // one resource colour.
        if (enabled) {
            prezzoSkuView.setTextColor(accentColor)
            nomeSkuView.setTextColor(DialogUtils.getThemeColor(context, android.R.attr.textColorPrimary))
            descrizioneSkuView.setTextColor(DialogUtils.getThemeColor(context, android.R.attr.textColorSecondary))
        } else {
            val disabledColor = ContextCompat.getColor(context, R.color.price_color_sku_disabled)
            prezzoSkuView.setTextColor(disabledColor)
            nomeSkuView.setTextColor(disabledColor)
            descrizioneSkuView.setTextColor(disabledColor)
        }

        relativeLayout.isClickable = enabled
        relativeLayout.isFocusable = enabled
        relativeLayout.isEnabled = enabled
        // Passing null while disabled removes the listener, but clickListener still holds it for
        // the next enable.
        relativeLayout.setOnClickListener(if (enabled) clickListener else null)

        val elevazione = if (enabled) elevazioneAttivo else elevazioneDisattivo
        // Enabled cards sit at 2 dp of elevation and disabled cards at 1 dp, converted to pixels;
        // disabled cards also drop to alpha 0.9.
        elevation = NumberFormatter.dpToPx(context, elevazione)
        alpha = if (enabled) 1f else 0.9f
    }

    fun setActive(active: Boolean) {
        if (active)
            // INVISIBLE rather than GONE keeps the marker's space, so toggling selection does not
            // shift the layout; setSale works the same way.
            selectedImageView.visibility = View.VISIBLE
        else
            selectedImageView.visibility = View.INVISIBLE
    }

    fun setSale(sale: Boolean) {
        if (sale)
            saleImageView.visibility = View.VISIBLE
        else
            saleImageView.visibility = View.INVISIBLE
    }

    fun setLoading(loading: Boolean) {
        // The loading row and the description trade places, so exactly one of the two is shown.
        loadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
        descrizioneSkuView.visibility = if (loading) View.GONE else View.VISIBLE
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        relativeLayout.setOnClickListener(l)
    }

}
