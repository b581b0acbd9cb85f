package utils

import android.widget.Spinner
import android.widget.TextView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import views.ViewUtils

/** The number typed in this field; see ViewUtils.readDouble. */
val TextView.doubleValue: Double
    @Throws(NessunParametroException::class, ParametroNonValidoException::class)
    get() = ViewUtils.readDouble(this)

/** Fills this spinner with the texts of the string resources [items]. */
fun Spinner.setSpinnerEntries(vararg items: Int) = ViewUtils.setItemsRes(this, *items.toTypedArray())
