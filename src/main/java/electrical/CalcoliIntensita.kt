package electrical

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import kotlin.math.sqrt

/**
 * Ohm's law and the power triangle for direct, single-phase, two-phase and three-phase circuits.
 * With k = √3 for three-phase (line voltage) and 1 otherwise: S = k·V·I, V = k·I·Z,
 * P = S·cos φ, Q = S·sin φ, R = Z·cos φ; direct current has cos φ = 1. Each calculation derives
 * what it can from the given quantities until the asked one is known.
 */
object CalcoliIntensita {

    private class Circuito(dati: DatiLeggeOhm) {
        val k = if (dati.tipoCorrente == TipoCorrente.TRIFASE) sqrt(3.0) else 1.0
        var v = positivo(dati.tensione, R.string.tensione)
        var i = positivo(dati.corrente, R.string.corrente)
        var p = positivo(dati.potenzaAttiva, R.string.potenza_attiva)
        var s = positivo(dati.potenzaApparente, R.string.potenza_apparente)
        var q = positivo(dati.potenzaReattiva, R.string.potenza_reattiva)
        var r = positivo(dati.resistenza, R.string.resistenza)
        var z = positivo(dati.impedenza, R.string.impedenza)
        var cos: Double? = if (dati.tipoCorrente == TipoCorrente.CONTINUA) 1.0 else dati.phi?.also {
            if (it.isNaN() || it <= 0.0 || it > 1.0) throw ParametroNonValidoException(it, R.string.fattore_potenza)
        }

        init {
            // In direct current there is no reactance: Z = R, S = P.
            if (dati.tipoCorrente == TipoCorrente.CONTINUA) {
                if (z == null) z = r
                if (r == null) r = z
                if (s == null) s = p
                if (p == null) p = s
            }
            var trovato = true
            while (trovato) trovato = passo()
        }

        private fun sin() = cos?.let { sqrt(1.0 - it * it) }

        /** One round of the relations; true when it found a quantity not known before. */
        private fun passo(): Boolean {
            val prima = listOf(v, i, p, s, q, r, z, cos)
            val v = v; val i = i; val p = p; val s = s; val q = q; val r = r; val z = z; val cos = cos
            if (s == null) this.s = when {
                v != null && i != null -> k * v * i
                p != null && q != null -> sqrt(p * p + q * q)
                p != null && cos != null -> p / cos
                q != null && cos != null && cos < 1.0 -> q / sin()!!
                v != null && z != null -> v * v / z
                i != null && z != null -> k * k * i * i * z
                else -> null
            }
            if (i == null) this.i = when {
                s != null && v != null -> s / (k * v)
                v != null && z != null -> v / (k * z)
                p != null && r != null -> sqrt(p / (k * k * r))
                s != null && z != null -> sqrt(s / (k * k * z))
                else -> null
            }
            if (v == null) this.v = when {
                s != null && i != null -> s / (k * i)
                i != null && z != null -> k * i * z
                s != null && z != null -> sqrt(s * z)
                else -> null
            }
            if (z == null) this.z = when {
                v != null && i != null -> v / (k * i)
                r != null && cos != null -> r / cos
                s != null && i != null -> s / (k * k * i * i)
                s != null && v != null -> v * v / s
                else -> null
            }
            if (cos == null) this.cos = when {
                p != null && s != null -> p / s
                r != null && z != null -> r / z
                q != null && s != null -> sqrt(1.0 - (q / s) * (q / s))
                else -> null
            }
            // The active power is spent in the resistance alone: P = k²·I²·R.
            if (p == null) this.p = if (s != null && cos != null) s * cos else if (i != null && r != null) k * k * i * i * r else null
            if (q == null && s != null && cos != null) this.q = s * sin()!!
            if (r == null) this.r = if (z != null && cos != null) z * cos else if (p != null && i != null) p / (k * k * i * i) else null
            this.cos?.let { if (it.isNaN() || it > 1.0 + 1e-9) throw ParametroNonValidoException(R.string.parametro_non_valido) }
            return listOf(this.v, this.i, this.p, this.s, this.q, this.r, this.z, this.cos) != prima
        }

        private fun positivo(valore: Double?, nome: Int): Double? {
            if (valore != null && (valore.isNaN() || valore <= 0.0)) throw ParametroNonValidoException(valore, nome)
            return valore
        }
    }

    /** The asked quantity, or NessunParametroException when the inputs given do not determine it. */
    private fun risultato(valore: Double?) = valore ?: throw NessunParametroException()

    @JvmStatic
    fun calcolaCorrente(dati: DatiLeggeOhm) = risultato(Circuito(dati).i)

    @JvmStatic
    fun calcolaTensione(dati: DatiLeggeOhm) = risultato(Circuito(dati).v)

    @JvmStatic
    fun calcolaResistenza(dati: DatiLeggeOhm) = risultato(Circuito(dati).r)

    @JvmStatic
    fun calcolaImpedenza(dati: DatiLeggeOhm) = risultato(Circuito(dati).z)

    @JvmStatic
    fun calcolaPotenzaAttiva(dati: DatiLeggeOhm) = risultato(Circuito(dati).p)

    @JvmStatic
    fun calcolaPotenzaApparente(dati: DatiLeggeOhm) = risultato(Circuito(dati).s)

    @JvmStatic
    fun calcolaPotenzaReattiva(dati: DatiLeggeOhm) = risultato(Circuito(dati).q)

    @JvmStatic
    fun calcolaFattorePotenza(dati: DatiLeggeOhm) = risultato(Circuito(dati).cos)

    /** Current of one load of the working-current screen, from its voltage, power and cos φ. */
    @JvmStatic
    fun computeCurrent(dati: CableInput) = calcolaCorrente(dati.toDatiLeggeOhm())

    /** Current of a cable's load: given, or from its voltage, powers and cos φ. */
    @JvmStatic
    fun calculateCurrent(dati: DatiCalcoloSezione): Double {
        if (dati.current != 0.0) return dati.current
        return calcolaCorrente(DatiLeggeOhm().apply {
            tipoCorrente = dati.type
            tensione = dati.voltage.takeIf { it != 0.0 }
            potenzaAttiva = dati.activePower.takeIf { it != 0.0 }
            potenzaApparente = dati.apparentPower.takeIf { it != 0.0 }
            potenzaReattiva = dati.reactivePower.takeIf { it != 0.0 }
            phi = dati.cosphi.takeIf { it != 0.0 }
        })
    }
}
