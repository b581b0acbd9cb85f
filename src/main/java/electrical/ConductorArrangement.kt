package electrical

import it.lannono.calcolielettrici.huawei.R

/**
 * Earth electrodes of the earthing calculator, in the order of its formula page. [titleRes] labels
 * the first dimension, [subtitleRes] the second one (null when the electrode has only one).
 */
enum class ConductorArrangement(val nome: Int, val imageRes: Int, val titleRes: Int, val subtitleRes: Int?) {
    /** Rod, L its length: Re = ρ / L. */
    PICCHETTO(R.string.picchetto, R.drawable.dispersore_picchetto, R.string.lunghezza, null),
    /** Buried conductor, L its length: Re = 2 ρ / L. */
    CORDA(R.string.corda, R.drawable.dispersore_corda, R.string.lunghezza, null),
    /** Plate of sides a and b, P = 2 (a + b): Re = 0.8 ρ / P. */
    PIASTRA(R.string.piastra, R.drawable.dispersore_piastra, R.string.lato_a, R.string.lato_b),
    /** Pillar of length L and diameter d: Re = 0.366 ρ / L · log10(3 L / d). */
    PILASTRO(R.string.pilastro, R.drawable.dispersore_pilastro, R.string.lunghezza, R.string.diametro),
    /** Ring of perimeter P: Re = 2 ρ / P. */
    ANELLO(R.string.anello, R.drawable.dispersore_anello, R.string.perimetro, null),
    /** Mesh, r the radius of the circle of its area: Re = ρ / (4 r). */
    MAGLIA(R.string.maglia, R.drawable.dispersore_maglia, R.string.raggio, null)
}
