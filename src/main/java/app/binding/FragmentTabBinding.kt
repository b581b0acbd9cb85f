package app.binding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The views of a tab container layout: a pager under a tab bar. */
class FragmentTabBinding(
    val root: LinearLayout,
    val pager: ViewPager2,
    val tabContainer: FrameLayout,
    val tabLayout: TabLayout
)
