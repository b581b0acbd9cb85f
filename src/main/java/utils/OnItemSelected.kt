package utils

import android.widget.Spinner
import views.ViewUtils

/** Runs [action] with the selected position whenever this spinner's selection changes. */
fun Spinner.onItemSelected(action: (Int) -> Any?) = ViewUtils.setOnItemSelected(this, action)
