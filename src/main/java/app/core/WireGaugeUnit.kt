package app.core

import widgets.SpinnerItem

/** Units of conductor size (mm², AWG, kcmil). */
interface WireGaugeUnit : SpinnerItem
