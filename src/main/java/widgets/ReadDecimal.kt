package widgets

import android.widget.TextView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import views.ViewUtils
import java.math.BigDecimal

/** The decimal number typed in this field; see ViewUtils.getBigDecimal. */
@Throws(NessunParametroException::class, ParametroNonValidoException::class)
fun TextView.readDecimal(): BigDecimal = ViewUtils.getBigDecimal(this)
