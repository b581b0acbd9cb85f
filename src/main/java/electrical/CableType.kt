package electrical

import android.content.Context

/**
 * A cable type of the conduit and cable-group pages: its designation ([nome]), the description
 * shown in the type list ([labelId]), its number of cores and, by section, its outer diameter.
 */
class CableType(
    @JvmField val nome: String,
    @JvmField val labelId: Int,
    @JvmField val numeroConduttori: Int,
    @JvmField val sezioni: Array<SezioneDiametro>,
) {
    /** Designation and description, as "FG16OR16 (tripolare)". */
    fun getLabel(context: Context) = "$nome (${context.getString(labelId)})"
}

/** A section (mm²) of a cable type and the cable's outer diameter (mm) at that section. */
class SezioneDiametro(@JvmField val sezione: Double, @JvmField val diametro: Double)
