package electrical

import androidx.annotation.DrawableRes

/** A conductor of a wiring colour scheme: its label and its colour, with a second colour or 0. */
class WireColor(val label: String, @DrawableRes val imageRes: Int, @DrawableRes val secondImageRes: Int)
