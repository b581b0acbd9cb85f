package electrical

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Check of a cable's protection against short circuit (IEC 60364-4-43, CEI 64-8 434.3.2): a
 * short-circuit current [corrente] (A) cleared in [tempo] (s) lets through I²t, which must not
 * exceed the K²S² the conductor of [datiProtezione] withstands.
 */
class ProtezioneCavoInput {
    var corrente: Double = 0.0
    var tempo: Double = 0.0
    lateinit var datiProtezione: DatiProtezione

    class Risultato(
        /** I²t let through by the protective device, A²s. */
        val energiaSpecifica: Double,
        /** K²S² the conductor withstands, A²s. */
        val integraleJoule: Double,
        /** Smallest section that withstands the current for the time: I·√t / K, mm². */
        val sezioneMinima: Double,
        /** Largest current the section withstands for the time: K·S / √t, kA. */
        val massimaIcc: Double,
        val isProtetto: Boolean,
        /** Set when the time lies outside the range the rule holds for. */
        val nota: String?
    )

    fun calcola(): Risultato {
        val k = datiProtezione.k ?: datiProtezione.defaultK()
        val energiaSpecifica = corrente.pow(2) * tempo
        val integraleJoule = datiProtezione.calculate()
        return Risultato(
            energiaSpecifica,
            integraleJoule,
            corrente * sqrt(tempo) / k,
            k * datiProtezione.sectionMm2 / sqrt(tempo) / 1000,
            energiaSpecifica <= integraleJoule,
            if (tempo > TEMPO_MASSIMO) "t > 5 s: K²S² ≥ I²t vale per tempi fino a 5 s" else null
        )
    }

    companion object {
        /** The adiabatic rule holds for interruption times up to 5 s. */
        const val TEMPO_MASSIMO = 5.0
    }
}
