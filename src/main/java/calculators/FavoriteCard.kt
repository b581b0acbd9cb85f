package calculators

import androidx.annotation.StringRes
import elements.CalculatorEntry
import java.io.Serializable

/** A tab of the calculator lists: its [id] keys the saved order, [calculatorsSet] keeps the rows in order. */
class FavoriteCard(
    val id: String,
    @StringRes val titleRes: Int,
    val calculatorsSet: LinkedHashSet<CalculatorEntry>
) : Serializable
