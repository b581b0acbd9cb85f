package app.views

import android.widget.Spinner
import views.ViewUtils

/** Fills the spinner with the texts of the string resources [resIds]. */
fun Spinner.setSpinnerLabels(vararg resIds: Int) = ViewUtils.setItemsRes(this, *resIds.toTypedArray())
