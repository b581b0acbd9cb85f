package electrical

import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente

/** Neutral and protective conductors that go with the phase conductors [fase]. */
class CorrectedCableFactory(private val fase: CableSizing) {
    /**
     * Reduced neutral, IEC 60364-5-52 524.2/524.3: none in direct current; as the phase in
     * single-phase circuits and in polyphase ones up to 16 mm² copper or 25 mm² aluminium; above
     * those, half the phase section (the next standard section up).
     */
    fun neutral(tipo: TipoCorrente): CableSizing? = when (tipo) {
        TipoCorrente.CONTINUA -> null
        TipoCorrente.TRIFASE ->
            if (fase.sectionMm2 <= (if (fase.conductorMaterial == Conduttore.RAME) 16.0 else 25.0)) fase
            else conSezione(fase.sectionMm2 / 2, fase.parallelConductors)
        else -> fase
    }

    /**
     * Protective conductor of the same material, IEC 60364-5-54 Table 54.2: S up to 16 mm², 16 mm²
     * up to 35 mm², S/2 above (S the phase section, all parallel conductors together).
     */
    fun protectiveEarth(): CableSizing {
        val s = fase.sectionMm2 * fase.parallelConductors
        val pe = when {
            s <= 16 -> s
            s <= 35 -> 16.0
            else -> s / 2
        }
        return conSezione(pe, 1)
    }

    /** A copy of the phase cable with the smallest standard section of at least [minimo] mm². */
    private fun conSezione(minimo: Double, paralleli: Int): CableSizing {
        val sezioni = CableSizing.SECTION_AREAS_MM2
        var n = paralleli
        while (sezioni.last() * n < minimo * paralleli) n++
        val sezione = sezioni.first { it * n >= minimo * paralleli }
        return fase.copy().also {
            it.setSectionMm2(sezione)
            it.parallelConductors = n
        }
    }
}
