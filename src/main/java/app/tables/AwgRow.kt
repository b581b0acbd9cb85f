/*
 * Holds one AWG table row's text cells, plus the enabled flag passed to FlaggedItem.
 */
package app.tables

import app.about.FlaggedItem

class AwgRow(
    val awg: String,
    val mm2Area: String?,
    val mmDiameter: String?,
    val inchDiameter: String?,
    enabled: Boolean
) : FlaggedItem(enabled)
