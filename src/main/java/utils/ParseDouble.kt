package utils

import android.widget.TextView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import views.ViewUtils

/** The number typed in this field; see ViewUtils.readDouble. */
@Throws(NessunParametroException::class, ParametroNonValidoException::class)
fun TextView.parseDouble(): Double = ViewUtils.readDouble(this)
