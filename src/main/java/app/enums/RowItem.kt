package app.enums

import app.about.FlaggedItem

/** A row of the capacitor marking table: the capacity and its codes; [enabled] marks the title row. */
class RowItem(
    val capacita: String,
    val asia: String,
    val europa: String,
    val usa: String,
    val germania: String,
    enabled: Boolean
) : FlaggedItem(enabled)
