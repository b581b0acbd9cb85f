package viewutils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2

private const val LEFT = 1
private const val TOP = 2
private const val RIGHT = 4
private const val BOTTOM = 8

/**
 * Keeps the view clear of the system bars on the [sides] given as flags (1 left, 2 top, 4 right,
 * 8 bottom): as padding when [asPadding], else as margins.
 */
fun View.inizializzaInsets(sides: Int, asPadding: Boolean) {
    val padding = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val margins = (layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { intArrayOf(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        val extra = intArrayOf(
            if (sides and LEFT != 0) bars.left else 0,
            if (sides and TOP != 0) bars.top else 0,
            if (sides and RIGHT != 0) bars.right else 0,
            if (sides and BOTTOM != 0) bars.bottom else 0
        )
        if (asPadding || margins == null) {
            view.updatePadding(padding[0] + extra[0], padding[1] + extra[1], padding[2] + extra[2], padding[3] + extra[3])
        } else {
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(margins[0] + extra[0], margins[1] + extra[1], margins[2] + extra[2], margins[3] + extra[3])
            }
        }
        windowInsets
    }
}

/** A floating button kept clear of the bars on [sides]; on a phone also above the navigation bar. */
fun View.inizializzaInsetsBottoneFAB(phone: Boolean, sides: Int) {
    inizializzaInsets(if (phone) sides or BOTTOM else sides, false)
}

/** The calculator pages keep their neighbour alive, so a swipe shows a ready list. */
fun ViewPager2.configuraViewPager() {
    offscreenPageLimit = 1
}
