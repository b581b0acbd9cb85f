package utils

import android.widget.Spinner
import views.ViewUtils

/** Fills this spinner with [items]; see ViewUtils.setSpinnerItems. */
fun Spinner.setSpinnerItems(vararg items: Any?) = ViewUtils.setSpinnerItems(this, *items)

@JvmName("setSpinnerItemsOf")
fun setSpinnerItems(spinner: Spinner, vararg items: Any?) = ViewUtils.setSpinnerItems(spinner, *items)
