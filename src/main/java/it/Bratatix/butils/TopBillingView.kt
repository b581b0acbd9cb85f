/*
 * A header block with a title and a description, inflated from view_top_billing into this
 * LinearLayout. Both texts can be set from XML attributes of the TopBillingView styleable, from
 * strings, or from string resource ids, and each property setter writes straight into its cached
 * TextView. setVisibleAnimated measures the view, sets its layout height to 0, makes it visible,
 * and then starts a 500 ms value animation that is passed to HeightUpdateListener and
 * AnimationEndListener along with the measured height.
 */
package it.Bratatix.butils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import animations.AnimationEndListener
import animations.HeightUpdateListener
import it.lannono.calcolielettrici.huawei.R

class TopBillingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val descriptionView: TextView

    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
        }
    var description: String? = null
        set(value) {
            field = value
            descriptionView.text = value
        }


    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_top_billing, null)
        // A WRAP_CONTENT height lets the inflated block take the height of its text instead of
        // filling the parent.
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        addView(view)

        titleView = findViewById(R.id.title_textview)
        descriptionView = findViewById(R.id.description_textview)

        // Attributes are read by index into the TopBillingView styleable array. The typed array is
        // recycled at the end of this block and must not be used after it.
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TopBillingView,
                0, 0
        ).apply {
            title = getString(1)
            description = getString(0)
            recycle()
        }
    }

    fun setVisibleAnimated(visible: Boolean) {
        val duration = 500L

        if (visible) {
            measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Captured before the height is forced to 0, because this size is handed to the update
            // listener as the final height.
            val finalHeight = measuredHeight
            layoutParams.height = 0
            visibility = View.VISIBLE

            val animation = ValueAnimator.ofInt(measuredHeight, finalHeight)
            animation.interpolator = AccelerateInterpolator()
            animation.duration = duration
            animation.addUpdateListener(HeightUpdateListener(this, finalHeight))
            animation.addListener(AnimationEndListener(this))
            animation.start()
        }
        else {
            visibility = View.VISIBLE
        }
    }

    fun setTitle(@StringRes id: Int) {
        // Resolves the resource through the context and assigns it through the title property, so
        // the TextView is updated too; setDescription does the same for the description.
        title = context.getString(id)
    }

    fun setDescription(@StringRes id: Int) {
        description = context.getString(id)
    }

}
