package widgets

import android.content.Context

/**
 * An entry of a TypedSpinner: a unit or an option that shows its own label.
 */
interface SpinnerItem {
    fun getLabel(context: Context): String
}
