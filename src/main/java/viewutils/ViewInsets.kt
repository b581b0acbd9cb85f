package viewutils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import views.ViewUtils

private const val LEFT = 1
private const val TOP = 2
private const val RIGHT = 4
private const val BOTTOM = 8

/**
 * Keeps the view clear of the system bars on the [sides] given as flags (1 left, 2 top, 4 right,
 * 8 bottom): as padding when [asPadding], else as margins.
 */
fun View.inizializzaInsets(sides: Int, asPadding: Boolean) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    if (asPadding || params == null) {
        ViewUtils.applyInsets(this, sides, true)
        return
    }
    val margins = intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
                margins[0] + if (sides and LEFT != 0) bars.left else 0,
                margins[1] + if (sides and TOP != 0) bars.top else 0,
                margins[2] + if (sides and RIGHT != 0) bars.right else 0,
                margins[3] + if (sides and BOTTOM != 0) bars.bottom else 0
            )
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
