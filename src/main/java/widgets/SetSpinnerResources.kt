package widgets

import android.widget.Spinner
import views.ViewUtils

/** Fills [spinner] with the texts of the string resources [items]. */
fun setSpinnerResources(spinner: Spinner, vararg items: Int) = ViewUtils.setItemsRes(spinner, *items.toTypedArray())
