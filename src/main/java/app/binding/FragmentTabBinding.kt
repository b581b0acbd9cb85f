package app.binding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Views of the layout fragment_tab: the pager and the tab bar in its container. */
class FragmentTabBinding(
    val root: LinearLayout,
    val pager: ViewPager2,
    val tabContainer: FrameLayout,
    val tabLayout: TabLayout
)
