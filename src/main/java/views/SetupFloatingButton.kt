package views

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Keeps the button above the navigation bar of an edge-to-edge screen: its bottom margin grows by
 * the bar's height, on top of the layout's own margin when [keepMargin] is true.
 */
fun FloatingActionButton.setupFloatingButton(keepMargin: Boolean) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val own = if (keepMargin) params.bottomMargin else 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = own + bars.bottom
        v.requestLayout()
        insets
    }
}
