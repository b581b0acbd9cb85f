package app.ui2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/** One promoted app shown by the internal interstitial: name, description, icon, banner, package. */
class InterstitialEntry(
    @StringRes val nameRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val bannerRes: Int,
    val packageName: String
) : Serializable
