package app.binding

/**
 * One tab of a screen split by standard (GeneralFragmentTabNormativa): its title, the page's
 * fragment class and the calculation methods ("IEC", "NEC", "CEC", ...) it serves.
 */
class ActivityImpostazioniBinding(
    @JvmField val title: Any?,
    @JvmField val fragmentClass: Any?,
    @JvmField val values: Any?
)
