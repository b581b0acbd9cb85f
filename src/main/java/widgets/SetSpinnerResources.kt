package widgets

import android.widget.Spinner
import views.ViewUtils

/** Fills [spinner] with the texts of the string resources [items]. */
fun setSpinnerResources(spinner: Spinner, vararg items: Int) = ViewUtils.setItemsRes(spinner, *items.toTypedArray())

/** Fills the spinner with the texts of the string resources [resIds]. */
@JvmName("setSpinnerResourcesOn")
fun Spinner.setSpinnerResources(vararg resIds: Int) = ViewUtils.setItemsRes(this, *resIds.toTypedArray())
