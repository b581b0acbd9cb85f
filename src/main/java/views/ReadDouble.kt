package views

import android.widget.TextView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException

/** The number typed in this field; see ViewUtils.readDouble. */
@Throws(NessunParametroException::class, ParametroNonValidoException::class)
fun TextView.readDouble(): Double = ViewUtils.readDouble(this)

@JvmName("readDoubleOf")
@Throws(NessunParametroException::class, ParametroNonValidoException::class)
fun readDouble(editText: TextView): Double = ViewUtils.readDouble(editText)
