package electrical

/**
 * The risk assessment of overvoltages of atmospheric origin on the supply lines of an
 * installation: CRL = fenv / (LP · Ng), with fenv 85 in a rural or suburban environment and 850
 * in an urban one, LP = 2·LPAL + LPCL + 0.4·LPAH + 0.2·LPCH (km; 1 km when the lengths are not
 * known) and Ng the lightning ground flash density (flashes/km²/year). Below 1000 surge
 * protection is needed.
 */
class SpecificheCalcolo {
    /** 0 rural or suburban, 1 urban. */
    var tipoAmbiente = 0
    /** 0 the line lengths are known, 1 they are not. */
    var conoscimentoLunghezza = 0
    var lunghezzaLpal = 0.0
    var lunghezzaLpcl = 0.0
    var lunghezzaLpah = 0.0
    var lunghezzaLpch = 0.0
    var densitaFulminazione = 0.0

    fun calcolaCrl(): Double {
        val fenv = if (tipoAmbiente == 0) 85.0 else 850.0
        val lp = if (conoscimentoLunghezza == 0)
            2 * lunghezzaLpal + lunghezzaLpcl + 0.4 * lunghezzaLpah + 0.2 * lunghezzaLpch
        else 1.0
        return fenv / (lp * densitaFulminazione)
    }
}
