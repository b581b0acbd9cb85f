package spinnerutils

import android.widget.Spinner
import views.ViewUtils

/** Fills the spinner with [labels]. */
fun Spinner.setLabels(vararg labels: String) = ViewUtils.setSpinnerItems(this, *labels)

/** Fills the spinner with the texts of the string resources [resIds]. */
fun Spinner.setLabelResources(vararg resIds: Int) = ViewUtils.setItemsRes(this, *resIds.toTypedArray())

/** Fills the spinner with [labels]. */
fun Spinner.setLabelList(labels: List<String>) = ViewUtils.setSpinnerItems(this, labels)
