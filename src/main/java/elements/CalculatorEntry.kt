package elements

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * One element of the calculator registry: a row of a tab that opens [fragmentClass]. Passed
 * between screens under "BUNDLE_KEY_ELEMENT", and found again by [id] (widget, saved orders).
 */
open class CalculatorEntry(
    @StringRes val title: Int,
    val fragmentClass: Class<*>,
    @DrawableRes val iconRes: Int,
    val requiresPro: Boolean,
    val id: String,
    val formulaClass: Class<*>?
) : Serializable {

    /** The ids that adding this element to a list stores. */
    val idsArray: Array<String>
        get() = arrayOf(id)

    override fun equals(other: Any?) = other is CalculatorEntry && other.id == id

    override fun hashCode() = id.hashCode()
}
