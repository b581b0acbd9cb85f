package electrical

import colors.ColorEntry

/** One rating of a fuse: its current in ampere and the colour that marks it. */
class CurrentRating(val ampere: Double, val colore: ColorEntry)
