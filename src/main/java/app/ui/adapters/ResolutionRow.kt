package app.ui.adapters

import app.about.FlaggedItem

/** A row of the CCTV resolutions: name and the PAL and NTSC sizes; header marks the heading row. */
class ResolutionRow(val name: String, val pal: String, val ntsc: String, header: Boolean) : FlaggedItem(header)
