package app.enums

import app.about.FlaggedItem

/** A row of the inductor code table: nanohenry, microhenry and SAP code; [enabled] marks the title row. */
class CodeRow(val nanohenry: String, val microhenry: String, val sap: String, enabled: Boolean) : FlaggedItem(enabled)
