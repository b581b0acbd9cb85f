package electrical

import it.lannono.calcolielettrici.huawei.R

/**
 * Soils of the earthing calculator with their resistivity [value] in Ω·m; the custom entry
 * lets the user type it.
 */
enum class ConductorPreset(val nome: Int, val value: Double?) {
    PERSONALIZZATO(R.string.personalizzato, null)
}
