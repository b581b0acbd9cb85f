package views

import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException

/** The number typed in this field; see ViewUtils.readDouble. */
val TextView.value: Double
    @Throws(NessunParametroException::class, ParametroNonValidoException::class)
    get() = ViewUtils.readDouble(this)

/** The text typed in this field, trimmed. */
val TextView.stringValue: String
    get() = text.toString().trim()

/** Fills this spinner with [items]; see ViewUtils.setSpinnerItems. */
fun Spinner.setArrayAdapter(items: List<String>) = ViewUtils.setSpinnerItems(this, items)

/** The whole text is selected when the field gets the focus, so a new value replaces it. */
fun EditText.select() = setSelectAllOnFocus(true)

/** The whole number typed in this field; see ViewUtils.readInt. */
@Throws(NessunParametroException::class, ParametroNonValidoException::class)
fun TextView.readInt(): Int = ViewUtils.readInt(this)

/** Sets this field up for decimal input; see ViewUtils.prepareInput. */
fun EditText.prepareInput() = ViewUtils.prepareInput(this)

/** Fills this spinner with [items]; see ViewUtils.setEntries. */
fun Spinner.setEntries(vararg items: Any?) = ViewUtils.setEntries(this, *items)

/** The number typed in this field; see ViewUtils.readDouble. */
@Throws(NessunParametroException::class, ParametroNonValidoException::class)
fun TextView.getDoubleValue(): Double = ViewUtils.readDouble(this)

/** Fills this spinner with [items] (texts, or lists of them); see ViewUtils.setItems. */
fun Spinner.setItems(vararg items: Any?) = ViewUtils.setItems(this, *items)

/** The whole text is selected when the field is touched, so a new value replaces it. */
fun EditText.selezionaTestoAlTocco() = setSelectAllOnFocus(true)

/** Fills this spinner with the texts of the string resources [items]. */
fun Spinner.tagliaInMobile(vararg items: Int) = ViewUtils.setItemsRes(this, *items.toTypedArray())
