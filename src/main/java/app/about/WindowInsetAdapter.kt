/*
 * ArrayAdapter base whose applyWindowInsets helper sets up a row view for system insets.
 */
package app.about

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import views.ViewUtils

abstract class WindowInsetAdapter(
    context: Context,
    values: MutableList<Any?>,
    private val edgeToEdge: Boolean,
    layoutResource: Int
) : ArrayAdapter<Any?>(context, layoutResource, values) {

    fun applyWindowInsets(view: View) {
        ViewUtils.applyWindowInsets(view, if (edgeToEdge) 4 else 5, true)
        (view.context as? Activity)?.let { activity ->
            val windowInsets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: WindowInsetsCompat.CONSUMED
            // Re-sending the root's current insets applies them to the row at once; when the decor
            // view has none yet, CONSUMED is sent instead.
            ViewCompat.dispatchApplyWindowInsets(view, windowInsets)
        }
    }
}
