package app.binding

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

/**
 * Views of the layout fragment_tab_single_load: the tab bar ([secondary]) in its container
 * ([primary]); the page goes in the fragment container below them.
 */
class FragmentTabSingleLoadBinding(
    val root: LinearLayout,
    val primary: FrameLayout,
    val secondary: TabLayout
)
