package electrical

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A charging plug: its name, its drawing and the string of the region that uses it. */
class PlugType(val title: String, @DrawableRes val iconRes: Int, @StringRes val subtitle: Int)
