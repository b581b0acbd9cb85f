package electrical

import androidx.annotation.StringRes

/** A wiring colour scheme of WireColorTable: its title and its conductors in order. */
class WireColorSet(@StringRes val titleRes: Int, val entries: Array<WireColor>)
