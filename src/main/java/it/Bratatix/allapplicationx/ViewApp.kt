/*
 * Custom FrameLayout that inflates a card layout and fills its name, description and icon from the
 * view's XML attributes. It is set up entirely in the constructor, and nothing changes the content
 * afterwards.
 */
package it.Bratatix.allapplicationx

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import it.lannono.calcolielettrici.huawei.R

/**
 * View risorsa utilizzata per rappresentare graficamente un'applicazione
 */
class ViewApp : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's XML layout params are dropped; they are replaced
        // right below with full width and content height.
        val view = layoutInflater.inflate(R.layout.cardview_app, null)
        view.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(view)

        val iconaImageView: ImageView = view.findViewById(R.id.icona_imageview)
        val nomeTextView: TextView = view.findViewById(R.id.nome_textview)
        val descrizioneTextView: TextView = view.findViewById(R.id.descrizione_textview)

        // When the view is created without XML attributes, the card keeps the layout's default
        // texts and image.
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.ViewApp, 0, 0).apply {
                try {
                    // Imposto il nome dell'app
                    nomeTextView.text = getString(R.styleable.ViewApp_nomeApp)

                    // Imposto la descrizione dell'app
                    descrizioneTextView.text = getString(R.styleable.ViewApp_descrizioneApp)

                    // Imposto l'icona dell'app
                    iconaImageView.setImageResource(
                        getResourceId(R.styleable.ViewApp_iconaApp, 0)
                    )
                } finally {
                    // Done in finally so the TypedArray is returned even if setting a text or
                    // image throws.
                    recycle();
                }
            }
        }
    }


}
