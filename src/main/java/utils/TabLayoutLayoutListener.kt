package utils

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.privacy.LayoutState
import com.google.android.material.tabs.TabLayout

/**
 * At the first layout pass with a width, fits the tab bar: tabs that fit side by side fill the
 * bar (fixed mode), otherwise the bar scrolls.
 */
class TabLayoutLayoutListener(
    private val tabLayout: TabLayout,
    private val state: LayoutState
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (state.fitted || tabLayout.width == 0) return
        val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        var needed = 0
        for (i in 0 until strip.childCount) {
            val tab = strip.getChildAt(i)
            tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            needed += tab.measuredWidth
        }
        state.fitted = true
        if (needed > tabLayout.width) {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        }
    }
}
