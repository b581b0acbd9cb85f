package app.enums

import app.about.FlaggedItem

/** A one-column row of a table; [enabled] marks a section title. */
class HeaderItem(val text: String, enabled: Boolean) : FlaggedItem(enabled)
