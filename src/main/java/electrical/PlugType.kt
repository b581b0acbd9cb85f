package electrical

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A charging plug: its name, its drawing and the string of the region that uses it. */
class PlugType(val name: String, @DrawableRes val imageRes: Int, @StringRes val regionRes: Int)
