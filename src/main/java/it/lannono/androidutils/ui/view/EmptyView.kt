/*
 * A placeholder view for empty lists. It inflates an image and a text, wraps them in a
 * FornitoriBinding and fills them from the EmptyList XML attributes. text can be changed later and
 * goes straight to the TextView.
 */
package it.lannono.androidutils.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import a5.FornitoriBinding
import it.lannono.calcolielettrici.huawei.R

class EmptyView : LinearLayout {

    private val binding: FornitoriBinding

    var text: String? = null
        set(value) {
            field = value
            binding.textView.text = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without a parent, so the root's XML layout params are dropped. They are set to
        // MATCH_PARENT before the root is added.
        val view = LayoutInflater.from(context).inflate(R.layout.empty_view, null, false)

        // Collega le viste del layout, lanciando un'eccezione se ne manca una
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageview)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imageview)))
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        val layout = view as LinearLayout
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textview)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textview)))
        binding = FornitoriBinding(layout, imageView, textView)

        binding.root.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        )
        addView(binding.root)

        context
                .theme
                .obtainStyledAttributes(attrs, R.styleable.EmptyList, 0, 0)
                .apply {
                    // Both reads give 0 when the attribute is absent. They are copied to locals so
                    // recycle can run before they are used.
                    val idImage = getResourceId(R.styleable.EmptyList_androidUtils_emptyListImage, 0)
                    val colorImage = getColor(R.styleable.EmptyList_androidUtils_emptyListImageColor, 0)
                    text = getString(R.styleable.EmptyList_androidUtils_emptyListText)
                    recycle()

                    binding.imageview.setImageResource(idImage)
                    // A color of 0 counts as no tint, so fully transparent cannot be chosen.
                    // SRC_IN recolors the image while keeping its alpha.
                    if (colorImage != 0)
                        binding.imageview.setColorFilter(colorImage, PorterDuff.Mode.SRC_IN)

                    binding.textView.text = text
                }
    }
}
