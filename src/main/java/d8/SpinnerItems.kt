package d8

import android.widget.Spinner
import views.ViewUtils

/** Fills this spinner with the texts [items]. */
fun Spinner.setStringItems(vararg items: String) = ViewUtils.setSpinnerItems(this, *items)

/** Fills this spinner with the texts of the string resources [items]. */
fun Spinner.setResourceItems(vararg items: Int) = ViewUtils.setItemsRes(this, *items.toTypedArray())
