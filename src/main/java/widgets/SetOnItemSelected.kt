package widgets

import android.widget.AdapterView
import android.widget.Spinner
import views.ViewUtils

/** Runs [action] with the selected position whenever this spinner's selection changes. */
fun Spinner.setOnItemSelected(action: (Int) -> Any?) = ViewUtils.setOnItemSelected(this, action)

fun Spinner.setOnItemSelected(listener: AdapterView.OnItemSelectedListener) = ViewUtils.setOnItemSelected(this, listener)
