/*
 * A card view that inflates the app card layout into itself and fills its name, description and
 * icon from the XML attributes it is declared with.
 */
package it.lannono.allapplications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import appviews.ViewAppAttributes
import it.lannono.calcolielettrici.huawei.R

class ViewApp(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    
    init {
        val v = LayoutInflater.from(context).inflate(R.layout.cardview_app, null)
        
        // The card is inflated without a parent, so its layout params are set here: full width,
        // with height wrapping the content.
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        v.layoutParams = layoutParams
        addView(v)
        
        val immagine = v.findViewById<ImageView>(R.id.icona_imageview)
        val nome = v.findViewById<TextView>(R.id.nome_textview)
        val descrizione = v.findViewById<TextView>(R.id.descrizione_textview)
        
        // With no attrs, as when the view is built from code, the card is left exactly as
        // inflated.
        attrs?.also {
            val ta = context.theme.obtainStyledAttributes(it, ViewAppAttributes.styleable, 0, 0)
            try {
                nome.text = ta.getString(2)
                descrizione.text = ta.getString(0)
                immagine.setImageResource(ta.getResourceId(1, 0))
            } finally {
                // Recycled in finally so the TypedArray is released even if filling a view throws.
                ta.recycle()
            }
        }
    }
    
}
